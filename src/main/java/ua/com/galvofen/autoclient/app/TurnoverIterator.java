/*
 * Lazily walks all turnovers of one account over the exporter's date range, fetching them from the
 * server one page at a time. The constructor builds a single TurnoverFilter from the account id,
 * the formatted begin and end dates and the page size. hasNext reuses that filter, sets the next
 * page number and requests a page only when needed. next only reads from the iterator of the
 * current page.
 */
package ua.com.galvofen.autoclient.app;

import java.io.IOException;
import java.util.Iterator;

import ua.com.galvofen.autoclient.app.account.Account;
import ua.com.galvofen.autoclient.app.turnover.Turnover;
import ua.com.galvofen.autoclient.app.turnover.TurnoverFilter;

/* package-private */ final class TurnoverIterator implements Iterator<Turnover> {
    private final Exporter exporter;
    private final Account account;
    private final TurnoverFilter request;

    private int page;
    private int loadedCount;
    private Iterator<Turnover> turnovers;

    public TurnoverIterator(Exporter exporter, Account account) {
        this.exporter = exporter;
        this.page = 0;
        this.account = account;

        request = new TurnoverFilter();
        request.setAccountId(account.getId());
        request.setBeginDate(exporter.dateFormatter.format(exporter.beginDate));
        request.setEndDate(exporter.dateFormatter.format(exporter.endDate));
        // Unlike the operations filter, no export-all-fields flag is set here.
        request.setPageSize(exporter.pageSize);
    }

    @Override
    public final boolean hasNext() {
        // A page is fetched on the first call, and again only when the current one is exhausted
        // and was full; with page size 50 and pages of 50 and 12 rows, pages 0 and 1 are fetched,
        // and a full last page costs one extra request that returns nothing.
        if (turnovers == null || !turnovers.hasNext() && loadedCount == exporter.pageSize) {
            try {
                String reportName = exporter.getMessage("turnoversReport");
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
                // Pages are requested as 0, 1, 2 and so on. The counter is advanced after the log
                // lines above, as in OperationIterator.
                request.setPageNumber(page++);
                // Iterator.hasNext cannot throw checked exceptions, so an IOException from this
                // call is rethrown wrapped in RuntimeException.
                var turnoversPage = exporter.requestSender.getTurnovers(request);
                loadedCount = turnoversPage.size();
                exporter.log.info(exporter.getMessage("reportRecordsReceived"), reportName, account, loadedCount);
                turnovers = turnoversPage.iterator();
            }
            catch (IOException ex) { throw new RuntimeException(ex); }
        }

        return turnovers.hasNext();
    }

    @Override
    public final Turnover next() {
        // This never fetches, because the page iterator is only set in hasNext, so hasNext must
        // come before each next, including at page boundaries.
        return turnovers.next();
    }
}
