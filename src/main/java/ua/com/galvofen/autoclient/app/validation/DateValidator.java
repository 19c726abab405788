/*
 * Bean Validation check for String values under the Date constraint. Null passes; any other value
 * must be a real calendar date written exactly in the form dd.MM.uuuu.
 */
package ua.com.galvofen.autoclient.app.validation;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;

public class DateValidator implements ConstraintValidator<Date, String> {

    public boolean isValid(String value, ConstraintValidatorContext context) {
        return isValidDate(value);
    }

    private static boolean isValidDate(String strDate) {
        if (strDate == null) {
            // Null counts as valid, so whether the value is required is left to other constraints.
            return true;
        }

        try {
            LocalDate date = LocalDate.parse(strDate, dateFormatter);
            // Formatting the parsed date and comparing it with the input rejects text that parses
            // but is written in a different form from the pattern.
            return date.format(dateFormatter).equals(strDate);
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    /**
     * STRICT resolution with the uuuu year makes an impossible day, such as 30 February, fail to
     * parse instead of being adjusted to a nearby valid day.
     */
    private final static DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("dd.MM.uuuu").withResolverStyle(ResolverStyle.STRICT);
}
