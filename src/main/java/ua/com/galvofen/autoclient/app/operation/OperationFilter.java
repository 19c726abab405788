package ua.com.galvofen.autoclient.app.operation;

import ua.com.galvofen.autoclient.app.turnover.TurnoverFilter;

/**
 * Which operations to ask for: what a turnover request names (account, date range, page), and
 * whether every field is wanted.
 */
public class OperationFilter extends TurnoverFilter {
    private boolean exportAllFields;

    public boolean isExportAllFields() {
        return exportAllFields;
    }

    public void setExportAllFields(boolean exportAllFields) {
        this.exportAllFields = exportAllFields;
    }
}
