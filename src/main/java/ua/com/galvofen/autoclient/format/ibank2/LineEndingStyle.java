/*
 * Line-ending style found at the end of a header's first line.
 */
package ua.com.galvofen.autoclient.format.ibank2;

enum LineEndingStyle {

    WINDOWS,
    UNIX,
    MACINTOSH;

    public static LineEndingStyle[] copyValues() {
        return values().clone();
    }
}
