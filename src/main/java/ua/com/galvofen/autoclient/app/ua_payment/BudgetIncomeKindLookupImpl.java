/*
 * Looks up budget income classification entries by code. On the first lookup it fetches the full
 * list from the request sender and indexes it into a map by code. Later calls reuse that cached
 * map.
 */
package ua.com.galvofen.autoclient.app.ua_payment;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import ua.com.galvofen.autoclient.app.RequestSender;

public final class BudgetIncomeKindLookupImpl implements BudgetIncomeKindLookup {

    public BudgetIncomeKindLookupImpl(RequestSender requestSender) {
        this.requestSender = requestSender;
    }

    @Override
    public final BudgetIncomeKind findByCode(String code) {
        if (kindsByCode == null) {
            kindsByCode = requestSender.getBudgetIncomeKinds().stream().
                collect(Collectors.toMap(BudgetIncomeKind::getCode, Function.identity(), (bt1, bt2) -> {
                    throw new IllegalArgumentException("Некоректні дані у довіднику кодів класифікації доходів " +
                            "бюджету: знайдено більше одного запису із code = " + bt1.getCode());
                }));
        }

        // Returns null when no entry has the given code.
        return kindsByCode.get(code);
    }

    private final RequestSender requestSender;
    private Map<String, BudgetIncomeKind> kindsByCode;
}
