package ua.com.galvofen.autoclient.app;

/**
 * Unchecked, so it passes through response handlers and callers that declare no exceptions.
 */
public class CryptoException extends RuntimeException {
    public CryptoException(String message) {
        super(message);
    }
}
