package ua.com.galvofen.autoclient.app.turnover;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One day's turnover of an account as sent by the server. Every field is kept as the server's
 * text; the N fields are the same amounts in the national currency. Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Turnover {
    private String date;
    private String inRemainder;
    private String inRemainderN;
    private String debit;
    private String debitN;
    private String credit;
    private String creditN;
    private String outRemainder;
    private String outRemainderN;

    public String getDate() {
        return date;
    }

    public String getInRemainder() {
        return inRemainder;
    }

    public String getInRemainderN() {
        return inRemainderN;
    }

    public String getDebit() {
        return debit;
    }

    public String getDebitN() {
        return debitN;
    }

    public String getCredit() {
        return credit;
    }

    public String getCreditN() {
        return creditN;
    }

    public String getOutRemainder() {
        return outRemainder;
    }

    public String getOutRemainderN() {
        return outRemainderN;
    }
}
