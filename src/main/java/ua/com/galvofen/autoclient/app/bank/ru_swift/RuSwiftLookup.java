/*
 * Answers ru_swift lookups from an in-memory map. The map is filled on the first find call by
 * fetching the whole list through RequestSender, then reused for every later call.
 */
package ua.com.galvofen.autoclient.app.bank.ru_swift;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import ua.com.galvofen.autoclient.app.RequestSender;

public final class RuSwiftLookup implements RuSwiftFinder {
    private final RequestSender sender;
    private Map<String, RuSwift> byCode;

    public RuSwiftLookup(RequestSender sender) {
        this.sender = sender;
    }

    @Override
    public final RuSwift find(String code) {
        if (byCode == null) {
            // A duplicate code aborts the build with IllegalArgumentException naming that code;
            // byCode is never assigned in that case, so the next call fetches and tries again.
            byCode = sender.getRuSwifts().stream().collect(Collectors.toMap(RuSwift::getCode, Function.identity(),
                    (e1, e2) -> {
                        throw new IllegalArgumentException("Некоректні дані у довіднику ru_swift:" +
                                " знайдено більше одного запису із code = " + e1.getCode());
                    }));
        }
        // Codes absent from the list give null.
        return byCode.get(code);
    }
}
