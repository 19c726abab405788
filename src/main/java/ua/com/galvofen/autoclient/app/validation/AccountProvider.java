/*
 * Source of accounts for validation, searched by IBAN or by account number, or listed in full. The
 * interface is also named as the second group in the validation group sequence.
 */
package ua.com.galvofen.autoclient.app.validation;

import java.util.List;

import ua.com.galvofen.autoclient.app.account.Account;

public interface AccountProvider {
    public List<Account> findAccountsByIban(String iban);
    public List<Account> findAccountsByNumber(String number);

    public List<Account> findAllAccounts();
}
