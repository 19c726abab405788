/*
 * Maps status codes 0, 1 and 2 to closed, blocked and active; fromCode returns null for any other
 * code.
 */
package ua.com.galvofen.autoclient.app.account;

public enum AccountStatus {

    CLOSED(0),

    BLOCKED(1),

    ACTIVE(2);

    private final int code;

    AccountStatus(int code) {
        this.code = code;
    }

    public static AccountStatus fromCode(int code) {
        for (AccountStatus accountState : AccountStatus.values()) {
            if (accountState.code == code) {
                return accountState;
            }
        }
        return null;
    }
}
