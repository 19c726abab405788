/*
 * Operation-code directory entry with an integer id and a string code. Jackson reads it and
 * ignores unknown JSON properties.
 */
package ua.com.galvofen.autoclient.app.ua_currency_payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OperationCode {

    private int id;

    private String code;

    public int getId() {
        return this.id;
    }

    public String getCode() {
        return this.code;
    }
}
