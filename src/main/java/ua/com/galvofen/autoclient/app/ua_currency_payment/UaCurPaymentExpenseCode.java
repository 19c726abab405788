/*
 * Expense-code directory entry read by Jackson. Unknown JSON properties are ignored.
 */
package ua.com.galvofen.autoclient.app.ua_currency_payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UaCurPaymentExpenseCode {
    private Integer id;
    private String expenseCode;
    private String nameUa;
    private Integer flagExpenseAccount;
    /**
     * UaCurrencyPaymentSupportRepositoryImpl keeps only entries whose status equals 1. A null
     * status or any other value leaves the entry out.
     */
    private Integer status;

    public Integer getId() {
        return id;
    }

    public String getExpenseCode() {
        return expenseCode;
    }

    public String getNameUa() {
        return nameUa;
    }

    public Integer getFlagExpenseAccount() {
        return flagExpenseAccount;
    }

    public Integer getStatus() {
        return status;
    }

}
