package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * Предоставляет информацию о типе объекта {@link JsonNode}
 */
final class JsonNodeReference extends TypeReference<JsonNode> {
    /**
     * Subclassing TypeReference fixes JsonNode in the generic superclass, where Jackson reads it.
     */
    JsonNodeReference(ApiClient client) {
    }
}
