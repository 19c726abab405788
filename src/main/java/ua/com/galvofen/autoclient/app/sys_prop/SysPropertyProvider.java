/*
 * Answers setting lookups from a list fetched once through RequestSender. The first getProperty
 * call fetches the list and builds a map keyed by name, and later lookups read only that map.
 * getBooleanProperty goes through getProperty, so a call to either method can trigger the fetch.
 */
package ua.com.galvofen.autoclient.app.sys_prop;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import ua.com.galvofen.autoclient.app.RequestSender;

public final class SysPropertyProvider implements SysPropertyReader {
    private final RequestSender requestSender;
    /**
     * Null until the first lookup succeeds; if the fetch throws, it stays null and the next call
     * fetches again.
     */
    private Map<String, SysOrClnProperty> propertyCache;

    public SysPropertyProvider(final RequestSender requestSender) {
        this.requestSender = requestSender;
    }

    @Override
    public final boolean getBooleanProperty(final String name, final boolean defaultValue) {
        final String value = getProperty(name, null);
        // Covers both a missing property and a property whose value is null.
        if (value == null) {
            return defaultValue;
        }

        // parseBoolean gives true only for "true" in any letter case, so "yes" or "1" yields
        // false.
        return Boolean.parseBoolean(value);
    }

    @Override
    public final String getProperty(final String name, final String defaultValue) {
        if (propertyCache == null) {
            final List<SysOrClnProperty> sysOrClnProperties = requestSender.getSysOrClnProperties();
            // When two entries share a name, the earlier one in list order is kept, so duplicate
            // names do not make toMap throw.
            propertyCache = sysOrClnProperties.stream().collect(Collectors.toMap(
                SysOrClnProperty::getName,
                Function.identity(),
                (existing, duplicate) -> existing
            ));
        }

        final SysOrClnProperty property = propertyCache.get(name);
        if (property == null) {
            return defaultValue;
        }

        // A property that exists with a null value returns null here, not defaultValue.
        return property.getValue();
    }
}
