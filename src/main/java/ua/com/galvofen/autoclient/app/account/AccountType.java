/*
 * Maps account type codes, including -1, to constants. fromCode scans a copy from getAll and
 * returns null for codes not listed, such as 0 or 4.
 */
package ua.com.galvofen.autoclient.app.account;

public enum AccountType {

    CURRENT_BUDGET(-1),

    CURRENT(1),

    TRANSIT(2),

    CORPORATE(3),

    CREDIT(9),

    CASH_COVERAGE(11);

    private final int code;

    public static AccountType[] getAll() {
        // Callers get their own array and may change it without affecting later lookups.
        return AccountType.values().clone();
    }

    AccountType(int code) {
        this.code = code;
    }

    public static AccountType fromCode(int code) {
        for (AccountType accountType : getAll()) {
            if (accountType.code == code) {
                return accountType;
            }
        }
        return null;
    }
}
