/*
 * Maps each sale kind to a short code string and resolves a code back to its kind.
 */
package ua.com.galvofen.autoclient.app.ua_currency_sale;

public enum SaleKind {
    CHARGE("0"), UNDERTAKE("1");

    private final String code;

    SaleKind(String code) {
        this.code = code;
    }

    public static SaleKind fromCode(String code) {
        for (SaleKind kind: values()) {
            if (kind.code.equals(code)) {
                return kind;
            }
        }
        // An unknown or null code gives null rather than an error, because no constant's code
        // equals it.
        return null;
    }
}
