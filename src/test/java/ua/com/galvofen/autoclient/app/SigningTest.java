/*
 * Checks how import signs documents. importTwo builds a fresh root for vesna, writes two
 * national-currency payments of 11 and 12 where only the second has INSTANT_FLAG=1, runs
 * import.bsh, and returns the two documents the server received. The tests vary where enable_sign
 * and confirm_sign are set (emulator.xml, the client's import element, the per-type element) and
 * which keys client.xml lists. They then read the status, the signatures and the printed messages.
 */
package ua.com.galvofen.autoclient.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bifit.security.file.KeyFileWriter;
import com.fasterxml.jackson.databind.JsonNode;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SigningTest {

    private static final String PAYMENT = "AMOUNT=%s\nCLN_NAME=x\nCLN_OKPO=32855961\nCLN_ACCOUNT=UA533003350000000026005000111\n"
            + "RCPT_NAME=ФОП КОВАЛЬ\nRCPT_OKPO=23456783\nRCPT_ACCOUNT=UA823220010000000026004300012\nPAYMENT_DETAILS=Оплата\n"
            + "INSTANT_FLAG=%s";

    @TempDir
    Path dir;

    /** Imports a normal and an instant payment for vesna (clientXml after her key) and returns the documents the server got. */
    private List<JsonNode> importTwo(String emulatorImport, String clientXml, String input, StringBuilder out)
            throws Exception {
        TestRoot root = TestRoot.vesna(dir, clientXml);
        // Replaces the emulator.xml written by the constructor, so the import element under test
        // is the only emulator-level import setting.
        root.configure(emulatorImport, "<export package_size=\"2\"/>");
        Path client = root.root.resolve("clients/vesna");
        // Adds a key with alias accountant and id 10002 to vesna's keys.dat, for the test whose
        // client.xml names a second keystore.
        KeyFileWriter.main(client.resolve("KEYS/keys.dat").toString(), "accountant", "10002", "pass2");
        TestRoot.writeInput(client.resolve("IN/payments.txt"), "ua_payment",
                String.format(PAYMENT, "11", "0"), String.format(PAYMENT, "12", "1"));
        TestRoot.Import run = root.runImport("ua_payment", input);
        out.append(run.out());
        // Both documents must reach the server whether or not they get signed.
        assertEquals(2, run.documents().size(), out.toString());
        return run.documents();
    }

    @Test
    void signsEachImportedDocumentWithEveryKeyAndSendsTheInstantOne() throws Exception {
        StringBuilder out = new StringBuilder();
        List<JsonNode> saved = importTwo("<import/>",
                "<keystore file=\"keys.dat\" alias=\"accountant\" password=\"pass2\"/><import enable_sign=\"true\"/>", "", out);

        for (JsonNode document : saved) {
            assertEquals(2, document.path("status").asInt());
            // Each document carries a signature from both key ids, 10001 and 10002.
            assertTrue(document.path("signatures").has("10001") && document.path("signatures").has("10002"), out.toString());
        }
        long instantId = saved.get(1).path("id").asLong();
        assertTrue(out.toString().contains("Відповідь на запит миттєвого проведення документа з ідентифікатором " + instantId
                + ": Документ № " + saved.get(1).path("content").path("NUM_DOC").asText() + " прийнято до миттєвого проведення"), out.toString());
        // Splitting on the message yields one more piece than it has occurrences, so exactly one
        // instant request is sent.
        assertEquals(1, out.toString().split("Відправлення запиту на миттєве проведення").length - 1, out.toString());
    }

    @Test
    void theNarrowestSigningSettingWinsAndConfirmationCanRefuse() throws Exception {
        StringBuilder out = new StringBuilder();
        // Signing is on at the emulator and client levels but off for ua_payment, and the per-type
        // setting prevails.
        List<JsonNode> saved = importTwo("<import enable_sign=\"true\"/>",
                "<import enable_sign=\"true\"><ua_payment enable_sign=\"false\"/></import>", "", out);
        assertTrue(saved.stream().allMatch(d -> d.path("signatures").isEmpty()), out.toString());

        // A new subfolder gives the second run its own root; the server is shared, but runImport
        // returns only the documents added during the run.
        dir = dir.resolve("confirm");
        out.setLength(0);
        // The input "n" answers no to the confirmation prompt.
        saved = importTwo("<import enable_sign=\"true\" confirm_sign=\"true\"/>", "", "n\n", out);
        assertTrue(out.toString().contains("Підписати імпортовані документи \"Платіжне доручення в національній валюті\" (2) (y/n)? "));
        assertTrue(saved.stream().allMatch(d -> d.path("signatures").isEmpty()), out.toString());
    }

    @Test
    void aRefusedSignatureIsPrintedAndTheNextDocumentIsStillSigned() throws Exception {
        StringBuilder out = new StringBuilder();
        // client.xml lists the director key a second time, so each document is signed once and the
        // repeat is refused.
        List<JsonNode> saved = importTwo("<import enable_sign=\"true\"/>", TestRoot.keystore("pass1"), "", out);

        for (JsonNode document : saved) {
            assertTrue(out.toString().contains("Документ з ідентифікатором " + document.path("id").asLong()
                    + " вже підписано цим ключем\n"), out.toString());
            assertEquals(1, document.path("signatures").size());
            assertEquals(2, document.path("status").asInt());
        }
        // After a refused signature, no instant request is sent, even for the instant payment.
        assertFalse(out.toString().contains("Відправлення запиту на миттєве проведення"), out.toString());
    }
}
