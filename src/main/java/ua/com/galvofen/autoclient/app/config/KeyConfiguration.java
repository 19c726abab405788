package ua.com.galvofen.autoclient.app.config;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * One keystore element of client.xml: the key file (relative to KEYS or absolute), the key's
 * alias in it and, optionally, its password. Without a password it is asked on the terminal.
 */
public class KeyConfiguration {

    private String file;
    private String clientKeyAlias;
    private String clientKeyPassword;

    @XmlAttribute(name = "file", required = true)
    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    @XmlAttribute(name = "alias", required = true)
    public String getClientKeyAlias() {
        return clientKeyAlias;
    }

    public void setClientKeyAlias(String clientKeyAlias) {
        this.clientKeyAlias = clientKeyAlias;
    }

    @XmlAttribute(name = "password")
    public String getClientKeyPassword() {
        return clientKeyPassword;
    }

    public void setClientKeyPassword(String clientKeyPassword) {
        this.clientKeyPassword = clientKeyPassword;
    }
}
