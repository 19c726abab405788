/*
 * End-to-end tests that build a working root in a JUnit temporary folder through TestRoot, run the
 * program with given terminal input and a script name, and assert on the text it prints. The
 * assertions count or search for the program's Ukrainian messages, so any change to that wording
 * breaks them. The last test also sets the ibank.root system property and resets the global
 * logback context, and that state outlives the test.
 */
package ua.com.galvofen.autoclient.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.util.ContextInitializer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.LoggerFactory;

class ClientEmulatorTest {

    @TempDir
    Path dir;

    /**
     * Counts non-overlapping occurrences. The split limit of -1 keeps trailing empty pieces, so a
     * match at the very end still counts: "a.b.a" split on "a" gives 3 pieces, so the count is 2.
     * Pattern.quote makes characters such as '.' literal.
     */
    private static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    void logsInWithEveryClientFolderAndLogsOutAfterTheScript() throws Exception {
        TestRoot root = new TestRoot(dir, false);
        root.addClient("vesna", "10001", "pass1", TestRoot.keystore("pass1"));
        root.addClient("orion", "20001", "orion-pass", TestRoot.keystore("orion-pass"));

        // The script file does not exist, so each client folder gets as far as the script step and
        // fails there, which the count of two error lines below relies on.
        String out = root.run("", "missing.bsh");

        assertEquals(2, count(out, "Обробка клієнтської директорії"));
        // The ten asterisks match the length of "orion-pass", the password its keystore element
        // carries.
        assertTrue(out.contains("Пароль для ключа \"director\" зі сховища " + dir.resolve("clients/orion/KEYS/keys.dat")
                + ":  **********\n"), out);
        assertEquals(2, count(out, "В результаті роботи скрипта виникла наступна помилка: "
                + dir.resolve("src/missing.bsh")));
        assertTrue(out.contains("Сервер банку: вихід ключа 10001") && out.contains("Сервер банку: вихід ключа 20001"), out);
        // endsWith makes the closing message the very last output, coming after both logouts.
        assertTrue(out.endsWith("Завершення роботи автоматичного клієнта\n"), out);
    }

    @Test
    void clientNameChoosesOneFolderIgnoringCaseOrThroughMapping() throws Exception {
        TestRoot root = new TestRoot(dir.resolve("plain"), false);
        root.addClient("vesna", "10001", "pass1", TestRoot.keystore("pass1"));
        root.addClient("orion", "20001", "pass2", TestRoot.keystore("pass2"));

        // The name in upper case still selects the lower-case folder orion, and only that one
        // folder is processed.
        String out = root.run("", "missing.bsh", "ORION");
        assertEquals(1, count(out, "Обробка клієнтської директорії"));
        assertTrue(out.contains("Виконання скриптів для orion"), out);

        out = root.run("", "missing.bsh", "nobody");
        // An unknown name stops the run before any client folder is processed.
        assertTrue(out.contains("Заданий каталог клієнта \"nobody\" не знайдений у робочому каталозі"), out);
        assertFalse(out.contains("Обробка клієнтської директорії"), out);

        TestRoot mapped = new TestRoot(dir.resolve("mapped"), true);
        mapped.addClient("vesna", "10001", "pass1", TestRoot.keystore("pass1"));
        // With mapping on, a name from the left of '=' in mapping.txt is accepted. The folder name
        // itself is then refused, as the second run checks.
        Files.writeString(mapped.root.resolve("conf/mapping.txt"), "ТОВ Весна=vesna\n");
        out = mapped.run("", "missing.bsh", "ТОВ Весна");
        assertTrue(out.contains("Виконання скриптів для vesna"), out);
        out = mapped.run("", "missing.bsh", "vesna");
        assertTrue(out.contains("Задане ім'я \"vesna\" не знайдене у файлі меппінгу"), out);
    }

    @Test
    void wrongPasswordBringsTheServersAnswerAndTheRetryQuestion() throws Exception {
        TestRoot root = new TestRoot(dir, false);
        // The keystore element gets a password other than the third argument, which leads to the
        // wrong-password answer.
        root.addClient("vesna", "10001", "right", TestRoot.keystore("wrong"));

        // Answering "n" to the retry question ends this folder's work before its script runs, so
        // no script error is printed.
        String out = root.run("n\n", "missing.bsh");

        assertTrue(out.contains("Невірний пароль до ключа\nПовторити спробу введення пароля (y/n)? "), out);
        assertFalse(out.contains("В результаті роботи скрипта"), out);
    }

    @Test
    void eachClientFolderAsksTheBankThroughItsOwnSession() throws Exception {
        TestRoot root = new TestRoot(dir, false);
        root.useScript("import.bsh");
        root.addClient("vesna", "10001", "pass1", TestRoot.keystore("pass1"));
        root.addClient("orion", "20001", "pass2", TestRoot.keystore("pass2"));
        // Accounts are keyed by folder name, so each payment below is filled with the account of
        // the folder whose IN directory holds it.
        Map<String, String> accounts = Map.of("vesna", "UA533003350000000026005000111", "orion", "UA963003350000000026003000555");
        String payment = "AMOUNT=5\nCLN_NAME=x\nCLN_OKPO=1\nCLN_ACCOUNT=%s\nRCPT_NAME=ТОВ \"СЕРВІС-ПЛЮС\"\nRCPT_OKPO=38000007\n"
                + "RCPT_ACCOUNT=%s\nPAYMENT_DETAILS=Оплата";
        // The folder processed first refuses its payment before the bank's system properties are read.
        File[] folders = root.root.resolve("clients").toFile().listFiles();
        // listFiles promises no order, so the first and second folders are taken from its result
        // rather than assumed. The first one gets the recipient account whose bank code is not in
        // the directory.
        String first = folders[0].getName();
        String second = folders[1].getName();
        TestRoot.writeInput(folders[0].toPath().resolve("IN/p.txt"), "ua_payment",
                String.format(payment, accounts.get(first), "UA363999990000000026004123451"));
        TestRoot.writeInput(folders[1].toPath().resolve("IN/p.txt"), "ua_payment",
                String.format(payment, accounts.get(second), "UA083348510000000026007123456"));

        TestRoot.Import run = root.runImport("ua_payment", "");

        assertTrue(run.out().contains("Банк з кодом 399999 не знайдено в довіднику банків України (RCPT_ACCOUNT)"), run.out());
        // Only the second folder's document reaches the bank, and its CLN_ACCOUNT shows that it
        // came from that folder.
        assertEquals(1, run.documents().size(), run.out());
        assertEquals(accounts.get(second), run.documents().get(0).path("content").path("CLN_ACCOUNT").asText());
    }

    @Test
    void badConfigurationIsReportedAndTheNextClientStillRuns() throws Exception {
        TestRoot root = new TestRoot(dir, false);
        // The extra import element sets only a signing flag and names no folders, which brings the
        // "import directories not set" error.
        root.addClient("a-bad", "10001", "pass1", TestRoot.keystore("pass1")
                + "<import><ua_currency_sale enable_sign=\"true\"/></import>");
        root.addClient("b-good", "20001", "pass2", TestRoot.keystore("pass2"));
        // An empty fourth argument means no keystore element, so this folder fails with the "no
        // key in client.xml" error.
        root.addClient("c-keyless", "10001", "pass1", "");

        String out = root.run("", "missing.bsh");
        assertTrue(out.contains("В результаті роботи скрипта виникла наступна помилка: не задано каталоги імпорту"), out);
        assertTrue(out.contains("В результаті роботи скрипта виникла наступна помилка: у client.xml не вказано жодного ключа"), out);
        // Of the three folders, only b-good reaches its script, so the missing-script error
        // appears exactly once.
        assertEquals(1, count(out, "В результаті роботи скрипта виникла наступна помилка: " + dir.resolve("src/missing.bsh")), out);

        // An emulator.xml reduced to an empty bank element makes the next run report a parse error
        // that names the file.
        Files.writeString(root.root.resolve("conf/emulator.xml"), "<emulator><bank/></emulator>");
        out = root.run("", "missing.bsh");
        assertTrue(out.contains("Помилка розбору файла \"" + root.root.resolve("conf/emulator.xml") + "\""), out);

        // A mistyped root, with logback configured anew as at the start of the program.
        Path typo = dir.resolve("dsit");
        System.setProperty("ibank.root", typo.toString());
        LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
        context.reset();
        new ContextInitializer(context).autoConfig();
        // The static run takes the root path directly, since no TestRoot was built for the
        // mistyped folder.
        out = TestRoot.run(typo, "", "export.bsh");
        assertTrue(out.contains("Не вірно заданий шлях до каталогу автоклієнта (властивість ibank.root)"), out);
        // A typo in ibank.root must leave no stray folder behind after the run.
        assertFalse(Files.exists(typo), out);
    }
}
