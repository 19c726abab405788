package ua.com.galvofen.autoclient.app;

import java.math.BigDecimal;
import java.time.format.DateTimeFormatter;
import java.util.ResourceBundle;

import ua.com.galvofen.autoclient.app.currency.Currency;
import ua.com.galvofen.autoclient.app.dao.RepositoryManager;

/**
 * Класа для генерування повідомлень про результати імпорту документів.
 */
public class DocumentImportReporter {

    private final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy");

    private final String docTypeName;

    /**
     * Loaded once per reporter; getBundle throws MissingResourceException if the bundle is absent.
     */
    private final ResourceBundle currencyNames = ResourceBundle.getBundle("ua/com/galvofen/autoclient/app/currency");

    private final RepositoryManager repositoryManager;

    /**
     * Set through the setters; setDocument must be called before any build method, because
     * appendDocumentDetails reads document unconditionally.
     */
    private Document document;
    private BigDecimal docAmount;
    private String docCurrency;

    /**
     * Used only when the currency lookup returns null for docCurrency.
     */
    private final int defaultDecimals;

    /**
     * Конструктор.
     * @param docTypeKey ключ типу документу.
     * @param defaultDecimals к-сть десяткових розрядів для вивода суми у повідомлення для валют, котрі не знаходяться у списку валют.
     */
    public DocumentImportReporter(RepositoryManager repositoryManager, String docTypeKey, int defaultDecimals) {
        this.repositoryManager = repositoryManager;

        ResourceBundle docTypeNames = ResourceBundle.getBundle("ua/com/galvofen/autoclient/app/docTypes");
        // An unknown docTypeKey throws MissingResourceException here, so the reporter cannot be
        // built.
        docTypeName = docTypeNames.getString(docTypeKey);

        this.defaultDecimals = defaultDecimals;
    }

    /**
     * Встановити інформацію про iBank 2 документ для подальшого виводу у повідомленнях.
     * @param document iBank 2 документ.
     */
    public void setDocument(Document document) {
        this.document = document;
    }

    /**
     * Встановити суму iBank 2 документу.
     * @param amount сума iBank 2 документу.
     */
    public void setDocAmount(BigDecimal amount) {
        this.docAmount = amount;
    }

    /**
     * Встановити код валюти iBank 2 документу.
     * @param currency код валюти iBank 2 документу.
     */
    public void setDocCurrency(String currency) {
        this.docCurrency = currency;
    }

    /**
     * Побудувати повідомлення для логу про успішне збереження документу.
     * @param stringId рядок, котрий містить всю необхідню інформацію з текстового представлення документу, щоб ідентифікувати його.
     * @return повідомлення для логу.
     */
    public String buildSuccessfulImportLogMsg(String stringId) {
        StringBuilder msgBuilder = new StringBuilder();
        msgBuilder.append("Збережено документ ");
        appendDocumentDetails(msgBuilder, true);

        msgBuilder.append(", з ідентифікатором ").append(document.getId()).append(" (").append(stringId).append(")");
        return msgBuilder.toString();
    }

    /**
     * Побудувати повідомлення про успішне збереження iBank 2 документу.
     * @return повідомлення.
     */
    public String buildSuccessfulImportMsg() {
        StringBuilder msgBuilder = new StringBuilder();
        msgBuilder.append("Збережено документ ");
        appendDocumentDetails(msgBuilder, false);

        return msgBuilder.toString();
    }

    /**
     * Побудувати повідомлення для логу про помилку при збереженні документу.
     * @param stringId рядок, котрий містить всю необхідню інформацію з текстового представлення документу, щоб ідентифікувати його.
     * @param errorMsg опис помилки.
     * @return повідомлення для логу.
     */
    public String buildFailedImportLogMsg(String stringId, String errorMsg) {
        StringBuilder msgBuilder = new StringBuilder();
        msgBuilder.append("Помилка при збереженні документа ");
        appendDocumentDetails(msgBuilder, true);

        msgBuilder.append(" (").append(stringId).append("): (").append(errorMsg).append(")");
        return msgBuilder.toString();
    }

    /**
     * Побудувати повідомлення про помилку при збереженні iBank 2 документу.
     * @return повідомлення.
     */
    public String buildFailedImportMsg(String errorMsg) {
        StringBuilder msgBuilder = new StringBuilder();
        msgBuilder.append("Помилка при збереженні документа ");
        appendDocumentDetails(msgBuilder, false);

        // The platform line separator puts the error text on its own line, unlike the log variant,
        // which keeps it inline in brackets.
        msgBuilder.append(": ")
                .append(System.getProperty("line.separator"))
                .append(errorMsg);

        return msgBuilder.toString();
    }

    /**
     * Appends the quoted type name, then the number and the date only when they are non-null. The
     * amount is added only when both amount and currency are set. For example, with a currency
     * found in the lookup with 2 decimals, the amount is formatted with 2 decimals; for a code the
     * lookup does not know, defaultDecimals is used.
     */
    private void appendDocumentDetails(StringBuilder msgBuilder, boolean inLogMsg) {
        msgBuilder.append("\"").append(docTypeName).append("\"");

        if (document.getNumber() != null) {
            msgBuilder.append(" № ").append(document.getNumber());
        }

        if (document.getDate() != null) {
            msgBuilder.append(" за ").append(document.getDate().format(dateFormatter));
        }

        if (docAmount != null && docCurrency != null) {
            int currencyDecimals = defaultDecimals;
            Currency currency = repositoryManager.getCurrencyLookup().findByThreeLetterCode(docCurrency);
            if (currency != null) {
                currencyDecimals = currency.getDecimals();
            }
            String amountMsgPart;
            // Log messages say " на сумму " before the amount; user messages use a comma.
            if (inLogMsg) {
                amountMsgPart = " на сумму ";
            } else {
                amountMsgPart = ", ";
            }
            msgBuilder.append(amountMsgPart).append(new AmountFormatter(currencyDecimals).format(docAmount)).append(" ").append(getCurrencyName());
        }
    }

    private String getCurrencyName() {
        // The containsKey check avoids MissingResourceException; unnamed codes are printed as the
        // raw code.
        if (currencyNames.containsKey(docCurrency)) {
            return currencyNames.getString(docCurrency);
        }

        return docCurrency;
    }
}
