/*
 * Reads an account status from a JSON integer through AccountStatus.fromCode. Wrong token types
 * and unknown codes throw RuntimeException rather than a Jackson exception.
 */
package ua.com.galvofen.autoclient.app.account;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

/**
 * Додає десеріалізацію переліку {@link AccountStatus} під час розпаковки інформації про рахунок.
 *
 */
public class AccountStatusDeserializer extends StdDeserializer<AccountStatus> {

    public AccountStatusDeserializer() {
        super(AccountStatus.class);
    }

    @Override
    public AccountStatus deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // Any other token, such as a numeric string or a float, fails here, so the status must
        // arrive as a plain integer.
        if (p.currentToken() != JsonToken.VALUE_NUMBER_INT) {
            throw new RuntimeException("Статус рахунку має бути представлений цілим числом");
        }
        final AccountStatus accountStatus;
        // fromCode returns null for a code outside 0 to 2, such as 5, which becomes an error here.
        if ((accountStatus = AccountStatus.fromCode(p.getIntValue())) == null) {
            throw new RuntimeException("Невідомий статус рахунку: " + p.getIntValue());
        }
        return accountStatus;
    }
}
