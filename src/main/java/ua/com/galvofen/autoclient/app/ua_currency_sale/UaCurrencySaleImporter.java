/*
 * Checks, completes and normalizes a currency-sale document in place, then passes it to
 * RequestSender to be sent. importDocument runs one fixed sequence: it checks the date window,
 * seeds the number and date from a template, and runs bean validation. It then resolves the rate
 * basis, client details, sums, sale, return and purchase accounts, bank codes and names, value and
 * expiry dates, forward and commission fields, sale kind and employee contacts. The first failed
 * check throws a RuntimeException with a localized message, so nothing is sent. Most settings come
 * from the client's specific properties first and from system or branch properties second.
 */
package ua.com.galvofen.autoclient.app.ua_currency_sale;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.Validation;
import jakarta.validation.Validator;
import jakarta.validation.ValidatorFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.function.Predicate;

import org.hibernate.validator.messageinterpolation.ResourceBundleMessageInterpolator;
import org.hibernate.validator.resourceloading.AggregateResourceBundleLocator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ua.com.galvofen.autoclient.app.CountryPhoneMatcher;
import ua.com.galvofen.autoclient.app.RequestSender;
import ua.com.galvofen.autoclient.app.ValidatorFactoryRegistry;
import ua.com.galvofen.autoclient.app.account.Account;
import ua.com.galvofen.autoclient.app.account.AccountPermission;
import ua.com.galvofen.autoclient.app.account.AccountStatus;
import ua.com.galvofen.autoclient.app.account.AccountType;
import ua.com.galvofen.autoclient.app.bank.ua_swift.UaSwift;
import ua.com.galvofen.autoclient.app.client.Client;
import ua.com.galvofen.autoclient.app.country.Country;
import ua.com.galvofen.autoclient.app.dao.RepositoryManager;
import ua.com.galvofen.autoclient.app.dto.DocumentTemplate;
import ua.com.galvofen.autoclient.app.validation.AccountProvider;
import ua.com.galvofen.autoclient.app.validation.Validatable;

public class UaCurrencySaleImporter {

    private static final Logger logger = LoggerFactory.getLogger(UaCurrencySaleImporter.class);

    private final RepositoryManager repositoryManager;
    private final RequestSender requestSender;
    /**
     * Taken from a factory that is shared through the registry, so every importer uses the same
     * message setup.
     */
    private final Validator validator;

    /**
     * Reuses the factory registered under this class's canonical name, and builds and registers
     * one only when none exists yet.
     */
    public UaCurrencySaleImporter(RepositoryManager repositoryManager, RequestSender requestSender,
            ValidatorFactoryRegistry validatorFactoryRegistry) {
        this.repositoryManager = repositoryManager;
        this.requestSender = requestSender;

        ValidatorFactory validatorFactory = validatorFactoryRegistry
                .getValidatorFactory(UaCurrencySaleImporter.class.getCanonicalName());
        if (validatorFactory == null) {
            AggregateResourceBundleLocator resourceBundleLocator = new AggregateResourceBundleLocator(
                    Arrays.asList("ua/com/galvofen/autoclient/app/account/account", "ua/com/galvofen/autoclient/app/ua_currency_sale/fieldDescription",
                    		"ua/com/galvofen/autoclient/app/ua_currency_sale/validationMessages")
            );
            // The interpolator lets constraint messages use keys from the account,
            // field-description and validation-message bundles.
            validatorFactory = Validation.byDefaultProvider().configure()
                    .messageInterpolator(new ResourceBundleMessageInterpolator(resourceBundleLocator))
                    .buildValidatorFactory();
            validatorFactoryRegistry.registerValidatorFactory(UaCurrencySaleImporter.class.getCanonicalName(), validatorFactory);
        }
        validator = validatorFactory.getValidator();
    }

    /**
     * Changes the given document in place while checking it; it is sent only after every step
     * below passes.
     */
    public void importDocument(UaCurrencySale uaCurrencySale) {
        LocalDate date = uaCurrencySale.getDate();
        // Only a date supplied by the caller is checked against the window; a date seeded from the
        // template further down skips this check.
        if (date != null) {
            LocalDate currentDate = repositoryManager.getDateTimeRepository().currentTime().toLocalDate();
            // With backdate 3, a date four days before today is rejected and one three days before
            // passes; when the setting is unset the default is 0, which allows only today.
            LocalDate minAllowedDate = currentDate.minusDays(
                    getIntegerSetting("documents.work.backdate", 0)
            );
            if (date.isBefore(minAllowedDate)) {
                // The message is formatted with the limit date and the field code DATE_DOC as its
                // two arguments.
                throw new RuntimeException(
                        String.format(
                                getValidationMessage("docDateIsLessThanAllowed"),
                                minAllowedDate, "DATE_DOC"
                        )
                );
            }
            // The future limit works the same way, and with the default of 0 any date after today
            // is rejected.
            LocalDate maxAllowedDate = currentDate.plusDays(getIntegerSetting("documents.work.futuredate", 0));
            if (date.isAfter(maxAllowedDate)) {
                throw new RuntimeException(
                        String.format(
                                getValidationMessage("docDateIsMoreThanAllowed"),
                                maxAllowedDate, "DATE_DOC"
                        )
                );
            }
        }

        // Seeding document number and date (if necessary)
        if (uaCurrencySale.getNumber() == null || uaCurrencySale.getDate() == null) {
            // The template is fetched only when the number or the date is missing.
            DocumentTemplate documentTemplate = requestSender.getDocumentTemplate("ua_currency_sale");

            // Seeding document number (if necessary)
            if (uaCurrencySale.getNumber() == null) {
                // An empty template number means no number can be generated, so the import stops
                // instead of storing an empty number.
                if (documentTemplate.getNumber().isEmpty()) {
                    throw new RuntimeException(getValidationMessage("docNumCannotBeGeneratedAutomatically"));
                }

                uaCurrencySale.setNumber(documentTemplate.getNumber());
            }

            // Seeding document date (if necessary)
            if (uaCurrencySale.getDate() == null) {
                uaCurrencySale.setDate(documentTemplate.getDate());
            }
        }

        // Full validation runs only after seeding, so a missing number or date the template could
        // fill is not reported here.
        throwOnViolations(validator.validate(uaCurrencySale));

        // Seeding sale rate kind, client details, SALE_RATE, PURCHASE_SUM

        final ExchangeRateBasis exchangeRateBasis;
        // Expected values are "client", "bank" or the default "all"; the setting restricts which
        // rate basis may be used.
        String rateChoice = getSetting("ua_currency_sale.rate_choice.show", "all");
        // With no rate kind given, "client" forces the client's own rate, and any other choice
        // falls back to the bank's rate.
        if (uaCurrencySale.getSaleRateKind() == null) {
            if (rateChoice.equals("client")) {
                exchangeRateBasis = ExchangeRateBasis.BY_RATE;
            } else {
                exchangeRateBasis = ExchangeRateBasis.BY_RATE_OF_THE_BANK;
            }
        } else {
            // The supplied text is matched exactly against each basis's localized names.
            exchangeRateBasis = findRateKind(uaCurrencySale.getSaleRateKind());
            if (exchangeRateBasis == null) {
            	throw buildFieldError("fieldFillingError", "SALE_RATE_KIND", false);
            }
            // A basis that rate_choice excludes is rejected: the client rate when only "bank" is
            // allowed, and the bank rate when only "client" is allowed.
            if (   (exchangeRateBasis.equals(ExchangeRateBasis.BY_RATE)               && "bank"  .equals(rateChoice))
                || (exchangeRateBasis.equals(ExchangeRateBasis.BY_RATE_OF_THE_BANK)   && "client".equals(rateChoice))) {
                throw buildFieldError("fieldFillingError", "SALE_RATE_KIND", false);
            }
        }

        // Whatever text was supplied is replaced by the bundle value under "<basis>.dbValue", for
        // example BY_RATE.dbValue.
        uaCurrencySale.setSaleRateKind(ResourceBundle.getBundle("ua/com/galvofen/autoclient/app/ua_currency_sale/saleRateKind")
                .getString(exchangeRateBasis.name() + ".dbValue"));

        // Name, address and phone are always overwritten from the current client, and any supplied
        // values are ignored.
        Client client = repositoryManager.getClientRepository().getClient();
        uaCurrencySale.setClientName   (client.getName   ());
        uaCurrencySale.setClientAddress(client.getAddress());
        uaCurrencySale.setClientPhone  (client.getPhone  ());

        // getSaleSum must be non-null here; the sum is rounded to 6 decimals.
        uaCurrencySale.setSaleSum(uaCurrencySale.getSaleSum().setScale(6, RoundingMode.HALF_UP));

        // Only the client-rate basis takes a rate, which is validated and rounded to 10 decimals;
        // with the bank rate any supplied rate is an error.
        if (exchangeRateBasis.equals(ExchangeRateBasis.BY_RATE)) {
            validateFields(uaCurrencySale, "saleRate");
            uaCurrencySale.setSaleRate(uaCurrencySale.getSaleRate().setScale(10, RoundingMode.HALF_UP));
        } else if (uaCurrencySale.getSaleRate() == null) {
        } else {
            throw new RuntimeException(
                    String.format(
                            getValidationMessage("fieldMustBeEmpty"),
                            getFieldDescription("SALE_RATE"), "SALE_RATE"
                    )
            );
        }

        // The purchase sum is the sale sum times the rate, rounded HALF_UP to 2 places: 100.000000
        // × 39.1234567890 = 3912.3456789, which becomes 3912.35. With the bank rate the purchase
        // sum must be left empty.
        if (exchangeRateBasis.equals(ExchangeRateBasis.BY_RATE)) {
            validateFields(uaCurrencySale, "saleRate");
            uaCurrencySale.setPurchaseSum(
                    uaCurrencySale.getSaleSum().multiply(uaCurrencySale.getSaleRate()).setScale(2, RoundingMode.HALF_UP)
            );
        } else if (uaCurrencySale.getPurchaseSum() == null) {
        } else {
            throw new RuntimeException(
                    String.format(
                            getValidationMessage("fieldMustBeEmpty"),
                            getFieldDescription("PURCHASE_SUM"), "PURCHASE_SUM"
                    )
            );
        }

        // Any supplied purpose is discarded.
        uaCurrencySale.setSalePurpose(null);

        // Validating SALE_ACCOUNT
        
        String saleAccountIban = uaCurrencySale.getSaleAccount();
        String currencyCode = uaCurrencySale.getSaleCurrency();
        Account saleAccount;

        // A 29-character value is treated as an IBAN and must match an account. Any other value is
        // treated as an account number and is replaced by the found account's IBAN.
        if (saleAccountIban.length() == 29) {
            // The account must also be in the sale currency; an IBAN match in another currency
            // fails the same way as no match.
            saleAccount = repositoryManager.getAccountRepository().findAccountsByIban(saleAccountIban).stream()
                    .filter(account -> currencyCode.equals(account.getCurrency()))
                    .findAny()
                    .orElseThrow(() -> buildAccountError("acc_not_belong_to_the_client", "SALE_ACCOUNT"));
            AccountPermission permission = saleAccount.getPermission();
            // A missing permission or a view-only permission blocks debiting the account.
            if (permission == null || permission.equals(AccountPermission.VIEW)) {
                throw buildAccountError("no_permission_for_account_saving", "SALE_ACCOUNT");
            }
            // The type is checked only on the IBAN path, because on the number path accountFilter
            // already keeps only CURRENT accounts.
            checkAccountType(saleAccount.getType(), "SALE_ACCOUNT", true);
        } else {
            // No candidate passing the filter is reported as a wrong IBAN length, since a value
            // that is not 29 characters and matches nothing is taken as a malformed IBAN.
            saleAccount = findAccount(saleAccountIban, currencyCode)
                    .orElseThrow(() -> buildAccountError("wrong_iban_length", "SALE_ACCOUNT"));
            uaCurrencySale.setSaleAccount(saleAccount.getIban());
        }
        // findAccount can still return a closed account when it is the only match, and such an
        // account is rejected here rather than skipped.
        checkAccountStatus(saleAccount.getStatus(), "SALE_ACCOUNT");

        // Validating RETURN_ACCOUNT 
        
        AccountProvider accountRepository = repositoryManager.getAccountRepository();
        String returnAccountIban = uaCurrencySale.getReturnAccount();

        Account returnAccount;
        // The return account must be in the same currency as the sale account.
        if (returnAccountIban.length() == 29) {
            returnAccount = accountRepository.findAccountsByIban(returnAccountIban).stream()
                    .filter(account -> currencyCode.equals(account.getCurrency()))
                    .findAny()
                    .orElseThrow(() -> buildAccountError("acc_not_belong_to_the_client", "RETURN_ACCOUNT"));
        } else {
            // On the number path only currency and a present IBAN are filtered, not permission;
            // non-closed accounts are preferred, because false sorts before true in the
            // comparator.
            returnAccount = accountRepository.findAccountsByNumber(returnAccountIban).stream()
                    .filter(account -> currencyCode.equals(account.getCurrency()) && account.getIban() != null)
                    .min(Comparator.comparing(account -> AccountStatus.CLOSED.equals(account.getStatus())))
                    .orElseThrow(() -> buildAccountError("wrong_iban_length", "RETURN_ACCOUNT"));
            uaCurrencySale.setReturnAccount(returnAccount.getIban());
        }
        // false selects the wording about depositing funds into cash-coverage accounts.
        checkAccountType(returnAccount.getType(), "RETURN_ACCOUNT", false);
        checkAccountStatus(returnAccount.getStatus(), "RETURN_ACCOUNT");
        	
    	// Both values are IBANs by now, and characters 4–9 hold the bank code: "UA12345678..."
    	// gives 345678. The two accounts must therefore share one bank.
    	if (!uaCurrencySale.getSaleAccount().substring(4, 10).equals(uaCurrencySale.getReturnAccount().substring(4, 10))) {
    			throw buildFieldError("accBankCodeMustMatchSaleAccBankCode", "RETURN_ACCOUNT", true);
    	}

        // Validating PURCHASE_ACCOUNT
    	
        String purchaseAccountIban = uaCurrencySale.getPurchaseAccount();
        Account purchaseAccount;

        // The purchase account is required and must be a UAH account, whatever the sale currency.
        if (purchaseAccountIban == null) {
            throw buildFieldError("emptyRequiredField", "PURCHASE_ACCOUNT", false);
        } else if (purchaseAccountIban.length() != 29) {
            // Type and permission are enforced by accountFilter, so only the status is checked
            // after the lookup.
            purchaseAccount = findAccount(purchaseAccountIban, "UAH")
                    .orElseThrow(() -> buildAccountError("wrong_iban_length", "PURCHASE_ACCOUNT"));
            checkAccountStatus(purchaseAccount.getStatus(), "PURCHASE_ACCOUNT");
            uaCurrencySale.setPurchaseAccount(purchaseAccount.getIban());
        } else {
            // A 29-character IBAN matching no UAH account is accepted as an external account and
            // only has to pass the purchaseAccount field constraints.
            Optional<Account> purchaseAccountOptional = repositoryManager.getAccountRepository().findAccountsByIban(purchaseAccountIban)
                    .stream()
                    .filter(account -> account.getCurrency().equals("UAH"))
                    .findAny();

            if (purchaseAccountOptional.isPresent()) {
                purchaseAccount = purchaseAccountOptional.get();
                checkAccountType(purchaseAccount.getType(), "PURCHASE_ACCOUNT", false);
                checkAccountStatus(purchaseAccount.getStatus(), "PURCHASE_ACCOUNT");
            } else {
                validateFields(uaCurrencySale, "purchaseAccount");
            }
        }

        // Seeding purchase bank code and name

        String purchaseBankCode = uaCurrencySale.getPurchaseAccount().substring(4, 10);
        // The bank code is read from the same six positions of the purchase IBAN and is looked up
        // in the bank directory to fill in the bank name.
        uaCurrencySale.setPurchaseBankCode(purchaseBankCode);

        UaSwift uaSwift = repositoryManager.getUaSwiftRepository().find(purchaseBankCode);
        if (uaSwift == null) {
            throw buildAccountError("bankCodeNotFound", "PURCHASE_ACCOUNT");
        } else {
            uaCurrencySale.setPurchaseBankName(uaSwift.getName());
        }

        // Validating BNK_MFO

        uaSwift = repositoryManager.getUaSwiftRepository().find(uaCurrencySale.getBankCode());
        // The document's own bank code must also be in the directory, and its name is filled in
        // from there.
        if (uaSwift == null) {
            throw buildAccountError("bankCodeNotFound", "BNK_MFO");
        } else {
            uaCurrencySale.setBankName(uaSwift.getName());
        }

        // Validating CURRENCY_DATE and doc validity period

        LocalDate currencyDate = uaCurrencySale.getCurrencyDate();
        // A value date and an expiry date may not both be given.
        if (currencyDate != null) {
            if (uaCurrencySale.getExperienceDate() != null) {
                throw buildFieldError("onlyOneDocValidityPeriodRequired", "CURRENCY_DATE", true);
            }

            LocalDate docDate = uaCurrencySale.getDate();
            // An out-of-range value date is cleared, not rejected. It is cleared when it falls
            // before the document date, or after the bank's limit: with limit 5 and document day
            // D, D+6 is cleared and D+5 kept. With no limit, or a non-numeric one, only the lower
            // bound applies.
            if (currencyDate.isBefore(docDate)) {
                uaCurrencySale.setCurrencyDate(null);
            } else {
                Integer currencyDateLimit = getBankIntegerSetting(uaCurrencySale.getBankCode(), "ua_currency_sale.value_date.limit");
                if (currencyDateLimit != null) {
                    if (currencyDate.isAfter(docDate.plusDays(currencyDateLimit))) {
                        uaCurrencySale.setCurrencyDate(null);
                    }
                }
            }
        }

        // Seeding forward deal attributes

        currencyDate = uaCurrencySale.getCurrencyDate();
        // A deal is forward only when the value date is at least 3 days after the document date
        // (D+3 qualifies, D+2 does not) and the forward setting is true. In every other case the
        // forward fields are cleared.
        if (currencyDate != null && !currencyDate.isBefore(uaCurrencySale.getDate().plusDays(3))) {
            if (getBooleanSetting("ua_currency_sale.forward", false)) {
                uaCurrencySale.setForward(1);
                validateFields(uaCurrencySale, "forwardCondition", "forwardCoverageAmount");
                // The coverage amount was validated just above, so it is non-null when it is
                // rounded to 6 decimals.
                uaCurrencySale.setForwardCoverageAmount(uaCurrencySale.getForwardCoverageAmount().setScale(6, RoundingMode.HALF_UP));
            } else {
                uaCurrencySale.setForward(0);
                uaCurrencySale.setForwardCondition(null);
                uaCurrencySale.setForwardCoverageAmount(null);
            }
        } else {
            uaCurrencySale.setForward(0);
            uaCurrencySale.setForwardCondition(null);
            uaCurrencySale.setForwardCoverageAmount(null);
        }

        // Seeding COMMISSION

        boolean commissionCanEdit;
        // Forward and ordinary deals use separate settings, and both default to allowing edits.
        if (uaCurrencySale.getForward() == 1) {
            commissionCanEdit = getBooleanSetting(
                    "ua_currency_sale.forward.commission_percent.can_edit", true);
        } else {
            commissionCanEdit = getBooleanSetting(
                    "ua_currency_sale.commission_percent.can_edit", true);
        }

        final BigDecimal commission;
        // When edits are allowed the client's value is kept, possibly null. Otherwise it is
        // replaced by the configured percent, which is null if unset or unparseable.
        if (commissionCanEdit) {
            commission = uaCurrencySale.getCommission();
        } else {
            final BigDecimal commissionDefault;
            if (uaCurrencySale.getForward() == 1) {
                commissionDefault = getDecimalSetting(
                        "ua_currency_sale.forward.commission_percent", null);
            } else {
                commissionDefault = getDecimalSetting(
                        "ua_currency_sale.commission_percent", null);
            }
            commission = commissionDefault;
            uaCurrencySale.setCommission(commission);
        }
        if (commission != null) {
            // Rounded HALF_UP to 3 places: 0.12345 becomes 0.123 and 0.1235 becomes 0.124.
            uaCurrencySale.setCommission(commission.setScale(3, RoundingMode.HALF_UP));
        }

        // Validating SALE_KIND

        String option = repositoryManager.getSysPropRepository().getProperty(
                "documents.ua_currency_sale.enum_hryvnia", "all");

        // An unknown code gives null, which passes the option check below and is then handled like
        // UNDERTAKE.
        SaleKind saleKind = SaleKind.fromCode(uaCurrencySale.getSaleKind());

        // "undertake" forbids CHARGE, "charge" forbids UNDERTAKE, and "all" or any other value
        // allows both.
        if (   (option.equals("undertake") && SaleKind.CHARGE.equals(saleKind))
            || (option.equals("charge") && SaleKind.UNDERTAKE.equals(saleKind))
        ) {
             throw buildFieldError("fieldFillingError", "SALE_KIND", false);
        }

        // Seeding SALE_BNK_ACCOUNT

        String bnkAccountValue;
        // For CHARGE the account comes from a currency-specific setting such as
        // "...bnk_account.USD", falling back to the generic key. Each lookup tries the
        // bank-prefixed client property before the branch property.
        if (SaleKind.CHARGE.equals(saleKind)) {
            String bnkAccountPropName = "ua_currency_sale.order_write-off.bnk_account." + uaCurrencySale.getSaleCurrency();
            bnkAccountValue = getBankSetting(uaCurrencySale.getBankCode(), bnkAccountPropName);
            if (bnkAccountValue == null) {
                bnkAccountPropName = "ua_currency_sale.order_write-off.bnk_account";
                bnkAccountValue = getBankSetting(uaCurrencySale.getBankCode(), bnkAccountPropName);
            }
            uaCurrencySale.setSaleBankAccount(bnkAccountValue);
        } else {
            // Every other kind, including an unknown one, must supply the bank account itself.
            if (uaCurrencySale.getSaleBankAccount() == null) {
                throw buildFieldError("transferAccNotDefined", "SALE_BNK_ACCOUNT", true);
            }
        }
        // This also catches a null account left when neither CHARGE setting exists.
        validateFields(uaCurrencySale, "saleBankAccount");

        // Seeding EXPERIENCE_DATE

        LocalDate experienceDate = uaCurrencySale.getExperienceDate();
        // With no value date, the expiry date defaults to the document date plus 30 days. A
        // supplied expiry must lie between the document date and D+30: D+30 is accepted and D+31
        // rejected.
        if (experienceDate == null) {
            if (uaCurrencySale.getCurrencyDate() == null) {
                uaCurrencySale.setExperienceDate(uaCurrencySale.getDate().plusDays(30));
            }
        } else {
            LocalDate docDate = uaCurrencySale.getDate();
            if (experienceDate.isBefore(docDate)) {
                throw buildFieldError("expDateLessThanDocDate", "EXPERIENCE_DATE", true);
            } else if (experienceDate.isAfter(docDate.plusDays(30))) {
                throw buildFieldError("expDateIsTooLate", "EXPERIENCE_DATE", true);
            }
        }

        // Validating client employee full name

        if (repositoryManager.getSysPropRepository().getBooleanProperty(
                "documents.ua_currency_sale.empl_name_phone.option", true)) {
            // Name and phone constraints apply only when the option is true, which is also its
            // default.
            validateFields(uaCurrencySale, "clientEmployeeFullName");
        }

        // Validating CLN_EMPLOYEE_PHONE

        if (repositoryManager.getSysPropRepository().getBooleanProperty(
                "documents.ua_currency_sale.empl_name_phone.option", true)) {
            validateFields(uaCurrencySale, "clientEmployeePhone");
        }
        // The format check runs for any phone given, even when the option above skips the field
        // constraints.
        if (uaCurrencySale.getClientEmployeePhone() != null) {
            List<Country> countryPhoneTemplates = repositoryManager.getCountryLookup().getCountries();
            CountryPhoneMatcher matcher = new CountryPhoneMatcher();
            matcher.checkPhoneNumber(uaCurrencySale.getClientEmployeePhone(), countryPhoneTemplates);
            // A number matching no country code and a matched but incomplete number are reported
            // with different messages.
            if (matcher.isInvalidNumber()) {
                throw buildFieldError("phoneCodeNotFound", "CLN_EMPLOYEE_PHONE", true);
            } else if (!matcher.isFullNumber()) {
                throw buildFieldError("fieldFillingError", "CLN_EMPLOYEE_PHONE", false);
            }
        }

        // Seeding attachments count and sending the document

        uaCurrencySale.setAttachmentsCount(0);

        // Sending is the last step, so a document that fails any earlier check is never sent.
        requestSender.sendDocument(uaCurrencySale);
    }

    /**
     * Returns the first basis whose localized names contain the exact text, so any difference in
     * case or spacing gives null.
     */
    private static ExchangeRateBasis findRateKind(String saleRateKind) {
        for (ExchangeRateBasis exchangeRateBasis : ExchangeRateBasis.getValues()) {
            if (exchangeRateBasis.getLocalizedNames().contains(saleRateKind)) {
                return exchangeRateBasis;
            }
        }
        return null;
    }

    /**
     * Candidates must have an IBAN, the given currency, a permission that is present and not VIEW,
     * type CURRENT, and status CLOSED or ACTIVE; blocked or any other status is dropped.
     */
    private static Predicate<Account> accountFilter(String currencyCode) {
    	
        Predicate<Account> byCurrencyCode = account -> account.getIban() != null && currencyCode.equals(account.getCurrency());
        
        Predicate<Account> byPermission = account -> account.getPermission() != null 
                && !account.getPermission().equals(AccountPermission.VIEW);
        
		Predicate<Account> accountTypeIs  = account -> account.getType().equals(AccountType.CURRENT);
        
        Predicate<Account> byStatus = account -> account.getStatus().equals(AccountStatus.CLOSED) 
						                        || account.getStatus().equals(AccountStatus.ACTIVE );

		return byCurrencyCode.and(byPermission.and(accountTypeIs.and(byStatus)));
    }

    /**
     * Empty when no account passes the filter; callers turn that into an error.
     */
    private Optional<Account> findAccount(String accountNumber, String currencyCode) {

        // Of several matches, an account that is not closed comes first.
        return repositoryManager.getAccountRepository().findAccountsByNumber(accountNumber).stream()
                .filter(accountFilter(currencyCode))
                .min(Comparator.comparing(account -> AccountStatus.CLOSED.equals(account.getStatus())));
    }

    /**
     * A client property named "<bankCode>.<name>" takes precedence over the branch property for
     * that bank.
     */
    private String getBankSetting(String bankCode, String name) {
        Client client = repositoryManager.getClientRepository().getClient();
        String value = client.getSpecificProperty(bankCode + "." + name);
        if (value != null) {
            return value;
        } else {
            return repositoryManager.getBranchPropRepository().getProperty(bankCode, name);
        }
    }

    /**
     * Only CURRENT passes. isDebiting selects the write-off or deposit wording for cash-coverage
     * accounts.
     */
    private void checkAccountType(AccountType type, String field, boolean isDebiting) {
    	
        switch (type) {
        case CURRENT:
        	{
            	break;
            }
	        case CASH_COVERAGE: throw buildAccountError(
	             isDebiting? "cash_coverage_accs_prohibited_from_writing_off_funds": 
	                         "cash_coverage_accs_prohibited_from_deposit_funds", field);
	        default : throw buildAccountError("acc_type_must_be_current", field);
        }
    }

    /**
     * Any other status, including null, passes.
     */
    private void checkAccountStatus(AccountStatus status, String field) {
        if (AccountStatus.CLOSED.equals(status) || AccountStatus.BLOCKED.equals(status))
            throw buildAccountError("acc_is_closed_or_to_read_only", field);
    }

    /**
     * The message has the form "<account message> (<field>)".
     */
    private RuntimeException buildAccountError(String msgKey, String field) {
        return new RuntimeException(String.format("%s (%s)", getAccountMessage(msgKey), field));
    }

    private static String getAccountMessage(String msgKey) {
        return ResourceBundle.getBundle("ua/com/galvofen/autoclient/app/account/account")
                             .getString(msgKey);
    }

    /**
     * Reads the branch property only, without a client override; a non-integer value is logged at
     * debug level and treated as unset.
     */
    private Integer getBankIntegerSetting(String bankId, String name) {
        String value = repositoryManager.getBranchPropRepository().getProperty(bankId, name);
        if (value != null) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                logger.debug(
                        String.format("Параметр банку \"%s\" має дорівнювати цілому числу", name, bankId),
                        e
                );
            }
        }
        return null;
    }

    /**
     * Any value other than "true", ignoring case, gives false, so a typo silently disables a
     * setting.
     */
    private boolean getBooleanSetting(String name, boolean defaultValue) {
        String value = getSetting(name, null);
        if (value == null) {
            return defaultValue;
        } else {
            return Boolean.parseBoolean(value);
        }
    }

    /**
     * The client-specific property wins; otherwise the system property, or the given default when
     * that is absent.
     */
    private String getSetting(String name, String defaultValue) {
        String value;
        Client client = repositoryManager.getClientRepository().getClient();
        value = client.getSpecificProperty(name);
        if (value != null) {
            return value;
        } else {
            return repositoryManager.getSysPropRepository().getProperty(name, defaultValue);
        }
    }

    /**
     * An unparseable value is logged at debug level and falls back to the default.
     */
    private Integer getIntegerSetting(String name, Integer defaultValue) {
        String value = getSetting(name, null);
        if (value == null) {
            return defaultValue;
        } else {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                String msg = String.format("Некоректне значення параметра \"%s\": %s", name, value);
                logger.debug(
                        msg,
                        e
                );
                return defaultValue;
            }
        }
    }

    /**
     * Unparseable decimals are handled the same way, returning the default.
     */
    private BigDecimal getDecimalSetting(String name, BigDecimal defaultValue) {
        String value = getSetting(name, null);
        if (value == null) {
            return defaultValue;
        } else {
            try {
                return new BigDecimal(value);
            } catch (NumberFormatException e) {
                String msg = String.format("Некоректне значення параметра \"%s\": %s", name, value);
                logger.debug(
                        msg,
                        e
                );
                return defaultValue;
            }
        }
    }

    /**
     * Each named property is validated against the Validatable group only, and the first property
     * with a violation throws.
     */
    private void validateFields(UaCurrencySale uaCurrencySale, String... fields) {
        for (String field : fields) {
            throwOnViolations(
                    validator.validateProperty(
                            uaCurrencySale, field, Validatable.class)
            );
        }
    }

    /**
     * Only one violation's message is reported, whichever the iterator yields first.
     */
    private static <T> void throwOnViolations(Iterable<ConstraintViolation<T>> violations) {
        Iterator<ConstraintViolation<T>> violationIterator = violations.iterator();
        if (violationIterator.hasNext()) {
            throw new RuntimeException(violationIterator.next().getMessage());
        }
    }

    private static String getValidationMessage(String msgKey) {
        return ResourceBundle.getBundle("ua/com/galvofen/autoclient/app/ua_currency_sale/validationMessages")
                .getString(msgKey);
    }

    /**
     * true gives "<message> (<field>)"; false inserts the quoted field description: "<message>
     * "<description>" (<field>)".
     */
    private RuntimeException buildFieldError(String msgKey, String field, boolean skipFieldName) {
        if (skipFieldName) {
            return new RuntimeException(String.format("%s (%s)", getValidationMessage(msgKey), field));
        } else {
            return new RuntimeException(
                    String.format("%s \"%s\" (%s)", getValidationMessage(msgKey), getFieldDescription(field), field)
            );
        }
    }

    /**
     * Looks up the key "desc." + field, for example desc.SALE_RATE; a missing key makes
     * ResourceBundle throw MissingResourceException.
     */
    private static String getFieldDescription(String field) {
        return ResourceBundle.getBundle("ua/com/galvofen/autoclient/app/ua_currency_sale/fieldDescription")
                .getString("desc." + field);
    }
}
