/*
 * Validation group that extends Default, so validating this group also runs all constraints in the
 * Default group.
 */
package ua.com.galvofen.autoclient.app.validation;

import jakarta.validation.groups.Default;

public interface ExtendedDefaultGroup extends Default { }
