package ua.com.galvofen.autoclient.app.turnover;

/**
 * Which turnovers to ask for: one account, a date range (dd.MM.yyyy) and one page of the result.
 */
public class TurnoverFilter {
    private long accountId;
    private String beginDate;
    private String endDate;
    private int pageNumber;
    private int pageSize;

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
}
