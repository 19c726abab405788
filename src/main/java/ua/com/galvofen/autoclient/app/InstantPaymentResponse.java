package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The server's answer to an instant-payment request. Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InstantPaymentResponse {
    private String result;

    public String getResult() {
        return result;
    }
}
