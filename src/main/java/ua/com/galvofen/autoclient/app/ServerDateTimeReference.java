/*
 * Jackson type token that makes the generic JSON handler read a reply as one
 * ServerDateTimeResponse object.
 */
package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import ua.com.galvofen.autoclient.app.datetime.ServerDateTimeResponse;

final class ServerDateTimeReference extends TypeReference<ServerDateTimeResponse> {
  ServerDateTimeReference(ApiClient client) {
    super();
  }
}
