/*
 * Mutable holder for a session, carrying the csrf token taken from the session response and an
 * HTTP context; both stay null until their setters are called.
 */
package ua.com.galvofen.autoclient.app.auth;

import org.apache.hc.core5.http.protocol.HttpContext;

public final class SessionToken {

    private String csrfToken;

    private HttpContext context;

    /**
     * Повертає csrf токен сесії.
     *
     * @return csrf токен сесії
     */
    public final String getCsrfToken() {
        return csrfToken;
    }

    public final void setCsrfToken(String csrfToken) {
        this.csrfToken = csrfToken;
    }

    public final HttpContext getContext() {
        return context;
    }

    public final void setContext(HttpContext context) {
        this.context = context;
    }
}
