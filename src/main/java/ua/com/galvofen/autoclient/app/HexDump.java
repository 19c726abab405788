/*
 * Renders a byte array as a classic hex dump. Each line holds sixteen bytes: an eight-digit hex
 * offset, each byte as two lowercase hex digits with a dash before the ninth, then the same bytes
 * as cp1251 text with control bytes shown as dots. dump wraps the array in an in-memory stream and
 * writer. dumpStream walks the bytes one by one and passes each full or final partial line to
 * writeLine, which pads, sanitizes and appends lineEnd.
 */
package ua.com.galvofen.autoclient.app;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import lombok.SneakyThrows;

/**
 * Вывод в формате классического hex dump.
 */
public final class HexDump {
    private final String lineEnd;
    private final boolean uppercase;

    public HexDump(String lineEnd, boolean uppercase) {
        this.lineEnd = lineEnd;

        // параметр uppercase игнорируется, всегда используются строчные буквы
        this.uppercase = false;
    }

    public final String dump(byte[] data) {
        try (var input = new ByteArrayInputStream(data)) {
            try (var writer = new StringWriter()) {
                dumpStream(input, writer);
                return writer.toString();
            }
        }
        catch (IOException ioex) {
            ioex.printStackTrace();
            throw new RuntimeException(ioex);
        }
    }

    @SneakyThrows
    private void dumpStream(InputStream input, Writer writer) {
        int ofs = 0;
        int bt;
        int len = 16;
        // pos starts at 15 so that empty input gives an empty string, because the loop never runs
        // and the partial-line check after it fails.
        int pos = 15;
        byte[] line = new byte[len];
        while ((bt = input.read()) != -1) {
            // pos is the column 0..15 within the current line; offset 20 gives column 4 of the
            // line that starts at offset 0x10.
            pos = ofs & 0x0F;
            line[pos] = (byte)bt;
            if (pos == 0) {
                // write offset
                writer.write(String.format("%08x:  ", ofs));
            }
            else if (pos == 8) {
                writer.write(" - ");
            } else {
                writer.write(' ');
            }
            // read returns 0..255, so bt >>> 4 is the high nibble; 0x4F prints as 4 then f.
            writer.write(hexDigit(bt >>> 4));
            writer.write(hexDigit(bt & 0xF));

            if (pos == 15) {
                writeLine(writer, pos, line);
            }
            ofs++;
        }

        // if not complete line
        if (pos < 15) {
            // A trailing partial line is flushed here; 20 bytes end at pos 3, while a length that
            // is a multiple of 16 ends at pos 15 and was already written.
            writeLine(writer, pos, line);
        }
    }

    private void writeLine(Writer writer, int pos, byte[] line) throws IOException {
        // write padding
        int count = 2 + (15 - pos) * 3;
        for (int i = 0; i < count; i++) { writer.write(" "); }

        // write text
        sanitize(line);
        // sanitize rewrites the shared line buffer in place, and only pos + 1 bytes are decoded,
        // so leftover bytes from the previous line are not printed.
        writer.write(new String(line, 0, pos + 1, Charset.forName("cp1251")));
        writer.write(lineEnd);
    }

    private char hexDigit(int dgt) {
        if (dgt < 10) {
            return (char)('0' + dgt);
        }

        return uppercase ? (char)('A' + dgt - 10) : (char)('a' + dgt - 10);
    }

    private static void sanitize(byte[] buf) {
        for (int i = 0; i < buf.length; i++) {
            // The unsigned view keeps bytes 128..255, which are negative as Java bytes, as text,
            // and turns only 0..31 into dots.
            int b = Byte.toUnsignedInt(buf[i]);
            if (b < 32) {
                buf[i] = '.';
            }
        }
    }
}
