/*
 * Holds one foreign-currency payment order as a mutable bean and produces two outward forms from
 * it. The first is JSON, where each field is written under the uppercase key in its @JsonProperty.
 * The second is IBank2 text, which toIBank2 builds by passing the whole instance to one static
 * IBank2BeanWriter. Every exported getter has an @IBank2Field whose name repeats that field's JSON
 * key, and the order values run from 0 at DATE_DOC to 143 at EXPENSE_CODE_ID with no gaps or
 * repeats. Jakarta validation constraints on the getters are split between the Default group and
 * the Validatable group, so what passes depends on which groups the caller validates. Setters only
 * assign, so nothing is checked until a validator runs or toIBank2 is called.
 */
package ua.com.galvofen.autoclient.app.ua_currency_payment;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Pattern;
import jakarta.validation.constraints.Positive;
import jakarta.validation.constraints.Size;

import java.math.BigDecimal;
import java.time.LocalDate;

import ua.com.galvofen.autoclient.app.Document;
import ua.com.galvofen.autoclient.app.account.Iban;
import ua.com.galvofen.autoclient.app.validation.Validatable;
import ua.com.galvofen.autoclient.format.ibank2.IBank2BeanWriter;
import ua.com.galvofen.autoclient.format.ibank2.IBank2Field;
import ua.com.galvofen.autoclient.format.json.BigDecimalSerializer;
import ua.com.galvofen.autoclient.format.json.BooleanSerializer;
import ua.com.galvofen.autoclient.format.json.LocalDateSerializer;

public class UaCurrencyPayment implements Document {

    /**
     * The writer is static and final, so it is created once when the class initialises and is then
     * shared by every instance. It is typed to UaCurrencyPayment and built from this class object.
     * Another document type needs its own writer rather than this one.
     */
    private static final IBank2BeanWriter<UaCurrencyPayment> UA_CURRENCY_PAYMENT_WRITER =
            new IBank2BeanWriter<>(UaCurrencyPayment.class);

    private long id;
    private Integer statusCode;
    @JsonProperty("DATE_DOC")
    @JsonSerialize(using = LocalDateSerializer.class)
    private LocalDate date; //DATE_DOC
    /**
     * The Java name differs from the key. JSON output and the IBank2 entry both use NUM_DOC, not
     * "number".
     */
    @JsonProperty("NUM_DOC")
    private String number; //NUM_DOC
    /**
     * The CLN_BNK_ fields describe the client's own bank. Only its name, city and address have a
     * required check, and only in the Validatable group.
     */
    @JsonProperty("CLN_BNK_NAME")
    private String clientBankName; //CLN_BNK_NAME
    @JsonProperty("CLN_BNK_BIC_TYPE")
    private String clientBankBicType; //CLN_BNK_BIC_TYPE
    @JsonProperty("CLN_BNK_BIC")
    private String clientBankBic; //CLN_BNK_BIC
    @JsonProperty("CLN_BNK_COUNTRY")
    private String clientBankCountry; //CLN_BNK_COUNTRY
    @JsonProperty("CLN_BNK_CITY")
    private String clientBankCity; //CLN_BNK_CITY
    @JsonProperty("CLN_BNK_ADDR")
    private String clientBankAddress; //CLN_BNK_ADDR
    /**
     * The CLN_ fields describe the paying client. These Latin-text fields have Ukrainian-text
     * counterparts further down under the _UKR keys.
     */
    @JsonProperty("CLN_NAME")
    private String clientName; //CLN_NAME
    @JsonProperty("CLN_COUNTRY")
    private String clientCountry; //CLN_COUNTRY
    @JsonProperty("CLN_CITY")
    private String clientCity; //CLN_CITY
    @JsonProperty("CLN_ADDR")
    private String clientAddress; //CLN_ADDR
    @JsonProperty("CLN_EMPLOYEE_FIO")
    private String clientEmployeeFullName; //CLN_EMPLOYEE_FIO
    @JsonProperty("CLN_EMPLOYEE_PHONE")
    private String clientEmployeePhone; //CLN_EMPLOYEE_PHONE
    @JsonProperty("CLN_ACCOUNT")
    private String clientAccount; //CLN_ACCOUNT
    /**
     * A BigDecimal keeps the exact decimal value and scale that were set, so no binary rounding
     * creeps in before the Digits and Positive checks. JSON writing is routed through
     * BigDecimalSerializer.
     */
    @JsonProperty("AMOUNT")
    @JsonSerialize(using = BigDecimalSerializer.class)
    private BigDecimal amount; //AMOUNT
    /**
     * Holds the three-character currency string that the getter's Size(min = 3, max = 3) enforces.
     * The numeric-style code sits in a separate field with no check linking the two.
     */
    @JsonProperty("AMOUNT_CURRENCY")
    private String currency; //AMOUNT_CURRENCY
    @JsonProperty("AMOUNT_CURRENCY_CODE")
    private String currencyCode; //AMOUNT_CURRENCY_CODE
    /**
     * This second LocalDate uses the same serializer as the document date. Nothing in the class
     * compares the two dates.
     */
    @JsonProperty("CURRENCY_DATE")
    @JsonSerialize(using = LocalDateSerializer.class)
    private LocalDate currencyDate; //CURRENCY_DATE
    /**
     * The INTERMED_BNK_ block is the first of three intermediary-bank blocks; INTERMED2_ and
     * INTERMED3_ follow near the end. None of its fields are required by any constraint, so a
     * payment with no intermediary passes validation.
     */
    @JsonProperty("INTERMED_BNK_NAME")
    private String intermediaryBankName; //INTERMED_BNK_NAME
    @JsonProperty("INTERMED_BNK_BIC_TYPE")
    private String intermediaryBankBicType; //INTERMED_BNK_BIC_TYPE
    @JsonProperty("INTERMED_BNK_BIC")
    private String intermediaryBankBic; //INTERMED_BNK_BIC
    @JsonProperty("INTERMED_BNK_COUNTRY")
    private String intermediaryBankCountry; //INTERMED_BNK_COUNTRY
    @JsonProperty("INTERMED_BNK_CITY")
    private String intermediaryBankCity; //INTERMED_BNK_CITY
    @JsonProperty("INTERMED_BNK_ADDR")
    private String intermediaryBankAddress; //INTERMED_BNK_ADDR
    /**
     * The RCPT_BNK_ fields describe the recipient's bank. Its name, BIC type and BIC are required
     * even under Default validation.
     */
    @JsonProperty("RCPT_BNK_NAME")
    private String recipientBankName; //RCPT_BNK_NAME
    @JsonProperty("RCPT_BNK_BIC_TYPE")
    private String recipientBankBicType; //RCPT_BNK_BIC_TYPE
    @JsonProperty("RCPT_BNK_BIC")
    private String recipientBankBic; //RCPT_BNK_BIC
    @JsonProperty("RCPT_BNK_ACCOUNT")
    private String recipientBankAccount; //RCPT_BNK_ACCOUNT
    @JsonProperty("RCPT_BNK_COUNTRY")
    private String recipientBankCountry; //RCPT_BNK_COUNTRY
    @JsonProperty("RCPT_BNK_CITY")
    private String recipientBankCity; //RCPT_BNK_CITY
    @JsonProperty("RCPT_BNK_ADDR")
    private String recipientBankAddress; //RCPT_BNK_ADDR
    /**
     * The RCPT_ fields describe the recipient. Name, city and country code are required, while the
     * recipient's free-form address has no check.
     */
    @JsonProperty("RCPT_NAME")
    private String recipientName; //RCPT_NAME
    @JsonProperty("RCPT_ACCOUNT")
    private String recipientAccount; //RCPT_ACCOUNT
    @JsonProperty("RCPT_COUNTRY")
    private String recipientCountry; //RCPT_COUNTRY
    @JsonProperty("RCPT_CITY")
    private String recipientCity; //RCPT_CITY
    @JsonProperty("RCPT_ADDR")
    private String recipientAddress; //RCPT_ADDR
    /**
     * Free-text purpose of the payment. The getter requires it to be non-null in Default but sets
     * no length limit.
     */
    @JsonProperty("PAYMENT_DETAILS")
    private String paymentDetails; //PAYMENT_DETAILS
    @JsonProperty("EXPENSE_TYPE")
    private String expenseType; //EXPENSE_TYPE
    @JsonProperty("EXPENSE_ACCOUNT")
    private String expenseAccount; //EXPENSE_ACCOUNT
    @JsonProperty("PAYMENT_SPEED")
    private String paymentSpeed; //PAYMENT_SPEED
    @JsonProperty("PAYMENT_ADDED_INFO")
    private String paymentAdditionalInfo; //PAYMENT_ADDED_INFO
    /**
     * The Java name clientCode stands for the CLN_OKPO key. Search by the key when matching
     * exported data back to this field.
     */
    @JsonProperty("CLN_OKPO")
    private String clientCode; //CLN_OKPO
    @JsonProperty("RCPT_BNK_IBAN")
    private String recipientBankIban; //RCPT_BNK_IBAN
    @JsonProperty("INTERMED_BNK_COUNTRY_CODE")
    private String intermediaryBankCountryCode; //INTERMED_BNK_COUNTRY_CODE
    @JsonProperty("RCPT_BNK_COUNTRY_CODE")
    private String recipientBankCountryCode; //RCPT_BNK_COUNTRY_CODE
    @JsonProperty("RCPT_COUNTRY_CODE")
    private String recipientCountryCode; //RCPT_COUNTRY_CODE
    @JsonProperty("INTERMED_BNK_ACCOUNT")
    private String intermediaryBankAccount; //INTERMED_BNK_ACCOUNT
    /**
     * The Java name clientBankCode stands for the CLN_BNK_MFO key. It is the last field whose
     * getter sets optional = false explicitly (order 48).
     */
    @JsonProperty("CLN_BNK_MFO")
    private String clientBankCode; //CLN_BNK_MFO
    @JsonProperty("OPCODE")
    private String operationCode; // OPCODE
    /**
     * A boxed Boolean, so the flag has three states: true, false and null when unset.
     * BooleanSerializer controls how each state is written to JSON.
     */
    @JsonProperty("CLN_RESIDENT")
    @JsonSerialize(using = BooleanSerializer.class)
    private Boolean clientResident; // CLN_RESIDENT
    @JsonProperty("RCPT_RESIDENT")
    @JsonSerialize(using = BooleanSerializer.class)
    private Boolean recipientResident; // RCPT_RESIDENT
    /**
     * The _UKR fields carry Ukrainian-language versions of the client name and address and of the
     * client bank name and address. Only the two bank ones have length limits.
     */
    @JsonProperty("CLN_NAME_UKR")
    private String clientNameUkrainian; // CLN_NAME_UKR
    @JsonProperty("CLN_ADDR_UKR")
    private String clientAddressUkrainian; // CLN_ADDR_UKR
    @JsonProperty("CLN_BNK_NAME_UKR")
    private String clientBankNameUkrainian; // CLN_BNK_NAME_UKR
    @JsonProperty("CLN_BNK_ADDR_UKR")
    private String clientBankAddressUkrainian; // CLN_BNK_ADDR_UKR
    /**
     * Name and MFO of a commission bank. Neither has a constraint, so both may be null in every
     * validation group.
     */
    @JsonProperty("COMMISSION_BNK_NAME")
    private String commissionBankName; // COMMISSION_BNK_NAME
    @JsonProperty("COMMISSION_BNK_MFO")
    private String commissionBankCode; // COMMISSION_BNK_MFO
    @JsonProperty("RCPT_ITN")
    private String recipientItn; // RCPT_ITN
    /**
     * Stored as an Integer and never derived from anything in this class. It stays null unless
     * set, and no constraint bounds it.
     */
    @JsonProperty("ATT_CNT")
    private Integer attachmentsCount; // ATT_CNT
    /**
     * An Integer required only in the Validatable group. Any value, including 0 or a negative
     * number, passes.
     */
    @JsonProperty("MONEY_SOURCE")
    private Integer moneySource; // MONEY_SOURCE
    @JsonProperty("PURPOSE_CODE")
    private String purposeCode; // PURPOSE_CODE
    @JsonProperty("OPER_TYPE_CODE")
    private String operationTypeCode; // OPER_TYPE_CODE
    /**
     * Unlike its neighbours, this field has no trailing key comment. It maps to MANDATORY_REPORT
     * all the same, through the annotation.
     */
    @JsonProperty("MANDATORY_REPORT")
    private String mandatoryReport;
    /**
     * The client's structured address parts, postcode through address line. None of them has a
     * length limit, unlike the matching recipient, recipient-bank and intermediary parts.
     */
    @JsonProperty("CLN_POSTCODE")
    private String clientPostcode; // CLN_POSTCODE
    @JsonProperty("CLN_POSTCODE_LATIN")
    private String clientPostcodeLatin; // CLN_POSTCODE_LATIN
    @JsonProperty("CLN_POSTBOX")
    private String clientPostbox; // CLN_POSTBOX
    @JsonProperty("CLN_REGION")
    private String clientRegion; // CLN_REGION
    @JsonProperty("CLN_DISTRICT")
    private String clientDistrict; // CLN_DISTRICT
    @JsonProperty("CLN_STREET")
    private String clientStreet; // CLN_STREET
    @JsonProperty("CLN_HOUSE_NUMBER")
    private String clientHouseNumber; // CLN_HOUSE_NUMBER
    @JsonProperty("CLN_HOUSE_NAME")
    private String clientHouseName; // CLN_HOUSE_NAME
    @JsonProperty("CLN_OFFICE_NUMBER")
    private String clientOfficeNumber; // CLN_OFFICE_NUMBER
    @JsonProperty("CLN_CITY_LOCATION")
    private String clientCityLocation; // CLN_CITY_LOCATION
    @JsonProperty("CLN_ADDR_LINE")
    private String clientAddrLine; // CLN_ADDR_LINE
    /**
     * The recipient's structured address parts. Their getters limit postcode, postbox and house
     * number to 16, region, district, house name and city location to 35, street and office number
     * to 70, and the address line to 490.
     */
    @JsonProperty("RCPT_POSTCODE")
    private String recipientPostcode; // RCPT_POSTCODE
    @JsonProperty("RCPT_POSTBOX")
    private String recipientPostbox; // RCPT_POSTBOX
    @JsonProperty("RCPT_REGION")
    private String recipientRegion; // RCPT_REGION
    @JsonProperty("RCPT_DISTRICT")
    private String recipientDistrict; // RCPT_DISTRICT
    @JsonProperty("RCPT_STREET")
    private String recipientStreet; // RCPT_STREET
    @JsonProperty("RCPT_HOUSE_NUMBER")
    private String recipientHouseNumber; // RCPT_HOUSE_NUMBER
    @JsonProperty("RCPT_HOUSE_NAME")
    private String recipientHouseName; // RCPT_HOUSE_NAME
    @JsonProperty("RCPT_OFFICE_NUMBER")
    private String recipientOfficeNumber; // RCPT_OFFICE_NUMBER
    @JsonProperty("RCPT_CITY_LOCATION")
    private String recipientCityLocation; // RCPT_CITY_LOCATION
    @JsonProperty("RCPT_ADDR_LINE")
    private String recipientAddrLine; // RCPT_ADDR_LINE
    /**
     * The recipient bank's structured address parts. They use the same limits as the recipient's:
     * 16, 35, 70 and 490 characters by part.
     */
    @JsonProperty("RCPT_BNK_POSTCODE")
    private String recipientBankPostcode; // RCPT_BNK_POSTCODE
    @JsonProperty("RCPT_BNK_POSTBOX")
    private String recipientBankPostbox; // RCPT_BNK_POSTBOX
    @JsonProperty("RCPT_BNK_REGION")
    private String recipientBankRegion; // RCPT_BNK_REGION
    @JsonProperty("RCPT_BNK_DISTRICT")
    private String recipientBankDistrict; // RCPT_BNK_DISTRICT
    @JsonProperty("RCPT_BNK_STREET")
    private String recipientBankStreet; // RCPT_BNK_STREET
    @JsonProperty("RCPT_BNK_HOUSE_NUMBER")
    private String recipientBankHouseNumber; // RCPT_BNK_HOUSE_NUMBER
    @JsonProperty("RCPT_BNK_HOUSE_NAME")
    private String recipientBankHouseName; // RCPT_BNK_HOUSE_NAME
    @JsonProperty("RCPT_BNK_OFFICE_NUMBER")
    private String recipientBankOfficeNumber; // RCPT_BNK_OFFICE_NUMBER
    @JsonProperty("RCPT_BNK_CITY_LOCATION")
    private String recipientBankCityLocation; // RCPT_BNK_CITY_LOCATION
    @JsonProperty("RCPT_BNK_ADDR_LINE")
    private String recipientBankAddrLine; // RCPT_BNK_ADDR_LINE
    /**
     * The first intermediary bank's structured address parts. Its getters apply the same 16, 35,
     * 70 and 490 limits in the Default group.
     */
    @JsonProperty("INTERMED_BNK_POSTCODE")
    private String intermediaryBankPostcode; // INTERMED_BNK_POSTCODE
    @JsonProperty("INTERMED_BNK_POSTBOX")
    private String intermediaryBankPostbox; // INTERMED_BNK_POSTBOX
    @JsonProperty("INTERMED_BNK_REGION")
    private String intermediaryBankRegion; // INTERMED_BNK_REGION
    @JsonProperty("INTERMED_BNK_DISTRICT")
    private String intermediaryBankDistrict; // INTERMED_BNK_DISTRICT
    @JsonProperty("INTERMED_BNK_STREET")
    private String intermediaryBankStreet; // INTERMED_BNK_STREET
    @JsonProperty("INTERMED_BNK_HOUSE_NUMBER")
    private String intermediaryBankHouseNumber; // INTERMED_BNK_HOUSE_NUMBER
    @JsonProperty("INTERMED_BNK_HOUSE_NAME")
    private String intermediaryBankHouseName; // INTERMED_BNK_HOUSE_NAME
    @JsonProperty("INTERMED_BNK_OFFICE_NUMBER")
    private String intermediaryBankOfficeNumber; // INTERMED_BNK_OFFICE_NUMBER
    @JsonProperty("INTERMED_BNK_CITY_LOCATION")
    private String intermediaryBankCityLocation; // INTERMED_BNK_CITY_LOCATION
    @JsonProperty("INTERMED_BNK_ADDR_LINE")
    private String intermediaryBankAddrLine; // INTERMED_BNK_ADDR_LINE
    /**
     * The second intermediary bank. Here account, address, BIC and BIC type come first, then the
     * same structured address parts. Its BIC, BIC type, address and country code have no
     * constraint at all.
     */
    @JsonProperty("INTERMED2_BNK_ACCOUNT")
    private String intermediary2BankAccount; // INTERMED2_BNK_ACCOUNT
    @JsonProperty("INTERMED2_BNK_ADDR")
    private String intermediary2BankAddress; // INTERMED2_BNK_ADDR
    @JsonProperty("INTERMED2_BNK_BIC")
    private String intermediary2BankBic; // INTERMED2_BNK_BIC
    @JsonProperty("INTERMED2_BNK_BIC_TYPE")
    private String intermediary2BankBicType; // INTERMED2_BNK_BIC_TYPE
    @JsonProperty("INTERMED2_BNK_CITY")
    private String intermediary2BankCity; // INTERMED2_BNK_CITY
    @JsonProperty("INTERMED2_BNK_COUNTRY")
    private String intermediary2BankCountry; // INTERMED2_BNK_COUNTRY
    @JsonProperty("INTERMED2_BNK_COUNTRY_CODE")
    private String intermediary2BankCountryCode; // INTERMED2_BNK_COUNTRY_CODE
    @JsonProperty("INTERMED2_BNK_NAME")
    private String intermediary2BankName; // INTERMED2_BNK_NAME
    @JsonProperty("INTERMED2_BNK_POSTCODE")
    private String intermediary2BankPostcode; // INTERMED2_BNK_POSTCODE
    @JsonProperty("INTERMED2_BNK_POSTBOX")
    private String intermediary2BankPostbox; // INTERMED2_BNK_POSTBOX
    @JsonProperty("INTERMED2_BNK_REGION")
    private String intermediary2BankRegion; // INTERMED2_BNK_REGION
    @JsonProperty("INTERMED2_BNK_DISTRICT")
    private String intermediary2BankDistrict; // INTERMED2_BNK_DISTRICT
    @JsonProperty("INTERMED2_BNK_STREET")
    private String intermediary2BankStreet; // INTERMED2_BNK_STREET
    @JsonProperty("INTERMED2_BNK_HOUSE_NUMBER")
    private String intermediary2BankHouseNumber; // INTERMED2_BNK_HOUSE_NUMBER
    @JsonProperty("INTERMED2_BNK_HOUSE_NAME")
    private String intermediary2BankHouseName; // INTERMED2_BNK_HOUSE_NAME
    @JsonProperty("INTERMED2_BNK_OFFICE_NUMBER")
    private String intermediary2BankOfficeNumber; // INTERMED2_BNK_OFFICE_NUMBER
    @JsonProperty("INTERMED2_BNK_CITY_LOCATION")
    private String intermediary2BankCityLocation; // INTERMED2_BNK_CITY_LOCATION
    @JsonProperty("INTERMED2_BNK_ADDR_LINE")
    private String intermediary2BankAddrLine; // INTERMED2_BNK_ADDR_LINE
    /**
     * The third intermediary bank has the same layout and the same gaps in checking as the second.
     */
    @JsonProperty("INTERMED3_BNK_ACCOUNT")
    private String intermediary3BankAccount; // INTERMED3_BNK_ACCOUNT
    @JsonProperty("INTERMED3_BNK_ADDR")
    private String intermediary3BankAddress; // INTERMED3_BNK_ADDR
    @JsonProperty("INTERMED3_BNK_BIC")
    private String intermediary3BankBic; // INTERMED3_BNK_BIC
    @JsonProperty("INTERMED3_BNK_BIC_TYPE")
    private String intermediary3BankBicType; // INTERMED3_BNK_BIC_TYPE
    @JsonProperty("INTERMED3_BNK_CITY")
    private String intermediary3BankCity; // INTERMED3_BNK_CITY
    @JsonProperty("INTERMED3_BNK_COUNTRY")
    private String intermediary3BankCountry; // INTERMED3_BNK_COUNTRY
    @JsonProperty("INTERMED3_BNK_COUNTRY_CODE")
    private String intermediary3BankCountryCode; // INTERMED3_BNK_COUNTRY_CODE
    @JsonProperty("INTERMED3_BNK_NAME")
    private String intermediary3BankName; // INTERMED3_BNK_NAME
    @JsonProperty("INTERMED3_BNK_POSTCODE")
    private String intermediary3BankPostcode; // INTERMED3_BNK_POSTCODE
    @JsonProperty("INTERMED3_BNK_POSTBOX")
    private String intermediary3BankPostbox; // INTERMED3_BNK_POSTBOX
    @JsonProperty("INTERMED3_BNK_REGION")
    private String intermediary3BankRegion; // INTERMED3_BNK_REGION
    @JsonProperty("INTERMED3_BNK_DISTRICT")
    private String intermediary3BankDistrict; // INTERMED3_BNK_DISTRICT
    @JsonProperty("INTERMED3_BNK_STREET")
    private String intermediary3BankStreet; // INTERMED3_BNK_STREET
    @JsonProperty("INTERMED3_BNK_HOUSE_NUMBER")
    private String intermediary3BankHouseNumber; // INTERMED3_BNK_HOUSE_NUMBER
    @JsonProperty("INTERMED3_BNK_HOUSE_NAME")
    private String intermediary3BankHouseName; // INTERMED3_BNK_HOUSE_NAME
    @JsonProperty("INTERMED3_BNK_OFFICE_NUMBER")
    private String intermediary3BankOfficeNumber; // INTERMED3_BNK_OFFICE_NUMBER
    @JsonProperty("INTERMED3_BNK_CITY_LOCATION")
    private String intermediary3BankCityLocation; // INTERMED3_BNK_CITY_LOCATION
    @JsonProperty("INTERMED3_BNK_ADDR_LINE")
    private String intermediary3BankAddrLine; // INTERMED3_BNK_ADDR_LINE
    /**
     * A String, while clientResident is a Boolean. The two hold different values under different
     * keys, and nothing keeps them consistent.
     */
    @JsonProperty("CLN_COUNTRY_RESIDENT")
    private String clientCountryResident; // CLN_COUNTRY_RESIDENT
    /**
     * A numeric id kept next to the text purposeCode. Neither value is derived from the other
     * here.
     */
    @JsonProperty("PURPOSE_CODE_ID")
    private Integer purposeCodeId; // PURPOSE_CODE_ID
    /**
     * Like purposeCodeId, a nullable Integer with no constraint. Its getter is the last IBank2
     * entry, at order 143.
     */
    @JsonProperty("EXPENSE_CODE_ID")
    private Integer expenseCodeId; // EXPENSE_CODE_ID

    /**
     * This is order 0, the first IBank2 entry, and it is also part of Document. It has no
     * constraint, so a null date passes every validation group.
     */
    @Override
    @IBank2Field(name = "DATE_DOC", order = 0, optional = false)
    public LocalDate getDate() {
        return date;
    }

    /**
     * A plain assignment, like every setter in this class. There is no null check, trimming or
     * length cut, so getter limits are caught only when a validator runs.
     */
    public void setDate(LocalDate date) {
        this.date = date;
    }

    /**
     * Size has no groups here, so it belongs to Default. A 36-character number fails a default
     * validation, while null passes because Size skips null. An empty string also passes, with
     * length 0. The interpolator fills {max} in the message with 35.
     */
    @Override
    @IBank2Field(name = "NUM_DOC", order = 1, optional = false)
    @Size(max = 35,
        message = "{fieldLength} \"{desc.NUM_DOC}\" {mustBeNotGreater} {max} {symbols5} (NUM_DOC)")
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Both checks are in the Validatable group only. Validating with Default alone accepts a null
     * name or a 200-character one. Validating with Validatable rejects null and any length over
     * 140: 140 characters pass and 141 fail.
     */
    @IBank2Field(name = "CLN_BNK_NAME", order = 2, optional = false)
    @NotNull(groups = Validatable.class, message = "{emptyRequiredField} \"{desc.CLN_BNK_NAME}\" " +
        "(CLN_BNK_NAME)")
    @Size(groups = Validatable.class, message = "{fieldLength} \"{desc.CLN_BNK_NAME}\" "
        + "{mustBeNotGreater} {max} {symbols5} (CLN_BNK_NAME)", max = 140)
    public String getClientBankName() {
        return clientBankName;
    }

    public void setClientBankName(String clientBankName) {
        this.clientBankName = clientBankName;
    }

    /**
     * The client bank's BIC type has no constraint. Any string or null passes, unlike the
     * intermediary and recipient BIC types, which must match CLEAR_CODE or SWIFT.
     */
    @IBank2Field(name = "CLN_BNK_BIC_TYPE", order = 3, optional = false)
    public String getClientBankBicType() {
        return clientBankBicType;
    }

    public void setClientBankBicType(String clientBankBicType) {
        this.clientBankBicType = clientBankBicType;
    }

    /**
     * The 15-character limit is in Default. Because Size accepts null, validation does not require
     * a BIC here even though the export entry is marked optional = false.
     */
    @IBank2Field(name = "CLN_BNK_BIC", order = 4, optional = false)
    @Size(max = 15,
        message = "{fieldLength} \"{desc.CLN_BNK_BIC}\" {mustBeNotGreater} {max} {symbols5} (CLN_BNK_BIC)")
    public String getClientBankBic() {
        return clientBankBic;
    }

    public void setClientBankBic(String clientBankBic) {
        this.clientBankBic = clientBankBic;
    }

    /**
     * No constraint in any group, so null and any length pass.
     */
    @IBank2Field(name = "CLN_BNK_COUNTRY", order = 5, optional = false)
    public String getClientBankCountry() {
        return clientBankCountry;
    }

    public void setClientBankCountry(String clientBankCountry) {
        this.clientBankCountry = clientBankCountry;
    }

    /**
     * Validatable-only. Null is rejected and the limit is 70, so 70 characters pass and 71 fail. A
     * Default-only validation skips both checks.
     */
    @IBank2Field(name = "CLN_BNK_CITY", order = 6, optional = false)
    @NotNull(groups = Validatable.class, message = "{emptyRequiredField} \"{desc.CLN_BNK_CITY}\" " +
        "(CLN_BNK_CITY)")
    @Size(groups = Validatable.class, max = 70, message = "{fieldLength} \"{desc.CLN_BNK_CITY}\" "
        + "{mustBeNotGreater} {max} {symbols5} (CLN_BNK_CITY)")
    public String getClientBankCity() {
        return clientBankCity;
    }

    public void setClientBankCity(String clientBankCity) {
        this.clientBankCity = clientBankCity;
    }

    @IBank2Field(name = "CLN_BNK_ADDR", order = 7, optional = false)
    @NotNull(groups = Validatable.class, message = "{emptyRequiredField} \"{desc.CLN_BNK_ADDR}\" " +
        "(CLN_BNK_ADDR)")
    @Size(groups = Validatable.class, message = "{fieldLength} \"{desc.CLN_BNK_ADDR}\" " +
        "{mustBeNotGreater} {max} {symbols5} (CLN_BNK_ADDR)", max = 140)
    public String getClientBankAddress() {
        return clientBankAddress;
    }

    public void setClientBankAddress(String clientBankAddress) {
        this.clientBankAddress = clientBankAddress;
    }

    /**
     * The client name has no constraint, so an empty or null value is not caught by validation.
     */
    @IBank2Field(name = "CLN_NAME", order = 8, optional = false)
    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    /**
     * Validatable-only. The client country must be non-null and at most 70 characters, e.g. a
     * 71-character value fails.
     */
    @IBank2Field(name = "CLN_COUNTRY", order = 9, optional = false)
    @NotNull(groups = Validatable.class, message = "{emptyRequiredField} \"{desc.CLN_COUNTRY}\" " +
        "(CLN_COUNTRY)")
    @Size(groups = Validatable.class, max = 70, message = "{fieldLength} \"{desc.CLN_COUNTRY}\" "
        + "{mustBeNotGreater} {max} {symbols5} (CLN_COUNTRY)")
    public String getClientCountry() {
        return clientCountry;
    }

    public void setClientCountry(String clientCountry) {
        this.clientCountry = clientCountry;
    }

    /**
     * Client city and client address (the next getter) carry no constraint in any group.
     */
    @IBank2Field(name = "CLN_CITY", order = 10, optional = false)
    public String getClientCity() {
        return clientCity;
    }

    public void setClientCity(String clientCity) {
        this.clientCity = clientCity;
    }

    @IBank2Field(name = "CLN_ADDR", order = 11, optional = false)
    public String getClientAddress() {
        return clientAddress;
    }

    public void setClientAddress(String clientAddress) {
        this.clientAddress = clientAddress;
    }

    /**
     * The two checks are in different groups: NotNull only in Validatable, Size(max = 40) in
     * Default. A Default-only validation accepts null but rejects 41 characters. A
     * Validatable-only validation rejects null but applies the 40 limit only if Default is also
     * requested.
     */
    @IBank2Field(name = "CLN_EMPLOYEE_FIO", order = 12, optional = false)
    @NotNull(groups = Validatable.class, message = "{emptyRequiredField} \"{desc.CLN_EMPLOYEE_FIO}\" " +
        "(CLN_EMPLOYEE_FIO)")
    @Size(message = "{fieldLength} \"{desc.CLN_EMPLOYEE_FIO}\" {mustBeNotGreater} {max} {symbols5} " +
        "(CLN_EMPLOYEE_FIO)", max = 40)
    public String getClientEmployeeFullName() {
        return clientEmployeeFullName;
    }

    public void setClientEmployeeFullName(String clientEmployeeFullName) {
        this.clientEmployeeFullName = clientEmployeeFullName;
    }

    /**
     * Same split as the employee name, with a limit of 20. A 21-character phone fails Default, and
     * a null phone fails only Validatable.
     */
    @IBank2Field(name = "CLN_EMPLOYEE_PHONE", order = 13, optional = false)
    @NotNull(groups = Validatable.class, message = "{emptyRequiredField} \"{desc.CLN_EMPLOYEE_PHONE}\" " +
        "(CLN_EMPLOYEE_PHONE)")
    @Size(message = "{fieldLength} \"{desc.CLN_EMPLOYEE_PHONE}\" {mustBeNotGreater} {max} " +
        "{symbols5} (CLN_EMPLOYEE_PHONE)", max = 20)
    public String getClientEmployeePhone() {
        return clientEmployeePhone;
    }

    public void setClientEmployeePhone(String clientEmployeePhone) {
        this.clientEmployeePhone = clientEmployeePhone;
    }

    @IBank2Field(name = "CLN_ACCOUNT", order = 14, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.CLN_ACCOUNT}\" (CLN_ACCOUNT)")
    public String getClientAccount() {
        return clientAccount;
    }

    public void setClientAccount(String clientAccount) {
        this.clientAccount = clientAccount;
    }

    /**
     * Default requires a value strictly above zero: 0 and -5 fail, 0.01 passes. Positive and
     * Digits both skip null, so a missing amount is reported only by NotNull. Validatable adds
     * Digits(integer = 10, fraction = 6): 1234567890.123456 passes, but 12345678901 (11 integer
     * digits) and 1.1234567 (7 fraction digits) fail.
     */
    @IBank2Field(name = "AMOUNT", order = 15, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.AMOUNT}\" (AMOUNT)")
    @Digits(groups = Validatable.class, message = "{incorrectAmount} (AMOUNT)", integer = 10, fraction = 6)
    @Positive(message = "{docAmountMustBePositive} (AMOUNT)")
    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * Default group. The currency is required and must be exactly three characters, since min and
     * max are both 3. "USD" passes, while "US" and "USDT" fail. Letter case and content are not
     * checked. {max} in the message resolves to 3.
     */
    @IBank2Field(name = "AMOUNT_CURRENCY", order = 16, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.AMOUNT_CURRENCY}\" (AMOUNT_CURRENCY)")
    @Size(min = 3, max = 3, message = "{fieldLength} \"{desc.AMOUNT_CURRENCY}\" {mustEqual} {max} "
        + "{symbols_dative} (AMOUNT_CURRENCY)")
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * No constraint, and no check against the currency string. A mismatch between the two passes
     * validation.
     */
    @IBank2Field(name = "AMOUNT_CURRENCY_CODE", order = 17, optional = false)
    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * The currency date has no constraint, and nothing compares it with the document date.
     */
    @IBank2Field(name = "CURRENCY_DATE", order = 18, optional = false)
    public LocalDate getCurrencyDate() {
        return currencyDate;
    }

    public void setCurrencyDate(LocalDate currencyDate) {
        this.currencyDate = currencyDate;
    }

    /**
     * The limit of 140 is in Default, and null passes. The intermediary bank stays optional as far
     * as validation goes.
     */
    @IBank2Field(name = "INTERMED_BNK_NAME", order = 19, optional = false)
    @Size(max = 140, message = "{fieldLength} \"{desc.INTERMED_BNK_NAME}\" {mustBeNotGreater} {max} "
        + "{symbols5} (INTERMED_BNK_NAME)")
    public String getIntermediaryBankName() {
        return intermediaryBankName;
    }

    public void setIntermediaryBankName(String intermediaryBankName) {
        this.intermediaryBankName = intermediaryBankName;
    }

    /**
     * Pattern must match the whole value and is case-sensitive. "SWIFT" and "CLEAR_CODE" pass,
     * while "swift", "SWIFT " and "" fail. Null passes, so leaving the intermediary bank empty is
     * accepted.
     */
    @IBank2Field(name = "INTERMED_BNK_BIC_TYPE", order = 20, optional = false)
    @Pattern(regexp = "CLEAR_CODE|SWIFT", message = "{fieldFillingError} \"{desc.INTERMED_BNK_BIC_TYPE}\" (INTERMED_BNK_BIC_TYPE)")
    public String getIntermediaryBankBicType() {
        return intermediaryBankBicType;
    }

    public void setIntermediaryBankBicType(String intermediaryBankBicType) {
        this.intermediaryBankBicType = intermediaryBankBicType;
    }

    /**
     * Default limit of 15 characters. Nothing checks that the BIC fits the type chosen above.
     */
    @IBank2Field(name = "INTERMED_BNK_BIC", order = 21, optional = false)
    @Size(max = 15, message =
        "{fieldLength} \"{desc.INTERMED_BNK_BIC}\" {mustBeNotGreater} {max} "
        + "{symbols5} (INTERMED_BNK_BIC)")
    public String getIntermediaryBankBic() {
        return intermediaryBankBic;
    }

    public void setIntermediaryBankBic(String intermediaryBankBic) {
        this.intermediaryBankBic = intermediaryBankBic;
    }

    /**
     * The only intermediary-bank check placed in Validatable. A country of 71 characters passes
     * Default and fails only when that group is validated.
     */
    @IBank2Field(name = "INTERMED_BNK_COUNTRY", order = 22, optional = false)
    @Size(groups = Validatable.class, max = 70, message = "{fieldLength} \"{desc.INTERMED_BNK_COUNTRY}\" {mustBeNotGreater} {max} "
            + "{symbols5} (INTERMED_BNK_COUNTRY)")
    public String getIntermediaryBankCountry() {
        return intermediaryBankCountry;
    }

    public void setIntermediaryBankCountry(String intermediaryBankCountry) {
        this.intermediaryBankCountry = intermediaryBankCountry;
    }

    /**
     * Default limit of 35, half the 70 allowed for the client bank city.
     */
    @IBank2Field(name = "INTERMED_BNK_CITY", order = 23, optional = false)
    @Size(max = 35, message = "{fieldLength} \"{desc.INTERMED_BNK_CITY}\" {mustBeNotGreater} {max} "
        + "{symbols5} (INTERMED_BNK_CITY)")
    public String getIntermediaryBankCity() {
        return intermediaryBankCity;
    }

    public void setIntermediaryBankCity(String intermediaryBankCity) {
        this.intermediaryBankCity = intermediaryBankCity;
    }

    /**
     * Default limit of 140 characters on the intermediary bank's free-form address.
     */
    @IBank2Field(name = "INTERMED_BNK_ADDR", order = 24, optional = false)
    @Size(max = 140, message = "{fieldLength} \"{desc.INTERMED_BNK_ADDR}\" {mustBeNotGreater} {max} "
        + "{symbols5} (INTERMED_BNK_ADDR)")
    public String getIntermediaryBankAddress() {
        return intermediaryBankAddress;
    }

    public void setIntermediaryBankAddress(String intermediaryBankAddress) {
        this.intermediaryBankAddress = intermediaryBankAddress;
    }

    /**
     * Both checks are in Default, so a recipient bank name is required even in the weakest
     * validation. The limit is 140.
     */
    @IBank2Field(name = "RCPT_BNK_NAME", order = 25, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.RCPT_BNK_NAME}\" " +
            "(RCPT_BNK_NAME)")
    @Size(message = "{fieldLength} \"{desc.RCPT_BNK_NAME}\" " +
        "{mustBeNotGreater} {max} {symbols5} (RCPT_BNK_NAME)", max = 140)
    public String getRecipientBankName() {
        return recipientBankName;
    }

    public void setRecipientBankName(String recipientBankName) {
        this.recipientBankName = recipientBankName;
    }

    /**
     * Required in Default and limited to exactly CLEAR_CODE or SWIFT. NotNull rejects null, and
     * the Pattern rejects an empty string that a Size check would have let through. The message
     * lists both allowed values.
     */
    @IBank2Field(name = "RCPT_BNK_BIC_TYPE", order = 26, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.RCPT_BNK_BIC_TYPE}\" " +
            "(RCPT_BNK_BIC_TYPE)")
    @Pattern(regexp = "CLEAR_CODE|SWIFT", message = "{fieldFillingError} \"{desc.RCPT_BNK_BIC_TYPE}\": {oneOfTheValuesMustBeSpecified}: " +
            "CLEAR_CODE, SWIFT (RCPT_BNK_BIC_TYPE)")
    public String getRecipientBankBicType() {
        return recipientBankBicType;
    }

    public void setRecipientBankBicType(String recipientBankBicType) {
        this.recipientBankBicType = recipientBankBicType;
    }

    /**
     * Required in Default with a 15-character limit. For example, an 11-character value passes and
     * a 16-character one fails.
     */
    @IBank2Field(name = "RCPT_BNK_BIC", order = 27, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.RCPT_BNK_BIC}\" " +
            "(RCPT_BNK_BIC)")
    @Size(max = 15, message =
            "{fieldLength} \"{desc.RCPT_BNK_BIC}\" {mustBeNotGreater} {max} "
                    + "{symbols5} (RCPT_BNK_BIC)")
    public String getRecipientBankBic() {
        return recipientBankBic;
    }

    public void setRecipientBankBic(String recipientBankBic) {
        this.recipientBankBic = recipientBankBic;
    }

    /**
     * The checks are split: NotNull only in Validatable, Size(max = 34) in Default. A 35-character
     * account fails either way once Default runs, but null fails only under Validatable.
     */
    @IBank2Field(name = "RCPT_BNK_ACCOUNT", order = 28, optional = false)
    @NotNull(groups = Validatable.class, message = "{emptyRequiredField} \"{desc.RCPT_BNK_ACCOUNT}\" (RCPT_BNK_ACCOUNT)")
    @Size(message = "{fieldLength} \"{desc.RCPT_BNK_ACCOUNT}\" {mustBeNotGreater} {max} "
            + "{symbols5} (RCPT_BNK_ACCOUNT)",
            max = 34)
    public String getRecipientBankAccount() {
        return recipientBankAccount;
    }

    public void setRecipientBankAccount(String recipientBankAccount) {
        this.recipientBankAccount = recipientBankAccount;
    }

    /**
     * No constraint; the recipient bank's country code (RCPT_BNK_COUNTRY_CODE) is the checked one.
     */
    @IBank2Field(name = "RCPT_BNK_COUNTRY", order = 29, optional = false)
    public String getRecipientBankCountry() {
        return recipientBankCountry;
    }

    public void setRecipientBankCountry(String recipientBankCountry) {
        this.recipientBankCountry = recipientBankCountry;
    }

    /**
     * Default limit of 35 characters; null passes.
     */
    @IBank2Field(name = "RCPT_BNK_CITY", order = 30, optional = false)
    @Size(message = "{fieldLength} \"{desc.RCPT_BNK_CITY}\" {mustBeNotGreater} {max} "
        + "{symbols5} (RCPT_BNK_CITY)", max = 35)
    public String getRecipientBankCity() {
        return recipientBankCity;
    }

    public void setRecipientBankCity(String recipientBankCity) {
        this.recipientBankCity = recipientBankCity;
    }

    /**
     * Default limit of 140 characters; null passes.
     */
    @IBank2Field(name = "RCPT_BNK_ADDR", order = 31, optional = false)
    @Size(message = "{fieldLength} \"{desc.RCPT_BNK_ADDR}\" {mustBeNotGreater} {max} "
        + "{symbols5} (RCPT_BNK_ADDR)", max = 140)
    public String getRecipientBankAddress() {
        return recipientBankAddress;
    }

    public void setRecipientBankAddress(String recipientBankAddress) {
        this.recipientBankAddress = recipientBankAddress;
    }

    /**
     * Required in Default, at most 140 characters. For example, null fails, "" passes and 141
     * characters fail.
     */
    @IBank2Field(name = "RCPT_NAME", order = 32, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.RCPT_NAME}\" " +
            "(RCPT_NAME)")
    @Size(message = "{fieldLength} \"{desc.RCPT_NAME}\" " +
            "{mustBeNotGreater} {max} {symbols5} (RCPT_NAME)", max = 140)
    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    /**
     * Default limit of 34 with no NotNull, so a missing recipient account passes validation. Its
     * message uses the symbols3 key where most others use symbols5.
     */
    @IBank2Field(name = "RCPT_ACCOUNT", order = 33, optional = false)
    @Size(message = "{fieldLength} \"{desc.RCPT_ACCOUNT}\" {mustBeNotGreater} {max} "
        + "{symbols3} (RCPT_ACCOUNT)", max = 34)
    public String getRecipientAccount() {
        return recipientAccount;
    }

    public void setRecipientAccount(String recipientAccount) {
        this.recipientAccount = recipientAccount;
    }

    /**
     * No constraint; only the recipient country code is required.
     */
    @IBank2Field(name = "RCPT_COUNTRY", order = 34, optional = false)
    public String getRecipientCountry() {
        return recipientCountry;
    }

    public void setRecipientCountry(String recipientCountry) {
        this.recipientCountry = recipientCountry;
    }

    /**
     * Required in Default and limited to 35 characters.
     */
    @IBank2Field(name = "RCPT_CITY", order = 35, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.RCPT_CITY}\" " +
            "(RCPT_CITY)")
    @Size(message = "{fieldLength} \"{desc.RCPT_CITY}\" " +
            "{mustBeNotGreater} {max} {symbols5} (RCPT_CITY)", max = 35)
    public String getRecipientCity() {
        return recipientCity;
    }

    public void setRecipientCity(String recipientCity) {
        this.recipientCity = recipientCity;
    }

    /**
     * The free-form recipient address has no constraint, while the structured RCPT_ADDR_LINE is
     * capped at 490.
     */
    @IBank2Field(name = "RCPT_ADDR", order = 36, optional = false)
    public String getRecipientAddress() {
        return recipientAddress;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    /**
     * Required in Default with no length limit. Any non-null string, including "", passes.
     */
    @IBank2Field(name = "PAYMENT_DETAILS", order = 37, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.PAYMENT_DETAILS}\" " +
            "(PAYMENT_DETAILS)")
    public String getPaymentDetails() {
        return paymentDetails;
    }

    public void setPaymentDetails(String paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    /**
     * Required in Default, but no pattern or set of allowed values is checked.
     */
    @IBank2Field(name = "EXPENSE_TYPE", order = 38, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.EXPENSE_TYPE}\" " +
            "(EXPENSE_TYPE)")
    public String getExpenseType() {
        return expenseType;
    }

    public void setExpenseType(String expenseType) {
        this.expenseType = expenseType;
    }

    /**
     * The account check comes from the Iban constraint and runs only in the Validatable group. Its
     * fieldName carries the same key as this IBank2 entry. Under Default any value, including
     * null, passes.
     */
    @IBank2Field(name = "EXPENSE_ACCOUNT", order = 39, optional = false)
    @Iban(groups = Validatable.class, fieldName = "EXPENSE_ACCOUNT")
    public String getExpenseAccount() {
        return expenseAccount;
    }

    public void setExpenseAccount(String expenseAccount) {
        this.expenseAccount = expenseAccount;
    }

    /**
     * Required only in Validatable; any string value passes.
     */
    @IBank2Field(name = "PAYMENT_SPEED", order = 40, optional = false)
    @NotNull(groups = Validatable.class, message = "{emptyRequiredField} \"{desc.PAYMENT_SPEED}\" " +
            "(PAYMENT_SPEED)")
    public String getPaymentSpeed() {
        return paymentSpeed;
    }

    public void setPaymentSpeed(String paymentSpeed) {
        this.paymentSpeed = paymentSpeed;
    }

    /**
     * Default limit of 140 characters; null passes.
     */
    @IBank2Field(name = "PAYMENT_ADDED_INFO", order = 41, optional = false)
    @Size(message = "{fieldLength} \"{desc.PAYMENT_ADDED_INFO}\" {mustBeNotGreater} {max} "
            + "{symbols5} (PAYMENT_ADDED_INFO)", max = 140)
    public String getPaymentAdditionalInfo() {
        return paymentAdditionalInfo;
    }

    public void setPaymentAdditionalInfo(String paymentAdditionalInfo) {
        this.paymentAdditionalInfo = paymentAdditionalInfo;
    }

    /**
     * Exported as CLN_OKPO although the getter is named getClientCode. No constraint applies.
     */
    @IBank2Field(name = "CLN_OKPO", order = 42, optional = false)
    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    /**
     * Default limit of 35, one more than the 34 used for the account fields.
     */
    @IBank2Field(name = "RCPT_BNK_IBAN", order = 43, optional = false)
    @Size(message = "{fieldLength} \"{desc.RCPT_BNK_IBAN}\" {mustBeNotGreater} {max} "
            + "{symbols5} (RCPT_BNK_IBAN)", max = 35)
    public String getRecipientBankIban() {
        return recipientBankIban;
    }

    public void setRecipientBankIban(String recipientBankIban) {
        this.recipientBankIban = recipientBankIban;
    }

    /**
     * No constraint; the intermediary bank may have a country name with no code, or neither.
     */
    @IBank2Field(name = "INTERMED_BNK_COUNTRY_CODE", order = 44, optional = false)
    public String getIntermediaryBankCountryCode() {
        return intermediaryBankCountryCode;
    }

    public void setIntermediaryBankCountryCode(String intermediaryBankCountryCode) {
        this.intermediaryBankCountryCode = intermediaryBankCountryCode;
    }

    /**
     * Required only in Validatable. A Default-only validation accepts null here even though the
     * recipient bank name is required there.
     */
    @IBank2Field(name = "RCPT_BNK_COUNTRY_CODE", order = 45, optional = false)
    @NotNull(groups = Validatable.class, message = "{emptyRequiredField} \"{desc.RCPT_BNK_COUNTRY_CODE}\" (RCPT_BNK_COUNTRY_CODE)")
    public String getRecipientBankCountryCode() {
        return recipientBankCountryCode;
    }

    public void setRecipientBankCountryCode(String recipientBankCountryCode) {
        this.recipientBankCountryCode = recipientBankCountryCode;
    }

    /**
     * Required in Default with no length or format check; "" passes.
     */
    @IBank2Field(name = "RCPT_COUNTRY_CODE", order = 46, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.RCPT_COUNTRY_CODE}\" (RCPT_COUNTRY_CODE)")
    public String getRecipientCountryCode() {
        return recipientCountryCode;
    }

    public void setRecipientCountryCode(String recipientCountryCode) {
        this.recipientCountryCode = recipientCountryCode;
    }

    /**
     * Default limit of 34, the same as the other account fields.
     */
    @IBank2Field(name = "INTERMED_BNK_ACCOUNT", order = 47, optional = false)
    @Size(message = "{fieldLength} \"{desc.INTERMED_BNK_ACCOUNT}\" {mustBeNotGreater} {max} "
            + "{symbols5} (INTERMED_BNK_ACCOUNT)", max = 34)
    public String getIntermediaryBankAccount() {
        return intermediaryBankAccount;
    }

    public void setIntermediaryBankAccount(String intermediaryBankAccount) {
        this.intermediaryBankAccount = intermediaryBankAccount;
    }

    /**
     * Order 48, the last getter that sets optional = false explicitly. No constraint applies.
     */
    @IBank2Field(name = "CLN_BNK_MFO", order = 48, optional = false)
    public String getClientBankCode() {
        return clientBankCode;
    }

    public void setClientBankCode(String clientBankCode) {
        this.clientBankCode = clientBankCode;
    }

    @Override
    @JsonIgnore
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    /**
     * includeOptional is handed to the shared writer unchanged. The result depends only on the
     * current getter values, so repeated calls on an unchanged instance give the same text.
     */
    @Override
    public String toIBank2(boolean includeOptional) {
        // The live instance is passed, so the text reflects the field values at the moment of the
        // call. Any exception the writer throws reaches the caller unchanged.
        return UA_CURRENCY_PAYMENT_WRITER.serialize(this, includeOptional);
    }

    /**
     * IBank2 type of this document.
     */
    @Override
    @JsonIgnore
    public String getType() {
        // A constant, independent of the field values. @JsonIgnore keeps it out of this bean's
        // JSON, so code that needs the type must call getType.
        return "ua_currency_payment";
    }

    @Override
    @JsonIgnore
    public Integer getStatusCode() {
        return statusCode;
    }

    @Override
    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    @IBank2Field(name = "OPCODE", order = 49)
    @NotNull(groups = Validatable.class, message = "{emptyRequiredField} \"{desc.OPCODE}\" " +
            "(OPCODE)")
    @Size(message = "{fieldLength} \"{desc.OPCODE}\" {mustBeNotGreater} {max} "
            + "{symbols3} (OPCODE)", max = 4)
    public String getOperationCode() {
        return operationCode;
    }

    public void setOperationCode(String operationCode) {
        this.operationCode = operationCode;
    }

    /**
     * Returns the boxed flag unchanged, so callers must handle null before unboxing; a bare if on
     * a null value throws NullPointerException.
     */
    @IBank2Field(name = "CLN_RESIDENT", order = 50)
    public Boolean getClientResident() {
        return clientResident;
    }

    public void setClientResident(Boolean clientResident) {
        this.clientResident = clientResident;
    }

    /**
     * Same three-state Boolean as the client flag. No constraint requires it.
     */
    @IBank2Field(name = "RCPT_RESIDENT", order = 51)
    public Boolean getRecipientResident() {
        return recipientResident;
    }

    public void setRecipientResident(Boolean recipientResident) {
        this.recipientResident = recipientResident;
    }

    /**
     * The Ukrainian client name has no constraint, unlike the Ukrainian bank name below.
     */
    @IBank2Field(name = "CLN_NAME_UKR", order = 52)
    public String getClientNameUkrainian() {
        return clientNameUkrainian;
    }

    public void setClientNameUkrainian(String clientNameUkrainian) {
        this.clientNameUkrainian = clientNameUkrainian;
    }

    /**
     * The Ukrainian client address has no constraint in any group.
     */
    @IBank2Field(name = "CLN_ADDR_UKR", order = 53)
    public String getClientAddressUkrainian() {
        return clientAddressUkrainian;
    }

    public void setClientAddressUkrainian(String clientAddressUkrainian) {
        this.clientAddressUkrainian = clientAddressUkrainian;
    }

    /**
     * Default limit of 140. The Latin bank name has the same 140 limit but only in Validatable, so
     * Default checks the Ukrainian name and not the Latin one.
     */
    @IBank2Field(name = "CLN_BNK_NAME_UKR", order = 54)
    @Size(message = "{fieldLength} \"{desc.CLN_BNK_NAME_UKR}\" {mustBeNotGreater} {max} "
            + "{symbols5} (CLN_BNK_NAME_UKR)", max = 140)
    public String getClientBankNameUkrainian() {
        return clientBankNameUkrainian;
    }

    public void setClientBankNameUkrainian(String clientBankNameUkrainian) {
        this.clientBankNameUkrainian = clientBankNameUkrainian;
    }

    /**
     * Default limit of 140 characters; null passes.
     */
    @IBank2Field(name = "CLN_BNK_ADDR_UKR", order = 55)
    @Size(message = "{fieldLength} \"{desc.CLN_BNK_ADDR_UKR}\" {mustBeNotGreater} {max} "
            + "{symbols5} (CLN_BNK_ADDR_UKR)", max = 140)
    public String getClientBankAddressUkrainian() {
        return clientBankAddressUkrainian;
    }

    public void setClientBankAddressUkrainian(String clientBankAddressUkrainian) {
        this.clientBankAddressUkrainian = clientBankAddressUkrainian;
    }

    /**
     * Commission bank name; no constraint, so null and any length pass.
     */
    @IBank2Field(name = "COMMISSION_BNK_NAME", order = 56)
    public String getCommissionBankName() {
        return commissionBankName;
    }

    public void setCommissionBankName(String commissionBankName) {
        this.commissionBankName = commissionBankName;
    }

    /**
     * Exported as COMMISSION_BNK_MFO under a getter named getCommissionBankCode. No constraint
     * applies.
     */
    @IBank2Field(name = "COMMISSION_BNK_MFO", order = 57)
    public String getCommissionBankCode() {
        return commissionBankCode;
    }

    public void setCommissionBankCode(String commissionBankCode) {
        this.commissionBankCode = commissionBankCode;
    }

    /**
     * Required only in Validatable; no length or digit check is applied.
     */
    @IBank2Field(name = "RCPT_ITN", order = 58)
    @NotNull(groups = Validatable.class, message = "{emptyRequiredField} \"{desc.RCPT_ITN}\" " +
            "(RCPT_ITN)")
    public String getRecipientItn() {
        return recipientItn;
    }

    public void setRecipientItn(String recipientItn) {
        this.recipientItn = recipientItn;
    }

    /**
     * No constraint, so null, 0 and negative counts all pass. The value is stored as set and not
     * computed from anything in this class.
     */
    @IBank2Field(name = "ATT_CNT", order = 59)
    public Integer getAttachmentsCount() {
        return attachmentsCount;
    }

    public void setAttachmentsCount(Integer attachmentsCount) {
        this.attachmentsCount = attachmentsCount;
    }

    /**
     * Required only in Validatable; any integer passes once present.
     */
    @IBank2Field(name = "MONEY_SOURCE", order = 60)
    @NotNull(groups = Validatable.class, message = "{emptyRequiredField} \"{desc.MONEY_SOURCE}\" " +
            "(MONEY_SOURCE)")
    public Integer getMoneySource() {
        return moneySource;
    }

    public void setMoneySource(Integer moneySource) {
        this.moneySource = moneySource;
    }

    /**
     * Both checks are in Validatable: non-null and at most 105 characters. Under Default alone a
     * missing or overlong purpose code passes.
     */
    @IBank2Field(name = "PURPOSE_CODE", order = 61)
    @NotNull(groups = Validatable.class, message = "{emptyRequiredField} \"{desc.PURPOSE_CODE}\" " +
            "(PURPOSE_CODE)")
    @Size(groups = Validatable.class, message = "{fieldLength} \"{desc.PURPOSE_CODE}\" {mustBeNotGreater} {max} "
            + "{symbols5} (PURPOSE_CODE)", max = 105)
    public String getPurposeCode() {
        return purposeCode;
    }

    public void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }

    /**
     * The value must be S followed by 01 to 20, matched as a whole and case-sensitively. "S01",
     * "S09", "S10" and "S20" pass; "S00", "S21", "S5" and "s01" fail. Null passes, so the field is
     * optional.
     */
    @IBank2Field(name = "OPER_TYPE_CODE", order = 62)
    @Pattern(regexp = "S(0[1-9]|1[0-9]|20)", message = "{fieldFillingError} \"{desc.OPER_TYPE_CODE}\" " +
            "(OPER_TYPE_CODE)")
    public String getOperationTypeCode() {
        return operationTypeCode;
    }

    public void setOperationTypeCode(String operationTypeCode) {
        this.operationTypeCode = operationTypeCode;
    }

    /**
     * No constraint; any string or null is exported as held.
     */
    @IBank2Field(name = "MANDATORY_REPORT", order = 63)
    public String getMandatoryReport() {
        return mandatoryReport;
    }

    public void setMandatoryReport(String mandatoryReport) {
        this.mandatoryReport = mandatoryReport;
    }

    /**
     * The client's structured address parts, from here to CLN_ADDR_LINE, have no length limits in
     * any group.
     */
    @IBank2Field(name = "CLN_POSTCODE", order = 64)
    public String getClientPostcode() {
        return clientPostcode;
    }

    public void setClientPostcode(String clientPostcode) {
        this.clientPostcode = clientPostcode;
    }

    /**
     * A second postcode field next to CLN_POSTCODE. Nothing requires or compares either of them.
     */
    @IBank2Field(name = "CLN_POSTCODE_LATIN", order = 65)
    public String getClientPostcodeLatin() {
        return clientPostcodeLatin;
    }

    public void setClientPostcodeLatin(String clientPostcodeLatin) {
        this.clientPostcodeLatin = clientPostcodeLatin;
    }

    /**
     * Client postbox; no constraint.
     */
    @IBank2Field(name = "CLN_POSTBOX", order = 66)
    public String getClientPostbox() {
        return clientPostbox;
    }

    public void setClientPostbox(String clientPostbox) {
        this.clientPostbox = clientPostbox;
    }

    /**
     * Client region; no constraint, unlike the 35 limit on the recipient's region.
     */
    @IBank2Field(name = "CLN_REGION", order = 67)
    public String getClientRegion() {
        return clientRegion;
    }

    public void setClientRegion(String clientRegion) {
        this.clientRegion = clientRegion;
    }

    @IBank2Field(name = "CLN_DISTRICT", order = 68)
    public String getClientDistrict() {
        return clientDistrict;
    }

    public void setClientDistrict(String clientDistrict) {
        this.clientDistrict = clientDistrict;
    }

    /**
     * Client street; no constraint, unlike the 70 limit on the recipient's street.
     */
    @IBank2Field(name = "CLN_STREET", order = 69)
    public String getClientStreet() {
        return clientStreet;
    }

    public void setClientStreet(String clientStreet) {
        this.clientStreet = clientStreet;
    }

    /**
     * Client house number; no constraint.
     */
    @IBank2Field(name = "CLN_HOUSE_NUMBER", order = 70)
    public String getClientHouseNumber() {
        return clientHouseNumber;
    }

    public void setClientHouseNumber(String clientHouseNumber) {
        this.clientHouseNumber = clientHouseNumber;
    }

    @IBank2Field(name = "CLN_HOUSE_NAME", order = 71)
    public String getClientHouseName() {
        return clientHouseName;
    }

    public void setClientHouseName(String clientHouseName) {
        this.clientHouseName = clientHouseName;
    }

    /**
     * Client office number; no constraint.
     */
    @IBank2Field(name = "CLN_OFFICE_NUMBER", order = 72)
    public String getClientOfficeNumber() {
        return clientOfficeNumber;
    }

    public void setClientOfficeNumber(String clientOfficeNumber) {
        this.clientOfficeNumber = clientOfficeNumber;
    }

    @IBank2Field(name = "CLN_CITY_LOCATION", order = 73)
    public String getClientCityLocation() {
        return clientCityLocation;
    }

    public void setClientCityLocation(String clientCityLocation) {
        this.clientCityLocation = clientCityLocation;
    }

    /**
     * Client address line with no cap. The recipient, recipient-bank and intermediary address
     * lines are capped at 490.
     */
    @IBank2Field(name = "CLN_ADDR_LINE", order = 74)
    public String getClientAddrLine() {
        return clientAddrLine;
    }

    public void setClientAddrLine(String clientAddrLine) {
        this.clientAddrLine = clientAddrLine;
    }

    /**
     * Default limit of 16 characters; null passes.
     */
    @IBank2Field(name = "RCPT_POSTCODE", order = 75)
    @Size(message = "{fieldLength} \"{desc.RCPT_POSTCODE}\" " +
        "{mustBeNotGreater} {max} {symbols5} (RCPT_POSTCODE)", max = 16)
    public String getRecipientPostcode() {
        return recipientPostcode;
    }

    public void setRecipientPostcode(String recipientPostcode) {
        this.recipientPostcode = recipientPostcode;
    }

    /**
     * Default limit of 16 characters, the same as the postcode.
     */
    @IBank2Field(name = "RCPT_POSTBOX", order = 76)
    @Size(message = "{fieldLength} \"{desc.RCPT_POSTBOX}\" " +
            "{mustBeNotGreater} {max} {symbols5} (RCPT_POSTBOX)", max = 16)
    public String getRecipientPostbox() {
        return recipientPostbox;
    }

    public void setRecipientPostbox(String recipientPostbox) {
        this.recipientPostbox = recipientPostbox;
    }

    /**
     * Default limit of 35 characters.
     */
    @IBank2Field(name = "RCPT_REGION", order = 77)
    @Size(message = "{fieldLength} \"{desc.RCPT_REGION}\" " +
            "{mustBeNotGreater} {max} {symbols5} (RCPT_REGION)", max = 35)
    public String getRecipientRegion() {
        return recipientRegion;
    }

    public void setRecipientRegion(String recipientRegion) {
        this.recipientRegion = recipientRegion;
    }

    /**
     * Default limit of 35 characters.
     */
    @IBank2Field(name = "RCPT_DISTRICT", order = 78)
    @Size(message = "{fieldLength} \"{desc.RCPT_DISTRICT}\" " +
            "{mustBeNotGreater} {max} {symbols5} (RCPT_DISTRICT)", max = 35)
    public String getRecipientDistrict() {
        return recipientDistrict;
    }

    public void setRecipientDistrict(String recipientDistrict) {
        this.recipientDistrict = recipientDistrict;
    }

    /**
     * Default limit of 70, twice the region and district limit.
     */
    @IBank2Field(name = "RCPT_STREET", order = 79)
    @Size(message = "{fieldLength} \"{desc.RCPT_STREET}\" " +
            "{mustBeNotGreater} {max} {symbols5} (RCPT_STREET)", max = 70)
    public String getRecipientStreet() {
        return recipientStreet;
    }

    public void setRecipientStreet(String recipientStreet) {
        this.recipientStreet = recipientStreet;
    }

    /**
     * Default limit of 16; e.g. a 17-character house number fails.
     */
    @IBank2Field(name = "RCPT_HOUSE_NUMBER", order = 80)
    @Size(message = "{fieldLength} \"{desc.RCPT_HOUSE_NUMBER}\" " +
            "{mustBeNotGreater} {max} {symbols5} (RCPT_HOUSE_NUMBER)", max = 16)
    public String getRecipientHouseNumber() {
        return recipientHouseNumber;
    }

    public void setRecipientHouseNumber(String recipientHouseNumber) {
        this.recipientHouseNumber = recipientHouseNumber;
    }

    /**
     * Default limit of 35 characters.
     */
    @IBank2Field(name = "RCPT_HOUSE_NAME", order = 81)
    @Size(message = "{fieldLength} \"{desc.RCPT_HOUSE_NAME}\" " +
            "{mustBeNotGreater} {max} {symbols5} (RCPT_HOUSE_NAME)", max = 35)
    public String getRecipientHouseName() {
        return recipientHouseName;
    }

    public void setRecipientHouseName(String recipientHouseName) {
        this.recipientHouseName = recipientHouseName;
    }

    /**
     * Default limit of 70, larger than the 16 allowed for the house number.
     */
    @IBank2Field(name = "RCPT_OFFICE_NUMBER", order = 82)
    @Size(message = "{fieldLength} \"{desc.RCPT_OFFICE_NUMBER}\" " +
            "{mustBeNotGreater} {max} {symbols5} (RCPT_OFFICE_NUMBER)", max = 70)
    public String getRecipientOfficeNumber() {
        return recipientOfficeNumber;
    }

    public void setRecipientOfficeNumber(String recipientOfficeNumber) {
        this.recipientOfficeNumber = recipientOfficeNumber;
    }

    /**
     * Default limit of 35 characters.
     */
    @IBank2Field(name = "RCPT_CITY_LOCATION", order = 83)
    @Size(message = "{fieldLength} \"{desc.RCPT_CITY_LOCATION}\" " +
            "{mustBeNotGreater} {max} {symbols5} (RCPT_CITY_LOCATION)", max = 35)
    public String getRecipientCityLocation() {
        return recipientCityLocation;
    }

    public void setRecipientCityLocation(String recipientCityLocation) {
        this.recipientCityLocation = recipientCityLocation;
    }

    /**
     * Default limit of 490, the largest in this class. A 491-character line fails; null passes.
     */
    @IBank2Field(name = "RCPT_ADDR_LINE", order = 84)
    @Size(message = "{fieldLength} \"{desc.RCPT_ADDR_LINE}\" " +
            "{mustBeNotGreater} {max} {symbols5} (RCPT_ADDR_LINE)", max = 490)
    public String getRecipientAddrLine() {
        return recipientAddrLine;
    }

    public void setRecipientAddrLine(String recipientAddrLine) {
        this.recipientAddrLine = recipientAddrLine;
    }

    /**
     * The recipient bank's address parts start here and repeat the recipient's limits: 16 for
     * postcode.
     */
    @IBank2Field(name = "RCPT_BNK_POSTCODE", order = 85)
    @Size(message = "{fieldLength} \"{desc.RCPT_BNK_POSTCODE}\" " +
            "{mustBeNotGreater} {max} {symbols5} (RCPT_BNK_POSTCODE)", max = 16)
    public String getRecipientBankPostcode() {
        return recipientBankPostcode;
    }

    public void setRecipientBankPostcode(String recipientBankPostcode) {
        this.recipientBankPostcode = recipientBankPostcode;
    }

    /**
     * Default limit of 16 characters.
     */
    @IBank2Field(name = "RCPT_BNK_POSTBOX", order = 86)
    @Size(message = "{fieldLength} \"{desc.RCPT_BNK_POSTBOX}\" " +
            "{mustBeNotGreater} {max} {symbols5} (RCPT_BNK_POSTBOX)", max = 16)
    public String getRecipientBankPostbox() {
        return recipientBankPostbox;
    }

    public void setRecipientBankPostbox(String recipientBankPostbox) {
        this.recipientBankPostbox = recipientBankPostbox;
    }

    /**
     * Default limit of 35 characters.
     */
    @IBank2Field(name = "RCPT_BNK_REGION", order = 87)
    @Size(message = "{fieldLength} \"{desc.RCPT_BNK_REGION}\" " +
            "{mustBeNotGreater} {max} {symbols5} (RCPT_BNK_REGION)", max = 35)
    public String getRecipientBankRegion() {
        return recipientBankRegion;
    }

    public void setRecipientBankRegion(String recipientBankRegion) {
        this.recipientBankRegion = recipientBankRegion;
    }

    /**
     * Default limit of 35 characters.
     */
    @IBank2Field(name = "RCPT_BNK_DISTRICT", order = 88)
    @Size(message = "{fieldLength} \"{desc.RCPT_BNK_DISTRICT}\" " +
            "{mustBeNotGreater} {max} {symbols5} (RCPT_BNK_DISTRICT)", max = 35)
    public String getRecipientBankDistrict() {
        return recipientBankDistrict;
    }

    public void setRecipientBankDistrict(String recipientBankDistrict) {
        this.recipientBankDistrict = recipientBankDistrict;
    }

    /**
     * Default limit of 70 characters.
     */
    @IBank2Field(name = "RCPT_BNK_STREET", order = 89)
    @Size(message = "{fieldLength} \"{desc.RCPT_BNK_STREET}\" " +
            "{mustBeNotGreater} {max} {symbols5} (RCPT_BNK_STREET)", max = 70)
    public String getRecipientBankStreet() {
        return recipientBankStreet;
    }

    public void setRecipientBankStreet(String recipientBankStreet) {
        this.recipientBankStreet = recipientBankStreet;
    }

    /**
     * Default limit of 16 characters.
     */
    @IBank2Field(name = "RCPT_BNK_HOUSE_NUMBER", order = 90)
    @Size(message = "{fieldLength} \"{desc.RCPT_BNK_HOUSE_NUMBER}\" " +
            "{mustBeNotGreater} {max} {symbols5} (RCPT_BNK_HOUSE_NUMBER)", max = 16)
    public String getRecipientBankHouseNumber() {
        return recipientBankHouseNumber;
    }

    public void setRecipientBankHouseNumber(String recipientBankHouseNumber) {
        this.recipientBankHouseNumber = recipientBankHouseNumber;
    }

    /**
     * Default limit of 35 characters.
     */
    @IBank2Field(name = "RCPT_BNK_HOUSE_NAME", order = 91)
    @Size(message = "{fieldLength} \"{desc.RCPT_BNK_HOUSE_NAME}\" " +
            "{mustBeNotGreater} {max} {symbols5} (RCPT_BNK_HOUSE_NAME)", max = 35)
    public String getRecipientBankHouseName() {
        return recipientBankHouseName;
    }

    public void setRecipientBankHouseName(String recipientBankHouseName) {
        this.recipientBankHouseName = recipientBankHouseName;
    }

    /**
     * Default limit of 70 characters.
     */
    @IBank2Field(name = "RCPT_BNK_OFFICE_NUMBER", order = 92)
    @Size(message = "{fieldLength} \"{desc.RCPT_BNK_OFFICE_NUMBER}\" " +
            "{mustBeNotGreater} {max} {symbols5} (RCPT_BNK_OFFICE_NUMBER)", max = 70)
    public String getRecipientBankOfficeNumber() {
        return recipientBankOfficeNumber;
    }

    public void setRecipientBankOfficeNumber(String recipientBankOfficeNumber) {
        this.recipientBankOfficeNumber = recipientBankOfficeNumber;
    }

    /**
     * Default limit of 35 characters.
     */
    @IBank2Field(name = "RCPT_BNK_CITY_LOCATION", order = 93)
    @Size(message = "{fieldLength} \"{desc.RCPT_BNK_CITY_LOCATION}\" " +
            "{mustBeNotGreater} {max} {symbols5} (RCPT_BNK_CITY_LOCATION)", max = 35)
    public String getRecipientBankCityLocation() {
        return recipientBankCityLocation;
    }

    public void setRecipientBankCityLocation(String recipientBankCityLocation) {
        this.recipientBankCityLocation = recipientBankCityLocation;
    }

    /**
     * Default limit of 490, the same as the recipient's own address line.
     */
    @IBank2Field(name = "RCPT_BNK_ADDR_LINE", order = 94)
    @Size(message = "{fieldLength} \"{desc.RCPT_BNK_ADDR_LINE}\" " +
            "{mustBeNotGreater} {max} {symbols5} (RCPT_BNK_ADDR_LINE)", max = 490)
    public String getRecipientBankAddrLine() {
        return recipientBankAddrLine;
    }

    public void setRecipientBankAddrLine(String recipientBankAddrLine) {
        this.recipientBankAddrLine = recipientBankAddrLine;
    }

    /**
     * The first intermediary bank's address parts start here, with a Default limit of 16 for
     * postcode.
     */
    @IBank2Field(name = "INTERMED_BNK_POSTCODE", order = 95)
    @Size(message = "{fieldLength} \"{desc.INTERMED_BNK_POSTCODE}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED_BNK_POSTCODE)", max = 16)
    public String getIntermediaryBankPostcode() {
        return intermediaryBankPostcode;
    }

    public void setIntermediaryBankPostcode(String intermediaryBankPostcode) {
        this.intermediaryBankPostcode = intermediaryBankPostcode;
    }

    /**
     * Default limit of 16 characters.
     */
    @IBank2Field(name = "INTERMED_BNK_POSTBOX", order = 96)
    @Size(message = "{fieldLength} \"{desc.INTERMED_BNK_POSTBOX}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED_BNK_POSTBOX)", max = 16)
    public String getIntermediaryBankPostbox() {
        return intermediaryBankPostbox;
    }

    public void setIntermediaryBankPostbox(String intermediaryBankPostbox) {
        this.intermediaryBankPostbox = intermediaryBankPostbox;
    }

    /**
     * Default limit of 35 characters.
     */
    @IBank2Field(name = "INTERMED_BNK_REGION", order = 97)
    @Size(message = "{fieldLength} \"{desc.INTERMED_BNK_REGION}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED_BNK_REGION)", max = 35)
    public String getIntermediaryBankRegion() {
        return intermediaryBankRegion;
    }

    public void setIntermediaryBankRegion(String intermediaryBankRegion) {
        this.intermediaryBankRegion = intermediaryBankRegion;
    }

    /**
     * Default limit of 35 characters.
     */
    @IBank2Field(name = "INTERMED_BNK_DISTRICT", order = 98)
    @Size(message = "{fieldLength} \"{desc.INTERMED_BNK_DISTRICT}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED_BNK_DISTRICT)", max = 35)
    public String getIntermediaryBankDistrict() {
        return intermediaryBankDistrict;
    }

    public void setIntermediaryBankDistrict(String intermediaryBankDistrict) {
        this.intermediaryBankDistrict = intermediaryBankDistrict;
    }

    /**
     * Default limit of 70 characters.
     */
    @IBank2Field(name = "INTERMED_BNK_STREET", order = 99)
    @Size(message = "{fieldLength} \"{desc.INTERMED_BNK_STREET}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED_BNK_STREET)", max = 70)
    public String getIntermediaryBankStreet() {
        return intermediaryBankStreet;
    }

    public void setIntermediaryBankStreet(String intermediaryBankStreet) {
        this.intermediaryBankStreet = intermediaryBankStreet;
    }

    /**
     * Default limit of 16 characters.
     */
    @IBank2Field(name = "INTERMED_BNK_HOUSE_NUMBER", order = 100)
    @Size(message = "{fieldLength} \"{desc.INTERMED_BNK_HOUSE_NUMBER}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED_BNK_HOUSE_NUMBER)", max = 16)
    public String getIntermediaryBankHouseNumber() {
        return intermediaryBankHouseNumber;
    }

    public void setIntermediaryBankHouseNumber(String intermediaryBankHouseNumber) {
        this.intermediaryBankHouseNumber = intermediaryBankHouseNumber;
    }

    /**
     * Default limit of 35 characters.
     */
    @IBank2Field(name = "INTERMED_BNK_HOUSE_NAME", order = 101)
    @Size(message = "{fieldLength} \"{desc.INTERMED_BNK_HOUSE_NAME}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED_BNK_HOUSE_NAME)", max = 35)
    public String getIntermediaryBankHouseName() {
        return intermediaryBankHouseName;
    }

    public void setIntermediaryBankHouseName(String intermediaryBankHouseName) {
        this.intermediaryBankHouseName = intermediaryBankHouseName;
    }

    /**
     * Default limit of 70 characters.
     */
    @IBank2Field(name = "INTERMED_BNK_OFFICE_NUMBER", order = 102)
    @Size(message = "{fieldLength} \"{desc.INTERMED_BNK_OFFICE_NUMBER}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED_BNK_OFFICE_NUMBER)", max = 70)
    public String getIntermediaryBankOfficeNumber() {
        return intermediaryBankOfficeNumber;
    }

    public void setIntermediaryBankOfficeNumber(String intermediaryBankOfficeNumber) {
        this.intermediaryBankOfficeNumber = intermediaryBankOfficeNumber;
    }

    /**
     * Default limit of 35 characters.
     */
    @IBank2Field(name = "INTERMED_BNK_CITY_LOCATION", order = 103)
    @Size(message = "{fieldLength} \"{desc.INTERMED_BNK_CITY_LOCATION}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED_BNK_CITY_LOCATION)", max = 35)
    public String getIntermediaryBankCityLocation() {
        return intermediaryBankCityLocation;
    }

    public void setIntermediaryBankCityLocation(String intermediaryBankCityLocation) {
        this.intermediaryBankCityLocation = intermediaryBankCityLocation;
    }

    /**
     * Default limit of 490 characters; null passes, as everywhere in this block.
     */
    @IBank2Field(name = "INTERMED_BNK_ADDR_LINE", order = 104)
    @Size(message = "{fieldLength} \"{desc.INTERMED_BNK_ADDR_LINE}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED_BNK_ADDR_LINE)", max = 490)
    public String getIntermediaryBankAddrLine() {
        return intermediaryBankAddrLine;
    }

    public void setIntermediaryBankAddrLine(String intermediaryBankAddrLine) {
        this.intermediaryBankAddrLine = intermediaryBankAddrLine;
    }

    /**
     * Default limit of 34, the same as the other account fields. The second intermediary block
     * starts here at order 105.
     */
    @IBank2Field(name = "INTERMED2_BNK_ACCOUNT", order = 105)
    @Size(message = "{fieldLength} \"{desc.INTERMED2_BNK_ACCOUNT}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED2_BNK_ACCOUNT)", max = 34)
    public String getIntermediary2BankAccount() {
        return intermediary2BankAccount;
    }

    public void setIntermediary2BankAccount(String intermediary2BankAccount) {
        this.intermediary2BankAccount = intermediary2BankAccount;
    }

    /**
     * No constraint, unlike the first intermediary's free-form address, which is limited to 140.
     */
    @IBank2Field(name = "INTERMED2_BNK_ADDR", order = 106)
    public String getIntermediary2BankAddress() {
        return intermediary2BankAddress;
    }

    public void setIntermediary2BankAddress(String intermediary2BankAddress) {
        this.intermediary2BankAddress = intermediary2BankAddress;
    }

    /**
     * No 15-character limit here, unlike the first intermediary's BIC.
     */
    @IBank2Field(name = "INTERMED2_BNK_BIC", order = 107)
    public String getIntermediary2BankBic() {
        return intermediary2BankBic;
    }

    public void setIntermediary2BankBic(String intermediary2BankBic) {
        this.intermediary2BankBic = intermediary2BankBic;
    }

    /**
     * No pattern check. Any text passes, unlike INTERMED_BNK_BIC_TYPE, which must be CLEAR_CODE or
     * SWIFT.
     */
    @IBank2Field(name = "INTERMED2_BNK_BIC_TYPE", order = 108)
    public String getIntermediary2BankBicType() {
        return intermediary2BankBicType;
    }

    public void setIntermediary2BankBicType(String intermediary2BankBicType) {
        this.intermediary2BankBicType = intermediary2BankBicType;
    }

    /**
     * Default limit of 35 characters.
     */
    @IBank2Field(name = "INTERMED2_BNK_CITY", order = 109)
    @Size(message = "{fieldLength} \"{desc.INTERMED2_BNK_CITY}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED2_BNK_CITY)", max = 35)
    public String getIntermediary2BankCity() {
        return intermediary2BankCity;
    }

    public void setIntermediary2BankCity(String intermediary2BankCity) {
        this.intermediary2BankCity = intermediary2BankCity;
    }

    /**
     * Default limit of 70. The first intermediary's country has the same limit but only in
     * Validatable.
     */
    @IBank2Field(name = "INTERMED2_BNK_COUNTRY", order = 110)
    @Size(message = "{fieldLength} \"{desc.INTERMED2_BNK_COUNTRY}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED2_BNK_COUNTRY)", max = 70)
    public String getIntermediary2BankCountry() {
        return intermediary2BankCountry;
    }

    public void setIntermediary2BankCountry(String intermediary2BankCountry) {
        this.intermediary2BankCountry = intermediary2BankCountry;
    }

    /**
     * No constraint.
     */
    @IBank2Field(name = "INTERMED2_BNK_COUNTRY_CODE", order = 111)
    public String getIntermediary2BankCountryCode() {
        return intermediary2BankCountryCode;
    }

    public void setIntermediary2BankCountryCode(String intermediary2BankCountryCode) {
        this.intermediary2BankCountryCode = intermediary2BankCountryCode;
    }

    /**
     * Default limit of 140 characters.
     */
    @IBank2Field(name = "INTERMED2_BNK_NAME", order = 112)
    @Size(message = "{fieldLength} \"{desc.INTERMED2_BNK_NAME}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED2_BNK_NAME)", max = 140)
    public String getIntermediary2BankName() {
        return intermediary2BankName;
    }

    public void setIntermediary2BankName(String intermediary2BankName) {
        this.intermediary2BankName = intermediary2BankName;
    }

    /**
     * Default limit of 16 characters.
     */
    @IBank2Field(name = "INTERMED2_BNK_POSTCODE", order = 113)
    @Size(message = "{fieldLength} \"{desc.INTERMED2_BNK_POSTCODE}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED2_BNK_POSTCODE)", max = 16)
    public String getIntermediary2BankPostcode() {
        return intermediary2BankPostcode;
    }

    public void setIntermediary2BankPostcode(String intermediary2BankPostcode) {
        this.intermediary2BankPostcode = intermediary2BankPostcode;
    }

    /**
     * Default limit of 16 characters.
     */
    @IBank2Field(name = "INTERMED2_BNK_POSTBOX", order = 114)
    @Size(message = "{fieldLength} \"{desc.INTERMED2_BNK_POSTBOX}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED2_BNK_POSTBOX)", max = 16)
    public String getIntermediary2BankPostbox() {
        return intermediary2BankPostbox;
    }

    public void setIntermediary2BankPostbox(String intermediary2BankPostbox) {
        this.intermediary2BankPostbox = intermediary2BankPostbox;
    }

    /**
     * Default limit of 35 characters.
     */
    @IBank2Field(name = "INTERMED2_BNK_REGION", order = 115)
    @Size(message = "{fieldLength} \"{desc.INTERMED2_BNK_REGION}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED2_BNK_REGION)", max = 35)
    public String getIntermediary2BankRegion() {
        return intermediary2BankRegion;
    }

    public void setIntermediary2BankRegion(String intermediary2BankRegion) {
        this.intermediary2BankRegion = intermediary2BankRegion;
    }

    /**
     * Default limit of 35 characters.
     */
    @IBank2Field(name = "INTERMED2_BNK_DISTRICT", order = 116)
    @Size(message = "{fieldLength} \"{desc.INTERMED2_BNK_DISTRICT}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED2_BNK_DISTRICT)", max = 35)
    public String getIntermediary2BankDistrict() {
        return intermediary2BankDistrict;
    }

    public void setIntermediary2BankDistrict(String intermediary2BankDistrict) {
        this.intermediary2BankDistrict = intermediary2BankDistrict;
    }

    /**
     * Default limit of 70 characters.
     */
    @IBank2Field(name = "INTERMED2_BNK_STREET", order = 117)
    @Size(message = "{fieldLength} \"{desc.INTERMED2_BNK_STREET}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED2_BNK_STREET)", max = 70)
    public String getIntermediary2BankStreet() {
        return intermediary2BankStreet;
    }

    public void setIntermediary2BankStreet(String intermediary2BankStreet) {
        this.intermediary2BankStreet = intermediary2BankStreet;
    }

    /**
     * Default limit of 16 characters.
     */
    @IBank2Field(name = "INTERMED2_BNK_HOUSE_NUMBER", order = 118)
    @Size(message = "{fieldLength} \"{desc.INTERMED2_BNK_HOUSE_NUMBER}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED2_BNK_HOUSE_NUMBER)", max = 16)
    public String getIntermediary2BankHouseNumber() {
        return intermediary2BankHouseNumber;
    }

    public void setIntermediary2BankHouseNumber(String intermediary2BankHouseNumber) {
        this.intermediary2BankHouseNumber = intermediary2BankHouseNumber;
    }

    /**
     * Default limit of 35 characters.
     */
    @IBank2Field(name = "INTERMED2_BNK_HOUSE_NAME", order = 119)
    @Size(message = "{fieldLength} \"{desc.INTERMED2_BNK_HOUSE_NAME}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED2_BNK_HOUSE_NAME)", max = 35)
    public String getIntermediary2BankHouseName() {
        return intermediary2BankHouseName;
    }

    public void setIntermediary2BankHouseName(String intermediary2BankHouseName) {
        this.intermediary2BankHouseName = intermediary2BankHouseName;
    }

    /**
     * Default limit of 70 characters.
     */
    @IBank2Field(name = "INTERMED2_BNK_OFFICE_NUMBER", order = 120)
    @Size(message = "{fieldLength} \"{desc.INTERMED2_BNK_OFFICE_NUMBER}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED2_BNK_OFFICE_NUMBER)", max = 70)
    public String getIntermediary2BankOfficeNumber() {
        return intermediary2BankOfficeNumber;
    }

    public void setIntermediary2BankOfficeNumber(String intermediary2BankOfficeNumber) {
        this.intermediary2BankOfficeNumber = intermediary2BankOfficeNumber;
    }

    /**
     * Default limit of 35 characters.
     */
    @IBank2Field(name = "INTERMED2_BNK_CITY_LOCATION", order = 121)
    @Size(message = "{fieldLength} \"{desc.INTERMED2_BNK_CITY_LOCATION}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED2_BNK_CITY_LOCATION)", max = 35)
    public String getIntermediary2BankCityLocation() {
        return intermediary2BankCityLocation;
    }

    public void setIntermediary2BankCityLocation(String intermediary2BankCityLocation) {
        this.intermediary2BankCityLocation = intermediary2BankCityLocation;
    }

    /**
     * Default limit of 490 characters.
     */
    @IBank2Field(name = "INTERMED2_BNK_ADDR_LINE", order = 122)
    @Size(message = "{fieldLength} \"{desc.INTERMED2_BNK_ADDR_LINE}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED2_BNK_ADDR_LINE)", max = 490)
    public String getIntermediary2BankAddrLine() {
        return intermediary2BankAddrLine;
    }

    public void setIntermediary2BankAddrLine(String intermediary2BankAddrLine) {
        this.intermediary2BankAddrLine = intermediary2BankAddrLine;
    }

    /**
     * The third intermediary block starts at order 123 with a Default limit of 34 on the account.
     */
    @IBank2Field(name = "INTERMED3_BNK_ACCOUNT", order = 123)
    @Size(message = "{fieldLength} \"{desc.INTERMED3_BNK_ACCOUNT}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED3_BNK_ACCOUNT)", max = 34)
    public String getIntermediary3BankAccount() {
        return intermediary3BankAccount;
    }

    public void setIntermediary3BankAccount(String intermediary3BankAccount) {
        this.intermediary3BankAccount = intermediary3BankAccount;
    }

    /**
     * No constraint, as in the second intermediary block.
     */
    @IBank2Field(name = "INTERMED3_BNK_ADDR", order = 124)
    public String getIntermediary3BankAddress() {
        return intermediary3BankAddress;
    }

    public void setIntermediary3BankAddress(String intermediary3BankAddress) {
        this.intermediary3BankAddress = intermediary3BankAddress;
    }

    /**
     * No length limit on this BIC.
     */
    @IBank2Field(name = "INTERMED3_BNK_BIC", order = 125)
    public String getIntermediary3BankBic() {
        return intermediary3BankBic;
    }

    public void setIntermediary3BankBic(String intermediary3BankBic) {
        this.intermediary3BankBic = intermediary3BankBic;
    }

    /**
     * No pattern check on this BIC type.
     */
    @IBank2Field(name = "INTERMED3_BNK_BIC_TYPE", order = 126)
    public String getIntermediary3BankBicType() {
        return intermediary3BankBicType;
    }

    public void setIntermediary3BankBicType(String intermediary3BankBicType) {
        this.intermediary3BankBicType = intermediary3BankBicType;
    }

    /**
     * Default limit of 35 characters.
     */
    @IBank2Field(name = "INTERMED3_BNK_CITY", order = 127)
    @Size(message = "{fieldLength} \"{desc.INTERMED3_BNK_CITY}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED3_BNK_CITY)", max = 35)
    public String getIntermediary3BankCity() {
        return intermediary3BankCity;
    }

    public void setIntermediary3BankCity(String intermediary3BankCity) {
        this.intermediary3BankCity = intermediary3BankCity;
    }

    /**
     * Default limit of 70 characters.
     */
    @IBank2Field(name = "INTERMED3_BNK_COUNTRY", order = 128)
    @Size(message = "{fieldLength} \"{desc.INTERMED3_BNK_COUNTRY}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED3_BNK_COUNTRY)", max = 70)
    public String getIntermediary3BankCountry() {
        return intermediary3BankCountry;
    }

    public void setIntermediary3BankCountry(String intermediary3BankCountry) {
        this.intermediary3BankCountry = intermediary3BankCountry;
    }

    /**
     * No constraint.
     */
    @IBank2Field(name = "INTERMED3_BNK_COUNTRY_CODE", order = 129)
    public String getIntermediary3BankCountryCode() {
        return intermediary3BankCountryCode;
    }

    public void setIntermediary3BankCountryCode(String intermediary3BankCountryCode) {
        this.intermediary3BankCountryCode = intermediary3BankCountryCode;
    }

    /**
     * Default limit of 140 characters.
     */
    @IBank2Field(name = "INTERMED3_BNK_NAME", order = 130)
    @Size(message = "{fieldLength} \"{desc.INTERMED3_BNK_NAME}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED3_BNK_NAME)", max = 140)
    public String getIntermediary3BankName() {
        return intermediary3BankName;
    }

    public void setIntermediary3BankName(String intermediary3BankName) {
        this.intermediary3BankName = intermediary3BankName;
    }

    /**
     * Default limit of 16 characters.
     */
    @IBank2Field(name = "INTERMED3_BNK_POSTCODE", order = 131)
    @Size(message = "{fieldLength} \"{desc.INTERMED3_BNK_POSTCODE}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED3_BNK_POSTCODE)", max = 16)
    public String getIntermediary3BankPostcode() {
        return intermediary3BankPostcode;
    }

    public void setIntermediary3BankPostcode(String intermediary3BankPostcode) {
        this.intermediary3BankPostcode = intermediary3BankPostcode;
    }

    /**
     * Default limit of 16 characters.
     */
    @IBank2Field(name = "INTERMED3_BNK_POSTBOX", order = 132)
    @Size(message = "{fieldLength} \"{desc.INTERMED3_BNK_POSTBOX}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED3_BNK_POSTBOX)", max = 16)
    public String getIntermediary3BankPostbox() {
        return intermediary3BankPostbox;
    }

    public void setIntermediary3BankPostbox(String intermediary3BankPostbox) {
        this.intermediary3BankPostbox = intermediary3BankPostbox;
    }

    /**
     * Default limit of 35 characters.
     */
    @IBank2Field(name = "INTERMED3_BNK_REGION", order = 133)
    @Size(message = "{fieldLength} \"{desc.INTERMED3_BNK_REGION}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED3_BNK_REGION)", max = 35)
    public String getIntermediary3BankRegion() {
        return intermediary3BankRegion;
    }

    public void setIntermediary3BankRegion(String intermediary3BankRegion) {
        this.intermediary3BankRegion = intermediary3BankRegion;
    }

    /**
     * Default limit of 35 characters.
     */
    @IBank2Field(name = "INTERMED3_BNK_DISTRICT", order = 134)
    @Size(message = "{fieldLength} \"{desc.INTERMED3_BNK_DISTRICT}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED3_BNK_DISTRICT)", max = 35)
    public String getIntermediary3BankDistrict() {
        return intermediary3BankDistrict;
    }

    public void setIntermediary3BankDistrict(String intermediary3BankDistrict) {
        this.intermediary3BankDistrict = intermediary3BankDistrict;
    }

    /**
     * Default limit of 70 characters.
     */
    @IBank2Field(name = "INTERMED3_BNK_STREET", order = 135)
    @Size(message = "{fieldLength} \"{desc.INTERMED3_BNK_STREET}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED3_BNK_STREET)", max = 70)
    public String getIntermediary3BankStreet() {
        return intermediary3BankStreet;
    }

    public void setIntermediary3BankStreet(String intermediary3BankStreet) {
        this.intermediary3BankStreet = intermediary3BankStreet;
    }

    /**
     * Default limit of 16 characters.
     */
    @IBank2Field(name = "INTERMED3_BNK_HOUSE_NUMBER", order = 136)
    @Size(message = "{fieldLength} \"{desc.INTERMED3_BNK_HOUSE_NUMBER}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED3_BNK_HOUSE_NUMBER)", max = 16)
    public String getIntermediary3BankHouseNumber() {
        return intermediary3BankHouseNumber;
    }

    public void setIntermediary3BankHouseNumber(String intermediary3BankHouseNumber) {
        this.intermediary3BankHouseNumber = intermediary3BankHouseNumber;
    }

    /**
     * Default limit of 35 characters.
     */
    @IBank2Field(name = "INTERMED3_BNK_HOUSE_NAME", order = 137)
    @Size(message = "{fieldLength} \"{desc.INTERMED3_BNK_HOUSE_NAME}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED3_BNK_HOUSE_NAME)", max = 35)
    public String getIntermediary3BankHouseName() {
        return intermediary3BankHouseName;
    }

    public void setIntermediary3BankHouseName(String intermediary3BankHouseName) {
        this.intermediary3BankHouseName = intermediary3BankHouseName;
    }

    /**
     * Default limit of 70 characters.
     */
    @IBank2Field(name = "INTERMED3_BNK_OFFICE_NUMBER", order = 138)
    @Size(message = "{fieldLength} \"{desc.INTERMED3_BNK_OFFICE_NUMBER}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED3_BNK_OFFICE_NUMBER)", max = 70)
    public String getIntermediary3BankOfficeNumber() {
        return intermediary3BankOfficeNumber;
    }

    public void setIntermediary3BankOfficeNumber(String intermediary3BankOfficeNumber) {
        this.intermediary3BankOfficeNumber = intermediary3BankOfficeNumber;
    }

    /**
     * Default limit of 35 characters.
     */
    @IBank2Field(name = "INTERMED3_BNK_CITY_LOCATION", order = 139)
    @Size(message = "{fieldLength} \"{desc.INTERMED3_BNK_CITY_LOCATION}\" " +
        "{mustBeNotGreater} {max} {symbols5} (INTERMED3_BNK_CITY_LOCATION)", max = 35)
    public String getIntermediary3BankCityLocation() {
        return intermediary3BankCityLocation;
    }

    public void setIntermediary3BankCityLocation(String intermediary3BankCityLocation) {
        this.intermediary3BankCityLocation = intermediary3BankCityLocation;
    }

    /**
     * Default limit of 490 characters; this ends the third intermediary block at order 140.
     */
    @IBank2Field(name = "INTERMED3_BNK_ADDR_LINE", order = 140)
    @Size(message = "{fieldLength} \"{desc.INTERMED3_BNK_ADDR_LINE}\" " +
            "{mustBeNotGreater} {max} {symbols5} (INTERMED3_BNK_ADDR_LINE)", max = 490)
    public String getIntermediary3BankAddrLine() {
        return intermediary3BankAddrLine;
    }

    public void setIntermediary3BankAddrLine(String intermediary3BankAddrLine) {
        this.intermediary3BankAddrLine = intermediary3BankAddrLine;
    }

    /**
     * A String under its own key, separate from the Boolean CLN_RESIDENT. No constraint applies.
     */
    @IBank2Field(name = "CLN_COUNTRY_RESIDENT", order = 141)
    public String getClientCountryResident() {
        return clientCountryResident;
    }

    public void setClientCountryResident(String clientCountryResident) {
        this.clientCountryResident = clientCountryResident;
    }

    /**
     * A nullable Integer with no constraint, exported at order 142.
     */
    @IBank2Field(name = "PURPOSE_CODE_ID", order = 142)
    public Integer getPurposeCodeId() {
        return purposeCodeId;
    }

    public void setPurposeCodeId(Integer purposeCodeId) {
        this.purposeCodeId = purposeCodeId;
    }

    /**
     * The last IBank2 entry, at order 143. A field added after it needs order 144 to keep the
     * sequence without gaps or repeats.
     */
    @IBank2Field(name = "EXPENSE_CODE_ID", order = 143)
    public Integer getExpenseCodeId() {
        return expenseCodeId;
    }

    public void setExpenseCodeId(Integer expenseCodeId) {
        this.expenseCodeId = expenseCodeId;
    }
}
