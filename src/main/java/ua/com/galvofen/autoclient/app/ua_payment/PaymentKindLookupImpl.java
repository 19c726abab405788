/*
 * Looks up payment kinds by code. On the first call it fetches the list from the request sender,
 * then indexes it into a map by code. Both the list and the map are cached for later calls.
 */
package ua.com.galvofen.autoclient.app.ua_payment;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import ua.com.galvofen.autoclient.app.RequestSender;

public final class PaymentKindLookupImpl implements PaymentKindLookup {

    public PaymentKindLookupImpl(RequestSender requestSender) {
        this.requestSender = requestSender;
    }

    @Override
    public final PaymentKind findByCode(String code) {
        // The list is cached apart from the map. If indexing fails on a duplicate code, the list
        // is not fetched again, and each later call rebuilds the map from the same list and fails
        // the same way.
        if (kinds == null) {
            kinds = requestSender.getPaymentKinds();
        }

        if (kindsByCode == null) {
            kindsByCode = kinds.stream().collect(Collectors.toMap(PaymentKind::getCode, Function.identity(), (bt1, bt2) -> {
                throw new IllegalArgumentException("Некоректні дані у довіднику кодів видів сплати: знайдено більше одного запису із code = " + bt1.getCode());
            }));
        }

        // Returns null when no kind has the given code.
        return kindsByCode.get(code);
    }

    private final RequestSender requestSender;
    private List<PaymentKind> kinds;
    private Map<String, PaymentKind> kindsByCode;
}
