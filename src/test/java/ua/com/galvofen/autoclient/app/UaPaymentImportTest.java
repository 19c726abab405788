/*
 * Checks the hryvnia payment import at two levels: whole imports run for the client vesna, and the
 * IBank2BeanReader used directly on text. The import tests fill the client's IN directory, run
 * ua_payment, and then read the log and the saved documents. Because no import element enables
 * signing here, a saved payment keeps status 1, which is STATUS_NEW in Bank. The reader test feeds
 * records with faults to one reader in turn. It checks the reported line and column of each fault,
 * that reading continues with the next record, and that null marks the end. It ends with
 * file-level checks of the header done by the import script.
 */
package ua.com.galvofen.autoclient.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ua.com.galvofen.autoclient.app.ua_payment.UaPayment;
import ua.com.galvofen.autoclient.format.BeanReadingException;
import ua.com.galvofen.autoclient.format.ibank2.IBank2BeanReader;
import ua.com.galvofen.autoclient.format.ibank2.IBank2Field;

class UaPaymentImportTest {

    /**
     * Template for a payer block: the first slot is the amount and the second the payer's account.
     */
    private static final String PAYER = "AMOUNT=%s\nCLN_NAME=x\nCLN_OKPO=32855961\nCLN_ACCOUNT=%s\n";
    /**
     * An account that the checks below treat as one of vesna's current accounts.
     */
    private static final String OWN_ACCOUNT = "UA533003350000000026005000111";

    @TempDir
    Path dir;

    /** A record type with an int field, which has no value for an empty one. */
    public static class Counter {
        private int count;

        /**
         * Order 0 makes count the record's only field, read from a COUNT= line.
         */
        @IBank2Field(order = 0)
        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    @Test
    void importsEachPaymentOfTheInputFileAndReportsTheFaultyOne() throws Exception {
        TestRoot root = TestRoot.vesna(dir, "");
        root.copyExample("IN/payments.txt");

        TestRoot.Import run = root.runImport("ua_payment", "");
        String out = run.out();

        List<JsonNode> saved = run.documents();
        // Three of the example's payments save and one is refused.
        assertEquals(3, saved.size(), out);
        JsonNode first = saved.get(0).path("content");
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        assertTrue(out.contains("Збережено документ \"Платіжне доручення в національній валюті\" № "
                + first.path("NUM_DOC").asText() + " за " + today + ", 1500.50 грн.\n"), out);
        // The saved document gets today's date, while the refused record 78 further down is logged
        // with its own date from the file.
        assertEquals(today, first.path("DATE_DOC").asText());
        assertEquals("1500.50", first.path("AMOUNT").asText());
        assertEquals("ТОВ \"ВЕСНА\"", first.path("CLN_NAME").asText());
        assertEquals("АТ \"ОЩАДБАНК\"", first.path("CLN_BANK_NAME").asText());
        assertEquals("334851", first.path("RCPT_BANK_MFO").asText());
        assertEquals("АТ \"ПУМБ\"", first.path("RCPT_BANK_NAME").asText());
        // Status 1 is STATUS_NEW in Bank: the import runs without enable_sign, so nothing is
        // signed.
        assertEquals(1, saved.get(0).path("status").asInt());
        assertEquals("101 Єдиний податок за грудень 2026 р.", saved.get(1).path("content").path("PAYMENT_DETAILS").asText());
        assertTrue(out.contains("Помилка при збереженні документа \"Платіжне доручення в національній валюті\" № 78 за "
                + "16.12.2026, 300.00 грн.: \nРахунок UA963003350000000026003000555 не належить до поточних рахунків клієнта "
                + "(CLN_ACCOUNT)\n"), out);
    }

    @Test
    void importerRulesRefuseFaultyPaymentsOneByOne() throws Exception {
        TestRoot root = TestRoot.vesna(dir, "");
        String recipient = "RCPT_NAME=ТОВ \"СЕРВІС-ПЛЮС\"\nPAYMENT_DETAILS=Оплата\n";
        // Each payment breaks one rule: a bad check digit in the tax code, an unknown bank code
        // inside the IBAN, an account the client does not hold, a zero amount, and an IBAN
        // containing a space. The amount 10.129 is not an error and saves as 10.12.
        TestRoot.writeInput(root.root.resolve("clients/vesna/IN/faulty.txt"), "ua_payment",
                String.format(PAYER, "10", OWN_ACCOUNT) + recipient + "RCPT_OKPO=38000008\nRCPT_ACCOUNT=UA083348510000000026007123456",
                String.format(PAYER, "10", OWN_ACCOUNT) + recipient + "RCPT_OKPO=38000007\nRCPT_ACCOUNT=UA363999990000000026004123451",
                String.format(PAYER, "10", "UA183003350000000026501000444") + recipient
                        + "RCPT_OKPO=38000007\nRCPT_ACCOUNT=UA083348510000000026007123456",
                String.format(PAYER, "0", OWN_ACCOUNT) + recipient + "RCPT_OKPO=38000007\nRCPT_ACCOUNT=UA083348510000000026007123456",
                String.format(PAYER, "10.129", OWN_ACCOUNT) + recipient + "RCPT_OKPO=38000007\nRCPT_ACCOUNT=UA083348510000000026007123456",
                String.format(PAYER, "10", OWN_ACCOUNT) + recipient + "RCPT_OKPO=38000007\nRCPT_ACCOUNT=UA08334851 000000026007123456");
        // An individual without a tax number, whose client record gives no passport type.
        root.addClient("fop", "30001", "pass3", TestRoot.keystore("pass3"));
        // The second client's payment has to save even though its client record gives no passport
        // type.
        TestRoot.writeInput(root.root.resolve("clients/fop/IN/p.txt"), "ua_payment", String.format(PAYER, "21",
                "UA133003350000000026007000777") + recipient + "RCPT_OKPO=38000007\nRCPT_ACCOUNT=UA083348510000000026007123456");

        TestRoot.Import run = root.runImport("ua_payment", "");
        String out = run.out();

        assertTrue(out.contains("Не пройдено перевірку контрольного розряду: Код отримувача"), out);
        assertTrue(out.contains("38000008 (RCPT_OKPO)"), out);
        assertTrue(out.contains("Банк з кодом 399999 не знайдено в довіднику банків України (RCPT_ACCOUNT)"), out);
        assertTrue(out.contains("Рахунок UA183003350000000026501000444 не належить до поточних рахунків клієнта (CLN_ACCOUNT)"), out);
        assertTrue(out.contains("Сума документа має бути більшою за нуль"), out);
        assertTrue(out.contains("Неправильні контрольні цифри IBAN (RCPT_ACCOUNT)"), out);
        // Keyed by payer tax code; toMap throws on a duplicate key, so the two saved payments must
        // have different codes.
        Map<String, JsonNode> saved = run.documents().stream().map(document -> document.path("content"))
                .collect(Collectors.toMap(content -> content.path("CLN_OKPO").asText(), content -> content));
        assertEquals(2, saved.size(), out);
        // The third decimal of 10.129 is dropped, not rounded up to 10.13.
        assertEquals("10.12", saved.get("32855961").path("AMOUNT").asText());
        // The individual is saved with the zero tax code and the name from the client record, not
        // the x of the input.
        assertEquals("ФОП ГОНЧАР ІВАН ПЕТРОВИЧ", saved.get("0000000000").path("CLN_NAME").asText());
        assertTrue(saved.get("0000000000").path("CLN_PASSP_TYPE").isNull(), saved.get("0000000000").toString());
    }

    @Test
    void readerReportsFaultyRecordsWithTheirLinesAndReadsOn() throws Exception {
        IBank2BeanReader<UaPayment> reader = new IBank2BeanReader<>(UaPayment.class).setLineNumber(2);
        StringReader input = new StringReader("AMOUNT=1\nFOO=bar\nNUM_DOC=1\n\nAMOUNT=abc\n\nAMOUNT=5\n\n");

        BeanReadingException first = org.junit.jupiter.api.Assertions.assertThrows(BeanReadingException.class,
                () -> reader.read(input));
        assertEquals("Невідоме поле: FOO. (Рядок 4, стовпець 1)", first.getMessage());
        BeanReadingException second = org.junit.jupiter.api.Assertions.assertThrows(BeanReadingException.class,
                () -> reader.read(input));
        // AMOUNT=abc is on the text's fifth line, reported as 7; column 8 is the first character
        // after the 7 characters of "AMOUNT=".
        assertTrue(second.getMessage().endsWith("(Рядок 7, стовпець 8)"), second.getMessage());
        // After the two faulty records, the same reader goes on to the next one.
        assertEquals("5", reader.read(input).getAmount().toPlainString());
        // Once the input is used up, read returns null.
        assertEquals(null, reader.read(input));

        // Empty lines between records and at the end are skipped.
        StringReader spaced = new StringReader("\nAMOUNT=abc\n\n\nAMOUNT=6\n\n\n");
        BeanReadingException third = org.junit.jupiter.api.Assertions.assertThrows(BeanReadingException.class,
                () -> reader.setLineNumber(2).read(spaced));
        assertTrue(third.getMessage().endsWith("(Рядок 4, стовпець 8)"), third.getMessage());
        assertEquals("6", reader.read(spaced).getAmount().toPlainString());
        assertEquals(null, reader.read(spaced));

        // An empty value that a field can't take, on the last line of its record, loses no next record.
        IBank2BeanReader<Counter> counters = new IBank2BeanReader<>(Counter.class);
        StringReader counted = new StringReader("COUNT=\n\nCOUNT=5\n\n");
        // The empty COUNT is refused, and the next record is still read intact.
        org.junit.jupiter.api.Assertions.assertThrows(BeanReadingException.class, () -> counters.read(counted));
        assertEquals(5, counters.read(counted).getCount());

        TestRoot root = TestRoot.vesna(dir, "");
        Path in = root.root.resolve("clients/vesna/IN");
        // The header lines use CRLF endings; a.txt declares another document type.
        Files.writeString(in.resolve("a.txt"), "Content-Type=doc/ua_currency_payment\r\n\r\nAMOUNT=1\r\n");
        // b.txt has no empty second line after its header.
        Files.writeString(in.resolve("b.txt"), "Content-Type=doc/ua_payment\r\nAMOUNT=1\r\n");
        // Runs the import script for the whole client directory; a file with a wrong header is
        // reported and skipped.
        String out = root.run("", "import.bsh");
        assertTrue(out.contains("a.txt містить документи типу \"ua_currency_payment\", а не \"ua_payment\": файл пропущено"), out);
        assertTrue(out.contains("b.txt: Другий рядок файлу у форматі iBank 2 має бути порожнім"), out);
    }
}
