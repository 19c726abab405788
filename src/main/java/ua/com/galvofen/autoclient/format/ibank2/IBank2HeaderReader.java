/*
 * Checks the two-line header of an iBank 2 file. readHeader requires the first line to start with
 * "Content-Type=doc/", keeps the rest as the document type, and requires an empty second line
 * ended in the same style as the first. It returns itself so getDocumentType can follow.
 */
package ua.com.galvofen.autoclient.format.ibank2;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;

import ua.com.galvofen.autoclient.app.AppException;

public class IBank2HeaderReader {

    private String documentType;
    private LineEndingStyle lineEnding;

    public IBank2HeaderReader readHeader(Reader r)
            throws IOException,
            AppException {

        PushbackReader reader = new PushbackReader(r);
        String s;
        if (!(s = readFirstLine(reader)).startsWith("Content-Type=doc/"))
            throw new AppException("Файл у форматі iBank 2 має починатись із тексту \"Content-Type=doc/\"");
        // For the first line "Content-Type=doc/abc" the document type is "abc".
        this.documentType = s.substring("Content-Type=doc/".length());
        // Exactly one more terminator of the detected style must follow; any other character or
        // end of input leads to the error. In the MACINTOSH case the character pushed back by
        // readFirstLine is read again here, so success leaves nothing buffered.
        switch (this.lineEnding) {
            case UNIX:
                if (reader.read() == '\n')
                    return this;
                break;
            case MACINTOSH:
                if (reader.read() == '\r')
                    return this;
                break;
            case WINDOWS:
                if (reader.read() == '\r' && reader.read() == '\n')
                    return this;
                break;
            default:
                break;
        }
        throw new AppException("Другий рядок файлу у форматі iBank 2 має бути порожнім");
    }

    public String getDocumentType() {
        return documentType;
    }

    private String readFirstLine(PushbackReader reader)
            throws IOException,
            AppException {
        StringBuilder sb = new StringBuilder();
        this.lineEnding = LineEndingStyle.UNIX; // по умолчанию
        for (;;) {
            int ch;
            switch (ch = reader.read()) {
                case -1:
                    throw new AppException("Файл у форматі iBank 2 має містити щонайменше 2 рядки");
                // \r then \n means WINDOWS; \r then another character means MACINTOSH, with that
                // character pushed back; \r at end of input means too few lines.
                case '\r':
                    if ((ch = reader.read()) == -1)
                        throw new AppException("Файл у форматі iBank 2 має містити щонайменше 2 рядки");
                    if (ch == '\n') {
                        this.lineEnding = LineEndingStyle.WINDOWS;
                    } else {
                        reader.unread(ch);
                        this.lineEnding = LineEndingStyle.MACINTOSH;
                    }
                    return sb.toString();
                case '\n':
                    return sb.toString();
                default:
                    sb.append((char) ch);
            }
        }

    }
}
