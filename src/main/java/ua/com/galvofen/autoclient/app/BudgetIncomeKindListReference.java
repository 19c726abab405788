/*
 * Subclassing TypeReference keeps List<BudgetIncomeKind> available at runtime, so Jackson can read
 * a JSON array into that list.
 */
package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import ua.com.galvofen.autoclient.app.ua_payment.BudgetIncomeKind;

/**
 * Предоставляет информацию о типе объекта {@link List<BudgetIncomeKind>}
 */
final class BudgetIncomeKindListReference extends TypeReference<List<BudgetIncomeKind>> {
    /**
     * The client argument is not used.
     */
    BudgetIncomeKindListReference(ApiClient client) {
    }
}
