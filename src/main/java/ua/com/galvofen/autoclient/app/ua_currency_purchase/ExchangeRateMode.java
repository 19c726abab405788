/*
 * Lists three bases for an exchange rate, each holding its label spellings in Ukrainian, Russian
 * and English in a set from getLabels. BY_RATE_OF_THE_BANK carries five spellings, the others
 * three each, and copyValues returns a new array of the constants.
 */
package ua.com.galvofen.autoclient.app.ua_currency_purchase;

import java.util.Arrays;
import java.util.HashSet;

public enum ExchangeRateMode {
    BY_RATE("за курсом", "по курсу", "by rate"),
    BY_RATE_OF_THE_BANK("за курсом уповноваженого банку", "за курсом банку", "по курсу уполномоченного банка", "по курсу банка", "by rate of the bank"),
    BY_RATE_OF_THE_NBU("за курсом НБУ", "по курсу НБУ", "by rate of the NBU");

    public static ExchangeRateMode[] copyValues() {
        return values().clone();
    }

    ExchangeRateMode(String... labels) {
        this.labels = new HashSet<>(Arrays.asList(labels));
    }

    private final java.util.Set<String> labels;
    public final java.util.Set<String> getLabels() {
        return this.labels;
    }
}
