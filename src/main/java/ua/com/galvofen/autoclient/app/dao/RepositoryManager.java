/*
 * Contract for a registry that hands out the reference-data lookups, repositories and server
 * clock, all backed by one RequestSender. In RepositoryManagerImpl each getter creates its object
 * on first call and returns the same instance afterwards, and clearCache drops only some of these
 * objects.
 */
package ua.com.galvofen.autoclient.app.dao;

import ua.com.galvofen.autoclient.app.RequestSender;
import ua.com.galvofen.autoclient.app.bank.ru_swift.RuSwiftFinder;
import ua.com.galvofen.autoclient.app.bank.swift.SwiftFinder;
import ua.com.galvofen.autoclient.app.bank.ua_swift.UaSwiftFinder;
import ua.com.galvofen.autoclient.app.branch.BankBranchFinder;
import ua.com.galvofen.autoclient.app.branch_prop.BranchPropertyFinder;
import ua.com.galvofen.autoclient.app.client.ClientRepository;
import ua.com.galvofen.autoclient.app.country.CountryLookup;
import ua.com.galvofen.autoclient.app.currency.CurrencyLookup;
import ua.com.galvofen.autoclient.app.datetime.ServerClock;
import ua.com.galvofen.autoclient.app.id_card_type.IdCardTypeLookup;
import ua.com.galvofen.autoclient.app.sys_prop.SysPropertyReader;
import ua.com.galvofen.autoclient.app.ua_currency_payment.UaCurrencyPaymentRepository;
import ua.com.galvofen.autoclient.app.ua_currency_payment.UaCurrencyPaymentDocRepository;
import ua.com.galvofen.autoclient.app.ua_currency_payment.UaCurrencyPaymentSupportRepository;
import ua.com.galvofen.autoclient.app.ua_currency_payment.UaCurrencyPaymentMainRepository;
import ua.com.galvofen.autoclient.app.ua_payment.BudgetIncomeKindLookup;
import ua.com.galvofen.autoclient.app.ua_payment.PaymentKindLookup;
import ua.com.galvofen.autoclient.app.validation.AccountProvider;

/**
 * Single access point for the reference-data lookups and repositories. Getter names do not follow
 * the returned types; getAccountRepository, for example, returns AccountProvider. Search
 * by type when tracing usage.
 */
public interface RepositoryManager {

    /**
     * In RepositoryManagerImpl this must be called before any getter. Objects already created keep
     * the sender they were built with, so a later call affects only objects created after it.
     */
    void setRequestSender(RequestSender requestSender);

    AccountProvider getAccountRepository();

    BankBranchFinder getBranchRepository();

    BranchPropertyFinder getBranchPropRepository();

    BudgetIncomeKindLookup getBudgetIncomeKindLookup();

    UaCurrencyPaymentMainRepository getUaCurrencyPaymentMainRepository();

    UaCurrencyPaymentSupportRepository getUaCurrencyPaymentSupportRepository();

    ClientRepository getClientRepository();

    CountryLookup getCountryLookup();

    CurrencyLookup getCurrencyLookup();

    IdCardTypeLookup getIdCardTypeRepository();

    UaCurrencyPaymentRepository getUaCurrencyPaymentRepository();

    UaCurrencyPaymentDocRepository getUaCurrencyPaymentDocRepository();

    PaymentKindLookup getPaymentKindLookup();

    RuSwiftFinder getRuSwiftRepository();

    /**
     * Returns the server clock, which RepositoryManagerImpl implements as a SyncedServerClock.
     */
    ServerClock getDateTimeRepository();

    SwiftFinder getSwiftRepository();

    SysPropertyReader getSysPropRepository();

    UaSwiftFinder getUaSwiftRepository();

    /**
     * RepositoryManagerImpl discards only the account and client objects here, so their next
     * getter call builds fresh ones; every other object keeps its state.
     */
    void clearCache();
}
