/*
 * Supplies the operation-code list, which CachedOperationCodeProvider fetches once.
 */
package ua.com.galvofen.autoclient.app.ua_currency_payment;

import java.util.List;

public interface UaCurrencyPaymentDocRepository {
    List<OperationCode> getOperationCodes();
}
