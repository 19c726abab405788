package ua.com.galvofen.autoclient.app.account;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Перевірка номера IBAN. У нестрогому режимі номер, довжина якого не 29 символів, не перевіряється.
 */
@Constraint(validatedBy = IbanValidator.class)
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Iban {

    String fieldName();

    boolean strict() default false;

    /**
     * IbanValidator reports each failure with its own message, so this one is not shown.
     */
    String message() default "{wrong_iban_checksum} ({fieldName})";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
