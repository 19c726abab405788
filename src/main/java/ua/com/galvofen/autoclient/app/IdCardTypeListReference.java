/*
 * Jackson type token carrying List<IdCardType>, so the generic JSON handler reads a reply body as
 * IdCardType entries.
 */
package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import ua.com.galvofen.autoclient.app.id_card_type.IdCardType;

final class IdCardTypeListReference extends TypeReference<List<IdCardType>> {
  IdCardTypeListReference(ApiClient client) {
    super();
  }
}
