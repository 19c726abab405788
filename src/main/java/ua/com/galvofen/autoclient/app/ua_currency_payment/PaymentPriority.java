/*
 * Payment priority levels. Each level carries a set of display labels in Ukrainian, Russian and
 * English.
 */
package ua.com.galvofen.autoclient.app.ua_currency_payment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public enum PaymentPriority {

    NORMAL("Звичайний", "Обычный", "Regular"),
    EXPRESS("Строковий", "Сверхсрочный", "Extra urgent"),
    URGENT("Терміновий", "Срочный", "Urgent");

    public static PaymentPriority[] copyValues() {
        return values().clone();
    }

    private final Set<String> labels;

    public final Set<String> getLabels() {
        return labels;
    }

    /**
     * The names go into a HashSet, so a repeated name is kept once and their order is lost.
     */
    PaymentPriority(String... names) {
        labels = new HashSet<>(Arrays.asList(names));
    }
}
