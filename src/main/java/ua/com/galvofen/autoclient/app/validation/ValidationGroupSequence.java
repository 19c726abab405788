/*
 * Group sequence that validates the Default group first and runs AccountProvider-group constraints
 * only when all Default constraints pass.
 */
package ua.com.galvofen.autoclient.app.validation;

import jakarta.validation.GroupSequence;
import jakarta.validation.groups.Default;

@GroupSequence({Default.class, AccountProvider.class})
public interface ValidationGroupSequence {
}
