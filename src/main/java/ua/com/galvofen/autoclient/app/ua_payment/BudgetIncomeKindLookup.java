/*
 * Contract for resolving a budget income classification entry from its code string.
 */
package ua.com.galvofen.autoclient.app.ua_payment;

public interface BudgetIncomeKindLookup {
    BudgetIncomeKind findByCode(String code);
}
