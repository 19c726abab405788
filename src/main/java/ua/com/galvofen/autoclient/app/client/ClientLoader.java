/*
 * Supplies the client through ClientRepository, fetching it from RequestSender on the first
 * getClient call and returning that same object afterwards.
 */
package ua.com.galvofen.autoclient.app.client;

import ua.com.galvofen.autoclient.app.RequestSender;

public final class ClientLoader implements ClientRepository {
    private final RequestSender sender;
    private Client cachedClient;

    public ClientLoader(RequestSender sender) {
        this.sender = sender;
    }

    @Override
    public final Client getClient() {
        // A null reply is not cached, so the next call asks again.
        if (cachedClient == null) {
            cachedClient = sender.getClient();
        }
        return cachedClient;
    }
}
