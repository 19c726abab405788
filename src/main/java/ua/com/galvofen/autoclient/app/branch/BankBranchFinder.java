/*
 * Contract for finding one bank branch by its BIC code.
 */
package ua.com.galvofen.autoclient.app.branch;

public interface BankBranchFinder {
    BankBranch find(String code);
}
