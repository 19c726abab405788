/*
 * JAXB binding of the bank element of conf/emulator.xml, reached through Emulator.getBank(). Its
 * transport and client_root children map to Transport and ClientRoot, and an absent child leaves
 * its field null.
 */
package ua.com.galvofen.autoclient.app.config;

import javax.xml.bind.annotation.XmlElement;

/**
 * The bank's server and the folder of the client directories.
 */
public class Bank {

    private Transport transport;
    private ClientRoot clientRoot;

    @XmlElement(name = "transport")
    public Transport getTransport() {
        return transport;
    }

    public void setTransport(Transport transport) {
        this.transport = transport;
    }

    @XmlElement(name = "client_root")
    public ClientRoot getClientRoot() {
        return clientRoot;
    }

    public void setClientRoot(ClientRoot clientRoot) {
        this.clientRoot = clientRoot;
    }
}
