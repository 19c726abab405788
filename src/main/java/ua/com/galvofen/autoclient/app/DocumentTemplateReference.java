package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import ua.com.galvofen.autoclient.app.dto.DocumentTemplate;

/**
 * Captures DocumentTemplate for Jackson; the ApiClient argument is ignored.
 */
final class DocumentTemplateReference extends TypeReference<DocumentTemplate> {
    DocumentTemplateReference(@SuppressWarnings("unused") ApiClient apiClient) {
    }
}
