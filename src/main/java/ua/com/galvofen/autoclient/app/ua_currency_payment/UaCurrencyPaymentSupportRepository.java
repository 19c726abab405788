/*
 * Looks up one expense-code directory entry by its code string.
 */
package ua.com.galvofen.autoclient.app.ua_currency_payment;

public interface UaCurrencyPaymentSupportRepository {
    UaCurPaymentExpenseCode findExpenseCode(String expenseCode);
}
