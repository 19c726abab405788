/*
 * Jackson type token carrying List<RuSwift>, so the generic JSON handler reads a reply body as
 * RuSwift entries.
 */
package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import ua.com.galvofen.autoclient.app.bank.ru_swift.RuSwift;

final class RuSwiftListReference extends TypeReference<List<RuSwift>> {
  RuSwiftListReference(ApiClient client) {
    super();
  }
}
