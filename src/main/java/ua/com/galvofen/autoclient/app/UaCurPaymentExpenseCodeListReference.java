/*
 * Subclassing TypeReference keeps List<UaCurPaymentExpenseCode> available at runtime, so Jackson
 * can read a JSON array into that list.
 */
package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import ua.com.galvofen.autoclient.app.ua_currency_payment.UaCurPaymentExpenseCode;

/**
 * Предоставляет информацию о типе объекта {@link List<UaCurPaymentExpenseCode>}
 */
final class UaCurPaymentExpenseCodeListReference extends TypeReference<List<UaCurPaymentExpenseCode>> {
    /**
     * The client argument is not used.
     */
    UaCurPaymentExpenseCodeListReference(ApiClient client) {
    }
}
