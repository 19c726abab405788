/*
 * Signs each document in a collection with every configured signer in turn and uploads each
 * signature, then asks for instant processing of qualifying payments. The server time is fetched
 * once per document, under the first signer. The bytes encoded with that time are reused by the
 * later signers, so every upload for a document carries the same timestamp over the same bytes.
 * Because requestSender keeps the key set by setKey, that call must come before each signer's
 * requests. An exception at any step is logged and printed, the document's remaining signers are
 * skipped, and the loop goes on with the next document.
 */
package ua.com.galvofen.autoclient.app;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ua.com.galvofen.autoclient.app.ua_payment.UaPayment;

public class DocumentSigner {

    private final Logger log = LoggerFactory.getLogger(DocumentSigner.class);

    /**
     * Documents are signed in list order. With an empty list nothing is uploaded, but the
     * instant-processing check still runs for each document.
     */
    private final List<com.bifit.security.j> signers;

    private final RequestSender requestSender;

    public DocumentSigner(List<com.bifit.security.j> signers, RequestSender requestSender) {
        this.signers = signers;
        this.requestSender = requestSender;
    }
    
    public  void signDocuments(Collection<Document> signableDocs)  {
        for (Document document : signableDocs) {

            try {
                log.info("Підписуємо документ із ідентифікатором {}", document.getId());

                // Both values stay null until the first signer fills them, so there is only one
                // time request and one encoding per document.
                String timestamp = null;
                byte[] docEncoded = null;
                for (com.bifit.security.j signer : signers) {


                    byte[] signature;


                    // The session must be switched before the time request and the upload,
                    // since both go out under the current signer.
                    requestSender.setKey(signer);
                    if (timestamp == null) {
                        timestamp = requestSender.getServerTime();
                    }

                    if (docEncoded == null) {
                        docEncoded = encodeDocument(document, timestamp);
                    }

                    signature = sign(docEncoded, signer);

                    // The timestamp sent here is the same one encoded into the signed bytes, so
                    // the upload and the signature agree.
                    requestSender.signDocument(document, signature, timestamp);

                    log.info("Документ з ідентифікатором {} підписано", document.getId());
                    log.debug("Новий статус: {}", document.getStatusCode());
                }

                // This check runs once per document, after all signers have uploaded, and uses the
                // status the document reports at that point.
                if (isInstantPaymentConfirmationNeeded(document)) {
                    log.info("Відправлення запиту на миттєве проведення документа з ідентифікатором {}", document.getId());
                    System.out.printf("Відправлення запиту на миттєве проведення документа з ідентифікатором %d%n", document.getId());
                    String response = requestSender.sendInstantPayment(document);
                    log.info("Відповідь на запит миттєвого проведення документа з ідентифікатором {}: {}", document.getId(), response);
                    System.out.printf("Відповідь на запит миттєвого проведення документа з ідентифікатором %d: %s%n", document.getId(), response);
                }
            }
            catch (Exception e) {
                // Only the message is logged, without the stack trace.
                log.error(e.getMessage());
                System.out.println(e.getMessage());
            }
        }
    }

    private byte[] encodeDocument(Document document, String timestamp) {
        String documentText = document.toIBank2(false);

        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            // The signed bytes are the document text in UTF-16BE followed by the server time in the
            // platform default charset. For example, "N=1" gives 6 bytes, then the time bytes.
            byte[] documentBytes = documentText.getBytes(StandardCharsets.UTF_16BE);
            outputStream.write(documentBytes);
            outputStream.write(timestamp.getBytes());

            if (log.isTraceEnabled()) {
                HexDump dumper = new HexDump(System.lineSeparator(), false);
                // Only the document text is dumped; the appended time is logged separately.
                log.trace("Encoded document:\n{}", dumper.dump(documentBytes));
                log.trace("Timestamp: {}", timestamp);
            }

            return outputStream.toByteArray();
        }
        catch (IOException e) {
            // The IOException is rethrown unchecked and reaches the per-document catch in
            // signDocuments.
            throw new RuntimeException(e);
        }
    }

    private byte[] sign(byte[] docBytes, com.bifit.security.j signer) {
        byte[] signature;

        try {
            signature = signer.d().a(docBytes);
        }
        catch (com.bifit.security.k e) {
            log.error("Помилка підпису документу ключем \"{}\"", signer.b());
            // Rethrowing unchecked lets signDocuments stop this document and skip its remaining
            // signers.
            throw new RuntimeException(e);
        }

        if (log.isTraceEnabled()) {
            HexDump dumper = new HexDump(System.lineSeparator(), false);
            log.trace("Signature:\n{}", dumper.dump(signature));
        }
        return signature;
    }

    /**
     * A null status code or instant flag simply fails its equals check, so the method returns
     * false instead of throwing.
     */
    private boolean isInstantPaymentConfirmationNeeded(Document document) {
        // Short-circuit order matters: the processing-mode request is sent only when the payment
        // type, status 2 and instant flag "1" all match.
        return document instanceof UaPayment &&
                Integer.valueOf(2).equals(document.getStatusCode()) &&
                "1".equals(((UaPayment)document).getInstantFlag()) &&
                "online".equals(requestSender.getInstantPaymentProcessingMode(document));
    }
}
