/*
 * Jackson type token carrying List<MoneySource>, so the generic JSON handler reads a reply body as
 * MoneySource entries.
 */
package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import ua.com.galvofen.autoclient.app.ua_currency_payment.MoneySource;

final class MoneySourceListReference extends TypeReference<List<MoneySource>> {
  MoneySourceListReference(ApiClient client) {
    super();
  }
}
