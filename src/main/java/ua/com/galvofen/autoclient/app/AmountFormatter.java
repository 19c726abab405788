package ua.com.galvofen.autoclient.app;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Writes an amount with a fixed number of fraction digits, for example 1500.5 with 2 digits as
 * "1500.50".
 */
public final class AmountFormatter {

    private final int decimals;

    public AmountFormatter(int decimals) {
        this.decimals = decimals;
    }

    public String format(BigDecimal amount) {
        return amount.setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
