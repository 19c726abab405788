/*
 * Lists two obligation kinds, transferring the funds oneself or ordering the bank to write them
 * off, each holding Ukrainian, Russian and English labels in a set from getLabels. copyValues
 * returns a new array of both constants.
 */
package ua.com.galvofen.autoclient.app.ua_currency_purchase;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Види зобов'язань
 */
public enum ObligationKind {
    UNDERTAKE("Зобов'язуємося перерахувати самостійно", "Обязуемся перечислить самостоятельно", "undertake to transfer"),
    CHARGE("Доручаємо уповноваженому банку списати", "Поручаем уполномоченному банку списать", "order to bank to write-off");

    public static ObligationKind[] copyValues() {
        return values().clone();
    }

    ObligationKind(String... labels) {
        this.labels = new HashSet<>(Arrays.asList(labels));
    }
    private final java.util.Set<String> labels;
    public final java.util.Set<String> getLabels() {
        return this.labels;
    }
}
