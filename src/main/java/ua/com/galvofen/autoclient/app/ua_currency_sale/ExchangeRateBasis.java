/*
 * Defines two bases for a currency-sale exchange rate. Each constant holds a set of equivalent
 * phrases in several languages that a caller can match against text.
 */
package ua.com.galvofen.autoclient.app.ua_currency_sale;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public enum ExchangeRateBasis {

    BY_RATE("за курсом", "по курсу", "by rate"),
    BY_RATE_OF_THE_BANK("за курсом банку", "по курсу банка", "by rate of the bank",
            "за курсом уповноваженого банку", "по курсу уполномоченного банка");

    ExchangeRateBasis(String... localizedNames) {
        this.localizedNames = new HashSet<>(Arrays.asList(localizedNames));
    }

    public final Set<String> getLocalizedNames() {
        return localizedNames;
    }

    private final Set<String> localizedNames;

    public static ExchangeRateBasis[] getValues() {
        // Returns a copy of the constants array, so a caller that changes the result does not
        // affect other callers.
        return ExchangeRateBasis.values().clone();
    }
}
