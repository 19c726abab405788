/*
 * Jackson serializer that writes Boolean values as the JSON strings "1" for true and "0" for
 * false, instead of JSON true and false. A null Boolean is written as JSON null, not as a string.
 */
package ua.com.galvofen.autoclient.format.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

public class BooleanSerializer extends StdSerializer<Boolean> {

  public BooleanSerializer() {
    super(Boolean.class);
  }

  @Override
  public void serialize(Boolean value, JsonGenerator gen, SerializerProvider provider)
      throws IOException, JsonProcessingException {
    if (value == null) {
      gen.writeNull();
    } else {
      if(value) {
        gen.writeString("1");
      } else {
        gen.writeString("0");
      }
    }
  }
}
