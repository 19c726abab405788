/*
 * Top-level reply of an operations query; the operations list is left null when its key is
 * missing, and other keys are ignored.
 */
package ua.com.galvofen.autoclient.app.operation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetOperationsResponse {
    private List<Operation> operations;

    public List<Operation> getOperations() {
        return operations;
    }
}
