/*
 * Jackson type token carrying List<OperationCode>, so the generic JSON handler can read a reply
 * body as OperationCode entries.
 */
package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import ua.com.galvofen.autoclient.app.ua_currency_payment.OperationCode;

final class OperationCodeListReference extends TypeReference<List<OperationCode>> {
  OperationCodeListReference(ApiClient client) {
    super();
  }
}
