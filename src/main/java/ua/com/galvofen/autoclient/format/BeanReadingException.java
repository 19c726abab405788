package ua.com.galvofen.autoclient.format;

/**
 * Checked, so every reader of a record must handle a record that cannot be read.
 */
public final class BeanReadingException extends Exception {
    public BeanReadingException(String message) {
        super(message);
    }

    public BeanReadingException(String message, Throwable cause) {
        super(message, cause);
    }
}
