/*
 * Bean Validation constraint for a String field or getter, checked by DateValidator. Unlike Iban
 * and OrgCodeKeying it has no fieldName attribute, so its default message cannot name the field.
 */
package ua.com.galvofen.autoclient.app.validation;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Рядок має містити існуючу дату у форматі dd.MM.yyyy.
 */
@Constraint(validatedBy = DateValidator.class)
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Date {

    String message() default "{incorrectDateInField}";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
