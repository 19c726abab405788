/*
 * Money-source directory entry with an id and a numeric code. Jackson reads it and ignores unknown
 * JSON properties.
 */
package ua.com.galvofen.autoclient.app.ua_currency_payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MoneySource {
    private long id;
    private Integer code;

    public long getId() {
        return id;
    }

    public Integer getCode() {
        return code;
    }
}
