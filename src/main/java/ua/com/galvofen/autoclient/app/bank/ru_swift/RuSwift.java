/*
 * Jackson-read entry of the ru_swift reference, exposing only its code; other JSON fields are
 * ignored.
 */
package ua.com.galvofen.autoclient.app.bank.ru_swift;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RuSwift {
    private String code;

    public String getCode() {
        return code;
    }
}
