/*
 * Jackson type token carrying List<UaSwift>, so the generic JSON handler reads a reply body as
 * UaSwift entries.
 */
package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import ua.com.galvofen.autoclient.app.bank.ua_swift.UaSwift;

final class UaSwiftListReference extends TypeReference<List<UaSwift>> {
  UaSwiftListReference(ApiClient client) {
    super();
  }
}
