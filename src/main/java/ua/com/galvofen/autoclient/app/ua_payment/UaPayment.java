/*
 * Holds one payment document as a flat bean of many properties, and other code reads it through
 * annotations in three ways. Most fields carry a @JsonProperty with an upper-case key for Jackson,
 * and the dates, the main amount and the budget template type have custom serializers. Most
 * getters carry an @IBank2Field with the same key (or none), an order and sometimes an optional
 * flag, and toIBank2 passes the whole object to one static IBank2BeanWriter built from this class.
 * Jakarta Validation annotations on the getters state the rules for each field. Id, type and
 * status code come from Document, and their getters are kept out of JSON.
 */
package ua.com.galvofen.autoclient.app.ua_payment;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import jakarta.validation.constraints.Email;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Pattern;
import jakarta.validation.constraints.Positive;
import jakarta.validation.constraints.Size;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import ua.com.galvofen.autoclient.app.Document;
import ua.com.galvofen.autoclient.app.ForbiddenUnicode;
import ua.com.galvofen.autoclient.app.account.Iban;
import ua.com.galvofen.autoclient.app.client.OrgCodeKeying;
import ua.com.galvofen.autoclient.app.validation.AccountProvider;
import ua.com.galvofen.autoclient.format.ibank2.IBank2BeanWriter;
import ua.com.galvofen.autoclient.format.ibank2.IBank2Field;
import ua.com.galvofen.autoclient.format.json.BigDecimalSerializer;
import ua.com.galvofen.autoclient.format.json.LocalDateSerializer;

/**
 * Overrides the Document members getDate, getNumber, getId, setId, toIBank2, getType,
 * getStatusCode and setStatusCode. Every constraint message is built from bundle keys in braces,
 * which the validator resolves, and ends with the field key in parentheses so that an error can be
 * traced to its field.
 */
public class UaPayment implements Document {

    /**
     * A single writer, built once for UaPayment, is shared by every instance. toIBank2 only hands
     * it this object and the includeOptional flag.
     */
    private static final IBank2BeanWriter<UaPayment> UA_PAYMENT_WRITER = new IBank2BeanWriter<>(UaPayment.class);

    private long id;
    private Integer statusCode;
    /**
     * LocalDateSerializer decides the JSON text for this date. The iBank2 side reads it through
     * getDate as DATE_DOC at order 0.
     */
    @JsonProperty("DATE_DOC") @JsonSerialize(using = LocalDateSerializer.class)
    private LocalDate date;
    @JsonProperty("NUM_DOC")
    private String number;
    /**
     * Written to JSON through BigDecimalSerializer rather than Jackson's default handling.
     * commissionAmount has no such serializer.
     */
    @JsonProperty("AMOUNT") @JsonSerialize(using = BigDecimalSerializer.class)
    private BigDecimal amount;
    @JsonProperty("CLN_NAME")
    private String clientName;
    @JsonProperty("CLN_OKPO")
    private String clientCode;
    @JsonProperty("CLN_ACCOUNT")
    private String clientAccount;
    @JsonProperty("CLN_BANK_NAME")
    private String clientBankName;
    @JsonProperty("CLN_BANK_MFO")
    private String clientBankCode;
    @JsonProperty("RCPT_NAME")
    private String recipientName;
    @JsonProperty("RCPT_OKPO")
    private String recipientCode;
    @JsonProperty("RCPT_ACCOUNT")
    private String recipientAccount;
    @JsonProperty("RCPT_BANK_NAME")
    private String recipientBankName;
    @JsonProperty("RCPT_BANK_MFO")
    private String recipientBankCode;
    @JsonProperty("PAYMENT_DETAILS")
    private String paymentDetails;
    @JsonProperty("VALUE_DATE") @JsonSerialize(using = LocalDateSerializer.class)
    private LocalDate valueDate;
    @JsonProperty("RCPT_COUNTRY_CODE")
    private String recipientCountryCode;
    @JsonProperty("CLN_COUNTRY_CODE")
    private String clientCountryCode;
    @JsonProperty("EXPENSE_ITEM")
    private String expenseItem;
    @JsonProperty("RCPT_PASSP_SER")
    private String recipientPassportSerial;
    @JsonProperty("RCPT_PASSP_NUM")
    private String recipientPassportNumber;
    @JsonProperty("CLN_PASSP_SER")
    private String clientPassportSerial;
    @JsonProperty("CLN_PASSP_NUM")
    private String clientPassportNumber;
    @JsonProperty("PRIORITY")
    private String priority;
    @JsonProperty("CLN_PASSP_TYPE")
    private Integer clientPassportTypeId;
    @JsonProperty("CLN_PASSP_NAME")
    private String clientPassportType;
    @JsonProperty("CLN_PROPRIETARY")
    private String clientProprietary;
    @JsonProperty("RCPT_PASSP_TYPE")
    private Integer recipientPassportTypeId;
    @JsonProperty("RCPT_PASSP_NAME")
    private String recipientPassportType;
    @JsonProperty("RCPT_PROPRIETARY")
    private String recipientProprietary;
    @JsonProperty("CLN_POSTCODE")
    private String clientPostcode;
    @JsonProperty("CLN_REGION")
    private String clientRegion;
    @JsonProperty("CLN_DISTRICT")
    private String clientDistrict;
    @JsonProperty("CLN_CITY")
    private String clientCity;
    @JsonProperty("CLN_STREET")
    private String clientStreet;
    @JsonProperty("CLN_HOUSE_NUMBER")
    private String clientHouseNumber;
    @JsonProperty("CLN_OFFICE_NUMBER")
    private String clientOfficeNumber;
    @JsonProperty("CLN_COUNTRY_LOCATION")
    private String clientCountryLocation;
    @JsonProperty("RCPT_POSTCODE")
    private String recipientPostcode;
    @JsonProperty("RCPT_REGION")
    private String recipientRegion;
    @JsonProperty("RCPT_DISTRICT")
    private String recipientDistrict;
    @JsonProperty("RCPT_CITY")
    private String recipientCity;
    @JsonProperty("RCPT_STREET")
    private String recipientStreet;
    @JsonProperty("RCPT_HOUSE_NUMBER")
    private String recipientHouseNumber;
    @JsonProperty("RCPT_OFFICE_NUMBER")
    private String recipientOfficeNumber;
    @JsonProperty("RCPT_COUNTRY_LOCATION")
    private String recipientCountryLocation;
    @JsonProperty("UETR")
    private String uniqueTransactionIdentifier;
    @JsonProperty("UCLN_NAME")
    private String actualPayerName;
    @JsonProperty("UCLN_OKPO")
    private String actualPayerCode;
    @JsonProperty("UCLN_PASSP_NUM")
    private String actualPayerPassportNumber;
    @JsonProperty("UCLN_PASSP_SER")
    private String actualPayerPassportSerial;
    @JsonProperty("UCLN_PASSP_TYPE")
    private Integer actualPayerPassportTypeId;
    @JsonProperty("UCLN_PASSP_NAME")
    private String actualPayerPassportType;
    @JsonProperty("UCLN_PROPRIETARY")
    private String actualPayerProprietary;
    @JsonProperty("UCLN_POSTCODE")
    private String actualPayerPostcode;
    @JsonProperty("UCLN_REGION")
    private String actualPayerRegion;
    @JsonProperty("UCLN_DISTRICT")
    private String actualPayerDistrict;
    @JsonProperty("UCLN_CITY")
    private String actualPayerCity;
    @JsonProperty("UCLN_STREET")
    private String actualPayerStreet;
    @JsonProperty("UCLN_HOUSE_NUMBER")
    private String actualPayerHouseNumber;
    @JsonProperty("UCLN_OFFICE_NUMBER")
    private String actualPayerOfficeNumber;
    @JsonProperty("UCLN_COUNTRY_LOCATION")
    private String actualPayerCountryLocation;
    @JsonProperty("UCLN_COUNTRY_CODE")
    private String actualPayerCountryCode;
    @JsonProperty("URCPT_NAME")
    private String actualRecipientName;
    @JsonProperty("URCPT_OKPO")
    private String actualRecipientCode;
    @JsonProperty("URCPT_PASSP_NUM")
    private String actualRecipientPassportNumber;
    @JsonProperty("URCPT_PASSP_SER")
    private String actualRecipientPassportSerial;
    @JsonProperty("URCPT_PASSP_TYPE")
    private Integer actualRecipientPassportTypeId;
    @JsonProperty("URCPT_PASSP_NAME")
    private String actualRecipientPassportType;
    @JsonProperty("URCPT_PROPRIETARY")
    private String actualRecipientProprietary;
    @JsonProperty("URCPT_POSTCODE")
    private String actualRecipientPostcode;
    @JsonProperty("URCPT_REGION")
    private String actualRecipientRegion;
    @JsonProperty("URCPT_DISTRICT")
    private String actualRecipientDistrict;
    @JsonProperty("URCPT_CITY")
    private String actualRecipientCity;
    @JsonProperty("URCPT_STREET")
    private String actualRecipientStreet;
    @JsonProperty("URCPT_HOUSE_NUMBER")
    private String actualRecipientHouseNumber;
    @JsonProperty("URCPT_OFFICE_NUMBER")
    private String actualRecipientOfficeNumber;
    @JsonProperty("URCPT_COUNTRY_LOCATION")
    private String actualRecipientCountryLocation;
    @JsonProperty("URCPT_COUNTRY_CODE")
    private String actualRecipientCountryCode;
    @JsonProperty("RCPT_BANK_TYPE")
    private String recipientBankType;
    @JsonProperty("RCPT_BANK_ASP_MFO")
    private String recipientAspBankCode;
    @JsonProperty("BP_TEMPLATE_TYPE") @JsonSerialize(using = BPTemplateTypeSerializer.class)
    private BudgetPaymentTemplateType budgetPaymentTemplateType;
    @JsonProperty("BP_TAXCODE")
    private String budgetPaymentTaxCode;
    @JsonProperty("BP_ADD_INFO")
    private String budgetPaymentAdditionalInfo;
    @JsonProperty("BP_INCOME_CODE")
    private String budgetPaymentIncomeCode;
    @JsonProperty("ADDITIONAL_INFO")
    private String additionalInfo;
    @JsonIgnore
    private String budgetPaymentAccount;
    @JsonIgnore
    private String budgetPaymentTaxMsg;
    @JsonProperty("BP_SINGLE_ACC_ROWS")
    private List<BpSingleAccountRow> bpSingleAccountRows;
    @JsonProperty("CLN_EMPLOYEE_FIO")
    private String clnEmployeeFio;
    @JsonProperty("CLN_EMPLOYEE_PHONE")
    private String clnEmployeePhone;
    @JsonProperty("CLN_EMPLOYEE_MOBILE")
    private String clnEmployeeMobile;
    @JsonProperty("CLN_EMPLOYEE_EMAIL")
    private String clnEmployeeEmail;
    @JsonProperty("RCPT_EMPLOYEE_FIO")
    private String rcptEmployeeFio;
    @JsonProperty("RCPT_EMPLOYEE_PHONE")
    private String rcptEmployeePhone;
    @JsonProperty("RCPT_EMPLOYEE_MOBILE")
    private String rcptEmployeeMobile;
    @JsonProperty("RCPT_EMPLOYEE_EMAIL")
    private String rcptEmployeeEmail;
    @JsonProperty("UCLN_EMPLOYEE_FIO")
    private String uclnEmployeeFio;
    @JsonProperty("UCLN_EMPLOYEE_PHONE")
    private String uclnEmployeePhone;
    @JsonProperty("UCLN_EMPLOYEE_MOBILE")
    private String uclnEmployeeMobile;
    @JsonProperty("UCLN_EMPLOYEE_EMAIL")
    private String uclnEmployeeEmail;
    @JsonProperty("URCPT_EMPLOYEE_FIO")
    private String urcptEmployeeFio;
    @JsonProperty("URCPT_EMPLOYEE_PHONE")
    private String urcptEmployeePhone;
    @JsonProperty("URCPT_EMPLOYEE_MOBILE")
    private String urcptEmployeeMobile;
    @JsonProperty("URCPT_EMPLOYEE_EMAIL")
    private String urcptEmployeeEmail;
    @JsonProperty("INSTANT_FLAG")
    private String instantFlag;
    @JsonProperty("COMMISSION_PAYER")
    private String commissionPayer;
    @JsonProperty("COMMISSION_AMOUNT")
    private BigDecimal commissionAmount;
    @JsonProperty("COMMISSION_BNK_NAME")
    private String commissionBnkName;
    @JsonProperty("COMMISSION_BNK_MFO")
    private String commissionBnkMfo;
    @JsonProperty("COMMISSION_TYPE")
    private String commissionType;
    @JsonProperty("RCPT_REFERENCE_INFO")
    private String rcptReferenceInfo;
    @JsonProperty("INFO_FOR_NEXT_AGENT")
    private String infoForNextAgent;

    @Override
    @IBank2Field(name = "DATE_DOC", order = 0, optional = false)
    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    /**
     * Order 1 and non-optional. No constraint checks the number's content, so null or an empty
     * string passes validation.
     */
    @Override
    @IBank2Field(name = "NUM_DOC", order = 1, optional = false)
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @IBank2Field(order = 2, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.AMOUNT}\" (AMOUNT)")
    @Positive(message = "{docAmountMustBePositive} (AMOUNT)")
    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @IBank2Field(name = "CLN_NAME", order = 3, optional = false)
    @ForbiddenUnicode(message = "{field} \"{desc.CLN_NAME}\" {containsForbiddenSymbols} (CLN_NAME)")
    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    /**
     * No constraint is attached, unlike RCPT_OKPO, UCLN_OKPO and URCPT_OKPO, which all require
     * digits. Any text, including null, passes validation.
     */
    @IBank2Field(name = "CLN_OKPO", order = 4, optional = false)
    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    @IBank2Field(name = "CLN_ACCOUNT", order = 5, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.CLN_ACCOUNT}\" (CLN_ACCOUNT)")
    public String getClientAccount() {
        return clientAccount;
    }

    public void setClientAccount(String clientAccount) {
        this.clientAccount = clientAccount;
    }

    /**
     * The payer bank name and the MFO at order 7 are non-optional for the writer but have no
     * constraints, so nothing here checks that they match clientAccount.
     */
    @IBank2Field(name = "CLN_BANK_NAME", order = 6, optional = false)
    public String getClientBankName() {
        return clientBankName;
    }

    public void setClientBankName(String clientBankName) {
        this.clientBankName = clientBankName;
    }

    @IBank2Field(name = "CLN_BANK_MFO", order = 7, optional = false)
    public String getClientBankCode() {
        return clientBankCode;
    }

    public void setClientBankCode(String clientBankCode) {
        this.clientBankCode = clientBankCode;
    }

    @IBank2Field(name = "RCPT_NAME", order = 8, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.RCPT_NAME}\" (RCPT_NAME)")
    @Size(min = 3, message = "{fieldSize} \"{desc.RCPT_NAME}\" {mustBeNotLess} {min} {symbols3} (RCPT_NAME)")
    @ForbiddenUnicode(message = "{field} \"{desc.RCPT_NAME}\" {containsForbiddenSymbols} (RCPT_NAME)")
    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    @IBank2Field(name = "RCPT_OKPO", order = 9, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.RCPT_OKPO}\" (RCPT_OKPO)")
    @Pattern(regexp = "\\d+", message = "{field} \"{desc.RCPT_OKPO}\" {mustContainsOnlyDigits} (RCPT_OKPO)")
    @OrgCodeKeying(fieldName = "RCPT_OKPO", groups = AccountProvider.class,
            message = "{orgCodeKeyingError} {desc.RCPT_OKPO} ${validatedValue} (RCPT_OKPO)")
    public String getRecipientCode() {
        return recipientCode;
    }

    public void setRecipientCode(String recipientCode) {
        this.recipientCode = recipientCode;
    }

    @IBank2Field(name = "RCPT_ACCOUNT", order = 10, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.RCPT_ACCOUNT}\" (RCPT_ACCOUNT)")
    @Iban(fieldName = "RCPT_ACCOUNT")
    public String getRecipientAccount() {
        return recipientAccount;
    }

    public void setRecipientAccount(String recipientAccount) {
        this.recipientAccount = recipientAccount;
    }

    /**
     * The recipient bank name and MFO are non-optional for the writer but unchecked, so they are
     * set independently of recipientAccount.
     */
    @IBank2Field(name = "RCPT_BANK_NAME", order = 11, optional = false)
    public String getRecipientBankName() {
        return recipientBankName;
    }

    public void setRecipientBankName(String recipientBankName) {
        this.recipientBankName = recipientBankName;
    }

    @IBank2Field(name = "RCPT_BANK_MFO", order = 12, optional = false)
    public String getRecipientBankCode() {
        return recipientBankCode;
    }

    public void setRecipientBankCode(String recipientBankCode) {
        this.recipientBankCode = recipientBankCode;
    }

    @IBank2Field(order = 13, optional = false)
    @Size(min = 3, max = 420, message = "{fieldSize} \"{desc.PAYMENT_DETAILS}\" {mustBeNotLess} {min} {andNotGreater} {max} {symbols5} (PAYMENT_DETAILS)")
    @ForbiddenUnicode(message = "{field} \"{desc.PAYMENT_DETAILS}\" {containsForbiddenSymbols} (PAYMENT_DETAILS)")
    public String getPaymentDetails() {
        return paymentDetails;
    }

    public void setPaymentDetails(String paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    /**
     * No name attribute and no constraint are given. In JSON this date goes through
     * LocalDateSerializer, the same as DATE_DOC.
     */
    @IBank2Field(order = 14, optional = false)
    public LocalDate getValueDate() {
        return valueDate;
    }

    public void setValueDate(LocalDate valueDate) {
        this.valueDate = valueDate;
    }

    /**
     * The recipient and payer country codes at orders 15 and 16 are the last properties marked
     * optional = false. Neither has a format check.
     */
    @IBank2Field(name = "RCPT_COUNTRY_CODE", order = 15, optional = false)
    public String getRecipientCountryCode() {
        return recipientCountryCode;
    }

    public void setRecipientCountryCode(String recipientCountryCode) {
        this.recipientCountryCode = recipientCountryCode;
    }

    @IBank2Field(name = "CLN_COUNTRY_CODE", order = 16, optional = false)
    public String getClientCountryCode() {
        return clientCountryCode;
    }

    public void setClientCountryCode(String clientCountryCode) {
        this.clientCountryCode = clientCountryCode;
    }

    @IBank2Field(order = 17)
    public String getExpenseItem() {
        return expenseItem;
    }

    public void setExpenseItem(String expenseItem) {
        this.expenseItem = expenseItem;
    }

    /**
     * The recipient passport series has no constraint. The number at order 19 must be digits only.
     */
    @IBank2Field(name = "RCPT_PASSP_SER", order = 18)
    public String getRecipientPassportSerial() {
        return recipientPassportSerial;
    }

    public void setRecipientPassportSerial(String recipientPassportSerial) {
        this.recipientPassportSerial = recipientPassportSerial;
    }

    @IBank2Field(name = "RCPT_PASSP_NUM", order = 19)
    @Pattern(regexp = "\\d+", message = "{field} \"{desc.RCPT_PASSP_NUM}\" {mustContainsOnlyDigits} (RCPT_PASSP_NUM)")
    public String getRecipientPassportNumber() {
        return recipientPassportNumber;
    }

    public void setRecipientPassportNumber(String recipientPassportNumber) {
        this.recipientPassportNumber = recipientPassportNumber;
    }

    @IBank2Field(name = "CLN_PASSP_SER", order = 20)
    public String getClientPassportSerial() {
        return clientPassportSerial;
    }

    public void setClientPassportSerial(String clientPassportSerial) {
        this.clientPassportSerial = clientPassportSerial;
    }

    /**
     * No digit check applies here, unlike the passport numbers of the recipient, actual payer and
     * actual recipient.
     */
    @IBank2Field(name = "CLN_PASSP_NUM", order = 21)
    public String getClientPassportNumber() {
        return clientPassportNumber;
    }

    public void setClientPassportNumber(String clientPassportNumber) {
        this.clientPassportNumber = clientPassportNumber;
    }

    /**
     * No name attribute and no constraint; the JSON key is PRIORITY and the value is kept as free
     * text.
     */
    @IBank2Field(order = 22)
    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * Boxed Integer, so it may be null. It is paired with the text at CLN_PASSP_NAME (order 24),
     * and the two are set independently with no check that they agree.
     */
    @IBank2Field(name = "CLN_PASSP_TYPE", order = 23)
    public Integer getClientPassportTypeId() {
        return clientPassportTypeId;
    }

    public void setClientPassportTypeId(Integer clientPassportTypeId) {
        this.clientPassportTypeId = clientPassportTypeId;
    }

    @IBank2Field(name = "CLN_PASSP_NAME", order = 24)
    public String getClientPassportType() {
        return clientPassportType;
    }

    public void setClientPassportType(String clientPassportType) {
        this.clientPassportType = clientPassportType;
    }

    @IBank2Field(name = "CLN_PROPRIETARY", order = 25)
    public String getClientProprietary() {
        return clientProprietary;
    }

    public void setClientProprietary(String clientProprietary) {
        this.clientProprietary = clientProprietary;
    }

    /**
     * The recipient passport type id and name at orders 26 and 27 follow the same pattern as the
     * payer's, with no checks.
     */
    @IBank2Field(name = "RCPT_PASSP_TYPE", order = 26)
    public Integer getRecipientPassportTypeId() {
        return recipientPassportTypeId;
    }

    public void setRecipientPassportTypeId(Integer recipientPassportTypeId) {
        this.recipientPassportTypeId = recipientPassportTypeId;
    }

    @IBank2Field(name = "RCPT_PASSP_NAME", order = 27)
    public String getRecipientPassportType() {
        return recipientPassportType;
    }

    public void setRecipientPassportType(String recipientPassportType) {
        this.recipientPassportType = recipientPassportType;
    }

    @IBank2Field(name = "RCPT_PROPRIETARY", order = 28)
    public String getRecipientProprietary() {
        return recipientProprietary;
    }

    public void setRecipientProprietary(String recipientProprietary) {
        this.recipientProprietary = recipientProprietary;
    }

    /**
     * Orders 29 to 36 hold the payer's address parts, with no constraints. The recipient (37 to
     * 44), actual payer (53 to 60, plus the country code at 61) and actual recipient (69 to 76,
     * plus the country code at 77) blocks repeat the same layout.
     */
    @IBank2Field(name = "CLN_POSTCODE", order = 29)
    public String getClientPostcode() {
        return clientPostcode;
    }

    public void setClientPostcode(String clientPostcode) {
        this.clientPostcode = clientPostcode;
    }

    @IBank2Field(name = "CLN_REGION", order = 30)
    public String getClientRegion() {
        return clientRegion;
    }

    public void setClientRegion(String clientRegion) {
        this.clientRegion = clientRegion;
    }

    @IBank2Field(name = "CLN_DISTRICT", order = 31)
    public String getClientDistrict() {
        return clientDistrict;
    }

    public void setClientDistrict(String clientDistrict) {
        this.clientDistrict = clientDistrict;
    }

    @IBank2Field(name = "CLN_CITY", order = 32)
    public String getClientCity() {
        return clientCity;
    }

    public void setClientCity(String clientCity) {
        this.clientCity = clientCity;
    }

    @IBank2Field(name = "CLN_STREET", order = 33)
    public String getClientStreet() {
        return clientStreet;
    }

    public void setClientStreet(String clientStreet) {
        this.clientStreet = clientStreet;
    }

    @IBank2Field(name = "CLN_HOUSE_NUMBER", order = 34)
    public String getClientHouseNumber() {
        return clientHouseNumber;
    }

    public void setClientHouseNumber(String clientHouseNumber) {
        this.clientHouseNumber = clientHouseNumber;
    }

    @IBank2Field(name = "CLN_OFFICE_NUMBER", order = 35)
    public String getClientOfficeNumber() {
        return clientOfficeNumber;
    }

    public void setClientOfficeNumber(String clientOfficeNumber) {
        this.clientOfficeNumber = clientOfficeNumber;
    }

    @IBank2Field(name = "CLN_COUNTRY_LOCATION", order = 36)
    public String getClientCountryLocation() {
        return clientCountryLocation;
    }

    public void setClientCountryLocation(String clientCountryLocation) {
        this.clientCountryLocation = clientCountryLocation;
    }

    /**
     * The recipient address block starts here. Every part is free text with no constraint.
     */
    @IBank2Field(name = "RCPT_POSTCODE", order = 37)
    public String getRecipientPostcode() {
        return recipientPostcode;
    }

    public void setRecipientPostcode(String recipientPostcode) {
        this.recipientPostcode = recipientPostcode;
    }

    @IBank2Field(name = "RCPT_REGION", order = 38)
    public String getRecipientRegion() {
        return recipientRegion;
    }

    public void setRecipientRegion(String recipientRegion) {
        this.recipientRegion = recipientRegion;
    }

    @IBank2Field(name = "RCPT_DISTRICT", order = 39)
    public String getRecipientDistrict() {
        return recipientDistrict;
    }

    public void setRecipientDistrict(String recipientDistrict) {
        this.recipientDistrict = recipientDistrict;
    }

    @IBank2Field(name = "RCPT_CITY", order = 40)
    public String getRecipientCity() {
        return recipientCity;
    }

    public void setRecipientCity(String recipientCity) {
        this.recipientCity = recipientCity;
    }

    @IBank2Field(name = "RCPT_STREET", order = 41)
    public String getRecipientStreet() {
        return recipientStreet;
    }

    public void setRecipientStreet(String recipientStreet) {
        this.recipientStreet = recipientStreet;
    }

    @IBank2Field(name = "RCPT_HOUSE_NUMBER", order = 42)
    public String getRecipientHouseNumber() {
        return recipientHouseNumber;
    }

    public void setRecipientHouseNumber(String recipientHouseNumber) {
        this.recipientHouseNumber = recipientHouseNumber;
    }

    @IBank2Field(name = "RCPT_OFFICE_NUMBER", order = 43)
    public String getRecipientOfficeNumber() {
        return recipientOfficeNumber;
    }

    public void setRecipientOfficeNumber(String recipientOfficeNumber) {
        this.recipientOfficeNumber = recipientOfficeNumber;
    }

    @IBank2Field(name = "RCPT_COUNTRY_LOCATION", order = 44)
    public String getRecipientCountryLocation() {
        return recipientCountryLocation;
    }

    public void setRecipientCountryLocation(String recipientCountryLocation) {
        this.recipientCountryLocation = recipientCountryLocation;
    }

    /**
     * Stored and written as plain text. No format or length check is applied.
     */
    @IBank2Field(name = "UETR", order = 45)
    public String getUniqueTransactionIdentifier() {
        return uniqueTransactionIdentifier;
    }

    public void setUniqueTransactionIdentifier(String uniqueTransactionIdentifier) {
        this.uniqueTransactionIdentifier = uniqueTransactionIdentifier;
    }

    /**
     * Only the ForbiddenUnicode check applies; the actual payer name may be null.
     */
    @IBank2Field(name = "UCLN_NAME", order = 46)
    @ForbiddenUnicode(message = "{field} \"{desc.UCLN_NAME}\" {containsForbiddenSymbols} (UCLN_NAME)")
    public String getActualPayerName() {
        return actualPayerName;
    }

    public void setActualPayerName(String actualPayerName) {
        this.actualPayerName = actualPayerName;
    }

    @IBank2Field(name = "UCLN_OKPO", order = 47)
    @Size(min = 8, max = 10, message = "{fieldSize} \"{desc.UCLN_OKPO}\" {mustBeNotLess} {min} {andNotGreater} {max} (UCLN_OKPO)")
    @Pattern(regexp = "\\d+", message = "{field} \"{desc.UCLN_OKPO}\" {mustContainsOnlyDigits} (UCLN_OKPO)")
    @OrgCodeKeying(fieldName = "UCLN_OKPO", groups = AccountProvider.class,
            message = "{orgCodeKeyingError} {desc.UCLN_OKPO} ${validatedValue} (UCLN_OKPO)")
    public String getActualPayerCode() {
        return actualPayerCode;
    }

    public void setActualPayerCode(String actualPayerCode) {
        this.actualPayerCode = actualPayerCode;
    }

    /**
     * Digits only through \d+. The series at order 49 has no check.
     */
    @IBank2Field(name = "UCLN_PASSP_NUM", order = 48)
    @Pattern(regexp = "\\d+", message = "{field} \"{desc.UCLN_PASSP_NUM}\" {mustContainsOnlyDigits} (UCLN_PASSP_NUM)")
    public String getActualPayerPassportNumber() {
        return actualPayerPassportNumber;
    }

    public void setActualPayerPassportNumber(String actualPayerPassportNumber) {
        this.actualPayerPassportNumber = actualPayerPassportNumber;
    }

    @IBank2Field(name = "UCLN_PASSP_SER", order = 49)
    public String getActualPayerPassportSerial() {
        return actualPayerPassportSerial;
    }

    public void setActualPayerPassportSerial(String actualPayerPassportSerial) {
        this.actualPayerPassportSerial = actualPayerPassportSerial;
    }

    /**
     * Boxed id paired with the name at UCLN_PASSP_NAME (order 51). Nothing here ties the two
     * together.
     */
    @IBank2Field(name = "UCLN_PASSP_TYPE", order = 50)
    public Integer getActualPayerPassportTypeId() {
        return actualPayerPassportTypeId;
    }

    public void setActualPayerPassportTypeId(Integer actualPayerPassportTypeId) {
        this.actualPayerPassportTypeId = actualPayerPassportTypeId;
    }

    @IBank2Field(name = "UCLN_PASSP_NAME", order = 51)
    public String getActualPayerPassportType() {
        return actualPayerPassportType;
    }

    public void setActualPayerPassportType(String actualPayerPassportType) {
        this.actualPayerPassportType = actualPayerPassportType;
    }

    @IBank2Field(name = "UCLN_PROPRIETARY", order = 52)
    public String getActualPayerProprietary() {
        return actualPayerProprietary;
    }

    public void setActualPayerProprietary(String actualPayerProprietary) {
        this.actualPayerProprietary = actualPayerProprietary;
    }

    /**
     * The actual payer's address block starts here, ending with the country code at order 61, with
     * no constraints.
     */
    @IBank2Field(name = "UCLN_POSTCODE", order = 53)
    public String getActualPayerPostcode() {
        return actualPayerPostcode;
    }

    public void setActualPayerPostcode(String actualPayerPostcode) {
        this.actualPayerPostcode = actualPayerPostcode;
    }

    @IBank2Field(name = "UCLN_REGION", order = 54)
    public String getActualPayerRegion() {
        return actualPayerRegion;
    }

    public void setActualPayerRegion(String actualPayerRegion) {
        this.actualPayerRegion = actualPayerRegion;
    }

    @IBank2Field(name = "UCLN_DISTRICT", order = 55)
    public String getActualPayerDistrict() {
        return actualPayerDistrict;
    }

    public void setActualPayerDistrict(String actualPayerDistrict) {
        this.actualPayerDistrict = actualPayerDistrict;
    }

    @IBank2Field(name = "UCLN_CITY", order = 56)
    public String getActualPayerCity() {
        return actualPayerCity;
    }

    public void setActualPayerCity(String actualPayerCity) {
        this.actualPayerCity = actualPayerCity;
    }

    @IBank2Field(name = "UCLN_STREET", order = 57)
    public String getActualPayerStreet() {
        return actualPayerStreet;
    }

    public void setActualPayerStreet(String actualPayerStreet) {
        this.actualPayerStreet = actualPayerStreet;
    }

    @IBank2Field(name = "UCLN_HOUSE_NUMBER", order = 58)
    public String getActualPayerHouseNumber() {
        return actualPayerHouseNumber;
    }

    public void setActualPayerHouseNumber(String actualPayerHouseNumber) {
        this.actualPayerHouseNumber = actualPayerHouseNumber;
    }

    @IBank2Field(name = "UCLN_OFFICE_NUMBER", order = 59)
    public String getActualPayerOfficeNumber() {
        return actualPayerOfficeNumber;
    }

    public void setActualPayerOfficeNumber(String actualPayerOfficeNumber) {
        this.actualPayerOfficeNumber = actualPayerOfficeNumber;
    }

    @IBank2Field(name = "UCLN_COUNTRY_LOCATION", order = 60)
    public String getActualPayerCountryLocation() {
        return actualPayerCountryLocation;
    }

    public void setActualPayerCountryLocation(String actualPayerCountryLocation) {
        this.actualPayerCountryLocation = actualPayerCountryLocation;
    }

    @IBank2Field(name = "UCLN_COUNTRY_CODE", order = 61)
    public String getActualPayerCountryCode() {
        return actualPayerCountryCode;
    }

    public void setActualPayerCountryCode(String actualPayerCountryCode) {
        this.actualPayerCountryCode = actualPayerCountryCode;
    }

    /**
     * Only the ForbiddenUnicode check applies, as on UCLN_NAME.
     */
    @IBank2Field(name = "URCPT_NAME", order = 62)
    @ForbiddenUnicode(message = "{field} \"{desc.URCPT_NAME}\" {containsForbiddenSymbols} (URCPT_NAME)")
    public String getActualRecipientName() {
        return actualRecipientName;
    }

    public void setActualRecipientName(String actualRecipientName) {
        this.actualRecipientName = actualRecipientName;
    }

    @IBank2Field(name = "URCPT_OKPO", order = 63)
    @Pattern(regexp = "\\d+", message = "{field} \"{desc.URCPT_OKPO}\" {mustContainsOnlyDigits} (URCPT_OKPO)")
    @OrgCodeKeying(fieldName = "URCPT_OKPO", groups = AccountProvider.class,
            message = "{orgCodeKeyingError} {desc.URCPT_OKPO} ${validatedValue} (URCPT_OKPO)")
    public String getActualRecipientCode() {
        return actualRecipientCode;
    }

    public void setActualRecipientCode(String actualRecipientCode) {
        this.actualRecipientCode = actualRecipientCode;
    }

    /**
     * Digits only through \d+; null passes.
     */
    @IBank2Field(name = "URCPT_PASSP_NUM", order = 64)
    @Pattern(regexp = "\\d+", message = "{field} \"{desc.URCPT_PASSP_NUM}\" {mustContainsOnlyDigits} (URCPT_PASSP_NUM)")
    public String getActualRecipientPassportNumber() {
        return actualRecipientPassportNumber;
    }

    public void setActualRecipientPassportNumber(String actualRecipientPassportNumber) {
        this.actualRecipientPassportNumber = actualRecipientPassportNumber;
    }

    @IBank2Field(name = "URCPT_PASSP_SER", order = 65)
    public String getActualRecipientPassportSerial() {
        return actualRecipientPassportSerial;
    }

    public void setActualRecipientPassportSerial(String actualRecipientPassportSerial) {
        this.actualRecipientPassportSerial = actualRecipientPassportSerial;
    }

    @IBank2Field(name = "URCPT_PASSP_TYPE", order = 66)
    public Integer getActualRecipientPassportTypeId() {
        return actualRecipientPassportTypeId;
    }

    public void setActualRecipientPassportTypeId(Integer actualRecipientPassportTypeId) {
        this.actualRecipientPassportTypeId = actualRecipientPassportTypeId;
    }

    @IBank2Field(name = "URCPT_PASSP_NAME", order = 67)
    public String getActualRecipientPassportType() {
        return actualRecipientPassportType;
    }

    public void setActualRecipientPassportType(String actualRecipientPassportType) {
        this.actualRecipientPassportType = actualRecipientPassportType;
    }

    @IBank2Field(name = "URCPT_PROPRIETARY", order = 68)
    public String getActualRecipientProprietary() {
        return actualRecipientProprietary;
    }

    public void setActualRecipientProprietary(String actualRecipientProprietary) {
        this.actualRecipientProprietary = actualRecipientProprietary;
    }

    /**
     * The actual recipient's address block starts here, ending with the country code at order 77,
     * with no constraints.
     */
    @IBank2Field(name = "URCPT_POSTCODE", order = 69)
    public String getActualRecipientPostcode() {
        return actualRecipientPostcode;
    }

    public void setActualRecipientPostcode(String actualRecipientPostcode) {
        this.actualRecipientPostcode = actualRecipientPostcode;
    }

    @IBank2Field(name = "URCPT_REGION", order = 70)
    public String getActualRecipientRegion() {
        return actualRecipientRegion;
    }

    public void setActualRecipientRegion(String actualRecipientRegion) {
        this.actualRecipientRegion = actualRecipientRegion;
    }

    @IBank2Field(name = "URCPT_DISTRICT", order = 71)
    public String getActualRecipientDistrict() {
        return actualRecipientDistrict;
    }

    public void setActualRecipientDistrict(String actualRecipientDistrict) {
        this.actualRecipientDistrict = actualRecipientDistrict;
    }

    @IBank2Field(name = "URCPT_CITY", order = 72)
    public String getActualRecipientCity() {
        return actualRecipientCity;
    }

    public void setActualRecipientCity(String actualRecipientCity) {
        this.actualRecipientCity = actualRecipientCity;
    }

    @IBank2Field(name = "URCPT_STREET", order = 73)
    public String getActualRecipientStreet() {
        return actualRecipientStreet;
    }

    public void setActualRecipientStreet(String actualRecipientStreet) {
        this.actualRecipientStreet = actualRecipientStreet;
    }

    @IBank2Field(name = "URCPT_HOUSE_NUMBER", order = 74)
    public String getActualRecipientHouseNumber() {
        return actualRecipientHouseNumber;
    }

    public void setActualRecipientHouseNumber(String actualRecipientHouseNumber) {
        this.actualRecipientHouseNumber = actualRecipientHouseNumber;
    }

    @IBank2Field(name = "URCPT_OFFICE_NUMBER", order = 75)
    public String getActualRecipientOfficeNumber() {
        return actualRecipientOfficeNumber;
    }

    public void setActualRecipientOfficeNumber(String actualRecipientOfficeNumber) {
        this.actualRecipientOfficeNumber = actualRecipientOfficeNumber;
    }

    @IBank2Field(name = "URCPT_COUNTRY_LOCATION", order = 76)
    public String getActualRecipientCountryLocation() {
        return actualRecipientCountryLocation;
    }

    public void setActualRecipientCountryLocation(String actualRecipientCountryLocation) {
        this.actualRecipientCountryLocation = actualRecipientCountryLocation;
    }

    @IBank2Field(name = "URCPT_COUNTRY_CODE", order = 77)
    public String getActualRecipientCountryCode() {
        return actualRecipientCountryCode;
    }

    public void setActualRecipientCountryCode(String actualRecipientCountryCode) {
        this.actualRecipientCountryCode = actualRecipientCountryCode;
    }

    /**
     * The recipient bank type and the MFO at order 79 are free text with no constraints.
     */
    @IBank2Field(name = "RCPT_BANK_TYPE", order = 78)
    public String getRecipientBankType() {
        return recipientBankType;
    }

    public void setRecipientBankType(String recipientBankType) {
        this.recipientBankType = recipientBankType;
    }

    @IBank2Field(name = "RCPT_BANK_ASP_MFO", order = 79)
    public String getRecipientAspBankCode() {
        return recipientAspBankCode;
    }

    public void setRecipientAspBankCode(String recipientAspBankCode) {
        this.recipientAspBankCode = recipientAspBankCode;
    }

    public BudgetPaymentTemplateType getBudgetPaymentTemplateType() {
        return budgetPaymentTemplateType;
    }

    public void setBudgetPaymentTemplateType(BudgetPaymentTemplateType budgetPaymentTemplateType) {
        this.budgetPaymentTemplateType = budgetPaymentTemplateType;
    }

    @IBank2Field(name = "BP_TEMPLATE_TYPE", order = 80)
    @JsonIgnore
    public Integer getBudgetPaymentTemplateTypeCode() {
        // Returns null when no template type is set, instead of calling getCode on a missing
        // object. Otherwise the result is that object's code.
        if (budgetPaymentTemplateType == null) return null;
        return budgetPaymentTemplateType.getCode();
    }

    /**
     * To change what is written as BP_TEMPLATE_TYPE, call setBudgetPaymentTemplateType.
     */
    public void setBudgetPaymentTemplateTypeCode(Integer code) {
        // Ignored: the code is derived from budgetPaymentTemplateType
    }

    /**
     * No constraint is attached; BP_TAXCODE is free text.
     */
    @IBank2Field(name = "BP_TAXCODE", order = 81)
    public String getBudgetPaymentTaxCode() {
        return budgetPaymentTaxCode;
    }

    public void setBudgetPaymentTaxCode(String budgetPaymentTaxCode) {
        this.budgetPaymentTaxCode = budgetPaymentTaxCode;
    }

    @IBank2Field(name = "BP_ADD_INFO", order = 82)
    @Size(min = 3, max = 140, message = "{fieldSize} \"{desc.BP_ADD_INFO}\" {mustBeNotLess} {min} {andNotGreater} {max} {symbols5} (BP_ADD_INFO)")
    @ForbiddenUnicode(message = "{field} \"{desc.BP_ADD_INFO}\" {containsForbiddenSymbols} (BP_ADD_INFO)")
    public String getBudgetPaymentAdditionalInfo() {
        return budgetPaymentAdditionalInfo;
    }

    public void setBudgetPaymentAdditionalInfo(String budgetPaymentAdditionalInfo) {
        this.budgetPaymentAdditionalInfo = budgetPaymentAdditionalInfo;
    }

    /**
     * No constraint is attached; BP_INCOME_CODE is free text.
     */
    @IBank2Field(name = "BP_INCOME_CODE", order = 83)
    public String getBudgetPaymentIncomeCode() {
        return budgetPaymentIncomeCode;
    }

    public void setBudgetPaymentIncomeCode(String budgetPaymentIncomeCode) {
        this.budgetPaymentIncomeCode = budgetPaymentIncomeCode;
    }

    @IBank2Field(name = "BP_ACCOUNT", order = 84)
    @Iban(fieldName = "BP_ACCOUNT")
    public String getBudgetPaymentAccount() {
        return budgetPaymentAccount;
    }

    public void setBudgetPaymentAccount(String budgetPaymentAccount) {
        this.budgetPaymentAccount = budgetPaymentAccount;
    }

    /**
     * Only an upper bound of 140 is set. An empty string passes here, unlike BP_ADD_INFO, and 141
     * characters fail.
     */
    @IBank2Field(name = "BP_TAXMSG", order = 85)
    @Size(max = 140, message = "{fieldSize} \"{desc.BP_TAXMSG}\" {mustBeNotGreater} {max} {symbols5} (BP_TAXMSG)")
    @ForbiddenUnicode(message = "{field} \"{desc.BP_TAXMSG}\" {containsForbiddenSymbols} (BP_TAXMSG)")
    public String getBudgetPaymentTaxMsg() {
        return budgetPaymentTaxMsg;
    }

    public void setBudgetPaymentTaxMsg(String budgetPaymentTaxMsg) {
        this.budgetPaymentTaxMsg = budgetPaymentTaxMsg;
    }

    /**
     * Returns the stored list reference itself, and the setter stores the caller's reference, so
     * list changes on either side show up in this document.
     */
    public List<BpSingleAccountRow> getBpSingleAccountRows() {
        return bpSingleAccountRows;
    }

    public void setBpSingleAccountRows(List<BpSingleAccountRow> bpSingleAccountRows) {
        this.bpSingleAccountRows = bpSingleAccountRows;
    }

    /**
     * Between 3 and 140 characters, with the ForbiddenUnicode check. For example, "ok" fails the
     * minimum.
     */
    @IBank2Field(name = "ADDITIONAL_INFO", order = 86)
    @Size(min = 3, max = 140, message = "{fieldSize} \"{desc.ADDITIONAL_INFO}\" {mustBeNotLess} {min} {andNotGreater} {max} {symbols5} (ADDITIONAL_INFO)")
    @ForbiddenUnicode(message = "{field} \"{desc.ADDITIONAL_INFO}\" {containsForbiddenSymbols} (ADDITIONAL_INFO)")
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    /**
     * At most 140 characters, with the ForbiddenUnicode check. There is no minimum, so an empty
     * string passes.
     */
    @IBank2Field(name = "CLN_EMPLOYEE_FIO", order = 87)
    @Size(max = 140, message = "{fieldSize} \"{desc.CLN_EMPLOYEE_FIO}\" {mustBeNotGreater} {max} {symbols5} (CLN_EMPLOYEE_FIO)")
    @ForbiddenUnicode(message = "{field} \"{desc.CLN_EMPLOYEE_FIO}\" {containsForbiddenSymbols} (CLN_EMPLOYEE_FIO)")
    public String getClnEmployeeFio() {
        return clnEmployeeFio;
    }

    public void setClnEmployeeFio(String clnEmployeeFio) {
        this.clnEmployeeFio = clnEmployeeFio;
    }

    /**
     * Allows an optional + with a 1 to 3 digit country code and one optional space, then a 1 to 3
     * digit area code that may be in parentheses, then 3 to 4 digits and 4 digits. Each group may
     * be split by one hyphen, space or dot. "+380 44 123 4567" matches as +380, 44, 123, 4567.
     * "(044) 123-4567" matches, and so does "0441234567", read as 044, 123, 4567. "12345" is too
     * short.
     */
    @IBank2Field(name = "CLN_EMPLOYEE_PHONE", order = 88)
    @Pattern(regexp = "^(\\+\\d{1,3}( )?)?((\\(\\d{1,3}\\))|\\d{1,3})[- .]?\\d{3,4}[- .]?\\d{4}$",
            message = "{phoneNumberIsNotCorrect} (CLN_EMPLOYEE_PHONE)")
    public String getClnEmployeePhone() {
        return clnEmployeePhone;
    }

    public void setClnEmployeePhone(String clnEmployeePhone) {
        this.clnEmployeePhone = clnEmployeePhone;
    }

    /**
     * Same phone pattern as CLN_EMPLOYEE_PHONE; only the field key in the message differs.
     */
    @IBank2Field(name = "CLN_EMPLOYEE_MOBILE", order = 89)
    @Pattern(regexp = "^(\\+\\d{1,3}( )?)?((\\(\\d{1,3}\\))|\\d{1,3})[- .]?\\d{3,4}[- .]?\\d{4}$",
            message = "{phoneNumberIsNotCorrect} (CLN_EMPLOYEE_MOBILE)")
    public String getClnEmployeeMobile() {
        return clnEmployeeMobile;
    }

    public void setClnEmployeeMobile(String clnEmployeeMobile) {
        this.clnEmployeeMobile = clnEmployeeMobile;
    }

    @IBank2Field(name = "CLN_EMPLOYEE_EMAIL", order = 90)
    @Email(regexp = "^(?=.{1,64}@)[A-Za-z0-9!#$%&'*+/=?^_`{|}~.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$",
            message = "{emailIsNotCorrect} (CLN_EMPLOYEE_EMAIL)")
    public String getClnEmployeeEmail() {
        return clnEmployeeEmail;
    }

    public void setClnEmployeeEmail(String clnEmployeeEmail) {
        this.clnEmployeeEmail = clnEmployeeEmail;
    }

    /**
     * At most 140 characters, with the ForbiddenUnicode check, the same as the payer employee
     * name.
     */
    @IBank2Field(name = "RCPT_EMPLOYEE_FIO", order = 91)
    @Size(max = 140, message = "{fieldSize} \"{desc.RCPT_EMPLOYEE_FIO}\" {mustBeNotGreater} {max} {symbols5} (RCPT_EMPLOYEE_FIO)")
    @ForbiddenUnicode(message = "{field} \"{desc.RCPT_EMPLOYEE_FIO}\" {containsForbiddenSymbols} (RCPT_EMPLOYEE_FIO)")
    public String getRcptEmployeeFio() {
        return rcptEmployeeFio;
    }

    public void setRcptEmployeeFio(String rcptEmployeeFio) {
        this.rcptEmployeeFio = rcptEmployeeFio;
    }

    /**
     * Same phone pattern as CLN_EMPLOYEE_PHONE.
     */
    @IBank2Field(name = "RCPT_EMPLOYEE_PHONE", order = 92)
    @Pattern(regexp = "^(\\+\\d{1,3}( )?)?((\\(\\d{1,3}\\))|\\d{1,3})[- .]?\\d{3,4}[- .]?\\d{4}$",
            message = "{phoneNumberIsNotCorrect} (RCPT_EMPLOYEE_PHONE)")
    public String getRcptEmployeePhone() {
        return rcptEmployeePhone;
    }

    public void setRcptEmployeePhone(String rcptEmployeePhone) {
        this.rcptEmployeePhone = rcptEmployeePhone;
    }

    @IBank2Field(name = "RCPT_EMPLOYEE_MOBILE", order = 93)
    @Pattern(regexp = "^(\\+\\d{1,3}( )?)?((\\(\\d{1,3}\\))|\\d{1,3})[- .]?\\d{3,4}[- .]?\\d{4}$",
            message = "{phoneNumberIsNotCorrect} (RCPT_EMPLOYEE_MOBILE)")
    public String getRcptEmployeeMobile() {
        return rcptEmployeeMobile;
    }

    public void setRcptEmployeeMobile(String rcptEmployeeMobile) {
        this.rcptEmployeeMobile = rcptEmployeeMobile;
    }

    /**
     * Same email regexp and rules as CLN_EMPLOYEE_EMAIL.
     */
    @IBank2Field(name = "RCPT_EMPLOYEE_EMAIL", order = 94)
    @Email(regexp = "^(?=.{1,64}@)[A-Za-z0-9!#$%&'*+/=?^_`{|}~.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$",
            message = "{emailIsNotCorrect} (RCPT_EMPLOYEE_EMAIL)")
    public String getRcptEmployeeEmail() {
        return rcptEmployeeEmail;
    }

    public void setRcptEmployeeEmail(String rcptEmployeeEmail) {
        this.rcptEmployeeEmail = rcptEmployeeEmail;
    }

    /**
     * At most 140 characters, with the ForbiddenUnicode check, for the actual payer's employee.
     */
    @IBank2Field(name = "UCLN_EMPLOYEE_FIO", order = 95)
    @Size(max = 140, message = "{fieldSize} \"{desc.UCLN_EMPLOYEE_FIO}\" {mustBeNotGreater} {max} {symbols5} (UCLN_EMPLOYEE_FIO)")
    @ForbiddenUnicode(message = "{field} \"{desc.UCLN_EMPLOYEE_FIO}\" {containsForbiddenSymbols} (UCLN_EMPLOYEE_FIO)")
    public String getUclnEmployeeFio() {
        return uclnEmployeeFio;
    }

    public void setUclnEmployeeFio(String uclnEmployeeFio) {
        this.uclnEmployeeFio = uclnEmployeeFio;
    }

    /**
     * Same phone pattern as CLN_EMPLOYEE_PHONE; the mobile field at order 97 repeats it too.
     */
    @IBank2Field(name = "UCLN_EMPLOYEE_PHONE", order = 96)
    @Pattern(regexp = "^(\\+\\d{1,3}( )?)?((\\(\\d{1,3}\\))|\\d{1,3})[- .]?\\d{3,4}[- .]?\\d{4}$",
            message = "{phoneNumberIsNotCorrect} (UCLN_EMPLOYEE_PHONE)")
    public String getUclnEmployeePhone() {
        return uclnEmployeePhone;
    }

    public void setUclnEmployeePhone(String uclnEmployeePhone) {
        this.uclnEmployeePhone = uclnEmployeePhone;
    }

    @IBank2Field(name = "UCLN_EMPLOYEE_MOBILE", order = 97)
    @Pattern(regexp = "^(\\+\\d{1,3}( )?)?((\\(\\d{1,3}\\))|\\d{1,3})[- .]?\\d{3,4}[- .]?\\d{4}$",
            message = "{phoneNumberIsNotCorrect} (UCLN_EMPLOYEE_MOBILE)")
    public String getUclnEmployeeMobile() {
        return uclnEmployeeMobile;
    }

    public void setUclnEmployeeMobile(String uclnEmployeeMobile) {
        this.uclnEmployeeMobile = uclnEmployeeMobile;
    }

    /**
     * Same email regexp and rules as CLN_EMPLOYEE_EMAIL.
     */
    @IBank2Field(name = "UCLN_EMPLOYEE_EMAIL", order = 98)
    @Email(regexp = "^(?=.{1,64}@)[A-Za-z0-9!#$%&'*+/=?^_`{|}~.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$",
            message = "{emailIsNotCorrect} (UCLN_EMPLOYEE_EMAIL)")
    public String getUclnEmployeeEmail() {
        return uclnEmployeeEmail;
    }

    public void setUclnEmployeeEmail(String uclnEmployeeEmail) {
        this.uclnEmployeeEmail = uclnEmployeeEmail;
    }

    /**
     * At most 140 characters, with the ForbiddenUnicode check, for the actual recipient's
     * employee.
     */
    @IBank2Field(name = "URCPT_EMPLOYEE_FIO", order = 99)
    @Size(max = 140, message = "{fieldSize} \"{desc.URCPT_EMPLOYEE_FIO}\" {mustBeNotGreater} {max} {symbols5} (URCPT_EMPLOYEE_FIO)")
    @ForbiddenUnicode(message = "{field} \"{desc.URCPT_EMPLOYEE_FIO}\" {containsForbiddenSymbols} (URCPT_EMPLOYEE_FIO)")
    public String getUrcptEmployeeFio() {
        return urcptEmployeeFio;
    }

    public void setUrcptEmployeeFio(String urcptEmployeeFio) {
        this.urcptEmployeeFio = urcptEmployeeFio;
    }

    /**
     * Same phone pattern as CLN_EMPLOYEE_PHONE; the mobile field at order 101 repeats it too.
     */
    @IBank2Field(name = "URCPT_EMPLOYEE_PHONE", order = 100)
    @Pattern(regexp = "^(\\+\\d{1,3}( )?)?((\\(\\d{1,3}\\))|\\d{1,3})[- .]?\\d{3,4}[- .]?\\d{4}$",
            message = "{phoneNumberIsNotCorrect} (URCPT_EMPLOYEE_PHONE)")
    public String getUrcptEmployeePhone() {
        return urcptEmployeePhone;
    }

    public void setUrcptEmployeePhone(String urcptEmployeePhone) {
        this.urcptEmployeePhone = urcptEmployeePhone;
    }

    @IBank2Field(name = "URCPT_EMPLOYEE_MOBILE", order = 101)
    @Pattern(regexp = "^(\\+\\d{1,3}( )?)?((\\(\\d{1,3}\\))|\\d{1,3})[- .]?\\d{3,4}[- .]?\\d{4}$",
            message = "{phoneNumberIsNotCorrect} (URCPT_EMPLOYEE_MOBILE)")
    public String getUrcptEmployeeMobile() {
        return urcptEmployeeMobile;
    }

    public void setUrcptEmployeeMobile(String urcptEmployeeMobile) {
        this.urcptEmployeeMobile = urcptEmployeeMobile;
    }

    /**
     * Same email regexp and rules as CLN_EMPLOYEE_EMAIL.
     */
    @IBank2Field(name = "URCPT_EMPLOYEE_EMAIL", order = 102)
    @Email(regexp = "^(?=.{1,64}@)[A-Za-z0-9!#$%&'*+/=?^_`{|}~.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$",
            message = "{emailIsNotCorrect} (URCPT_EMPLOYEE_EMAIL)")
    public String getUrcptEmployeeEmail() {
        return urcptEmployeeEmail;
    }

    public void setUrcptEmployeeEmail(String urcptEmployeeEmail) {
        this.urcptEmployeeEmail = urcptEmployeeEmail;
    }

    /**
     * The order jumps from 102 to 106 here. No getter in this class uses orders 103 to 105.
     */
    @IBank2Field(name = "INSTANT_FLAG", order = 106)
    public String getInstantFlag() {
        return instantFlag;
    }

    public void setInstantFlag(String instantFlag) {
        this.instantFlag = instantFlag;
    }

    /**
     * Free text with no constraint. The commission fields at orders 107 to 111 are all unchecked.
     */
    @IBank2Field(name = "COMMISSION_PAYER", order = 107)
    public String getCommissionPayer() {
        return commissionPayer;
    }

    public void setCommissionPayer(String commissionPayer) {
        this.commissionPayer = commissionPayer;
    }

    @IBank2Field(name = "COMMISSION_AMOUNT", order = 108)
    public BigDecimal getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(BigDecimal commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    /**
     * The commission bank name and MFO (order 110) are free text, set independently of the client
     * and recipient banks.
     */
    @IBank2Field(name = "COMMISSION_BNK_NAME", order = 109)
    public String getCommissionBnkName() {
        return commissionBnkName;
    }

    public void setCommissionBnkName(String commissionBnkName) {
        this.commissionBnkName = commissionBnkName;
    }

    @IBank2Field(name = "COMMISSION_BNK_MFO", order = 110)
    public String getCommissionBnkMfo() {
        return commissionBnkMfo;
    }

    public void setCommissionBnkMfo(String commissionBnkMfo) {
        this.commissionBnkMfo = commissionBnkMfo;
    }

    /**
     * No constraint is attached; COMMISSION_TYPE is free text.
     */
    @IBank2Field(name = "COMMISSION_TYPE", order = 111)
    public String getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(String commissionType) {
        this.commissionType = commissionType;
    }

    /**
     * Order 113 is one above INFO_FOR_NEXT_AGENT's 112, although this getter is declared first.
     * The annotation records the number, not the declaration position. Between 3 and 35
     * characters, so a 36-character reference fails.
     */
    @IBank2Field(name = "RCPT_REFERENCE_INFO", order = 113)
    @Size(min = 3, max = 35, message = "{fieldSize} \"{desc.RCPT_REFERENCE_INFO}\" {mustBeNotLess} {min} {andNotGreater} {max} {symbols5} (RCPT_REFERENCE_INFO)")
    @ForbiddenUnicode(message = "{field} \"{desc.RCPT_REFERENCE_INFO}\" {containsForbiddenSymbols} (RCPT_REFERENCE_INFO)")
    public String getRcptReferenceInfo() {
        return rcptReferenceInfo;
    }

    public void setRcptReferenceInfo(String rcptReferenceInfo) {
        this.rcptReferenceInfo = rcptReferenceInfo;
    }

    /**
     * Order 112 sits between COMMISSION_TYPE (111) and RCPT_REFERENCE_INFO (113). No constraint is
     * attached.
     */
    @IBank2Field(name = "INFO_FOR_NEXT_AGENT", order = 112)
    public String getInfoForNextAgent() {
        return infoForNextAgent;
    }

    public void setInfoForNextAgent(String infoForNextAgent) {
        this.infoForNextAgent = infoForNextAgent;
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
     * includeOptional is passed to the shared writer unchanged.
     */
    @Override
    public String toIBank2(boolean includeOptional) {
        // Returns the writer's string as is. A later setter call cannot alter a string already
        // returned, because Java strings are immutable.
        return UA_PAYMENT_WRITER.serialize(this, includeOptional);
    }

    @Override
    @JsonIgnore
    public String getType() {
        // A fixed type tag, the same for every UaPayment. @JsonIgnore keeps it out of the JSON
        // body.
        return "ua_payment";
    }

    @Override
    @JsonIgnore
    public Integer getStatusCode() {
        // May return null, since statusCode is boxed and starts unset.
        return statusCode;
    }

    @Override
    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

}
