/*
 * Runs the currency purchase import end to end in a temporary root set up for the client vesna,
 * then checks the printed log and the saved documents. Each test builds the root with
 * TestRoot.vesna and the import element, places an input file in the configured input directory,
 * and calls runImport for the type. It then reads run.out() for the messages and run.documents()
 * for what was saved, each entry carrying content, status and signatures. The first test uses a
 * shipped example file and checks the filled-in and derived fields and the signatures. The second
 * writes one faulty record per rule and checks that each refusal names its field, while two
 * records still save.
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

class UaCurrencyPurchaseImportTest {

    /**
     * Import type given both to runImport and to writeInput as the Content-Type of the input.
     */
    private static final String TYPE = "ua_currency_purchase";
    /**
     * Document name exactly as the log quotes it, inner quotes included.
     */
    private static final String NAME = "\"Заява на купівлю іноземної валюти\"";
    /**
     * Both the log and the saved content write dates in this form, for example 05.03.2026 style
     * day.month.year.
     */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    /** The bank's account for hryvnia that branch 300335 gives in bank-data.json. */
    private static final String WRITE_OFF_ACCOUNT = "UA473003350000000029007100555";
    /** A good application: charge, the bank's rate, 100 USD. */
    private static final String GOOD = "CLN_EMPLOYEE_FIO=Коваленко О. П.\nCLN_EMPLOYEE_PHONE=+380441234568\n"
            + "PURCHASE_REASON=Контракт № 7\nBNK_MFO=300335\nPURCHASE_BNK_MFO=300335\nAMOUNT_KIND=у сумі\n"
            + "PURCHASE_SUM=100\nPURCHASE_CURRENCY=USD\nPURCHASE_ACCOUNT=UA193003350000000026002000222\n"
            + "TRANSFER_KIND=Доручаємо уповноваженому банку списати\nCURRENT_ACCOUNT=UA533003350000000026005000111\n"
            + "RETURN_ACCOUNT=UA533003350000000026005000111\n";
    /** The import element of vesna's client.xml. */
    private static final String IMPORT = "<import enable_sign=\"true\"><ua_currency_purchase><input_directories>"
            + "<dir>IN/currency_purchase</dir></input_directories></ua_currency_purchase></import>";

    /**
     * JUnit creates a fresh directory for each test, so every test starts with an empty root and
     * no saved documents.
     */
    @TempDir
    Path dir;

    @Test
    void importsAndSignsEachApplicationOfTheInputFileAndReportsTheFaultyOne() throws Exception {
        TestRoot root = TestRoot.vesna(dir, IMPORT);
        root.copyExample("IN/currency_purchase/purchases.txt");

        TestRoot.Import run = root.runImport(TYPE, "");
        String out = run.out();

        List<JsonNode> saved = run.documents();
        // Passing the log as the assertion message shows the whole import output when the count is
        // wrong; only two of the example's records are expected to save.
        assertEquals(2, saved.size(), out);
        LocalDate today = LocalDate.now();
        JsonNode first = saved.get(0).path("content");
        JsonNode second = saved.get(1).path("content");
        // The first saved record is matched by its fixed number 15, and the third by the number
        // its saved content carries, so this check does not depend on how that number was
        // assigned.
        assertTrue(out.contains("Збережено документ " + NAME + " № 15 за " + today.format(DATE) + ", 1000.00 дол. США\n"), out);
        // A refusal prints the document header, a colon and a newline, then the rule's text with
        // the field code in parentheses.
        assertTrue(out.contains("Помилка при збереженні документа " + NAME + " № 16 за " + today.format(DATE)
                + ", 300.00 дол. США: \nРахунок в іноземній валюті заборонено, потрібен рахунок у гривні (RETURN_ACCOUNT)\n"), out);
        assertTrue(out.contains("Збережено документ " + NAME + " № " + second.path("NUM_DOC").asText() + " за "
                + today.format(DATE) + ", 2500.00 дол. США\n"), out);
        assertEquals(today.format(DATE), first.path("DATE_DOC").asText());
        // Client name and address are expected to come from the client's own data, since the input
        // records carry no such lines.
        assertEquals("ТОВ \"ВЕСНА\"", first.path("CLN_NAME").asText());
        assertEquals("01001, м. Київ, вул. Хрещатик, 22, оф. 5", first.path("CLN_ADDR").asText());
        // The transfer kind is stored as a code rather than the input wording; the second document
        // shows the other code, undertake.
        assertEquals("charge", first.path("TRANSFER_KIND").asText());
        assertEquals(WRITE_OFF_ACCOUNT, first.path("SALE_ACCOUNT").asText());
        // 41250.00 hryvnia against 1000.00 USD works out at 41.25 hryvnia per dollar.
        assertEquals("41250.00", first.path("SALE_SUM").asText());
        assertEquals("by_rate", first.path("PURCHASE_RATE_KIND").asText());
        assertEquals("amount", first.path("AMOUNT_KIND").asText());
        // The commission keeps three decimals.
        assertEquals("0.500", first.path("COMMISSION").asText());
        assertEquals("UA533003350000000026005000111", first.path("CURRENT_ACCOUNT").asText());
        assertEquals("АТ \"ОЩАДБАНК\"", first.path("BNK_NAME").asText());
        assertEquals("01001, м. Київ, вул. Госпітальна, 12-Г", first.path("BNK_ADDR").asText());
        assertEquals("300335", first.path("RETURN_BNK_MFO").asText());
        // With no value date given, the application's term is set to 30 days after today.
        assertEquals(today.plusDays(30).format(DATE), first.path("EXPERIENCE_DATE").asText());
        assertEquals("undertake", second.path("TRANSFER_KIND").asText());
        assertEquals("by_rate_of_the_bank", second.path("PURCHASE_RATE_KIND").asText());
        assertEquals("UA193003350000000026002000222", second.path("PURCHASE_ACCOUNT").asText());
        assertEquals("UA533003350000000026005000111", second.path("RETURN_ACCOUNT").asText());
        // For the undertake kind the hryvnia sum stays empty, unlike the charge kind above.
        assertTrue(second.path("SALE_SUM").isNull(), second.toString());
        // Status 2 is STATUS_SIGNED in Bank, set only by its sign step; enable_sign in the import
        // element is what makes the import sign, and 10001 is the key id the signature is stored
        // under.
        for (JsonNode document : saved) {
            assertEquals(2, document.path("status").asInt());
            assertTrue(document.path("signatures").has("10001"), document.toString());
        }
    }

    @Test
    void importerRulesRefuseFaultyApplicationsOneByOne() throws Exception {
        TestRoot root = TestRoot.vesna(dir, IMPORT);
        LocalDate today = LocalDate.now();
        // Each record is GOOD plus lines that repeat one of its keys, so the later line replaces
        // the good value and exactly one rule is broken per record.
        TestRoot.writeInput(root.root.resolve("clients/vesna/IN/currency_purchase/faulty.txt"), TYPE,
                GOOD + "TRANSFER_KIND=списати",
                GOOD + "CURRENCY_DATE=" + today.format(DATE) + "\nEXPERIENCE_DATE=" + today.format(DATE),
                GOOD + "EXPERIENCE_DATE=" + today.plusDays(31).format(DATE),
                GOOD + "PURCHASE_CURRENCY=EUR\nPURCHASE_ACCOUNT=UA673003350000000026009000333",
                GOOD + "SALE_SUM=4100.00",
                GOOD + "TRANSFER_KIND=Зобов'язуємося перерахувати самостійно",
                GOOD + "CURRENT_ACCOUNT=UA183003350000000026501000444",
                GOOD + "CLN_EMPLOYEE_PHONE=+41 44 123 45 67",
                GOOD + "NUM_DOC=901\nCURRENCY_DATE=" + today.plusDays(6).format(DATE),
                GOOD + "NUM_DOC=902\nCURRENCY_DATE=" + today.plusDays(5).format(DATE));

        TestRoot.Import run = root.runImport(TYPE, "");
        String out = run.out();

        // Each rule's text is matched between newlines, so one message cannot be satisfied by part
        // of another.
        assertTrue(out.contains("\nНеприпустиме значення поля \"Спосіб перерахування гривні\" (TRANSFER_KIND)\n"), out);
        assertTrue(out.contains("\nПотрібно вказати лише один термін дії документа: дату валютування або термін дії заявки"
                + " (CURRENCY_DATE)\n"), out);
        assertTrue(out.contains("\nТермін дії заявки не може перевищувати 30 днів від дати документа (EXPERIENCE_DATE)\n"), out);
        assertTrue(out.contains("\nРахунок закрито або заблоковано (PURCHASE_ACCOUNT)\n"), out);
        assertTrue(out.contains("\nПоле \"Сума в гривні\" має бути порожнім (SALE_SUM)\n"), out);
        assertTrue(out.contains("\nНе визначено рахунок банку для перерахування гривні (SALE_ACCOUNT)\n"), out);
        assertTrue(out.contains("\nРахунок має бути поточним (CURRENT_ACCOUNT)\n"), out);
        assertTrue(out.contains("\nКод країни в номері телефону не знайдено в довіднику (CLN_EMPLOYEE_PHONE)\n"), out);
        // The value date beyond the branch's limit of 5 days is dropped, and the 30 days apply instead.
        List<JsonNode> saved = run.documents();
        // Only the records numbered 901 and 902 pass; the other eight are each refused by their
        // one broken rule.
        assertEquals(2, saved.size(), out);
        // Record 901 asked for a value date 6 days ahead; it is cleared and the 30-day term takes
        // its place.
        assertTrue(saved.get(0).path("content").path("CURRENCY_DATE").isNull(), saved.get(0).toString());
        assertEquals(today.plusDays(30).format(DATE), saved.get(0).path("content").path("EXPERIENCE_DATE").asText());
        // Record 902 asks for 5 days ahead, which stays within the limit, so the value date is
        // kept and no term is set.
        assertEquals(today.plusDays(5).format(DATE), saved.get(1).path("content").path("CURRENCY_DATE").asText());
        assertTrue(saved.get(1).path("content").path("EXPERIENCE_DATE").isNull(), saved.get(1).toString());
    }
}
