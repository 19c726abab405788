/*
 * Stand-in for the bank's crypto library (not available here): a signing key loaded from a key
 * file of this stand-in's own format (see file/b.java). Ed25519 from the JDK does the signing.
 */
package com.bifit.security;

import java.security.PrivateKey;

public final class j {

    private final String alias;
    private final String keyId;
    private final byte[] publicKey;
    private final PrivateKey privateKey;

    public j(String alias, String keyId, byte[] publicKey, PrivateKey privateKey) {
        this.alias = alias;
        this.keyId = keyId;
        this.publicKey = publicKey.clone();
        this.privateKey = privateKey;
    }

    /** Key id, as the bank knows the key. */
    public String a() {
        return keyId;
    }

    /** Alias of the key in its file. */
    public String b() {
        return alias;
    }

    /** Public key, X.509 SubjectPublicKeyInfo. */
    public byte[] c() {
        return publicKey.clone();
    }

    /** Signer working with the private key. */
    public Signer d() {
        return new Signer(privateKey);
    }
}
