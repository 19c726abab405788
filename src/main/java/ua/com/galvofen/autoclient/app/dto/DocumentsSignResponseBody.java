/*
 * Receives a group signing reply: per-document SingleDocSignResponse results and an error message,
 * exposed through GroupOperationResponseBody.
 */
package ua.com.galvofen.autoclient.app.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentsSignResponseBody implements GroupOperationResponseBody<SingleDocSignResponse> {
    /**
     * Stays null rather than empty when the key is absent.
     */
    private List<SingleDocSignResponse> innerResponses;
    private String errorMessage;

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public List<SingleDocSignResponse> getInnerResponses() {
        return innerResponses;
    }
}
