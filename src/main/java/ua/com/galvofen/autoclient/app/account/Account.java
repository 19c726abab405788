/*
 * Holds one account as Jackson reads it from JSON, ignoring unknown properties. Custom
 * deserializers turn the numeric status, type and permission codes into enum constants. The id and
 * creation date go through the shared long and date deserializers. The class has only getters, so
 * callers read an account but never change it after binding.
 */
package ua.com.galvofen.autoclient.app.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.LocalDate;

import ua.com.galvofen.autoclient.format.json.LocalDateDeserializer;
import ua.com.galvofen.autoclient.format.json.LongDeserializer;

/**
 * Інформація про один рахунок.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Account {

    @JsonDeserialize(using = LongDeserializer.class)
    private long id;

    private String number;

    private String currency;

    private String iban;

    private String bankCode;

    @JsonDeserialize(using = AccountStatusDeserializer.class)
    private AccountStatus status;

    @JsonDeserialize(using = AccountTypeDeserializer.class)
    private AccountType type;

    @JsonDeserialize(using = LocalDateDeserializer.class)
    private LocalDate creationDate;

    /**
     * PermissionsDeserializer turns a JSON null token into null here, while the status and type
     * deserializers reject every non-integer token.
     */
    @JsonDeserialize(using = PermissionsDeserializer.class)
    private AccountPermission permissions;

    public long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getCurrency() {
        return currency;
    }

    public String getIban() {
        return iban;
    }

    public String getBankCode() {
        return bankCode;
    }

    public AccountType getType() {
        return type;
    }

    public AccountStatus getStatus() {
        return status;
    }

    public LocalDate getCreationDate() {
        return creationDate;
    }

    public AccountPermission getPermission() {
        return permissions;
    }

    /**
     * Uses the IBAN when present and otherwise the plain number, then a space and the currency; an
     * account with no IBAN, number 2600 and currency UAH prints "2600 UAH".
     */
    public String toString() {
        return (iban != null ? iban : number) + ' ' + currency;
    }
}
