/*
 * Turns the JSON body of the session response into a SessionToken that holds only the csrf token;
 * the token's context is left unset. The body is read as UTF-8 into a tree. An error field means
 * failure, reported as ClientException when errorCode is wrongPassword and as CryptoException
 * otherwise.
 */
package ua.com.galvofen.autoclient.app.auth;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.apache.hc.core5.http.ClassicHttpResponse;
import org.apache.hc.core5.http.HttpEntity;
import org.apache.hc.core5.http.io.HttpClientResponseHandler;
import org.apache.hc.core5.http.io.entity.EntityUtils;

import ua.com.galvofen.autoclient.app.ClientException;
import ua.com.galvofen.autoclient.app.CryptoException;

/**
 * Обробляє відповідь на запит аутентифікації. У разі успішної аутентифікації витягує з відповіді
 * та записує csrf-токен.
 * Інакше обгортує інформацію про помилку аутентифікації у ClientException (невірний пароль)
 * або у CryptoException.
 */
public final class SessionResponseHandler implements HttpClientResponseHandler<SessionToken> {

    /**
     * One mapper is shared by all handler instances; ObjectMapper can be reused across threads
     * once configured.
     */
    private final static ObjectMapper MAPPER = new ObjectMapper();

    @Override
    public SessionToken handleResponse(ClassicHttpResponse response) throws IOException {
        SessionToken token = new SessionToken();

        HttpEntity entity = response.getEntity();
        JsonNode node = MAPPER.readTree(new InputStreamReader(entity.getContent(), StandardCharsets.UTF_8));

        JsonNode errorNode = node.get("error");
        if (errorNode != null) {
            JsonNode errorCodeNode = node.get("errorCode");
            // A missing errorCode also leads to CryptoException, because only the exact
            // wrongPassword text selects ClientException.
            if (errorCodeNode != null && "wrongPassword".equals(errorCodeNode.asText())) {
                throw new ClientException(errorNode.asText());
            } else {
                throw new CryptoException(errorNode.asText());
            }
        }

        // A body with neither error nor csrf_token makes get return null and asText throw
        // NullPointerException.
        token.setCsrfToken(node.get("csrf_token").asText());
        // Drains the entity so the connection can be released; this runs only on the success path.
        EntityUtils.consume(entity);

        return token;
    }
}
