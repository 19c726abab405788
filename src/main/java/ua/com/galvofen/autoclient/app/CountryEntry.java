package ua.com.galvofen.autoclient.app;

import ua.com.galvofen.autoclient.app.country.Country;

/**
 * Обертка над {@link Country} , позволяющая упорядочить страны по формату номера телефона.
 * <p>
 * <strong>Принцип такой:</strong></P>
 * <ol>
 * <li>если совпадает код страны, страна, имеющая {@code subCodes}, стоит ближе к началу последовательности</li>
 * </ol>
 * Иными словами - характер NATURAL (сначала более узкий).
 * <p>
 * Например, сначала мы ищем в Ленинградской области (+7 812), а если там уже не помещается, ищем в России (+7).
 */
/* package-private */ final class CountryEntry implements Comparable {
    private final Country country;
    private final String normalizedFormatter;

    /**
     * The country must have a formatter. Only its digits take part in ordering.
     */
    public CountryEntry(Country country) {
        this.country = country;
        normalizedFormatter = country.getPhoneFormatter().replaceAll("\\D", "");
    }

    public final Country getCountry() {
        return country;
    }

    @Override
    public final int compareTo(Object other) {
        // Formats are compared as digit strings, lexicographically, so "38..." sorts before
        // "7...".
        CountryEntry otherCountry = (CountryEntry)other;

        // сначала сравниваем по формату
        int result = normalizedFormatter.compareTo(otherCountry.normalizedFormatter);
        if (result != 0) {
            return result;
        }

        // если форматы совпадают, сравниваем по наличию/отсутствию subCode,
        // считая, что с кодом страна идет первой - формат более узкий.
        boolean haveSubCode = country.getPhoneSubCodes() != null;
        boolean otherHaveSubCode = otherCountry.country.getPhoneSubCodes() != null;
        
        // Two entries that both have sub-codes, or both lack them, count as equal. Their relative
        // order is then left to the stable stream sort.
        if (haveSubCode == otherHaveSubCode) { return 0; }
        
        return haveSubCode ? -1 : 1;
    }
}
