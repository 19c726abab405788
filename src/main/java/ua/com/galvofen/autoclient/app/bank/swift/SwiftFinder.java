/*
 * Contract for looking up one SWIFT entry by its BIC.
 */
package ua.com.galvofen.autoclient.app.bank.swift;

public interface SwiftFinder {
    Swift find(String code);
}
