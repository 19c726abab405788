package ua.com.galvofen.autoclient.app.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Result for one signed document: its new status. Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SingleDocSignResponse extends SingleItemResponse {
    private DocumentStatus status;

    public DocumentStatus getStatus() {
        return status;
    }
}
