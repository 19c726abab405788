/*
 * Checks the key digit of an account number against a bank code. It weights the first five
 * bank-code digits followed by the account digits and compares the fifth account digit with a
 * value derived from their sum.
 */
package ua.com.galvofen.autoclient.app.account;

public final class AccountKeyValidator {

    private static final int[] KEY_WEIGHTS = new int[]{1, 3, 7, 1, 3, 3, 7, 1, 3, 7, 1, 3, 7, 1, 3, 7, 1, 3, 7,
            1, 3, 7, 1, 3};

    public final boolean isValidAccountKey(String account, String bankCode) {

        // The account must have at least five digits and at most 19, because the five bank digits
        // plus the account must fit the 24 weights and the key sits at account index 4.
        final char[] digits = (bankCode.substring(0, 5) + account).toCharArray();
        // Index 9 is the account's fifth digit, the key itself, so it is zeroed and does not
        // affect its own check.
        digits[9] = '0';

        int sum = account.length();
        // Рахуємо контрольну цифру.
        for (int i = 0; i < digits.length; ++i) {
            sum = sum + (Character.digit(digits[i], 10) * KEY_WEIGHTS[i] % 10);
        }
        char checksum = Character.forDigit(sum % 10, 10);
        // Перемножуємо результат на 7 і, взявши остачу від ділення на 10, отримаємо контрольну цифру двійника.
        if (account.charAt(4) == Character.forDigit((Character.digit(checksum, 10) * 7) % 10, 10)) {
            return true;
        }
        return false;
    }
}
