/*
 * Binds an alias record from JSON, ignoring unknown properties; the explicit isDefault name maps
 * that JSON key onto the boolean field.
 */
package ua.com.galvofen.autoclient.app.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Інформація про псевдонім рахунку.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountAlias {

    private long accountId;

    @JsonProperty("isDefault")
    private boolean isDefault;

    public long getAccountId() {
        return accountId;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
