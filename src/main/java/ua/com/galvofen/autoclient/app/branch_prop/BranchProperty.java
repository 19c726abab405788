/*
 * Jackson-read name/value pair attached to a ua_swift code, one row of the per-branch property
 * list; unknown JSON fields are skipped.
 */
package ua.com.galvofen.autoclient.app.branch_prop;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BranchProperty {
    private String uaSwiftCode;
    private String name;
    private String value;

    public String getUaSwiftCode() {
        return uaSwiftCode;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
