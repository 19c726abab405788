package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import ua.com.galvofen.autoclient.app.country.Country;

/**
 * Предоставляет информацию о типе объекта {@link List<Country>}
 */
final class CountryListReference extends TypeReference<List<Country>> {
    /**
     * The named subclass keeps the Country element type of the list visible to Jackson.
     */
    CountryListReference(ApiClient client) {
    }
}
