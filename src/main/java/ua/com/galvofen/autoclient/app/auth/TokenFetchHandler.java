/*
 * Answers the server's authentication challenge by building the follow-up GET request to /auth.
 * The response must carry resp_code 401 and a WWW-Authenticate header with a password value. The
 * password is joined with a timestamp in the system time zone, the bytes go through the signer,
 * and the Base64 result goes into a Certificate Authorization header together with values taken
 * from the signer. Missing headers or a header that does not match throw IllegalArgumentException.
 * Signing failures are logged and rethrown unchecked.
 */
package ua.com.galvofen.autoclient.app.auth;

import com.bifit.security.j;
import com.bifit.security.k;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.hc.core5.http.ClassicHttpRequest;
import org.apache.hc.core5.http.ClassicHttpResponse;
import org.apache.hc.core5.http.Header;
import org.apache.hc.core5.http.ProtocolException;
import org.apache.hc.core5.http.io.HttpClientResponseHandler;
import org.apache.hc.core5.http.io.support.ClassicRequestBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Обробляє заголовки відповіді сервера та формує підписаний запит для аутентифікації.
 */
public class TokenFetchHandler implements HttpClientResponseHandler<ClassicHttpRequest> {

    /**
     * Captures the uppercase letters and digits after the first " password=" that follows at least
     * one character; "Certificate password=AB12" yields AB12.
     */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^.+? password=([0-9A-Z]+).*$");

    /**
     * Formats day.month.year hours:minutes followed by the zone offset in localized GMT form.
     */
    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter
            .ofPattern("dd.MM.yyyy HH:mm ZZZZ");

    private final Logger log = LoggerFactory.getLogger(TokenFetchHandler.class);

    private final j signer;

    /**
     * Turns a relative path such as /auth into the URI the built request targets.
     */
    private final Function<String, String> pathResolver;

    public TokenFetchHandler(j signer, Function<String, String> pathResolver) {
        this.signer = signer;
        this.pathResolver = pathResolver;
    }

    /**
     * A missing header throws IllegalArgumentException; the declared ProtocolException comes from
     * getHeader, which throws it when the header appears more than once.
     */
    private static String getRequiredHeader(ClassicHttpResponse response, String headerName) throws ProtocolException {
        Header header;
        if ((header = response.getHeader(headerName)) == null) {
            throw new IllegalArgumentException("Заголовок " + headerName + " не знайдено");
        }
        return header.getValue();
    }

    /**
     * Encodes both strings with the platform default charset and joins the password bytes directly
     * to the timestamp bytes, with no separator.
     */
    private static byte[] concatBytes(String first, String second) {
        try (ByteArrayOutputStream os = new ByteArrayOutputStream()) {
            os.write(first.getBytes());
            os.write(second.getBytes());
            return os.toByteArray();
        } catch (IOException ex) {
            // The catch exists only because write and close declare IOException.
            throw new RuntimeException(ex);
        }
    }

    private byte[] sign(byte[] document, j signer) {
        try {
            return signer.d().a(document);
        } catch (k ex) {
            // Logs the value of signer.b() and rethrows, so callers see a RuntimeException
            // wrapping k.
            log.error("Помилка підпису документу ключем \"{}\"", signer.b());
            throw new RuntimeException(ex);
        }
    }

    @Override
    public ClassicHttpRequest handleResponse(ClassicHttpResponse response) throws ProtocolException {
        // Both headers are read before resp_code is compared, so a missing WWW-Authenticate fails
        // even when resp_code is also wrong.
        String resp_code = getRequiredHeader(response, "resp_code");
        String authenticateHeader = getRequiredHeader(response, "WWW-Authenticate");
        // Очікуємо відповідь з кодом 401
        if (!"401".equals(resp_code)) {
            throw new IllegalArgumentException("Некоректне значення заголовку resp_code: " + resp_code);
        }
        // Отримуємо пароль із заголовку WWW-Authenticate
        Matcher m;
        if (!(m = PASSWORD_PATTERN.matcher(authenticateHeader)).matches()) {
            throw new IllegalArgumentException(String.format(
                    "Некоректне значення заголовку WWW-Authenticate: \"%s\"", authenticateHeader));
        }
        // On a full match, replacing with $1 leaves just the captured password.
        String password = m.replaceAll("$1");

        // Підписуємо пароль разом із часовою міткою
        String timestamp = Instant.now()
                .atZone(ZoneId.systemDefault()).format(DATE_FORMAT);

        // Signs exactly the password followed by the timestamp; the header below repeats both
        // strings unchanged.
        String signature = Base64.getEncoder().encodeToString(sign(concatBytes(password, timestamp), signer));

        String publicKeyBase64 = Base64.getEncoder().encodeToString(signer.c());

        String authHeader = new StringBuilder()
                .append("Certificate ")
                .append("password=\"").append(password).append("\",")
                .append("key-id=\"").append(signer.a()).append("\",")
                .append("spki=\"").append(publicKeyBase64).append("\",")
                .append("timestamp=\"").append(timestamp).append("\",")
                .append("signature=\"").append(signature).append("\"")
                .toString();
        // Returns the request without sending it; Authorization is added, while Accept-Language is
        // set, replacing any earlier value.
        return ClassicRequestBuilder.get(pathResolver.apply("/auth"))
                .addHeader("Authorization", authHeader)
                .setHeader("Accept-Language", "uk-UA")
                .build();
    }
}
