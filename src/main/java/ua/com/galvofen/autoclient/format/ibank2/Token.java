/*
 * Kinds of token the bean reader's tokenizer yields from its input.
 */
package ua.com.galvofen.autoclient.format.ibank2;

enum Token {

    EOF, EOLN, STRING, EQUALS_SIGN
}
