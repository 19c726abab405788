/*
 * Holds one name and value pair read from JSON; any other JSON fields are skipped, and
 * SysPropertyProvider indexes these pairs by name.
 */
package ua.com.galvofen.autoclient.app.sys_prop;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SysOrClnProperty {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
