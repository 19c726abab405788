/*
 * Receives a group import reply: per-document SingleDocImportResponse results and an error
 * message, exposed through GroupOperationResponseBody.
 */
package ua.com.galvofen.autoclient.app.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentsImportResponseBody implements GroupOperationResponseBody<SingleDocImportResponse> {
    /**
     * Stays null rather than empty when the key is absent.
     */
    private List<SingleDocImportResponse> innerResponses;
    private String errorMessage;

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public List<SingleDocImportResponse> getInnerResponses() {
        return innerResponses;
    }
}
