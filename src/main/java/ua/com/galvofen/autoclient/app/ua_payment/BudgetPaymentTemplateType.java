/*
 * Budget payment template kinds, each carrying the integer code written on serialization. Two
 * single-account variants share code 1, and no constant uses code 3.
 */
package ua.com.galvofen.autoclient.app.ua_payment;

public enum BudgetPaymentTemplateType {
    TO_BUDGET_OR_NON_BUDGET_ACCOUNTS(0),
    TO_SINGLE_ACCOUNT_NO_DIRECTION(1),
    TO_SINGLE_ACCOUNT_WITH_DIRECTION(1),
    FOR_STATE_PROPERTY_LEASE(2),
    OTHER_BUDGET_PAYMENT(4);

    BudgetPaymentTemplateType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    private final int code;
}
