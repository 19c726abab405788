/*
 * Stand-in for the bank's crypto library (not available here): the command that makes a new key
 * and adds it to a key file of this stand-in's format (see b.java), creating the file if needed.
 *
 *   java -cp target/autoclient.jar com.bifit.security.file.KeyFileWriter <file> <alias> <keyId> <password>
 */
package com.bifit.security.file;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;

public final class KeyFileWriter {

    private KeyFileWriter() {
    }

    public static void main(String... args) throws IOException, GeneralSecurityException {
        if (args.length != 4) {
            System.err.println("Використання: KeyFileWriter <файл> <псевдонім> <ідентифікатор ключа> <пароль>");
            System.exit(2);
        }
        Path file = Paths.get(args[0]);
        String alias = args[1];
        Properties keys = new Properties();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                keys.load(reader);
            }
        }
        KeyPair keyPair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair();
        byte[] pkcs8 = keyPair.getPrivate().getEncoded();
        byte[] privateKey = Arrays.copyOfRange(pkcs8, b.PKCS8_PREFIX.length, pkcs8.length);
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        byte[] mask = b.mask(salt, args[3].toCharArray());
        for (int i = 0; i < privateKey.length; i++) {
            privateKey[i] ^= mask[i];
        }
        Base64.Encoder encoder = Base64.getEncoder();
        keys.setProperty(alias + ".keyId", args[2]);
        keys.setProperty(alias + ".publicKey", encoder.encodeToString(keyPair.getPublic().getEncoded()));
        keys.setProperty(alias + ".salt", encoder.encodeToString(salt));
        keys.setProperty(alias + ".privateKey", encoder.encodeToString(privateKey));
        try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
            keys.store(writer, "Key file of the crypto stand-in");
        }
        System.out.printf("Ключ \"%s\" (%s) записано у %s%n", alias, args[2], file);
    }
}
