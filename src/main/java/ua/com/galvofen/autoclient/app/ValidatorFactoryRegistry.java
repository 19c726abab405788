package ua.com.galvofen.autoclient.app;

import jakarta.validation.ValidatorFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Validator factories shared for a whole run, keyed by the canonical name of the class that built
 * them. Closing the registry closes every factory it holds.
 */
public final class ValidatorFactoryRegistry implements AutoCloseable {

    private final Map<String, ValidatorFactory> factories = new HashMap<>();

    /**
     * Returns null when nothing is registered under the key.
     */
    public ValidatorFactory getValidatorFactory(String key) {
        return factories.get(key);
    }

    public void registerValidatorFactory(String key, ValidatorFactory factory) {
        factories.put(key, factory);
    }

    @Override
    public void close() {
        factories.values().forEach(ValidatorFactory::close);
        factories.clear();
    }
}
