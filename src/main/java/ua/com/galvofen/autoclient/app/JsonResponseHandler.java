/*
 * Turns an HTTP response from the Apache HttpClient 5 classic API into an object of the type its
 * TypeReference names. Each handler holds one TypeReference, and all handlers share one static
 * ObjectMapper. An error status ends with an IOException once the body has been drained; a
 * successful body is read as UTF-8 and closed after parsing.
 */
package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.apache.hc.core5.http.ClassicHttpResponse;
import org.apache.hc.core5.http.HttpEntity;
import org.apache.hc.core5.http.io.HttpClientResponseHandler;
import org.apache.hc.core5.http.io.entity.EntityUtils;

/**
 * Reads a successful response body as UTF-8 JSON of the referenced type. A status of 300 or above
 * becomes an IOException.
 */
final class JsonResponseHandler<T> implements HttpClientResponseHandler<T> {

    /**
     * An ObjectMapper is thread-safe once configured, so one instance serves every handler and
     * every target type.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final TypeReference<T> typeReference;

    JsonResponseHandler(TypeReference<T> typeReference) {
        this.typeReference = typeReference;
    }

    @Override
    public T handleResponse(ClassicHttpResponse response) throws IOException {
        HttpEntity entity = response.getEntity();
        if (response.getCode() >= 300) {
            // The body is consumed before throwing, so the connection is not left holding unread
            // content and can be released.
            EntityUtils.consume(entity);
            throw new IOException(String.format("Сервер відповів кодом %d (%s)", response.getCode(), response.getReasonPhrase()));
        }
        // try-with-resources closes the reader, and with it the entity's stream, even when Jackson
        // fails on malformed JSON.
        try (InputStreamReader reader = new InputStreamReader(entity.getContent(), StandardCharsets.UTF_8)) {
            return MAPPER.readValue(reader, typeReference);
        }
    }
}
