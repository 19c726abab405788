/*
 * Turns a bean into iBank 2 text, one key=value line ending in \n for each getter marked with
 * IBank2Field. The constructor builds the binding list once, and serialize runs writeFields into a
 * StringWriter and returns the text, with I/O failures rethrown unchecked.
 */
package ua.com.galvofen.autoclient.format.ibank2;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class IBank2BeanWriter<T> {

    /**
     * Annotated getters wrapped as bindings and sorted once, so every bean serialized by this
     * writer lists its fields in the same order.
     */
    private final List<IBank2FieldMethod> bindings;
    private final DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private final Class<T> beanClass;

    public IBank2BeanWriter(Class<T> beanClass) {
        this.beanClass = beanClass;
        this.bindings = Stream.of(beanClass.getMethods())
                .filter(m -> m.isAnnotationPresent(IBank2Field.class))
                .map(IBank2FieldMethod::new)
                .sorted()
                .collect(Collectors.toList());
    }

    private void writeFields(T bean, Writer writer, boolean includeOptional)
            throws IOException {
        for (IBank2FieldMethod binding : bindings) {
            Object value;
            IBank2Field annotation = binding.getGetter().getAnnotation(IBank2Field.class);
            // Required fields are always written; optional ones only when includeOptional is true.
            if (includeOptional || !annotation.optional()) {
                try {
                    writer.write(binding.getFieldKey());
                    writer.write("=");
                    // A null value still yields a line, "key=" with nothing after the sign,
                    // because key and sign are written before the getter runs.
                    if ((value = binding.getGetter().invoke(bean)) != null) {
                        // Dates become dd.MM.yyyy and booleans 1 or 0; any other value uses
                        // toString.
                        if (value instanceof LocalDate) {
                            writer.write(dateFormat.format((LocalDate) value));
                        } else if (value instanceof Boolean) {
                            writer.write(((boolean) value) ? "1" : "0");
                        } else {
                            writer.write(value.toString());
                        }
                    }
                    writer.write("\n");
                } catch (InvocationTargetException | IllegalAccessException ex) {
                    // A getter failure is rethrown unchecked, naming the field key.
                    throw new RuntimeException(
                            String.format("Помилка форматування значення поля %s. %s",
                                    binding.getFieldKey(), ex.getMessage()),
                            ex);
                }
            }
        }
    }

    public final String serialize(T bean, boolean includeOptional) {
        StringWriter writer = new StringWriter();
        try {
            new IBank2BeanWriter<>(beanClass).writeFields(bean, writer, includeOptional);
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
        return writer.toString();
    }

}
