/*
 * Lets Jackson bind JSON to Timestamp by reading the target type from this subclass's superclass.
 */
package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import ua.com.galvofen.autoclient.app.dto.Timestamp;

final class TimestampTypeReference extends TypeReference<Timestamp> {
    TimestampTypeReference(@SuppressWarnings("unused") ApiClient apiClient) {
    }
}
