/*
 * Collects bank and client name, city and address for a payment. loadBankDetails reads them from
 * branch properties, and loadClientDetails reads them from client-specific properties. Each method
 * returns whether the values it checks were found. The getters return whatever the last load
 * stored, or null before any load.
 */
package ua.com.galvofen.autoclient.app.ua_currency_payment;

import ua.com.galvofen.autoclient.app.branch_prop.BranchPropertyFinder;
import ua.com.galvofen.autoclient.app.client.Client;

public final class RussianPaymentDetails {

    private String bankAddress;
    private String bankCity;
    private String bankName;
    private String clientAddress;
    private String clientCity;
    private String clientName;

    /**
     * Keys pass through prefixKey, so "ru_bank_city" becomes
     * "documents.ua_currency_payment.ru_bank_city". The method returns true only when all three
     * values are non-null.
     */
    public final boolean loadBankDetails(BranchPropertyFinder branchPropertyFinder, String branch) {
        bankAddress = branchPropertyFinder.getProperty(branch, prefixKey("ru_bank_adress"));
        bankCity = branchPropertyFinder.getProperty(branch, prefixKey("ru_bank_city"));
        bankName = branchPropertyFinder.getProperty(branch, prefixKey("ru_bank_name"));
        return bankAddress != null && bankCity != null && bankName != null;
    }

    public final boolean loadClientDetails(Client client) {
        clientAddress = client.getSpecificProperty("ru_client_adress");
        clientCity = client.getSpecificProperty("ru_client_city");
        clientName = client.getSpecificProperty("ru_client_name");
        // City is not part of this check, so the method can return true while clientCity is null.
        return clientAddress != null && clientName != null;
    }

    private static String prefixKey(String key) {
        return "documents.ua_currency_payment." + key;
    }

    public final String getBankAddress() {
        return bankAddress;
    }

    public final String getBankCity() {
        return bankCity;
    }

    public final String getBankName() {
        return bankName;
    }

    public final String getClientAddress() {
        return clientAddress;
    }

    public final String getClientCity() {
        return clientCity;
    }

    public final String getClientName() {
        return clientName;
    }
}
