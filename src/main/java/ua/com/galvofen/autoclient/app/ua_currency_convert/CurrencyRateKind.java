/*
 * Two rate kinds, each with a fixed set of Ukrainian, Russian and English label phrasings; BY_RATE
 * has three labels and BY_RATE_OF_THE_BANK has five. all() hands out a copy of the constants
 * array.
 */
package ua.com.galvofen.autoclient.app.ua_currency_convert;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public enum CurrencyRateKind {
    BY_RATE(
        "за курсом",
        "по курсу",
        "by rate"
    ),
    BY_RATE_OF_THE_BANK(
        "за курсом уповноваженого банку",
        "за курсом банку",
        "по курсу уполномоченного банка",
        "по курсу банка",
        "by rate of the bank"
    );

    private final Set<String> labels;

    public static CurrencyRateKind[] all() {
        return values().clone();
    }

    CurrencyRateKind(final String... labels) {
        this.labels = new HashSet<>(Arrays.asList(labels));
    }

    /**
     * Returns the constant's own set, not a copy, so every caller sees the same instance.
     */
    public final Set<String> getLabels() {
        return labels;
    }
}
