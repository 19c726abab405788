/*
 * Runs the shipped export script end to end for the client vesna against the in-process bank
 * server, then checks what lands in its OUT folder: for each exportable account, one operations
 * file and one turnovers file in cp1251, with semicolon-terminated fields. exportVesna writes the
 * emulator configuration with the given export element, seeds OUT with a stale file, runs
 * export.bsh and returns OUT. lines reads a result back in the same encoding. The last test calls
 * Exporter's date setters directly, then shows that a badly formatted configured date stops the
 * export before any file is written.
 */
package ua.com.galvofen.autoclient.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ua.com.galvofen.autoclient.app.dao.RepositoryManagerImpl;

class ExportTest {

    /**
     * File names start with the account IBAN followed by its currency code; substring(0, 29) later
     * strips the three-letter code back off.
     */
    private static final String UAH = "UA533003350000000026005000111UAH";
    private static final String USD = "UA193003350000000026002000222USD";

    @TempDir
    Path dir;

    private Path exportVesna(String exportElement) throws Exception {
        TestRoot root = new TestRoot(dir, false);
        root.configure("<import/>", exportElement);
        root.useScript("export.bsh");
        Path client = root.addClient("vesna", "10001", "pass1", TestRoot.keystore("pass1"));
        // The first test lists OUT and expects only the four exported files, so the export has to
        // remove this stale file.
        Files.writeString(client.resolve("OUT/old.txt"), "old");
        String out = root.run("", "export.bsh");
        assertTrue(out.contains("Експортовано виписку за рахунком UA533003350000000026005000111 UAH"), out);
        return client.resolve("OUT");
    }

    private static List<String> lines(Path file) throws Exception {
        return Files.readAllLines(file, Charset.forName("cp1251"));
    }

    @Test
    void writesOperationsAndTurnoversOfEachExportableAccountPageByPage() throws Exception {
        // With package_size 2, the five UAH operations come in pages of 2, 2 and 1, giving the
        // header plus five rows, six lines in all.
        Path out = exportVesna("<export package_size=\"2\" begin_date=\"01.12.2026\" end_date=\"31.12.2026\"/>");

        try (var files = Files.list(out)) {
            // Sorting orders the names by IBAN, so the USD account UA19... comes before the UAH
            // account UA53....
            assertEquals(List.of(USD + "_opers.txt", USD + "_saldo.txt", UAH + "_opers.txt", UAH + "_saldo.txt"),
                    files.map(f -> f.getFileName().toString()).sorted().toList());
        }
        List<String> operations = lines(out.resolve(UAH + "_opers.txt"));
        assertEquals(6, operations.size());
        assertEquals(Exporter.getMessage("baseOperationsHeader"), operations.get(0));
        // A field holding quotes or a semicolon is wrapped in double quotes with its inner quotes
        // doubled, as in the bank name and the counterparty name here.
        assertEquals("32855961;300335;UA533003350000000026005000111;UAH;02.12.2026 10:15;01;305299;"
                + "\"АТ КБ \"\"ПРИВАТБАНК\"\"\";UA213052990000026007011102311;30000009;\"ТОВ \"\"Альфа; Омега\"\"\";115;"
                + "02.12.2026;0.00;15000.00;Оплата за товар згідно рахунку № 15, без ПДВ;;", operations.get(1));
        // The details of the last operation contain semicolons, so they are quoted as one field.
        assertTrue(operations.get(5).contains(";\"*;101;32855961;Єдиний податок; за грудень 2026 р.\";"));
        List<String> turnovers = lines(out.resolve(UAH + "_saldo.txt"));
        // Each row carries one day, and the closing amount is the opening minus the first amount
        // plus the second: 50000.00 − 1200.50 + 15000.00 = 63799.50, which then opens the next
        // row.
        assertEquals(List.of(Exporter.getMessage("turnoversHeader"),
                "02.12.2026;" + UAH.substring(0, 29) + ";UAH;50000.00;50000.00;1200.50;1200.50;15000.00;15000.00;63799.50;63799.50;",
                "05.12.2026;" + UAH.substring(0, 29) + ";UAH;63799.50;63799.50;3400.00;3400.00;250.75;250.75;60650.25;60650.25;",
                "09.12.2026;" + UAH.substring(0, 29) + ";UAH;60650.25;60650.25;999.99;999.99;0.00;0.00;59650.26;59650.26;"),
                turnovers);
        // The USD file holds the header and two operations.
        assertEquals(3, lines(out.resolve(USD + "_opers.txt")).size());
    }

    @Test
    void allFieldsAddTheExtensionColumnsAndAFullLastPageStillEnds() throws Exception {
        // The five UAH operations fill the one page of size 5 exactly, so paging must still stop
        // after that full page.
        Path out = exportVesna("<export package_size=\"5\" begin_date=\"01.12.2026\" end_date=\"31.12.2026\" all_fields=\"true\"/>");

        List<String> operations = lines(out.resolve(UAH + "_opers.txt"));
        assertEquals(6, operations.size());
        // The limit -1 keeps trailing empty strings, so empty columns are counted too.
        int columns = operations.get(0).split(";", -1).length;
        assertEquals(Exporter.getMessage("baseOperationsHeader") + ";" + Exporter.getMessage("operationsHeaderExtension"),
                operations.get(0));
        String first = operations.get(1);
        assertEquals(columns + 1, first.split(";", -1).length - 1, "row = header columns + trailing ';' (one ';' quoted)");
        // The extension columns of this row are mostly empty.
        assertTrue(first.contains(";900001;;;;;;"), first);
    }

    @Test
    void dateSettingsAreTodayDaysBackOrDatesAndOthersAreRefused() throws Exception {
        // Only the date setters are exercised here, so the second constructor argument is left
        // null.
        Exporter exporter = new Exporter(new RepositoryManagerImpl(), null);
        // "0" and a missing value both mean today, a minus followed by digits means that many days
        // back, and dd.MM.yyyy gives a fixed date.
        assertEquals(LocalDate.now(), exporter.setBeginDateParam("0").beginDate);
        assertEquals(LocalDate.now(), exporter.setBeginDateParam(null).beginDate);
        assertEquals(LocalDate.now().minusDays(7), exporter.setEndDateParam("-7").endDate);
        assertEquals(LocalDate.of(2026, 2, 28), exporter.setEndDateParam("28.02.2026").endDate);
        // Refused here are digits without a minus, a lone minus, a nine-digit offset and a
        // one-digit day; each error message embeds the offending text.
        for (String wrong : new String[]{"7", "-", "-123456789", "1.12.2026"}) {
            RuntimeException ex = assertThrows(RuntimeException.class, () -> exporter.setBeginDateParam(wrong));
            assertEquals(String.format(Exporter.getMessage("wrongDateFormat"), wrong), ex.getMessage());
        }

        TestRoot root = new TestRoot(dir, false);
        // An ISO yyyy-MM-dd date in the configuration is refused the same way.
        root.configure("<import/>", "<export package_size=\"2\" begin_date=\"2026-12-01\"/>");
        root.useScript("export.bsh");
        Path client = root.addClient("vesna", "10001", "pass1", TestRoot.keystore("pass1"));
        String out = root.run("", "export.bsh");
        assertTrue(out.contains("помилка: невірний формат дати \"2026-12-01\""), out);
        // Once the date is refused, nothing is written to OUT.
        try (var files = Files.list(client.resolve("OUT"))) {
            assertFalse(files.findAny().isPresent());
        }
    }
}
