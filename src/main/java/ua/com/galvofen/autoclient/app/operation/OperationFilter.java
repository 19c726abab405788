package ua.com.galvofen.autoclient.app.operation;

/**
 * Which operations to ask for: one account, a date range (dd.MM.yyyy), one page of the result,
 * and whether every field is wanted.
 */
public class OperationFilter {
    private long accountId;
    private String beginDate;
    private String endDate;
    private int pageNumber;
    private int pageSize;
    private boolean exportAllFields;

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Pages are numbered from 0.
     */
    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isExportAllFields() {
        return exportAllFields;
    }

    public void setExportAllFields(boolean exportAllFields) {
        this.exportAllFields = exportAllFields;
    }
}
