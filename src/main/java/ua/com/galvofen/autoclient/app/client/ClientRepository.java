package ua.com.galvofen.autoclient.app.client;

/**
 * The client whose key opened the current session.
 */
public interface ClientRepository {
    Client getClient();
}
