/*
 * Writes a LocalDate as a dd.MM.yyyy string. FORMAT is package-visible, so LocalDateDeserializer
 * parses with the very same formatter.
 */
package ua.com.galvofen.autoclient.format.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class LocalDateSerializer extends StdSerializer<LocalDate> {

  /**
   * DateTimeFormatter is immutable and thread-safe, so one static instance serves every call. dd
   * and MM pad to two digits, so the fifth of March is written as 05.03 followed by the four-digit
   * year.
   */
  static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("dd.MM.yyyy");

  public LocalDateSerializer() {
    super(LocalDate.class);
  }

  /**
   * Dates are written as the JSON string "dd.MM.yyyy". Null stays JSON null.
   */
  @Override
  public void serialize(LocalDate date, JsonGenerator gen, SerializerProvider provider) throws IOException {
    if (date == null) {
      gen.writeNull();
    } else {
      gen.writeString(date.format(FORMAT));
    }
  }
}
