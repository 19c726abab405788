/*
 * A mutable bean for a currency purchase document that can be emitted in two formats. The first is
 * JSON, through Jackson. Fields carry uppercase property names, and dates and amounts go through
 * custom serializers. The second is the iBank2 text form, through one shared IBank2BeanWriter. It
 * is driven by the IBank2Field name and order on each getter. Jakarta validation constraints on
 * the getters check required values, lengths, digit counts and signs. Some apply in the Default
 * group and some only in the Validatable group, so the group a caller validates with decides which
 * rules run. The sale amount is held twice: as a BigDecimal for JSON and validation, and as a
 * String for iBank2. Nothing here keeps the two in step, so callers set both.
 */
package ua.com.galvofen.autoclient.app.ua_currency_purchase;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Pattern;
import jakarta.validation.constraints.Positive;
import jakarta.validation.constraints.PositiveOrZero;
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

public class UaCurrencyPurchase implements Document {

    /**
     * Static final, so one writer built from this class object serves every instance. toIBank2
     * delegates to it rather than building output itself.
     */
    private final static IBank2BeanWriter<UaCurrencyPurchase> UA_CURRENCY_PURCHASE_WRITER = new IBank2BeanWriter<>(UaCurrencyPurchase.class);

    private long id;
    /**
     * Boxed Integer, so it stays null until a status is assigned.
     */
    private Integer statusCode;
    /**
     * Serialized under DATE_DOC with LocalDateSerializer. The getter writes the same name first in
     * the iBank2 output (order 0).
     */
    @JsonProperty("DATE_DOC")
    @JsonSerialize(using = LocalDateSerializer.class)
    private LocalDate date;
    @JsonProperty("NUM_DOC")
    private String number;
    @JsonProperty("CLN_NAME")
    private String clientName;
    @JsonProperty("CLN_ADDR")
    private String clientAddress;
    @JsonProperty("CLN_PHONES")
    private String clientPhone;
    @JsonProperty("CLN_EMPLOYEE_FIO")
    private String clientEmployeeFullName;
    @JsonProperty("CLN_EMPLOYEE_PHONE")
    private String clientEmployeePhone;
    @JsonProperty("PURCHASE_REASON")
    private String purchaseReason;
    @JsonProperty("BNK_NAME")
    private String bankName;
    @JsonProperty("BNK_MFO")
    private String bankCode;
    @JsonProperty("BNK_ADDR")
    private String bankAddress;
    @JsonProperty("SALE_SUM")
    @JsonSerialize(using = BigDecimalSerializer.class)
    private BigDecimal saleSum;
    @JsonIgnore
    private String saleSumString;
    @JsonProperty("SALE_ACCOUNT")
    private String saleAccount;
    @JsonProperty("SALE_BNK_NAME")
    private String saleBankName;
    @JsonProperty("SALE_BNK_MFO")
    private String saleBankCode;
    @JsonProperty("PURCHASE_SUM")
    @JsonSerialize(using = BigDecimalSerializer.class)
    private BigDecimal purchaseSum;
    @JsonProperty("PURCHASE_CURRENCY")
    private String purchaseCurrency;
    @JsonProperty("PURCHASE_RATE_KIND")
    private String purchaseRateKind;
    @JsonProperty("PURCHASE_RATE")
    @JsonSerialize(using = BigDecimalSerializer.class)
    private BigDecimal purchaseRate;
    @JsonProperty("PURCHASE_ACCOUNT")
    private String purchaseAccount;
    @JsonProperty("PURCHASE_BNK_NAME")
    private String purchaseBankName;
    @JsonProperty("PURCHASE_BNK_MFO")
    private String purchaseBankCode;
    @JsonProperty("COMMISSION")
    @JsonSerialize(using = BigDecimalSerializer.class)
    private BigDecimal commission;
    @JsonProperty("RETURN_ACCOUNT")
    private String returnAccount;
    @JsonProperty("RETURN_BNK_NAME")
    private String returnBankName;
    @JsonProperty("RETURN_BNK_MFO")
    private String returnBankCode;
    /**
     * The JSON key PENSOIN_TAX_KIND matches the IBank2Field name on its getter. Renaming one
     * without the other makes the JSON and iBank2 outputs use different names for the same value.
     */
    @JsonProperty("PENSOIN_TAX_KIND")
    private String pensionTaxKind;
    /**
     * Shares the PENSOIN prefix spelling with the iBank2 name on its getter, so the two must
     * change together.
     */
    @JsonProperty("PENSOIN_CLN_NUMBER")
    private String pensionClientNumber;
    @JsonProperty("FUND_NAME")
    private String fundName;
    @JsonProperty("FUND_EDRPOU")
    private String fundOrgCode;
    @JsonProperty("FUND_ACCOUNT")
    private String fundAccount;
    @JsonProperty("FUND_BNK_NAME")
    private String fundBankName;
    @JsonProperty("FUND_BNK_MFO")
    private String fundBankCode;
    /**
     * Uses LocalDateSerializer in JSON, like the document and currency dates.
     */
    @JsonProperty("EXPERIENCE_DATE")
    @JsonSerialize(using = LocalDateSerializer.class)
    private LocalDate experienceDate;
    @JsonProperty("CURRENCY_DATE")
    @JsonSerialize(using = LocalDateSerializer.class)
    private LocalDate currencyDate;
    /**
     * One of the amount fields routed through BigDecimalSerializer, together with the sale,
     * purchase, rate, commission and forward coverage amounts.
     */
    @JsonProperty("PENSION_TAX")
    @JsonSerialize(using = BigDecimalSerializer.class)
    private BigDecimal pensionTax;
    @JsonProperty("CURRENT_ACCOUNT")
    private String currentAccount;
    @JsonProperty("TRANSFER_KIND")
    private String transferKind;
    /**
     * A boxed Integer, so an unset count stays null rather than 0.
     */
    @JsonProperty("ATT_CNT")
    private Integer attachmentsCount;
    @JsonProperty("AMOUNT_KIND")
    private String amountKind;
    /**
     * A boxed Integer with no validation constraint on its getter, unlike forwardCondition.
     */
    @JsonProperty("FORWARD")
    private Integer forward;
    @JsonProperty("FORWARD_CONDITION")
    private String forwardCondition;
    @JsonProperty("FORWARD_COVERAGE_AMOUNT")
    @JsonSerialize(using = BigDecimalSerializer.class)
    private BigDecimal forwardCoverageAmount;

    /**
     * Order 0 puts the date first in the iBank2 field sequence. Orders run 0 to 42 with no gaps or
     * repeats, and each getter carries one, except getSaleSum, which has no IBank2Field at all.
     */
    @Override
    @IBank2Field(name = "DATE_DOC", order = 0, optional = false)
    public LocalDate getDate() {
        return date;
    }
    public void setDate(LocalDate date) {
        this.date = date;
    }

    /**
     * The {max} token in the message is replaced with the annotation's own value, 10. The other
     * braced keys resolve from the message bundle. A 12-character number fails in the Default
     * group.
     */
    @Override
    @IBank2Field(name = "NUM_DOC", order = 1, optional = false)
    @Size(max = 10, message = "{fieldLength} \"{desc.NUM_DOC}\" {mustBeNotGreater} {max} {symbols5} (NUM_DOC)")
    public String getNumber() {
        return number;
    }
    public void setNumber(String number) {
        this.number = number;
    }

    @IBank2Field(name = "CLN_NAME", order = 2, optional = false)
    public String getClientName() {
        return clientName;
    }
    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    @IBank2Field(name = "CLN_ADDR", order = 3, optional = false)
    public String getClientAddress() {
        return clientAddress;
    }
    public void setClientAddress(String clientAddress) {
        this.clientAddress = clientAddress;
    }

    @IBank2Field(name = "CLN_PHONES", order = 4, optional = false)
    public String getClientPhone() {
        return clientPhone;
    }
    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    /**
     * NotNull is in the Validatable group only, while Size is in the Default group. A null name
     * therefore passes a Default-only check but fails a Validatable one. A 41-character name fails
     * under Default regardless.
     */
    @IBank2Field(name = "CLN_EMPLOYEE_FIO", order = 5, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.CLN_EMPLOYEE_FIO}\" (CLN_EMPLOYEE_FIO)", groups = Validatable.class)
    @Size(max = 40, message = "{fieldLength} \"{desc.CLN_EMPLOYEE_FIO}\" {mustBeNotGreater} {max} {symbols5} (CLN_EMPLOYEE_FIO)")
    public String getClientEmployeeFullName() {
        return clientEmployeeFullName;
    }
    public void setClientEmployeeFullName(String clientEmployeeFullName) {
        this.clientEmployeeFullName = clientEmployeeFullName;
    }

    /**
     * Same split as the employee name: null is rejected only in the Validatable group, and more
     * than 20 characters is rejected in Default.
     */
    @IBank2Field(name = "CLN_EMPLOYEE_PHONE", order = 6, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.CLN_EMPLOYEE_PHONE}\" (CLN_EMPLOYEE_PHONE)", groups = Validatable.class)
    @Size(max = 20, message = "{fieldLength} \"{desc.CLN_EMPLOYEE_PHONE}\" {mustBeNotGreater} {max} {symbols5} (CLN_EMPLOYEE_PHONE)")
    public String getClientEmployeePhone() {
        return clientEmployeePhone;
    }
    public void setClientEmployeePhone(String clientEmployeePhone) {
        this.clientEmployeePhone = clientEmployeePhone;
    }

    /**
     * Both constraints are in the Default group, so a null or over-1024-character reason fails
     * even without Validatable.
     */
    @IBank2Field(name = "PURCHASE_REASON", order = 7, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.PURCHASE_REASON}\" (PURCHASE_REASON)")
    @Size(max = 1024, message = "{fieldLength} \"{desc.PURCHASE_REASON}\" {mustBeNotGreater} {max} {symbols3} (PURCHASE_REASON)")
    public String getPurchaseReason() {
        return purchaseReason;
    }
    public void setPurchaseReason(String purchaseReason) {
        this.purchaseReason = purchaseReason;
    }

    @IBank2Field(name = "BNK_NAME", order = 8, optional = false)
    public String getBankName() {
        return bankName;
    }
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Required in the Default group, whereas the bank name at order 8 has no constraint at all.
     */
    @IBank2Field(name = "BNK_MFO", order = 9, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.BNK_MFO}\" (BNK_MFO)")
    public String getBankCode() {
        return bankCode;
    }
    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     * The null message uses the bankInformationIsAbsent key instead of emptyRequiredField, and it
     * applies only under Validatable. The 80-character limit applies in Default.
     */
    @IBank2Field(name = "BNK_ADDR", order = 10, optional = false)
    @NotNull(message = "{bankInformationIsAbsent} (BNK_ADDR)", groups = Validatable.class)
    @Size(max = 80, message = "{fieldLength} \"{desc.BNK_ADDR}\" {mustNotBeGreater} {max} {symbols5} (BNK_ADDR)")
    public String getBankAddress() {
        return bankAddress;
    }
    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    /**
     * The String form fills iBank2 order 11 under SALE_SUM, so whatever text was set here is
     * written as is, without the digit checks applied to saleSum.
     */
    @IBank2Field(name = "SALE_SUM", order = 11, optional = false)
    @JsonIgnore
    public String getSaleSumString() {
        return saleSumString;
    }
    public void setSaleSumString(String saleSumString) {
        this.saleSumString = saleSumString;
    }

    /**
     * Both rules are Validatable only. With 10 integer and 2 fraction digits, 1234567890.12
     * passes, while 12345678901 and 10.123 fail. A null passes a Default-only run.
     */
    @NotNull(message = "{emptyRequiredField} \"{desc.SALE_SUM}\" (SALE_SUM)", groups = Validatable.class)
    @Digits(integer = 10, fraction = 2, message = "{incorrectAmount} (SALE_SUM)", groups = Validatable.class)
    public BigDecimal getSaleSum() {
        return saleSum;
    }
    public void setSaleSum(BigDecimal saleSum) {
        this.saleSum = saleSum;
    }

    /**
     * The Iban constraint checks the account only in the Validatable group, and passes the field
     * name, presumably for its message. The purchase account at order 19 has no such check.
     */
    @IBank2Field(name = "SALE_ACCOUNT", order = 12, optional = false)
    @Iban(fieldName = "SALE_ACCOUNT", groups = Validatable.class)
    public String getSaleAccount() {
        return saleAccount;
    }
    public void setSaleAccount(String saleAccount) {
        this.saleAccount = saleAccount;
    }

    @IBank2Field(name = "SALE_BNK_NAME", order = 13, optional = false)
    public String getSaleBankName() {
        return saleBankName;
    }
    public void setSaleBankName(String saleBankName) {
        this.saleBankName = saleBankName;
    }

    @IBank2Field(name = "SALE_BNK_MFO", order = 14, optional = false)
    public String getSaleBankCode() {
        return saleBankCode;
    }
    public void setSaleBankCode(String saleBankCode) {
        this.saleBankCode = saleBankCode;
    }

    /**
     * Positive is in Default while NotNull and Digits are Validatable. A Default run rejects 0 or
     * -1 but lets null through, since Positive treats null as valid. Under Validatable,
     * 100.1234567 fails for having 7 fraction digits.
     */
    @IBank2Field(name = "PURCHASE_SUM", order = 15, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.PURCHASE_SUM}\" (PURCHASE_SUM)", groups = Validatable.class)
    @Digits(integer = 10, fraction = 6, message = "{incorrectAmount} (PURCHASE_SUM)", groups = Validatable.class)
    @Positive(message = "{sumInFieldMustBePositive} (PURCHASE_SUM)")
    public BigDecimal getPurchaseSum() {
        return purchaseSum;
    }
    public void setPurchaseSum(BigDecimal purchaseSum) {
        this.purchaseSum = purchaseSum;
    }

    /**
     * Min and max are both 3, so exactly three characters are accepted: "USD" passes, while "US"
     * and "USDT" fail. Null fails NotNull in the Default group.
     */
    @IBank2Field(name = "PURCHASE_CURRENCY", order = 16, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.PURCHASE_CURRENCY}\" (PURCHASE_CURRENCY)")
    @Size(min = 3, max = 3, message = "{fieldLength} \"{desc.PURCHASE_CURRENCY}\" {mustBe} {max} {symbols3} (PURCHASE_CURRENCY)")
    public String getPurchaseCurrency() {
        return purchaseCurrency;
    }
    public void setPurchaseCurrency(String purchaseCurrency) {
        this.purchaseCurrency = purchaseCurrency;
    }

    @IBank2Field(name = "PURCHASE_RATE_KIND", order = 17, optional = false)
    public String getPurchaseRateKind() {
        return purchaseRateKind;
    }
    public void setPurchaseRateKind(String purchaseRateKind) {
        this.purchaseRateKind = purchaseRateKind;
    }

    /**
     * Allows up to 6 integer and 10 fraction digits. 41.1234567890 passes and 1234567.5 fails.
     * Positivity is checked in Default, while presence and digits are checked only under
     * Validatable.
     */
    @IBank2Field(name = "PURCHASE_RATE", order = 18, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.PURCHASE_RATE}\" (PURCHASE_RATE)", groups = Validatable.class)
    @Digits(integer = 6, fraction = 10, message = "{incorrectAmount} (PURCHASE_RATE)", groups = Validatable.class)
    @Positive(message = "{sumInFieldMustBePositive} (PURCHASE_RATE)")
    public BigDecimal getPurchaseRate() {
        return purchaseRate;
    }
    public void setPurchaseRate(BigDecimal purchaseRate) {
        this.purchaseRate = purchaseRate;
    }

    /**
     * Only presence is checked here, in the Default group. No Iban constraint applies, unlike the
     * sale and return accounts.
     */
    @IBank2Field(name = "PURCHASE_ACCOUNT", order = 19, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.PURCHASE_ACCOUNT}\" (PURCHASE_ACCOUNT)")
    public String getPurchaseAccount() {
        return purchaseAccount;
    }
    public void setPurchaseAccount(String purchaseAccount) {
        this.purchaseAccount = purchaseAccount;
    }

    @IBank2Field(name = "PURCHASE_BNK_NAME", order = 20, optional = false)
    public String getPurchaseBankName() {
        return purchaseBankName;
    }
    public void setPurchaseBankName(String purchaseBankName) {
        this.purchaseBankName = purchaseBankName;
    }

    @IBank2Field(name = "PURCHASE_BNK_MFO", order = 21, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.PURCHASE_BNK_MFO}\" (PURCHASE_BNK_MFO)")
    public String getPurchaseBankCode() {
        return purchaseBankCode;
    }
    public void setPurchaseBankCode(String purchaseBankCode) {
        this.purchaseBankCode = purchaseBankCode;
    }

    /**
     * Both rules are in Default and neither rejects null, so the commission may be absent. 99.999
     * passes, while 100 (three integer digits), 1.2345 and -0.5 fail.
     */
    @IBank2Field(name = "COMMISSION", order = 22, optional = false)
    @Digits(integer = 2, fraction = 3, message = "{incorrectAmount} (COMMISSION)")
    @PositiveOrZero(message = "{incorrectAmount} (COMMISSION)")
    public BigDecimal getCommission() {
        return commission;
    }
    public void setCommission(BigDecimal commission) {
        this.commission = commission;
    }

    /**
     * Like SALE_ACCOUNT, the Iban rule runs only when the Validatable group is requested.
     */
    @IBank2Field(name = "RETURN_ACCOUNT", order = 23, optional = false)
    @Iban(fieldName = "RETURN_ACCOUNT", groups = Validatable.class)
    public String getReturnAccount() {
        return returnAccount;
    }
    public void setReturnAccount(String returnAccount) {
        this.returnAccount = returnAccount;
    }

    @IBank2Field(name = "RETURN_BNK_NAME", order = 24, optional = false)
    public String getReturnBankName() {
        return returnBankName;
    }
    public void setReturnBankName(String returnBankName) {
        this.returnBankName = returnBankName;
    }

    @IBank2Field(name = "RETURN_BNK_MFO", order = 25, optional = false)
    public String getReturnBankCode() {
        return returnBankCode;
    }
    public void setReturnBankCode(String returnBankCode) {
        this.returnBankCode = returnBankCode;
    }

    @IBank2Field(name = "PENSOIN_TAX_KIND", order = 26, optional = false)
    public String getPensionTaxKind() {
        return pensionTaxKind;
    }
    public void setPensionTaxKind(String pensionTaxKind) {
        this.pensionTaxKind = pensionTaxKind;
    }

    @IBank2Field(name = "PENSOIN_CLN_NUMBER", order = 27, optional = false)
    public String getPensionClientNumber() {
        return pensionClientNumber;
    }
    public void setPensionClientNumber(String pensionClientNumber) {
        this.pensionClientNumber = pensionClientNumber;
    }

    @IBank2Field(name = "FUND_NAME", order = 28, optional = false)
    public String getFundName() {
        return fundName;
    }
    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    @IBank2Field(name = "FUND_EDRPOU", order = 29, optional = false)
    public String getFundOrgCode() {
        return fundOrgCode;
    }
    public void setFundOrgCode(String fundOrgCode) {
        this.fundOrgCode = fundOrgCode;
    }

    @IBank2Field(name = "FUND_ACCOUNT", order = 30, optional = false)
    public String getFundAccount() {
        return fundAccount;
    }
    public void setFundAccount(String fundAccount) {
        this.fundAccount = fundAccount;
    }

    @IBank2Field(name = "FUND_BNK_NAME", order = 31, optional = false)
    public String getFundBankName() {
        return fundBankName;
    }
    public void setFundBankName(String fundBankName) {
        this.fundBankName = fundBankName;
    }

    @IBank2Field(name = "FUND_BNK_MFO", order = 32, optional = false)
    public String getFundBankCode() {
        return fundBankCode;
    }
    public void setFundBankCode(String fundBankCode) {
        this.fundBankCode = fundBankCode;
    }

    @IBank2Field(name = "EXPERIENCE_DATE", order = 33, optional = false)
    public LocalDate getExperienceDate() {
        return experienceDate;
    }
    public void setExperienceDate(LocalDate experienceDate) {
        this.experienceDate = experienceDate;
    }

    @IBank2Field(name = "CURRENCY_DATE", order = 34, optional = false)
    public LocalDate getCurrencyDate() {
        return currencyDate;
    }
    public void setCurrencyDate(LocalDate currencyDate) {
        this.currencyDate = currencyDate;
    }

    /**
     * Order 35 is the first entry without optional = false. The others are orders 37 to 42. It is
     * also the only unconstrained amount.
     */
    @IBank2Field(name = "PENSION_TAX", order = 35)
    public BigDecimal getPensionTax() {
        return pensionTax;
    }
    public void setPensionTax(BigDecimal pensionTax) {
        this.pensionTax = pensionTax;
    }

    /**
     * Required in the Default group, though its iBank2 entry follows the one entry without
     * optional = false at order 35.
     */
    @IBank2Field(name = "CURRENT_ACCOUNT", order = 36, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.CURRENT_ACCOUNT}\" (CURRENT_ACCOUNT)")
    public String getCurrentAccount() {
        return currentAccount;
    }
    public void setCurrentAccount(String currentAccount) {
        this.currentAccount = currentAccount;
    }

    @IBank2Field(name = "TRANSFER_KIND", order = 37)
    public String getTransferKind() {
        return transferKind;
    }
    public void setTransferKind(String transferKind) {
        this.transferKind = transferKind;
    }

    @IBank2Field(name = "ATT_CNT", order = 38)
    public Integer getAttachmentsCount() {
        return attachmentsCount;
    }
    public void setAttachmentsCount(Integer attachmentsCount) {
        this.attachmentsCount = attachmentsCount;
    }

    /**
     * Required in the Default group even though its IBank2Field omits optional = false.
     */
    @IBank2Field(name = "AMOUNT_KIND", order = 39)
    @NotNull(message = "{emptyRequiredField} \"{desc.AMOUNT_KIND}\" (AMOUNT_KIND)")
    public String getAmountKind() {
        return amountKind;
    }
    public void setAmountKind(String amountKind) {
        this.amountKind = amountKind;
    }

    @IBank2Field(name = "FORWARD", order = 40)
    public Integer getForward() {
        return forward;
    }
    public void setForward(Integer forward) {
        this.forward = forward;
    }

    /**
     * The pattern must match the whole value, so only "0" and "1" pass, while "01" and "2" fail.
     * Null passes Pattern but fails NotNull. Both rules run only in the Validatable group.
     */
    @IBank2Field(name = "FORWARD_CONDITION", order = 41)
    @NotNull(message = "{emptyRequiredField} \"{desc.FORWARD_CONDITION}\" (FORWARD_CONDITION)", groups = Validatable.class)
    @Pattern(regexp = "[01]", message = "{incorrectForwardCondition} (FORWARD_CONDITION)", groups = Validatable.class)
    public String getForwardCondition() {
        return forwardCondition;
    }
    public void setForwardCondition(String forwardCondition) {
        this.forwardCondition = forwardCondition;
    }

    /**
     * NotNull is Validatable only, while Digits and Positive are Default. A Default run accepts
     * null but rejects 0 or 12345678901. A Validatable run additionally rejects null.
     */
    @IBank2Field(name = "FORWARD_COVERAGE_AMOUNT", order = 42)
    @NotNull(message = "{emptyRequiredField} \"{desc.FORWARD_COVERAGE_AMOUNT}\" (FORWARD_COVERAGE_AMOUNT)", groups = Validatable.class)
    @Digits(integer = 10, fraction = 6, message = "{incorrectAmount} (FORWARD_COVERAGE_AMOUNT)")
    @Positive(message = "{sumInFieldMustBePositive} (FORWARD_COVERAGE_AMOUNT)")
    public BigDecimal getForwardCoverageAmount() {
        return forwardCoverageAmount;
    }
    public void setForwardCoverageAmount(BigDecimal forwardCoverageAmount) {
        this.forwardCoverageAmount = forwardCoverageAmount;
    }

    /**
     * Excluded from JSON, so the numeric id appears in neither the JSON keys nor the IBank2Field
     * list.
     */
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
     * Serialization goes through the shared writer. The includeOptional flag is passed on unchanged.
     */
    @Override
    public String toIBank2(boolean includeOptional) {
        // The writer reads this instance when called, so the output reflects the setter values at
        // that moment, including saleSumString rather than saleSum.
        return UA_CURRENCY_PURCHASE_WRITER.serialize(this, includeOptional);
    }

    @Override
    @JsonIgnore
    public String getType() {
        return "ua_currency_purchase";
    }

    /**
     * Returns the boxed status, which is null until setStatusCode is called. Like the id, it is
     * kept out of JSON.
     */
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
