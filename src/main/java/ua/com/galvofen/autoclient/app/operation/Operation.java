/*
 * Holds one operation record from the server, with every value kept as an unparsed String;
 * GetOperationsResponse carries a list of these. There are no setters or constructors, so Jackson
 * fills the private fields through their matching getters, and callers only read. The fields fall
 * into four parallel blocks prefixed corr, actPayer, actRcpt and paymentInit that repeat one
 * suffix set. Four employee contact blocks follow in the same prefix order. Nothing here
 * validates, defaults or converts a value, so any field is null when its key is missing.
 */
package ua.com.galvofen.autoclient.app.operation;

public class Operation {
    /**
     * Kept as text rather than parsed the way the server clock's datetime is, so its format is
     * whatever the server sends, and callers must parse it before comparing times.
     */
    private String time;
    private String code;
    private String corrBankCode;
    private String corrBankName;
    private String corrAccount;
    private String corrInn;
    private String corrName;
    private String docNumber;
    /**
     * Also text; nothing here checks its layout, so comparing two dates as strings is only
     * meaningful if the server's format happens to sort that way.
     */
    private String docDate;
    /**
     * Amounts stay text and keep exactly the digits the server sent. Comparing them as strings
     * misorders values, for example "9.00" sorts after "10.00", so they must be converted to
     * numbers first.
     */
    private String debit;
    private String credit;
    private String details;
    private String hryvniaCoverage;
    private String operId;
    private String purposeCode;
    private String additionalInfo;
    private String uetr;
    /**
     * The corr block continues past Name with the suffixes PasspNum through BirthCountry, which
     * recur in each block below.
     */
    private String corrPasspNum;
    private String corrPasspSer;
    private String corrPasspName;
    private String corrPostcode;
    private String corrRegion;
    private String corrDistrict;
    private String corrCity;
    private String corrStreet;
    private String corrHouseNumber;
    private String corrOfficeNumber;
    private String corrCountryLocation;
    private String corrCountryCode;
    private String corrBirthDate;
    private String corrBirthCity;
    private String corrBirthCountry;
    /**
     * actPayer, actRcpt and paymentInit share one 17-suffix layout: Name, Code, then corr's
     * suffixes from PasspNum to BirthCountry. Corr has Inn where these have Code, plus its bank
     * and account fields.
     */
    private String actPayerName;
    private String actPayerCode;
    private String actPayerPasspNum;
    private String actPayerPasspSer;
    private String actPayerPasspName;
    private String actPayerPostcode;
    private String actPayerRegion;
    private String actPayerDistrict;
    private String actPayerCity;
    private String actPayerStreet;
    private String actPayerHouseNumber;
    private String actPayerOfficeNumber;
    private String actPayerCountryLocation;
    private String actPayerCountryCode;
    private String actPayerBirthDate;
    private String actPayerBirthCity;
    private String actPayerBirthCountry;
    /**
     * Mirrors actPayer field for field in the same order, so getters of the two blocks pair up by
     * suffix.
     */
    private String actRcptName;
    private String actRcptCode;
    private String actRcptPasspNum;
    private String actRcptPasspSer;
    private String actRcptPasspName;
    private String actRcptPostcode;
    private String actRcptRegion;
    private String actRcptDistrict;
    private String actRcptCity;
    private String actRcptStreet;
    private String actRcptHouseNumber;
    private String actRcptOfficeNumber;
    private String actRcptCountryLocation;
    private String actRcptCountryCode;
    private String actRcptBirthDate;
    private String actRcptBirthCity;
    private String actRcptBirthCountry;
    /**
     * Third copy of the 17-suffix layout.
     */
    private String paymentInitName;
    private String paymentInitCode;
    private String paymentInitPasspNum;
    private String paymentInitPasspSer;
    private String paymentInitPasspName;
    private String paymentInitPostcode;
    private String paymentInitRegion;
    private String paymentInitDistrict;
    private String paymentInitCity;
    private String paymentInitStreet;
    private String paymentInitHouseNumber;
    private String paymentInitOfficeNumber;
    private String paymentInitCountryLocation;
    private String paymentInitCountryCode;
    private String paymentInitBirthDate;
    private String paymentInitBirthCity;
    private String paymentInitBirthCountry;
    /**
     * Four blocks of Fio, Phone, Mobile and Email follow, one per prefix, in the order corr,
     * actPayer, actRcpt, paymentInit.
     */
    private String corrEmployeeFio;
    private String corrEmployeePhone;
    private String corrEmployeeMobile;
    private String corrEmployeeEmail;
    private String actPayerEmployeeFio;
    private String actPayerEmployeePhone;
    private String actPayerEmployeeMobile;
    private String actPayerEmployeeEmail;
    private String actRcptEmployeeFio;
    private String actRcptEmployeePhone;
    private String actRcptEmployeeMobile;
    private String actRcptEmployeeEmail;
    private String paymentInitEmployeeFio;
    private String paymentInitEmployeePhone;
    private String paymentInitEmployeeMobile;
    private String paymentInitEmployeeEmail;

    /**
     * Each getter returns its field untouched, possibly null. Under Jackson's default detection
     * the getter is what exposes the private field as a property, so renaming a getter apart from
     * its field can stop that field from being filled.
     */
    public String getTime() {
        return time;
    }

    public String getCode() {
        return code;
    }

    public String getCorrBankCode() {
        return corrBankCode;
    }

    public String getCorrBankName() {
        return corrBankName;
    }

    public String getCorrAccount() {
        return corrAccount;
    }

    public String getCorrInn() {
        return corrInn;
    }

    public String getCorrName() {
        return corrName;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public String getDocDate() {
        return docDate;
    }

    /**
     * Null when the key is absent or null in the JSON; an empty string passes through unchanged.
     */
    public String getDebit() {
        return debit;
    }

    public String getCredit() {
        return credit;
    }

    public String getDetails() {
        return details;
    }

    public String getHryvniaCoverage() {
        return hryvniaCoverage;
    }

    public String getOperId() {
        return operId;
    }

    public String getPurposeCode() {
        return purposeCode;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getUetr() {
        return uetr;
    }

    public String getCorrPasspNum() {
        return corrPasspNum;
    }

    public String getCorrPasspSer() {
        return corrPasspSer;
    }

    public String getCorrPasspName() {
        return corrPasspName;
    }

    public String getCorrPostcode() {
        return corrPostcode;
    }

    public String getCorrRegion() {
        return corrRegion;
    }

    public String getCorrDistrict() {
        return corrDistrict;
    }

    public String getCorrCity() {
        return corrCity;
    }

    public String getCorrStreet() {
        return corrStreet;
    }

    public String getCorrHouseNumber() {
        return corrHouseNumber;
    }

    public String getCorrOfficeNumber() {
        return corrOfficeNumber;
    }

    public String getCorrCountryLocation() {
        return corrCountryLocation;
    }

    public String getCorrCountryCode() {
        return corrCountryCode;
    }

    public String getCorrBirthDate() {
        return corrBirthDate;
    }

    public String getCorrBirthCity() {
        return corrBirthCity;
    }

    public String getCorrBirthCountry() {
        return corrBirthCountry;
    }

    public String getActPayerName() {
        return actPayerName;
    }

    public String getActPayerCode() {
        return actPayerCode;
    }

    public String getActPayerPasspNum() {
        return actPayerPasspNum;
    }

    public String getActPayerPasspSer() {
        return actPayerPasspSer;
    }

    public String getActPayerPasspName() {
        return actPayerPasspName;
    }

    public String getActPayerPostcode() {
        return actPayerPostcode;
    }

    public String getActPayerRegion() {
        return actPayerRegion;
    }

    public String getActPayerDistrict() {
        return actPayerDistrict;
    }

    public String getActPayerCity() {
        return actPayerCity;
    }

    public String getActPayerStreet() {
        return actPayerStreet;
    }

    public String getActPayerHouseNumber() {
        return actPayerHouseNumber;
    }

    public String getActPayerOfficeNumber() {
        return actPayerOfficeNumber;
    }

    public String getActPayerCountryLocation() {
        return actPayerCountryLocation;
    }

    public String getActPayerBirthDate() {
        return actPayerBirthDate;
    }

    public String getActPayerBirthCity() {
        return actPayerBirthCity;
    }

    public String getActPayerBirthCountry() {
        return actPayerBirthCountry;
    }

    /**
     * Declared after the birth getters although its field precedes them; Jackson matches by name,
     * so this order has no effect on which key fills it.
     */
    public String getActPayerCountryCode() {
        return actPayerCountryCode;
    }

    public String getActRcptName() {
        return actRcptName;
    }

    public String getActRcptCode() {
        return actRcptCode;
    }

    public String getActRcptPasspNum() {
        return actRcptPasspNum;
    }

    public String getActRcptPasspSer() {
        return actRcptPasspSer;
    }

    public String getActRcptPasspName() {
        return actRcptPasspName;
    }

    public String getActRcptPostcode() {
        return actRcptPostcode;
    }

    public String getActRcptRegion() {
        return actRcptRegion;
    }

    public String getActRcptDistrict() {
        return actRcptDistrict;
    }

    public String getActRcptCity() {
        return actRcptCity;
    }

    public String getActRcptStreet() {
        return actRcptStreet;
    }

    public String getActRcptHouseNumber() {
        return actRcptHouseNumber;
    }

    public String getActRcptOfficeNumber() {
        return actRcptOfficeNumber;
    }

    public String getActRcptCountryLocation() {
        return actRcptCountryLocation;
    }

    public String getActRcptCountryCode() {
        return actRcptCountryCode;
    }

    public String getActRcptBirthDate() {
        return actRcptBirthDate;
    }

    public String getActRcptBirthCity() {
        return actRcptBirthCity;
    }

    public String getActRcptBirthCountry() {
        return actRcptBirthCountry;
    }

    public String getPaymentInitName() {
        return paymentInitName;
    }

    public String getPaymentInitCode() {
        return paymentInitCode;
    }

    public String getPaymentInitPasspNum() {
        return paymentInitPasspNum;
    }

    public String getPaymentInitPasspSer() {
        return paymentInitPasspSer;
    }

    public String getPaymentInitPasspName() {
        return paymentInitPasspName;
    }

    public String getPaymentInitPostcode() {
        return paymentInitPostcode;
    }

    public String getPaymentInitRegion() {
        return paymentInitRegion;
    }

    public String getPaymentInitDistrict() {
        return paymentInitDistrict;
    }

    public String getPaymentInitCity() {
        return paymentInitCity;
    }

    public String getPaymentInitStreet() {
        return paymentInitStreet;
    }

    public String getPaymentInitHouseNumber() {
        return paymentInitHouseNumber;
    }

    public String getPaymentInitOfficeNumber() {
        return paymentInitOfficeNumber;
    }

    public String getPaymentInitCountryLocation() {
        return paymentInitCountryLocation;
    }

    public String getPaymentInitCountryCode() {
        return paymentInitCountryCode;
    }

    public String getPaymentInitBirthDate() {
        return paymentInitBirthDate;
    }

    public String getPaymentInitBirthCity() {
        return paymentInitBirthCity;
    }

    public String getPaymentInitBirthCountry() {
        return paymentInitBirthCountry;
    }

    public String getCorrEmployeeFio() {
        return corrEmployeeFio;
    }

    public String getCorrEmployeePhone() {
        return corrEmployeePhone;
    }

    public String getCorrEmployeeMobile() {
        return corrEmployeeMobile;
    }

    public String getCorrEmployeeEmail() {
        return corrEmployeeEmail;
    }

    public String getActPayerEmployeeFio() {
        return actPayerEmployeeFio;
    }

    public String getActPayerEmployeePhone() {
        return actPayerEmployeePhone;
    }

    public String getActPayerEmployeeMobile() {
        return actPayerEmployeeMobile;
    }

    public String getActPayerEmployeeEmail() {
        return actPayerEmployeeEmail;
    }

    public String getActRcptEmployeeFio() {
        return actRcptEmployeeFio;
    }

    public String getActRcptEmployeePhone() {
        return actRcptEmployeePhone;
    }

    public String getActRcptEmployeeMobile() {
        return actRcptEmployeeMobile;
    }

    public String getActRcptEmployeeEmail() {
        return actRcptEmployeeEmail;
    }

    public String getPaymentInitEmployeeFio() {
        return paymentInitEmployeeFio;
    }

    public String getPaymentInitEmployeePhone() {
        return paymentInitEmployeePhone;
    }

    public String getPaymentInitEmployeeMobile() {
        return paymentInitEmployeeMobile;
    }

    /**
     * Nothing here groups the Fio, Phone, Mobile and Email values of a block into one object, so
     * callers read each of them separately.
     */
    public String getPaymentInitEmployeeEmail() {
        return paymentInitEmployeeEmail;
    }
}
