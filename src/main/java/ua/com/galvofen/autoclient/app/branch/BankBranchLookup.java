/*
 * Looks up bank branches by BIC from a map built on the first find call out of the branch list
 * that RequestSender delivers, and reuses that map afterwards.
 */
package ua.com.galvofen.autoclient.app.branch;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import ua.com.galvofen.autoclient.app.RequestSender;

public final class BankBranchLookup implements BankBranchFinder {
    private final RequestSender sender;
    private Map<String, BankBranch> byBic;

    public BankBranchLookup(RequestSender sender) {
        this.sender = sender;
    }

    @Override
    public final BankBranch find(String code) {
        if (byBic == null) {
            // Two branches sharing a BIC abort the build with IllegalArgumentException naming that
            // BIC; byBic is left null, so the next call retries the fetch.
            byBic = sender.getBankBranches().stream().collect(Collectors.toMap(BankBranch::getBic, Function.identity(),
                    (e1, e2) -> {
                        throw new IllegalArgumentException("Некоректні дані у довіднику відділень банку:" +
                                " знайдено більше одного запису із bik = " + e1.getBic());
                    }));
        }
        return byBic.get(code);
    }
}
