/*
 * Jackson serializer that writes a budget payment template type as its integer code rather than
 * its constant name, and writes JSON null when there is no value.
 */
package ua.com.galvofen.autoclient.app.ua_payment;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

public class BPTemplateTypeSerializer extends StdSerializer<BudgetPaymentTemplateType> {

    public BPTemplateTypeSerializer() {
        super(BudgetPaymentTemplateType.class);
    }

    @Override
    public void serialize(BudgetPaymentTemplateType t, JsonGenerator jgen, SerializerProvider serializerProvider) throws IOException {
        if (t == null) {
            jgen.writeNull();
        }
        else {
            // Codes are not unique: both single-account constants write 1, so the number alone
            // cannot be mapped back to one constant.
            jgen.writeNumber(t.getCode());
        }
    }
}
