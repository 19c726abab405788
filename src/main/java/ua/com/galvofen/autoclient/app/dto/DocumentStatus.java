package ua.com.galvofen.autoclient.app.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Status of a document on the server. Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentStatus {
    private Integer code;

    public Integer getCode() {
        return code;
    }
}
