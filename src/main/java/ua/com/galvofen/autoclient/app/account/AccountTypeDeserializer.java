/*
 * Reads an account type from a JSON integer through AccountType.fromCode. Wrong token types and
 * unlisted codes throw RuntimeException instead of yielding null.
 */
package ua.com.galvofen.autoclient.app.account;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

/**
 * Додає десеріалізацію переліку {@link AccountType} під час розпаковки інформації про рахунок.
 *
 */
public class AccountTypeDeserializer extends StdDeserializer<AccountType> {

    public AccountTypeDeserializer() {
        super(AccountType.class);
    }

    @Override
    public AccountType deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // A numeric string or a float is rejected even if its value matches a known code.
        if (p.currentToken() != JsonToken.VALUE_NUMBER_INT) {
            throw new RuntimeException("Тип рахунку має бути представлений цілим числом");
        }
        final AccountType accountType;
        if ((accountType = AccountType.fromCode(p.getIntValue())) == null) {
            throw new RuntimeException("Невідомий тип рахунку: " + p.getIntValue());
        }
        return accountType;
    }
}
