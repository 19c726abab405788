/*
 * Stand-in for the bank's crypto library (not available here): opens key files of this stand-in's
 * own format (see b.java).
 */
package com.bifit.security.file;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

public final class e {

    private static KeyFactory keyFactory;

    private e() {
    }

    /** Prepares the key-file support; fails when the JDK lacks Ed25519. */
    public static void a() throws NoSuchAlgorithmException {
        keyFactory = KeyFactory.getInstance("Ed25519");
    }

    /**
     * Opens a key file. The file as a whole has no password in this format, only each key in it,
     * so storagePassword is not used.
     */
    public static b a(String fileName, char[] storagePassword) throws IOException {
        if (keyFactory == null) {
            throw new IllegalStateException("Підтримку файлових сховищ ключів не ініціалізовано");
        }
        Properties keys = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get(fileName), StandardCharsets.UTF_8)) {
            keys.load(reader);
        }
        return new b(fileName, keys, keyFactory);
    }
}
