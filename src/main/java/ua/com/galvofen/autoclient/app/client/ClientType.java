/*
 * Client residency as the server sends it, with each constant carrying its integer code on the
 * wire: RESIDENT is 0 and NON_RESIDENT is 1.
 */
package ua.com.galvofen.autoclient.app.client;

public enum ClientType {

    RESIDENT(0),

    NON_RESIDENT(1);

    private final int code;

    ClientType(int code) {
        this.code = code;
    }

    /**
     * Returns null for an unknown code.
     */
    public static ClientType fromCode(int code) {
        // A linear scan over the constants: fromCode(1) gives NON_RESIDENT, while fromCode(2)
        // matches nothing and reaches the null return.
        for (ClientType clientType : ClientType.values()) {
            if (clientType.code == code) {
                return clientType;
            }
        }
        return null;
    }
}
