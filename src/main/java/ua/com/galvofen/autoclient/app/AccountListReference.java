/*
 * Jackson type token that lets the generic JSON response handler read a reply body as a list of
 * Account objects.
 */
package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import ua.com.galvofen.autoclient.app.account.Account;

final class AccountListReference extends TypeReference<List<Account>> {
  AccountListReference(ApiClient client) {
    super();
  }
}
