/*
 * Lets Jackson bind JSON to DocumentsSignResponseBody by reading that target type from this
 * subclass's declared superclass.
 */
package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import ua.com.galvofen.autoclient.app.dto.DocumentsSignResponseBody;

final class DocumentsSignResponseBodyTypeReference extends TypeReference<DocumentsSignResponseBody> {
    DocumentsSignResponseBodyTypeReference(@SuppressWarnings("unused") ApiClient apiClient) {
    }
}
