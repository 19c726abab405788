/*
 * Rejects a string when any of its UTF-16 code units falls in the forbidden ranges; Bean
 * Validation calls isValid for members annotated with ForbiddenUnicode.
 */
package ua.com.galvofen.autoclient.app;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

/**
 * Валидатор строк, проверяющий наличие недопустимых Unicode символов.
 */
public class ForbiddenUnicodeValidator implements ConstraintValidator<ForbiddenUnicode, String> {

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        // Null and empty count as valid, so this constraint alone never rejects a missing value.
        if (value == null || value.isEmpty()) {
            return true;
        }
        // Units are checked one by one, so a character outside the basic plane arrives as two
        // surrogate units above 0x450, and both are rejected. The last clause matters only for
        // 0x42A, 0x42B, 0x42D, 0x44A, 0x44B and 0x44D, since earlier ranges already catch 0x401
        // and 0x451. By contrast, 0x41 passes every test.
        for (char ch : value.toCharArray()) {
            // если символ попадает хотя бы в один из запрещённых наборов, валидацию не проходит
            if ((ch >= 0x00 && ch <= 0x1F && ch != 0x09 && ch != 0x0A && ch != 0x0D)
                    || (ch >= 0x7F && ch <= 0xB1 && ch != 0x97 && ch != 0xA0 && ch != 0xA5 && ch != 0xA8 && ch != 0xAA
                            && ch != 0xAB && ch != 0xAF)
                    || (ch >= 0xB5 && ch <= 0xB7)
                    || (ch >= 0x100 && ch <= 0x40F && ch != 0x404 && ch != 0x406 && ch != 0x407)
                    || (ch > 0x450 && ch != 0x454 && ch != 0x456 && ch != 0x457 && ch != 0x45E && ch != 0x490
                            && ch != 0x491 && ch != 0x2116 && ch != 0x2018 && ch != 0x2013 && ch != 0x201E && ch != 0x2019
                            && ch != 0x201C && ch != 0x201D)
                    || (ch == 0x401 || ch == 0x451 || ch == 0x42B || ch == 0x44B || ch == 0x42A || ch == 0x44A || ch == 0x42D || ch == 0x44D)) {
                return false;
            }
        }
        return true;
    }
}
