/*
 * Empty marker interface: implementing it adds no methods, only the type.
 */
package ua.com.galvofen.autoclient.app.validation;

public interface Validatable {
}
