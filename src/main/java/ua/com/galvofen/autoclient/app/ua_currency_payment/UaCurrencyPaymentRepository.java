/*
 * Supplies the money-source list, which CachedMoneySourceProvider fetches once.
 */
package ua.com.galvofen.autoclient.app.ua_currency_payment;

import java.util.List;

public interface UaCurrencyPaymentRepository {
    List<MoneySource> getMoneySources();
}
