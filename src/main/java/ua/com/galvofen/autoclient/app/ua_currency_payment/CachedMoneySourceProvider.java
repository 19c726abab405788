/*
 * Fetches the money-source list through RequestSender on the first getMoneySources call and
 * returns that same list on later calls.
 */
package ua.com.galvofen.autoclient.app.ua_currency_payment;

import java.util.List;

import ua.com.galvofen.autoclient.app.RequestSender;

public final class CachedMoneySourceProvider implements UaCurrencyPaymentRepository {

    private final RequestSender requestSender;
    private List<MoneySource> moneySources;

    public CachedMoneySourceProvider(RequestSender requestSender) {
        this.requestSender = requestSender;
    }

    @Override
    public final List<MoneySource> getMoneySources() {
        // If the sender returns null, nothing is cached and the next call asks again.
        if (moneySources == null) {
            moneySources = requestSender.getMoneySources();
        }

        return moneySources;
    }
}
