package ua.com.galvofen.autoclient.app.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.LocalDate;

import ua.com.galvofen.autoclient.format.json.LocalDateDeserializer;

/**
 * The server's next number and date for a new document of one type. Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentTemplate {
    private String number;

    @JsonDeserialize(using = LocalDateDeserializer.class)
    private LocalDate date;

    public String getNumber() {
        return number;
    }

    public LocalDate getDate() {
        return date;
    }
}
