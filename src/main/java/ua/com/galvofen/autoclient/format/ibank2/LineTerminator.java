/*
 * Line-end kind the bean reader fixes at its first line end.
 */
package ua.com.galvofen.autoclient.format.ibank2;

public enum LineTerminator {

    LF,
    CR,
    CRLF
}
