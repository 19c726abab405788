package ua.com.galvofen.autoclient.app.config;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root of conf/emulator.xml: where the bank is and where the clients are, and the run-wide import
 * and export settings.
 */
@XmlRootElement(name = "emulator")
public class Emulator {

    private Bank bank;
    private Import importConfig;
    private Export export;

    @XmlElement(name = "bank")
    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }

    @XmlElement(name = "import")
    public Import getImportConfig() {
        return importConfig;
    }

    public void setImportConfig(Import importConfig) {
        this.importConfig = importConfig;
    }

    @XmlElement(name = "export")
    public Export getExport() {
        return export;
    }

    public void setExport(Export export) {
        this.export = export;
    }
}
