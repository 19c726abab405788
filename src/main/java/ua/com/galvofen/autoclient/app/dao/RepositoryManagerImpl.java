/*
 * Unsynchronized lazy holder of the objects that RepositoryManager hands out. Each getter builds
 * its concrete implementation from the current RequestSender on first call, stores it in a field,
 * and returns that same instance until the field is cleared. setRequestSender must come first,
 * because getters pass the field as it stands, null included. clearCache resets only the account
 * and client fields, so those two are rebuilt on next access, while all other objects live as long
 * as this manager.
 */
package ua.com.galvofen.autoclient.app.dao;

import ua.com.galvofen.autoclient.app.RequestSender;
import ua.com.galvofen.autoclient.app.account.AccountRepository;
import ua.com.galvofen.autoclient.app.bank.ru_swift.RuSwiftFinder;
import ua.com.galvofen.autoclient.app.bank.ru_swift.RuSwiftLookup;
import ua.com.galvofen.autoclient.app.bank.swift.SwiftFinder;
import ua.com.galvofen.autoclient.app.bank.swift.SwiftLookup;
import ua.com.galvofen.autoclient.app.bank.ua_swift.UaSwiftFinder;
import ua.com.galvofen.autoclient.app.bank.ua_swift.UaSwiftLookup;
import ua.com.galvofen.autoclient.app.branch.BankBranchFinder;
import ua.com.galvofen.autoclient.app.branch.BankBranchLookup;
import ua.com.galvofen.autoclient.app.branch_prop.BranchPropertyFinder;
import ua.com.galvofen.autoclient.app.branch_prop.BranchPropertyLookup;
import ua.com.galvofen.autoclient.app.client.ClientLoader;
import ua.com.galvofen.autoclient.app.client.ClientRepository;
import ua.com.galvofen.autoclient.app.country.CountryLookup;
import ua.com.galvofen.autoclient.app.country.CountryProvider;
import ua.com.galvofen.autoclient.app.currency.CurrencyLookup;
import ua.com.galvofen.autoclient.app.currency.CurrencyProvider;
import ua.com.galvofen.autoclient.app.datetime.ServerClock;
import ua.com.galvofen.autoclient.app.datetime.SyncedServerClock;
import ua.com.galvofen.autoclient.app.id_card_type.IdCardTypeRepository;
import ua.com.galvofen.autoclient.app.id_card_type.IdCardTypeLookup;
import ua.com.galvofen.autoclient.app.sys_prop.SysPropertyProvider;
import ua.com.galvofen.autoclient.app.sys_prop.SysPropertyReader;
import ua.com.galvofen.autoclient.app.ua_currency_payment.UaCurrencyPaymentDocRepository;
import ua.com.galvofen.autoclient.app.ua_currency_payment.CachedOperationCodeProvider;
import ua.com.galvofen.autoclient.app.ua_currency_payment.UaCurrencyPaymentMainRepository;
import ua.com.galvofen.autoclient.app.ua_currency_payment.CachedPurposeCodeProvider;
import ua.com.galvofen.autoclient.app.ua_currency_payment.UaCurrencyPaymentRepository;
import ua.com.galvofen.autoclient.app.ua_currency_payment.CachedMoneySourceProvider;
import ua.com.galvofen.autoclient.app.ua_currency_payment.UaCurrencyPaymentSupportRepository;
import ua.com.galvofen.autoclient.app.ua_currency_payment.UaCurrencyPaymentSupportRepositoryImpl;
import ua.com.galvofen.autoclient.app.ua_payment.BudgetIncomeKindLookup;
import ua.com.galvofen.autoclient.app.ua_payment.BudgetIncomeKindLookupImpl;
import ua.com.galvofen.autoclient.app.ua_payment.PaymentKindLookup;
import ua.com.galvofen.autoclient.app.ua_payment.PaymentKindLookupImpl;
import ua.com.galvofen.autoclient.app.validation.AccountProvider;

public final class RepositoryManagerImpl implements RepositoryManager {

    /**
     * Each object copies this sender when it is created, so replacing it does not reach objects
     * already cached.
     */
    private RequestSender requestSender;
    /**
     * Reset by clearCache, as is clientRepository; none of the other fields are.
     */
    private AccountProvider accountRepository;
    private BankBranchFinder branchRepository;
    private BranchPropertyFinder branchPropRepository;
    private BudgetIncomeKindLookup budgetIncomeKindLookup;
    private UaCurrencyPaymentMainRepository uaCurrencyPaymentMainRepository;
    private UaCurrencyPaymentSupportRepository uaCurrencyPaymentSupportRepository;
    /**
     * The second of the two fields that clearCache resets.
     */
    private ClientRepository clientRepository;
    private CountryLookup countryLookup;
    private CurrencyLookup currencyLookup;
    private IdCardTypeLookup idCardTypeRepository;
    private UaCurrencyPaymentRepository uaCurrencyPaymentRepository;
    private UaCurrencyPaymentDocRepository uaCurrencyPaymentDocRepository;
    private PaymentKindLookup paymentKindLookup;
    private RuSwiftFinder ruSwiftRepository;
    private ServerClock dateTimeRepository;
    private SwiftFinder swiftRepository;
    private SysPropertyReader sysPropRepository;
    private UaSwiftFinder uaSwiftRepository;

    @Override
    public final void setRequestSender(RequestSender requestSender) {
        this.requestSender = requestSender;
    }

    @Override
    public final AccountProvider getAccountRepository() {
        if (accountRepository == null) {
            // Built with whatever requestSender is set now; after clearCache a new
            // AccountRepository is made here.
            accountRepository = new AccountRepository(requestSender);
        }
        return accountRepository;
    }

    @Override
    public final BankBranchFinder getBranchRepository() {
        if (branchRepository == null) {
            // Created once and kept for the manager's lifetime, since clearCache never resets this
            // field.
            branchRepository = new BankBranchLookup(requestSender);
        }
        return branchRepository;
    }

    @Override
    public final BranchPropertyFinder getBranchPropRepository() {
        if (branchPropRepository == null) {
            // Created once in the same way; later setRequestSender calls do not reach this
            // instance.
            branchPropRepository = new BranchPropertyLookup(requestSender);
        }
        return branchPropRepository;
    }

    @Override
    public final BudgetIncomeKindLookup getBudgetIncomeKindLookup() {
        if (budgetIncomeKindLookup == null) {
            // Built once, from the sender present on the first call.
            budgetIncomeKindLookup = new BudgetIncomeKindLookupImpl(requestSender);
        }
        return budgetIncomeKindLookup;
    }

    @Override
    public final UaCurrencyPaymentMainRepository getUaCurrencyPaymentMainRepository() {
        if (uaCurrencyPaymentMainRepository == null) {
            // The UaCurrencyPaymentMainRepository contract is served by CachedPurposeCodeProvider,
            // and this instance is never rebuilt.
            uaCurrencyPaymentMainRepository = new CachedPurposeCodeProvider(requestSender);
        }
        return uaCurrencyPaymentMainRepository;
    }

    @Override
    public final UaCurrencyPaymentSupportRepository getUaCurrencyPaymentSupportRepository() {
        if (uaCurrencyPaymentSupportRepository == null) {
            // Created on the first request and reused for every later call.
            uaCurrencyPaymentSupportRepository = new UaCurrencyPaymentSupportRepositoryImpl(requestSender);
        }
        return uaCurrencyPaymentSupportRepository;
    }

    @Override
    public final ClientRepository getClientRepository() {
        if (clientRepository == null) {
            // ClientLoader backs ClientRepository. clearCache resets this field, so the next call
            // after it creates a new loader with the current sender.
            clientRepository = new ClientLoader(requestSender);
        }
        return clientRepository;
    }

    @Override
    public final CountryLookup getCountryLookup() {
        if (countryLookup == null) {
            // CountryProvider caches its fetched list inside itself, and because this field is
            // never cleared, that list lives as long as the manager.
            countryLookup = new CountryProvider(requestSender);
        }
        return countryLookup;
    }

    @Override
    public final CurrencyLookup getCurrencyLookup() {
        if (currencyLookup == null) {
            // Likewise, CurrencyProvider keeps its currency map for the manager's lifetime,
            // because this field is not reset.
            currencyLookup = new CurrencyProvider(requestSender);
        }
        return currencyLookup;
    }

    @Override
    public final IdCardTypeLookup getIdCardTypeRepository() {
        if (idCardTypeRepository == null) {
            // IdCardTypeRepository is the concrete type behind IdCardTypeLookup here.
            idCardTypeRepository = new IdCardTypeRepository(requestSender);
        }
        return idCardTypeRepository;
    }

    @Override
    public final UaCurrencyPaymentRepository getUaCurrencyPaymentRepository() {
        if (uaCurrencyPaymentRepository == null) {
            // The UaCurrencyPaymentRepository contract is served by CachedMoneySourceProvider.
            uaCurrencyPaymentRepository = new CachedMoneySourceProvider(requestSender);
        }
        return uaCurrencyPaymentRepository;
    }

    @Override
    public final UaCurrencyPaymentDocRepository getUaCurrencyPaymentDocRepository() {
        if (uaCurrencyPaymentDocRepository == null) {
            // The UaCurrencyPaymentDocRepository contract is served by
            // CachedOperationCodeProvider.
            uaCurrencyPaymentDocRepository = new CachedOperationCodeProvider(requestSender);
        }
        return uaCurrencyPaymentDocRepository;
    }

    @Override
    public final PaymentKindLookup getPaymentKindLookup() {
        if (paymentKindLookup == null) {
            // PaymentKindLookupImpl is created lazily, like the rest.
            paymentKindLookup = new PaymentKindLookupImpl(requestSender);
        }
        return paymentKindLookup;
    }

    @Override
    public final RuSwiftFinder getRuSwiftRepository() {
        if (ruSwiftRepository == null) {
            // RuSwiftLookup backs the RuSwiftFinder contract.
            ruSwiftRepository = new RuSwiftLookup(requestSender);
        }
        return ruSwiftRepository;
    }

    @Override
    public final ServerClock getDateTimeRepository() {
        if (dateTimeRepository == null) {
            // The server clock is a SyncedServerClock that holds the sender given at creation.
            dateTimeRepository = new SyncedServerClock(requestSender);
        }
        return dateTimeRepository;
    }

    @Override
    public final SwiftFinder getSwiftRepository() {
        if (swiftRepository == null) {
            // SwiftLookup backs SwiftFinder and is built on the first call only.
            swiftRepository = new SwiftLookup(requestSender);
        }
        return swiftRepository;
    }

    @Override
    public final SysPropertyReader getSysPropRepository() {
        if (sysPropRepository == null) {
            // SysPropertyProvider backs SysPropertyReader and is never reset.
            sysPropRepository = new SysPropertyProvider(requestSender);
        }
        return sysPropRepository;
    }

    @Override
    public final UaSwiftFinder getUaSwiftRepository() {
        if (uaSwiftRepository == null) {
            // UaSwiftLookup backs UaSwiftFinder and is never reset.
            uaSwiftRepository = new UaSwiftLookup(requestSender);
        }
        return uaSwiftRepository;
    }

    @Override
    public final void clearCache() {
        // Only these two fields are dropped. Nulling them makes the matching getters rebuild on
        // the next call, while every other cached object is kept, including those holding their
        // own fetched data, such as the country and currency providers.
        accountRepository = null;
        clientRepository = null;
    }
}
