/*
 * Gives the server's current time by fetching it once through RequestSender and then adding the
 * local time that has passed since that fetch. Only the first call to currentTime makes a request;
 * later calls read the local clock alone.
 */
package ua.com.galvofen.autoclient.app.datetime;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import ua.com.galvofen.autoclient.app.RequestSender;

public final class SyncedServerClock implements ServerClock {
    private final RequestSender sender;
    private ZonedDateTime cachedDateTime;
    private long fetchedAtMillis;

    public SyncedServerClock(RequestSender sender) {
        this.sender = sender;
    }

    @Override
    public final ZonedDateTime currentTime() {
        // If the request throws, the cache stays null, so the next call fetches again.
        if(cachedDateTime == null) {
            cachedDateTime = sender.getServerDateTime().getDatetime();
            // Elapsed time counts from when the reply arrived. For example, fetched at local
            // millis 1000 and asked at 1250, the result is the cached time plus 250 ms.
            fetchedAtMillis = Instant.now().toEpochMilli();
        }

        long currentMillis = Instant.now().toEpochMilli();
        long elapsed = currentMillis - fetchedAtMillis;

        return cachedDateTime.plus(elapsed, ChronoUnit.MILLIS);
    }
}
