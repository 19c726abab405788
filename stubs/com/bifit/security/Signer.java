/*
 * Stand-in for the bank's crypto library (not available here): signs bytes with a private key,
 * Ed25519 from the JDK.
 */
package com.bifit.security;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;

public final class Signer {

    private final PrivateKey privateKey;

    Signer(PrivateKey privateKey) {
        this.privateKey = privateKey;
    }

    /** Signature over the data. */
    public byte[] a(byte[] data) throws k {
        try {
            Signature signature = Signature.getInstance("Ed25519");
            signature.initSign(privateKey);
            signature.update(data);
            return signature.sign();
        } catch (GeneralSecurityException e) {
            throw new k("Помилка підпису", e);
        }
    }
}
