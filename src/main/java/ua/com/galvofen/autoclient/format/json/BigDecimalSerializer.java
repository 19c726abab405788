package ua.com.galvofen.autoclient.format.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.math.BigDecimal;

public class BigDecimalSerializer extends StdSerializer<BigDecimal> {

  public BigDecimalSerializer() {
    super(BigDecimal.class);
  }

  /**
   * Amounts are written as plain JSON strings, never in exponent form: 1E+3 becomes "1000". Null
   * stays JSON null.
   */
  @Override
  public void serialize(BigDecimal amount, JsonGenerator gen, SerializerProvider provider) throws IOException {
    if (amount == null) {
      gen.writeNull();
    } else {
      gen.writeString(amount.toPlainString());
    }
  }
}
