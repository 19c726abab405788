/*
 * Jackson-read SWIFT reference entry holding a BIC and a country code; unrecognised JSON fields
 * are ignored.
 */
package ua.com.galvofen.autoclient.app.bank.swift;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Swift {
    private String bic;
    private String countryCode;

    public String getBic() {
        return bic;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
