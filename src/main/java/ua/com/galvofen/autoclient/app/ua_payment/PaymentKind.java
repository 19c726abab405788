/*
 * Payment kind reference entry that holds only its code; Jackson skips unknown JSON properties
 * when reading it.
 */
package ua.com.galvofen.autoclient.app.ua_payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentKind {

    public String getCode() {
        return code;
    }

    private String code;
}
