/*
 * Supplies the server's current time, carrying its zone offset.
 */
package ua.com.galvofen.autoclient.app.datetime;

import java.time.ZonedDateTime;

public interface ServerClock {
    ZonedDateTime currentTime();
}
