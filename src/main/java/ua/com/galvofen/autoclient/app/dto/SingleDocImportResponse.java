package ua.com.galvofen.autoclient.app.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Result for one imported document: the id the server gave it and its status. Unknown keys are
 * ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SingleDocImportResponse extends SingleItemResponse {
    private long id;
    private DocumentStatus status;

    public long getId() {
        return id;
    }

    public DocumentStatus getStatus() {
        return status;
    }
}
