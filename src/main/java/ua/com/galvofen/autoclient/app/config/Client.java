/*
 * Root element of the client configuration as bound by JAXB: holds the repeated keystore entries
 * and the single import section, each exposed through a getter that carries its XML element name.
 */
package ua.com.galvofen.autoclient.app.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Client {

    /**
     * Starts as an empty list, so getKeyConfigurations returns null only after setKeyStorages has
     * been given null.
     */
    private List<KeyConfiguration> keyConfigurations = new ArrayList<>();
    private ClientImport importConfig;

    @XmlElement(name = "keystore", type = KeyConfiguration.class)
    public List<KeyConfiguration> getKeyConfigurations() {
        return keyConfigurations;
    }

    public void setKeyStorages(List<KeyConfiguration> keyConfigurations) {
        this.keyConfigurations = keyConfigurations;
    }

    @XmlElement(name = "import")
    public ClientImport getImportConfig() {
        return importConfig;
    }

    public void setImportConfig(ClientImport importConfig) {
        this.importConfig = importConfig;
    }
}
