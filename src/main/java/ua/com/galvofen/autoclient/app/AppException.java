/*
 * Checked application error that carries only a human-readable message.
 */
package ua.com.galvofen.autoclient.app;

public final class AppException extends Exception {
    public AppException(String message) {
        super(message);
    }
}
