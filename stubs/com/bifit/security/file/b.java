/*
 * Stand-in for the bank's crypto library (not available here): a key file of this stand-in's own
 * format, a properties file with four entries per key:
 *   <alias>.keyId       the key id the bank knows
 *   <alias>.publicKey   Base64 of the X.509 SubjectPublicKeyInfo of the Ed25519 public key
 *   <alias>.salt        Base64 of 16 random bytes
 *   <alias>.privateKey  Base64 of the 32-byte Ed25519 private key XOR SHA-256(salt + password)
 * There is no integrity check: a wrong password yields a key whose signatures do not verify.
 */
package com.bifit.security.file;

import com.bifit.security.j;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Properties;

public final class b {

    /** DER prefix of a PKCS#8 Ed25519 private key; the 32 key bytes follow it. */
    static final byte[] PKCS8_PREFIX = {0x30, 0x2e, 0x02, 0x01, 0x00, 0x30, 0x05, 0x06, 0x03, 0x2b, 0x65, 0x70,
            0x04, 0x22, 0x04, 0x20};

    private final String fileName;
    private final Properties keys;
    private final KeyFactory keyFactory;

    b(String fileName, Properties keys, KeyFactory keyFactory) {
        this.fileName = fileName;
        this.keys = keys;
        this.keyFactory = keyFactory;
    }

    /** The key stored under the alias, unlocked with the password. */
    public j a(String alias, char[] password) {
        String keyId = keys.getProperty(alias + ".keyId");
        if (keyId == null) {
            throw new IllegalArgumentException(String.format("Ключ \"%s\" не знайдено у сховищі %s", alias, fileName));
        }
        Base64.Decoder decoder = Base64.getDecoder();
        byte[] publicKey = decoder.decode(keys.getProperty(alias + ".publicKey"));
        byte[] lockedKey = decoder.decode(keys.getProperty(alias + ".privateKey"));
        byte[] mask = mask(decoder.decode(keys.getProperty(alias + ".salt")), password);
        byte[] encoded = new byte[PKCS8_PREFIX.length + lockedKey.length];
        System.arraycopy(PKCS8_PREFIX, 0, encoded, 0, PKCS8_PREFIX.length);
        for (int i = 0; i < lockedKey.length; i++) {
            encoded[PKCS8_PREFIX.length + i] = (byte) (lockedKey[i] ^ mask[i]);
        }
        try {
            return new j(alias, keyId, publicKey, keyFactory.generatePrivate(new PKCS8EncodedKeySpec(encoded)));
        } catch (GeneralSecurityException ex) {
            throw new IllegalArgumentException(String.format("Пошкоджений ключ \"%s\" у сховищі %s", alias, fileName), ex);
        }
    }

    /** SHA-256 of the salt followed by the password in UTF-8: the 32 bytes that lock a key. */
    static byte[] mask(byte[] salt, char[] password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            ByteBuffer passwordBytes = StandardCharsets.UTF_8.encode(CharBuffer.wrap(password));
            digest.update(passwordBytes);
            return digest.digest();
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
