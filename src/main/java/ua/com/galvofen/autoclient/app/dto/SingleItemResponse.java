package ua.com.galvofen.autoclient.app.dto;

/**
 * The part of a group answer for one document. errorMessage is null on success; errorField names
 * the field the error is about, when there is one.
 */
public abstract class SingleItemResponse {
    private String errorMessage;
    private String errorField;

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorField() {
        return errorField;
    }
}
