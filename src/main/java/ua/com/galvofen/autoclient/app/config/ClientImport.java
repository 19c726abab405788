/*
 * Import section of the client configuration: it adds one DocTypeImport per document kind to the
 * signing flags inherited from Import, and binds each to its own XML element. None of the five
 * fields is initialised, so any of them stays null when its element is absent, and callers must
 * check before use.
 */
package ua.com.galvofen.autoclient.app.config;

import javax.xml.bind.annotation.XmlElement;

public class ClientImport extends Import {

    /**
     * Each of these sections has its own enable_sign and confirm_sign attributes, inherited from
     * Import, alongside those on the enclosing import element.
     */
    private DocTypeImport uaPaymentConfig;
    private DocTypeImport uaCurrencyPaymentConfig;
    private DocTypeImport uaCurrencyPurchaseConfig;
    private DocTypeImport uaCurrencySaleConfig;
    private DocTypeImport uaCurrencyConvertConfig;

    @XmlElement(name = "ua_payment")
    public DocTypeImport getUaPaymentConfig() {
        return uaPaymentConfig;
    }

    public void setUaPaymentConfig(DocTypeImport uaPaymentConfig) {
        this.uaPaymentConfig = uaPaymentConfig;
    }

    @XmlElement(name = "ua_currency_payment")
    public DocTypeImport getUaCurrencyPaymentConfig() {
        return uaCurrencyPaymentConfig;
    }

    public void setUaCurrencyPaymentConfig(DocTypeImport uaCurrencyPaymentConfig) {
        this.uaCurrencyPaymentConfig = uaCurrencyPaymentConfig;
    }

    @XmlElement(name = "ua_currency_purchase")
    public DocTypeImport getUaCurrencyPurchaseConfig() {
        return uaCurrencyPurchaseConfig;
    }

    public void setUaCurrencyPurchaseConfig(DocTypeImport uaCurrencyPurchaseConfig) {
        this.uaCurrencyPurchaseConfig = uaCurrencyPurchaseConfig;
    }

    @XmlElement(name = "ua_currency_sale")
    public DocTypeImport getUaCurrencySaleConfig() {
        return uaCurrencySaleConfig;
    }

    public void setUaCurrencySaleConfig(DocTypeImport uaCurrencySaleConfig) {
        this.uaCurrencySaleConfig = uaCurrencySaleConfig;
    }

    @XmlElement(name = "ua_currency_convert")
    public DocTypeImport getUaCurrencyConvertConfig() {
        return uaCurrencyConvertConfig;
    }

    public void setUaCurrencyConvertConfig(DocTypeImport uaCurrencyConvertConfig) {
        this.uaCurrencyConvertConfig = uaCurrencyConvertConfig;
    }
}
