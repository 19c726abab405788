/*
 * On the first lookup, builds a map from three-letter code to Currency out of
 * RequestSender.getCurrencies, then serves every later lookup from that map without fetching
 * again.
 */
package ua.com.galvofen.autoclient.app.currency;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import ua.com.galvofen.autoclient.app.RequestSender;

public final class CurrencyProvider implements CurrencyLookup {

    private final RequestSender requestSender;
    private Map<String, Currency> currenciesByLetterCode;

    public CurrencyProvider(final RequestSender requestSender) {
        this.requestSender = requestSender;
    }

    @Override
    public final Currency findByThreeLetterCode(final String threeLetterCode) {
        if (currenciesByLetterCode == null) {
            // On duplicate codes the first record wins, unlike CountryProvider, which rejects
            // duplicate alpha-2 codes.
            currenciesByLetterCode = requestSender.getCurrencies().stream()
                    .collect(Collectors.toMap(
                            Currency::getThreeLetterCode, Function.identity(),
                            (currency, currency1) -> currency));
        }
        return currenciesByLetterCode.get(threeLetterCode);
    }

}
