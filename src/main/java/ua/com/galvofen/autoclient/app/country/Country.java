/*
 * Read-only country record filled by Jackson from snake_case JSON fields; CountryProvider indexes
 * these records by numeric-3 code and by alpha-2 code.
 */
package ua.com.galvofen.autoclient.app.country;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON properties are skipped instead of failing deserialization, so extra fields in the
 * payload do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Country {
    @JsonProperty("alpha_2_code")
    private String alpha2code;
    @JsonProperty("eng_name")
    private String engName;
    @JsonProperty("numeric_3_code")
    private String numeric3Code;
    /**
     * phone_sub_codes is kept as one string and is not split into a list.
     */
    @JsonProperty("phone_formatter")
    private String phoneFormatter;
    @JsonProperty("phone_sub_codes")
    private String phoneSubCodes;
    @JsonProperty("ru_name")
    private String ruName;

    public String getAlpha2code() {
        return alpha2code;
    }

    public String getEngName() {
        return engName;
    }

    public String getNumeric3Code() {
        return numeric3Code;
    }

    public String getPhoneFormatter() {
        return phoneFormatter;
    }

    public String getPhoneSubCodes() {
        return phoneSubCodes;
    }

    public String getRuName() {
        return ruName;
    }

}
