/*
 * Maps permission codes 0, 1 and 2 to constants; fromCode scans all values and returns null for
 * any other code.
 */
package ua.com.galvofen.autoclient.app.account;

public enum AccountPermission {

    VIEW(0),

    SAVE(1),

    ALL(2);

    private final int code;

    AccountPermission(int code) {
        this.code = code;
    }

    public static AccountPermission fromCode(int code) {
        for (AccountPermission accountPermission : AccountPermission.values()) {
            if (accountPermission.code == code) {
                return accountPermission;
            }
        }
        return null;
    }
}
