/*
 * Reads dates through LocalDateSerializer.FORMAT, so reading and writing share one dd.MM.yyyy
 * pattern and cannot drift apart.
 */
package ua.com.galvofen.autoclient.format.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.time.LocalDate;

public class LocalDateDeserializer extends StdDeserializer<LocalDate> {

  public LocalDateDeserializer() {
    super(LocalDate.class);
  }

  /**
   * Reads a "dd.MM.yyyy" string; an empty string gives null.
   */
  @Override
  public LocalDate deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
    String text = p.getValueAsString();
    if (text == null || text.isEmpty()) {
      return null;
    }
    // Text that does not match the pattern, such as a year-first ISO value, throws
    // DateTimeParseException. That exception is not an IOException, so it propagates as it is.
    return LocalDate.parse(text, LocalDateSerializer.FORMAT);
  }
}
