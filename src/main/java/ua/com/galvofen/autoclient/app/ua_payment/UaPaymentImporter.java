/*
 * Checks, normalizes and sends one payment document held in a mutable UaPayment. importDocument
 * runs a fixed sequence on that object: it validates key fields, fills a missing number or date
 * from a server template, and classifies the client, recipient, actual payer and actual recipient
 * by the length and value of their identification code. It then checks the client and recipient
 * accounts against the account repository, picks the instant mode from system, client and document
 * settings, derives the payment details for budget or ordinary payments, and checks employee
 * contacts. Any failed rule throws a RuntimeException whose text comes from resource bundles, so
 * RequestSender.sendDocument is reached only if every check passes. The private helpers clear
 * groups of fields, look up reference data and build messages.
 */
package ua.com.galvofen.autoclient.app.ua_payment;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.Validation;
import jakarta.validation.Validator;
import jakarta.validation.ValidatorFactory;

import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.regex.Pattern;

import org.hibernate.validator.messageinterpolation.ResourceBundleMessageInterpolator;
import org.hibernate.validator.resourceloading.AggregateResourceBundleLocator;

import ua.com.galvofen.autoclient.app.RequestSender;
import ua.com.galvofen.autoclient.app.ValidatorFactoryRegistry;
import ua.com.galvofen.autoclient.app.account.Account;
import ua.com.galvofen.autoclient.app.account.AccountStatus;
import ua.com.galvofen.autoclient.app.account.AccountType;
import ua.com.galvofen.autoclient.app.bank.ua_swift.UaSwift;
import ua.com.galvofen.autoclient.app.client.Client;
import ua.com.galvofen.autoclient.app.client.ClientType;
import ua.com.galvofen.autoclient.app.country.Country;
import ua.com.galvofen.autoclient.app.dao.RepositoryManager;
import ua.com.galvofen.autoclient.app.dto.DocumentTemplate;
import ua.com.galvofen.autoclient.app.id_card_type.IdCardType;
import ua.com.galvofen.autoclient.app.id_card_type.IdCardTypeLookup;
import ua.com.galvofen.autoclient.app.sys_prop.SysPropertyReader;
import ua.com.galvofen.autoclient.app.validation.AccountProvider;
import ua.com.galvofen.autoclient.app.validation.ValidationGroupSequence;

/**
 * The three final fields are set once in the constructor and importDocument never reassigns them,
 * so all per-document state lives in the UaPayment passed in.
 */
public class UaPaymentImporter {

    /**
     * Matches exactly two letters from the listed Cyrillic alphabet, in upper or lower case. It is
     * used only for the serial in the "old" identity document format: a two-letter serial matches,
     * while one letter, three letters or Latin letters do not.
     */
    private static final Pattern PAIR_PATTERN = Pattern.compile("^[АБВГҐДЕЄЖЗИІЇЙКЛМНОПРСТУФХЦЧШЩЮЯабвгґдеєжзиіїйклмнопрстуфхцчшщюя]{2}$");

    private final RepositoryManager repositoryManager;
    private final RequestSender requestSender;
    /**
     * Built from a factory that may be shared with other instances through the registry, so the
     * interpolation setup below is applied once per registry key.
     */
    private final Validator validator;

    public UaPaymentImporter(RepositoryManager repositoryManager, RequestSender requestSender,
                             ValidatorFactoryRegistry validatorRegistry) {
        // The repository manager supplies every lookup (client, accounts, SWIFT banks, countries,
        // ID card types, properties), and the request sender supplies templates and receives the
        // finished document.
        this.repositoryManager = repositoryManager;
        this.requestSender = requestSender;
        // The canonical class name is the registry key, so the first importer builds and registers
        // the factory and later importers reuse the registered one.
        String registryKey = UaPaymentImporter.class.getCanonicalName();
        ValidatorFactory validatorFactory = validatorRegistry.getValidatorFactory(registryKey);
        if (validatorFactory == null) {
            // Constraint messages are resolved across three bundles: account texts, field
            // descriptions and validation messages. A message template can therefore use keys from
            // any of them.
            AggregateResourceBundleLocator defaultMessageLocator =
                    new AggregateResourceBundleLocator(Arrays.asList("ua/com/galvofen/autoclient/app/account/account",
                            "ua/com/galvofen/autoclient/app/ua_payment/fieldDescription",
                            "ua/com/galvofen/autoclient/app/ua_payment/validationMessages"));
            // Starts from the default Bean Validation provider but swaps in a resource-bundle
            // interpolator built on the aggregate locator above, so messages come from these
            // bundles.
            validatorFactory = Validation.byDefaultProvider()
                    .configure()
                    .messageInterpolator(new ResourceBundleMessageInterpolator(defaultMessageLocator))
                    .buildValidatorFactory();
            // Registered only when the lookup returned null, so repeated construction does not
            // rebuild the factory.
            validatorRegistry.registerValidatorFactory(registryKey, validatorFactory);
        }
        // Each instance holds its own Validator taken from the shared factory; validateFields uses
        // it for every property check.
        this.validator = validatorFactory.getValidator();
    }

    /**
     * Mutates the payment step by step and either throws on the first broken rule or sends it.
     * Later steps read amount, the client and recipient codes and accounts directly, so those
     * properties are validated first, before any repository or server call.
     */
    public void importDocument(UaPayment payment) {
        validateFields(payment, "amount", "clientCode", "clientAccount", "recipientName", "recipientCode",
                "recipientAccount", "paymentDetails");

        // A single template request covers both missing values; if number and date are both
        // present, no request is made.
        if (payment.getNumber() == null || payment.getDate() == null) {
            DocumentTemplate template = requestSender.getDocumentTemplate("ua_payment");

            // Only the missing field is taken from the template; a number or date that was
            // supplied stays as it was.
            if (payment.getNumber() == null) {
                payment.setNumber(template.getNumber());
            }

            if (payment.getDate() == null) {
                payment.setDate(template.getDate());
            }
        }

        // Cuts the amount to two decimals without rounding up. For example, 10.129 becomes 10.12
        // and 10.1 becomes 10.10, so the amount placed in budget rows and details later always has
        // scale 2.
        payment.setAmount(payment.getAmount().setScale(2, RoundingMode.DOWN));

        LocalDate valueDate = payment.getValueDate();
        // The property reader is read here only for the value-date rule; the license and instant
        // checks fetch it again themselves.
        SysPropertyReader sysProps = repositoryManager.getSysPropRepository();

        // Because && binds tighter than ||, a value date earlier than the document date is always
        // cleared. A value date equal to the document date is cleared only when
        // ua_payment.value_date.check_doc_date is true, and that property defaults to false. A
        // later value date, or a null one, is kept.
        if (valueDate != null && (valueDate.isBefore(payment.getDate())
                || valueDate.isEqual(payment.getDate())
                && sysProps.getBooleanProperty("ua_payment.value_date.check_doc_date", false))) {
            payment.setValueDate(null);
        }

        // client data
        Client client = repositoryManager.getClientRepository().getClient();
        // The client code is overwritten from the repository client. The code in the input only
        // had to pass validation, and every branch below works on the repository value.
        payment.setClientCode(client.getCode());

        // Classifies by code length. Eight characters other than all zeros gives USRC with no
        // passport or address. Nine characters gives NA or TRAN with the address copied from the
        // client. Ten characters gives either the passport path for ten zeros or RNRCT. Anything
        // else, including "00000000", falls through to the exception at the end.
        if (payment.getClientCode().length() == 8 && !payment.getClientCode().equals("00000000")) {
            payment.setClientProprietary("USRC");
            clearClientPassport(payment);
            clearClientAddress(payment);
        } else if (payment.getClientCode().length() == 9) {
            // Nine zeros marks NA and any other nine-character code marks TRAN; both keep an
            // address and drop passport data.
            if ("000000000".equals(payment.getClientCode())) {
                payment.setClientProprietary("NA");
            } else {
                payment.setClientProprietary("TRAN");
            }
            // fill address from client data
            Client clnData = repositoryManager.getClientRepository().getClient();
            payment.setClientPostcode(clnData.getPostcode());
            payment.setClientRegion(truncate(clnData.getPkiState(), 35));
            payment.setClientDistrict(clnData.getClientDistrict());
            payment.setClientCity(truncate(clnData.getPkiCity(), 35));
            payment.setClientStreet(truncate(clnData.getPkiAddress(), 70));
            payment.setClientHouseNumber(clnData.getClnHouseNumber());
            payment.setClientOfficeNumber(clnData.getClnOfficeNumber());
            payment.setClientCountryLocation(clnData.getClientCountryLocation());
            clearClientPassport(payment);
        } else if (payment.getClientCode().length() == 10) {
            // Every ten-character code drops the address, whichever of the two branches follows.
            clearClientAddress(payment);

            // Ten zeros takes country code and identity document from the repository client
            // instead of from the input.
            if ("0000000000".equals(payment.getClientCode())) {
                Client clnData = repositoryManager.getClientRepository().getClient();
                payment.setClientCountryCode(clnData.getCountryCode());

                // The passport type id is a primitive int here, and 0 means the client has no
                // document type set; the passport type and id are then cleared.
                int passportTypeId = clnData.getPassportTypeId();
                // Cleared first so that only the PSPT and OT proprietary values of the ID card
                // type are kept. Any other value of that type, and a type id of 0, leave the
                // client proprietary null.
                payment.setClientProprietary(null);

                if (passportTypeId == 0) {
                    // field not specified
                    payment.setClientPassportTypeId(null);
                    payment.setClientPassportType(null);
                } else {
                    IdCardTypeLookup passportTypeRepository = repositoryManager.getIdCardTypeRepository();
                    IdCardType passportType = passportTypeRepository.findById(passportTypeId);

                    // An unknown type id stops the import; the id is put into the
                    // idCardTypeNotFound message.
                    if (passportType == null) {
                        throw new RuntimeException(String.format(
                                getValidationMessage("idCardTypeNotFound"), passportTypeId));
                    }

                    if ("PSPT".equals(passportType.getProprietary())
                            || "OT".equals(passportType.getProprietary())) {
                        payment.setClientProprietary(passportType.getProprietary());
                    }

                    payment.setClientPassportTypeId(clnData.getPassportTypeId());
                    payment.setClientPassportType(passportType.getNameUa());

                    // The client's number and serial are checked against the format of the type
                    // before they are copied. A mismatch throws, and the payment then keeps its
                    // earlier passport values.
                    validateIdentityDocument(passportType.getFormat(), clnData.getPassportNumber(),
                            clnData.getPassportSerial());
                    payment.setClientPassportNumber(clnData.getPassportNumber());
                    payment.setClientPassportSerial(clnData.getPassportSerial());
                }
            } else {
                // Any other ten-character code is RNRCT and keeps no passport data.
                payment.setClientProprietary("RNRCT");
                clearClientPassport(payment);
            }
        } else {
            // The message arguments are the field description, the bad code and the field name
            // CLN_OKPO, in that order.
            throw new RuntimeException(String.format(getValidationMessage("fieldHasIncorrectValue"),
                    getFieldDescription("CLN_OKPO"), payment.getClientCode(), "CLN_OKPO"));
        }

        // The client name always comes from the repository client; it is bean-validated at the
        // very end, just before sending.
        payment.setClientName(client.getName());

        // The client country code is kept only for a NON_RESIDENT client whose code is not ten
        // zeros. In every other case it is set to null, which also replaces any country code set
        // in the ten-zero branch above.
        if (ClientType.NON_RESIDENT.equals(client.getType()) &&
                !"0000000000".equals(payment.getClientCode())) {
            payment.setClientCountryCode(client.getCountryCode());
        } else {
            payment.setClientCountryCode(null);
        }

        // client account
        if (payment.getClientAccount().length() == 29) {
            AccountProvider accountProvider = repositoryManager.getAccountRepository();
            Optional<Account> accountOptional =
                    accountProvider.findAccountsByIban(payment.getClientAccount()).stream()
                            .filter(account -> "UAH".equals(account.getCurrency())
                                    && account.getPermission() != null)
                            .findAny();

            if (accountOptional.isPresent()) {
                // Status is checked before type, so a closed or blocked account fails with the
                // status message even if its type would also be rejected.
                checkAccountStatus(accountOptional.get());

                // CURRENT passes, CASH_COVERAGE is always rejected, and CORPORATE needs both
                // corporate card properties. Any other type is rejected, with a message that names
                // corporate accounts only when the license check passes.
                switch (accountOptional.get().getType()) {
                    case CURRENT:
                        break;
                    case CASH_COVERAGE:
                        throw new RuntimeException(
                                String.format(getValidationMessage("accountIsMonetaryCoverage"), "(CLN_ACCOUNT)"));
                    case CORPORATE:
                        // Passes false because corporate accounts are not allowed here, so the
                        // message mentions only current accounts.
                        if (!hasCorporateCardsLicense()) {
                            throw new RuntimeException(
                                    accountNotBelongingMessage(false, payment.getClientAccount()));
                        }
                        break;
                    default:
                        throw new RuntimeException(
                                accountNotBelongingMessage(hasCorporateCardsLicense(), payment.getClientAccount()));
                }

                // The six characters at index 4 to 9 of the IBAN become the client bank code,
                // which is then resolved to a bank name. A failed lookup names CLN_ACCOUNT as the
                // field in error.
                payment.setClientBankCode(payment.getClientAccount().substring(4, 10));
                resolveClientBank(payment, "CLN_ACCOUNT");
            } else {
                // No UAH account with permission under this IBAN; the message wording depends on
                // whether corporate accounts are allowed.
                throw new RuntimeException(
                        accountNotBelongingMessage(hasCorporateCardsLicense(), payment.getClientAccount()));
            }
        } else if (payment.getClientBankCode() != null) {
            // Copied into a final local because the filter lambda below captures it.
            final String clientBankCode = payment.getClientBankCode();

            AccountProvider accountProvider = repositoryManager.getAccountRepository();
            Optional<Account> accountOptional =
                    accountProvider.findAccountsByNumber(payment.getClientAccount()).stream()
                            .filter(account -> (AccountType.CURRENT.equals(account.getType())
                                    || AccountType.CASH_COVERAGE.equals(account.getType())
                                    || AccountType.CORPORATE.equals(account.getType()))
                                    && account.getPermission() != null
                                    && "UAH".equals(account.getCurrency())
                                    && clientBankCode.equals(account.getBankCode()))
                            .findAny();

            if (accountOptional.isPresent()) {
                Account account = accountOptional.get();
                // In this branch the type is checked before the status, the reverse of the IBAN
                // branch.
                if (AccountType.CASH_COVERAGE.equals(account.getType())) {
                    throw new RuntimeException(
                            String.format(getValidationMessage("accountIsMonetaryCoverage"), "(CLN_ACCOUNT)"));
                }
                if (AccountType.CORPORATE.equals(account.getType()) && !hasCorporateCardsLicense()) {
                    throw new RuntimeException(
                            accountBankCodeNotBelongingMessage(false, payment.getClientAccount(),
                                    payment.getClientBankCode()));
                }

                // When the matched account has an IBAN it replaces the entered number, so the
                // document leaves with an IBAN. The client bank code stays as it was entered.
                String iban = account.getIban();
                if (iban != null) {
                    payment.setClientAccount(iban);
                }
                checkAccountStatus(account);
                // The bank lookup here reports CLN_BANK_MFO, the field the code came from.
                resolveClientBank(payment, "CLN_BANK_MFO");
            } else {
                throw new RuntimeException(
                        accountBankCodeNotBelongingMessage(hasCorporateCardsLicense(),
                                payment.getClientAccount(), clientBankCode));
            }
        } else {
            // The account is neither 29 characters long nor paired with a bank code, so the client
            // account cannot be identified.
            throw new RuntimeException(String.format(getValidationMessage("bankCodeRequiredIfAccIsNotIban"),
                    "CLN_BANK_MFO", "CLN_ACCOUNT"));
        }

        // recipient account
        payment.setRecipientName(truncate(payment.getRecipientName(), 140));
        // The recipient bank code is taken from characters at index 4 to 9 of the recipient
        // account, the same positions used for the client IBAN.
        payment.setRecipientBankCode(payment.getRecipientAccount().substring(4, 10));

        // A recipient bank missing from the SWIFT reference stops the import; the bank name is
        // filled only when it is found.
        UaSwift uaSwift = repositoryManager.getUaSwiftRepository().find(payment.getRecipientBankCode());

        if (uaSwift == null) {
            throw new RuntimeException(String.format(getValidationMessage("uaSwiftNotFound"),
                    payment.getRecipientBankCode(), "RCPT_ACCOUNT"));
        }

        payment.setRecipientBankName(uaSwift.getName());
        // Classifies the recipient by code. It follows the client rules, but the address is taken
        // from the input, ten zeros is tested before the general ten-character case so the
        // passport branch wins, and "99999" adds UNKN. Any other value, such as "00000000" or a
        // seven-character code, throws.
        if (payment.getRecipientCode().length() == 8 && !payment.getRecipientCode().equals("00000000")) {
            payment.setRecipientProprietary("USRC");
            clearRecipientPassport(payment);
            clearRecipientAddress(payment);
            // A null country code passes; a non-null one must be a known three-digit code.
            checkCountryCode(payment.getRecipientCountryCode(), "RCPT_COUNTRY_CODE");
        } else if (payment.getRecipientCode().length() == 9) {
            if ("000000000".equals(payment.getRecipientCode())) {
                payment.setRecipientProprietary("NA");
            } else {
                payment.setRecipientProprietary("TRAN");
            }

            // Address fields are optional as a group. Once any one of them is set, city, country
            // location and house number become required. For example, a lone street value fails on
            // the missing city first.
            if (payment.getRecipientPostcode() != null ||
                    payment.getRecipientRegion() != null ||
                    payment.getRecipientDistrict() != null ||
                    payment.getRecipientCity() != null ||
                    payment.getRecipientStreet() != null ||
                    payment.getRecipientHouseNumber() != null ||
                    payment.getRecipientOfficeNumber() != null ||
                    payment.getRecipientCountryLocation() != null) {
                if (payment.getRecipientCity() == null) {
                    throw new RuntimeException(
                            String.format(getValidationMessage("fieldIsRequiredWithNineDigitsCode"),
                                    getFieldDescription("RCPT_CITY"), "RCPT_CITY"));
                }
                if (payment.getRecipientCountryLocation() == null) {
                    throw new RuntimeException(
                            String.format(getValidationMessage("fieldIsRequiredWithNineDigitsCode"),
                                    getFieldDescription("RCPT_COUNTRY_LOCATION"), "RCPT_COUNTRY_LOCATION"));
                }
                if (payment.getRecipientHouseNumber() == null) {
                    throw new RuntimeException(String.format(getValidationMessage(
                            "houseNumberIsRequired"), "RCPT_HOUSE_NUMBER"));
                }
            }

            // Passport data is dropped for nine-character codes, and both country fields are
            // checked after the completeness rule.
            clearRecipientPassport(payment);
            checkCountryCode(payment.getRecipientCountryCode(), "RCPT_COUNTRY_CODE");
            checkCountryCode(payment.getRecipientCountryLocation(), "RCPT_COUNTRY_LOCATION");

        } else if (payment.getRecipientCode().equals("0000000000")) {
            // The passport type id is required for ten zeros and must exist in the ID card type
            // reference; each missing case throws its own message.
            final Integer recipientPassportTypeId = payment.getRecipientPassportTypeId();
            requireIdCode(recipientPassportTypeId, "RCPT_OKPO", "RCPT_PASSP_TYPE");
            IdCardType passportType = findIdCardType(recipientPassportTypeId);

            // The recipient proprietary is set only when the type's proprietary is PSPT or OT;
            // otherwise it keeps whatever value the input carried.
            if ("PSPT".equals(passportType.getProprietary())
                    || "OT".equals(passportType.getProprietary())) {
                payment.setRecipientProprietary(passportType.getProprietary());
            }
            payment.setRecipientPassportType(passportType.getNameUa());

            // The format check runs before bean validation of the passport number, so a format
            // mismatch is reported with the format-specific message.
            validateIdentityDocument(passportType.getFormat(), payment.getRecipientPassportNumber(),
                    payment.getRecipientPassportSerial());
            validateFields(payment, "recipientPassportNumber");
            // A person identified by passport carries neither an address nor a country code here.
            clearRecipientAddress(payment);
            payment.setRecipientCountryCode(null);
        } else if (payment.getRecipientCode().length() == 10) {
            // Any other ten-character code is RNRCT; only the country code survives and is
            // checked.
            payment.setRecipientProprietary("RNRCT");
            clearRecipientPassport(payment);
            clearRecipientAddress(payment);
            checkCountryCode(payment.getRecipientCountryCode(), "RCPT_COUNTRY_CODE");

        } else if (payment.getRecipientCode().equals("99999")) {
            // "99999" is accepted as UNKN with no passport or address.
            payment.setRecipientProprietary("UNKN");
            clearRecipientPassport(payment);
            clearRecipientAddress(payment);
            checkCountryCode(payment.getRecipientCountryCode(), "RCPT_COUNTRY_CODE");
        } else {
            // The message arguments are the field description, the bad code and RCPT_OKPO.
            throw new RuntimeException(String.format(getValidationMessage("fieldHasIncorrectValue"),
                    getFieldDescription("RCPT_OKPO"), payment.getRecipientCode(), "RCPT_OKPO"));
        }

        // actual payer
        payment.setActualPayerName(truncate(payment.getActualPayerName(), 140));

        // Name and code of the actual payer must come together. The name is truncated to 140
        // characters before this test, and a code without a name, or a name without a code, throws
        // naming the missing field.
        if (payment.getActualPayerName() == null) {
            if (payment.getActualPayerCode() != null) {
                throwFieldRequiredIfOtherFilled("UCLN_OKPO", "UCLN_NAME");
            }
            // Without an actual payer, its country code is cleared so the check at the end of this
            // block passes.
            payment.setActualPayerCountryCode(null);
        } else if (payment.getActualPayerCode() == null) {
            throwFieldRequiredIfOtherFilled("UCLN_NAME", "UCLN_OKPO");
        }

        // Classification mirrors the recipient with two differences. There is no "99999" case, and
        // for nine-character codes city, country location and house number are always required,
        // not only when some address field is filled.
        if (payment.getActualPayerCode() != null) {
            validateFields(payment, "actualPayerCode", "actualPayerName");

            String actualPayerCode = payment.getActualPayerCode();
            if (actualPayerCode.length() == 8 && !actualPayerCode.equals("00000000")) {
                payment.setActualPayerProprietary("USRC");
                clearActualPayerPassport(payment);
                clearActualPayerAddress(payment);
            } else if (actualPayerCode.length() == 9) {
                if ("000000000".equals(payment.getActualPayerCode())) {
                    payment.setActualPayerProprietary("NA");
                } else {
                    payment.setActualPayerProprietary("TRAN");
                }
                // The three required fields are checked in a fixed order, so only the first one
                // missing is reported.
                if (payment.getActualPayerCity() == null) {
                    throw new RuntimeException(
                            String.format(getValidationMessage("fieldIsRequiredWithNineDigitsCode"),
                                    getFieldDescription("UCLN_CITY"), "UCLN_CITY"));
                }
                if (payment.getActualPayerCountryLocation() == null) {
                    throw new RuntimeException(
                            String.format(getValidationMessage("fieldIsRequiredWithNineDigitsCode"),
                                    getFieldDescription("UCLN_COUNTRY_LOCATION"), "UCLN_COUNTRY_LOCATION"));
                }
                if (payment.getActualPayerHouseNumber() == null) {
                    throw new RuntimeException(String.format(getValidationMessage(
                            "houseNumberIsRequired"), "UCLN_HOUSE_NUMBER"));
                }
                // Only the country location is checked here; the country code is checked once for
                // all branches after this block.
                checkCountryCode(payment.getActualPayerCountryLocation(), "UCLN_COUNTRY_LOCATION");
                clearActualPayerPassport(payment);
            } else if (actualPayerCode.equals("0000000000")) {
                // Ten zeros needs a passport type that exists. Its PSPT or OT proprietary is
                // copied, and number and serial must fit the format of the type.
                final Integer actualPayerPassportTypeId = payment.getActualPayerPassportTypeId();
                requireIdCode(actualPayerPassportTypeId, "UCLN_OKPO", "UCLN_PASSP_TYPE");
                IdCardType passportType = findIdCardType(actualPayerPassportTypeId);

                if ("PSPT".equals(passportType.getProprietary())
                        || "OT".equals(passportType.getProprietary())) {
                    payment.setActualPayerProprietary(passportType.getProprietary());
                }
                payment.setActualPayerPassportType(passportType.getNameUa());

                validateIdentityDocument(passportType.getFormat(), payment.getActualPayerPassportNumber(),
                        payment.getActualPayerPassportSerial());
                validateFields(payment, "actualPayerPassportNumber");

                clearActualPayerAddress(payment);
                payment.setActualPayerCountryCode(null);
            } else if (actualPayerCode.length() == 10) {
                // Any other ten-character code is RNRCT and keeps no passport or address.
                payment.setActualPayerProprietary("RNRCT");
                clearActualPayerPassport(payment);
                clearActualPayerAddress(payment);
            } else {
                // The message arguments are the field description, the bad code and UCLN_OKPO.
                throw new RuntimeException(String.format(getValidationMessage("fieldHasIncorrectValue"),
                        getFieldDescription("UCLN_OKPO"), actualPayerCode, "UCLN_OKPO"));
            }
        }

        // Runs even when there is no actual payer; a null country code passes.
        checkCountryCode(payment.getActualPayerCountryCode(), "UCLN_COUNTRY_CODE");

        // validate recipient account
        String recipientAccount = payment.getRecipientAccount();
        // The recipient account is rejected only if it matches a closed or blocked UAH account
        // with permission in this repository. An account the repository does not know passes.
        AccountProvider accountProvider = repositoryManager.getAccountRepository();
        Optional<Account> accountOptional =
                accountProvider.findAccountsByIban(recipientAccount).stream()
                        .filter(account -> (AccountStatus.CLOSED.equals(account.getStatus())
                                || AccountStatus.BLOCKED.equals(account.getStatus()))
                                && account.getPermission() != null
                                && "UAH".equals(account.getCurrency()))
                        .findAny();
        if (accountOptional.isPresent()) {
            throw new RuntimeException(
                    String.format(getValidationMessage("noAccountAccessOrReadOnly"), recipientAccount,
                            "(RCPT_ACCOUNT)"));
        }

        // instant
        boolean instantPayment;

        // The instant mode depends on three inputs. Client "false" always disables it. Client
        // "true", or an empty client value with system "true", lets the document flag decide.
        // Anything else disables it. Comparisons ignore case: system "TRUE" with no client value
        // allows instant, while a client value "no" disables it.
        String instantSys = repositoryManager.getSysPropRepository()
                .getProperty("ua_payment.instant_payment.option", "false");
        String instantCln = repositoryManager.getClientRepository()
                .getClient().getSpecificProperty("ua_payment.instant_payment.option");
        String instantDoc = payment.getInstantFlag();

        boolean instantClientTrue = "true".equalsIgnoreCase(instantCln);
        boolean instantSysTrue = "true".equalsIgnoreCase(instantSys);
        boolean instantClientFalse = "false".equalsIgnoreCase(instantCln);

        if (instantClientFalse) {
            clearInstantFields(payment);
            instantPayment = false;
        } else if (instantClientTrue || (isNullOrEmpty(instantCln) && instantSysTrue)) {
            // When instant is allowed, the document flag must be null, "0" or "1"; for example
            // "yes" throws.
            if (instantDoc != null &&
                    !"0".equals(instantDoc) &&
                    !"1".equals(instantDoc)) {
                throw new RuntimeException(getValidationMessage("cantDeterminateInstantPayment"));
            }
            // "1" selects instant. The commission fields are cleared and the next-agent info is
            // set to PYRHS, while the commission payer and the recipient reference are kept.
            if ("1".equals(instantDoc)) {
                instantPayment = true;
                payment.setCommissionAmount(null);
                payment.setCommissionType(null);
                payment.setCommissionBnkName(null);
                payment.setCommissionBnkMfo(null);
                payment.setInfoForNextAgent("PYRHS");
            } else {
                // A null or "0" flag clears all instant fields. The flag is then written back as
                // "0", which has to happen after clearing because clearInstantFields nulls it.
                instantPayment = false;
                clearInstantFields(payment);
                payment.setInstantFlag("0");
            }
        } else {
            instantPayment = false;
            clearInstantFields(payment);
        }

        // With no payment details, the details are derived from other info, budget info or the
        // recipient reference. A nine-zero client code is tested before a nine-zero actual payer
        // code, so only the first of the two is reported.
        if (payment.getPaymentDetails() == null) {
            if (payment.getBudgetPaymentAdditionalInfo() != null || payment.getAdditionalInfo() != null) {
                if ("000000000".equals(payment.getClientCode())) {
                    throw new RuntimeException(getValidationMessage("budgetPaymentPayerEdrpouNineZeros"));
                } else if ("000000000".equals(payment.getActualPayerCode())) {
                    throw new RuntimeException(getValidationMessage("budgetPaymentUltimatePayerEdrpouNineZeros"));
                }
            }
            // The actual recipient is not carried on payments whose details are derived, so all of
            // its fields are cleared.
            payment.setActualRecipientName(null);
            payment.setActualRecipientCode(null);
            payment.setActualRecipientProprietary(null);
            payment.setActualRecipientCountryCode(null);
            clearActualRecipientPassport(payment);
            clearActualRecipientAddress(payment);

            // Three cases. Other info without budget info gives OTHER_BUDGET_PAYMENT. No budget
            // info with instant selected takes the details from the recipient reference.
            // Everything else goes to the budget branch, which rejects other info given together
            // with budget info.
            if (payment.getBudgetPaymentAdditionalInfo() == null && payment.getAdditionalInfo() != null) {
                if (instantPayment && payment.getRcptReferenceInfo() != null) {
                    validateFields(payment, "rcptReferenceInfo");
                }
                // other budget payment
                payment.setBudgetPaymentTemplateType(BudgetPaymentTemplateType.OTHER_BUDGET_PAYMENT);
                payment.setBudgetPaymentTaxCode(null);
                payment.setBudgetPaymentAccount(null);
                payment.setBudgetPaymentTaxMsg(null);
                payment.setBudgetPaymentIncomeCode(null);
                validateFields(payment, "additionalInfo");
                // Other info becomes the payment details verbatim, after its own validation.
                payment.setPaymentDetails(payment.getAdditionalInfo());
            } else if (payment.getBudgetPaymentAdditionalInfo() == null && instantPayment) {
                // instant payment details come from the recipient reference
                final String rcptReferenceInfo = payment.getRcptReferenceInfo();
                // Instant without details needs a recipient reference; it is reported as missing
                // PAYMENT_DETAILS because it becomes the details.
                if (rcptReferenceInfo == null) {
                    throw new RuntimeException(String.format(getValidationMessage("fieldIsRequired"),
                            getFieldDescription("PAYMENT_DETAILS"), "PAYMENT_DETAILS"));
                }
                // All budget fields, other info included, are cleared before the reference is
                // validated and copied into the details.
                clearBudgetFields(payment);
                validateFields(payment, "rcptReferenceInfo");
                payment.setPaymentDetails(rcptReferenceInfo);
            } else {
                // Other info and budget info together are ambiguous, so the import stops.
                if (payment.getAdditionalInfo() != null) {
                    throw new RuntimeException(getValidationMessage("cantDetermineBudgetPayment"));
                }
                if (instantPayment && payment.getRcptReferenceInfo() != null) {
                    validateFields(payment, "rcptReferenceInfo");
                }
                validateFields(payment, "budgetPaymentAdditionalInfo");

                // budget payment
                final String taxCode;
                final String taxAccount;
                final String taxIncomeCode;

                // The first non-null of tax code, budget account and income code picks the
                // template, in that order; if all are null, TO_SINGLE_ACCOUNT_NO_DIRECTION is
                // used. Each branch clears the fields of the other templates.
                if ((taxCode = payment.getBudgetPaymentTaxCode()) != null) {
                    payment.setBudgetPaymentTemplateType(BudgetPaymentTemplateType.TO_BUDGET_OR_NON_BUDGET_ACCOUNTS);

                    // The tax code must exist in the payment kind reference, otherwise
                    // codeNotFoundInReference is thrown with the lower-cased field description.
                    PaymentKind kind =
                            repositoryManager.getPaymentKindLookup().findByCode(taxCode);

                    if (kind == null) {
                        throw new RuntimeException(String.format(
                                getValidationMessage("codeNotFoundInReference"),
                                getFieldDescription("BP_TAXCODE").toLowerCase(), taxCode, "BP_TAXCODE"));
                    }

                    payment.setBudgetPaymentAccount(null);
                    payment.setBudgetPaymentTaxMsg(null);
                    payment.setBudgetPaymentIncomeCode(null);

                    // The details are the tax code, a space and the budget info; for example tax
                    // code "101" with info "abc" gives "101 abc".
                    payment.setPaymentDetails(String.format("%s %s", taxCode,
                            payment.getBudgetPaymentAdditionalInfo()));
                } else if ((taxAccount = payment.getBudgetPaymentAccount()) != null) {
                    payment.setBudgetPaymentTemplateType(
                            BudgetPaymentTemplateType.TO_SINGLE_ACCOUNT_WITH_DIRECTION);

                    // Tax message and budget account are validated before the budget account's
                    // characters at index 4 to 9 are used as a bank code.
                    validateFields(payment, "budgetPaymentTaxMsg", "budgetPaymentAccount");

                    String bankCode = taxAccount.substring(4, 10);
                    UaSwift swift = repositoryManager.getUaSwiftRepository().find(bankCode);

                    // The bank code cut from the budget account must exist in the SWIFT reference;
                    // the error names BP_ACCOUNT.
                    if (swift == null) {
                        throw new RuntimeException(String.format(getValidationMessage("uaSwiftNotFound"),
                                bankCode, "BP_ACCOUNT"));
                    }
                    payment.setBudgetPaymentIncomeCode(null);
                    // Builds a single row from budget info, tax message, budget account and the
                    // amount already cut to two decimals, and stores it as the only row.
                    BpSingleAccountRow row = new BpSingleAccountRow();
                    row.setAdditionalInfo(payment.getBudgetPaymentAdditionalInfo());
                    row.setCategory(payment.getBudgetPaymentTaxMsg());
                    row.setCategoryDetails(payment.getBudgetPaymentAccount());
                    row.setTotalAmount(payment.getAmount());
                    payment.setBpSingleAccountRows(Collections.singletonList(row));

                    // The budget info moves into the row and is cleared on the payment itself.
                    payment.setBudgetPaymentAdditionalInfo(null);

                    // The details are account, amount, the optional category and the info,
                    // separated by spaces. For example account "X", amount 100.00, no category and
                    // info "abc" give "X 100.00 abc".
                    StringBuilder paymentDetailsBuilder = new StringBuilder(
                            String.format("%s %s ", row.getCategoryDetails(), row.getTotalAmount())
                    );
                    if (row.getCategory() != null) {
                        paymentDetailsBuilder.append(row.getCategory()).append(" ");
                    }
                    paymentDetailsBuilder.append(row.getAdditionalInfo());

                    payment.setPaymentDetails(paymentDetailsBuilder.toString());

                } else if ((taxIncomeCode = payment.getBudgetPaymentIncomeCode()) != null) {
                    // The income code must exist in the budget income kind reference; the tax
                    // message is then cleared.
                    payment.setBudgetPaymentTemplateType(BudgetPaymentTemplateType.FOR_STATE_PROPERTY_LEASE);

                    BudgetIncomeKind kind = repositoryManager.getBudgetIncomeKindLookup().findByCode(taxIncomeCode);
                    if (kind == null) {
                        throw new RuntimeException(String.format(
                                getValidationMessage("codeNotFoundInReference"),
                                getFieldDescription("BP_INCOME_CODE").toLowerCase(),
                                taxIncomeCode, "BP_INCOME_CODE"));
                    }
                    payment.setBudgetPaymentTaxMsg(null);
                    // The order here is info first, then income code; for example info "abc" with
                    // income code "22" gives "abc 22".
                    payment.setPaymentDetails(String.format("%s %s", payment.getBudgetPaymentAdditionalInfo(),
                            taxIncomeCode));
                } else {
                    // With no tax code, account or income code, the budget info alone becomes the
                    // details.
                    payment.setBudgetPaymentTemplateType(BudgetPaymentTemplateType.TO_SINGLE_ACCOUNT_NO_DIRECTION);
                    payment.setBudgetPaymentTaxMsg(null);

                    payment.setPaymentDetails(payment.getBudgetPaymentAdditionalInfo());
                }
            }
        } else if (instantPayment && payment.getRcptReferenceInfo() != null) {
            // Details given together with a recipient reference on an instant payment are
            // contradictory, because instant details would come from that reference.
            throw new RuntimeException(getValidationMessage("instantPaymentFieldsConflict"));
        } else {
            // actual recipient
            payment.setActualRecipientName(truncate(payment.getActualRecipientName(), 140));

            // Name and code of the actual recipient must come together, as for the actual payer.
            // The name is cut to 140 characters first.
            if (payment.getActualRecipientName() == null) {
                if (payment.getActualRecipientCode() != null) {
                    throwFieldRequiredIfOtherFilled("URCPT_OKPO", "URCPT_NAME");
                }
                payment.setActualRecipientCountryCode(null);
            } else if (payment.getActualRecipientCode() == null) {
                throwFieldRequiredIfOtherFilled("URCPT_NAME", "URCPT_OKPO");
            }

            final String actualRecipientCode;
            if ((actualRecipientCode = payment.getActualRecipientCode()) != null) {
                validateFields(payment, "actualRecipientCode", "actualRecipientName");

                // Classification mirrors the recipient, including "99999" as UNKN and the rule
                // that city, country location and house number are required only when some address
                // field is filled.
                if (actualRecipientCode.length() == 8 && !actualRecipientCode.equals("00000000")) {
                    payment.setActualRecipientProprietary("USRC");
                    clearActualRecipientPassport(payment);
                    clearActualRecipientAddress(payment);
                } else if (actualRecipientCode.length() == 9) {
                    if ("000000000".equals(payment.getActualRecipientCode())) {
                        payment.setActualRecipientProprietary("NA");
                    } else {
                        payment.setActualRecipientProprietary("TRAN");
                    }

                    // If any address field is set, the three required ones are checked in order
                    // and only the first missing is reported.
                    if (payment.getActualRecipientPostcode() != null ||
                            payment.getActualRecipientRegion() != null ||
                            payment.getActualRecipientDistrict() != null ||
                            payment.getActualRecipientCity() != null ||
                            payment.getActualRecipientStreet() != null ||
                            payment.getActualRecipientHouseNumber() != null ||
                            payment.getActualRecipientOfficeNumber() != null ||
                            payment.getActualRecipientCountryLocation() != null) {
                        if (payment.getActualRecipientCity() == null) {
                            throw new RuntimeException(
                                    String.format(getValidationMessage("fieldIsRequiredWithNineDigitsCode"),
                                            getFieldDescription("URCPT_CITY"), "URCPT_CITY"));
                        }
                        if (payment.getActualRecipientCountryLocation() == null) {
                            throw new RuntimeException(
                                    String.format(getValidationMessage("fieldIsRequiredWithNineDigitsCode"),
                                            getFieldDescription("URCPT_COUNTRY_LOCATION"), "URCPT_COUNTRY_LOCATION"));
                        }
                        if (payment.getActualRecipientHouseNumber() == null) {
                            throw new RuntimeException(String.format(getValidationMessage(
                                    "houseNumberIsRequired"), "URCPT_HOUSE_NUMBER"));
                        }
                    }

                    // Only the country location is checked in this branch; the country code is
                    // checked after the whole block.
                    checkCountryCode(payment.getActualRecipientCountryLocation(), "URCPT_COUNTRY_LOCATION");
                    clearActualRecipientPassport(payment);
                } else if (actualRecipientCode.equals("0000000000")) {
                    // Ten zeros needs an existing passport type; the number and serial must fit
                    // its format and then pass bean validation.
                    final Integer actualRecipientPassportTypeId = payment.getActualRecipientPassportTypeId();
                    requireIdCode(actualRecipientPassportTypeId, "URCPT_OKPO", "URCPT_PASSP_TYPE");
                    IdCardType passportType = findIdCardType(actualRecipientPassportTypeId);

                    if ("PSPT".equals(passportType.getProprietary())
                            || "OT".equals(passportType.getProprietary())) {
                        payment.setActualRecipientProprietary(passportType.getProprietary());
                    }
                    payment.setActualRecipientPassportType(passportType.getNameUa());

                    validateIdentityDocument(passportType.getFormat(),
                            payment.getActualRecipientPassportNumber(),
                            payment.getActualRecipientPassportSerial());
                    validateFields(payment, "actualRecipientPassportNumber");

                    clearActualRecipientAddress(payment);
                    payment.setActualRecipientCountryCode(null);
                } else if (actualRecipientCode.length() == 10) {
                    // Other ten-character codes are RNRCT and keep no passport or address.
                    payment.setActualRecipientProprietary("RNRCT");
                    clearActualRecipientPassport(payment);
                    clearActualRecipientAddress(payment);
                } else if (actualRecipientCode.equals("99999")) {
                    // "99999" is UNKN, as for the recipient.
                    payment.setActualRecipientProprietary("UNKN");
                    clearActualRecipientPassport(payment);
                    clearActualRecipientAddress(payment);
                } else {
                    // The message arguments are the field description, the bad code and
                    // URCPT_OKPO.
                    throw new RuntimeException(String.format(getValidationMessage("fieldHasIncorrectValue"),
                            getFieldDescription("URCPT_OKPO"), actualRecipientCode, "URCPT_OKPO"));
                }
            }

            // Runs even without an actual recipient; a null country code passes.
            checkCountryCode(payment.getActualRecipientCountryCode(), "URCPT_COUNTRY_CODE");

            // A recipient bank code of 899998 is refused on this path, which carries explicit
            // details rather than budget data; the error points at BP_ADD_INFO.
            if ("899998".equals(payment.getRecipientBankCode())) {
                throw new RuntimeException(String.format(getValidationMessage("treasuryPaymentNotBudget"), "BP_ADD_INFO"));
            }

            // Payments with explicit details keep no budget data or other info.
            clearBudgetFields(payment);
        }

        // employee
        if (payment.getClnEmployeeMobile() != null && payment.getClnEmployeePhone() != null) {
            // Each of the four contact groups follows the same rules. Mobile and phone are
            // mutually exclusive, any contact needs a name, and a name needs at least an email,
            // mobile or phone. Bean validation of the group then follows.
            throw new RuntimeException(getValidationMessage("onlyPhoneOrMobileForClnEmpl"));
        }
        boolean clnEmployeeContactIsFilled = payment.getClnEmployeeMobile() != null ||
                payment.getClnEmployeePhone() != null ||
                payment.getClnEmployeeEmail() != null;
        if (clnEmployeeContactIsFilled && payment.getClnEmployeeFio() == null) {
            throw new RuntimeException(getValidationMessage("clnEmployeeFioIsRequired"));
        } else if (payment.getClnEmployeeFio() != null && !clnEmployeeContactIsFilled) {
            throw new RuntimeException(getValidationMessage("clnEmployeeContactFieldsIsRequired"));
        }
        validateFields(payment, "clnEmployeeFio", "clnEmployeeEmail", "clnEmployeeMobile", "clnEmployeePhone");

        // The same contact rules apply to the recipient employee.
        if (payment.getRcptEmployeeMobile() != null && payment.getRcptEmployeePhone() != null) {
            throw new RuntimeException(getValidationMessage("onlyPhoneOrMobileForRcptEmpl"));
        }
        boolean rcptEmployeeContactIsFilled = payment.getRcptEmployeeMobile() != null ||
                payment.getRcptEmployeePhone() != null ||
                payment.getRcptEmployeeEmail() != null;
        if (rcptEmployeeContactIsFilled && payment.getRcptEmployeeFio() == null) {
            throw new RuntimeException(getValidationMessage("rcptEmployeeFioIsRequired"));
        } else if (payment.getRcptEmployeeFio() != null && !rcptEmployeeContactIsFilled) {
            throw new RuntimeException(getValidationMessage("rcptEmployeeContactFieldsIsRequired"));
        }
        validateFields(payment, "rcptEmployeeFio", "rcptEmployeeEmail", "rcptEmployeeMobile", "rcptEmployeePhone");

        // The same contact rules apply to the actual payer employee.
        if (payment.getUclnEmployeeMobile() != null && payment.getUclnEmployeePhone() != null) {
            throw new RuntimeException(getValidationMessage("onlyPhoneOrMobileForUclnEmpl"));
        }
        boolean uclnEmployeeContactIsFilled = payment.getUclnEmployeeMobile() != null ||
                payment.getUclnEmployeePhone() != null ||
                payment.getUclnEmployeeEmail() != null;
        if (uclnEmployeeContactIsFilled && payment.getUclnEmployeeFio() == null) {
            throw new RuntimeException(getValidationMessage("uclnEmployeeFioIsRequired"));
        } else if (payment.getUclnEmployeeFio() != null && !uclnEmployeeContactIsFilled) {
            throw new RuntimeException(getValidationMessage("uclnEmployeeContactFieldsIsRequired"));
        }
        validateFields(payment, "uclnEmployeeFio", "uclnEmployeeEmail", "uclnEmployeeMobile", "uclnEmployeePhone");

        // The same contact rules apply to the actual recipient employee.
        if (payment.getUrcptEmployeeMobile() != null && payment.getUrcptEmployeePhone() != null) {
            throw new RuntimeException(getValidationMessage("onlyPhoneOrMobileForUrcptEmpl"));
        }
        boolean urcptEmployeeContactIsFilled = payment.getUrcptEmployeeMobile() != null ||
                payment.getUrcptEmployeePhone() != null ||
                payment.getUrcptEmployeeEmail() != null;
        if (urcptEmployeeContactIsFilled && payment.getUrcptEmployeeFio() == null) {
            throw new RuntimeException(getValidationMessage("urcptEmployeeFioIsRequired"));
        } else if (payment.getUrcptEmployeeFio() != null && !urcptEmployeeContactIsFilled) {
            throw new RuntimeException(getValidationMessage("urcptEmployeeContactFieldsIsRequired"));
        }
        validateFields(payment, "urcptEmployeeFio", "urcptEmployeeEmail", "urcptEmployeeMobile", "urcptEmployeePhone");

        // final check
        payment.setUniqueTransactionIdentifier(null);
        // The client name was copied from the repository earlier and is validated only now, as the
        // last check before the document is sent.
        validateFields(payment, "clientName");
        // Reached only when no earlier step threw, so an invalid payment is never sent, though it
        // may already have been changed in place.
        requestSender.sendDocument(payment);
    }

    /**
     * Nulls all four client passport fields; used wherever the client code does not describe a
     * person identified by passport.
     */
    private static void clearClientPassport(UaPayment payment) {
        payment.setClientPassportTypeId(null);
        payment.setClientPassportType(null);
        payment.setClientPassportNumber(null);
        payment.setClientPassportSerial(null);
    }

    /**
     * Nulls all eight client address fields; used for codes whose branch carries no address.
     */
    private static void clearClientAddress(UaPayment payment) {
        payment.setClientPostcode(null);
        payment.setClientRegion(null);
        payment.setClientDistrict(null);
        payment.setClientCity(null);
        payment.setClientStreet(null);
        payment.setClientHouseNumber(null);
        payment.setClientOfficeNumber(null);
        payment.setClientCountryLocation(null);
    }

    /**
     * Rules per format. "old" needs a 6-character number and a two-letter serial matching
     * PAIR_PATTERN. "new" needs a 9-character number and no serial. "num" needs a non-empty number
     * of at most 20 characters and no serial. "any" needs a non-empty number or serial, with the
     * number at most 20 and the serial at most 15 characters. Any other format string passes. A
     * null format makes the String switch throw NullPointerException.
     */
    private void validateIdentityDocument(String format, String number, String serial) {
        final boolean valid;
        switch (format) {
            case "old":
                valid = number != null && serial != null &&
                        number.length() == 6 &&
                        PAIR_PATTERN.matcher(serial).matches();
                break;
            case "new":
                valid = number != null && number.length() == 9 &&
                        isNullOrEmpty(serial);
                break;
            case "num":
                valid = !isNullOrEmpty(number) && number.length() <= 20 && isNullOrEmpty(serial);
                break;
            case "any":
                // For example, an empty number with serial "AB" passes, while both empty, or a
                // 21-character number, fails.
                valid = !((isNullOrEmpty(number) && isNullOrEmpty(serial))
                        || (number != null && number.length() > 20)
                        || (serial != null && serial.length() > 15));
                break;
            default:
                valid = true;
        }

        if (!valid) {
            // Only the four named formats can fail, so the message is built only for those.
            throw new RuntimeException(getIdCardFormatMessage(format));
        }
    }

    /**
     * Joins the formatted formatMustMeetRequirements text with a space and the text under the key
     * made from the format plus "IdCardFormatRequirements", for example
     * "oldIdCardFormatRequirements".
     */
    private static String getIdCardFormatMessage(String format) {
        ResourceBundle bundle = ResourceBundle.getBundle("ua/com/galvofen/autoclient/app/ua_payment/validationMessages");
        return String.format(bundle.getString("formatMustMeetRequirements"), format) + " "
                + bundle.getString(format + "IdCardFormatRequirements");
    }

    /**
     * Corporate accounts are allowed only when both license.service.corp.cards and
     * documents.uah_documents.enable_corp_accounts are true. Each defaults to false, and the
     * second is read only if the first is true.
     */
    private boolean hasCorporateCardsLicense() {
        final SysPropertyReader sysPropRepository;
        return ((sysPropRepository = repositoryManager.getSysPropRepository())
                .getBooleanProperty("license.service.corp.cards", false))
                &&
                sysPropRepository.getBooleanProperty("documents.uah_documents.enable_corp_accounts", false);
    }

    /**
     * Picks the wording that mentions corporate accounts when they are allowed; the arguments are
     * the account number and CLN_ACCOUNT.
     */
    private String accountNotBelongingMessage(boolean corporateAccountPossible, String accountNumber) {
        String messageKey = "accWithIbanNotBelongToClient";
        if (corporateAccountPossible) {
            messageKey = "currentOrCorporateAccWithIbanNotBelongToClient";
        }
        return String.format(getValidationMessage(messageKey),
                accountNumber, "CLN_ACCOUNT");
    }

    /**
     * Like the IBAN variant, but the bank code is added between account number and field name.
     */
    private String accountBankCodeNotBelongingMessage(boolean corporateAccountPossible, String accountNumber,
                                                      String bankCode) {
        String messageKey = "accWithBankCodeNotBelongToClient";
        if (corporateAccountPossible) {
            messageKey = "currentOrCorporateAccWithBankCodeNotBelongToClient";
        }
        return String.format(getValidationMessage(messageKey), accountNumber, bankCode,
                "CLN_ACCOUNT");
    }

    /**
     * Closed and blocked accounts are both refused, and the message shows the account's IBAN.
     */
    private void checkAccountStatus(Account account) {
        if (AccountStatus.CLOSED.equals(account.getStatus())
                || AccountStatus.BLOCKED.equals(account.getStatus())) {
            throw new RuntimeException(
                    String.format(getValidationMessage("accountIsBlockedOrClosed"),
                            account.getIban(), "(CLN_ACCOUNT)"));
        }
    }

    /**
     * Fills the client bank name from the SWIFT reference. The field name only changes which input
     * the error points at: the IBAN or the separately given bank code.
     */
    private void resolveClientBank(UaPayment payment, String bankCodeFieldName) {
        UaSwift uaSwift = repositoryManager.getUaSwiftRepository().find(payment.getClientBankCode());

        if (uaSwift != null) {
            payment.setClientBankName(uaSwift.getName());
        } else {
            throw new RuntimeException(String.format(getValidationMessage("uaSwiftNotFound"),
                    payment.getClientBankCode(), bankCodeFieldName));
        }
    }

    /**
     * Used for ten-zero codes. The message arguments are the code description, the passport type
     * description and the passport type field name.
     */
    private void requireIdCode(Integer passportTypeId, String okpoField, String passportTypeField) {
        if (passportTypeId == null) {
            throw new RuntimeException(
                    String.format(getValidationMessage("fieldIsRequiredWithTenZeroesCode"),
                            getFieldDescription(okpoField), getFieldDescription(passportTypeField), passportTypeField));
        }
    }

    /**
     * Looks up an ID card type and throws if it is absent, so callers can use the result without a
     * null check.
     */
    private IdCardType findIdCardType(Integer passportTypeId) {
        IdCardTypeLookup passportTypeRepository = repositoryManager.getIdCardTypeRepository();
        IdCardType passportType = passportTypeRepository.findById(passportTypeId);

        if (passportType == null) {
            throw new RuntimeException(
                    String.format(getValidationMessage("idCardTypeNotFound"), passportTypeId));
        }

        return passportType;
    }

    /**
     * Nulls all four recipient passport fields.
     */
    private static void clearRecipientPassport(UaPayment payment) {
        payment.setRecipientPassportTypeId(null);
        payment.setRecipientPassportType(null);
        payment.setRecipientPassportSerial(null);
        payment.setRecipientPassportNumber(null);
    }

    /**
     * Nulls all eight recipient address fields.
     */
    private static void clearRecipientAddress(UaPayment payment) {
        payment.setRecipientPostcode(null);
        payment.setRecipientRegion(null);
        payment.setRecipientDistrict(null);
        payment.setRecipientCity(null);
        payment.setRecipientStreet(null);
        payment.setRecipientHouseNumber(null);
        payment.setRecipientOfficeNumber(null);
        payment.setRecipientCountryLocation(null);
    }

    /**
     * A null code passes. A non-null code must be exactly three digits and be found by
     * findByNumeric3Code; for example "UA" or "12" fails without any lookup.
     */
    private void checkCountryCode(String code, String fieldName) {
        if (code == null) {
            return;
        }

        Country country = null;
        String pattern = "^\\d{3}$";
        if (code.matches(pattern)) {
            country = repositoryManager.getCountryLookup().findByNumeric3Code(code);
        }

        if (country == null) {
            throw new RuntimeException(String.format(
                    getValidationMessage("numeric3CountryCodeNotFound"),
                            getFieldDescription(fieldName), code, fieldName));
        }
    }

    /**
     * Always throws and never returns. The message arguments are the required field's description,
     * the other field's description and the other field's name.
     */
    private void throwFieldRequiredIfOtherFilled(String requiredField, String otherField) {
        throw new RuntimeException(String.format(
                getValidationMessage("fieldIsRequiredIfOtherIsFilled"), getFieldDescription(requiredField),
                getFieldDescription(otherField), otherField));
    }

    /**
     * Nulls all four actual payer passport fields.
     */
    private static void clearActualPayerPassport(UaPayment payment) {
        payment.setActualPayerPassportTypeId(null);
        payment.setActualPayerPassportType(null);
        payment.setActualPayerPassportNumber(null);
        payment.setActualPayerPassportSerial(null);
    }

    /**
     * Nulls all eight actual payer address fields.
     */
    private static void clearActualPayerAddress(UaPayment payment) {
        payment.setActualPayerPostcode(null);
        payment.setActualPayerRegion(null);
        payment.setActualPayerDistrict(null);
        payment.setActualPayerCity(null);
        payment.setActualPayerStreet(null);
        payment.setActualPayerHouseNumber(null);
        payment.setActualPayerOfficeNumber(null);
        payment.setActualPayerCountryLocation(null);
    }

    /**
     * Nulls all four actual recipient passport fields.
     */
    private static void clearActualRecipientPassport(UaPayment payment) {
        payment.setActualRecipientPassportTypeId(null);
        payment.setActualRecipientPassportType(null);
        payment.setActualRecipientPassportNumber(null);
        payment.setActualRecipientPassportSerial(null);
    }

    /**
     * Nulls all eight actual recipient address fields.
     */
    private static void clearActualRecipientAddress(UaPayment payment) {
        payment.setActualRecipientPostcode(null);
        payment.setActualRecipientRegion(null);
        payment.setActualRecipientDistrict(null);
        payment.setActualRecipientCity(null);
        payment.setActualRecipientStreet(null);
        payment.setActualRecipientHouseNumber(null);
        payment.setActualRecipientOfficeNumber(null);
        payment.setActualRecipientCountryLocation(null);
    }

    /**
     * Clears other info and all five budget fields, leaving the template type and any
     * single-account rows untouched.
     */
    private static void clearBudgetFields(UaPayment payment) {
        payment.setAdditionalInfo(null);
        payment.setBudgetPaymentTaxCode(null);
        payment.setBudgetPaymentAdditionalInfo(null);
        payment.setBudgetPaymentAccount(null);
        payment.setBudgetPaymentTaxMsg(null);
        payment.setBudgetPaymentIncomeCode(null);
    }

    /**
     * Treats null and the empty string the same; a blank string of spaces counts as filled.
     */
    private static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Clears the flag, the commission fields, the recipient reference and the next-agent info.
     * Callers that need the flag "0" must set it afterwards.
     */
    private static void clearInstantFields(UaPayment payment) {
        payment.setInstantFlag(null);
        payment.setCommissionPayer(null);
        payment.setRcptReferenceInfo(null);
        payment.setInfoForNextAgent(null);
        payment.setCommissionAmount(null);
        payment.setCommissionType(null);
        payment.setCommissionBnkName(null);
        payment.setCommissionBnkMfo(null);
    }

    /**
     * Validates only the named properties, one at a time and in the given order, under
     * ValidationGroupSequence. The first property with a violation throws one of its messages, and
     * properties after it are not checked.
     */
    private void validateFields(UaPayment payment, String... fieldNames) {
        for (String fieldName : fieldNames) {
            Set<ConstraintViolation<UaPayment>> violations = validator.validateProperty(payment, fieldName,
                    ValidationGroupSequence.class);
            if (!violations.isEmpty()) {
                throw new RuntimeException(violations.iterator().next().getMessage());
            }
        }
    }

    /**
     * Loads the validation message bundle for the default locale on each call; a missing key makes
     * getString throw MissingResourceException.
     */
    private static String getValidationMessage(String key) {
        ResourceBundle bundle = ResourceBundle.getBundle("ua/com/galvofen/autoclient/app/ua_payment/validationMessages");
        return bundle.getString(key);
    }

    /**
     * Field descriptions are stored under the field name prefixed with "desc.", for example
     * "desc.RCPT_OKPO".
     */
    private static String getFieldDescription(String fieldName) {
        ResourceBundle bundle = ResourceBundle.getBundle("ua/com/galvofen/autoclient/app/ua_payment/fieldDescription");
        String result = bundle.getString("desc." + fieldName);
        return result;
    }

    /**
     * Null stays null and shorter strings are returned unchanged. A longer string keeps its first
     * maxLength characters, so a 150-character name cut to 140 loses its last 10.
     */
    private static String truncate(String source, int maxLength) {
        if (source == null) {
            return null;
        }
        if (source.length() > maxLength) {
            return source.substring(0, maxLength);
        }
        return source;
    }
}
