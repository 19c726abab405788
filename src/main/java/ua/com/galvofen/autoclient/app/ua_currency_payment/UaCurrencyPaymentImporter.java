/*
 * Checks, completes and sends one foreign-currency payment document, stopping at the first problem
 * with a RuntimeException whose message ends with the code of the offending field in parentheses.
 * importDocument runs a fixed sequence of steps: date window, number and date defaults, bean
 * validation, forbidden characters, then reference lookups that overwrite or clear document fields
 * (currency, client account, client and bank data, countries, expense and purpose codes,
 * intermediary banks, addresses). Only after every check passes is the mutated document handed to
 * RequestSender. The private helpers share the repository manager, one cached Validator and three
 * resource bundles that supply message text and field descriptions.
 */
package ua.com.galvofen.autoclient.app.ua_currency_payment;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.Validation;
import jakarta.validation.Validator;
import jakarta.validation.ValidatorFactory;

import java.io.IOException;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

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
import ua.com.galvofen.autoclient.app.bank.swift.Swift;
import ua.com.galvofen.autoclient.app.bank.ua_swift.UaSwift;
import ua.com.galvofen.autoclient.app.branch.BankBranch;
import ua.com.galvofen.autoclient.app.client.Client;
import ua.com.galvofen.autoclient.app.country.Country;
import ua.com.galvofen.autoclient.app.currency.Currency;
import ua.com.galvofen.autoclient.app.dao.RepositoryManager;
import ua.com.galvofen.autoclient.app.dto.DocumentTemplate;
import ua.com.galvofen.autoclient.app.validation.Validatable;

/**
 * Імпортер Валютного платежу
 */
public class UaCurrencyPaymentImporter {
	
	/**
	 * Used only for debug output when an integer setting or bank property cannot be parsed.
	 */
	private final static Logger LOG = LoggerFactory.getLogger(UaCurrencyPaymentImporter.class);   

	/**
	 * Each pattern is a negated character class, so find() stops at the first character outside
	 * the allowed set. The full sets allow Latin letters, digits, whitespace and a wide range of
	 * punctuation. Both case flags are set, so lower-case letters are allowed as well as
	 * upper-case ones.
	 */
	private static final Pattern INVALID_LATIN_FULL = Pattern.compile(
			"[^A-Z\\d\\s\\r\\n/\\-?:().,'\"+!#&%*=^_`{|}~;@\\[\\\\\\]\\$><]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
	/**
	 * Same allowed set as the Latin full pattern plus the А-Я range and Ё. It is chosen for RUB
	 * payments, so Cyrillic text passes there and is rejected for every other currency.
	 */
	private static final Pattern INVALID_CYRILLIC_FULL = Pattern.compile(
			"[^A-ZА-ЯЁ\\d\\s\\r\\n/\\-?:().,'\"+!#&%*=^_`{|}~;@\\[\\\\\\]\\$><]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
	/**
	 * The short sets allow only / - ? : ( ) . , ' + as punctuation. For example "#" and "&" pass
	 * the full pattern but are reported by this one.
	 */
	private static final Pattern INVALID_LATIN_SHORT = Pattern.compile(
			"[^A-Z\\d\\s\\r\\n/\\-?:().,'+]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
	/**
	 * Cyrillic variant of the short set, applied to the additional-info field when the currency is
	 * RUB.
	 */
	private static final Pattern INVALID_CYRILLIC_SHORT = Pattern.compile(
			"[^A-ZА-ЯЁ\\d\\s\\r\\n/\\-?:().,'+]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
	/**
	 * Anchored with ^ and $ and requiring at least one digit, so an empty string fails. Without
	 * UNICODE_CHARACTER_CLASS, \d matches only ASCII 0-9.
	 */
	private static final Pattern DIGITS_ONLY = Pattern.compile("^\\d+$");
	/**
	 * Requires RUB payment details to open with "(VO", exactly five digits and ")", for example
	 * "(VO12345) ...". The pattern is used with matches(), and . does not match line terminators,
	 * so anything after the code must stay on one line.
	 */
	private static final Pattern RUB_OPERATION_CODE = Pattern.compile("^\\(VO\\d{5}\\).*");

    /**
     * Source of every repository and lookup used below. It is read on each call, so the current
     * client, settings and reference data are always fetched fresh.
     */
    private final RepositoryManager repositoryManager;
    /**
     * Provides the document template for a missing number or date, and receives the finished
     * document as the last step.
     */
    private final RequestSender requestSender;
    /**
     * Built from a factory shared through the registry, so its messages are interpolated from the
     * account, field-description and validation-message bundles.
     */
    private final Validator validator;
    
    /**
     * Reuses one ValidatorFactory per importer class, keyed by the canonical class name. Only the
     * first construction that finds no registered factory builds and registers one. Each instance
     * still obtains its own Validator from that factory.
     */
    public UaCurrencyPaymentImporter(RepositoryManager repositoryManager, RequestSender requestSender, ValidatorFactoryRegistry validatorFactoryRegistry) {
        this.repositoryManager = repositoryManager;
        this.requestSender = requestSender;
        ValidatorFactory validatorFactory;
        String validationId = UaCurrencyPaymentImporter.class.getCanonicalName();
        // The assignment inside the condition both fetches the cached factory and decides whether
        // one must be built. A non-null result skips straight to getValidator.
        if ((validatorFactory = validatorFactoryRegistry.getValidatorFactory(validationId)) == null) {
            final AggregateResourceBundleLocator locator = new AggregateResourceBundleLocator(Arrays.asList(
                "ua/com/galvofen/autoclient/app/account/account",
                "ua/com/galvofen/autoclient/app/ua_currency_payment/fieldDescription",
                "ua/com/galvofen/autoclient/app/ua_currency_payment/validationMessages"
            ));
            // Replacing the default message interpolator lets constraint messages on the document
            // resolve keys from the three bundles listed above rather than only from the
            // provider's default messages.
            validatorFactory = Validation.byDefaultProvider().configure()
                .messageInterpolator(new ResourceBundleMessageInterpolator(locator))
                .buildValidatorFactory();
            // Registering after building means later importers skip the bundle setup. Two
            // constructions that both see null will each build a factory, and the registry keeps
            // whatever its register method keeps.
            validatorFactoryRegistry.registerValidatorFactory(validationId, validatorFactory);
        }
        // The validator is kept for the instance's lifetime and used for whole-document,
        // single-property and MandatoryReport validation.
        this.validator = validatorFactory.getValidator();
    }

    /**
     * Each check may throw, and fields set before the failure stay changed on the passed object.
     * The document is sent only when the method reaches its end. Several values are rewritten from
     * references: the client account becomes an IBAN, the expense type becomes a label, and
     * country names and addresses are recomputed. A caller that retries with the same object
     * therefore sees already-normalised input.
     */
    public void importDocument(UaCurrencyPayment document) {
        LocalDate date;
        // Only a date the caller supplied is range-checked. A date taken from the template further
        // down skips this window.
        if ((date = document.getDate()) != null) {
            // The window is measured from the repository's current time, not the JVM clock, so the
            // server side decides what "today" is.
            final LocalDate curDate = repositoryManager.getDateTimeRepository().currentTime().toLocalDate();
            // The number of days back comes from a client-specific or system setting, defaulting
            // to 0. With 3, a document dated four days before today is rejected and one dated
            // three days before is accepted. With 0 only today or later passes this check.
            final int backDates = getIntSetting("documents.work.backdate", 0);
            final LocalDate minAllowedDate = curDate.minusDays(backDates);
            if (date.isBefore(minAllowedDate)) {
                // The message pattern receives the earliest allowed date and the field code
                // DATE_DOC.
                throw new RuntimeException(String.format(getValidationMessage("docDateIsLessThanAllowed"), minAllowedDate, "DATE_DOC"));
            }
            // The mirror rule for future dates. With futuredate 2, today plus 3 days is rejected
            // and today plus 2 is accepted. The default 0 forbids any future date.
            final int futureDates = getIntSetting("documents.work.futuredate", 0);
            final LocalDate maxAllowedDate = curDate.plusDays(futureDates);
            if (date.isAfter(maxAllowedDate)) {
                throw new RuntimeException(String.format(getValidationMessage("docDateIsMoreThanAllowed"), maxAllowedDate, "DATE_DOC"));
            }
        }

        // The template is fetched only when something is missing, so a fully numbered and dated
        // document makes no template request.
        if (document.getNumber() == null || document.getDate() == null) {
            final DocumentTemplate template = requestSender.getDocumentTemplate("ua_currency_payment");
            if (document.getNumber() == null) {
                // A template that has no number to offer stops the import, because the number
                // cannot be generated for this document type.
                if (template.getNumber().isEmpty()) {
                    throw new RuntimeException(getValidationMessage("docNumCannotBeGeneratedAutomatically"));
                }
                document.setNumber(template.getNumber());
            }
            if (document.getDate() == null) {
                // The template date is copied as is, without the back/future window applied above.
                document.setDate(template.getDate());
            }
        }

        // Validates the whole document against its default constraints before any lookup. Only the
        // first violation reported by the validator becomes the exception message.
        throwIfViolations(validator.validate(document));

        // Check text fields for forbidden characters
        final Pattern forbiddenChars = patternFor(document);
        final boolean isRubCurrency = "RUB".equals(document.getCurrency());
        // The additional-info field alone uses the narrower short set. For a USD payment, "A&B"
        // passes in payment details but fails in additional info.
        final Pattern shortValueForbiddenChars = isRubCurrency ? INVALID_CYRILLIC_SHORT : INVALID_LATIN_SHORT;
        // Null fields are skipped inside checkForbiddenChars, so only filled-in values are
        // checked. The first bad character found is named in the message together with the field
        // code.
        checkForbiddenChars(document.getPaymentAdditionalInfo(), shortValueForbiddenChars, "PAYMENT_ADDED_INFO");
        checkForbiddenChars(document.getPaymentDetails(), forbiddenChars, "PAYMENT_DETAILS");
        checkForbiddenChars(document.getRecipientBankCity(), forbiddenChars, "RCPT_BNK_CITY");
        checkForbiddenChars(document.getRecipientBankName(), forbiddenChars, "RCPT_BNK_NAME");
        checkForbiddenChars(document.getRecipientCity(), forbiddenChars, "RCPT_CITY");
        checkForbiddenChars(document.getRecipientName(), forbiddenChars, "RCPT_NAME");
        checkForbiddenChars(document.getRecipientPostcode(), forbiddenChars, "RCPT_POSTCODE");
        checkForbiddenChars(document.getRecipientPostbox(), forbiddenChars, "RCPT_POSTBOX");
        checkForbiddenChars(document.getRecipientRegion(), forbiddenChars, "RCPT_REGION");
        checkForbiddenChars(document.getRecipientDistrict(), forbiddenChars, "RCPT_DISTRICT");
        checkForbiddenChars(document.getRecipientStreet(), forbiddenChars, "RCPT_STREET");
        checkForbiddenChars(document.getRecipientHouseNumber(), forbiddenChars, "RCPT_HOUSE_NUMBER");
        checkForbiddenChars(document.getRecipientHouseName(), forbiddenChars, "RCPT_HOUSE_NAME");
        checkForbiddenChars(document.getRecipientOfficeNumber(), forbiddenChars, "RCPT_OFFICE_NUMBER");
        checkForbiddenChars(document.getRecipientCityLocation(), forbiddenChars, "RCPT_CITY_LOCATION");
        checkForbiddenChars(document.getRecipientAddrLine(), forbiddenChars, "RCPT_ADDR_LINE");
        checkForbiddenChars(document.getRecipientBankPostcode(), forbiddenChars, "RCPT_BNK_POSTCODE");
        checkForbiddenChars(document.getRecipientBankPostbox(), forbiddenChars, "RCPT_BNK_POSTBOX");
        checkForbiddenChars(document.getRecipientBankRegion(), forbiddenChars, "RCPT_BNK_REGION");
        checkForbiddenChars(document.getRecipientBankDistrict(), forbiddenChars, "RCPT_BNK_DISTRICT");
        checkForbiddenChars(document.getRecipientBankStreet(), forbiddenChars, "RCPT_BNK_STREET");
        checkForbiddenChars(document.getRecipientBankHouseNumber(), forbiddenChars, "RCPT_BNK_HOUSE_NUMBER");
        checkForbiddenChars(document.getRecipientBankHouseName(), forbiddenChars, "RCPT_BNK_HOUSE_NAME");
        checkForbiddenChars(document.getRecipientBankOfficeNumber(), forbiddenChars, "RCPT_BNK_OFFICE_NUMBER");
        checkForbiddenChars(document.getRecipientBankCityLocation(), forbiddenChars, "RCPT_BNK_CITY_LOCATION");
        checkForbiddenChars(document.getRecipientBankAddrLine(), forbiddenChars, "RCPT_BNK_ADDR_LINE");
        checkForbiddenChars(document.getIntermediaryBankCity(), forbiddenChars, "INTERMED_BNK_CITY");
        checkForbiddenChars(document.getIntermediaryBankName(), forbiddenChars, "INTERMED_BNK_NAME");
        checkForbiddenChars(document.getIntermediaryBankPostcode(), forbiddenChars, "INTERMED_BNK_POSTCODE"); 
        checkForbiddenChars(document.getIntermediaryBankPostbox(), forbiddenChars, "INTERMED_BNK_POSTBOX");
        checkForbiddenChars(document.getIntermediaryBankRegion(), forbiddenChars, "INTERMED_BNK_REGION");
        checkForbiddenChars(document.getIntermediaryBankDistrict(), forbiddenChars, "INTERMED_BNK_DISTRICT");
        checkForbiddenChars(document.getIntermediaryBankStreet(), forbiddenChars, "INTERMED_BNK_STREET");
        checkForbiddenChars(document.getIntermediaryBankHouseNumber(), forbiddenChars, "INTERMED_BNK_HOUSE_NUMBER");
        checkForbiddenChars(document.getIntermediaryBankHouseName(), forbiddenChars, "INTERMED_BNK_HOUSE_NAME");
        checkForbiddenChars(document.getIntermediaryBankOfficeNumber(), forbiddenChars, "INTERMED_BNK_OFFICE_NUMBER");
        checkForbiddenChars(document.getIntermediaryBankCityLocation(), forbiddenChars, "INTERMED_BNK_CITY_LOCATION");
        checkForbiddenChars(document.getIntermediaryBankAddrLine(), forbiddenChars, "INTERMED_BNK_ADDR_LINE");
        checkForbiddenChars(document.getIntermediary2BankCity(), forbiddenChars, "INTERMED2_BNK_CITY");
        checkForbiddenChars(document.getIntermediary2BankPostcode(), forbiddenChars, "INTERMED2_BNK_POSTCODE"); 
        checkForbiddenChars(document.getIntermediary2BankPostbox(), forbiddenChars, "INTERMED2_BNK_POSTBOX");
        checkForbiddenChars(document.getIntermediary2BankRegion(), forbiddenChars, "INTERMED2_BNK_REGION");
        checkForbiddenChars(document.getIntermediary2BankDistrict(), forbiddenChars, "INTERMED2_BNK_DISTRICT");
        checkForbiddenChars(document.getIntermediary2BankStreet(), forbiddenChars, "INTERMED2_BNK_STREET");
        checkForbiddenChars(document.getIntermediary2BankHouseNumber(), forbiddenChars, "INTERMED2_BNK_HOUSE_NUMBER");
        checkForbiddenChars(document.getIntermediary2BankHouseName(), forbiddenChars, "INTERMED2_BNK_HOUSE_NAME");
        checkForbiddenChars(document.getIntermediary2BankOfficeNumber(), forbiddenChars, "INTERMED2_BNK_OFFICE_NUMBER");
        checkForbiddenChars(document.getIntermediary2BankCityLocation(), forbiddenChars, "INTERMED2_BNK_CITY_LOCATION");
        checkForbiddenChars(document.getIntermediary2BankAddrLine(), forbiddenChars, "INTERMED2_BNK_ADDR_LINE");
        checkForbiddenChars(document.getIntermediary3BankCity(), forbiddenChars, "INTERMED3_BNK_CITY");
        checkForbiddenChars(document.getIntermediary3BankPostcode(), forbiddenChars, "INTERMED3_BNK_POSTCODE"); 
        checkForbiddenChars(document.getIntermediary3BankPostbox(), forbiddenChars, "INTERMED3_BNK_POSTBOX");
        checkForbiddenChars(document.getIntermediary3BankRegion(), forbiddenChars, "INTERMED3_BNK_REGION");
        checkForbiddenChars(document.getIntermediary3BankDistrict(), forbiddenChars, "INTERMED3_BNK_DISTRICT");
        checkForbiddenChars(document.getIntermediary3BankStreet(), forbiddenChars, "INTERMED3_BNK_STREET");
        checkForbiddenChars(document.getIntermediary3BankHouseNumber(), forbiddenChars, "INTERMED3_BNK_HOUSE_NUMBER");
        checkForbiddenChars(document.getIntermediary3BankHouseName(), forbiddenChars, "INTERMED3_BNK_HOUSE_NAME");
        checkForbiddenChars(document.getIntermediary3BankOfficeNumber(), forbiddenChars, "INTERMED3_BNK_OFFICE_NUMBER");
        checkForbiddenChars(document.getIntermediary3BankCityLocation(), forbiddenChars, "INTERMED3_BNK_CITY_LOCATION");
        checkForbiddenChars(document.getIntermediary3BankAddrLine(), forbiddenChars, "INTERMED3_BNK_ADDR_LINE");

        
        final Currency currency;
        // The three-letter code must exist in the currency lookup. Its three-digit code is then
        // stored on the document and used by later checks.
        if ((currency = repositoryManager.getCurrencyLookup().findByThreeLetterCode(document.getCurrency())) == null) {
            throw new RuntimeException(String.format(getValidationMessage("currencyNotFound"), document.getCurrency(), "AMOUNT_CURRENCY")); 
        }
        document.setCurrencyCode(currency.getThreeDigitCode());
        // Scales the amount to six decimals with half-up rounding. For example 10.1234565 becomes
        // 10.123457 and 5 becomes 5.000000. Validation of "amount" runs after this, so its
        // constraints see the scaled value.
        document.setAmount(document.getAmount().setScale(6, RoundingMode.HALF_UP));
        
        // Property checks use the Validatable group (see validateProperties), so only constraints
        // placed in that group are applied here.
        validateProperties(document, "amount");
        
        // A 29-character value is treated as an IBAN and any other length as an account number.
        // Both branches end with an account in the document's currency.
        final String clientAccount = document.getClientAccount();
        final String currencyStr = document.getCurrency();
        final Account account;
        // In the IBAN path, the first account with that IBAN in the payment currency is used.
        // Permission and type are then checked explicitly, because this lookup applies no
        // accountFilter.
        if (clientAccount.length() == 29) {
            account = repositoryManager.getAccountRepository().findAccountsByIban(clientAccount).stream()
                    .filter(acc -> currencyStr.equals(acc.getCurrency()))
                    .findAny()
                    .orElseThrow(() -> clientAccountError("acc_not_belong_to_the_client"));
            checkPermission(account.getPermission(), "CLN_ACCOUNT");
            checkAccountType(account.getType(), "CLN_ACCOUNT");
        } else {
            // The number path goes through accountFilter, which already covers permission, type
            // and currency, and the entered number is replaced by the account's IBAN. Finding no
            // candidate is reported with the IBAN-length message, since the value was neither a
            // valid IBAN length nor a known number.
            account = findActiveAccount(clientAccount, document.getCurrency())
                    .orElseThrow(() -> clientAccountError("wrong_iban_length"));
            document.setClientAccount(account.getIban());
        }
        // Runs for both paths. Because accountFilter lets CLOSED accounts through, a number whose
        // only candidates are closed fails here with the closed or read-only message rather than
        // as not found.
        checkAccountStatus(account.getStatus(), "CLN_ACCOUNT");

        // The client account is always an IBAN by this point. Characters 5 to 10 are the six
        // characters after the country code and two check digits of the IBAN, used as the client
        // bank code for the branch, bank-property and RUB lookups below.
        document.setClientBankCode(document.getClientAccount().substring(4, 10));

        // The client record supplies most sender fields. Latin variants go to the main fields and
        // the native-language name and address go to the separately named Ukrainian fields.
        final Client client = repositoryManager.getClientRepository().getClient();  
        document.setClientPostcodeLatin(client.getPostcodeLatin());
        document.setClientPostcode(client.getPostcode());
        document.setClientPostbox(client.getPostboxLatin());
        document.setClientRegion(client.getRegionLatin());
        document.setClientDistrict(client.getDistrictLatin());
        document.setClientStreet(client.getStreetLatin());
        
        // The house number field receives the whole Latin address cut to 16 characters. A
        // 20-character address keeps only its first 16.
        document.setClientHouseNumber(truncate(client.getAddressLatin(), 16));
        
        document.setClientHouseName(client.getHouseNameLatin());
        document.setClientOfficeNumber(client.getOfficeNumberLatin());
        document.setClientCityLocation(client.getCityLocationLatin());
        document.setClientAddrLine(client.getAddrLineLatin());
        document.setClientAddressUkrainian(client.getAddress());
        document.setClientAddress(client.getAddrClnLatin());

        // An empty BIC type defaults to SWIFT, and any other value given is rejected.
        if (document.getClientBankBicType() == null) {
            document.setClientBankBicType("SWIFT");
        } else if (!document.getClientBankBicType().equals("SWIFT")) {//Если не пусто, то должно быть только SWIFT
            throw fieldError("fieldFillingError", "CLN_BNK_BIC_TYPE", false);
        }

        // For RUB the client city starts empty and is filled only if RussianPaymentDetails loads below.
        document.setClientCity("RUB".equals(document.getCurrency()) 
                ? null
                : client.getCityEng()
        );
        // These values may be overwritten below for RUB when the Russian-language details load
        // successfully.
        document.setClientName(client.getNameEng());
        document.setClientNameUkrainian(client.getName());
        document.setClientCode(client.getCode());
        // Non-RUB documents keep this Latin country name. The RUB branch switches it to the
        // Cyrillic value only on successful loading.
        document.setClientBankCountry("UKRAINE");

        if ("RUB".equals(document.getCurrency())) {
            // Uses the bank code taken from the client IBAN above.
            final String bankCode = document.getClientBankCode();
            final RussianPaymentDetails details = new RussianPaymentDetails();            
            // Client info is loaded only after branch info succeeds. If either fails, loadedDetails
            // is null: the Latin client values set above stay, and the client bank name, address
            // and city stay unset.
            final RussianPaymentDetails loadedDetails = (details.loadBankDetails(repositoryManager.getBranchPropRepository(), bankCode) && details.loadClientDetails(repositoryManager.getClientRepository().getClient())) ? details : null;
            // Replaces the Latin client name, address and city with the values from the loaded
            // details. It also sets the client bank name, address, city and country in the
            // Russian-language form.
            if (loadedDetails != null) {
                document.setClientName(loadedDetails.getClientName());
                document.setClientAddress(loadedDetails.getClientAddress());
                document.setClientCity(loadedDetails.getClientCity());
                document.setClientBankName(loadedDetails.getBankName());
                document.setClientBankAddress(loadedDetails.getBankAddress());
                document.setClientBankCity(loadedDetails.getBankCity());
                document.setClientBankCountry("УКРАИНА");
            }
        } else {
            // Branch data is looked up by the IBAN-derived bank code. When no branch matches, the
            // bank fields stay unset and the validation that follows reports them.
            final BankBranch branch = repositoryManager.getBranchRepository().find(document.getClientBankCode());
            if (branch != null) {
                document.setClientBankAddress(branch.getAddressLatin());
                    document.setClientBankCity(branch.getCityLatin());
                    document.setClientBankName(branch.getEngName());
                    document.setClientBankNameUkrainian(branch.getName());
                    // The Ukrainian bank address is cut to 140 characters (4 times 35). A
                    // 150-character address loses its last 10.
                    document.setClientBankAddressUkrainian(truncate(branch.getAddress(), 4 * 35));
                // The recipient ITN is cleared only on this non-RUB path, and only when the branch
                // was found.
                document.setRecipientItn(null);
            }
        }

            // These are checked only after both branches had a chance to fill them, so a missing
            // branch or RussianPaymentDetails surfaces here.
            validateProperties(document,
                    "clientBankAddress",
                    "clientBankCity",
                    "clientBankName"
                    ) ;
            // The client's numeric country location selects the country name. An unknown code
            // leaves clientCountry as it was, and the validation at the end of this block decides
            // whether that is acceptable.
            final Country countryInfo;
            if ((countryInfo = repositoryManager.getCountryLookup().findByNumeric3Code(client.getClientCountryLocation())) != null) {
                if (document.getCurrency().equals("RUB")) {
                    document.setClientCountry(countryInfo.getRuName());
                } else {
                    document.setClientCountry(countryInfo.getEngName());
                }
            }

            // The resident code comes straight from the client's country code, without any lookup.
            document.setClientCountryResident(client.getCountryCode());
            validateProperties(document, "clientCountry");

            // The entered expense type is treated as a code and must exist in the reference. The
            // document then stores the reference id and replaces the type with a label: name N and
            // code C give "N (C)".
            final String expCodeStr = document.getExpenseType();
            final UaCurPaymentExpenseCode expCode = 
                    Optional.ofNullable(repositoryManager.getUaCurrencyPaymentSupportRepository().findExpenseCode(expCodeStr))
                        .orElseThrow(() -> new RuntimeException(String.format(getValidationMessage("uaCurPaymentExpenseCodeNotFoundInReference"), "EXPENSE_TYPE"))); 
            document.setExpenseCodeId(expCode.getId());
            document.setExpenseType(expCode.getNameUa() + " (" + expCode.getExpenseCode() + ")");

            // The reference flag decides whether an expense account is allowed. Flag 0 discards
            // any entered value, and any other value makes the account mandatory.
            if (expCode.getFlagExpenseAccount() == 0) {
                document.setExpenseAccount(null);
            } else {
                final String expenseAccount;
                if ((expenseAccount = document.getExpenseAccount()) == null) {
                    throw fieldError("emptyRequiredField", "EXPENSE_ACCOUNT", false);
                }
                Account expenseAcc = null;
                // Short-circuit matters here. A 29-character value is never looked up by owner,
                // and expenseAcc is assigned only when the length differs. The else branch is
                // reached only when that owner lookup found an account passing accountFilter for
                // UAH, and that account's IBAN then replaces the entered value.
                if (expenseAccount.length() == 29 || (expenseAcc = findActiveAccount(expenseAccount, "UAH").orElse(null)) == null) {
                    // Reached for every 29-character value and for a number that failed the owner
                    // lookup. The repository is searched directly by IBAN or by number.
                    final List<Account> accounts = (expenseAccount.length() == 29)
                                ? repositoryManager.getAccountRepository().findAccountsByIban(expenseAccount)
                                : repositoryManager.getAccountRepository().findAccountsByNumber(expenseAccount);

                    // With no match at all, the decision is left to the bean constraints on
                    // expenseAccount in the Validatable group.
                    if (accounts.isEmpty()) {
                        validateProperties(document, 
                                "expenseAccount"
                        ) ;
                    } else {
                        // The first UAH account in the list is used, and a list holding only other
                        // currencies is rejected as a foreign-currency account. In this path the
                        // entered value is kept unchanged on the document.
                        expenseAcc = accounts.stream()
                            .filter(acc -> acc.getCurrency().equals("UAH"))
                            .findAny()
                            .orElseThrow(() -> fieldError("foreignAccCurrencyForbidden", "EXPENSE_ACCOUNT", true));
                        // These checks duplicate what accountFilter enforces in the owner path,
                        // because these lists come from the repository unfiltered.
                        checkPermission(expenseAcc.getPermission(), "EXPENSE_ACCOUNT");
                        checkAccountType(expenseAcc.getType(), "EXPENSE_ACCOUNT");
                        checkAccountStatus(expenseAcc.getStatus(), "EXPENSE_ACCOUNT");
                    }
                } else {         
                    // accountFilter has already checked permission, type and currency, so only the
                    // closed or blocked status remains to be checked here.
                    checkAccountStatus(expenseAcc.getStatus(), "EXPENSE_ACCOUNT");
                    document.setExpenseAccount(expenseAcc.getIban());
                }
            }

            // Commission bank fields follow the final expense account. They are cleared when there
            // is none, and otherwise derived from it.
            if (document.getExpenseAccount() == null) {
                document.setCommissionBankCode(null);
                document.setCommissionBankName(null);
            } else {
                // Takes characters 5 to 10 of the stored expense account, the same slice used for
                // the client bank code. The code must exist in the UaSwift repository, whose name
                // becomes the commission bank name.
                document.setCommissionBankCode(document.getExpenseAccount().substring(4, 10));
                final UaSwift swift;
                if ((swift = repositoryManager.getUaSwiftRepository().find(document.getCommissionBankCode())) == null) {
                    throw accountError("bankCodeNotFound", "EXPENSE_ACCOUNT");
                }
                document.setCommissionBankName(swift.getName());
            }

            // The client-specific or system setting is compared with the exact string "off". Only
            // that value clears the speed; any other value, or none, makes the speed required and
            // checked.
            if ("off".equals(getSetting("documents.ua_currency_payment.payment_urgency_choice.hide", null))) {
                document.setPaymentSpeed(null);
            } else {
                validateProperties(document, "paymentSpeed");
                final PaymentPriority paymentSpeed;
                // The entered speed is matched against the labels of each PaymentPriority. The
                // matching constant's ".dbValue" entry in the paymentSpeed bundle then replaces
                // the entered text.
                if ((paymentSpeed = findPaymentSpeed(document.getPaymentSpeed())) == null) {
                    throw fieldError("fieldFillingError", "PAYMENT_SPEED", false);
                }
                document.setPaymentSpeed(ResourceBundle.getBundle("ua/com/galvofen/autoclient/app/ua_currency_payment/paymentSpeed").getString(paymentSpeed.name() + ".dbValue"));
            }

            // The recipient country code is mandatory and must exist as a numeric-3 code. Its
            // Russian name is stored for RUB and its English name otherwise.
            final Country recipientCountry = findCountry(document.getRecipientCountryCode(), "RCPT_COUNTRY_CODE");
            if (document.getCurrency().equals("RUB")) {
                document.setRecipientCountry(recipientCountry.getRuName());
            } else {
                document.setRecipientCountry(recipientCountry.getEngName());
            }

            // The money source applies only when the setting reads "true" (getBooleanSetting).
            // Otherwise it is cleared.
            if (!getBooleanSetting("documents.ua_currency_payment.money_source.option", false)) {
                document.setMoneySource(null);
            } else {
                validateProperties(document, "moneySource");
                final List<MoneySource> moneySources = repositoryManager.getUaCurrencyPaymentRepository().getMoneySources();
                // The entered code must equal the code of one listed source. Sources with a null
                // code never match. The found source is only used for this check and is not
                // stored.
                final int sourceCode = document.getMoneySource();
                moneySources.stream()
                    .filter(ms -> (ms.getCode() != null) && (ms.getCode() == sourceCode))
                    .findAny()
                    .orElseThrow(() -> fieldError("fieldFillingError", "MONEY_SOURCE", false));
            }

            // For RUB, an empty operation type code drops the mandatory report. When both are
            // present, the report text is parsed and bean-validated, and its first violation is
            // thrown. For every other currency both fields are cleared.
            if (document.getCurrency().equals("RUB")) {
                if (document.getOperationTypeCode() == null) {
                    document.setMandatoryReport(null);
                } else if (document.getMandatoryReport() != null) {
                    final MandatoryReport report = new MandatoryReport();
                    report.parse(document.getMandatoryReport());
                    throwIfViolations(validator.validate(report));
                }
            } else {
                document.setOperationTypeCode(null);
                document.setMandatoryReport(null);
            }

            Swift swift;
            final Country bankCountry;
            // CLEAR_CODE and SWIFT are the only bank-identifier types handled here. Any other type
            // leaves the recipient bank country fields as entered.
            if ("CLEAR_CODE".equals(document.getRecipientBankBicType())) {
                // For RUB or RUR, a clearing code must be listed in the Russian SWIFT repository.
                // Other currencies accept any clearing code here.
                if (document.getCurrency().equals("RUB") || document.getCurrency().equals("RUR")) {
                    checkRuSwift(document.getRecipientBankBic(), "RCPT_BNK_BIC");
                }
                // A clearing code carries no country, so the numeric country code entered by the
                // user is required and must exist.
                validateProperties(document, "recipientBankCountryCode"
                ) ;
                bankCountry = findCountry(document.getRecipientBankCountryCode(), "RCPT_BNK_COUNTRY_CODE");
                setRecipientBankCountryName(document, bankCountry);
            } else if ("SWIFT".equals(document.getRecipientBankBicType())) {
                final String bic = document.getRecipientBankBic();
                // findSwift only returns for a BIC of at least six characters, so substring(4, 6)
                // below is always in range.
                swift = findSwift(bic, "RCPT_BNK_BIC");
                if (swift.getCountryCode() != null) {
                    // A country code on the SWIFT record takes precedence over the entered code
                    // and is written back to the document.
                    bankCountry = findCountry(swift.getCountryCode(), "RCPT_BNK_COUNTRY_CODE");
                    document.setRecipientBankCountryCode(swift.getCountryCode());
                } else {
                    // Characters 5 and 6 of a BIC are its country code, looked up as an ISO
                    // alpha-2 code. For a BIC of the form AAAADEXXXXX the slice is "DE".
                    bankCountry = repositoryManager.getCountryLookup().findByAlpha2Code(bic.substring(4, 6));
                    if (bankCountry != null) {
                        document.setRecipientBankCountryCode(bankCountry.getNumeric3Code());
                    } else {
                        validateProperties(document, "recipientBankCountryCode"
                        ) ;
                        findCountry(document.getRecipientBankCountryCode(), "RCPT_BNK_COUNTRY_CODE");
                    }
                }
                setRecipientBankCountryName(document, bankCountry);
            }

            // A purpose code is required when either the recipient's or the recipient bank's
            // numeric country code is 784. For every other pair of codes it is cleared.
            if ("784".equals(document.getRecipientCountryCode()) || "784".equals(document.getRecipientBankCountryCode())) {
                validateProperties(document, "purposeCode"
                ) ;
                final UaCurrencyPaymentMainRepository uaCurrencyPaymentMainRepository = repositoryManager.getUaCurrencyPaymentMainRepository();
                // A code missing from the reference is accepted only when the repository reports
                // itself empty, and the id is then stored as null. Otherwise an unknown code is
                // rejected.
                final UaCurPaymentPurposeCode purposeCode = 
                Optional.ofNullable(uaCurrencyPaymentMainRepository.findPurposeCode(document.getPurposeCode()))
                    .orElseGet(() -> { 
                        try {
                            if (uaCurrencyPaymentMainRepository.isEmpty()) {
                                return null;
                            }
                            throw new RuntimeException(String.format(getValidationMessage("uaCurPaymentPurposeCodeNotFoundInReference"), "PURPOSE_CODE"));
                            } catch (IOException ex) {
                            // isEmpty declares IOException, which the lambda cannot throw, so it
                            // is wrapped unchecked.
                            throw new RuntimeException(ex);
                        } 
                    });
                document.setPurposeCodeId(purposeCode != null ? purposeCode.getId() : null);
            } else {
                document.setPurposeCode(null);
                document.setPurposeCodeId(null);
            }

            // intermediaryBank (промежуточный банк 1)
            if ((document.getIntermediaryBankBic() == null) || (document.getIntermediaryBankBicType() == null) || "CLEAR_CODE".equals(document.getIntermediaryBankBicType())) {
                // A clearing-code BIC for intermediary bank 1 is checked against the Russian list
                // only for RUB or RUR. For other currencies it is not checked against any
                // repository.
                if (document.getIntermediaryBankBic() != null) {
                    if (document.getCurrency().equals("RUB") || document.getCurrency().equals("RUR")) {
                        checkRuSwift(document.getIntermediaryBankBic(), "INTERMED_BNK_BIC");
                    }
                }
                // An entered numeric code wins over an entered country name. The name is then
                // derived from the code in Russian for RUB and in English otherwise.
                if (document.getIntermediaryBankCountryCode() != null) {
                    final Country country = findCountry(document.getIntermediaryBankCountryCode(), "INTERMED_BNK_COUNTRY_CODE");
                    setIntermediaryBankCountryName(document, country);
                } else if (document.getIntermediaryBankCountry() != null) {
                    validateProperties(document, "intermediaryBankCountry");
                    checkForbiddenChars(document.getIntermediaryBankCountry(), forbiddenChars, "INTERMED_BNK_COUNTRY");
                    final String countryName = document.getIntermediaryBankCountry();
                    // The name is upper-cased with the default locale and compared exactly with
                    // each reference name. "germany" therefore matches only a reference name
                    // stored as "GERMANY". The matched numeric code and the upper-cased name are
                    // both written back.
                    final String upperCountry = countryName.toUpperCase();
                    final Optional<Country> matchingCountry = repositoryManager.getCountryLookup().getCountries().stream()
                            .filter(c -> upperCountry.equals(c.getRuName()) || upperCountry.equals(c.getEngName()))
                            .findAny();
                    if (!matchingCountry.isPresent()) {
                        throw new RuntimeException(String.format(getValidationMessage("countryNameNotFound"), countryName, "INTERMED_BNK_COUNTRY"));
                    }
                    document.setIntermediaryBankCountryCode(matchingCountry.get().getNumeric3Code());
                    document.setIntermediaryBankCountry(upperCountry);
                }
            } else if ("SWIFT".equals(document.getIntermediaryBankBicType())) {
                final String bic = document.getIntermediaryBankBic();
                // Same resolution as for the recipient bank: the SWIFT record's country first,
                // then the BIC's alpha-2 part. If neither gives a country, both the country code
                // and the name are cleared rather than the user being asked for one.
                swift = findSwift(bic, "INTERMED_BNK_BIC");
                if (swift.getCountryCode() != null) {
                    document.setIntermediaryBankCountryCode(swift.getCountryCode());
                    final Country country = findCountry(swift.getCountryCode(), "INTERMED_BNK_COUNTRY_CODE");
                    setIntermediaryBankCountryName(document, country);
                } else {
                    final Country country = repositoryManager.getCountryLookup().findByAlpha2Code(bic.substring(4, 6));
                    if (country != null) {
                        document.setIntermediaryBankCountryCode(country.getNumeric3Code());
                        setIntermediaryBankCountryName(document, country);
                    } else {
                        document.setIntermediaryBankCountryCode(null);
                        setIntermediaryBankCountryName(document, null);
                    }
                }
            }

            // intermediary2Bank
            if ((document.getIntermediary2BankBic() == null) || (document.getIntermediary2BankBicType() == null) || "CLEAR_CODE".equals(document.getIntermediary2BankBicType())) {
                // Intermediary bank 2 follows exactly the same rules as bank 1, with INTERMED2
                // field codes in its messages.
                if (document.getIntermediary2BankBic() != null) {
                    if ("RUB".equals(document.getCurrency()) || "RUR".equals(document.getCurrency())) {
                        checkRuSwift(document.getIntermediary2BankBic(), "INTERMED2_BNK_BIC");
                    }
                }
                if (document.getIntermediary2BankCountryCode() != null) {
                    final Country country = findCountry(document.getIntermediary2BankCountryCode(), "INTERMED2_BNK_COUNTRY_CODE");
                    setIntermediary2BankCountryName(document, country);
                } else if (document.getIntermediary2BankCountry() != null) {
                    validateProperties(document, "intermediary2BankCountry");
                    checkForbiddenChars(document.getIntermediary2BankCountry(), forbiddenChars, "INTERMED2_BNK_COUNTRY");
                    final String countryName = document.getIntermediary2BankCountry();
                    final String upperCountry = countryName.toUpperCase();
                    final Optional<Country> matchingCountry = repositoryManager.getCountryLookup().getCountries().stream()
                            .filter(c -> upperCountry.equals(c.getRuName()) || upperCountry.equals(c.getEngName()))
                            .findAny();
                    if (!matchingCountry.isPresent()) {
                        throw new RuntimeException(String.format(getValidationMessage("countryNameNotFound"), countryName, "INTERMED2_BNK_COUNTRY"));
                    }
                    document.setIntermediary2BankCountryCode(matchingCountry.get().getNumeric3Code());
                    document.setIntermediary2BankCountry(upperCountry);
                }
            } else if ("SWIFT".equals(document.getIntermediary2BankBicType())) {
                final String bic = document.getIntermediary2BankBic();
                // As for bank 1, a SWIFT BIC with no resolvable country clears the bank's country
                // code and name.
                swift = findSwift(bic, "INTERMED2_BNK_BIC");
                if (swift.getCountryCode() != null) {
                    document.setIntermediary2BankCountryCode(swift.getCountryCode());
                    final Country country = findCountry(swift.getCountryCode(), "INTERMED2_BNK_COUNTRY_CODE");
                    setIntermediary2BankCountryName(document, country);
                } else {
                    final Country country = repositoryManager.getCountryLookup().findByAlpha2Code(bic.substring(4,6));
                    if (country != null) {
                        document.setIntermediary2BankCountryCode(country.getNumeric3Code());
                        setIntermediary2BankCountryName(document, country);
                    } else {
                        document.setIntermediary2BankCountryCode(null);
                        setIntermediary2BankCountryName(document, null);
                    }
                }
            }

            // intermediary3Bank
            if ((document.getIntermediary3BankBic() == null) || (document.getIntermediary3BankBicType() == null) || "CLEAR_CODE".equals(document.getIntermediary3BankBicType())) {
                // Intermediary bank 3 follows exactly the same rules as banks 1 and 2, with
                // INTERMED3 field codes.
                if (document.getIntermediary3BankBic() != null) {
                    if ("RUB".equals(document.getCurrency()) || "RUR".equals(document.getCurrency())) {
                        checkRuSwift(document.getIntermediary3BankBic(), "INTERMED3_BNK_BIC");
                    }
                }
                if (document.getIntermediary3BankCountryCode() != null) {
                    final Country country = findCountry(document.getIntermediary3BankCountryCode(), "INTERMED3_BNK_COUNTRY_CODE");
                    setIntermediary3BankCountryName(document, country);
                } else if (document.getIntermediary3BankCountry() != null) {
                    validateProperties(document, "intermediary3BankCountry");
                    checkForbiddenChars(document.getIntermediary3BankCountry(), forbiddenChars, "INTERMED3_BNK_COUNTRY");
                    final String countryName = document.getIntermediary3BankCountry();
                    final String upperCountry = countryName.toUpperCase();
                    final Optional<Country> matchingCountry = repositoryManager.getCountryLookup().getCountries().stream()
                            .filter(c -> upperCountry.equals(c.getRuName()) || upperCountry.equals(c.getEngName()))
                            .findAny();
                    if (!matchingCountry.isPresent()) {
                        throw new RuntimeException(String.format(getValidationMessage("countryNameNotFound"), countryName, "INTERMED3_BNK_COUNTRY"));
                    }
                    document.setIntermediary3BankCountryCode(matchingCountry.get().getNumeric3Code());
                    document.setIntermediary3BankCountry(upperCountry);
                }
            } else if ("SWIFT".equals(document.getIntermediary3BankBicType())) {
                final String bic = document.getIntermediary3BankBic();
                // As for the other intermediaries, a SWIFT BIC with no resolvable country clears
                // the bank's country code and name.
                swift = findSwift(bic, "INTERMED3_BNK_BIC");
                if (swift.getCountryCode() != null) {
                    document.setIntermediary3BankCountryCode(swift.getCountryCode());
                    final Country country = findCountry(swift.getCountryCode(), "INTERMED3_BNK_COUNTRY_CODE");
                    setIntermediary3BankCountryName(document, country);
                } else {
                    final Country country = repositoryManager.getCountryLookup().findByAlpha2Code(bic.substring(4,6));
                    if (country != null) {
                        document.setIntermediary3BankCountryCode(country.getNumeric3Code());
                        setIntermediary3BankCountryName(document, country);
                    } else {
                        document.setIntermediary3BankCountryCode(null);
                        setIntermediary3BankCountryName(document, null);
                    }
                }
            }

            // A bank counts as present when any of nine fields is non-blank: BIC, BIC type,
            // account, name, city, country code, country, street or address line. Postcode, house,
            // office and similar fields alone do not count.
            final boolean hasIntermediary1 = hasNonBlank(document.getIntermediaryBankBic(), document.getIntermediaryBankBicType(),
                    document.getIntermediaryBankAccount(), document.getIntermediaryBankName(), document.getIntermediaryBankCity(),
                    document.getIntermediaryBankCountryCode(), document.getIntermediaryBankCountry(), document.getIntermediaryBankStreet(),
                    document.getIntermediaryBankAddrLine());
            final boolean hasIntermediary2 = hasNonBlank(document.getIntermediary2BankBic(), document.getIntermediary2BankBicType(),
                    document.getIntermediary2BankAccount(), document.getIntermediary2BankName(), document.getIntermediary2BankCity(),
                    document.getIntermediary2BankCountryCode(), document.getIntermediary2BankCountry(), document.getIntermediary2BankStreet(),
                    document.getIntermediary2BankAddrLine());
            final boolean hasIntermediary3 = hasNonBlank(document.getIntermediary3BankBic(), document.getIntermediary3BankBicType(),
                    document.getIntermediary3BankAccount(), document.getIntermediary3BankName(), document.getIntermediary3BankCity(),
                    document.getIntermediary3BankCountryCode(), document.getIntermediary3BankCountry(), document.getIntermediary3BankStreet(),
                    document.getIntermediary3BankAddrLine());

            // Drop intermediary banks that follow a missing one
            if (!hasIntermediary1 && (hasIntermediary2 || hasIntermediary3)) {
                // Bank 1 empty with bank 2 or 3 filled clears banks 2 and 3 completely. So "-, B,
                // C" becomes "-, -, -".
                document.setIntermediary2BankBic(null);
                document.setIntermediary2BankBicType(null);
                document.setIntermediary2BankAccount(null);
                document.setIntermediary2BankName(null);
                document.setIntermediary2BankCity(null);
                document.setIntermediary2BankCountryCode(null);
                document.setIntermediary2BankCountry(null);
                document.setIntermediary2BankStreet(null);
                document.setIntermediary2BankHouseNumber(null);
                document.setIntermediary2BankHouseName(null);
                document.setIntermediary2BankOfficeNumber(null);
                document.setIntermediary2BankPostbox(null);
                document.setIntermediary2BankPostcode(null);
                document.setIntermediary2BankCityLocation(null);
                document.setIntermediary2BankDistrict(null);
                document.setIntermediary2BankRegion(null);
                document.setIntermediary2BankAddrLine(null);
                clearIntermediary3Bank(document);
            } else if (hasIntermediary1 && !hasIntermediary2 && hasIntermediary3) {
                clearIntermediary3Bank(document);
            }

            // Built after the country names were resolved, so the address carries the name chosen
            // above. Blank parts are skipped: street " Main St ", house "5" and everything else
            // null give "Main St, 5".
            document.setRecipientAddress(joinAddressParts(
                    document.getRecipientStreet(),
                    document.getRecipientHouseNumber(),
                    document.getRecipientHouseName(),
                    document.getRecipientOfficeNumber(),
                    document.getRecipientPostbox(),
                    document.getRecipientPostcode(),
                    document.getRecipientCity(),
                    document.getRecipientCityLocation(),
                    document.getRecipientDistrict(),
                    document.getRecipientRegion(),
                    document.getRecipientCountry(),
                    document.getRecipientAddrLine()
            ));
            document.setRecipientBankAddress(joinAddressParts(
                    document.getRecipientBankStreet(),
                    document.getRecipientBankHouseNumber(),
                    document.getRecipientBankHouseName(),
                    document.getRecipientBankOfficeNumber(),
                    document.getRecipientBankPostbox(),
                    document.getRecipientBankPostcode(),
                    document.getRecipientBankCity(),
                    document.getRecipientBankCityLocation(),
                    document.getRecipientBankDistrict(),
                    document.getRecipientBankRegion(),
                    document.getRecipientBankCountry(),
                    document.getRecipientBankAddrLine()
            ));
            // Intermediary addresses are computed after the cascade above, so a cleared bank ends
            // up with an empty string, not null.
            document.setIntermediaryBankAddress(joinAddressParts(
                    document.getIntermediaryBankStreet(),
                    document.getIntermediaryBankHouseNumber(),
                    document.getIntermediaryBankHouseName(),
                    document.getIntermediaryBankOfficeNumber(),
                    document.getIntermediaryBankPostbox(),
                    document.getIntermediaryBankPostcode(),
                    document.getIntermediaryBankCity(),
                    document.getIntermediaryBankCityLocation(),
                    document.getIntermediaryBankDistrict(),
                    document.getIntermediaryBankRegion(),
                    document.getIntermediaryBankCountry(),
                    document.getIntermediaryBankAddrLine()
            ));
            document.setIntermediary2BankAddress(joinAddressParts(
                    document.getIntermediary2BankStreet(),
                    document.getIntermediary2BankHouseNumber(),
                    document.getIntermediary2BankHouseName(),
                    document.getIntermediary2BankOfficeNumber(),
                    document.getIntermediary2BankPostbox(),
                    document.getIntermediary2BankPostcode(),
                    document.getIntermediary2BankCity(),
                    document.getIntermediary2BankCityLocation(),
                    document.getIntermediary2BankDistrict(),
                    document.getIntermediary2BankRegion(),
                    document.getIntermediary2BankCountry(),
                    document.getIntermediary2BankAddrLine()
            ));
            document.setIntermediary3BankAddress(joinAddressParts(
                    document.getIntermediary3BankStreet(),
                    document.getIntermediary3BankHouseNumber(),
                    document.getIntermediary3BankHouseName(),
                    document.getIntermediary3BankOfficeNumber(),
                    document.getIntermediary3BankPostbox(),
                    document.getIntermediary3BankPostcode(),
                    document.getIntermediary3BankCity(),
                    document.getIntermediary3BankCityLocation(),
                    document.getIntermediary3BankDistrict(),
                    document.getIntermediary3BankRegion(),
                    document.getIntermediary3BankCountry(),
                    document.getIntermediary3BankAddrLine()
            ));
            // The system property defaults to true when absent, so the employee full name and
            // phone are validated unless the option is explicitly turned off.
            if (repositoryManager.getSysPropRepository().getBooleanProperty("documents.ua_currency_payment.empl_name_phone.option", true)) {
                validateProperties(document, 
                        "clientEmployeeFullName"
                ) ;
            }

            if (repositoryManager.getSysPropRepository().getBooleanProperty("documents.ua_currency_payment.empl_name_phone.option", true)) {
                validateProperties(document, 
                        "clientEmployeePhone"
                ) ;
            }
            // The phone format is checked whenever a phone is present, even when the option above
            // is off. An unknown country prefix and an incomplete number give different messages.
            if (document.getClientEmployeePhone() != null) {
                final List<Country> countries = repositoryManager.getCountryLookup().getCountries();
                final CountryPhoneMatcher phoneMatcher = new CountryPhoneMatcher();
                phoneMatcher.checkPhoneNumber(document.getClientEmployeePhone(), countries);
                if (phoneMatcher.isInvalidNumber()) {
                    throw fieldError("phoneCodeNotFound", "CLN_EMPLOYEE_PHONE", true);
                }
                if (!phoneMatcher.isFullNumber()) {
                    throw fieldError("fieldFillingError", "CLN_EMPLOYEE_PHONE", false);
                }
            }

            // A value date earlier than the document date is dropped without error. A later one is
            // capped by a per-bank limit. With a limit of 2, document day D plus 3 is rejected and
            // D plus 2 is accepted. With no limit, or a non-integer one, any later date passes.
            if (document.getCurrencyDate() != null) {
                final LocalDate docDate = document.getDate();
                if (document.getCurrencyDate().isBefore(docDate)) {
                    document.setCurrencyDate(null);
                } else {
                    final Integer maxDaysAhead;
                    if ((maxDaysAhead = getBankIntProperty(document.getClientBankCode(), "ua_currency_payment.value_date.limit")) != null) {
                        if (document.getCurrencyDate().isAfter(docDate.plusDays(maxDaysAhead))) {
                            throw new RuntimeException(String.format(getValidationMessage("currencyDateUpperLimitExceeded"), maxDaysAhead, "CURRENCY_DATE"));
                        }
                    }
                }
            }

            // Exactly one of recipient account and recipient bank IBAN must be filled. Both null
            // and both set give the same error.
            if ((document.getRecipientAccount() == null) == (document.getRecipientBankIban() == null)) {
                throw fieldError("mustBeFilledOnlyRcptAccOrIBAN", "RCPT_ACCOUNT", true);
            }

            final String recipientAccount;
            if ((recipientAccount = document.getRecipientAccount()) != null) {
                // For RUB with a non-SWIFT recipient bank, the account must be exactly 20 digits.
                // Digits are checked first, so "12345ABC..." fails with the digits message before
                // its length is looked at.
                if ("RUB".equals(document.getCurrency()) && !"SWIFT".equals(document.getRecipientBankBicType())) {
                    checkDigitsOnly(recipientAccount, "RCPT_ACCOUNT");
                    if (recipientAccount.length() != 20) {
                        throw new RuntimeException(String.format(getValidationMessage("fieldLengthMustBe"), getFieldDescription("RCPT_ACCOUNT"), "20", "RCPT_ACCOUNT"));
                    }
                }
            }

            if ("RUB".equals(document.getCurrency())) {
                // RUB payment details must start with the VO operation code and end with "НДС".
                // For example "(VO12345) за товар, без НДС" passes both checks.
                final String details = document.getPaymentDetails();
                if (!RUB_OPERATION_CODE.matcher(details).matches()) {
                    throw fieldError("rubOperationCodeError", "PAYMENT_DETAILS", true);
                }
                if (!details.endsWith("НДС")) {
                    throw fieldError("vatInfoError", "PAYMENT_DETAILS", true);
                }
            }

            final String paymentDetails = document.getPaymentDetails();
            // The limit is a system property read as text with default "140". A value that is not
            // an integer makes parseInt throw NumberFormatException. With the default, 141
            // characters are rejected and 140 pass.
            final int paymentDetailsMaxLength = Integer.parseInt(repositoryManager.getSysPropRepository()
                    .getProperty("documents.ua_currency_payment.max_payment_details", "140"));
            if (paymentDetails.length() > paymentDetailsMaxLength) {
                final String errorMessage = String.format("%s \"%s\" %s %d символів (%s)",
                        getValidationMessage("fieldLength"), getFieldDescription("PAYMENT_DETAILS"),
                        getValidationMessage("mustBeNotGreater"), paymentDetailsMaxLength, "PAYMENT_DETAILS");
                throw new RuntimeException(errorMessage);
            }

            // With the opcode option on, the code must be non-empty per its constraints and must
            // equal the code of one of the repository's operation codes.
            if (repositoryManager.getSysPropRepository().getBooleanProperty("documents.ua_currency_payment.opcode.option", false)) {
                validateProperties(document, 
                        "operationCode"
                ) ;

                final String operationCode = document.getOperationCode();
                repositoryManager.getUaCurrencyPaymentDocRepository().getOperationCodes().stream()
                        .filter(dto -> operationCode.equals(dto.getCode()))
                        .findAny()
                        .orElseThrow(() -> fieldError("fieldFillingError", "OPCODE", false));
            }

            // When the stored three-digit currency code is 643, the recipient ITN is validated
            // against its constraints in the Validatable group.
            if ("643".equals(document.getCurrencyCode())) {
                validateProperties(document, 
                        "recipientItn"
                ) ;    
            }

            final String recipientItn;
            // Any ITN that is present must be digits only and exactly 10 or 12 characters long. An
            // 11-digit value fails with the field-filling message.
            if ((recipientItn = document.getRecipientItn()) != null) {
                checkDigitsOnly(recipientItn, "RCPT_ITN");
                if ((recipientItn.length() != 10) && (recipientItn.length() != 12)) {
                    throw fieldError("fieldFillingError", "RCPT_ITN", false);
                }
            }

            // For currency code 643 the recipient bank account is validated as well.
            if ("643".equals(document.getCurrencyCode())) {
                validateProperties(document, 
                        "recipientBankAccount"
                ) ;
            }
            
            // Attachments are always reported as zero for imported documents.
            document.setAttachmentsCount(0);

            // Reached only if no check above threw, so everything sent has passed the full
            // sequence.
            requestSender.sendDocument(document);
    }

    /**
     * Nulls are dropped, the remaining parts are trimmed, blanks are dropped and the rest is
     * joined with ", ". When no part survives, the result is "", not null. Example: (" A ", null,
     * "", "B") gives "A, B".
     */
    public static String joinAddressParts(String... parts) {
        return Stream.of(parts)
                .filter(Objects::nonNull)
                .map(String::trim)
                .filter(s -> !s.isEmpty())
                .collect(Collectors.joining(", "));
    }

    /**
     * Returns true at the first value that is non-null and not whitespace-only. An empty argument
     * list and a list of only nulls or blanks give false.
     */
    private static boolean hasNonBlank(String... values) {
        for (final String value : values) {
            if (value != null && !value.trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Also clears fields that hasNonBlank does not inspect, such as postcode, house and office.
     * The combined address is not touched here; it is rebuilt from these now-null parts
     * afterwards.
     */
    private static void clearIntermediary3Bank(UaCurrencyPayment document) {
        document.setIntermediary3BankBic(null);
        document.setIntermediary3BankBicType(null);
        document.setIntermediary3BankAccount(null);
        document.setIntermediary3BankName(null);
        document.setIntermediary3BankCity(null);
        document.setIntermediary3BankCountryCode(null);
        document.setIntermediary3BankCountry(null);
        document.setIntermediary3BankStreet(null);
        document.setIntermediary3BankHouseNumber(null);
        document.setIntermediary3BankHouseName(null);
        document.setIntermediary3BankOfficeNumber(null);
        document.setIntermediary3BankPostbox(null);
        document.setIntermediary3BankPostcode(null);
        document.setIntermediary3BankCityLocation(null);
        document.setIntermediary3BankDistrict(null);
        document.setIntermediary3BankRegion(null);
        document.setIntermediary3BankAddrLine(null);
    }

    /**
     * Looks the code up as a numeric-3 country code. An unknown code throws with a message naming
     * both the code and the field it came from.
     */
    private Country findCountry(String code, String field) {
        final Country country;
        if ((country = repositoryManager.getCountryLookup().findByNumeric3Code(code)) == null) {
            final String pattern = getValidationMessage("countryCodeNotFound");
            throw new RuntimeException(String.format(pattern, code, field));
        }
        return country;
    }

    /**
     * A null country clears the stored name. Otherwise the Russian name is used for RUB and the
     * English name for every other currency.
     */
    private static void setIntermediary2BankCountryName(UaCurrencyPayment document, Country country) {
        if (country == null) {
            document.setIntermediary2BankCountry(null);
        } else {
            document.setIntermediary2BankCountry("RUB".equals(document.getCurrency()) ? country.getRuName() : country.getEngName());
        }
    }

    private static void setIntermediary3BankCountryName(UaCurrencyPayment document, Country country) {
        if (country == null) {
            document.setIntermediary3BankCountry(null);
        } else {
            document.setIntermediary3BankCountry("RUB".equals(document.getCurrency()) ? country.getRuName() : country.getEngName());
        }
    }

    /**
     * Same selection rule as the intermediary variants, with a null country clearing the recipient
     * bank country name.
     */
    private static void setRecipientBankCountryName(UaCurrencyPayment document, Country country) {
        if (country == null) {
            document.setRecipientBankCountry(null);
            return;
        }
        if (document.getCurrency().equals("RUB")) {
            document.setRecipientBankCountry(country.getRuName());
        } else {
            document.setRecipientBankCountry(country.getEngName());
        }
    }

    private static void setIntermediaryBankCountryName(UaCurrencyPayment document, Country country) {
        if (country == null) {
            document.setIntermediaryBankCountry(null);
            return;
        }

        if (document.getCurrency().equals("RUB")) {
            document.setIntermediaryBankCountry(country.getRuName());
        } else {
            document.setIntermediaryBankCountry(country.getEngName());
        }
    }

    /**
     * BICs shorter than six characters are never looked up and go straight to the not-found error.
     * The error message shows the BIC as entered, even when "XXX" was appended for the lookup.
     * Lengths other than 8 are looked up unchanged.
     */
    private Swift findSwift(String bic, String field) {
        String bicStr = bic;
        if (bicStr.length() >= 6) {
            // 8-character BIC is looked up as the head office code
            if (bicStr.length() == 8) {
                bicStr = bicStr + "XXX";
            }
            final Swift known;
            if ((known = repositoryManager.getSwiftRepository().find(bicStr)) != null) {
                return known;
            }
        }
        throw new RuntimeException(String.format(getValidationMessage("swiftNotFound"), bic, field));
    }

    /**
     * Looks the value up exactly as entered, without the 8-to-11 padding that findSwift applies.
     */
    private void checkRuSwift(String bic, String field) {
        if (repositoryManager.getRuSwiftRepository().find(bic) == null) {
            throw new RuntimeException(String.format(getValidationMessage("ruSwiftNotFound"), bic, field));
        }
    }

    /**
     * An account passes only if it has an IBAN and the requested currency, a permission other than
     * VIEW, type CURRENT (or CORPORATE when corporate accounts are enabled), and status ACTIVE or
     * CLOSED. BLOCKED accounts, for example, are rejected here. The corporate setting is read once
     * per call, not once per account.
     */
    private Predicate<Account> accountFilter(String currency) {
        final Predicate<Account> isNotViewPermission = acc -> acc.getPermission() != null 
                && !acc.getPermission().equals(AccountPermission.VIEW);
        final boolean isCorpAccountsEnabled = isCorpAccountsEnabled();
        
        final Predicate<Account> isCurrentOrCorp = acc -> acc.getType().equals(AccountType.CURRENT) || (isCorpAccountsEnabled && acc.getType().equals(AccountType.CORPORATE));
        final Predicate<Account> isStatusOkay = acc -> acc.getStatus().equals(AccountStatus.CLOSED) || acc.getStatus().equals(AccountStatus.ACTIVE); 
        final Predicate<Account> sameCurrency = acc -> acc.getIban() != null && currency.equals(acc.getCurrency());
        return sameCurrency.and(isNotViewPermission).and(isCurrentOrCorp).and(isStatusOkay);
    }
    
    /**
     * The filter also accepts CLOSED accounts, not only ACTIVE ones. Of several candidates, one
     * that is not closed is picked.
     */
    private Optional<Account> findActiveAccount(String accountNumber, String currency) {
        // The comparator key is a Boolean, and false sorts before true, so an account that is not
        // closed is the minimum. Candidates [CLOSED, ACTIVE] yield ACTIVE, and [CLOSED] alone
        // yields that closed account.
        return repositoryManager.getAccountRepository().findAccountsByNumber(accountNumber).stream()
                .filter(accountFilter(currency))
                .min(Comparator.comparing(account -> AccountStatus.CLOSED.equals(account.getStatus())));
    }
    
    /**
     * A missing permission is rejected the same way as VIEW.
     */
    private void checkPermission(AccountPermission permission, String field) {
        if ((permission == null) || permission.equals(AccountPermission.VIEW)) {
            throw accountError("no_permission_for_account_saving", field);
        }
    }
    
    /**
     * CORPORATE has no break, so when corporate accounts are enabled it falls through into
     * CURRENT's break and passes. CASH_COVERAGE has its own message, and any other type gets a
     * message that names the allowed types according to the corporate setting.
     */
    private void checkAccountType(AccountType type, String field) {
        switch (type) {
            case CORPORATE:
                if (!isCorpAccountsEnabled()) {
                    throw accountError("acc_type_must_be_current", field);
                }
            case CURRENT:
                break;
            case CASH_COVERAGE:
                throw accountError("cash_coverage_accs_prohibited_from_writing_off_funds", field);
            default:
                throw accountError(isCorpAccountsEnabled() ? "acc_type_must_be_current_or_corp" : "acc_type_must_be_current", field);
        }
    }
    
    /**
     * Only CLOSED and BLOCKED are rejected; every other status passes.
     */
    private void checkAccountStatus(AccountStatus status, String field) {
        if (AccountStatus.CLOSED.equals(status) || AccountStatus.BLOCKED.equals(status)) {
            throw accountError("acc_is_closed_or_to_read_only", field);
        }
    }
    
    /**
     * The message comes from the account bundle and always ends with " (CLN_ACCOUNT)".
     */
    private RuntimeException clientAccountError(String key) {
        return new RuntimeException(String.format("%s (%s)", getAccountMessage(key), "CLN_ACCOUNT"));
    }
    
    /**
     * Returns the first priority, in copyValues order, whose labels contain the entered text
     * exactly, or null when none does.
     */
    private static PaymentPriority findPaymentSpeed(String paymentSpeedValue) {
        for (PaymentPriority paymentSpeed : PaymentPriority.copyValues()) {
            if (paymentSpeed.getLabels().contains(paymentSpeedValue)) {
                return paymentSpeed;
            }
        }
        return null;
    }
    
    /**
     * Corporate accounts require both settings to be "true". Either one missing or false disables
     * them.
     */
    private boolean isCorpAccountsEnabled() {
        return getBooleanSetting("documents.currency_documents.enable_corp_accounts", false) && getBooleanSetting("license.service.corp.cards", false);
    }
    
    /**
     * The message includes the field's description from the field bundle and the field code.
     */
    private void checkDigitsOnly(String value, String fieldCode) {
        if (!DIGITS_ONLY.matcher(value).matches()) {
            throw new RuntimeException(String.format(getValidationMessage("onlyDigitsAllowed"), getFieldDescription(fieldCode), fieldCode));
        }
    }

    /**
     * Reads a per-bank property for the given bank code. An absent value and a non-integer value
     * both give null; the parse failure is logged only at debug level.
     */
    private Integer getBankIntProperty(String branchCode, String property) {
        final String value;
        if ((value = repositoryManager.getBranchPropRepository().getProperty(branchCode, property)) != null) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                LOG.debug(String.format("Параметр банку \"%s\" має дорівнювати цілому числу", property, branchCode), e);
            }
        }
        return null;
    }
    
    /**
     * A setting that is absent everywhere gives false. Otherwise Boolean.parseBoolean applies, so
     * only "true" in any letter case counts as true and values like "yes" or "1" are false.
     */
    private boolean getBooleanSetting(String key, boolean defaultValue) {
        final String value;
        return ((value = getSetting(key, null)) == null) ? false : Boolean.parseBoolean(value);
    }
    
    /**
     * A client-specific property overrides the system property. The system repository's default
     * applies only when the client has no value. The client is re-fetched on every call.
     */
    private String getSetting(String key, String defaultValue) {
        String value;
        final Client client;
        return ((value = (client = repositoryManager.getClientRepository().getClient()).getSpecificProperty(key)) != null) 
            ? value 
            : repositoryManager.getSysPropRepository().getProperty(key, defaultValue);
    }
    
    /**
     * Falls back to the default both when the setting is missing and when it is not an integer.
     * For example "abc" with default 0 gives 0 and a debug log line.
     */
    private Integer getIntSetting(String key, Integer defaultValue) {
        String value;
        if ((value = getSetting(key, null)) == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            LOG.debug(String.format("Некоректне значення параметра \"%s\": %s", key, value), e);
        }
        return defaultValue;
    }
    
    /**
     * Selects the full pattern pair by currency, matching the choice of the short pattern in
     * importDocument.
     */
    private static Pattern patternFor(UaCurrencyPayment document) {
        return "RUB".equals(document.getCurrency()) ? INVALID_CYRILLIC_FULL : INVALID_LATIN_FULL;
    }
    
    /**
     * Reports the first offending character found by find(). With the Latin full set, "Smith № 5"
     * fails on "№". The message carries the field description, the character and the field code.
     */
    private void checkForbiddenChars(String value, Pattern forbiddenChars, String fieldCode) {
        if (value == null) {
            return;
        }
        final Matcher matcher;
        if ((matcher = forbiddenChars.matcher(value)).find()) {
            throw new RuntimeException(String.format(getValidationMessage("fieldContainsInvalidCharacter"), getFieldDescription(fieldCode), matcher.group(), fieldCode));
        }
    }
    
    /**
     * Checks only constraints in the Validatable group for each named property, in order, and
     * stops at the first property that has a violation.
     */
    private void validateProperties(UaCurrencyPayment document, String... properties) {
        for (String property : properties) {
            throwIfViolations(validator.validateProperty(document, property, Validatable.class));
        }
    }
    
    /**
     * The validator returns a Set, which has no guaranteed order, so when several violations exist
     * it is not fixed which one becomes the message.
     */
    private static <T> void throwIfViolations(Iterable<ConstraintViolation<T>> violations) {
        Iterator<ConstraintViolation<T>> iterator;
        if ((iterator = violations.iterator()).hasNext()) {
            throw new RuntimeException(iterator.next().getMessage());
        }
    }
    
    /**
     * ResourceBundle.getBundle resolves the bundle for the default locale. getString throws
     * MissingResourceException for an unknown key.
     */
    private static String getValidationMessage(String key) {
        return ResourceBundle.getBundle("ua/com/galvofen/autoclient/app/ua_currency_payment/validationMessages").getString(key);
    }
    
    /**
     * With fullMessage the text is "message (CODE)". Without it, the field description is inserted
     * in quotes: message "description" (CODE).
     */
    private RuntimeException fieldError(String key, String fieldCode, boolean fullMessage) {
        if (fullMessage) {
            return new RuntimeException(String.format("%s (%s)", getValidationMessage(key), fieldCode));
        }
        return new RuntimeException(String.format("%s \"%s\" (%s)", getValidationMessage(key), getFieldDescription(fieldCode), fieldCode));
    }
    
    /**
     * Account-related errors take their text from the account bundle and append the given field
     * code.
     */
    private RuntimeException accountError(String key, String fieldCode) {
        return new RuntimeException(String.format("%s (%s)", getAccountMessage(key), fieldCode));
    }
    
    private static String getAccountMessage(String key) {
        return ResourceBundle.getBundle("ua/com/galvofen/autoclient/app/account/account").getString(key);
    }
    
    /**
     * Field descriptions are stored under keys of the form "desc." followed by the field code, for
     * example "desc.RCPT_ACCOUNT".
     */
    private static String getFieldDescription(String fieldCode) {
        return ResourceBundle.getBundle("ua/com/galvofen/autoclient/app/ua_currency_payment/fieldDescription").getString("desc." + fieldCode);
    }
    
    /**
     * Keeps the first maxLength characters. For example ("ABCDEFGH", 5) gives "ABCDE", and shorter
     * strings are returned unchanged.
     */
    private static String truncate(String value, int maxLength) {
        return (value.length() > maxLength) ? value.substring(0, maxLength) : value;
    }
}
