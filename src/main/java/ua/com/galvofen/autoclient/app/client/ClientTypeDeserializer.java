package ua.com.galvofen.autoclient.app.client;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

/**
 * Додає десеріалізацію переліку {@link ClientType} під час розпаковки інформації про клієнта.
 */
public class ClientTypeDeserializer extends StdDeserializer<ClientType> {

    public ClientTypeDeserializer() {
        super(ClientType.class);
    }

    /**
     * Accepts only the integer codes of ClientType; any other token or number throws.
     */
    @Override
    public ClientType deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        if (p.currentToken() != JsonToken.VALUE_NUMBER_INT) {
            throw new RuntimeException("Тип клієнта має бути представлений цілим числом");
        }
        final ClientType clientType;
        if ((clientType = ClientType.fromCode(p.getIntValue())) == null) {
            throw new RuntimeException("Невідомий тип клієнта: " + p.getIntValue());
        }
        return clientType;
    }
}
