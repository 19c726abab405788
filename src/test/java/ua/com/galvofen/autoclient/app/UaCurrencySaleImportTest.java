/*
 * Runs the currency sale import end to end for vesna and checks the log and the saved documents.
 * Every test builds the root with the sale import element, supplies input either from a shipped
 * example or from records written by TestRoot.writeInput, and runs the ua_currency_sale import.
 * The first test checks which example records save, what fields are filled in and that each saved
 * document is signed. The second writes one faulty record per rule and expects every one of them
 * to be refused. The third checks how a value date within or beyond the branch's limit is handled.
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

class UaCurrencySaleImportTest {

    /**
     * Unlike the purchase test, TYPE here is the quoted document name used in log lines; the
     * import type is written out as "ua_currency_sale".
     */
    private static final String TYPE = "\"Заява на продаж іноземної валюти\"";
    private static final String USD_ACCOUNT = "UA193003350000000026002000222";
    /** A sale at the bank's rate, the currency sent to the bank's account; a later line of a record overrides. */
    private static final String SALE = "CLN_EMPLOYEE_FIO=Коваленко О. П.\nCLN_EMPLOYEE_PHONE=+380501234567\nBNK_MFO=300335\n"
            + "SALE_SUM=10\nSALE_CURRENCY=USD\nSALE_ACCOUNT=" + USD_ACCOUNT + "\nSALE_KIND=1\n"
            + "SALE_BNK_ACCOUNT=UA743003350000000029002000100\nPURCHASE_ACCOUNT=UA533003350000000026005000111\n"
            + "RETURN_ACCOUNT=" + USD_ACCOUNT + "\n";
    /** The import element of vesna's client.xml. */
    private static final String IMPORT = "<import enable_sign=\"true\"><ua_currency_sale>"
            + "<input_directories><dir>IN/currency_sale</dir></input_directories></ua_currency_sale></import>";

    @TempDir
    Path dir;

    /**
     * Today shifted by the given days, in the log's date form; date(-1) is yesterday and date(30)
     * the default term.
     */
    private static String date(int days) {
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
    }

    @Test
    void importsAndSignsTheSalesOfTheInputFileAndReportsTheFaultyOne() throws Exception {
        TestRoot root = TestRoot.vesna(dir, IMPORT);
        root.copyExample("IN/currency_sale/sales.txt");

        TestRoot.Import run = root.runImport("ua_currency_sale", "");
        String out = run.out();

        List<JsonNode> saved = run.documents();
        // Two of the example's records save; record 15 is refused because it gives a sale rate
        // where the rate kind leaves none.
        assertEquals(2, saved.size(), out);
        JsonNode bankRate = saved.get(0).path("content");
        JsonNode ownRate = saved.get(1).path("content");
        assertTrue(out.contains("Збережено документ " + TYPE + " № " + bankRate.path("NUM_DOC").asText() + " за " + date(0)
                + ", 1500.00 дол. США\n"), out);
        assertTrue(out.contains("Помилка при збереженні документа " + TYPE + " № 15 за " + date(0)
                + ", 100.00 дол. США: \nПоле \"Курс продажу\" має бути порожнім (SALE_RATE)\n"), out);
        assertTrue(out.contains("Збережено документ " + TYPE + " № " + ownRate.path("NUM_DOC").asText() + " за " + date(0)
                + ", 250.75 дол. США\n"), out);
        assertEquals("ТОВ \"ВЕСНА\"", bankRate.path("CLN_NAME").asText());
        assertEquals("01001, м. Київ, вул. Хрещатик, 22, оф. 5", bankRate.path("CLN_ADDR").asText());
        assertEquals("АТ \"ОЩАДБАНК\"", bankRate.path("BNK_NAME").asText());
        // Unlike the purchase codes, the rate kind is stored in its Ukrainian wording.
        assertEquals("за курсом банку", bankRate.path("SALE_RATE_KIND").asText());
        assertEquals("АТ \"ОЩАДБАНК\"", bankRate.path("PURCHASE_BNK_NAME").asText());
        // The commission keeps three decimals.
        assertEquals("0.500", bankRate.path("COMMISSION").asText());
        // With no value date, the term is set 30 days ahead.
        assertEquals(date(30), bankRate.path("EXPERIENCE_DATE").asText());
        assertEquals(USD_ACCOUNT, ownRate.path("SALE_ACCOUNT").asText());
        assertEquals("UA533003350000000026005000111", ownRate.path("PURCHASE_ACCOUNT").asText());
        assertEquals("UA743003350000000029002000100", ownRate.path("SALE_BNK_ACCOUNT").asText());
        assertEquals("за курсом", ownRate.path("SALE_RATE_KIND").asText());
        // The hryvnia sum of the own-rate sale is kept to two decimals.
        assertEquals("10344.32", ownRate.path("PURCHASE_SUM").asText());
        // Status 2 is STATUS_SIGNED in Bank, and 10001 is the signing key id.
        for (JsonNode document : saved) {
            assertEquals(2, document.path("status").asInt());
            assertTrue(document.path("signatures").has("10001"), document.toString());
        }
    }

    @Test
    void importerRulesRefuseFaultySalesOneByOne() throws Exception {
        TestRoot root = TestRoot.vesna(dir, IMPORT);
        // Each record breaks exactly one rule: a past date, an unknown sale kind, an unknown rate
        // kind, a rate kind needing a missing rate, a closed account, a non-current account, an
        // empty bank account and a short phone.
        TestRoot.writeInput(root.root.resolve("clients/vesna/IN/currency_sale/faulty.txt"), "ua_currency_sale",
                SALE + "DATE_DOC=" + date(-1),
                SALE + "SALE_KIND=2",
                SALE + "SALE_RATE_KIND=за курсом НБУ",
                SALE + "SALE_RATE_KIND=за курсом",
                SALE + "SALE_CURRENCY=EUR\nSALE_ACCOUNT=UA673003350000000026009000333",
                SALE + "PURCHASE_ACCOUNT=UA183003350000000026501000444",
                SALE + "SALE_BNK_ACCOUNT=",
                SALE + "CLN_EMPLOYEE_PHONE=+38050123");

        TestRoot.Import run = root.runImport("ua_currency_sale", "");
        String out = run.out();

        // This message prints the date with LocalDate's own form, year first, not the dd.MM.yyyy
        // form of the other lines.
        assertTrue(out.contains("Дата документа не може бути раніше " + LocalDate.now() + " (DATE_DOC)"), out);
        assertTrue(out.contains("Помилка заповнення поля \"Спосіб перерахування валюти\" (SALE_KIND)"), out);
        assertTrue(out.contains("Помилка заповнення поля \"Вид курсу продажу\" (SALE_RATE_KIND)"), out);
        assertTrue(out.contains("Не заповнено обов'язкове поле \"Курс продажу\" (SALE_RATE)"), out);
        assertTrue(out.contains("Рахунок закрито або заблоковано (SALE_ACCOUNT)"), out);
        assertTrue(out.contains("Рахунок має бути поточним (PURCHASE_ACCOUNT)"), out);
        assertTrue(out.contains("Не вказано рахунок для перерахування валюти (SALE_BNK_ACCOUNT)"), out);
        assertTrue(out.contains("Помилка заповнення поля \"Телефон відповідального працівника\" (CLN_EMPLOYEE_PHONE)"), out);
        // No document saves, because every record is faulty.
        assertEquals(0, run.documents().size(), out);
    }

    @Test
    void valueDateWithinTheBranchLimitIsKeptAndALaterOneGivesWayToTheExperienceDate() throws Exception {
        TestRoot root = TestRoot.vesna(dir, IMPORT);
        // Two records: one asks for a value date 2 days ahead, the other 9 days ahead.
        TestRoot.writeInput(root.root.resolve("clients/vesna/IN/currency_sale/dates.txt"), "ua_currency_sale",
                SALE + "CURRENCY_DATE=" + date(2), SALE + "CURRENCY_DATE=" + date(9));

        TestRoot.Import run = root.runImport("ua_currency_sale", "");
        String out = run.out();

        List<JsonNode> saved = run.documents();
        assertEquals(2, saved.size(), out);
        // The 2-day date is kept and no term is set, while the 9-day date is cleared and replaced
        // by the 30-day term.
        assertEquals(date(2), saved.get(0).path("content").path("CURRENCY_DATE").asText());
        assertTrue(saved.get(0).path("content").path("EXPERIENCE_DATE").isNull());
        assertTrue(saved.get(1).path("content").path("CURRENCY_DATE").isNull());
        assertEquals(date(30), saved.get(1).path("content").path("EXPERIENCE_DATE").asText());
    }
}
