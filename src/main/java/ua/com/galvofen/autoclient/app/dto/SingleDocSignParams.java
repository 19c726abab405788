package ua.com.galvofen.autoclient.app.dto;

/**
 * One signature sent for a document; Jackson writes the signature as Base64.
 */
public class SingleDocSignParams {
    private final long documentId;
    private final byte[] signature;
    private final String keyId;

    public SingleDocSignParams(long documentId, byte[] signature, String keyId) {
        this.documentId = documentId;
        this.signature = signature;
        this.keyId = keyId;
    }

    public long getDocumentId() {
        return documentId;
    }

    public byte[] getSignature() {
        return signature;
    }

    public String getKeyId() {
        return keyId;
    }
}
