/*
 * Jackson-read bank branch record keyed by BIC. It carries a local and a Latin address, a Latin
 * city, and local and English names; JSON fields outside these six are ignored.
 */
package ua.com.galvofen.autoclient.app.branch;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BankBranch {
    private String address;
    private String addressLatin;
    private String bic;
    private String cityLatin;
    private String engName;
    private String name;

    public String getAddress() {
        return address;
    }

    public String getAddressLatin() {
        return addressLatin;
    }

    public String getBic() {
        return bic;
    }

    public String getCityLatin() {
        return cityLatin;
    }

    public String getEngName() {
        return engName;
    }

    public String getName() {
        return name;
    }
}
