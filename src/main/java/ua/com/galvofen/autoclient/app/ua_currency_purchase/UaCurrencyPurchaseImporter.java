/*
 * Imports a foreign-currency purchase application by checking and completing a UaCurrencyPurchase
 * and then handing it to RequestSender. importDocument changes the payment in place, in a fixed
 * order. It fills a missing number and date from a template, runs bean validation, overwrites
 * client details, and turns the transfer, rate and amount kinds into their stored values. It then
 * decides on forward status, commission, accounts, amounts and bank names. Settings are read from
 * client-specific properties first, then from system or bank-branch properties. The first failed
 * check throws a RuntimeException whose text comes from a resource bundle and ends with the field
 * code, and nothing is sent in that case.
 */
package ua.com.galvofen.autoclient.app.ua_currency_purchase;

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
import java.util.Set;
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
import ua.com.galvofen.autoclient.app.branch.BankBranch;
import ua.com.galvofen.autoclient.app.client.Client;
import ua.com.galvofen.autoclient.app.dao.RepositoryManager;
import ua.com.galvofen.autoclient.app.dto.DocumentTemplate;
import ua.com.galvofen.autoclient.app.validation.Validatable;

/**
 * Імпорт заяви на купівлю іноземної валюти
 */

public class UaCurrencyPurchaseImporter {

  /**
   * Read as a system property with default true. When true, the employee full name and phone are
   * validated by their constraints before sending.
   */
  private static final String EMPL_NAME_PHONE_OPTION = "documents.ua_currency_purchase.empl_name_phone.option";

  /**
   * Bank-branch property giving how many days after the document date the currency date may lie. A
   * currency date beyond that limit is cleared rather than rejected.
   */
  private static final String PROPS_VALUE_DATE_LIMIT = "ua_currency_purchase.value_date.limit";

  /**
   * The forward switch and both forward commission keys are read through getSetting, so a
   * client-specific value overrides the system value.
   */
  private static final String FORWARD_ENABLED = "ua_currency_purchase.forward";
  private static final String FORWARD_COMMISSION = "ua_currency_purchase.forward.commission_percent";
  private static final String FORWARD_COMMISSION_CAN_EDIT = "ua_currency_purchase.forward.commission_percent.can_edit";

  /**
   * Keys used in place of the forward keys when the payment is not a forward.
   */
  private static final String COMMISSION_PERCENT = "ua_currency_purchase.commission_percent";
  private static final String COMMISSION_PERCENT_CAN_EDIT = "ua_currency_purchase.commission_percent.can_edit";

  /**
   * Only when this system property is true may the EQUIVALENT_AMOUNT amount kind be used.
   */
  private static final String SHOW_AMOUNT_CHOICE = "documents.ua_currency_purchase.amount_choice.show";

  /**
   * Expected values are "client" and "bank". They set the default purchase rate kind and, for
   * non-forward payments, which kind a client may choose.
   */
  private static final String SHOW_RATE_CHOICE = "ua_currency_purchase.rate_choice.show";
  private static final String HIDE_NBU_RATE_CHOICE = "documents.ua_currency_purchase.nbu_rate_choice.hide";

  /**
   * Keys for the sale (write-off) account. They are resolved per bank, first with a currency
   * suffix and then without one.
   */
  private static final String BANK_ACCOUNT_WRITE_OFF = "ua_currency_purchase.order_write-off.bnk_account";
  private static final String BANK_ACCOUNT_PURCHASE = "ua_currency_purchase.purchase_bnk_account";

  /**
   * Value "charge" or "undertake" limits the transfer kind to that one kind. Any other value,
   * including the default "all", allows both.
   */
  private static final String UAH_HRYVNIA = "documents.ua_currency_purchase.enum_hryvnia";

  private static final String UAH_CURRENCY = "UAH";

  /**
   * These bundles map an enum constant name plus ".dbValue" to the string stored in the payment.
   */
  private static final String BUNDLE_ENUM_TRANSFERKIND = "ua/com/galvofen/autoclient/app/ua_currency_purchase/transferKind";
  private static final String BUNDLE_ENUM_AMOUNTKIND = "ua/com/galvofen/autoclient/app/ua_currency_purchase/amountKind";
  private static final String BUNDLE_ENUM_PURCHASERATEKIND = "ua/com/galvofen/autoclient/app/ua_currency_purchase/purchaseRateKind";

  /**
   * Also part of the validator's message locator, so constraint messages can use field
   * descriptions.
   */
  private static final String BUNDLE_FIELDS_DESCRIPTION = "ua/com/galvofen/autoclient/app/ua_currency_purchase/fieldDescription";
  private static final String BUNDLE_VALIDATION_MESSAGES = "ua/com/galvofen/autoclient/app/ua_currency_purchase/validationMessages";

  /**
   * Prefix of the keys that hold field descriptions in BUNDLE_FIELDS_DESCRIPTION.
   */
  private static final String OPTION_FIELD_DESCRIPTION = "desc.";

  private static final Logger logger = LoggerFactory.getLogger(UaCurrencyPurchaseImporter.class);
  private final RepositoryManager repositoryManager;
  private final RequestSender requestSender;
  /**
   * Holds the validator taken from the shared factory. It is used both for whole-bean checks and
   * for per-property checks.
   */
  private final Validator validator;

  /**
   * Takes its ValidatorFactory from the registry, keyed by this class's canonical name. Only the
   * first instance builds one, and later instances reuse it.
   */
  public UaCurrencyPurchaseImporter(RepositoryManager repositoryManager, RequestSender requestSender, ValidatorFactoryRegistry validatorFactoryRegistry) {
    this.repositoryManager = repositoryManager;
    this.requestSender = requestSender;

    ValidatorFactory validatorFactory = validatorFactoryRegistry.getValidatorFactory(UaCurrencyPurchaseImporter.class.getCanonicalName());
    if (validatorFactory == null){
      // Combines the account, field-description and validation-message bundles, so constraint
      // messages can resolve keys from any of the three.
      AggregateResourceBundleLocator locator = new AggregateResourceBundleLocator(
              Arrays.asList(
                      "ua/com/galvofen/autoclient/app/account/account",
                      BUNDLE_FIELDS_DESCRIPTION,
                      BUNDLE_VALIDATION_MESSAGES));
      validatorFactory = Validation.byDefaultProvider()
              .configure()
              .messageInterpolator(new ResourceBundleMessageInterpolator(locator))
              .buildValidatorFactory();

      // Registered so that every later importer gets the same factory instead of building a new
      // one.
      validatorFactoryRegistry.registerValidatorFactory(UaCurrencyPurchaseImporter.class.getCanonicalName(), validatorFactory);
    }
    validator = validatorFactory.getValidator();
  }

  /**
   * Every step reads values set by earlier steps. For example, the forward and expiry checks need
   * the date filled in from the template, and the sale sum needs the amount and rate kinds already
   * settled. Reordering steps can therefore change the results.
   */
  public void importDocument(UaCurrencyPurchase payment) {
    // перевірки дати з дати поточного документу
    LocalDate docDate = payment.getDate();
    if (docDate != null) {
      // Today's date comes from the repository's clock rather than the system clock.
      LocalDate curDate = repositoryManager.getDateTimeRepository().currentTime().toLocalDate();

      // With documents.work.backdate = 5, a document dated five days before today passes and one
      // dated six days before throws. A missing or unparsable setting means 0, so only today and
      // later pass.
      LocalDate minDate = curDate.minusDays(getIntegerSetting("documents.work.backdate", 0));
      if (docDate.isBefore(minDate)) {
        // The message is formatted with the boundary date and the field code DATE_DOC.
        throw new RuntimeException(String.format(getValidationMessage("docDateIsLessThanAllowed"), minDate, "DATE_DOC"));
      }
      LocalDate maxDate = curDate.plusDays(getIntegerSetting("documents.work.futuredate", 0));
      if (docDate.isAfter(maxDate)) {
        throw new RuntimeException(String.format(getValidationMessage("docDateIsMoreThanAllowed"), maxDate, "DATE_DOC"));
      }
    }

    // This range check ran only for a date supplied by the caller. A date filled in from the
    // template below is not checked against backdate or futuredate.
    if (payment.getNumber() == null || payment.getDate() == null) {
      DocumentTemplate template = requestSender.getDocumentTemplate("ua_currency_purchase");
      if (payment.getNumber() == null) {
        // An empty template number means no number can be generated, so import stops.
        if (template.getNumber().isEmpty())
          throw new RuntimeException(getValidationMessage("docNumCannotBeGeneratedAutomatically"));
        payment.setNumber(template.getNumber());
      }
      if (payment.getDate() == null) {
        payment.setDate(template.getDate());
      }
    }

    // Whole-bean validation happens only after the number and date are filled. Only the first
    // violation found becomes the exception message.
    throwIfViolations(validator.validate(payment));

    //Заповнюємо реквізити платника по останнім даним
    final Client client = repositoryManager.getClientRepository().getClient();
    payment.setClientName(client.getName());
    payment.setClientAddress(client.getAddress());
    payment.setClientPhone(client.getPhone());

    // перевірка гривні по настройках
    ObligationKind trKind = null;
    String paramHryvnia = repositoryManager.getSysPropRepository().getProperty(UAH_HRYVNIA, "all");
    String transferKind = payment.getTransferKind();

    // With no transfer kind given, CHARGE is chosen only when the setting is "charge". Otherwise
    // UNDERTAKE is chosen.
    if (transferKind == null) {
      if ("charge".equals(paramHryvnia)) {
        trKind = ObligationKind.CHARGE;
      } else {
        trKind = ObligationKind.UNDERTAKE;
      }
    } else {
      // An unknown label is rejected, as is a kind that the setting forbids. Under "all" both
      // kinds are accepted.
      trKind = findTransferKind(transferKind);
      if (trKind == null
              || (trKind.equals(ObligationKind.CHARGE) && "undertake".equals(paramHryvnia))
              || (trKind.equals(ObligationKind.UNDERTAKE) && "charge".equals(paramHryvnia))) {
        throw createFieldError("invalidValueOfField", "TRANSFER_KIND", false);
      }
    }
    // The label is replaced by the bundle's stored value for the chosen kind.
    payment.setTransferKind(ResourceBundle.getBundle(BUNDLE_ENUM_TRANSFERKIND).getString(trKind.name() + ".dbValue"));

    // Перевірка дати валютування
    LocalDate currencyDate = payment.getCurrencyDate();
    // A currency date and an experience date cannot both be set. A currency date before the
    // document date is dropped silently. So is one past the bank limit: with a limit of 10, a date
    // 11 days after the document date is cleared.
    if (currencyDate != null) {
      if (payment.getExperienceDate() != null) {
        throw createFieldError("onlyOneDocValidityPeriodRequired", "CURRENCY_DATE", true);
      }
      docDate = payment.getDate();
      if (currencyDate.isBefore(docDate)) {
        payment.setCurrencyDate(null);
      } else {
        Integer valueDateLimit = getBankIntegerParam(payment.getBankCode(), PROPS_VALUE_DATE_LIMIT);
        if (valueDateLimit != null) {
          if (currencyDate.isAfter(docDate.plusDays(valueDateLimit))) {
            payment.setCurrencyDate(null);
          }
        }
      }
    }

    //Форвардний платіж
    LocalDate currDate = payment.getCurrencyDate();
    // A payment is forward only if its kept currency date is at least 3 days after the document
    // date and the forward setting is true. A currency date exactly 3 days later qualifies, and 2
    // days later does not.
    boolean condForward = (currDate != null && (!currDate.isBefore(payment.getDate().plusDays(3)))) && getBooleanSetting(FORWARD_ENABLED, false);

    if (condForward) {
      payment.setForward(1);
      // Both forward fields are checked by their constraints before the coverage amount is rounded
      // to 6 decimal places.
      validateFields(payment, "forwardCondition", "forwardCoverageAmount");

      payment.setForwardCoverageAmount(payment.getForwardCoverageAmount().setScale(6, RoundingMode.HALF_UP));
    } else {
      // Non-forward payments lose any forward condition and coverage amount sent by the client.
      payment.setForward(0);
      payment.setForwardCondition(null);
      payment.setForwardCoverageAmount(null);
    }

    // настройки дат - перевірка даты заявки
    LocalDate expDate = payment.getExperienceDate();
    // When neither date is set, the expiry defaults to 30 days after the document date. When a
    // currency date was kept, the expiry stays null.
    if (expDate == null) {
      if (payment.getCurrencyDate() == null) {
        payment.setExperienceDate(payment.getDate().plusDays(30));
      }
    } else {
      docDate = payment.getDate();
      if (expDate.isBefore(docDate)) {
        throw createFieldError("expDateIsLessThanDocDate", "EXPERIENCE_DATE", true);
      }
      // An accepted expiry lies from the document date up to 30 days after it, both ends included.
      if (expDate.isAfter(docDate.plusDays(30))) {
        throw createFieldError("expDateIsTooLate", "EXPERIENCE_DATE", true);
      }
    }


    // настройки комиссии
    BigDecimal commission;
    // The forward flag picks which pair of keys applies. When editing is allowed (the default),
    // the client's own commission is kept.
    boolean commissionCanEdit = getBooleanSetting(payment.getForward() == 1 ? FORWARD_COMMISSION_CAN_EDIT : COMMISSION_PERCENT_CAN_EDIT, true);
    if (commissionCanEdit) {
      commission = payment.getCommission();
    } else {
      String name = payment.getForward() == 1 ? FORWARD_COMMISSION : COMMISSION_PERCENT;
      // When editing is off, the configured percent replaces the client's value. If the setting is
      // missing or unparsable, the commission becomes null.
      commission = getDecimalSetting(name, null);
      payment.setCommission(commission);
    }
    // A kept commission is rounded half-up to 3 decimals. For example, 0.1255 becomes 0.126.
    if (commission != null) {
      payment.setCommission(commission.setScale(3, RoundingMode.HALF_UP));
    }

    // Рахунок клієнта
    Account purchaseAccount;
    String accountNumber = payment.getPurchaseAccount();
    String currency = payment.getPurchaseCurrency();
    // A value that is not 29 characters long is treated as a short account number and matched
    // through accountFilter. It is then replaced by the found account's IBAN. A 29-character value
    // is looked up directly as an IBAN.
    if (accountNumber.length() != 29) {
      purchaseAccount = findAccount(accountNumber, currency).orElseThrow(() -> createAccountError("wrong_iban_length", "PURCHASE_ACCOUNT"));
      payment.setPurchaseAccount(purchaseAccount.getIban());
    } else {
      // Any account with this IBAN in the purchase currency is accepted. Its permission and type
      // are then checked separately, because accountFilter is not applied on this path.
      purchaseAccount = repositoryManager.getAccountRepository().findAccountsByIban(accountNumber).stream().filter(acc -> currency.equals(acc.getCurrency())).findAny().orElseThrow(() -> createAccountError("acc_not_belong_to_the_client", "PURCHASE_ACCOUNT"));

      checkAccountPermission(purchaseAccount.getPermission(), "PURCHASE_ACCOUNT");
      // Only CURRENT and CASH_COVERAGE accounts pass. Any other type throws
      // acc_type_must_be_current.
      if (AccountType.CURRENT.equals(purchaseAccount.getType())
              || AccountType.CASH_COVERAGE.equals(purchaseAccount.getType())) {
      } else {
        throw createAccountError("acc_type_must_be_current", "PURCHASE_ACCOUNT");
      }
    }

    // Runs on both paths. accountFilter lets CLOSED accounts through, so a closed account found by
    // number is rejected here.
    checkAccountStatus(purchaseAccount.getStatus(), "PURCHASE_ACCOUNT");

    //Вид курсу купівлі
    ExchangeRateMode exchangeRateMode;
    String rateKind = payment.getPurchaseRateKind();
    String option = getSetting(SHOW_RATE_CHOICE, null);

    // With no rate kind given, BY_RATE is chosen only when the setting is "client". Otherwise the
    // bank's rate is used.
    if (rateKind == null) {
      if ("client".equals(option)) {
        exchangeRateMode = ExchangeRateMode.BY_RATE;
      } else {
        exchangeRateMode = ExchangeRateMode.BY_RATE_OF_THE_BANK;
      }
    } else {
      exchangeRateMode = findRateKind(rateKind);
      if (exchangeRateMode == null) {
        throw createFieldError("fieldFillingError", "PURCHASE_RATE_KIND", false);
      }
      // Forward payments may use either the client or the bank rate whatever the setting.
      // Non-forward payments must match "client" or "bank" when one is configured.
      if (payment.getForward() != 1 &&
              ((exchangeRateMode.equals(ExchangeRateMode.BY_RATE) && "bank".equals(option)) ||
                      (exchangeRateMode.equals(ExchangeRateMode.BY_RATE_OF_THE_BANK) && "client".equals(option)))) {
        throw createFieldError("incorrectValueInField", "PURCHASE_RATE_KIND", false);
      }
      // The NBU rate is refused only when the hide setting is true.
      if (exchangeRateMode.equals(ExchangeRateMode.BY_RATE_OF_THE_NBU)
              && getBooleanSetting(HIDE_NBU_RATE_CHOICE, false)) {
        throw createFieldError("incorrectValueInField", "PURCHASE_RATE_KIND", false);
      }
    }
    payment.setPurchaseRateKind(ResourceBundle.getBundle(BUNDLE_ENUM_PURCHASERATEKIND).getString(exchangeRateMode.name() + ".dbValue"));

    // настройки типов сумы
    AmountMode amountMode = findAmountKind(payment.getAmountKind());
    if (amountMode == null || (amountMode.equals(AmountMode.EQUIVALENT_AMOUNT) && !repositoryManager.getSysPropRepository().getBooleanProperty(SHOW_AMOUNT_CHOICE, false))) {
      throw createFieldError("incorrectValueInField", "AMOUNT_KIND", false);
    }
    payment.setAmountKind(ResourceBundle.getBundle(BUNDLE_ENUM_AMOUNTKIND).getString(amountMode.name() + ".dbValue"));

    //Обчислення суми
    if (amountMode.equals(AmountMode.AMOUNT)) {
      BigDecimal purchaseSum = payment.getPurchaseSum();
      if (purchaseSum != null) {
        payment.setPurchaseSum(purchaseSum.setScale(6, RoundingMode.HALF_UP));
      }
      validateFields(payment, "purchaseSum");
    } else {
      if (payment.getPurchaseSum() != null) {
        throw new RuntimeException(String.format(getValidationMessage("fieldMustBeEmpty"), getFieldDescription("PURCHASE_SUM"), "PURCHASE_SUM"));
      }
    }

    //Курс купівлі
    if (exchangeRateMode.equals(ExchangeRateMode.BY_RATE)) {
      BigDecimal purchaseRate = payment.getPurchaseRate();
      if (purchaseRate != null) {
        payment.setPurchaseRate(purchaseRate.setScale(10, RoundingMode.HALF_UP));
      }
      validateFields(payment, "purchaseRate");
    } else {
      if (payment.getPurchaseRate() != null) {
        throw new RuntimeException(String.format(getValidationMessage("fieldMustBeEmpty"), getFieldDescription("PURCHASE_RATE"), "PURCHASE_RATE"));
      }
    }

    //Обчислення суми прдажу
    if (amountMode.equals(AmountMode.AMOUNT)) {
      BigDecimal purchaseRate = payment.getPurchaseRate();
      if (purchaseRate != null) {
        payment.setSaleSum(payment.getPurchaseSum().multiply(purchaseRate).setScale(2, RoundingMode.HALF_UP));
        validateFields(payment, "saleSum");
      } else if (payment.getSaleSumString() != null) {
        throw new RuntimeException(String.format(getValidationMessage("fieldMustBeEmpty"), getFieldDescription("SALE_SUM"), "SALE_SUM"));
      }
    } else {
      // In equivalent mode the client gives the sale sum as text. It is parsed and rounded half-up
      // to 2 decimals, so "1500.005" becomes 1500.01. Text that does not parse as a number throws
      // incorrectAmount.
      if (payment.getSaleSumString() == null) {
        throw new RuntimeException(getValidationMessage("emptyRequiredField") + " (SALE_SUM)");
      }
      try {
        payment.setSaleSum(new BigDecimal(payment.getSaleSumString()).setScale(2, RoundingMode.HALF_UP));
      } catch (NumberFormatException e) {
        throw new RuntimeException(getValidationMessage("incorrectAmount") + " (SALE_SUM)");
      }
      validateFields(payment, "saleSum");
    }
    // Keeps the text form equal to the rounded numeric sale sum.
    if (payment.getSaleSum() != null) {
      payment.setSaleSumString(payment.getSaleSum().toString());
    }
    // A zero or negative sale sum is rejected. A null sale sum, as in AMOUNT mode without a client
    // rate, passes this check.
    if (payment.getSaleSum() != null && payment.getSaleSum().compareTo(BigDecimal.ZERO) <= 0) {
      throw new RuntimeException(getValidationMessage("sumInFieldMustBePositive") + " (SALE_SUM)");
    }
    // обнуляємо пенсійний збір та реквізити фонду
    payment.setPensionTax(new BigDecimal("0.00"));
    payment.setFundAccount(null);
    payment.setFundBankCode(null);
    payment.setFundBankName(null);

    //рахунок списання
    if (trKind.equals(ObligationKind.CHARGE)) {
      String accountPurchase = resolveBankProperty(payment, BANK_ACCOUNT_WRITE_OFF);
      if (accountPurchase == null) {
        accountPurchase = resolveBankProperty(payment, BANK_ACCOUNT_PURCHASE);
      }
      payment.setSaleAccount(accountPurchase);
    }
    // A sale account is validated when present. For UNDERTAKE it must have been supplied by the
    // client.
    if (payment.getSaleAccount() != null) {
      validateFields(payment, "saleAccount");
    } else {
      if (trKind.equals(ObligationKind.UNDERTAKE)) {
        throw createFieldError("transferAccountNotDefined", "SALE_ACCOUNT", true);
      }
    }

    // bnk
    UaSwift swift = repositoryManager.getUaSwiftRepository().find(payment.getBankCode());
    if (swift == null) {
      throw createAccountError("bankCodeNotFound", "BNK_MFO");
    }
    payment.setBankName(swift.getName());
    // The purchase account's bank code must equal the payment bank code. The sale side then copies
    // the same code and name.
    if (!payment.getBankCode().equals(payment.getPurchaseBankCode())) {
      throw createFieldError("accsMustBeOpenedInTheSameMFO", "BNK_MFO", true);
    }
    payment.setSaleBankCode(payment.getBankCode());
    payment.setSaleBankName(payment.getBankName());

    // A branch address is cut to at most 80 characters. With no stored branch address, the address
    // supplied in the payment must pass its own constraints.
    BankBranch branch = repositoryManager.getBranchRepository().find(payment.getBankCode());
    if (branch != null && branch.getAddress() != null) {
      int size = Math.min(branch.getAddress().length(), 80);
      String address = branch.getAddress().substring(0, size);
      payment.setBankAddress(address);
    } else {
      validateFields(payment, "bankAddress");
    }

    payment.setPurchaseBankName(payment.getBankName());

    // Зарахування гривні на гривневий рахунок
    Account currentAccount;
    // The hryvnia account is resolved the same way as the purchase account, but only in UAH. Its
    // type check here rejects CASH_COVERAGE with the write-off message, so only CURRENT accounts
    // pass.
    String currentAccountString = payment.getCurrentAccount();
    if (currentAccountString.length() != 29) {
      currentAccount = findAccount(currentAccountString, UAH_CURRENCY).orElseThrow(() -> createAccountError("wrong_iban_length", "CURRENT_ACCOUNT"));
      payment.setCurrentAccount(currentAccount.getIban());
    } else {
      currentAccount = repositoryManager.getAccountRepository().findAccountsByIban(currentAccountString).stream().filter(acc -> UAH_CURRENCY.equals(acc.getCurrency())).findAny().orElseThrow(() -> createAccountError("acc_not_belong_to_the_client", "CURRENT_ACCOUNT"));

      checkAccountPermission(currentAccount.getPermission(), "CURRENT_ACCOUNT");
    }
    checkAccountType(currentAccount.getType(), "CURRENT_ACCOUNT", true);
    checkAccountStatus(currentAccount.getStatus(), "CURRENT_ACCOUNT");

    String refundIBAN = payment.getReturnAccount();
    // The return account is required and must be in UAH when it belongs to the client.
    if (refundIBAN == null) {
      throw createFieldError("emptyRequiredField", "RETURN_ACCOUNT", false);
    }
    // A short number is matched through accountFilter, which already limits the type. It is then
    // replaced by the found account's IBAN.
    if (refundIBAN.length() != 29) {
      Account returnAccount = findAccount(refundIBAN, UAH_CURRENCY).orElseThrow(() -> createAccountError("wrong_iban_length", "RETURN_ACCOUNT"));
      checkAccountStatus(returnAccount.getStatus(), "RETURN_ACCOUNT");
      payment.setReturnAccount(returnAccount.getIban());
    } else {
      List<Account> accounts = repositoryManager.getAccountRepository().findAccountsByIban(refundIBAN);
      // An IBAN that matches none of the client's accounts is accepted once its field constraints
      // pass. This allows a return to an outside account.
      if (accounts.isEmpty()) {
        validateFields(payment, "returnAccount");
      } else {
        Optional<Account> returnAccountOpt = accounts.stream().filter(acc -> acc.getCurrency().equals(UAH_CURRENCY)).findAny();

        if (!returnAccountOpt.isPresent()) {
          throw createFieldError("foreignAccCurrencyForbidden", "RETURN_ACCOUNT", true);
        }
        Account returnAccount = returnAccountOpt.get();
        // A client account used for refunds is checked with the deposit variant of the
        // cash-coverage message.
        checkAccountType(returnAccount.getType(), "RETURN_ACCOUNT", false);
        checkAccountStatus(returnAccount.getStatus(), "RETURN_ACCOUNT");
      }
    }
    //рахунок повернення
    payment.setReturnBankCode(payment.getReturnAccount().substring(4, 10));

    swift = repositoryManager.getUaSwiftRepository().find(payment.getReturnBankCode());
    if (swift == null) {
      throw createAccountError("bankCodeNotFound", "RETURN_ACCOUNT");
    }
    payment.setReturnBankName(swift.getName());

    // Both checks read the same option, with default true.
    if (repositoryManager.getSysPropRepository().getBooleanProperty(EMPL_NAME_PHONE_OPTION, true)) {
      validateFields(payment, "clientEmployeeFullName");
    }
    if (repositoryManager.getSysPropRepository().getBooleanProperty(EMPL_NAME_PHONE_OPTION, true)) {
      validateFields(payment, "clientEmployeePhone");
    }

    // A phone that is present is always checked against the country list, whatever the option. An
    // unknown country code and an incomplete number throw different messages.
    if (payment.getClientEmployeePhone() != null) {
      List countries = repositoryManager.getCountryLookup().getCountries();
      CountryPhoneMatcher countryPhoneMatcher = new CountryPhoneMatcher();
      countryPhoneMatcher.checkPhoneNumber(payment.getClientEmployeePhone(), countries);
      if (countryPhoneMatcher.isInvalidNumber()) {
        throw createFieldError("phoneCodeNotFound", "CLN_EMPLOYEE_PHONE", true);
      }
      if (!countryPhoneMatcher.isFullNumber()) {
        throw createFieldError("fieldFillingError", "CLN_EMPLOYEE_PHONE", false);
      }
    }

    //Прикріплення документів
    payment.setAttachmentsCount(0);
    requestSender.sendDocument(payment);

  }

  /**
   * Returns the first kind in copyValues order whose labels contain the value, or null when none
   * do.
   */
  private static ObligationKind findTransferKind(String value) {
    for (ObligationKind t : ObligationKind.copyValues()) {
      if (t.getLabels().contains(value)) return t;
    }
    return null;
  }

  /**
   * Builds the filter used for short-number lookups. An account passes only if all of these hold:
   * it has an IBAN and the requested currency; its permission is neither null nor VIEW; its type
   * is CURRENT or CASH_COVERAGE; and its status is CLOSED or ACTIVE.
   */
  private static Predicate<Account> accountFilter(String currency) {

    final Predicate<Account> correctPermission =
            account -> {
              if (account.getPermission() == null || account.getPermission().equals(AccountPermission.VIEW))
                return false;
              else return true;
            };

    final Predicate<Account> correctType =
            account -> {
              if (!account.getType().equals(AccountType.CURRENT) && !account.getType().equals(AccountType.CASH_COVERAGE)) {
                return false;
              } else return true;
            };

    final Predicate<Account> correctStatus =
            account -> {
              if (!account.getStatus().equals(AccountStatus.CLOSED) && !account.getStatus().equals(AccountStatus.ACTIVE)) {
                return false;
              } else return true;
            };

    final Predicate<Account> correctCurrency =
            account -> {
              if (account.getIban() == null || !currency.equals(account.getCurrency())) {
                return false;
              } else return true;
            };

    return correctCurrency
            .and(correctPermission)
            .and(correctType)
            .and(correctStatus);
  }

  /**
   * Returns an empty Optional when no account passes accountFilter. Since false sorts before true
   * and min keeps the earlier of equal elements, the first non-closed account in repository order
   * wins.
   */
  private Optional<Account> findAccount(String accountNumber, String currency) {

    List<Account> accounts = repositoryManager.getAccountRepository().findAccountsByNumber(accountNumber);
    // Of several matches, an account that is not closed comes first.
    return accounts.stream()
            .filter(accountFilter(currency))
            .min(Comparator.comparing(account -> AccountStatus.CLOSED.equals(account.getStatus())));
  }

  /**
   * A null or view-only permission cannot be used to save the document.
   */
  private void checkAccountPermission(AccountPermission permission, String fieldName) {
    if (permission == null || permission.equals(AccountPermission.VIEW)) {
      throw createAccountError("no_permission_for_account_saving", fieldName);
    }
  }

  /**
   * Only CURRENT passes. isDebiting only chooses which cash-coverage message is thrown.
   */
  private void checkAccountType(AccountType type, String fieldName, boolean isDebiting) {
    switch (type) {
      case CASH_COVERAGE:
        throw createAccountError(isDebiting
                        ? "cash_coverage_accs_prohibited_from_writing_off_funds" : "cash_coverage_accs_prohibited_from_deposit_funds",
                fieldName);
      case CURRENT:
        return;
      default:
        throw createAccountError("acc_type_must_be_current", fieldName);
    }
  }

  /**
   * CLOSED and BLOCKED are rejected. Any other status, including null, passes.
   */
  private void checkAccountStatus(AccountStatus status, String fieldName) {
    if (AccountStatus.CLOSED.equals(status) || AccountStatus.BLOCKED.equals(status)) {
      throw createAccountError("acc_is_closed_or_to_read_only", fieldName);
    }
  }

  private static ExchangeRateMode findRateKind(String value) {
    for (ExchangeRateMode t : ExchangeRateMode.copyValues()) {
      if (t.getLabels().contains(value)) return t;
    }
    return null;
  }

  private static AmountMode findAmountKind(String value) {
    for (AmountMode t : AmountMode.copyValues()) {
      if (t.getLabels().contains(value)) return t;
    }
    return null;
  }

  /**
   * Tries the key with the purchase currency appended first and falls back to the plain key. Each
   * attempt goes through findClientOrBankProperty.
   */
  private String resolveBankProperty(UaCurrencyPurchase payment, String name) {
    String search = name + "." + payment.getPurchaseCurrency();
    String res = findClientOrBankProperty(payment.getBankCode(), search);
    if (res != null) return res;
    return findClientOrBankProperty(payment.getBankCode(), name);
  }

  /**
   * The client-specific key is the bank code, a dot and the name. Only when that is absent is the
   * branch property for the bank code used.
   */
  private String findClientOrBankProperty(String bankCode, String name) {
    Client client = repositoryManager.getClientRepository().getClient();
    String specificKey = bankCode + "." + name;
    String specificValue = client.getSpecificProperty(specificKey);
    if (specificValue != null) {
      return specificValue;
    }
    return repositoryManager.getBranchPropRepository().getProperty(bankCode, name);
  }

  /**
   * Produces "message (FIELD)" using the account bundle.
   */
  private RuntimeException createAccountError(String code, String param) {
    return new RuntimeException(String.format("%s (%s)", getAccountMessage(code), param));
  }

  private static String getAccountMessage(String code) {
    ResourceBundle accBundle = ResourceBundle.getBundle("ua/com/galvofen/autoclient/app/account/account");
    return accBundle.getString(code);
  }

  /** Метод определяет значение параметра банка, приводит его к числу.
   * Если параметра нет или не удалось привести его к числу, то возвращается null.
   * @param branchCode - код банка
   * @param paramName - имя параметра
   * @return число либо null.
   */
  private Integer getBankIntegerParam(String branchCode, String paramName) {
    // Reads only the branch property and does not consult client-specific settings.
    String val = repositoryManager.getBranchPropRepository().getProperty(branchCode, paramName);

    if (val != null) {
      try {
        return Integer.parseInt(val);
      } catch (NumberFormatException e) {
        logger.debug(String.format("Параметр банку \"%s\" має дорівнювати цілому числу", paramName, branchCode), e);
      }
    }
    return null;
  }

  /**
   * Only a missing setting gives the default. Any value other than "true", ignoring case, gives
   * false.
   */
  private boolean getBooleanSetting(String name, boolean defaultValue) {
    String setting = getSetting(name, null);
    if (setting == null) {
      return defaultValue;
    } else {
      return Boolean.parseBoolean(setting);
    }
  }

  /**
   * A client-specific property wins over the system property. The default applies only when both
   * are missing.
   */
  private String getSetting(String name, String defaultValue) {
    final Client client = repositoryManager.getClientRepository().getClient();
    String spec = client.getSpecificProperty(name);
    if (spec != null) {
      return spec;
    }
    return repositoryManager.getSysPropRepository().getProperty(name, defaultValue);
  }

  /**
   * A missing value and an unparsable value both give the default. The unparsable case is logged
   * at debug level only.
   */
  private Integer getIntegerSetting(String name, Integer defaultValue) {
    String setting = getSetting(name, null);

    if (setting == null) {
      return defaultValue;
    }

    try {
      return Integer.parseInt(setting);
    } catch (NumberFormatException e) {
      final String message = String.format("Некоректне значення параметра \"%s\": %s", name, setting);

      logger.debug(message, e);
      return defaultValue;
    }
  }

  /**
   * Same fallback as getIntegerSetting, but parsed as BigDecimal. The commission code passes null
   * as the default.
   */
  private BigDecimal getDecimalSetting(String name, BigDecimal defaultValue) {
    String setting = getSetting(name, null);

    if (setting == null) {
      return defaultValue;
    }

    try {
      return new BigDecimal(setting);
    } catch (NumberFormatException e) {
      final String message = String.format("Некоректне значення параметра \"%s\": %s", name, setting);

      logger.debug(message, e);
      return defaultValue;
    }
  }

  /**
   * Checks the named properties one at a time in the Validatable group only. It throws on the
   * first property that has a violation.
   */
  private void validateFields(UaCurrencyPurchase payment, String... names) {
    for (String name : names) {
      Set<ConstraintViolation<UaCurrencyPurchase>> violations = validator.validateProperty(payment, name, Validatable.class);
      throwIfViolations(violations);
    }
  }

  /**
   * Only one violation becomes the message. Because the input is a Set, which one is reported
   * among several is not fixed.
   */
  private static <T> void throwIfViolations(Iterable<ConstraintViolation<T>> violations) {
    Iterator<ConstraintViolation<T>> violationIterator = violations.iterator();
    if (violationIterator.hasNext()) {
      ConstraintViolation<T> violation = violationIterator.next();
      throw new RuntimeException(violation.getMessage());
    }
  }

  /**
   * The bundle is looked up on every call. A missing key throws MissingResourceException.
   */
  private static String getValidationMessage(String code) {
    ResourceBundle validationBundle = ResourceBundle.getBundle(BUNDLE_VALIDATION_MESSAGES);
    return validationBundle.getString(code);
  }

  /**
   * When noDescription is true, the message carries only the field code. Otherwise it also includes
   * the field's description from the "desc." keys. A missing bundle key throws
   * MissingResourceException.
   */
  private RuntimeException createFieldError(String code, String field, boolean noDescription) {
    if(noDescription) {
      return new RuntimeException(String.format("%s (%s)", getValidationMessage(code), field));
    }

    // For example, code invalidValueOfField with field TRANSFER_KIND gives the message, then the
    // quoted description stored under desc.TRANSFER_KIND, then (TRANSFER_KIND).
    return new RuntimeException(String.format("%s \"%s\" (%s)",
            getValidationMessage(code), getFieldDescription(field), field));
  }

  /**
   * Looks up the key formed by the "desc." prefix and the field code, for example
   * desc.PURCHASE_SUM.
   */
  private static String getFieldDescription(String code) {
    ResourceBundle fieldBundle = ResourceBundle.getBundle(UaCurrencyPurchaseImporter.BUNDLE_FIELDS_DESCRIPTION);
    String optionKey = UaCurrencyPurchaseImporter.OPTION_FIELD_DESCRIPTION + code;
    return fieldBundle.getString(optionKey);
  }

}
