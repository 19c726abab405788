/*
 * Answers account lookups for validation from a list that RequestSender fetches once and that is
 * then cached, unmodifiable, for the life of the repository. Lookups by IBAN and by number each
 * build their own grouping map lazily on first use. The first call of either one triggers the
 * fetch if it has not happened yet, and later calls only read the map. A key with no accounts
 * yields an empty list, never null.
 */
package ua.com.galvofen.autoclient.app.account;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ua.com.galvofen.autoclient.app.RequestSender;
import ua.com.galvofen.autoclient.app.validation.AccountProvider;

/**
 * Репозиторій рахунків.
 *
 */
public class AccountRepository implements AccountProvider {

    private final Logger log = LoggerFactory.getLogger(AccountRepository.class);

    private final RequestSender sender;

    private List<Account> accounts;

    private Map<String, List<Account>> accountsByIban;

    private Map<String, List<Account>> accountsByNumber;

    public AccountRepository(RequestSender sender) {
        this.sender = sender;
    }

    @Override
    public final List<Account> findAccountsByIban(String iban) {
        if (accountsByIban == null) {
            loadAccounts();
            // Accounts without an IBAN are filtered out because groupingBy throws
            // NullPointerException on a null key.
            accountsByIban = accounts.stream()
                    .filter(a -> a.getIban() != null)
                    .collect(Collectors.groupingBy(Account::getIban));
        }
        return orEmpty(accountsByIban.get(iban));
    }

    @Override
    public final List<Account> findAccountsByNumber(String number) {
        if (accountsByNumber == null) {
            loadAccounts();
            // With no filter here, every account must have a non-null number, or groupingBy throws
            // NullPointerException.
            accountsByNumber = accounts.stream()
                    .collect(Collectors.groupingBy(Account::getNumber));
        }
        return orEmpty(accountsByNumber.get(number));
    }

    private static List<Account> orEmpty(List<Account> result) {
        if (result == null) {
            return Collections.emptyList();
        }
        return result;
    }

    @Override
    public final List<Account> findAllAccounts() {
        // loadAccounts runs on every call, so the loading message is logged each time, though the
        // fetch itself happens only once.
        loadAccounts();
        return this.accounts;
    }

    private void loadAccounts() {
        log.info(getMessage("accountsLoading"));
        if (accounts == null) {
            // Wrapping the sender's list stops callers of findAllAccounts from changing the cached
            // list through it.
            accounts = Collections.unmodifiableList(sender.getAccounts());
        }
    }

    private static String getMessage(final String messageBundleKey) {
        String baseName = "ua/com/galvofen/autoclient/app/messages";
        // Loads the bundle for the default locale on each call; a missing key makes getString
        // throw MissingResourceException.
        final ResourceBundle bundle = ResourceBundle.getBundle(baseName);
        return bundle.getString(messageBundleKey);
    }
}
