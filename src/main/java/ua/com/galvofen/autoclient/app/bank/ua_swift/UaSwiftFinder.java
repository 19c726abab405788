/*
 * Contract for finding one ua_swift entry by its code.
 */
package ua.com.galvofen.autoclient.app.bank.ua_swift;

public interface UaSwiftFinder {
    UaSwift find(String code);
}
