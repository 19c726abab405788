/*
 * Looks up expense codes by their code string. The first findExpenseCode call fetches the
 * directory through RequestSender, keeps the active entries and builds a map. Later calls read
 * that map.
 */
package ua.com.galvofen.autoclient.app.ua_currency_payment;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import ua.com.galvofen.autoclient.app.RequestSender;

public final class UaCurrencyPaymentSupportRepositoryImpl implements UaCurrencyPaymentSupportRepository {

    private final RequestSender requestSender;
    private Map<String, UaCurPaymentExpenseCode> expenseCodes;

    public UaCurrencyPaymentSupportRepositoryImpl(RequestSender requestSender) {
        this.requestSender = requestSender;
    }

    @Override
    public final UaCurPaymentExpenseCode findExpenseCode(String expenseCode) {
        // Duplicates are checked only among active entries. Code "A" with status 1 plus "A" with
        // status 0 yields one "A" in the map. Two active "A" entries throw
        // IllegalArgumentException and leave the map null, so the next call retries.
        if (expenseCodes == null) {
            // Only active entries (status 1) are cached
            expenseCodes = requestSender.getUaCurPaymentExpenseCodes()
                    .stream()
                    .filter(e -> Integer.valueOf(1).equals(e.getStatus()))
                    .collect(Collectors.toMap(
                            UaCurPaymentExpenseCode::getExpenseCode,
                            Function.identity(),
                            (o, o2) -> {
                                throw new IllegalArgumentException("Duplicate expense code in directory: expenseCode = " + o.getExpenseCode());
                            }));
        }

        // Returns null for a code that is unknown or inactive.
        return expenseCodes.get(expenseCode);
    }
}
