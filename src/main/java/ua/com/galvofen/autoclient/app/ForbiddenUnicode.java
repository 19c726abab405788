/*
 * Declares a runtime Bean Validation constraint for methods and fields, checked by
 * ForbiddenUnicodeValidator against a fixed set of forbidden code units.
 */
package ua.com.galvofen.autoclient.app;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация для запрета недопустимых Unicode символов в строках.
 */
@Constraint(validatedBy = ForbiddenUnicodeValidator.class)
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ForbiddenUnicode {

    // Error text used when the annotation gives no message of its own.
    String message() default "Поле містить заборонені символи.";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
