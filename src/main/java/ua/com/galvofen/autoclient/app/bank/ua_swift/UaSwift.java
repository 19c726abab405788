/*
 * Jackson-read ua_swift reference entry with a code and a name; unknown JSON fields are ignored.
 */
package ua.com.galvofen.autoclient.app.bank.ua_swift;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UaSwift {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
