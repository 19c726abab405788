package ua.com.galvofen.autoclient.app;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import ua.com.galvofen.autoclient.app.branch.BankBranch;

/**
 * Предоставляет информацию о типе объекта {@link List<BankBranch>}
 */
final class BankBranchListReference extends TypeReference<List<BankBranch>> {
    /**
     * The named subclass keeps the element type BankBranch, which a plain List class would lose.
     */
    BankBranchListReference(ApiClient client) {
    }
}
