/*
 * Lazily fetches the country list once from RequestSender and answers every lookup from it. Each
 * code index is built on first use from that same cached list. Nothing is refreshed afterwards, so
 * new data needs a new instance.
 */
package ua.com.galvofen.autoclient.app.country;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import ua.com.galvofen.autoclient.app.RequestSender;

public final class CountryProvider implements CountryLookup {

    private final RequestSender requestSender;
    private List<Country> countries;
    private Map<String, Country> countriesByNumeric3Code;
    private Map<String, Country> countriesByAlpha2Code;

    public CountryProvider(final RequestSender requestSender) {
        this.requestSender = requestSender;
    }

    @Override
    public final List<Country> getCountries() {
        // The first call of any of the three methods triggers the fetch; later calls reuse the
        // cached list.
        if (countries == null) {
            countries = requestSender.getCountries();
        }
        return countries;
    }

    @Override
    public final Country findByNumeric3Code(final String numeric3Code) {
        if (countries == null) {
            countries = requestSender.getCountries();
        }
        if (countriesByNumeric3Code == null) {
            // Default toMap throws IllegalStateException if two countries share a numeric code; an
            // unknown code makes get return null.
            countriesByNumeric3Code = countries.stream().collect(
                    Collectors.toMap(Country::getNumeric3Code, Function.identity()));
        }
        return countriesByNumeric3Code.get(numeric3Code);
    }

    @Override
    public final Country findByAlpha2Code(final String alpha2Code) {
        if (countries == null) {
            countries = requestSender.getCountries();
        }
        if (countriesByAlpha2Code == null) {
            // Duplicate alpha-2 codes abort the index build with an IllegalArgumentException
            // naming the code. The field stays null, so the next call retries the build.
            countriesByAlpha2Code = countries.stream()
                    .collect(Collectors.toMap(Country::getAlpha2code, Function.identity(),
                            (country, country1) -> {
                                throw new IllegalArgumentException(
                                        "Некоректні дані у довіднику країн: знайдено більше одного запису із iso_code = "
                                                + country.getAlpha2code());
                            }));
        }
        return countriesByAlpha2Code.get(alpha2Code);
    }

}
