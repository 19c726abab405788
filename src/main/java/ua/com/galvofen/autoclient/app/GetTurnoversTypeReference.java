/*
 * Gives Jackson a reusable TypeReference that keeps GetTurnoversResponse as the target type at
 * runtime.
 */
package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import ua.com.galvofen.autoclient.app.turnover.GetTurnoversResponse;

final class GetTurnoversTypeReference extends TypeReference<GetTurnoversResponse> {
}
