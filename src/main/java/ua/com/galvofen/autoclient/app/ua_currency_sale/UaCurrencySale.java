/*
 * Holds one currency-sale document as a bean that is mapped to JSON, checked by Jakarta Bean
 * Validation and written in iBank2 form. Each private field carries its JSON name through
 * @JsonProperty, while the matching getter carries the same name with an order for the iBank2
 * writer, plus the constraints on that value. Constraints with no group run in the default group;
 * those marked Validatable run only when validation is asked for that group. toIBank2 passes the
 * whole bean to one writer built for this class, and getId, getType and getStatusCode are kept out
 * of JSON.
 */
package ua.com.galvofen.autoclient.app.ua_currency_sale;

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

public class UaCurrencySale implements Document {

    private long id;
    private Integer statusCode;

    /**
     * Created once from UaCurrencySale.class and shared by every instance through toIBank2.
     */
    private static final IBank2BeanWriter<UaCurrencySale> UA_CURRENCY_SALE_WRITER = new IBank2BeanWriter<>(UaCurrencySale.class);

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

    @JsonProperty("BNK_NAME")
    private String bankName;

    @JsonProperty("BNK_MFO")
    private String bankCode;

    @JsonProperty("SALE_SUM")
    @JsonSerialize(using = BigDecimalSerializer.class)
    private BigDecimal saleSum;

    @JsonProperty("SALE_CURRENCY")
    private String saleCurrency;

    @JsonProperty("SALE_ACCOUNT")
    private String saleAccount;

    @JsonProperty("SALE_KIND")
    private String saleKind;

    @JsonProperty("SALE_BNK_ACCOUNT")
    private String saleBankAccount;

    @JsonProperty("SALE_RATE_KIND")
    private String saleRateKind;

    @JsonProperty("SALE_RATE")
    @JsonSerialize(using = BigDecimalSerializer.class)
    private BigDecimal saleRate;

    @JsonProperty("PURCHASE_SUM")
    @JsonSerialize(using = BigDecimalSerializer.class)
    private BigDecimal purchaseSum;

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

    @JsonProperty("EXPERIENCE_DATE")
    @JsonSerialize(using = LocalDateSerializer.class)
    private LocalDate experienceDate;

    @JsonProperty("CURRENCY_DATE")
    @JsonSerialize(using = LocalDateSerializer.class)
    private LocalDate currencyDate;

    @JsonProperty("SALE_PURPOSE")
    private String salePurpose;

    @JsonProperty("ATT_CNT")
    private Integer attachmentsCount;

    @JsonProperty("FORWARD")
    private Integer forward;

    @JsonProperty("FORWARD_CONDITION")
    private String forwardCondition;

    @JsonProperty("FORWARD_COVERAGE_AMOUNT")
    @JsonSerialize(using = BigDecimalSerializer.class)
    private BigDecimal forwardCoverageAmount;

    /**
     * Order values run from 0 to 28 in declaration order, each used once; keep them unique and
     * contiguous when a field is added or moved.
     */
    @Override
    @IBank2Field(name = "DATE_DOC", order = 0, optional = false)
    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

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

    @IBank2Field(name = "CLN_EMPLOYEE_FIO", order = 5, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.CLN_EMPLOYEE_FIO}\" (CLN_EMPLOYEE_FIO)", groups = Validatable.class)
    @Size(max = 40, message = "{fieldLength} \"{desc.CLN_EMPLOYEE_FIO}\" {mustBeNotGreater} {max} {symbols5} (CLN_EMPLOYEE_FIO)")
    public String getClientEmployeeFullName() {
        return clientEmployeeFullName;
    }

    public void setClientEmployeeFullName(String clientEmployeeFullName) {
        this.clientEmployeeFullName = clientEmployeeFullName;
    }

    @IBank2Field(name = "CLN_EMPLOYEE_PHONE", order = 6, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.CLN_EMPLOYEE_PHONE}\" (CLN_EMPLOYEE_PHONE)", groups = Validatable.class)
    @Size(max = 20, message = "{fieldLength} \"{desc.CLN_EMPLOYEE_PHONE}\" {mustBeNotGreater} {max} {symbols5} (CLN_EMPLOYEE_PHONE)")
    public String getClientEmployeePhone() {
        return clientEmployeePhone;
    }

    public void setClientEmployeePhone(String clientEmployeePhone) {
        this.clientEmployeePhone = clientEmployeePhone;
    }

    @IBank2Field(name = "BNK_NAME", order = 7, optional = false)
    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Required in the default group, with no length or format check on the code itself.
     */
    @IBank2Field(name = "BNK_MFO", order = 8, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.BNK_MFO}\" (BNK_MFO)")
    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    @IBank2Field(name = "SALE_SUM", order = 9, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.SALE_SUM}\" (SALE_SUM)")
    @Digits(integer = 10, fraction = Integer.MAX_VALUE, message = "{incorrectAmount} (SALE_SUM)")
    @Positive(message = "{sumInFieldMustBePositive} (SALE_SUM)")
    public BigDecimal getSaleSum() {
        return saleSum;
    }

    public void setSaleSum(BigDecimal saleSum) {
        this.saleSum = saleSum;
    }

    @IBank2Field(name = "SALE_CURRENCY", order = 10, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.SALE_CURRENCY}\" (SALE_CURRENCY)")
    @Size(min = 3, max = 3, message = "{fieldLength} \"{desc.SALE_CURRENCY}\" {mustBe} {max} {symbols3} (SALE_CURRENCY)")
    public String getSaleCurrency() {
        return saleCurrency;
    }

    public void setSaleCurrency(String saleCurrency) {
        this.saleCurrency = saleCurrency;
    }

    @IBank2Field(name = "SALE_ACCOUNT", order = 11, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.SALE_ACCOUNT}\" (SALE_ACCOUNT)")
    public String getSaleAccount() {
        return saleAccount;
    }

    public void setSaleAccount(String saleAccount) {
        this.saleAccount = saleAccount;
    }

    @IBank2Field(name = "SALE_KIND", order = 12, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.SALE_KIND}\" (SALE_KIND)")
    @Pattern(regexp = "[01]", message = "{fieldFillingError} \"{desc.SALE_KIND}\" (SALE_KIND)")
    public String getSaleKind() {
        return saleKind;
    }

    public void setSaleKind(String saleKind) {
        this.saleKind = saleKind;
    }

    @IBank2Field(name = "SALE_BNK_ACCOUNT", order = 13, optional = false)
    @Iban(fieldName = "SALE_BNK_ACCOUNT")
    public String getSaleBankAccount() {
        return saleBankAccount;
    }

    public void setSaleBankAccount(String saleBankAccount) {
        this.saleBankAccount = saleBankAccount;
    }

    /**
     * Unlike SALE_KIND, the rate kind has no value check at all.
     */
    @IBank2Field(name = "SALE_RATE_KIND", order = 14, optional = false)
    public String getSaleRateKind() {
        return saleRateKind;
    }

    public void setSaleRateKind(String saleRateKind) {
        this.saleRateKind = saleRateKind;
    }

    @IBank2Field(name = "SALE_RATE", order = 15, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.SALE_RATE}\" (SALE_RATE)", groups = Validatable.class)
    @Digits(integer = 6, fraction = Integer.MAX_VALUE, message = "{incorrectAmount} (SALE_RATE)")
    @Positive(message = "{sumInFieldMustBePositive} (SALE_RATE)")
    public BigDecimal getSaleRate() {
        return saleRate;
    }

    public void setSaleRate(BigDecimal saleRate) {
        this.saleRate = saleRate;
    }

    @IBank2Field(name = "PURCHASE_SUM", order = 16, optional = false)
    public BigDecimal getPurchaseSum() {
        return purchaseSum;
    }

    public void setPurchaseSum(BigDecimal purchaseSum) {
        this.purchaseSum = purchaseSum;
    }

    @IBank2Field(name = "PURCHASE_ACCOUNT", order = 17, optional = false)
    @Iban(fieldName = "PURCHASE_ACCOUNT", groups = Validatable.class)
    public String getPurchaseAccount() {
        return purchaseAccount;
    }

    public void setPurchaseAccount(String purchaseAccount) {
        this.purchaseAccount = purchaseAccount;
    }

    @IBank2Field(name = "PURCHASE_BNK_NAME", order = 18, optional = false)
    public String getPurchaseBankName() {
        return purchaseBankName;
    }

    public void setPurchaseBankName(String purchaseBankName) {
        this.purchaseBankName = purchaseBankName;
    }

    @IBank2Field(name = "PURCHASE_BNK_MFO", order = 19, optional = false)
    public String getPurchaseBankCode() {
        return purchaseBankCode;
    }

    public void setPurchaseBankCode(String purchaseBankCode) {
        this.purchaseBankCode = purchaseBankCode;
    }

    @IBank2Field(name = "COMMISSION", order = 20, optional = false)
    @Digits(integer = 2, fraction = 3, message = "{incorrectAmount} (COMMISSION)")
    @PositiveOrZero(message = "{incorrectAmount} (COMMISSION)")
    public BigDecimal getCommission() {
        return commission;
    }

    public void setCommission(BigDecimal commission) {
        this.commission = commission;
    }

    @IBank2Field(name = "RETURN_ACCOUNT", order = 21, optional = false)
    @NotNull(message = "{emptyRequiredField} \"{desc.RETURN_ACCOUNT}\" (RETURN_ACCOUNT)")
    public String getReturnAccount() {
        return returnAccount;
    }

    public void setReturnAccount(String returnAccount) {
        this.returnAccount = returnAccount;
    }

    @IBank2Field(name = "EXPERIENCE_DATE", order = 22, optional = false)
    public LocalDate getExperienceDate() {
        return experienceDate;
    }

    public void setExperienceDate(LocalDate experienceDate) {
        this.experienceDate = experienceDate;
    }

    @IBank2Field(name = "CURRENCY_DATE", order = 23, optional = false)
    public LocalDate getCurrencyDate() {
        return currencyDate;
    }

    public void setCurrencyDate(LocalDate currencyDate) {
        this.currencyDate = currencyDate;
    }

    @IBank2Field(name = "SALE_PURPOSE", order = 24)
    public String getSalePurpose() {
        return salePurpose;
    }

    public void setSalePurpose(String salePurpose) {
        this.salePurpose = salePurpose;
    }

    @IBank2Field(name = "ATT_CNT", order = 25)
    public Integer getAttachmentsCount() {
        return attachmentsCount;
    }

    public void setAttachmentsCount(Integer attachmentsCount) {
        this.attachmentsCount = attachmentsCount;
    }

    @IBank2Field(name = "FORWARD", order = 26)
    public Integer getForward() {
        return forward;
    }

    public void setForward(Integer forward) {
        this.forward = forward;
    }

    /**
     * Both checks belong to Validatable, so a default validation accepts any value here, including
     * null or "2".
     */
    @IBank2Field(name = "FORWARD_CONDITION", order = 27)
    @NotNull(message = "{emptyRequiredField} \"{desc.FORWARD_CONDITION}\" (FORWARD_CONDITION)", groups = Validatable.class)
    @Pattern(regexp = "[01]", message = "{incorrectForwardCondition} (FORWARD_CONDITION)", groups = Validatable.class)
    public String getForwardCondition() {
        return forwardCondition;
    }

    public void setForwardCondition(String forwardCondition) {
        this.forwardCondition = forwardCondition;
    }

    @IBank2Field(name = "FORWARD_COVERAGE_AMOUNT", order = 28)
    @NotNull(message = "{emptyRequiredField} \"{desc.FORWARD_COVERAGE_AMOUNT}\" (FORWARD_COVERAGE_AMOUNT)", groups = Validatable.class)
    @Digits(integer = 10, fraction = 6, message = "{incorrectAmount} (FORWARD_COVERAGE_AMOUNT)")
    @Positive(message = "{sumInFieldMustBePositive} (FORWARD_COVERAGE_AMOUNT)")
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
     * Output comes from the shared writer, and the includeOptional flag is passed on unchanged.
     */
    @Override
    public String toIBank2(boolean includeOptional) {
        return UA_CURRENCY_SALE_WRITER.serialize(this, includeOptional);
    }

    /**
     * Fixed tag for this document kind, excluded from JSON so it is not written as a field.
     */
    @Override
    @JsonIgnore
    public String getType() {
        return "ua_currency_sale";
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
