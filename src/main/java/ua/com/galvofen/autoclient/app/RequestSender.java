/*
 * Declares the facade through which the client talks to the server. It covers installing the
 * signing key and reading its session, fetching a document template by type, and loading reference
 * lists such as accounts, countries, currencies, bank branches and SWIFT directories. It also
 * pages through operations and turnovers, and sends, signs and instant-pays Document objects. Only
 * getOperations and getTurnovers declare IOException; OperationIterator and TurnoverIterator call
 * them with a filter that carries the page number and size, and wrap that exception.
 */
package ua.com.galvofen.autoclient.app;

import java.io.IOException;
import java.util.List;

import ua.com.galvofen.autoclient.app.account.Account;
import ua.com.galvofen.autoclient.app.bank.ru_swift.RuSwift;
import ua.com.galvofen.autoclient.app.bank.swift.Swift;
import ua.com.galvofen.autoclient.app.bank.ua_swift.UaSwift;
import ua.com.galvofen.autoclient.app.branch.BankBranch;
import ua.com.galvofen.autoclient.app.branch_prop.BranchProperty;
import ua.com.galvofen.autoclient.app.client.Client;
import ua.com.galvofen.autoclient.app.country.Country;
import ua.com.galvofen.autoclient.app.currency.Currency;
import ua.com.galvofen.autoclient.app.datetime.ServerDateTimeResponse;
import ua.com.galvofen.autoclient.app.dto.DocumentTemplate;
import ua.com.galvofen.autoclient.app.id_card_type.IdCardType;
import ua.com.galvofen.autoclient.app.operation.Operation;
import ua.com.galvofen.autoclient.app.operation.OperationFilter;
import ua.com.galvofen.autoclient.app.auth.SessionToken;
import ua.com.galvofen.autoclient.app.sys_prop.SysOrClnProperty;
import ua.com.galvofen.autoclient.app.turnover.Turnover;
import ua.com.galvofen.autoclient.app.turnover.TurnoverFilter;
import ua.com.galvofen.autoclient.app.ua_currency_payment.MoneySource;
import ua.com.galvofen.autoclient.app.ua_currency_payment.OperationCode;
import ua.com.galvofen.autoclient.app.ua_currency_payment.UaCurPaymentExpenseCode;
import ua.com.galvofen.autoclient.app.ua_currency_payment.UaCurPaymentPurposeCode;
import ua.com.galvofen.autoclient.app.ua_payment.BudgetIncomeKind;
import ua.com.galvofen.autoclient.app.ua_payment.PaymentKind;

/**
 * Интерфейс для фасада модуля коммуникации с сервером.
 */
public interface RequestSender {
    /**
     * The signing key is passed in as a j, while getSession hands back the SessionToken of that key.
     */
    void setKey(com.bifit.security.j key);

    SessionToken getSession();

    DocumentTemplate getDocumentTemplate(String documentType);

    List<Account> getAccounts();
    List<BankBranch> getBankBranches();
    List<BudgetIncomeKind> getBudgetIncomeKinds();
    List<UaCurPaymentPurposeCode> getUaCurPaymentPurposeCodes();
    List<UaCurPaymentExpenseCode> getUaCurPaymentExpenseCodes();
    Client getClient();
    List<Country> getCountries();
    List<Currency> getCurrencies();
    List<IdCardType> getIdCardTypes();
    List<MoneySource> getMoneySources();
    List<OperationCode> getOperationCodes();
    List<PaymentKind> getPaymentKinds();
    List<RuSwift> getRuSwifts();
    ServerDateTimeResponse getServerDateTime();
    /**
     * Получение списка SWIFT.
     */
    List<Swift> getSwifts();
    List<SysOrClnProperty> getSysOrClnProperties();
    List<UaSwift> getUaSwifts();
    /**
     * Returns one page of operations for the filter's account, dates, page number and size;
     * OperationIterator treats a page shorter than the requested size as the last.
     */
    List<Operation> getOperations(OperationFilter request) throws IOException;
    /**
     * Returns one page of turnovers for the filter, and TurnoverIterator pages through it the same
     * way.
     */
    List<Turnover> getTurnovers(TurnoverFilter request) throws IOException;
    List<BranchProperty> getBranchProperties();
    /**
     * These take the Document interface, so any implementing type can be sent, signed with raw
     * signature bytes and a timestamp string, or sent as an instant payment.
     */
    void sendDocument(Document document);
    String getServerTime();

    void signDocument(Document document, byte[] signature, String timestamp);
    String sendInstantPayment(Document document);
    String getInstantPaymentProcessingMode(Document document);
}
