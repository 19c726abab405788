/*
 * Contract for resolving a payment kind reference entry from its code string.
 */
package ua.com.galvofen.autoclient.app.ua_payment;

public interface PaymentKindLookup {
    PaymentKind findByCode(String code);
}
