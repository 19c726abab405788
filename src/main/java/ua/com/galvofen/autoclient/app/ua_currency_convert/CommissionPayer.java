/*
 * Two commission-payer choices, each carrying a fixed set of text labels in Ukrainian and Russian
 * wording. all() returns a copy of the constants array, and getLabels returns the constant's own
 * set rather than a copy.
 */
package ua.com.galvofen.autoclient.app.ua_currency_convert;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public enum CommissionPayer {
    UNDERTAKE(
        "зобов'язуємося перерахувати",
        "обязуемся перечислить"
    ),
    CHARGE(
        "доручаємо банку списати",
        "поручаем банку списать"
    );

    private final Set<String> labels;

    public static CommissionPayer[] all() {
        return values().clone();
    }

    /**
     * Copying the labels into a HashSet collapses any repeated label into one entry.
     */
    CommissionPayer(final String... labels) {
        this.labels = new HashSet<>(Arrays.asList(labels));
    }

    public final Set<String> getLabels() {
        return labels;
    }
}
