/*
 * Jackson type token that keeps the full List<Currency> type so the JSON handler can build
 * currency lists.
 */
package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import ua.com.galvofen.autoclient.app.currency.Currency;

final class CurrencyListReference extends TypeReference<List<Currency>> {
  CurrencyListReference(ApiClient client) {
    super();
  }
}
