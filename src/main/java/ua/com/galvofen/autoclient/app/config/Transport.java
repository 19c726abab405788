/*
 * JAXB binding of the transport element: its attributes map through the annotated getters and are
 * filled through the matching setters. host, port and root are marked required, while
 * trust_all_ssl and the four proxy attributes are optional. An absent int attribute leaves 0 and
 * an absent boolean leaves false, so trustAllSSL is false unless the attribute is set. The server
 * address is built from host, port and root, as the class comment shows.
 */
package ua.com.galvofen.autoclient.app.config;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * Address of the bank's server, https://host:port/root/..., and the optional proxy. The proxy is
 * used only when proxy_host is given, its credentials only when both user and password are.
 */
public class Transport {

    private String host;
    /**
     * An absent port attribute leaves 0 here, because int has no null.
     */
    private int port;
    private String root;
    private boolean trustAllSSL;
    private String proxyHost;
    /**
     * Stays 0 when proxy_port is absent, even if proxy_host is given.
     */
    private int proxyPort;
    private String proxyUser;
    private String proxyPassword;

    @XmlAttribute(name = "host", required = true)
    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    @XmlAttribute(name = "port", required = true)
    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    @XmlAttribute(name = "root", required = true)
    public String getRoot() {
        return root;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    /**
     * Accepts any server certificate and host name.
     */
    @XmlAttribute(name = "trust_all_ssl")
    public boolean isTrustAllSSL() {
        return trustAllSSL;
    }

    public void setTrustAllSSL(boolean trustAllSSL) {
        this.trustAllSSL = trustAllSSL;
    }

    @XmlAttribute(name = "proxy_host")
    public String getProxyHost() {
        return proxyHost;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    @XmlAttribute(name = "proxy_port")
    public int getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    @XmlAttribute(name = "proxy_user")
    public String getProxyUser() {
        return proxyUser;
    }

    public void setProxyUser(String proxyUser) {
        this.proxyUser = proxyUser;
    }

    @XmlAttribute(name = "proxy_password")
    public String getProxyPassword() {
        return proxyPassword;
    }

    public void setProxyPassword(String proxyPassword) {
        this.proxyPassword = proxyPassword;
    }
}
