/*
 * Runs import.bsh for vesna's ua_currency_payment type, reading IN/currency_payment with signing
 * on, then checks the report and the documents the bank server received. The first test imports
 * the shipped example file: three payments are saved, signed and completed with bank, client and
 * reference data, and the fourth is refused for an unknown SWIFT code. The second test builds
 * eight records from the shared PAYMENT block and checks that seven of them fail one rule each,
 * while the last is saved with its values normalised.
 */
package ua.com.galvofen.autoclient.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UaCurrencyPaymentImportTest {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    /**
     * The quoted type title used in report lines, followed by " № " and the number.
     */
    private static final String TYPE = "\"Платіжне доручення в іноземній валюті\"";
    private static final String USD_ACCOUNT = "UA193003350000000026002000222";
    /** A payment of vesna from its USD account to a German bank; each record adds its own fields. */
    private static final String PAYMENT = "AMOUNT=10\nCLN_EMPLOYEE_FIO=Koval O.\nCLN_EMPLOYEE_PHONE=+380441234567\n"
            + "RCPT_CITY=BERLIN\nRCPT_BNK_NAME=COMMERZBANK AG\nRCPT_BNK_BIC_TYPE=SWIFT\nRCPT_BNK_BIC=COBADEFFXXX\n"
            + "PAYMENT_DETAILS=Invoice 5\nPAYMENT_SPEED=Regular\nMONEY_SOURCE=1\nOPCODE=2010\nEXPENSE_TYPE=BEN\n";
    /** The import element of vesna's client.xml. */
    private static final String IMPORT = "<import enable_sign=\"true\"><ua_currency_payment>"
            + "<input_directories><dir>IN/currency_payment</dir></input_directories></ua_currency_payment></import>";

    @TempDir
    Path dir;

    /**
     * The rest is appended after PAYMENT, so a key given there can repeat one of PAYMENT's; the
     * second test expects the later value, as with R8's AMOUNT and PAYMENT_SPEED, to be the one
     * saved.
     */
    private static String record(String number, String rest) {
        return "NUM_DOC=" + number + "\n" + PAYMENT + rest;
    }

    @Test
    void importsAndSignsTheExamplePaymentsAndReportsTheFaultyOne() throws Exception {
        TestRoot root = TestRoot.vesna(dir, IMPORT);
        root.copyExample("IN/currency_payment/payments.txt");

        TestRoot.Import run = root.runImport("ua_currency_payment", "");
        String out = run.out();

        List<JsonNode> saved = run.documents();
        // Three of the four example payments reach the server.
        assertEquals(3, saved.size(), out);
        String today = LocalDate.now().format(DATE);
        JsonNode first = saved.get(0).path("content");
        assertTrue(out.contains("Збережено документ " + TYPE + " № " + first.path("NUM_DOC").asText() + " за " + today
                + ", 1500.00 дол. США\n"), out);
        // 840 is the ISO 4217 numeric code of the US dollar.
        assertEquals("840", first.path("AMOUNT_CURRENCY_CODE").asText());
        assertEquals("JSC OSCHADBANK", first.path("CLN_BNK_NAME").asText());
        assertEquals("VESNA LLC", first.path("CLN_NAME").asText());
        // The EXPENSE_TYPE code is stored as its full text, with the code OUR in parentheses.
        assertEquals("Усі комісії за рахунок платника (OUR)", first.path("EXPENSE_TYPE").asText());
        assertEquals("АТ \"ОЩАДБАНК\"", first.path("COMMISSION_BNK_NAME").asText());
        // PAYMENT_SPEED is saved as a lowercase code such as normal or urgent.
        assertEquals("normal", first.path("PAYMENT_SPEED").asText());
        assertEquals("GERMANY", first.path("RCPT_BNK_COUNTRY").asText());
        assertEquals("KAISERSTRASSE 16, FRANKFURT AM MAIN, GERMANY", first.path("RCPT_ADDR").asText());
        JsonNode second = saved.get(1).path("content");
        assertEquals(USD_ACCOUNT, second.path("CLN_ACCOUNT").asText());
        assertEquals("2", second.path("PURPOSE_CODE_ID").asText());
        assertEquals("840", second.path("INTERMED_BNK_COUNTRY_CODE").asText());
        assertEquals("616", saved.get(2).path("content").path("RCPT_BNK_COUNTRY_CODE").asText());
        assertTrue(out.contains("Збережено документ " + TYPE + " № CP-3 за " + today + ", 980.00 дол. США\n"), out);
        // The fourth example payment is refused because its SWIFT code is not in the bank
        // directory.
        assertTrue(out.contains("Помилка при збереженні документа " + TYPE + " № CP-4 за " + today + ", 120.50 дол. США: \n"
                + "Банк з кодом SWIFT \"ZZZZDEFF\" не знайдено в довіднику банків (RCPT_BNK_BIC)\n"), out);
        for (JsonNode document : saved) {
            assertEquals(2, document.path("status").asInt());
            // Each saved payment has status 2 and is signed with key 10001.
            assertTrue(document.path("signatures").has("10001"), document.toString());
        }
    }

    @Test
    void importerRulesRefuseFaultyPaymentsOneByOne() throws Exception {
        TestRoot root = TestRoot.vesna(dir, IMPORT);
        LocalDate today = LocalDate.now();
        // A recipient block with country code 276 and a German account number, shared by all
        // records.
        String german = "RCPT_NAME=ALPHA GMBH\nRCPT_COUNTRY_CODE=276\nRCPT_ACCOUNT=DE89370400440532013000\n";
        // Records R1 to R7 each break one rule: a USD expense account with OUR, a closed EUR
        // account, both an account and an IBAN, a Cyrillic letter in the name, money source 9, an
        // unknown purpose code with country 784, and a value date three days ahead. R8 stays
        // within the rules.
        TestRoot.writeInput(root.root.resolve("clients/vesna/IN/currency_payment/faulty.txt"), "ua_currency_payment",
                record("R1", "AMOUNT_CURRENCY=USD\nCLN_ACCOUNT=" + USD_ACCOUNT + "\n" + german
                        + "EXPENSE_TYPE=OUR\nEXPENSE_ACCOUNT=" + USD_ACCOUNT),
                record("R2", "AMOUNT_CURRENCY=EUR\nCLN_ACCOUNT=UA673003350000000026009000333\n" + german),
                record("R3", "AMOUNT_CURRENCY=USD\nCLN_ACCOUNT=" + USD_ACCOUNT + "\n" + german + "RCPT_BNK_IBAN=DE12"),
                record("R4", "AMOUNT_CURRENCY=USD\nCLN_ACCOUNT=" + USD_ACCOUNT + "\n" + german.replace("ALPHA", "АЛЬФА")),
                record("R5", "AMOUNT_CURRENCY=USD\nCLN_ACCOUNT=" + USD_ACCOUNT + "\n" + german + "MONEY_SOURCE=9"),
                record("R6", "AMOUNT_CURRENCY=USD\nCLN_ACCOUNT=" + USD_ACCOUNT + "\n" + german.replace("=276", "=784")
                        + "PURPOSE_CODE=XYZ"),
                record("R7", "AMOUNT_CURRENCY=USD\nCLN_ACCOUNT=" + USD_ACCOUNT + "\n" + german
                        + "CURRENCY_DATE=" + today.plusDays(3).format(DATE)),
                record("R8", "AMOUNT_CURRENCY=USD\nCLN_ACCOUNT=26002000222\n" + german + "AMOUNT=10.1234565\n"
                        + "CURRENCY_DATE=" + today.plusDays(2).format(DATE) + "\nINTERMED_BNK_COUNTRY=germany\nPAYMENT_SPEED=Срочный"));

        TestRoot.Import run = root.runImport("ua_currency_payment", "");
        String out = run.out();

        assertTrue(out.contains("№ R1 за " + today.format(DATE) + ", 10.00 дол. США: \n"
                + "Рахунок в іноземній валюті не дозволено, вкажіть рахунок у гривні (EXPENSE_ACCOUNT)\n"), out);
        assertTrue(out.contains("№ R2 за " + today.format(DATE) + ", 10.00 євро: \nРахунок закрито або заблоковано (CLN_ACCOUNT)\n"), out);
        assertTrue(out.contains("Має бути заповнене лише одне з полів: \"Рахунок отримувача\" або \"IBAN рахунку отримувача\" (RCPT_ACCOUNT)"), out);
        // The message quotes the first disallowed character, the Cyrillic А of АЛЬФА.
        assertTrue(out.contains("Поле \"Найменування отримувача\" містить недопустимий символ \"А\" (RCPT_NAME)"), out);
        assertTrue(out.contains("Помилка заповнення поля \"Джерело коштів\" (MONEY_SOURCE)"), out);
        assertTrue(out.contains("Код призначення платежу не знайдено в довіднику (PURPOSE_CODE)"), out);
        // The limit is two days after the document date, which R8 meets and R7 exceeds.
        assertTrue(out.contains("Дата валютування може перевищувати дату документа не більше ніж на 2 дн. (CURRENCY_DATE)"), out);
        List<JsonNode> saved = run.documents();
        // Only R8 reaches the server.
        assertEquals(1, saved.size(), out);
        JsonNode content = saved.get(0).path("content");
        assertEquals("R8", content.path("NUM_DOC").asText());
        // The amount 10.1234565 is rounded to six decimals, giving 10.123457.
        assertEquals("10.123457", content.path("AMOUNT").asText());
        assertEquals(today.plusDays(2).format(DATE), content.path("CURRENCY_DATE").asText());
        // The lowercase country name is upper-cased and its code, 276, is looked up.
        assertEquals("GERMANY", content.path("INTERMED_BNK_COUNTRY").asText());
        assertEquals("276", content.path("INTERMED_BNK_COUNTRY_CODE").asText());
        // The input value Срочный becomes the code urgent.
        assertEquals("urgent", content.path("PAYMENT_SPEED").asText());
    }
}
