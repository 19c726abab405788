/*
 * Looks up purpose codes by code and reports whether the directory is empty.
 */
package ua.com.galvofen.autoclient.app.ua_currency_payment;

import java.io.IOException;

public interface UaCurrencyPaymentMainRepository {
    UaCurPaymentPurposeCode findPurposeCode(String purposeCode);

    boolean isEmpty() throws IOException;
}
