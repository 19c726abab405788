/*
 * Unchecked, message-only error that ClientDirectoryResolver throws when a client folder or
 * mapping entry is missing.
 */
package ua.com.galvofen.autoclient.app;

public final class NotFoundException extends RuntimeException {
    public NotFoundException(String message) {
        super(message);
    }
}
