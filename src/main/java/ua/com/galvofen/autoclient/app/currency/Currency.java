/*
 * Currency record read by Jackson with unknown fields ignored; CurrencyProvider keys it by
 * threeLetterCode. decimals is a primitive, so it reads as 0 if never set.
 */
package ua.com.galvofen.autoclient.app.currency;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Currency {

    private String threeDigitCode;
    private String threeLetterCode;
    private int decimals;

    public String getThreeDigitCode() {
        return threeDigitCode;
    }

    public String getThreeLetterCode() {
        return threeLetterCode;
    }

    public int getDecimals() {
        return decimals;
    }
}
