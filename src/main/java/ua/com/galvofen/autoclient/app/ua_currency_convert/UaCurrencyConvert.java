/*
 * Holds the fields of a document that sells an amount in one currency at a rate and buys an amount
 * in another, with commission, expiry and forward fields. Each getter carries three kinds of
 * annotation: a Jackson key, an IBank2Field name and order that the shared IBank2BeanWriter
 * receives when toIBank2 is called, and Jakarta Bean Validation constraints. Some constraints are
 * in the Validatable group and the rest are in the default group, so which checks run depends on
 * the groups the caller validates with. Id, type and status code serve the Document interface and
 * are kept out of JSON.
 */
package ua.com.galvofen.autoclient.app.ua_currency_convert;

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
import ua.com.galvofen.autoclient.format.json.LocalDateSerializer;

public class UaCurrencyConvert implements Document {
    /**
     * Built once when the class loads and shared by every instance; each toIBank2 call passes this
     * object to it.
     */
    private static final IBank2BeanWriter<UaCurrencyConvert> UA_CURRENCY_CONVERT_WRITER = new IBank2BeanWriter<>(UaCurrencyConvert.class);

    private long id;
    private Integer statusCode;
    private LocalDate date;
    private String number;
    private String clientName;
    private String clientCode;
    private String clientAddress;
    private String clientPhone;
    private String clientEmployeeFullName;
    private String clientEmployeePhone;
    private String purchaseReason;
    private String bankName;
    private String bankCode;
    private String bankAddress;
    private BigDecimal saleSum;
    private String saleCurrency;
    private String transferKind;
    private String saleAccount;
    private String saleBankAccount;
    private String saleRateKind;
    private BigDecimal saleRate;
    private BigDecimal purchaseSum;
    private String purchaseCurrency;
    private String purchaseAccount;
    private String returnAccount;
    private BigDecimal commission;
    private String commissionAccount;
    private String commissionBankAccount;
    private LocalDate expiryDate;
    private Integer operType;
    private Integer attachmentsCount;
    private LocalDate currencyDate;
    private Integer forward;
    private String forwardCondition;
    private BigDecimal forwardCoverageAmount;

    /**
     * The IBank2Field order values on the getters run from 0 here to 32 on
     * getForwardCoverageAmount, following the order in which the getters are declared.
     */
    @Override
    @JsonProperty("DATE_DOC")
    @JsonSerialize(using = LocalDateSerializer.class)
    @IBank2Field(name = "DATE_DOC", order = 0, optional = false)
    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    @Override
    @JsonProperty("NUM_DOC")
    @IBank2Field(name = "NUM_DOC", order = 1, optional = false)
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Client name, code, address and phone (orders 2 to 5) carry no validation constraint, so any
     * value, including null, passes.
     */
    @JsonProperty("CLN_NAME")
    @IBank2Field(name = "CLN_NAME", order = 2, optional = false)
    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    @JsonProperty("CLN_OKPO")
    @IBank2Field(name = "CLN_OKPO", order = 3, optional = false)
    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    @JsonProperty("CLN_ADDR")
    @IBank2Field(name = "CLN_ADDR", order = 4, optional = false)
    public String getClientAddress() {
        return clientAddress;
    }

    public void setClientAddress(String clientAddress) {
        this.clientAddress = clientAddress;
    }

    @JsonProperty("CLN_PHONE")
    @IBank2Field(name = "CLN_PHONE", order = 5, optional = false)
    public String getClientPhone() {
        return clientPhone;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    @JsonProperty("CLN_EMPLOYEE_FIO")
    @IBank2Field(name = "CLN_EMPLOYEE_FIO", order = 6, optional = false)
    @NotNull(
        message = "{emptyRequiredField} \"{desc.CLN_EMPLOYEE_FIO}\" (CLN_EMPLOYEE_FIO)",
        groups = Validatable.class
    )
    @Size(
        max = 40,
        message = "{fieldLength} \"{desc.CLN_EMPLOYEE_FIO}\" {mustBeNotGreater} {max} {symbols5}" +
            " (CLN_EMPLOYEE_FIO)"
    )
    public String getClientEmployeeFullName() {
        return clientEmployeeFullName;
    }

    public void setClientEmployeeFullName(String clientEmployeeFullName) {
        this.clientEmployeeFullName = clientEmployeeFullName;
    }

    @JsonProperty("CLN_EMPLOYEE_PHONE")
    @IBank2Field(name = "CLN_EMPLOYEE_PHONE", order = 7, optional = false)
    @NotNull(
        message = "{emptyRequiredField} \"{desc.CLN_EMPLOYEE_PHONE}\" (CLN_EMPLOYEE_PHONE)",
        groups = Validatable.class
    )
    @Size(
        max = 20,
        message = "{fieldLength} \"{desc.CLN_EMPLOYEE_PHONE}\" {mustBeNotGreater} {max} {symbols5}" +
            " (CLN_EMPLOYEE_PHONE)"
    )
    public String getClientEmployeePhone() {
        return clientEmployeePhone;
    }

    public void setClientEmployeePhone(String clientEmployeePhone) {
        this.clientEmployeePhone = clientEmployeePhone;
    }

    /**
     * Both constraints are in the Validatable group, so a default-group run checks nothing on this
     * field; under Validatable a 550-character reason passes and a 551-character one fails.
     */
    @JsonProperty("PURCHASE_REASON")
    @IBank2Field(name = "PURCHASE_REASON", order = 8, optional = false)
    @NotNull(
        message = "{emptyRequiredField} \"{desc.PURCHASE_REASON}\" (PURCHASE_REASON)",
        groups = Validatable.class
    )
    @Size(
        max = 550,
        message = "{fieldLength} \"{desc.PURCHASE_REASON}\" {mustNotBeGreater} {max} {symbols5}" +
            " (PURCHASE_REASON)",
        groups = Validatable.class
    )
    public String getPurchaseReason() {
        return purchaseReason;
    }

    public void setPurchaseReason(String purchaseReason) {
        this.purchaseReason = purchaseReason;
    }

    /**
     * Both checks are in the Validatable group: the name must be non-null and at most 140
     * characters long.
     */
    @JsonProperty("BNK_NAME")
    @IBank2Field(name = "BNK_NAME", order = 9, optional = false)
    @NotNull(
        message = "{emptyRequiredField} \"{desc.BNK_NAME}\" (BNK_NAME)",
        groups = Validatable.class
    )
    @Size(
        max = 140,
        message = "{fieldLength} \"{desc.BNK_NAME}\" {mustNotBeGreater} {max} {symbols5} (BNK_NAME)",
        groups = Validatable.class
    )
    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * No constraint sits on the bank code, so any value, including null, passes validation.
     */
    @JsonProperty("BNK_MFO")
    @IBank2Field(name = "BNK_MFO", order = 10, optional = false)
    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     * A null address gets its own message key under Validatable, while the 140-character limit is
     * a default-group check.
     */
    @JsonProperty("BNK_ADDR")
    @IBank2Field(name = "BNK_ADDR", order = 11, optional = false)
    @NotNull(
        message = "{bankInformationIsAbsent} (BNK_ADDR)",
        groups = Validatable.class
    )
    @Size(
        max = 140,
        message = "{fieldLength} \"{desc.BNK_ADDR}\" {mustNotBeGreater} {max} {symbols5}" +
            " (BNK_ADDR)"
    )
    public String getBankAddress() {
        return bankAddress;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    @JsonProperty("SALE_SUM")
    @JsonSerialize(using = BigDecimalSerializer.class)
    @IBank2Field(name = "SALE_SUM", order = 12, optional = false)
    @Digits(
        integer = 10,
        fraction = 6,
        message = "{incorrectAmount} (SALE_SUM)",
        groups = Validatable.class
    )
    @Positive(
        message = "{sumInFieldMustBePositive} (SALE_SUM)"
    )
    public BigDecimal getSaleSum() {
        return saleSum;
    }

    public void setSaleSum(BigDecimal saleSum) {
        this.saleSum = saleSum;
    }

    @JsonProperty("SALE_CURRENCY")
    @IBank2Field(name = "SALE_CURRENCY", order = 13, optional = false)
    @NotNull(
        message = "{emptyRequiredField} \"{desc.SALE_CURRENCY}\" (SALE_CURRENCY)"
    )
    @Size(
        min = 3,
        max = 3,
        message = "{fieldLength} \"{desc.SALE_CURRENCY}\" {mustBe} {max} {symbols3}" +
            " (SALE_CURRENCY)"
    )
    public String getSaleCurrency() {
        return saleCurrency;
    }

    public void setSaleCurrency(String saleCurrency) {
        this.saleCurrency = saleCurrency;
    }

    @JsonProperty("TRANSFER_KIND")
    @IBank2Field(name = "TRANSFER_KIND", order = 14, optional = false)
    public String getTransferKind() {
        return transferKind;
    }

    public void setTransferKind(String transferKind) {
        this.transferKind = transferKind;
    }

    /**
     * Only a default-group null check applies; the account's length and form are not constrained
     * here.
     */
    @JsonProperty("SALE_ACCOUNT")
    @IBank2Field(name = "SALE_ACCOUNT", order = 15, optional = false)
    @NotNull(
        message = "{emptyRequiredField} \"{desc.SALE_ACCOUNT}\" (SALE_ACCOUNT)"
    )
    public String getSaleAccount() {
        return saleAccount;
    }

    public void setSaleAccount(String saleAccount) {
        this.saleAccount = saleAccount;
    }

    @JsonProperty("SALE_BNK_ACCOUNT")
    @IBank2Field(name = "SALE_BNK_ACCOUNT", order = 16, optional = false)
    @Iban(fieldName = "SALE_BNK_ACCOUNT")
    public String getSaleBankAccount() {
        return saleBankAccount;
    }

    public void setSaleBankAccount(String saleBankAccount) {
        this.saleBankAccount = saleBankAccount;
    }

    @JsonProperty("SALE_RATE_KIND")
    @IBank2Field(name = "SALE_RATE_KIND", order = 17, optional = false)
    public String getSaleRateKind() {
        return saleRateKind;
    }

    public void setSaleRateKind(String saleRateKind) {
        this.saleRateKind = saleRateKind;
    }

    /**
     * The rate allows up to 6 integer and 10 fraction digits under Validatable, so 41.1234567890
     * passes and 41.12345678901 fails. A null rate fails only under Validatable, and zero fails
     * only under the default group.
     */
    @JsonProperty("SALE_RATE")
    @JsonSerialize(using = BigDecimalSerializer.class)
    @IBank2Field(name = "SALE_RATE", order = 18, optional = false)
    @NotNull(
        message = "{emptyRequiredField} \"{desc.SALE_RATE}\" (SALE_RATE)",
        groups = Validatable.class
    )
    @Digits(
        integer = 6,
        fraction = 10,
        message = "{incorrectAmount} (SALE_RATE)",
        groups = Validatable.class
    )
    @Positive(
        message = "{sumInFieldMustBePositive} (SALE_RATE)"
    )
    public BigDecimal getSaleRate() {
        return saleRate;
    }

    public void setSaleRate(BigDecimal saleRate) {
        this.saleRate = saleRate;
    }

    /**
     * Follows the same rules as SALE_SUM: no null check, at most 10 integer and 6 fraction digits
     * under Validatable, and strictly positive under the default group.
     */
    @JsonProperty("PURCHASE_SUM")
    @JsonSerialize(using = BigDecimalSerializer.class)
    @IBank2Field(name = "PURCHASE_SUM", order = 19, optional = false)
    @Digits(
        integer = 10,
        fraction = 6,
        message = "{incorrectAmount} (PURCHASE_SUM)",
        groups = Validatable.class
    )
    @Positive(
        message = "{sumInFieldMustBePositive} (PURCHASE_SUM)"
    )
    public BigDecimal getPurchaseSum() {
        return purchaseSum;
    }

    public void setPurchaseSum(BigDecimal purchaseSum) {
        this.purchaseSum = purchaseSum;
    }

    /**
     * Follows the same default-group rule as SALE_CURRENCY: the value must be non-null and exactly
     * 3 characters long.
     */
    @JsonProperty("PURCHASE_CURRENCY")
    @IBank2Field(name = "PURCHASE_CURRENCY", order = 20, optional = false)
    @NotNull(
        message = "{emptyRequiredField} \"{desc.PURCHASE_CURRENCY}\" (PURCHASE_CURRENCY)"
    )
    @Size(
        min = 3,
        max = 3,
        message = "{fieldLength} \"{desc.PURCHASE_CURRENCY}\" {mustBe} {max} {symbols3}" +
            " (PURCHASE_CURRENCY)"
    )
    public String getPurchaseCurrency() {
        return purchaseCurrency;
    }

    public void setPurchaseCurrency(String purchaseCurrency) {
        this.purchaseCurrency = purchaseCurrency;
    }

    @JsonProperty("PURCHASE_ACCOUNT")
    @IBank2Field(name = "PURCHASE_ACCOUNT", order = 21, optional = false)
    @NotNull(
        message = "{emptyRequiredField} \"{desc.PURCHASE_ACCOUNT}\" (PURCHASE_ACCOUNT)"
    )
    public String getPurchaseAccount() {
        return purchaseAccount;
    }

    public void setPurchaseAccount(String purchaseAccount) {
        this.purchaseAccount = purchaseAccount;
    }

    /**
     * The return account has no constraint, so it may be null or any length.
     */
    @JsonProperty("RETURN_ACCOUNT")
    @IBank2Field(name = "RETURN_ACCOUNT", order = 22, optional = false)
    public String getReturnAccount() {
        return returnAccount;
    }

    public void setReturnAccount(String returnAccount) {
        this.returnAccount = returnAccount;
    }

    @JsonProperty("COMMISSION")
    @JsonSerialize(using = BigDecimalSerializer.class)
    @IBank2Field(name = "COMMISSION", order = 23, optional = false)
    @Digits(
        integer = 2,
        fraction = 3,
        message = "{incorrectAmount} (COMMISSION)"
    )
    @Positive(
        message = "{sumInFieldMustBePositive} (COMMISSION)"
    )
    public BigDecimal getCommission() {
        return commission;
    }

    public void setCommission(BigDecimal commission) {
        this.commission = commission;
    }

    @JsonProperty("COMMISSION_ACCOUNT")
    @IBank2Field(name = "COMMISSION_ACCOUNT", order = 24, optional = false)
    @NotNull(
        message = "{emptyRequiredField} \"{desc.COMMISSION_ACCOUNT}\" (COMMISSION_ACCOUNT)"
    )
    public String getCommissionAccount() {
        return commissionAccount;
    }

    public void setCommissionAccount(String commissionAccount) {
        this.commissionAccount = commissionAccount;
    }

    @JsonProperty("COMMISSION_BNK_ACCOUNT")
    @IBank2Field(name = "COMMISSION_BNK_ACCOUNT", order = 25, optional = false)
    @NotNull(
        message = "{noCommissionBankAccount} (COMMISSION_BNK_ACCOUNT)",
        groups = Validatable.class
    )
    @Iban(fieldName = "COMMISSION_BNK_ACCOUNT")
    public String getCommissionBankAccount() {
        return commissionBankAccount;
    }

    public void setCommissionBankAccount(String commissionBankAccount) {
        this.commissionBankAccount = commissionBankAccount;
    }

    /**
     * Order 26 is the last getter marked optional = false; from OPER_TYPE onward the annotation's
     * default value for optional applies.
     */
    @JsonProperty("EXPIRY_DATE")
    @IBank2Field(name = "EXPIRY_DATE", order = 26, optional = false)
    @JsonSerialize(using = LocalDateSerializer.class)
    public LocalDate getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(LocalDate expiryDate) {
        this.expiryDate = expiryDate;
    }

    @JsonProperty("OPER_TYPE")
    @IBank2Field(name = "OPER_TYPE", order = 27)
    public Integer getOperType() {
        return operType;
    }

    public void setOperType(Integer operType) {
        this.operType = operType;
    }

    @JsonProperty("ATT_CNT")
    @IBank2Field(name = "ATT_CNT", order = 28)
    public Integer getAttachmentsCount() {
        return attachmentsCount;
    }

    public void setAttachmentsCount(Integer attachmentsCount) {
        this.attachmentsCount = attachmentsCount;
    }

    @JsonProperty("CURRENCY_DATE")
    @IBank2Field(name = "CURRENCY_DATE", order = 29)
    @JsonSerialize(using = LocalDateSerializer.class)
    public LocalDate getCurrencyDate() {
        return currencyDate;
    }

    public void setCurrencyDate(LocalDate currencyDate) {
        this.currencyDate = currencyDate;
    }

    /**
     * FORWARD has no constraint, and the forward condition and coverage amount below are checked
     * without regard to its value.
     */
    @JsonProperty("FORWARD")
    @IBank2Field(name = "FORWARD", order = 30)
    public Integer getForward() {
        return forward;
    }

    public void setForward(Integer forward) {
        this.forward = forward;
    }

    /**
     * Under Validatable the value must be non-null and must match [01] as a whole string, so "0"
     * and "1" pass while "01", "2" and "" fail.
     */
    @JsonProperty("FORWARD_CONDITION")
    @IBank2Field(name = "FORWARD_CONDITION", order = 31)
    @NotNull(
        message = "{emptyRequiredField} \"{desc.FORWARD_CONDITION}\" (FORWARD_CONDITION)",
        groups = Validatable.class
    )
    @Pattern(
        regexp = "[01]",
        message = "{incorrectForwardCondition} (FORWARD_CONDITION)",
        groups = Validatable.class
    )
    public String getForwardCondition() {
        return forwardCondition;
    }

    public void setForwardCondition(String forwardCondition) {
        this.forwardCondition = forwardCondition;
    }

    /**
     * Under Validatable the amount is required and has the same 10 integer and 6 fraction digit
     * limit as the sums, while the positive check runs in the default group. So a null amount
     * fails under Validatable, but 0 passes unless the default group is also validated.
     */
    @JsonProperty("FORWARD_COVERAGE_AMOUNT")
    @JsonSerialize(using = BigDecimalSerializer.class)
    @IBank2Field(name = "FORWARD_COVERAGE_AMOUNT", order = 32)
    @NotNull(
        message = "{emptyRequiredField} \"{desc.FORWARD_COVERAGE_AMOUNT}\" " +
            "(FORWARD_COVERAGE_AMOUNT)",
        groups = Validatable.class
    )
    @Digits(
        integer = 10,
        fraction = 6,
        message = "{incorrectAmount} (FORWARD_COVERAGE_AMOUNT)",
        groups = Validatable.class
    )
    @Positive(
        message = "{sumInFieldMustBePositive} (FORWARD_COVERAGE_AMOUNT)"
    )
    public BigDecimal getForwardCoverageAmount() {
        return forwardCoverageAmount;
    }

    public void setForwardCoverageAmount(BigDecimal forwardCoverageAmount) {
        this.forwardCoverageAmount = forwardCoverageAmount;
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
     * Delegates to the shared writer, passing this instance and the includeOptional flag
     * unchanged.
     */
    @Override
    public String toIBank2(boolean includeOptional) {
        return UA_CURRENCY_CONVERT_WRITER.serialize(this, includeOptional);
    }

    @Override
    @JsonIgnore
    public String getType() {
        // A fixed string that names the document type; @JsonIgnore keeps it out of JSON.
        return "ua_currency_convert";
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
}
