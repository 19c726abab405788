/*
 * Bean Validation constraint for a String field or getter, checked by OrgCodeKeyingValidator.
 * fieldName has no default, so every use must name the field. Its value fills the {fieldName} part
 * of the default message, so an error tells which field failed.
 */
package ua.com.galvofen.autoclient.app.client;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Перевірка контрольної цифри коду ЄДРПОУ (8 цифр) або реєстраційного номера облікової картки
 * платника податків (10 цифр).
 */
@Constraint(validatedBy = OrgCodeKeyingValidator.class)
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface OrgCodeKeying {

    String fieldName();

    String message() default "{orgCodeKeyingError} ({fieldName})";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
