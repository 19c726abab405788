/*
 * Indexes purpose codes by their code string for lookup and emptiness checks. Both public methods
 * first call loadPurposeCodes, which fetches the directory through RequestSender once and builds
 * the map. Later calls reuse that map.
 */
package ua.com.galvofen.autoclient.app.ua_currency_payment;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import ua.com.galvofen.autoclient.app.RequestSender;

public final class CachedPurposeCodeProvider implements UaCurrencyPaymentMainRepository {

    private final RequestSender requestSender;
    private Map<String, UaCurPaymentPurposeCode> purposeCodes;

    public CachedPurposeCodeProvider(RequestSender requestSender) {
        this.requestSender = requestSender;
    }

    @Override
    public final UaCurPaymentPurposeCode findPurposeCode(String purposeCode) {
        loadPurposeCodes();
        // Returns null for a code that is not in the directory.
        return purposeCodes.get(purposeCode);
    }

    @Override
    public final boolean isEmpty() {
        loadPurposeCodes();
        return purposeCodes.isEmpty();
    }

    /**
     * If two entries share a purpose code, the merge function throws IllegalArgumentException
     * naming that code. The field then stays null, so the next call fetches and fails again.
     */
    private void loadPurposeCodes() {
        if (purposeCodes == null) {
            purposeCodes = requestSender.getUaCurPaymentPurposeCodes()
                    .stream()
                    .collect(Collectors.toMap(
                            UaCurPaymentPurposeCode::getPurposeCode,
                            Function.identity(),
                            (o, o2) -> {
                                throw new IllegalArgumentException("Некоректні дані у довіднику кодів цілей платежу: знайдено більше одного запису із purposeCode = " + o.getPurposeCode());
                            }));
        }
    }
}
