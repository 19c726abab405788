package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import ua.com.galvofen.autoclient.app.client.Client;

/**
 * Предоставляет информацию о типе объекта {@link Client}
 */
final class ClientReference extends TypeReference<Client> {
    /**
     * Subclassing TypeReference fixes Client in the generic superclass, where Jackson reads it.
     */
    ClientReference(ApiClient client) {
    }
}
