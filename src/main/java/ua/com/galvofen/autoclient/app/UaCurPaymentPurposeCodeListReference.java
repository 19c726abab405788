/*
 * Subclassing TypeReference keeps List<UaCurPaymentPurposeCode> available at runtime, so Jackson
 * can read a JSON array into that list.
 */
package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import ua.com.galvofen.autoclient.app.ua_currency_payment.UaCurPaymentPurposeCode;

/**
 * Предоставляет информацию о типе объекта {@link java.util.List<ua.com.galvofen.autoclient.app.ua_currency_payment.UaCurPaymentPurposeCode>}
 */
final class UaCurPaymentPurposeCodeListReference extends TypeReference<List<UaCurPaymentPurposeCode>> {
    /**
     * The client argument is not used.
     */
    UaCurPaymentPurposeCodeListReference(ApiClient client) {
    }
}
