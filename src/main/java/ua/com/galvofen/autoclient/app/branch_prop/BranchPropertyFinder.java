/*
 * Contract for reading one named property of the branch with a given ua_swift code.
 */
package ua.com.galvofen.autoclient.app.branch_prop;

public interface BranchPropertyFinder {
    String getProperty(String uaSwiftCode, String name);
}
