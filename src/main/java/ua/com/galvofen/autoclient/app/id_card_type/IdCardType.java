/*
 * Receives one ID card type entry from the server, skipping unknown keys; IdCardTypeRepository
 * indexes these by id.
 */
package ua.com.galvofen.autoclient.app.id_card_type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IdCardType {
    /**
     * A primitive int, so a missing id reads as 0.
     */
    private int id;
    private String format;
    /**
     * Reads the JSON key name_ua into this field.
     */
    @JsonProperty("name_ua")
    private String nameUa;
    private String proprietary;

    public int getId() {
        return id;
    }

    public String getFormat() {
        return format;
    }

    public String getNameUa() {
        return nameUa;
    }

    public String getProprietary() {
        return proprietary;
    }
}
