/*
 * Narrows CryptoException to a client error that carries only a message.
 */
package ua.com.galvofen.autoclient.app;

public final class ClientException extends CryptoException {
    public ClientException(String message) {
        super(message);
    }
}
