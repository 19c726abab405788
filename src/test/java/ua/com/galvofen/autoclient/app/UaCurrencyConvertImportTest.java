/*
 * Runs import.bsh for vesna's ua_currency_convert type, with signing on and input read from
 * IN/currency_convert, then inspects the printed report and the documents the bank server
 * received. The first test imports the shipped example file: two conversions are saved, signed and
 * completed with bank and client details, while the third is refused for a closed purchase
 * account. The second test writes eleven records, each breaking or stretching one rule. It checks
 * that nine are refused with the field named in parentheses, and that only the forward request and
 * the one with a distant value date get through.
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

class UaCurrencyConvertImportTest {

    private static final String TYPE = "ua_currency_convert";
    /**
     * Report lines name a document by this title, the number, " за " and the date, followed by the
     * amount with two decimals and the currency name.
     */
    private static final String NAME = "\"Заява на конвертацію іноземної валюти\" № ";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    /**
     * Computed once when the class loads; every date the tests build is relative to the current
     * day.
     */
    private static final String TODAY = LocalDate.now().format(DATE);
    /** A sale of USD for EUR by the bank's rate, the commission charged to the UAH account; %s adds fields. */
    private static final String CONVERT = "CLN_EMPLOYEE_FIO=Коваленко Олена Петрівна\nCLN_EMPLOYEE_PHONE=+380441234568\n"
            + "SALE_SUM=100\nSALE_CURRENCY=USD\nSALE_ACCOUNT=UA193003350000000026002000222\nPURCHASE_CURRENCY=EUR\n"
            + "PURCHASE_ACCOUNT=UA463003350000000026004000361\nCOMMISSION_ACCOUNT=%s\n%s";
    /**
     * A current UAH account, used as the commission account of every record except record 5.
     */
    private static final String UAH = "UA533003350000000026005000111";
    /** The import element of vesna's client.xml. */
    private static final String IMPORT = "<import><ua_currency_convert enable_sign=\"true\">"
            + "<input_directories><dir>IN/currency_convert</dir></input_directories></ua_currency_convert></import>";

    @TempDir
    Path dir;

    @Test
    void importsAndSignsEachConversionOfTheInputFileAndReportsTheFaultyOne() throws Exception {
        TestRoot root = TestRoot.vesna(dir, IMPORT);
        // The example file comes from dist, as the program ships it.
        root.copyExample("IN/currency_convert/convert.txt");

        TestRoot.Import run = root.runImport(TYPE, "");
        String out = run.out();

        assertTrue(out.contains("Збережено документ " + NAME + "31 за " + TODAY + ", 1500.00 дол. США\n"), out);
        assertTrue(out.contains("Збережено документ " + NAME + "32 за " + TODAY + ", 1000.00 дол. США\n"), out);
        // A refused document gets its error message after a colon and a newline, and is not sent.
        assertTrue(out.contains("Помилка при збереженні документа " + NAME + "33 за " + TODAY + ", 500.00 дол. США: \n"
                + "Рахунок закрито або заблоковано (PURCHASE_ACCOUNT)\n"), out);
        List<JsonNode> saved = run.documents();
        // Only the two successful conversions reach the server.
        assertEquals(2, saved.size(), out);
        // IMPORT enables signing for this type, so the saved documents carry vesna's key 10001.
        assertEquals(2, saved.get(0).path("status").asInt());
        assertTrue(saved.get(1).path("signatures").has("10001"));
        JsonNode first = saved.get(0).path("content");
        assertEquals("300335", first.path("BNK_MFO").asText());
        assertEquals("АТ \"ОЩАДБАНК\"", first.path("BNK_NAME").asText());
        assertEquals("01001, м. Київ, вул. Госпітальна, 12-Г", first.path("BNK_ADDR").asText());
        assertEquals("ТОВ \"ВЕСНА\"", first.path("CLN_NAME").asText());
        assertEquals("32855961", first.path("CLN_OKPO").asText());
        assertEquals("charge", first.path("TRANSFER_KIND").asText());
        assertEquals("by_rate_of_the_bank", first.path("SALE_RATE_KIND").asText());
        // The sale sum is sent with six decimals, the commission with three.
        assertEquals("1500.000000", first.path("SALE_SUM").asText());
        assertEquals("0.150", first.path("COMMISSION").asText());
        // The return account matches the USD sale account.
        assertEquals("UA193003350000000026002000222", first.path("RETURN_ACCOUNT").asText());
        // The expiry date expected here is 30 days after today.
        assertEquals(LocalDate.now().plusDays(30).format(DATE), first.path("EXPIRY_DATE").asText());
        assertEquals("0", first.path("OPER_TYPE").asText());
        assertEquals("0", first.path("FORWARD").asText());
        JsonNode second = saved.get(1).path("content");
        assertEquals("undertake", second.path("TRANSFER_KIND").asText());
        assertEquals("by_rate", second.path("SALE_RATE_KIND").asText());
        assertEquals("1000.000000", second.path("SALE_SUM").asText());
        assertEquals("1", second.path("OPER_TYPE").asText());
        assertEquals("UA193003350000000026002000222", second.path("SALE_ACCOUNT").asText());
        assertEquals("UA463003350000000026004000361", second.path("PURCHASE_ACCOUNT").asText());
        assertEquals(UAH, second.path("COMMISSION_ACCOUNT").asText());
        assertEquals("Розрахунки за зовнішньоекономічним контрактом", second.path("PURCHASE_REASON").asText());
    }

    @Test
    void importerRulesRefuseFaultyConversionsAndSetTheForwardAndValueDate() throws Exception {
        TestRoot root = TestRoot.vesna(dir, IMPORT);
        // The records in order are: a date before today, a rate given with the bank's rate, both
        // sums, a purchase-sum undertaking without the sale bank account, a non-current commission
        // account, both value date and expiry, an expiry 31 days ahead, a short phone, a forward
        // request five days ahead, a value date eleven days ahead, and a phone of only "+4".
        TestRoot.writeInput(root.root.resolve("clients/vesna/IN/currency_convert/rules.txt"), TYPE,
                "NUM_DOC=1\nDATE_DOC=" + LocalDate.now().minusDays(1).format(DATE) + "\n" + String.format(CONVERT, UAH, ""),
                "NUM_DOC=2\n" + String.format(CONVERT, UAH, "SALE_RATE=0.92"),
                "NUM_DOC=3\n" + String.format(CONVERT, UAH, "PURCHASE_SUM=92"),
                "NUM_DOC=4\n" + String.format(CONVERT, UAH, "TRANSFER_KIND=зобов'язуємося перерахувати")
                        .replace("SALE_SUM=100", "PURCHASE_SUM=92"),
                "NUM_DOC=5\n" + String.format(CONVERT, "UA183003350000000026501000444", ""),
                "NUM_DOC=6\n" + String.format(CONVERT, UAH, "CURRENCY_DATE=" + TODAY + "\nEXPIRY_DATE=" + TODAY),
                "NUM_DOC=7\n" + String.format(CONVERT, UAH, "EXPIRY_DATE=" + LocalDate.now().plusDays(31).format(DATE)),
                "NUM_DOC=8\n" + String.format(CONVERT, UAH, "").replace("+380441234568", "+38044123"),
                "NUM_DOC=9\n" + String.format(CONVERT, UAH, "CURRENCY_DATE=" + LocalDate.now().plusDays(5).format(DATE)
                        + "\nFORWARD_CONDITION=1\nFORWARD_COVERAGE_AMOUNT=10.5"),
                "NUM_DOC=10\n" + String.format(CONVERT, UAH, "CURRENCY_DATE=" + LocalDate.now().plusDays(11).format(DATE)),
                "NUM_DOC=11\n" + String.format(CONVERT, UAH, "").replace("+380441234568", "+4"));

        TestRoot.Import run = root.runImport(TYPE, "");
        String out = run.out();

        // LocalDate.toString puts the limit in yyyy-MM-dd form, unlike the input dates.
        assertTrue(out.contains("Дата документа не може бути раніше " + LocalDate.now() + " (DATE_DOC)"), out);
        assertTrue(out.contains("Поле \"Курс конвертації\" має бути порожнім (SALE_RATE)"), out);
        assertTrue(out.contains("Вкажіть лише одну суму: суму продажу або суму купівлі (PURCHASE_SUM)"), out);
        // With only a purchase sum given, the report shows that sum, 92.00, in euro.
        assertTrue(out.contains(NAME + "4 за " + TODAY + ", 92.00 євро: \n"
                + "Не вказано рахунок банку для перерахування валюти продажу (SALE_BNK_ACCOUNT)"), out);
        assertTrue(out.contains("Рахунок має бути поточним (COMMISSION_ACCOUNT)"), out);
        assertTrue(out.contains("Вкажіть лише одне з полів: дату валютування або термін дії заявки (CURRENCY_DATE)"), out);
        assertTrue(out.contains("Термін дії заявки не може перевищувати 30 днів від дати документа (EXPIRY_DATE)"), out);
        assertTrue(out.contains("Помилка заповнення поля \"Телефон відповідального співробітника\" (CLN_EMPLOYEE_PHONE)"), out);
        // Record 11 is matched together with its header because its message is the same as record
        // 8's.
        assertTrue(out.contains(NAME + "11 за " + TODAY + ", 100.00 дол. США: \n"
                + "Помилка заповнення поля \"Телефон відповідального співробітника\" (CLN_EMPLOYEE_PHONE)"), out);
        List<JsonNode> saved = run.documents();
        // Only records 9 and 10 are saved, in input order.
        assertEquals(2, saved.size(), out);
        JsonNode forward = saved.get(0).path("content");
        assertEquals("9", forward.path("NUM_DOC").asText());
        // A value date with a forward condition makes a forward request, which has no expiry date.
        assertEquals("1", forward.path("FORWARD").asText());
        assertEquals("10.500000", forward.path("FORWARD_COVERAGE_AMOUNT").asText());
        assertTrue(forward.path("EXPIRY_DATE").isNull(), forward.toString());
        // A value date eleven days ahead without a forward condition is dropped, so the request is
        // not forward and expires 30 days after today instead.
        JsonNode beyondLimit = saved.get(1).path("content");
        assertTrue(beyondLimit.path("CURRENCY_DATE").isNull(), beyondLimit.toString());
        assertEquals("0", beyondLimit.path("FORWARD").asText());
        assertEquals(LocalDate.now().plusDays(30).format(DATE), beyondLimit.path("EXPIRY_DATE").asText());
    }
}
