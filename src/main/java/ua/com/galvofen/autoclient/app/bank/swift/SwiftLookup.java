/*
 * Finds SWIFT entries by BIC from a map built once, on the first find, from the list RequestSender
 * returns.
 */
package ua.com.galvofen.autoclient.app.bank.swift;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import ua.com.galvofen.autoclient.app.RequestSender;

public final class SwiftLookup implements SwiftFinder {
    private final RequestSender sender;
    private Map<String, Swift> byBic;

    public SwiftLookup(RequestSender sender) {
        this.sender = sender;
    }

    @Override
    public final Swift find(String code) {
        if (byBic == null) {
            // With no merge function, Collectors.toMap throws IllegalStateException when two
            // entries share a BIC.
            byBic = sender.getSwifts().stream().collect(Collectors.toMap(Swift::getBic, Function.identity()));
        }
        return byBic.get(code);
    }
}
