/*
 * Stand-in for the bank's crypto library (not available here): the checked exception of a failed
 * signing.
 */
package com.bifit.security;

public class k extends Exception {
    public k(String message, Throwable cause) {
        super(message, cause);
    }
}
