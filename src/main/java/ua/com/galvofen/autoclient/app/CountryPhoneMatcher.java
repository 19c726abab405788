package ua.com.galvofen.autoclient.app;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ua.com.galvofen.autoclient.app.country.Country;

/**
 * Класс, предназначенный для проверки, соответствует ли введенный номер телефона формату одной из стран. Также
 * определяет, полон ли номер и корректен ли его префикс.
 * <p>
 * Алгоритм работы следующий:
 * <ol>
 * <li>Страны, для которых задан формат номера телефона (свойство phoneFormatter), упорядочиваются по этому формату;</li>
 * <li>Производится поиск первой страны, под формат которой подпадает номер.</li>
 * </ol>
 */
public class CountryPhoneMatcher {
    private boolean fullNumber;
    private boolean invalidNumber;
    private static final Logger log = LoggerFactory.getLogger(CountryPhoneMatcher.class);

    /**
     * Results are kept in fields and read back through isFullNumber and isInvalidNumber, so they
     * hold only the outcome of the latest call. A null number leaves both flags false.
     */
    public final void checkPhoneNumber(String phoneFromClient, List<Country> countries) {
        log.debug("Перевірка номеру {}. Початок. Розмір довідника країн: {}", phoneFromClient, countries.size());
        fullNumber = false;
        invalidNumber = false;

        if (phoneFromClient != null) {

            // Countries without a formatter are dropped, since CountryEntry and the matcher read
            // the formatter without a null check. The sort puts a sub-coded entry ahead of a plain
            // entry with the same digits.
            List<Country> countriesSorted = countries.stream().filter(c -> c.getPhoneFormatter() != null)
                    .map(CountryEntry::new).sorted().map(CountryEntry::getCountry).collect(Collectors.toList());

            // Only digits are compared, e.g. "+38 (050) 12" becomes "3805012".
            String phone = phoneFromClient.replaceAll("\\D", "");

            if (!phone.isEmpty()) {
                log.debug("Пошук країни для номеру {}", phone);
                // findFirst keeps the first matching country in sorted order, so a sub-coded entry
                // wins over its broader twin.
                Country matchedCountry = countriesSorted.stream().filter(country -> {
                    log.debug("phoneFormatter: {}, subCodes: {}", country.getPhoneFormatter(),
                            country.getPhoneSubCodes());
                    String formatDigits = country.getPhoneFormatter().replaceAll("\\D", "");
                    // A number longer than the full format never matches. A shorter number is
                    // matched as a prefix, so a number still being typed can match.
                    if (phone.length() <= formatDigits.length()) {
                        String subCodes = country.getPhoneSubCodes();
                        if (subCodes == null) {
                            return matchesPattern(phone, country.getPhoneFormatter());
                        }
                        for (String subCode : subCodes.split(",")) {
                            var regexSubCode = "\\d{" + subCode.length() + "}";
                            // Each sub-code replaces the first digit run of its own length, e.g.
                            // "+7 999 999-99-99" with "812" becomes "+7 812 999-99-99".
                            var formatterWithSubCode = country.getPhoneFormatter().replaceFirst(regexSubCode, subCode);
                            if (matchesPattern(phone, formatterWithSubCode)) {
                                final String phoneTail;
                                var spaceIndex = formatterWithSubCode.indexOf(' ');
                                // This is a position in the formatter, applied to the digit-only
                                // number. With one leading non-digit it lands on the sub-code,
                                // e.g. "7812..." gives the tail "812...". A number shorter than
                                // the country code has an empty tail.
                                var startIdx = spaceIndex - 1;
                                phoneTail = phone.substring(Math.min(startIdx, phone.length()));
                                // A tail shorter than the sub-code, like "81", is accepted when
                                // the sub-code starts with it.
                                boolean subCodeMatches = phoneTail.length() < subCode.length()
                                        ? subCode.startsWith(phoneTail)
                                        : phoneTail.startsWith(subCode);
                                fullNumber &= subCodeMatches;
                                if (subCodeMatches) {
                                    return true;
                                }
                            }
                        }
                    }
                    // Телефон не подходит под формат
                    return false;
                }).findFirst().orElse(null);

                if (matchedCountry != null) {
                    String format = matchedCountry.getPhoneFormatter();
                    boolean prefixMatches;
                    if (phone.charAt(0) == '0') {
                        prefixMatches = false;
                    } else {
                        // The country code is the formatter text between its first character and
                        // its first space, e.g. "+7 812 ..." gives "7". A short input such as "3"
                        // is accepted when the code "38" starts with it.
                        String prefix = format.substring(1, format.indexOf(' '));
                        prefixMatches = phone.length() > prefix.length()
                                ? phone.startsWith(prefix)
                                : prefix.startsWith(phone);
                    }
                    // Set only when a country matched, so a number that matches no country is
                    // never marked invalid.
                    invalidNumber = !prefixMatches;
                }
            }
        }

        log.debug("Перевірка номеру {}. Кінець. Номер повний: {}. Номер некоректний: {}", phoneFromClient, fullNumber,
                invalidNumber);
    }

    public final boolean isFullNumber() {
        return fullNumber;
    }

    public final boolean isInvalidNumber() {
        return invalidNumber;
    }

    /**
     * Проверка соответствия введенного номера формату.
     * <p>
     * Правила проверки таковы:
     * <ul>
     * <li>шаблон проверки получается из {@code formatter}: все нецифровые символы удаляются, шаблон обрезается до
     * длины номера, а все символы "9" заменяются на "\d";</li>
     * <li>если номер совпадает с шаблоном, то поле {@link #fullNumber fullNumber} устанавливается в {@code true}
     * тогда, когда длина номера равна длине полного формата.</li>
     * </ul>
     *
     * @param phone   номер телефона, введенный клиентом
     * @param formatter формат телефона (значение атрибута phoneFormatter из справочника стран)
     * @return {@code true}, если номер соответствует шаблону
     */
    private boolean matchesPattern(String phone, String formatter) {
        String format = formatter.replaceAll("\\D", "");
        // The caller keeps the number no longer than the format, so the cut stays in range. "9"
        // acts as a digit wildcard, e.g. format "79999999999" and number "7812" give the regex
        // "7\d\d\d".
        String regex = format.substring(0, phone.length()).replace("9", "\\d");
        boolean matches = phone.matches(regex);
        if (matches) {
            // Changed only on a match, so a failed check leaves the previous value.
            fullNumber = format.length() == phone.length();
        }
        return matches;
    }
}
