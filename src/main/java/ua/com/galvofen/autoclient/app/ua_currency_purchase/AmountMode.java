/*
 * Lists two ways of stating a currency amount; each constant holds its Ukrainian, Russian and
 * English labels in a set returned by getLabels, and copyValues returns a new array of the
 * constants.
 */
package ua.com.galvofen.autoclient.app.ua_currency_purchase;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Режим зазначення суми оброблюваної валюти
 */
public enum AmountMode {
    AMOUNT("у сумі", "в сумме", "amount"),
    EQUIVALENT_AMOUNT("еквівалент суми", "эквивалент суммы", "equivalent amount");

    public static AmountMode[] copyValues() {
        return values().clone();
    }

    AmountMode(String... labels) {
        this.labels = new HashSet<>(Arrays.asList(labels));
    }

    private final java.util.Set<String> labels;
    public final java.util.Set<String> getLabels() {
        return this.labels;
    }
}
