package ua.com.galvofen.autoclient.app.client;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

/**
 * Checks the last digit of an 8-digit EDRPOU code or a 10-digit individual tax number. Null, codes
 * of other lengths and codes with other characters pass, leaving them to the other constraints.
 */
public class OrgCodeKeyingValidator implements ConstraintValidator<OrgCodeKeying, String> {

    private static final int[] TAX_NUMBER_WEIGHTS = {-1, 5, 7, 9, 4, 6, 10, 5, 7};

    @Override
    public boolean isValid(String code, ConstraintValidatorContext context) {
        if (code == null || !code.matches("\\d{8}|\\d{10}")) {
            return true;
        }
        int[] digits = code.chars().map(c -> c - '0').toArray();
        return code.length() == 8 ? isValidEdrpou(Integer.parseInt(code), digits) : isValidTaxNumber(digits);
    }

    /**
     * Codes below 30000000 or above 60000000 are weighted 1..7, the others 7,1,2..6. A remainder of
     * 10 is computed again with every weight raised by 2; a second 10 means 0.
     */
    private static boolean isValidEdrpou(int code, int[] digits) {
        int[] weights = code < 30000000 || code > 60000000
                ? new int[]{1, 2, 3, 4, 5, 6, 7} : new int[]{7, 1, 2, 3, 4, 5, 6};
        int check = weightedSum(digits, weights, 0) % 11;
        if (check == 10) {
            check = weightedSum(digits, weights, 2) % 11 % 10;
        }
        return check == digits[7];
    }

    private static boolean isValidTaxNumber(int[] digits) {
        int sum = 0;
        for (int i = 0; i < TAX_NUMBER_WEIGHTS.length; i++) {
            sum += digits[i] * TAX_NUMBER_WEIGHTS[i];
        }
        return Math.floorMod(sum, 11) % 10 == digits[9];
    }

    private static int weightedSum(int[] digits, int[] weights, int raise) {
        int sum = 0;
        for (int i = 0; i < weights.length; i++) {
            sum += digits[i] * (weights[i] + raise);
        }
        return sum;
    }
}
