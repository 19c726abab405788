/*
 * Validates Ukrainian IBANs for Bean Validation. A null value passes, and so does any length other
 * than 29 unless the Iban annotation is strict. After that the checks run in order: the UA prefix,
 * the mod-97 check digits, the embedded account number's length and format, and its key digit
 * against the bank code. The first failure replaces the default message with a message-key
 * template plus the field name and returns false.
 */
package ua.com.galvofen.autoclient.app.account;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

import java.util.regex.Pattern;

/**
 * Валідатор номерів IBAN.
 *
 */
public class IbanValidator implements ConstraintValidator<Iban, String> {

    private static final Pattern DIGITS_PATTERN = Pattern.compile("\\d*");

    private final IbanChecksumValidator ibanChecksum = new IbanChecksumValidator();

    private final AccountKeyValidator keyingValidator = new AccountKeyValidator();

    /**
     * Set from the annotation in initialize, which the validation framework calls before isValid.
     */
    private boolean strict;

    private static void reportViolation(String message, final ConstraintValidatorContext context) {
        // Disabling the default violation keeps only the specific message built on the next line.
        context.disableDefaultConstraintViolation();
        context.buildConstraintViolationWithTemplate(message).addConstraintViolation();
    }

    @Override
    public boolean isValid(String iban, ConstraintValidatorContext context) {
        final String mfo;
        final String account;
        if (iban == null) {
            // Null is left to other constraints, as Bean Validation validators customarily do.
            return true;
        }
        if (iban.length() != 29) {
            // У нестрогому режимі номер іншої довжини вважається коректним.
            if (!strict) {
                return true;
            }
            reportViolation("{wrong_iban_length} ({fieldName})", context);
            return false;
        }
        if (!iban.startsWith("UA")) {
            reportViolation("{wrong_iban_country} ({fieldName})", context);
            return false;
        }
        if (!ibanChecksum.isValid(iban)) {
            reportViolation("{wrong_iban_checksum} ({fieldName})", context);
            return false;
        }
        // Characters 4 to 9 hold the six-digit bank code; the key check uses only its first five.
        mfo = iban.substring(4, 10);
        // The last 19 characters are the account number padded with leading zeros, which are
        // stripped here; 0000000000026001234 becomes 26001234.
        account = iban.substring(10, 29).replaceFirst("0*", "");
        // The key check reads the account's fifth digit, so shorter numbers cannot be keyed.
        if (account.length() < 5) {
            reportViolation("{wrong_iban_acc_length} ({fieldName})", context);
            return false;
        }
        // Format is checked before keying because a non-digit would enter the key arithmetic as
        // -1.
        if (!DIGITS_PATTERN.matcher(account).matches()) {
            reportViolation("{wrong_iban_acc_format} ({fieldName})", context);
            return false;
        }
        if (!keyingValidator.isValidAccountKey(account, mfo)) {
            reportViolation("{mfo_acc_keying_err} ({fieldName})", context);
            return false;
        }
        return true;
    }

    @Override
    public void initialize(final Iban annotation) {
        this.strict = annotation.strict();
    }
}
