/*
 * Holds a time value as unparsed text, read from the JSON key time though the Java property is
 * value.
 */
package ua.com.galvofen.autoclient.app.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Timestamp {
    @JsonProperty("time")
    private String value;

    public String getValue() {
        return value;
    }
}
