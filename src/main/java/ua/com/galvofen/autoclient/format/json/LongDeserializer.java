package ua.com.galvofen.autoclient.format.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

public class LongDeserializer extends StdDeserializer<Long> {

  public LongDeserializer() {
    super(Long.class);
  }

  /**
   * Accepts a JSON integer or a string of digits, since the server may write numbers as strings.
   */
  @Override
  public Long deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
    if (p.currentToken() == JsonToken.VALUE_NUMBER_INT) {
      return p.getLongValue();
    }
    return Long.valueOf(p.getValueAsString().trim());
  }
}
