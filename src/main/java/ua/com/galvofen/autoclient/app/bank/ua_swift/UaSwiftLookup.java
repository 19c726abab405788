/*
 * Resolves ua_swift entries by code through a map that is loaded from RequestSender on the first
 * find and kept for the object's life.
 */
package ua.com.galvofen.autoclient.app.bank.ua_swift;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import ua.com.galvofen.autoclient.app.RequestSender;

public final class UaSwiftLookup implements UaSwiftFinder {
    private final RequestSender sender;
    private Map<String, UaSwift> byCode;

    public UaSwiftLookup(RequestSender sender) {
        this.sender = sender;
    }

    @Override
    public final UaSwift find(String code) {
        if (byCode == null) {
            // Unlike the ru_swift and bank branch lookups, duplicate codes never abort loading
            // here.
            byCode = sender.getUaSwifts().stream()
                    .collect(Collectors.toMap(UaSwift::getCode, Function.identity(), (e1, e2) -> {
                        // on duplicate codes the first entry wins
                        return e1;
                    }));
        }
        // A code missing from the list returns null.
        return byCode.get(code);
    }
}
