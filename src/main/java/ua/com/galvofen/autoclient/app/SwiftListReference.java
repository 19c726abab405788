/*
 * Jackson type token carrying List<Swift>, so the generic JSON handler reads a reply body as Swift
 * entries.
 */
package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import ua.com.galvofen.autoclient.app.bank.swift.Swift;

final class SwiftListReference extends TypeReference<List<Swift>> {
  SwiftListReference(ApiClient client) {
    super();
  }
}
