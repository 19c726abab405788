/*
 * Stand-in for the bank's crypto library (not available here): the choice of crypto provider.
 * Only "std", the JDK's own Ed25519, is known.
 */
package com.bifit.security.a;

import java.security.NoSuchAlgorithmException;
import java.security.Signature;

public final class d {

    private static d current;

    private final String name;

    private d(String name) {
        this.name = name;
    }

    /** Selects the provider by name; fails for an unknown name or when the JDK lacks Ed25519. */
    public static void a(String name) throws NoSuchAlgorithmException {
        if (!"std".equals(name)) {
            throw new NoSuchAlgorithmException("Невідомий криптопровайдер: " + name);
        }
        Signature.getInstance("Ed25519");
        current = new d(name);
    }

    /** The selected provider. */
    public static d a() {
        if (current == null) {
            throw new IllegalStateException("Криптопровайдер не вибрано");
        }
        return current;
    }

    /** Name of the provider. */
    public String b() {
        return name;
    }
}
