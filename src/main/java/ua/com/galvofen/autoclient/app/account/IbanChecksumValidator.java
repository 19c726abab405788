/*
 * Checks IBAN check digits by the mod-97 rule. The first four characters move to the end, letters
 * become the numbers 10 to 35, and the resulting decimal number must leave remainder 1 when
 * divided by 97. The check digits 00, 01 and 99 always fail.
 */
package ua.com.galvofen.autoclient.app.account;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collection;

/**
 * Валідатор контрольного числа двійника IBAN.
 *
 */
public final class IbanChecksumValidator {

    private static final Collection<String> EXCLUDED_CHECK_DIGITS = Arrays.asList("00", "01", "99");

    public final boolean isValid(String iban) {

        // Reads characters 2 and 3 before normalising, so the input needs at least four characters
        // or substring throws.
        final String checkDigits = iban.substring(2, 4);

        if (!EXCLUDED_CHECK_DIGITS.contains(checkDigits)) {
            iban = iban.toUpperCase().replaceAll("[^A-Z0-9]", "");
            final StringBuilder rearrangedIban = new StringBuilder();
            int i;
            int codePoint;
            // Moves the country code and check digits behind the remaining characters, so UA21
            // followed by the rest becomes the rest followed by UA21.
            rearrangedIban.append(iban.substring(4)).append(iban, 0, 4);
            final StringBuilder ibanDigits = new StringBuilder();
            int len = rearrangedIban.length();

            for (i = 0; i < len; i++) {
                char ch = rearrangedIban.charAt(i);
                codePoint = rearrangedIban.codePointAt(i);
                if (codePoint <= 'Z' && codePoint >= 'A') {
                    // U gives 30 and A gives 10, so the moved UA prefix contributes the digits
                    // 3010.
                    ibanDigits.append(10 + codePoint - 'A');
                } else if (codePoint <= 'z' && codePoint >= 'a') {
                    ibanDigits.append(10 + codePoint - 'a');
                } else {
                    ibanDigits.append(ch);
                }
            }
            // BigInteger is needed because a 29-character IBAN expands to more digits than a long
            // can hold.
            if (new BigInteger(ibanDigits.toString()).remainder(new BigInteger("97")).intValue() == 1) {
                return true;
            }
        }
        return false;
    }
}
