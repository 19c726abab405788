package ua.com.galvofen.autoclient.app;

import bankserver.BankServer;

import com.bifit.security.file.KeyFileWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * A root folder for ClientEmulator in a temporary directory, pointing at the bank server
 * stand-in, which runs in this JVM on a free port with the data file of stubs/.
 */
final class TestRoot {

    private static BankServer server;

    final Path root;

    private final boolean mapping;

    TestRoot(Path dir, boolean mapping) throws Exception {
        root = dir;
        this.mapping = mapping;
        Files.createDirectories(root.resolve("conf"));
        Files.createDirectories(root.resolve("src"));
        Files.createDirectories(root.resolve("clients"));
        configure("<import enable_sign=\"false\"/>", "<export package_size=\"2\"/>");
    }

    /** Writes conf/emulator.xml with these import and export elements. */
    void configure(String importElement, String exportElement) throws Exception {
        Files.writeString(root.resolve("conf/emulator.xml"), String.format(
                "<emulator><bank><transport host=\"localhost\" port=\"%d\" root=\"ibank2\" trust_all_ssl=\"true\"/>"
                        + "<client_root path=\"%s\" mapping=\"%s\"/></bank>%s%s</emulator>",
                server().getPort(), root.resolve("clients"), mapping, importElement, exportElement));
    }

    /** Copies the script from dist/src, as the program ships it. */
    void useScript(String name) throws IOException {
        Files.copy(Paths.get("dist/src", name), root.resolve("src").resolve(name));
    }

    static synchronized BankServer server() throws Exception {
        if (server == null) {
            server = BankServer.start(0, Paths.get("stubs/bankserver/bank-data.json"));
        }
        return server;
    }

    /** A client folder with a new key (alias "director") under the key id, and its client.xml. */
    Path addClient(String name, String keyId, String password, String clientXmlBody) throws IOException,
            java.security.GeneralSecurityException {
        Path dir = root.resolve("clients").resolve(name);
        Files.createDirectories(dir.resolve("KEYS"));
        Files.createDirectories(dir.resolve("IN"));
        Files.createDirectories(dir.resolve("OUT"));
        KeyFileWriter.main(dir.resolve("KEYS/keys.dat").toString(), "director", keyId, password);
        Files.writeString(dir.resolve("KEYS/client.xml"), "<client>" + clientXmlBody + "</client>");
        return dir;
    }

    /** Writes an input file in cp1251: the header of the type, then each record of key=value lines. */
    static void writeInput(Path file, String type, String... records) throws IOException {
        StringBuilder text = new StringBuilder("Content-Type=doc/" + type + "\r\n\r\n");
        for (String record : records) {
            text.append(record.replace("\n", "\r\n")).append("\r\n\r\n");
        }
        Files.write(file, text.toString().getBytes("cp1251"));
    }

    static String keystore(String password) {
        return "<keystore file=\"keys.dat\" alias=\"director\" password=\"" + password + "\"/>";
    }

    /** Runs ClientEmulator.main on this root with the input, and returns what it printed. */
    String run(String input, String... args) {
        PrintStream out = System.out;
        InputStream in = System.in;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setProperty("ibank.root", root.toString());
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
        try {
            ClientEmulator.main(args);
        } finally {
            System.setOut(out);
            System.setIn(in);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }
}
