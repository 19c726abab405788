/*
 * Serves the operation-code list. It requests the list through RequestSender only on first use and
 * returns the same list instance after that.
 */
package ua.com.galvofen.autoclient.app.ua_currency_payment;

import java.util.List;

import ua.com.galvofen.autoclient.app.RequestSender;

public final class CachedOperationCodeProvider implements UaCurrencyPaymentDocRepository {

    private final RequestSender requestSender;
    private List<OperationCode> operationCodes;

    public CachedOperationCodeProvider(RequestSender requestSender) {
        this.requestSender = requestSender;
    }

    @Override
    public final List<OperationCode> getOperationCodes() {
        // A null result from the sender is not cached, so each later call repeats the request.
        if (operationCodes == null) {
            operationCodes = requestSender.getOperationCodes();
        }
        return operationCodes;
    }
}
