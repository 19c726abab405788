/*
 * Jackson type token carrying List<PaymentKind>, so the generic JSON handler reads a reply body as
 * PaymentKind entries.
 */
package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import ua.com.galvofen.autoclient.app.ua_payment.PaymentKind;

final class PaymentKindListReference extends TypeReference<List<PaymentKind>> {
  PaymentKindListReference(ApiClient client) {
    super();
  }
}
