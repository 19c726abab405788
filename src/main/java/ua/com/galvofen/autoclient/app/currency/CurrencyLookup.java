/*
 * Finds a currency by its three-letter code; CurrencyProvider returns null for unknown codes.
 */
package ua.com.galvofen.autoclient.app.currency;

public interface CurrencyLookup {

    Currency findByThreeLetterCode(String threeLetterCode);

}
