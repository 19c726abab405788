package ua.com.galvofen.autoclient.app.dto;

import java.util.List;

/**
 * Answer to an operation over a group of documents: an error for the whole group, or one inner
 * response per document.
 */
public interface GroupOperationResponseBody<T extends SingleItemResponse> {

    String getErrorMessage();

    List<T> getInnerResponses();
}
