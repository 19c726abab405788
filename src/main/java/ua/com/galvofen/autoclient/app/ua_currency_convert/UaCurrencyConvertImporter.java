/*
 * Checks, completes and normalizes a client's currency conversion document, then hands it to the
 * request sender. importDocument runs one fixed sequence that mutates the document in place: it
 * checks the date window, fills the number and date from a template, runs bean validation,
 * resolves the sale, purchase and commission accounts, fills bank and client details, settles
 * transfer kind, rate kind, sums, expiry and commission from settings, and finally sends. Settings
 * are read through getParameter, where a client-specific property wins over the system property.
 * Every failure is a RuntimeException whose text is a bundle message followed by the field code in
 * parentheses. The Bean Validation factory is shared across instances through a registry keyed by
 * this class's canonical name.
 */
package ua.com.galvofen.autoclient.app.ua_currency_convert;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.Validation;
import jakarta.validation.Validator;
import jakarta.validation.ValidatorFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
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
import ua.com.galvofen.autoclient.app.branch.BankBranch;
import ua.com.galvofen.autoclient.app.client.Client;
import ua.com.galvofen.autoclient.app.dao.RepositoryManager;
import ua.com.galvofen.autoclient.app.dto.DocumentTemplate;
import ua.com.galvofen.autoclient.app.validation.Validatable;

public class UaCurrencyConvertImporter {
    private static final Logger logger = LoggerFactory.getLogger(UaCurrencyConvertImporter.class);
    private final RepositoryManager repositoryManager;
    private final RequestSender requestSender;
    /**
     * Built from the shared factory, so constraint messages are interpolated from the account,
     * field description and validation message bundles.
     */
    private final Validator validator;

    /**
     * The factory is built only when the registry has none under this class's canonical name;
     * later instances reuse the registered one.
     */
    public UaCurrencyConvertImporter(RepositoryManager repositoryManager, RequestSender requestSender, ValidatorFactoryRegistry validatorFactoryRegistry) {
        this.repositoryManager = repositoryManager;
        this.requestSender = requestSender;
        String registryKey = UaCurrencyConvertImporter.class.getCanonicalName();
        ValidatorFactory factory = validatorFactoryRegistry.getValidatorFactory(registryKey);
        if (factory == null) {
            AggregateResourceBundleLocator resourceBundleLocator = new AggregateResourceBundleLocator(Arrays.asList(
                    "ua/com/galvofen/autoclient/app/account/account",
                    "ua/com/galvofen/autoclient/app/ua_currency_convert/fieldDescription",
                    "ua/com/galvofen/autoclient/app/ua_currency_convert/validationMessages"
            ));
            factory = Validation.byDefaultProvider()
                    .configure()
                    .messageInterpolator(new ResourceBundleMessageInterpolator(resourceBundleLocator))
                    .buildValidatorFactory();
            // Registering here lets every later importer skip building and configuring a new
            // factory.
            validatorFactoryRegistry.registerValidatorFactory(registryKey, factory);
        }
        this.validator = factory.getValidator();
    }

    /**
     * Each step may throw, and the document is sent only if all steps pass. Order matters: later
     * steps read values set earlier, such as the bank code taken from the resolved sale IBAN, the
     * forward flag and the rate kind.
     */
    public void importDocument(UaCurrencyConvert doc) {
        LocalDate docDate;
        // Allowed window is today minus backdate days to today plus futuredate days. Example:
        // today is the 10th and backdate is 3, so past is the 7th and a date of the 6th throws.
        // Both default to 0, so only today passes when they are unset.
        if ((docDate = doc.getDate()) != null) {
            //Проверка на допустимые минус/план даты
            LocalDate today = repositoryManager.getDateTimeRepository().currentTime().toLocalDate();
            LocalDate past = today.minus(getIntegerParameter("documents.work.backdate", 0), ChronoUnit.DAYS);
            if (docDate.isBefore(past)) throw new RuntimeException(String.format(getValidationMessage("docDateIsLessThanAllowed"), past, "DATE_DOC"));
            LocalDate future = today.plus(getIntegerParameter("documents.work.futuredate", 0), ChronoUnit.DAYS);
            if (docDate.isAfter(future)) throw new RuntimeException(String.format(getValidationMessage("docDateIsMoreThanAllowed"), future, "DATE_DOC"));
        }
        // The template is fetched only when something is missing. An empty template number means
        // no number can be generated. A date taken from the template is not put through the window
        // check above.
        if (doc.getNumber() == null || doc.getDate() == null) {
            DocumentTemplate template = requestSender.getDocumentTemplate("ua_currency_convert");
            if (doc.getNumber() == null) {
                if (template.getNumber().isEmpty()) throw new RuntimeException(getValidationMessage("docNumCannotBeGeneratedAutomatically"));
                doc.setNumber(template.getNumber());
            }
            if (doc.getDate() == null) doc.setDate(template.getDate());
        }
        // Whole-document validation in the default group; only the first violation's message is
        // thrown.
        throwIfViolations(validator.validate(doc));
        //SaleAccount
        String saleAccCode = doc.getSaleAccount(), saleAccToCheckCurrency = doc.getSaleCurrency();
        Account saleAccount;
        //29 characters: a full IBAN
        if (saleAccCode.length() == 29) {
            saleAccount = repositoryManager.getAccountRepository().findAccountsByIban(saleAccCode).stream().filter(a -> saleAccToCheckCurrency.equals(a.getCurrency())).findAny()
                    .orElseThrow(() -> createException("acc_not_belong_to_the_client", "SALE_ACCOUNT"));
            checkAccountPermission(saleAccount.getPermission(), "SALE_ACCOUNT");
            checkAccountType(saleAccount.getType(), "SALE_ACCOUNT", true);
        } else {
            saleAccount = findAccount(saleAccCode, saleAccToCheckCurrency).orElseThrow(() -> createException("wrong_iban_length", "SALE_ACCOUNT"));
            doc.setSaleAccount(saleAccount.getIban());
        }
        checkAccountStatus(saleAccount.getStatus(), "SALE_ACCOUNT");
        // After the branch above, the sale account always holds an IBAN. Characters 4 to 9 follow
        // the country code and check digits; they are the six-character bank code used for the
        // branch lookup and for the later purchase and commission account checks.
        String bankCode = doc.getSaleAccount().substring(4, 10);
        doc.setBankCode(bankCode);
        //Bank
        BankBranch bankBranch = repositoryManager.getBranchRepository().find(bankCode);
        if (bankBranch != null) {
            // Address is cut to at most 140 characters. If no branch is found, the document must
            // already carry a valid bank address and name.
            doc.setBankAddress(bankBranch.getAddress() == null ? null : bankBranch.getAddress().substring(0, Math.min(bankBranch.getAddress().length(), 140)));
            doc.setBankName(bankBranch.getName());
        } else {
            validateProperties(doc, "bankAddress", "bankName");
        }
        //Name, address, phone
        Client client = repositoryManager.getClientRepository().getClient();
        doc.setClientName(client.getName());
        doc.setClientAddress(client.getAddress());
        doc.setClientPhone(client.getPhone());
        doc.setClientCode(client.getCode());
        //Transfer kind
        String enumHryvnia = repositoryManager.getSysPropRepository().getProperty("documents.ua_currency_convert.enum_hryvnia", "all");
        String transferKindValue = doc.getTransferKind();
        CommissionPayer transferKindEnum;
        // Missing kind: "undertake" picks UNDERTAKE and any other setting picks CHARGE. Given
        // kind: it must match a label, "undertake" forbids CHARGE and "charge" forbids UNDERTAKE.
        if (transferKindValue == null) {
            if ("undertake".equals(enumHryvnia)) {
                transferKindEnum = CommissionPayer.UNDERTAKE;
            } else { //otherwise (including invalid values): charge
                transferKindEnum = CommissionPayer.CHARGE;
            }
        } else if ((transferKindEnum = findTransferKind(transferKindValue)) == null
                || (transferKindEnum.equals(CommissionPayer.CHARGE) && "undertake".equals(enumHryvnia))
                || (transferKindEnum.equals(CommissionPayer.UNDERTAKE) && "charge".equals(enumHryvnia))) {
            throw createFieldError("invalidValueOfField", "TRANSFER_KIND", false);
        }
        // The enum is stored back as its database value, from the bundle key "<NAME>.dbValue".
        doc.setTransferKind(ResourceBundle.getBundle("ua/com/galvofen/autoclient/app/ua_currency_convert/transferKind").getString(transferKindEnum.name() + ".dbValue"));
        //Purchase reason
        if (repositoryManager.getSysPropRepository().getBooleanProperty("ua_currency_convert.convert_purpose.show", false)) {
            if (doc.getPurchaseReason() == null) {
                doc.setPurchaseReason(repositoryManager.getSysPropRepository().getProperty("ua_currency_convert.convert_purpose.default_value", null));
            }
            validateProperties(doc, "purchaseReason");
        } else {
            doc.setPurchaseReason(null);
        }
        //Expiry date/currency date
        LocalDate currencyDate;
        // Currency date and expiry date are mutually exclusive. A currency date is cleared
        // silently rather than rejected when it falls outside the allowed range.
        if ((currencyDate = doc.getCurrencyDate()) != null) {
            if (doc.getExpiryDate() != null) {
                throw createFieldError("onlyOneDocValidityPeriodRequired", "CURRENCY_DATE", true);
            }
            LocalDate documentDate = doc.getDate();
            //If the specified value of field CurrencyDate is less than document date, then the field CurrencyDate needs to be cleared
            if (currencyDate.isBefore(documentDate)) {
                doc.setCurrencyDate(null);
            } else {
                //If the bank parameter ua_currency_convert.value_date.limit is defined, and the value of field CurrencyDate is larger than the doc date increased by that number of days, then the field CurrencyDate needs to be cleared
                Integer limit = getBankIntParameter(doc.getBankCode(), "ua_currency_convert.value_date.limit");
                // Example: document date is the 1st and the limit is 5, so the 7th is cleared and
                // the 6th is kept. A limit that is unset or not an integer comes back null and
                // gives no upper bound.
                if (limit != null && currencyDate.isAfter(documentDate.plusDays(limit))) {
                    doc.setCurrencyDate(null);
                }
            }
        }
        //Forward
        if (((currencyDate = doc.getCurrencyDate()) == null || currencyDate.isBefore(doc.getDate().plusDays(3)))
                ? false : getBooleanParameter("ua_currency_convert.forward", false)) {
            doc.setForward(1);
            validateProperties(doc, "forwardCondition", "forwardCoverageAmount");
            // Forward coverage amount is kept to 6 decimal places.
            doc.setForwardCoverageAmount(doc.getForwardCoverageAmount().setScale(6, RoundingMode.HALF_UP));
        } else {
            doc.setForward(0);
            // Non-forward documents always drop both forward fields.
            doc.setForwardCondition(null);
            doc.setForwardCoverageAmount(null);
        }
        //Rate kind
        String rateKindLabel = doc.getSaleRateKind();
        // Unlike enum_hryvnia, this goes through getParameter, so a client-specific value can
        // override it.
        String rateChoiceMode = getParameter("ua_currency_convert.rate_choice.show", null);
        CurrencyRateKind rateKindEnum;
        // Missing kind: "client" picks BY_RATE, and any other mode, unset included, picks the
        // bank's rate.
        if (rateKindLabel == null) {
            if ("client".equals(rateChoiceMode)) {
                rateKindEnum = CurrencyRateKind.BY_RATE;
            } else { //otherwise (including invalid values): bank
                rateKindEnum = CurrencyRateKind.BY_RATE_OF_THE_BANK;
            }
        } else {
            if ((rateKindEnum = findRateKind(rateKindLabel)) == null) {
                throw createFieldError("fieldFillingError", "SALE_RATE_KIND", false);
            } else if (doc.getForward() != 1) {
                if (rateKindEnum.equals(CurrencyRateKind.BY_RATE) && "bank".equals(rateChoiceMode) ||
                        rateKindEnum.equals(CurrencyRateKind.BY_RATE_OF_THE_BANK) && "client".equals(rateChoiceMode)) {
                    throw createFieldError("incorrectValueInField", "SALE_RATE_KIND", false);
                }
            }
        }
        doc.setSaleRateKind(ResourceBundle.getBundle("ua/com/galvofen/autoclient/app/ua_currency_convert/saleRateKind").getString(rateKindEnum.name() + ".dbValue"));
        //Sale rate
        BigDecimal saleRate = doc.getSaleRate();
        // A client-set rate is kept to 10 decimal places and validated. With the bank's rate the
        // field must stay empty.
        if (rateKindEnum.equals(CurrencyRateKind.BY_RATE)) {
            if (saleRate != null) doc.setSaleRate(saleRate.setScale(10, RoundingMode.HALF_UP));
            validateProperties(doc, "saleRate");
        } else {
            if (saleRate != null) throw new RuntimeException(String.format(getValidationMessage("fieldMustBeEmpty"), getFieldDescription("SALE_RATE"), "SALE_RATE"));
        }
        //Sale sum/purchase sum
        if ((doc.getSaleSum() == null) == (doc.getPurchaseSum() == null)) {
            throw createFieldError("specifySaleSumOrPurchaseSum", "PURCHASE_SUM", true);
        }

        if (doc.getSaleSum() != null) {
            doc.setSaleSum(doc.getSaleSum().setScale(6, RoundingMode.HALF_UP));
            validateProperties(doc, "saleSum");
            if (rateKindEnum.equals(CurrencyRateKind.BY_RATE)) {
                // Example: sale 100 at rate 41.5 gives a purchase sum of 4150.000000. The
                // operation type records which side was entered, 0 for sale.
                doc.setPurchaseSum(doc.getSaleSum().multiply(doc.getSaleRate()).setScale(6, RoundingMode.HALF_UP));
            }
            doc.setOperType(0);
        } else {
            doc.setPurchaseSum(doc.getPurchaseSum().setScale(6, RoundingMode.HALF_UP));
            validateProperties(doc, "purchaseSum");
            if (rateKindEnum.equals(CurrencyRateKind.BY_RATE)) {
                // Example: purchase 4150 at rate 41.5 gives a sale sum of 100.000000, rounded half
                // up to 6 places. Operation type 1 marks the purchase side as entered.
                doc.setSaleSum(doc.getPurchaseSum().divide(doc.getSaleRate(), 6, RoundingMode.HALF_UP));
            }
            doc.setOperType(1);
        }
        //Expiry date
        LocalDate expiryDate;
        // Expiry defaults to the document date plus 30 days only when no currency date survived
        // the steps above. Example: a date of the 1st gives the 31st. A given expiry must fall
        // between the document date and the date plus 30 days, both ends included.
        if ((expiryDate = doc.getExpiryDate()) == null) {
            if (doc.getCurrencyDate() == null) {
                doc.setExpiryDate(doc.getDate().plusDays(30));
            }
        } else {
            LocalDate documentDate = doc.getDate();
            if (expiryDate.isBefore(documentDate))
                throw createFieldError("expDateIsLessThanDocDate", "EXPIRY_DATE", true);
            else if (expiryDate.isAfter(documentDate.plusDays(30))) {
                throw createFieldError("expDateIsTooLate", "EXPIRY_DATE", true);
            }
        }
        //Commission
        boolean canEditCommission = getBooleanParameter(doc.getForward() == 1
                ? "ua_currency_convert.forward.commission_percent.can_edit" : "ua_currency_convert.commission_percent.can_edit", true);
        BigDecimal commission;
        if (canEditCommission) {
            commission = doc.getCommission();
        } else {
            commission = getDecimalParameter(doc.getForward() == 1
                    ? "ua_currency_convert.forward.commission_percent" : "ua_currency_convert.commission_percent", null);
            doc.setCommission(commission);
        }
        // Commission is kept to 3 decimal places.
        if (commission != null) doc.setCommission(commission.setScale(3, RoundingMode.HALF_UP));
        //Purchase account
        String purchaseAccCode = doc.getPurchaseAccount(), purchaseAccToCheckCurrency = doc.getPurchaseCurrency();
        Account purchaseAccount;
        // A full IBAN here may be a current or a cash coverage account, with no permission check.
        // A number lookup allows cash coverage and read-only accounts and prefers a non-closed
        // match.
        if (purchaseAccCode.length() == 29) {
            purchaseAccount = repositoryManager.getAccountRepository().findAccountsByIban(purchaseAccCode).stream().filter(a -> purchaseAccToCheckCurrency.equals(a.getCurrency())).findAny()
                    .orElseThrow(() -> createException("acc_not_belong_to_the_client", "PURCHASE_ACCOUNT"));
            if (!AccountType.CURRENT.equals(purchaseAccount.getType()) && !AccountType.CASH_COVERAGE.equals(purchaseAccount.getType())) {
                throw createException("acc_type_must_be_current_or_cash_coverage", "PURCHASE_ACCOUNT");
            }
        } else {
            purchaseAccount = repositoryManager.getAccountRepository().findAccountsByNumber(purchaseAccCode).stream().filter(accountFilter(purchaseAccToCheckCurrency, true, true)).min(Comparator.comparing(account -> AccountStatus.CLOSED.equals(account.getStatus())))
                    .orElseThrow(() -> createException("wrong_iban_length", "PURCHASE_ACCOUNT"));
            doc.setPurchaseAccount(purchaseAccount.getIban());
        }
        checkAccountStatus(purchaseAccount.getStatus(), "PURCHASE_ACCOUNT");
        // The purchase account must be in the same bank as the sale account.
        if (!purchaseAccount.getBankCode().equals(doc.getBankCode())) {
            throw createFieldError("purchaseAccCodeMustMatchSaleAccBankCode", "PURCHASE_ACCOUNT", true);
        }
        //Return account
        doc.setReturnAccount(doc.getSaleAccount());
        //Commission account
        String commissionAccCode = doc.getCommissionAccount(), accToCheckCurrency = "UAH";
        Account commissionAccount;
        if (commissionAccCode.length() == 29) {
            commissionAccount = repositoryManager.getAccountRepository().findAccountsByIban(commissionAccCode).stream().filter(a -> accToCheckCurrency.equals(a.getCurrency())).findAny()
                    .orElseThrow(() -> createException("acc_not_belong_to_the_client", "COMMISSION_ACCOUNT"));
            checkAccountPermission(commissionAccount.getPermission(), "COMMISSION_ACCOUNT");
            checkAccountType(commissionAccount.getType(), "COMMISSION_ACCOUNT", true);
        } else {
            commissionAccount = findAccount(commissionAccCode, accToCheckCurrency).orElseThrow(() -> createException("wrong_iban_length", "COMMISSION_ACCOUNT"));
            doc.setCommissionAccount(commissionAccount.getIban());
        }
        checkAccountStatus(commissionAccount.getStatus(), "COMMISSION_ACCOUNT");
        if (!commissionAccount.getBankCode().equals(doc.getBankCode())) {
            throw createFieldError("commissionAccCodeMustMatchSaleAccBankCode", "COMMISSION_ACCOUNT", true);
        }
        //Commission bank account
        if (doc.getCommission() != null) {
            // Commission bank account is required only when a commission is set.
            validateProperties(doc, "commissionBankAccount");
        }
        //Transfer bank account
        if (doc.getSaleBankAccount() == null && transferKindEnum.equals(CommissionPayer.UNDERTAKE)) {
            throw createFieldError("transferAccountNotDefined", "SALE_BNK_ACCOUNT", true);
        }
        //Employee full name
        if (repositoryManager.getSysPropRepository().getBooleanProperty("documents.ua_currency_convert.empl_name_phone.option", true)) {
            validateProperties(doc, "clientEmployeeFullName");
        }
        //Employee phone
        if (repositoryManager.getSysPropRepository().getBooleanProperty("documents.ua_currency_convert.empl_name_phone.option", true)) {
            validateProperties(doc, "clientEmployeePhone");
        }
        // A phone that is present must match a known country code and be a complete number.
        if (doc.getClientEmployeePhone() != null) {
            List countries = repositoryManager.getCountryLookup().getCountries();
            CountryPhoneMatcher phoneMatcher = new CountryPhoneMatcher();
            phoneMatcher.checkPhoneNumber(doc.getClientEmployeePhone(), countries);

            if (phoneMatcher.isInvalidNumber()) {
                throw createFieldError( "phoneCodeNotFound", "CLN_EMPLOYEE_PHONE", true);
            } else if (!phoneMatcher.isFullNumber()) {
                throw createFieldError("fieldFillingError", "CLN_EMPLOYEE_PHONE", false);
            }
        }
        //Num attachments
        doc.setAttachmentsCount(0);
        // Sent only after every check above has passed.
        requestSender.sendDocument(doc);
    }

    /**
     * Returns the first kind whose labels contain the text, or null, which the caller turns into a
     * field error.
     */
    private static CurrencyRateKind findRateKind(String label) {
        for (CurrencyRateKind rateKind : CurrencyRateKind.all()) {
            if (rateKind.getLabels().contains(label)) return rateKind;
        }
        return null;
    }

    /**
     * Same lookup as findRateKind, over the commission payer labels.
     */
    private static CommissionPayer findTransferKind(String label) {
        for (CommissionPayer payer : CommissionPayer.all()) {
            if (payer.getLabels().contains(label)) return payer;
        }
        return null;
    }

    /**
     * Accepts an account only if it has an IBAN in the given currency, is CURRENT (or
     * CASH_COVERAGE when allowed) and is CLOSED or ACTIVE. When read-only is not allowed, it also
     * needs a permission other than null or VIEW. Closed accounts pass here so that callers can
     * rank them and reject them later with a clearer message.
     */
    private static Predicate<Account> accountFilter(String currency, boolean canBeCashCoverage, boolean canBeReadOnly) {
        Predicate<Account> typeFilter = a -> {
            if (a.getType().equals(AccountType.CURRENT) || (canBeCashCoverage && a.getType().equals(AccountType.CASH_COVERAGE))) {
                return true;
            } else {
                return false;
            }
        };
        Predicate<Account> statusFilter = a -> {
            if (a.getStatus().equals(AccountStatus.CLOSED) || a.getStatus().equals(AccountStatus.ACTIVE)) {
                return true;
            } else {
                return false;
            }
        };
        Predicate<Account> currencyFilter = a -> {
            if (a.getIban() != null && currency.equals(a.getCurrency())) {
                return true;
            } else {
                return false;
            }
        };
        Predicate<Account> result = currencyFilter.and(typeFilter).and(statusFilter);
        if (!canBeReadOnly) {
            result = result.and(a -> {
                if (a.getPermission() == null || a.getPermission().equals(AccountPermission.VIEW)) {
                    return false;
                } else {
                    return true;
                }
            });
        }
        return result;
    }

    /**
     * If several accounts match, one that is not closed is returned.
     */
    private Optional<Account> findAccount(String accountNumber, String currency) {
        // The comparator orders false before true, so min picks a non-closed match first. Example:
        // one closed and one active match give the active one. A lone closed match is still
        // returned, and checkAccountStatus then rejects it.
        return repositoryManager.getAccountRepository().findAccountsByNumber(accountNumber).stream().filter(accountFilter(currency, false, false)).min(Comparator.comparing(account -> AccountStatus.CLOSED.equals(account.getStatus())));
    }

    /**
     * Both a missing permission and view-only access are rejected.
     */
    private void checkAccountPermission(AccountPermission permission, String field) {
        if (permission == null || permission.equals(AccountPermission.VIEW)) {
            throw createException("no_permission_for_account_saving", field);
        }
    }

    /**
     * Only CURRENT passes. Cash coverage gets its own message and every other type a generic one.
     */
    private void checkAccountType(AccountType type, String field, boolean writtenOff) {
        switch(type) {
            case CURRENT:
                break;
            case CASH_COVERAGE:
                throw createException("cash_coverage_accs_prohibited_from_writing_off_funds", field);
            default:
                throw createException("acc_type_must_be_current", field);
        }
    }

    /**
     * Closed and blocked accounts are rejected; any other status passes.
     */
    private void checkAccountStatus(AccountStatus status, String field) {
        if (AccountStatus.CLOSED.equals(status) || AccountStatus.BLOCKED.equals(status)) {
            throw createException("acc_is_closed_or_to_read_only", field);
        }
    }

    /**
     * Messages come from the account bundle in the form "text (FIELD)".
     */
    private RuntimeException createException(String msgCode, String field) {
        return new RuntimeException(String.format("%s (%s)", getAccountMessage(msgCode), field));
    }

    private static String getAccountMessage(String messageCode) {
        return ResourceBundle.getBundle("ua/com/galvofen/autoclient/app/account/account").getString(messageCode);
    }

    /**
     * Reads a per-bank setting, giving null when it is unset or not an integer; the parse failure
     * is logged at debug level.
     */
    private Integer getBankIntParameter(String bankCode, String propName) {
        String strValue = repositoryManager.getBranchPropRepository().getProperty(bankCode, propName);
        if (strValue != null) try {
            return Integer.parseInt(strValue);
        } catch (NumberFormatException e) {
            logger.debug(String.format("Параметр банку \"%s\" має дорівнювати цілому числу", propName, bankCode), e);
            return null;
        }
        return null;
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any case. Example: "yes" gives false, not
     * the default.
     */
    private boolean getBooleanParameter(String code, boolean defaultValue) {
        String value = getParameter(code, null);
        if (value == null) return defaultValue;
        else return Boolean.parseBoolean(value);
    }

    /**
     * Lookup order: the client's specific property, then the system property, then the given
     * default.
     */
    private String getParameter(String code, String defaultValue) {
        Client client = repositoryManager.getClientRepository().getClient();
        String specificProperty = client.getSpecificProperty(code);
        if (specificProperty != null) return specificProperty;
        else return repositoryManager.getSysPropRepository().getProperty(code, defaultValue);
    }

    /**
     * Unset or unparseable values fall back to the default; bad values are logged at debug level.
     */
    private Integer getIntegerParameter(String code, Integer defaultValue) {
        String value = getParameter(code, null);
        if (value == null) return defaultValue;
        else try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            logger.debug(String.format("Некоректне значення параметра \"%s\": %s", code, value), e);
            return defaultValue;
        }
    }

    /**
     * Same fallback as getIntegerParameter, but for decimal values.
     */
    private BigDecimal getDecimalParameter(String code, BigDecimal defaultValue) {
        String value = getParameter(code, null);
        if (value == null) return defaultValue;
        else try {
            return new BigDecimal(value);
        } catch (NumberFormatException e) {
            logger.debug(String.format("Некоректне значення параметра \"%s\": %s", code, value), e);
            return defaultValue;
        }
    }

    /**
     * Validates only the named properties in the Validatable group, stopping at the first property
     * with a violation.
     */
    private void validateProperties(UaCurrencyConvert doc, String... propNames) {
        for (String name : propNames) {
            throwIfViolations(validator.validateProperty(doc, name, Validatable.class));
        }
    }

    /**
     * Only one violation's message is thrown, whichever the iterator yields first.
     */
    private static <T extends Object> void throwIfViolations(Iterable<ConstraintViolation<T>> violations) {
        Iterator<ConstraintViolation<T>> iterator;
        if ((iterator = violations.iterator()).hasNext()) throw new RuntimeException(iterator.next().getMessage());
    }

    private static String getValidationMessage(String msgCode) {
        return ResourceBundle.getBundle("ua/com/galvofen/autoclient/app/ua_currency_convert/validationMessages")
                .getString(msgCode);
    }

    /**
     * With noDescription the text is "message (FIELD)"; without it the field's description is
     * quoted between the message and the code.
     */
    private RuntimeException createFieldError(String msgKey, String field, boolean noDescription) {
        if (noDescription)
            return new RuntimeException(String.format("%s (%s)", getValidationMessage(msgKey), field));
        else
            return new RuntimeException(String.format("%s \"%s\" (%s)", getValidationMessage(msgKey), getFieldDescription(field), field));
    }

    /**
     * Descriptions are stored under "desc." plus the field code, for example "desc.SALE_RATE".
     */
    private static String getFieldDescription(String prop) {
        return ResourceBundle.getBundle("ua/com/galvofen/autoclient/app/ua_currency_convert/fieldDescription").getString("desc." + prop);
    }
}
