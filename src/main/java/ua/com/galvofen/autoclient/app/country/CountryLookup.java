/*
 * Country lookup: the full list plus single-record searches by numeric-3 code or alpha-2 code.
 */
package ua.com.galvofen.autoclient.app.country;

import java.util.List;

public interface CountryLookup {

    List<Country> getCountries();

    Country findByNumeric3Code(String numeric3Code);

    Country findByAlpha2Code(String alpha2Code);

}
