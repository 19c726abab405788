/*
 * Receives the server's date-time reply, reading its datetime value through
 * ZonedDateTimeDeserializer and skipping any other JSON keys.
 */
package ua.com.galvofen.autoclient.app.datetime;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.ZonedDateTime;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServerDateTimeResponse {
    /**
     * Routes this field through the string-only, ISO-offset parse rather than Jackson's default
     * handling.
     */
    @JsonDeserialize(using = ZonedDateTimeDeserializer.class)
    private ZonedDateTime datetime;

    public ZonedDateTime getDatetime() {
        return datetime;
    }
}
