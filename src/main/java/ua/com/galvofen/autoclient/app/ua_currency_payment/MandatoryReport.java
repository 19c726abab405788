/*
 * Holds the mandatory-report fields keyed N4 to N10. parse splits the string into key/value pairs
 * with KEY_PATTERN, and set stores each value in its field. The Jakarta Bean Validation
 * annotations describe allowed lengths and formats, and they are checked only when a validator is
 * run on the object.
 */
package ua.com.galvofen.autoclient.app.ua_currency_payment;

import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.Size;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ua.com.galvofen.autoclient.app.validation.Date;

public class MandatoryReport {

    private static final Logger LOGGER = LoggerFactory.getLogger(MandatoryReport.class);

    // Matches "/N<digits>/<value>" pairs; a value runs until the next "/N<digits>/" key
    private static final Pattern KEY_PATTERN = Pattern.compile("/(N\\d+)/(([^/]|/(?!N\\d+/))*)");

    @Size(min = 2, max = 2,
            message = "{fieldLength} \"{desc.MANDATORY_REPORT} N10\" {mustBe} {min} {symbols3} (MANDATORY_REPORT)")
    @jakarta.validation.constraints.Pattern(regexp = "[A-Z0-9]*",
            message = "{incorrectFieldFormat} \"{desc.MANDATORY_REPORT} N10\" (MANDATORY_REPORT)")
    private String n10; // N10

    @Size(min = 20, max = 20,
            message = "{fieldLength} \"{desc.MANDATORY_REPORT} N4\" {mustBe} {min} {symbols5} (MANDATORY_REPORT)")
    @Digits(integer = 20, fraction = 0,
            message = "{field} \"{desc.MANDATORY_REPORT} N4\" {mustContainDigits} (MANDATORY_REPORT)")
    private String n4; // N4

    @Size(min = 8, max = 8,
            message = "{fieldLength} \"{desc.MANDATORY_REPORT} N5\" {mustBe} {min} {symbols5} (MANDATORY_REPORT)")
    @Digits(integer = 8, fraction = 0,
            message = "{field} \"{desc.MANDATORY_REPORT} N5\" {mustContainDigits} (MANDATORY_REPORT)")
    private String n5; // N5

    @Size(min = 2, max = 2,
            message = "{fieldLength} \"{desc.MANDATORY_REPORT} N6\" {mustBe} {min} {symbols3} (MANDATORY_REPORT)")
    @jakarta.validation.constraints.Pattern(regexp = "TR|RS|OT|RT|PR|VU|AP|AR|TP|ZD",
            message = "{incorrectFieldFormat} \"{desc.MANDATORY_REPORT} N6\" (MANDATORY_REPORT)")
    private String n6; // N6

    /**
     * Ten characters: two uppercase letters or digits, a dot, two digits from 00 to 12, a dot,
     * then four digits starting 19 or 20.
     */
    @Size(min = 10, max = 10,
            message = "{fieldLength} \"{desc.MANDATORY_REPORT} N7\" {mustBe} {min} {symbols5} (MANDATORY_REPORT)")
    @jakarta.validation.constraints.Pattern(regexp = "[A-Z0-9]{2}\\.((0[0-9])|(1[0-2]))\\.((19)|(20))\\d\\d",
            message = "{incorrectFieldFormat} \"{desc.MANDATORY_REPORT} N7\" (MANDATORY_REPORT)")
    private String n7; // N7
    
    /**
     * Up to 15 characters. The allowed set has uppercase Latin A to M and O to Z, so uppercase N
     * is left out; it also allows Cyrillic capitals, digits, punctuation and line breaks.
     */
    @Size(max = 15,
            message = "{fieldLength} \"{desc.MANDATORY_REPORT} N8\" {mustBeNotGreater} {max} {symbols5}")
    @jakarta.validation.constraints.Pattern(regexp = "[№%&’a-zA-MO-ZА-Я0-9/\\-?:().,'+ \\r\\n]{0,15}",
            message = "{incorrectFieldFormat} \"{desc.MANDATORY_REPORT} N8\" (MANDATORY_REPORT)")
    private String n8; // N8

    @Date(message = "{incorrectDateInField} \"{desc.MANDATORY_REPORT} N9\" (MANDATORY_REPORT)")
    private String n9; // N9

    /**
     * Needs a non-null string. For example, "/N10/AB/N4/A/B" gives n10 = "AB" and n4 = "A/B",
     * because the slash in "A/B" is not followed by N, digits and a slash. Text before the first
     * key is skipped, absent keys keep their earlier values, and a repeated key keeps its last
     * value.
     */
    public void parse(String mandatoryReport) {
        LOGGER.debug("Розбір значення поля 'Обов'язкова звітність'. Початок. mandatoryReport: \"{}\"", mandatoryReport);
        Matcher matcher = KEY_PATTERN.matcher(mandatoryReport);
        while (matcher.find()) {
            set(matcher.group(1), matcher.group(2));
        }
        LOGGER.debug("Розбір значення поля 'Обов'язкова звітність'. Кінець");
    }

    private void set(String key, String value) {
        LOGGER.debug("key: \"{}\", value: \"{}\"", key, value);
        // An empty value, as in "/N6//N7/x", is stored as null so that the field reads as absent.
        if (value.isEmpty()) {
            value = null;
        }
        switch (key) {
            case "N10": n10 = value; break;
            case "N4": n4 = value; break;
            case "N5": n5 = value; break;
            case "N6": n6 = value; break;
            case "N7": n7 = value; break;
            case "N8": n8 = value; break;
            case "N9": n9 = value; break;
            // A key such as N1 or N11 stops parsing. Fields set from earlier pairs stay set.
            default:
                throw new IllegalArgumentException("Невідомий ключ у полі 'Обов'язкова звітність': " + key);
        }
    }

    public String getN10() {
        return n10;
    }

    public String getN4() {
        return n4;
    }

    public String getN5() {
        return n5;
    }

    public String getN6() {
        return n6;
    }

    public String getN7() {
        return n7;
    }

    public String getN8() {
        return n8;
    }

    public String getN9() {
        return n9;
    }

}
