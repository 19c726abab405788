package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

/**
 * Captures InstantPaymentResponse for Jackson; the ApiClient argument is ignored.
 */
final class InstantPaymentResponseTypeReference extends TypeReference<InstantPaymentResponse> {
    InstantPaymentResponseTypeReference(@SuppressWarnings("unused") ApiClient apiClient) {
    }
}
