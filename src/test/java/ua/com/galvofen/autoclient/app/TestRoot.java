package ua.com.galvofen.autoclient.app;

import bankserver.BankServer;

import com.bifit.security.file.KeyFileWriter;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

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

    /** A root with import.bsh and client vesna (key id 10001, password pass1), whose client.xml adds the element. */
    static TestRoot vesna(Path dir, String importElement) throws Exception {
        TestRoot root = new TestRoot(dir, false);
        root.useScript("import.bsh");
        root.addClient("vesna", "10001", "pass1", keystore("pass1") + importElement);
        return root;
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

    /** Copies the example input dist/clients/vesna/path to clients/vesna/path of this root. */
    void copyExample(String path) throws IOException {
        Path target = root.resolve("clients/vesna").resolve(path);
        Files.createDirectories(target.getParent());
        Files.copy(Paths.get("dist/clients/vesna", path), target);
    }

    /** Writes an input file in cp1251: the header of the type, then each record of key=value lines. */
    static void writeInput(Path file, String type, String... records) throws IOException {
        StringBuilder text = new StringBuilder("Content-Type=doc/" + type + "\r\n\r\n");
        for (String record : records) {
            text.append(record.replace("\n", "\r\n")).append("\r\n\r\n");
        }
        Files.createDirectories(file.getParent());
        Files.write(file, text.toString().getBytes("cp1251"));
    }

    static String keystore(String password) {
        return "<keystore file=\"keys.dat\" alias=\"director\" password=\"" + password + "\"/>";
    }

    /** Runs ClientEmulator.main on this root with the input, and returns what it printed. */
    String run(String input, String... args) {
        return run(root, input, args);
    }

    /** Runs ClientEmulator.main with ibank.root set to the folder, and returns what it printed. */
    static String run(Path root, String input, String... args) {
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

    /** What a run printed, and the documents the server received during it. */
    record Import(String out, List<JsonNode> documents) {
    }

    /** Runs import.bsh with the input, and returns its output and the documents of the type it sent. */
    Import runImport(String type, String input) throws Exception {
        int before = server().getBank().documents(type).size();
        String out = run(input, "import.bsh");
        List<JsonNode> all = server().getBank().documents(type);
        return new Import(out, all.subList(before, all.size()));
    }
}
