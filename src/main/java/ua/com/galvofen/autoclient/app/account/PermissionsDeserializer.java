/*
 * Reads an account permission from a JSON integer through AccountPermission.fromCode. A JSON null
 * token gives null. Other non-integer tokens and unknown codes throw RuntimeException.
 */
package ua.com.galvofen.autoclient.app.account;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

/**
 * Додає десеріалізацію переліку {@link AccountPermission} під час розпаковки інформації про рахунок.
 *
 */
public class PermissionsDeserializer extends StdDeserializer<AccountPermission> {

    public PermissionsDeserializer() {
        super(AccountPermission.class);
    }

    @Override
    public AccountPermission deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // Tested before the integer check so that an explicit null is not reported as a wrong
        // type.
        if (p.currentToken() == JsonToken.VALUE_NULL) {
            return null;
        }
        if (p.currentToken() != JsonToken.VALUE_NUMBER_INT) {
            throw new RuntimeException("Право на операції над рахунком має бути представлене цілим числом");
        }
        final AccountPermission permission;
        // Codes other than 0, 1 and 2 make fromCode return null, which becomes an error here.
        if ((permission = AccountPermission.fromCode(p.getIntValue())) == null) {
            throw new RuntimeException("Невідомий код права на операції над рахунком: " + p.getIntValue());
        }
        return permission;
    }
}
