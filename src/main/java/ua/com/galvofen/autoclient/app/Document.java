/*
 * Contract for a document sent to the server, exposing its id, number, date, type, status code and
 * toIBank2 text form.
 */
package ua.com.galvofen.autoclient.app;

import java.time.LocalDate;

/**
 * Документ, передаваемый на сервер.
 */
public interface Document {
    long getId();
    void setId(long requestDocId);
    String getNumber();
    LocalDate getDate();
    String toIBank2(boolean includeOptional);
    String getType();
    Integer getStatusCode();
    void setStatusCode(Integer statusCode);
}
