/*
 * Contract for looking up one ru_swift entry by its code string.
 */
package ua.com.galvofen.autoclient.app.bank.ru_swift;

public interface RuSwiftFinder {
    RuSwift find(String code);
}
