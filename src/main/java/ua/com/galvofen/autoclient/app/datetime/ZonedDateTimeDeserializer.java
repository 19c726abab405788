/*
 * Jackson deserializer that accepts only a JSON string and parses it as an ISO date-time that
 * carries an explicit offset; SyncedServerClock's data arrives through it via
 * ServerDateTimeResponse.
 */
package ua.com.galvofen.autoclient.app.datetime;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class ZonedDateTimeDeserializer extends StdDeserializer<ZonedDateTime> {
    public ZonedDateTimeDeserializer() {
        super(ZonedDateTime.class);
    }

    @Override
    public ZonedDateTime deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // Any token other than a string, such as a number or an object, fails here with a
        // RuntimeException.
        if(p.currentToken() != JsonToken.VALUE_STRING) {
            throw new RuntimeException("Дата і час мають бути представлені рядком");
        }

        // ISO_OFFSET_DATE_TIME requires an offset such as +02:00, and the result's zone is that
        // fixed offset. A malformed string throws DateTimeParseException.
        return ZonedDateTime.parse(p.getValueAsString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }
}
