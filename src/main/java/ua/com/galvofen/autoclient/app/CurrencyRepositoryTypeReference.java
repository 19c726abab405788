package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

final class CurrencyRepositoryTypeReference extends TypeReference<CurrencyRepository> {
    CurrencyRepositoryTypeReference(@SuppressWarnings("unused") ApiClient apiClient) {
    }
}
