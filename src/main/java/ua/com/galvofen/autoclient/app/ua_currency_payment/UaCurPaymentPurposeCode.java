/*
 * Purpose-code directory entry read by Jackson. CachedPurposeCodeProvider indexes entries by
 * purposeCode, which must be unique.
 */
package ua.com.galvofen.autoclient.app.ua_currency_payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UaCurPaymentPurposeCode {
    private Integer id;
    private String purposeCode;

    public Integer getId() {
        return id;
    }

    public String getPurposeCode() {
        return purposeCode;
    }
}
