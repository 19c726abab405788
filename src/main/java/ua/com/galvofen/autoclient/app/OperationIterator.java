/*
 * Lazily walks all operations of one account over the exporter's date range, fetching them from
 * the server one page at a time. The constructor builds a single OperationFilter from the account
 * id, the formatted begin and end dates, the page size and the export-all-fields flag. hasNext
 * reuses that filter and sets the next page number before each request. next only reads from the
 * iterator of the current page.
 */
package ua.com.galvofen.autoclient.app;

import java.io.IOException;
import java.util.Iterator;

import ua.com.galvofen.autoclient.app.account.Account;
import ua.com.galvofen.autoclient.app.operation.Operation;
import ua.com.galvofen.autoclient.app.operation.OperationFilter;

/* package-private */ final class OperationIterator implements Iterator<Operation> {
    private final Exporter exporter;
    private final Account account;
    private final OperationFilter request;

    private int page;
    private int loadedCount;
    private Iterator<Operation> operations;

    public OperationIterator(Exporter exporter, Account account) {
        this.exporter = exporter;
        this.page = 0;
        this.account = account;

        request = new OperationFilter();
        request.setAccountId(account.getId());
        request.setBeginDate(exporter.dateFormatter.format(exporter.beginDate));
        request.setEndDate(exporter.dateFormatter.format(exporter.endDate));
        request.setPageSize(exporter.pageSize);
        request.setExportAllFields(exporter.exportAllFields);
    }

    @Override
    public final boolean hasNext() {
        // A page is fetched on the first call, and again only when the current one is used up and
        // came back full; with page size 100 and pages of 100, 100 and 37 rows, pages 0, 1 and 2
        // are requested and then iteration ends.
        if (operations == null || !operations.hasNext() && loadedCount == exporter.pageSize) {
            try {
                String reportName = exporter.getMessage("operationsReport");
                if (exporter.log.isInfoEnabled()) {
                    if (page > 0) {
                        exporter.log.info(
                                exporter.getMessage("reportPageReceiving"),
                                reportName, account, exporter.dateFormatter.format(exporter.beginDate),
                                exporter.dateFormatter.format(exporter.endDate), page
                        );
                    } else {
                        exporter.log.info(exporter.getMessage("reportReceiving"), reportName, account,
                                exporter.dateFormatter.format(exporter.beginDate),
                                exporter.dateFormatter.format(exporter.endDate)
                        );
                    }
                }
                // Pages go 0, 1, 2 and so on; the log above shows the zero-based number of the
                // page about to be fetched, and only from the second page on.
                request.setPageNumber(page++);
                // Iterator.hasNext cannot throw checked exceptions, so an IOException from this
                // call is rethrown wrapped in RuntimeException.
                var operationsPage = exporter.requestSender.getOperations(request);
                loadedCount = operationsPage.size();
                exporter.log.info(exporter.getMessage("reportRecordsReceived"), reportName, account, loadedCount);
                operations = operationsPage.iterator();
            }
            catch (IOException ex) { throw new RuntimeException(ex); }
        }

        return operations.hasNext();
    }

    @Override
    public final Operation next() {
        // This never fetches, because the page iterator is only created or replaced in hasNext, so
        // hasNext must be called before each next, including at page boundaries.
        return operations.next();
    }
}
