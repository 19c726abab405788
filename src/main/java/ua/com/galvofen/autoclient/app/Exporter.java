/*
 * Writes a client's account operations and daily turnovers to semicolon-separated text files
 * encoded in cp1251. A caller configures the exporter through its chained setters and picks
 * accounts with getAccountsForExport. For each account it then opens a file, writes the header,
 * and writes one row per item from the iterator returned by startOperationsLoading or
 * startTurnoversLoading; both iterators receive the exporter itself. setOutputDir has to run
 * before clearOutputDirectory or either create method, because outputDir starts null and both
 * resolve paths against it. The header and row methods read the same exportAllFields flag, so
 * changing it between them misaligns columns.
 */
package ua.com.galvofen.autoclient.app;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ua.com.galvofen.autoclient.app.account.Account;
import ua.com.galvofen.autoclient.app.account.AccountStatus;
import ua.com.galvofen.autoclient.app.account.AccountType;
import ua.com.galvofen.autoclient.app.dao.RepositoryManager;
import ua.com.galvofen.autoclient.app.operation.Operation;
import ua.com.galvofen.autoclient.app.turnover.Turnover;
import ua.com.galvofen.autoclient.app.validation.AccountProvider;

public class Exporter {

    final Logger log = LoggerFactory.getLogger(Exporter.class);

    /**
     * Used by parseDate for absolute dates: two-digit day, two-digit month and four-digit year,
     * separated by dots.
     */
    final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy");

    /**
     * Null until setOutputDir is called; every output file path is resolved against it.
     */
    private Path outputDir;
    /**
     * Both bounds stay null until their setters run; parseDate turns a missing value into today.
     */
    LocalDate beginDate;
    LocalDate endDate;

    /**
     * Default page size; setPageSize replaces it without any range check.
     */
    int pageSize = 50_000;

    /**
     * When true, the operations header gains its extension, and each operation row gains 86 extra
     * columns after the 17 base ones.
     */
    boolean exportAllFields;

    private final RepositoryManager repositoryManager;

    /**
     * Kept package-visible next to the date fields; this class never calls it and only hands
     * itself to the iterators.
     */
    final RequestSender requestSender;


    public Exporter(final RepositoryManager repositoryManager,
                    final RequestSender requestSender) {
        this.repositoryManager = repositoryManager;
        this.requestSender = requestSender;
    }

    /**
     * Throws IllegalArgumentException unless the path names an existing directory, and a null path
     * fails with NullPointerException at toFile. The exception text from the bundle is used as a
     * String.format pattern, while the log text uses an SLF4J placeholder.
     */
    public Exporter setOutputDir(Path outputDir) {
        this.outputDir = outputDir;
        log.info(getMessage("clientDirCheck"), this.outputDir);
        File dir = this.outputDir.toFile();
        if (!dir.exists() || !dir.isDirectory()) {
            throw new IllegalArgumentException(String.format(getMessage("clientDirNotFound"), this.outputDir));
        }
        return this;
    }

    /**
     * Accepts the same forms as parseDate; an invalid value throws RuntimeException and leaves the
     * previous date unchanged, because the assignment happens only after parsing returns.
     */
    public Exporter setBeginDateParam(String beginDateParam) {
        this.beginDate = parseDate(beginDateParam);
        return this;
    }

    public Exporter setEndDateParam(String endDateParam) {
        this.endDate = parseDate(endDateParam);
        return this;
    }

    public Exporter setPageSize(int size) {
        this.pageSize = size;
        return this;
    }

    public Exporter setExportAllFields(boolean exportAllFields) {
        this.exportAllFields = exportAllFields;
        return this;
    }

    /**
     * Any file that could not be deleted turns the outcome into a warning, but deletion still
     * continues with the remaining files.
     */
    public void clearOutputDirectory() {
        log.info(getMessage("oldOutputFilesDeleting"));
        if (deleteRecursively(this.outputDir.toFile())) {
            log.info(getMessage("oldOutputFilesDeletedSuccessfully"));
        } else {
            log.warn(getMessage("notAllOutputFilesDeleted"));
        }
    }

    /**
     * Получить лицевые счета для экспорта. Берутся те лицевые счета,
     * по которым есть право доступа, при этом корпоративные и закрытые лицевые счета пропускаются.
     *
     * @return список лицевых счетов для экспорта
     */
    public List<Account> getAccountsForExport() {
        final AccountProvider accountProvider = repositoryManager.getAccountRepository();

        log.info(getMessage("receivingClientAccounts"));
        // Keeps an account only if it is not corporate, not closed and has a permission. equals is
        // called on the constants, so an account with a null type or status is not excluded by
        // those two tests.
        List<Account> accounts = accountProvider.findAllAccounts().stream()
                .filter(acc ->
                        !AccountType.CORPORATE.equals(acc.getType())
                                && !AccountStatus.CLOSED.equals(acc.getStatus())
                                && acc.getPermission() != null)
                .collect(Collectors.toList());
        log.info(getMessage("clientAccountsReceived"), accounts.size());
        return accounts;
    }

    /**
     * Получить итератор для загрузки операций счета.
     *
     * @param account счет для загрузки операций
     * @return итератор для получения операций
     */
    public Iterator<Operation> startOperationsLoading(Account account) {
        // Nothing is fetched here; loading happens inside the returned iterator, which gets this
        // exporter and the account.
        return new OperationIterator(this, account);
    }

    /**
     * Получить итератор для загрузки оборотов счета.
     *
     * @param account счет для загрузки оборотов
     * @return итератор для получения оборотов
     */
    public Iterator<Turnover> startTurnoversLoading(Account account) {
        return new TurnoverIterator(this, account);
    }

    /**
     * Создание файла операций для указанного лицевого счета.
     * Нужно вызвать {@link Writer#close()} после использования файла.
     *
     * @param account счета для которого создается файл операций
     * @return поток для записи данных операций в файл для указанного счета
     * @throws IOException
     */
    public Writer createOperationsOutputFile(Account account) throws IOException {
        // The name is the account identifier, then the currency, then _opers.txt.
        // Files.newOutputStream with no options creates the file or truncates an existing one, so
        // a rerun overwrites earlier output. Characters that cp1251 cannot encode are replaced by
        // the writer's encoder rather than raising an error.
        Path operationsFilePath = outputDir.resolve(Exporter.getAccountIdentifier(account) + account.getCurrency() + "_opers.txt");
        return new OutputStreamWriter(
                new BufferedOutputStream(Files.newOutputStream(operationsFilePath)),
                "cp1251");
    }

    /**
     * Создание файла оборотов для указанного лицевого счета.
     * Нужно вызвать {@link Writer#close()} после использования файла.
     *
     * @param account счета для которого создается файл оборотов
     * @return поток для записи данных оборотов в файл для указанного счета
     * @throws IOException
     */
    public Writer createTurnoversOutputFile(Account account) throws IOException {
        // Uses the same naming as the operations file but ends in _saldo.txt, so both files for
        // one account share a prefix.
        Path turnoversFilePath = outputDir.resolve(Exporter.getAccountIdentifier(account) + account.getCurrency() + "_saldo.txt");
        return new OutputStreamWriter(
                new BufferedOutputStream(Files.newOutputStream(turnoversFilePath)),
                "cp1251");
    }

    /**
     * Запись строки заголовка полей операций
     *
     * @param writer поток для записи
     * @throws IOException
     */
    public void writeOperationsHeader(Writer writer) throws IOException {
        // The columns in the bundle header must follow the order written by writeOperation. The
        // extension is joined with a single ';' only when exportAllFields is set.
        writer.write(getMessage("baseOperationsHeader"));
        if (exportAllFields) {
            writer.write(';');
            writer.write(getMessage("operationsHeaderExtension"));
        }
        // System.lineSeparator makes the line ending depend on the platform running the export;
        // rows end the same way.
        writer.write(System.lineSeparator());
    }

    /**
     * Запись строки заголовка полей оборотов
     *
     * @param writer поток для записи
     * @throws IOException
     */
    public void writeTurnoversHeader(Writer writer) throws IOException {
        writer.write(getMessage("turnoversHeader"));
        writer.write(System.lineSeparator());
    }

    /**
     * Запись строки поля операции.
     *
     * @param operation записываемая операция
     * @param account   лицевой счет, к которому относится операция
     * @param writer    поток для записи
     * @throws IOException
     */
    public void writeOperation(Operation operation, Account account, Writer writer) throws IOException {
        // The client code is fetched from the client repository for every row and fills the first
        // column. Each write appends a ';', so a row ends with ';' before the line break, and a
        // null value leaves an empty field. Only fields passed to writeEscapedValue get quoting;
        // the rest are written verbatim.
        writeValue(repositoryManager.getClientRepository().getClient().getCode(), writer);
        writeValue(account.getBankCode(), writer);
        writeValue(getAccountIdentifier(account), writer);
        writeValue(account.getCurrency(), writer);
        writeValue(operation.getTime(), writer);
        writeValue(operation.getCode(), writer);
        writeValue(operation.getCorrBankCode(), writer);
        writeEscapedValue(operation.getCorrBankName(), writer);
        writeValue(operation.getCorrAccount(), writer);
        writeValue(operation.getCorrInn(), writer);
        writeEscapedValue(operation.getCorrName(), writer);
        writeEscapedValue(operation.getDocNumber(), writer);
        writeValue(operation.getDocDate(), writer);
        writeValue(operation.getDebit(), writer);
        writeValue(operation.getCredit(), writer);
        writeEscapedValue(operation.getDetails(), writer);
        writeValue(operation.getHryvniaCoverage(), writer);

        // The 86 extended columns come in fixed groups. First come four operation fields, then
        // correspondent passport and address data. The same blocks follow for the actual payer,
        // actual recipient and payment initiator, then employee contacts and birth data for each
        // of those four parties. Their order must match operationsHeaderExtension.
        if (exportAllFields) {
            writeValue(operation.getOperId(), writer);
            writeValue(operation.getPurposeCode(), writer);
            writeEscapedValue(operation.getAdditionalInfo(), writer);
            writeValue(operation.getUetr(), writer);

            writeValue(operation.getCorrPasspNum(), writer);
            writeValue(operation.getCorrPasspSer(), writer);
            writeEscapedValue(operation.getCorrPasspName(), writer);
            writeValue(operation.getCorrPostcode(), writer);
            writeEscapedValue(operation.getCorrRegion(), writer);
            writeEscapedValue(operation.getCorrDistrict(), writer);
            writeEscapedValue(operation.getCorrCity(), writer);
            writeEscapedValue(operation.getCorrStreet(), writer);
            writeValue(operation.getCorrHouseNumber(), writer);
            writeValue(operation.getCorrOfficeNumber(), writer);
            writeValue(operation.getCorrCountryLocation(), writer);
            writeValue(operation.getCorrCountryCode(), writer);

            writeEscapedValue(operation.getActPayerName(), writer);
            writeValue(operation.getActPayerCode(), writer);
            writeValue(operation.getActPayerPasspNum(), writer);
            writeValue(operation.getActPayerPasspSer(), writer);
            writeEscapedValue(operation.getActPayerPasspName(), writer);
            writeValue(operation.getActPayerPostcode(), writer);
            writeEscapedValue(operation.getActPayerRegion(), writer);
            writeEscapedValue(operation.getActPayerDistrict(), writer);
            writeEscapedValue(operation.getActPayerCity(), writer);
            writeEscapedValue(operation.getActPayerStreet(), writer);
            writeValue(operation.getActPayerHouseNumber(), writer);
            writeValue(operation.getActPayerOfficeNumber(), writer);
            writeValue(operation.getActPayerCountryLocation(), writer);
            writeValue(operation.getActPayerCountryCode(), writer);

            writeEscapedValue(operation.getActRcptName(), writer);
            writeValue(operation.getActRcptCode(), writer);
            writeValue(operation.getActRcptPasspNum(), writer);
            writeValue(operation.getActRcptPasspSer(), writer);
            writeEscapedValue(operation.getActRcptPasspName(), writer);
            writeValue(operation.getActRcptPostcode(), writer);
            writeEscapedValue(operation.getActRcptRegion(), writer);
            writeEscapedValue(operation.getActRcptDistrict(), writer);
            writeEscapedValue(operation.getActRcptCity(), writer);
            writeEscapedValue(operation.getActRcptStreet(), writer);
            writeValue(operation.getActRcptHouseNumber(), writer);
            writeValue(operation.getActRcptOfficeNumber(), writer);
            writeValue(operation.getActRcptCountryLocation(), writer);
            writeValue(operation.getActRcptCountryCode(), writer);

            writeEscapedValue(operation.getPaymentInitName(), writer);
            writeValue(operation.getPaymentInitCode(), writer);
            writeValue(operation.getPaymentInitPasspNum(), writer);
            writeValue(operation.getPaymentInitPasspSer(), writer);
            writeEscapedValue(operation.getPaymentInitPasspName(), writer);
            writeValue(operation.getPaymentInitPostcode(), writer);
            writeEscapedValue(operation.getPaymentInitRegion(), writer);
            writeEscapedValue(operation.getPaymentInitDistrict(), writer);
            writeEscapedValue(operation.getPaymentInitCity(), writer);
            writeEscapedValue(operation.getPaymentInitStreet(), writer);
            writeValue(operation.getPaymentInitHouseNumber(), writer);
            writeValue(operation.getPaymentInitOfficeNumber(), writer);
            writeValue(operation.getPaymentInitCountryLocation(), writer);
            writeValue(operation.getPaymentInitCountryCode(), writer);

            writeValue(operation.getCorrEmployeeFio(), writer);
            writeValue(operation.getCorrEmployeePhone(), writer);
            writeValue(operation.getCorrEmployeeMobile(), writer);
            writeValue(operation.getCorrEmployeeEmail(), writer);

            writeValue(operation.getActPayerEmployeeFio(), writer);
            writeValue(operation.getActPayerEmployeePhone(), writer);
            writeValue(operation.getActPayerEmployeeMobile(), writer);
            writeValue(operation.getActPayerEmployeeEmail(), writer);

            writeValue(operation.getActRcptEmployeeFio(), writer);
            writeValue(operation.getActRcptEmployeePhone(), writer);
            writeValue(operation.getActRcptEmployeeMobile(), writer);
            writeValue(operation.getActRcptEmployeeEmail(), writer);

            writeValue(operation.getPaymentInitEmployeeFio(), writer);
            writeValue(operation.getPaymentInitEmployeePhone(), writer);
            writeValue(operation.getPaymentInitEmployeeMobile(), writer);
            writeValue(operation.getPaymentInitEmployeeEmail(), writer);

            writeValue(operation.getCorrBirthDate(), writer);
            writeValue(operation.getCorrBirthCity(), writer);
            writeValue(operation.getCorrBirthCountry(), writer);

            writeValue(operation.getActPayerBirthDate(), writer);
            writeValue(operation.getActPayerBirthCity(), writer);
            writeValue(operation.getActPayerBirthCountry(), writer);

            writeValue(operation.getActRcptBirthDate(), writer);
            writeValue(operation.getActRcptBirthCity(), writer);
            writeValue(operation.getActRcptBirthCountry(), writer);

            writeValue(operation.getPaymentInitBirthDate(), writer);
            writeValue(operation.getPaymentInitBirthCity(), writer);
            writeValue(operation.getPaymentInitBirthCountry(), writer);
        }

        writer.write(System.lineSeparator());
    }

    /**
     * Запись строки поля оборота.
     *
     * @param turnover обороты для записи
     * @param account  лицевой счет, к которому относятся обороты
     * @param writer   поток для записи
     * @throws IOException
     */
    public void writeTurnover(Turnover turnover, Account account, Writer writer) throws IOException {
        // Eleven columns: date, identifier and currency, then incoming remainder, debit, credit
        // and outgoing remainder, each followed by its N variant; the order must match
        // turnoversHeader.
        writeValue(turnover.getDate(), writer);
        writeValue(getAccountIdentifier(account), writer);
        writeValue(account.getCurrency(), writer);
        writeValue(turnover.getInRemainder(), writer);
        writeValue(turnover.getInRemainderN(), writer);
        writeValue(turnover.getDebit(), writer);
        writeValue(turnover.getDebitN(), writer);
        writeValue(turnover.getCredit(), writer);
        writeValue(turnover.getCreditN(), writer);
        writeValue(turnover.getOutRemainder(), writer);
        writeValue(turnover.getOutRemainderN(), writer);

        writer.write(System.lineSeparator());
    }

    /**
     * Null and an empty string produce the same empty field; for example, null yields just ';'.
     */
    private static void writeValue(String value, Writer writer) throws IOException {
        if (value != null) {
            writer.write(value);
        }
        writer.write(';');
    }

    /**
     * Same as writeValue, but the value is first passed through escapeCsv.
     */
    private void writeEscapedValue(String value, Writer writer) throws IOException {
        if (value != null) {
            writer.write(escapeCsv(value));
        }
        writer.write(';');
    }

    /**
     * Удвоение кавычек и заключение в кавычки значений, содержащих точку с запятой или кавычки.
     *
     * @param value значение, которое может содержать разделитель точка с запятой
     * @return экранированная строка
     */
    private static String escapeCsv(String value) {
        if (value == null) {
            return null;
        }
        // Doubling happens before the check, so any value that had a quote gets wrapped: He said
        // "hi" becomes "He said ""hi""", and a;b becomes "a;b", while plain text comes back
        // unchanged. Line breaks do not trigger quoting.
        String escaped = value.replace("\"", "\"\"");
        if (escaped.contains(";") || escaped.contains("\"")) {
            escaped = new StringBuilder("\"").append(escaped).append("\"").toString();
        }
        return escaped;
    }

    private boolean deleteRecursively(File file) {
        boolean result = true;
        // Directories are only descended into, never deleted themselves, so the tree of folders
        // remains. result &= keeps going after a failed delete and still reports false at the end.
        for (File fileOrDir : file.listFiles()) {
            if (fileOrDir.isDirectory()) {
                result &= deleteRecursively(fileOrDir);
            } else {
                result &= fileOrDir.delete();
            }
        }
        return result;
    }

    private LocalDate parseDate(String value) {
        // A missing value, an empty string or "0" all mean today.
        if (value == null || value.isEmpty() || value.equals("0")) {
            return LocalDate.now();
        }
        try {
            // A leading minus is an offset in days back from today: "-30" gives the date 30 days
            // ago. The length cap of 9 allows at most eight digits, which keeps Integer.parseInt
            // far from overflow. A positive offset such as "30" is not accepted; it falls through
            // to the date pattern and fails there.
            if (value.startsWith("-")) {
                if (value.length() > 9) {
                    throw new NumberFormatException("Too long value");
                }
                return LocalDate.now().plusDays(Integer.parseInt(value));
            }
            return LocalDate.parse(value, dateFormatter);
        } catch (DateTimeParseException | NumberFormatException ex) {
            // Both kinds of parse failure are rethrown unchecked, with the offending value placed
            // into the bundle text by String.format.
            throw new RuntimeException(String.format(getMessage("wrongDateFormat"), value), ex);
        }
    }

    static String getMessage(String key) {
        // Looks the bundle up for the default locale on each call; ResourceBundle caches loaded
        // bundles, and an unknown key throws MissingResourceException.
        return ResourceBundle.getBundle("ua/com/galvofen/autoclient/app/export/exportMessages").getString(key);
    }

    /**
     * Получить строку идентификатора лицевого счета. Используем IBAN для первичного идентификатора,
     * если счет содержит IBAN. В противном случае, используем номер счета.
     *
     * @param account лицевой счет
     * @return строка идентификатора лицевого счета
     */
    private static String getAccountIdentifier(Account account) {
        // The IBAN is used when present. File names and row columns both take the identifier from
        // here, so they always agree.
        if (account.getIban() == null) {
            return account.getNumber();
        }
        return account.getIban();
    }
}
