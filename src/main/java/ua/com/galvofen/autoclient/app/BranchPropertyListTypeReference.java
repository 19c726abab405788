/*
 * Lets Jackson bind JSON to List<BranchProperty> by reading that generic type from this subclass's
 * declared superclass.
 */
package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import ua.com.galvofen.autoclient.app.branch_prop.BranchProperty;

final class BranchPropertyListTypeReference extends TypeReference<List<BranchProperty>> {
    BranchPropertyListTypeReference(@SuppressWarnings("unused") ApiClient apiClient) {
    }
}
