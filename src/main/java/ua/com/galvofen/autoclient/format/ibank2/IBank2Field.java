/*
 * Runtime marker on bean getters that binds them to iBank 2 fields; writers skip optional ones
 * unless asked.
 */
package ua.com.galvofen.autoclient.format.ibank2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface IBank2Field {

    String name() default "";

    int order();

    boolean optional() default true;

}
