/*
 * Lets Jackson bind JSON to DocumentsImportResponseBody by reading that target type from this
 * subclass's declared superclass.
 */
package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import ua.com.galvofen.autoclient.app.dto.DocumentsImportResponseBody;

final class DocumentsImportResponseBodyTypeReference extends TypeReference<DocumentsImportResponseBody> {
    DocumentsImportResponseBodyTypeReference(@SuppressWarnings("unused") ApiClient apiClient) {
    }
}
