/*
 * Lets Jackson bind JSON to CurrencyLookup by reading that type argument from this subclass's
 * declared superclass.
 */
package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import ua.com.galvofen.autoclient.app.currency.CurrencyLookup;

final class CurrencyRepositoryTypeReference extends TypeReference<CurrencyLookup> {
    CurrencyRepositoryTypeReference(@SuppressWarnings("unused") ApiClient apiClient) {
    }
}
