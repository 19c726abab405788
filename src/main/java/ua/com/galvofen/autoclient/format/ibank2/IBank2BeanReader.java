package ua.com.galvofen.autoclient.format.ibank2;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import ua.com.galvofen.autoclient.format.BeanReadingException;

/**
 * Reads one record per call: lines of "key=value" closed by an empty line or by the end of input.
 * Each call returns a new bean, or null if the input is already exhausted.
 */
public class IBank2BeanReader<T> {

    private final Map<String, IBank2FieldMethod> bindings;
    private final Class<T> beanClass;
    private final DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private String currentValue;
    private boolean atEof;
    private LineTerminator lineEnding;

    private int lineNumber;
    private int columnNumber;

    public IBank2BeanReader(Class<T> beanClass) {
        this.beanClass = beanClass;
        // Collectors.toMap throws IllegalStateException when two annotated methods give the same
        // field key, so such a bean class fails here.
        this.bindings = Stream.of(beanClass.getMethods())
                .filter(m -> m.isAnnotationPresent(IBank2Field.class))
                .map(IBank2FieldMethod::new)
                .collect(Collectors.toMap(IBank2FieldMethod::getFieldKey, Function.identity()));

        // Setters are grouped by name because overloads share one name. Each binding picks its own
        // setter from its group.
        Map<String, List<Method>> settersByName = Stream.of(beanClass.getMethods())
                .filter(m -> {
                    if (m.getName().startsWith("set") && m.getParameterCount() == 1)
                        return true;
                    else
                        return false;
                })
                .collect(Collectors.groupingBy(Method::getName));
        this.bindings.values().forEach(b -> b.resolveSetter(settersByName));
    }

    public T read(Reader r)
            throws IOException,
            BeanReadingException {
        // The line ending style and the EOF flag are reset on every call, so each record detects
        // its line ending style again.
        lineEnding = null; // переоценить стиль окончания строки
        atEof = false;
        // A pushback of one character is enough because at most one character is ever pushed back
        // before the next read.
        PushbackReader reader = new PushbackReader(r, 1);
        // Empty lines before a record are skipped, each counted as a line.
        Token token = nextToken(reader, false);
        while (Token.EOLN.equals(token)) {
            lineNumber++;
            token = nextToken(reader, false);
        }

        // встретился конец файла до начала записи
        if (Token.EOF.equals(token))
            return null;

        T result = newInstance();

        try {
            // пока документ не завершен
            while (Token.STRING.equals(token) || Token.EQUALS_SIGN.equals(token)) {
                // The column is reset for each line. assignValue then moves it to the start of the
                // value.
                lineNumber++;
                columnNumber = 1;
                if (Token.EQUALS_SIGN.equals(token))
                    throw new BeanReadingException("Не вказана назва поля");
                // следующим обязательно идет строка — название поля
                String fieldKey = currentValue.trim();
                token = nextToken(reader, false);
                // A key with no '=' after it is skipped without a binding lookup, so an unknown
                // key only fails when it has an '='.
                if (Token.EQUALS_SIGN.equals(token)) {
                    // следом знак равно (если нет, то предыдущее поле было без значения)
                    IBank2FieldMethod field = bindings.get(fieldKey);
                    if (field == null)
                        throw new BeanReadingException("Невідоме поле: " + fieldKey);
                    // In value mode '=' is ordinary text, so "A=x=y" sets A to "x=y".
                    token = nextToken(reader, true);
                    if (Token.STRING.equals(token)) {
                        // после знака равно значение
                        assignValue(result, field, currentValue.trim());
                        token = nextToken(reader, false);
                    } else // после знака равно нет ничего (при этом мы считали маркер конца строки или конца файла)
                        assignValue(result, field, "");
                }
                // Only one line end is consumed here. A second line end in a row makes the loop
                // stop, which ends the record.
                if (Token.EOLN.equals(token))
                    token = nextToken(reader, false);
                // следом начинается следующая пара (или конец файла)
            }
        } catch (BeanReadingException ex) {
            // The rest of the record is consumed so the next read starts at the following record.
            // An IOException from mixed line endings escapes here instead.
            BeanReadingException error = new BeanReadingException(
                    String.format("%s. (Рядок %s, стовпець %s)", ex.getLocalizedMessage(), lineNumber, columnNumber), ex);
            skipRecord(reader, Token.EOLN.equals(token)); // пока не встретим два конца строки подряд
            throw error;
        } catch (InvocationTargetException | IllegalAccessException ex) {
            BeanReadingException error = new BeanReadingException(
                    String.format("Помилка зчитування об'єкта у форматі iBank 2. (Рядок %s, стовпець %s)",
                    lineNumber, columnNumber),
                    ex);
            skipRecord(reader, Token.EOLN.equals(token)); // пока не встретим два конца строки подряд
            throw error;
        }
        // This accounts for the empty line that closed the record.
        lineNumber++;
        return result;
    }

    /**
     * Устанавливает текущий номер строки (для сообщений об ошибках)
     *
     * @param lineNumber номер текущей строки
     * @return ссылку на себя (fluent API)
     */
    public IBank2BeanReader<T> setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
        return this;
    }

    /**
     * Requires a public no-argument constructor. Failure is unchecked and happens before the try,
     * so it carries no position and the record is not skipped.
     */
    private T newInstance() {
        try {
            return this.beanClass.getConstructor().newInstance();
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException ex) {
            throw new IllegalStateException("Помилка при створенні об'єкта классу " + this.beanClass.getName(), ex);
        }
    }

    /**
     * Once atEof is set, every call returns EOF without touching the reader.
     */
    private Token nextToken(PushbackReader reader, boolean inValue)
            throws IOException {
        if (atEof)
            return Token.EOF;
        int ch;
        // When inValue is true, '=' falls out of the switch and is pushed back, so it is read as
        // the first character of a value.
        switch (ch = reader.read()) {
            case -1:
                return Token.EOF;
            case '\r': // конец строки (MacOS или Windows)
                readLineEnd(reader);
                return Token.EOLN;
            case '\n': // конец строки UNIX
                readLineFeed();
                return Token.EOLN;
            case '=':
                if (!inValue)
                    return Token.EQUALS_SIGN;
        }
        unread(reader, ch);
        readString(reader, inValue);
        return Token.STRING;
    }

    /**
     * The first CR fixes the style: CR followed by LF is CRLF, and a bare CR is CR. A character
     * after a bare CR is pushed back.
     */
    private void readLineEnd(PushbackReader reader) throws IOException {
        if (this.lineEnding == null) {
            // первый маркер конца строки в файле
            int ch;
            if ((ch = reader.read()) == '\n') {
                this.lineEnding = LineTerminator.CRLF;
            } else {
                this.lineEnding = LineTerminator.CR;
                unread(reader, ch);
            }
        } else {
            // второй и дальнейшие случаи конца строки в файле
            // In CR mode a later CR needs no further check.
            if (this.lineEnding == LineTerminator.CRLF) {
                // если случилось ожидание символа \n
                if (reader.read() != '\n')
                    throw new IOException("Символи нового рядка мають бути однаковими для всього файлу");
            } else if (this.lineEnding == LineTerminator.LF) {
                // пришел символ \r, а раньше конец строки был только \n
                throw new IOException("Символи нового рядка мають бути однаковими для всього файлу");
            }
        }
    }

    private void readLineFeed() throws IOException {
        if (this.lineEnding == null) {
            // первый маркер конца строки в файле
            this.lineEnding = LineTerminator.LF;
        } else {
            // второй и дальнейшие случаи конца строки в файле
            if (this.lineEnding != LineTerminator.LF)
                throw new IOException("Символи нового рядка мають бути однаковими для всього файлу");
        }
    }

    /**
     * Escapes: "\\" gives one backslash and "\n" gives a newline. A backslash before any other
     * character is kept, and that character is read normally. Example: a\tb stays a\tb.
     */
    private void readString(PushbackReader reader, boolean inValue)
            throws IOException {
        StringBuilder sb = new StringBuilder();
        int ch;
        // The terminating character is pushed back so nextToken returns it as a separate token.
        while ((ch = reader.read()) >= 0) { // условие: конец файла или конец строки или знак равно
            if (ch == '\r' || ch == '\n' || (!inValue && ch == '=')) // перевод строки или знак равно в пределах имени поля
                break;
            if (ch == '\\') {
                int next;
                switch (next = reader.read()) {
                    case '\\': // двойной слеш обозначает один настоящий
                        break;
                    case 'n': // \n обозначает перевод строки
                        ch = '\n';
                        break;
                    default:
                        unread(reader, next);
                        break;
                }
            }
            sb.append((char) ch);
        }
        unread(reader, ch);
        this.currentValue = sb.toString();
    }

    /**
     * -1 cannot be pushed back, so the end of input is recorded in atEof instead.
     */
    private void unread(PushbackReader reader, int ch)
            throws IOException {
        if (ch == -1) {
            this.atEof = true;
        } else {
            reader.unread(ch);
        }
    }

    /**
     * An empty value becomes null for String, LocalDate, Integer and BigDecimal. For int, an empty
     * value fails as a malformed integer. A setter taking a supertype of String, such as Object,
     * receives the raw text.
     */
    private void assignValue(T target, IBank2FieldMethod field, String stringValue)
            throws IllegalAccessException,
            InvocationTargetException,
            BeanReadingException {

        Method setter = getSetter(field);
        Class<?> valueType = setter.getParameterTypes()[0];
        String formatDescription = null;
        try {
            // The column is advanced by the key length plus the '=' before conversion, so errors
            // point at the value. Example: key "ABC" moves column 1 to 5.
            this.columnNumber += 1 + field.getFieldKey().length();
            if (valueType.isAssignableFrom(String.class)) {
                setter.invoke(target, stringValue.isEmpty() ? null : stringValue);
            } else if (valueType.isAssignableFrom(LocalDate.class)) {
                setter.invoke(target, stringValue.isEmpty() ? null
                        : LocalDate.parse(stringValue, dateFormat));
            } else if (valueType.isAssignableFrom(int.class)) {
                // The description is set before parsing so the NumberFormatException message names
                // the expected kind of number.
                formatDescription = "ціле число";
                setter.invoke(target, Integer.parseInt(stringValue));
            } else if (valueType.isAssignableFrom(Integer.class)) {
                formatDescription = "ціле число";
                setter.invoke(target, stringValue.isEmpty() ? null : Integer.parseInt(stringValue));
            } else if (valueType.isAssignableFrom(Boolean.class)) {
                // поле может принимать не только значения true и false, но и быть пустым
                setter.invoke(target, parseBoolean(field.getFieldKey(), stringValue, false));
            } else if (valueType.isAssignableFrom(boolean.class)) {
                // поле может принимать только значения true и false
                setter.invoke(target, parseBoolean(field.getFieldKey(), stringValue, true));
            } else if (valueType.isAssignableFrom(BigDecimal.class)) {
                formatDescription = "число із плаваючою точкою";
                setter.invoke(target, stringValue.isEmpty() ? null : new BigDecimal(stringValue));
            } else {
                reportUnsupportedType(field, valueType);
            }
        } catch (DateTimeParseException ex) {
            throw new BeanReadingException(String.format(
                    "Некоректне значення поля %s: \"%s\". Очікувалась дата у форматі dd.MM.yyyy",
                    field.getFieldKey(), stringValue), ex);
        } catch (NumberFormatException ex) {
            reportNumberFormat(field, stringValue, formatDescription, ex);
        }
    }

    /**
     * Only "0" and "1" are accepted. Empty gives null only when strict is false.
     */
    private static Boolean parseBoolean(String fieldKey, String stringValue, boolean strict)
            throws BeanReadingException {
        if ("0".equals(stringValue)) {
            return Boolean.FALSE;
        } else if ("1".equals(stringValue)) {
            return Boolean.TRUE;
        } else if (!strict && stringValue.isEmpty()) {
            return null;
        } else {
            throw new BeanReadingException(String.format(
                    "Некоректне значення поля %s: \"%s\". Очікувалось число 0 або 1",
                    fieldKey, stringValue));
        }
    }

    private Method getSetter(IBank2FieldMethod field)
            throws BeanReadingException {
        Method setter;
        if ((setter = field.getSetter()) == null) {
            throw new BeanReadingException(String.format("Не визначений метод класу %s для запису значення поля %s", beanClass, field.getFieldKey()));
        }
        return setter;
    }

    private void reportUnsupportedType(IBank2FieldMethod field, Class<?> valueType)
            throws BeanReadingException {
        // This undoes the advance in assignValue so the error points back at the key.
        this.columnNumber -= (1 + field.getFieldKey().length());
        throw new BeanReadingException(String.format(
                "Непідтримуваний тип параметру метода для запису значення поля %s: %s",
                field.getFieldKey(),
                valueType.getName()));
    }

    private static void reportNumberFormat(IBank2FieldMethod field, String stringValue,
            String formatDescription, NumberFormatException ex) throws BeanReadingException {
        throw new BeanReadingException(String.format(
                "Некоректне значення поля %s: \"%s\". Очікувалось %s",
                field.getFieldKey(), stringValue, formatDescription), ex);
    }

    /**
     * Reads tokens until two line ends in a row or EOF. Any other token resets the count.
     * lineEnded tells that the faulty line's own end has already been read, as after an empty value.
     */
    private void skipRecord(PushbackReader reader, boolean lineEnded)
            throws IOException {
        int eolCount = lineEnded ? 1 : 0; // количество символов конца строки подряд
        Token token = null;
        while (eolCount < 2 && token != Token.EOF) {
            if ((token = nextToken(reader, false)) == Token.EOLN) {
                eolCount++;
                // every line end after the faulty line's own ends a skipped line
                if (lineEnded)
                    lineNumber++;
                lineEnded = true;
            } else
                eolCount = 0;
        }
    }
}
