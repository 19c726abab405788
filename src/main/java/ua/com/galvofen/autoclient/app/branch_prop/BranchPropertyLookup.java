/*
 * Serves branch properties from a two-level map, keyed first by ua_swift code and then by property
 * name. The map is built from RequestSender's list on the first getProperty call and reused
 * afterwards.
 */
package ua.com.galvofen.autoclient.app.branch_prop;

import java.util.Map;
import java.util.stream.Collectors;

import ua.com.galvofen.autoclient.app.RequestSender;

public final class BranchPropertyLookup implements BranchPropertyFinder {
    private final RequestSender sender;
    private Map<String, Map<String, String>> propertiesByCode;

    public BranchPropertyLookup(RequestSender sender) {
        this.sender = sender;
    }

    @Override
    public final String getProperty(String uaSwiftCode, String name) {
        if (propertiesByCode == null) {
            // Within one code, a repeated property name makes the inner toMap throw
            // IllegalStateException; the same name under different codes is fine.
            propertiesByCode = sender.getBranchProperties().stream().collect(Collectors.groupingBy(
                    BranchProperty::getUaSwiftCode, Collectors.toMap(BranchProperty::getName, BranchProperty::getValue)
            ));
        }
        Map<String, String> properties = propertiesByCode.get(uaSwiftCode);
        // A missing code and a missing name both yield null.
        return properties == null ? null : properties.get(name);
    }
}
