/*
 * Gives Jackson a reusable TypeReference that keeps GetOperationsResponse as the target type at
 * runtime.
 */
package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import ua.com.galvofen.autoclient.app.operation.GetOperationsResponse;

final class GetOperationsTypeReference extends TypeReference<GetOperationsResponse> {
}
