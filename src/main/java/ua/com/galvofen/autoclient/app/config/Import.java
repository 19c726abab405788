/*
 * Signing flags read from the enable_sign and confirm_sign XML attributes, shared by inheritance
 * with the import section and each document-kind section.
 */
package ua.com.galvofen.autoclient.app.config;

import javax.xml.bind.annotation.XmlAttribute;

public class Import {

    /**
     * Boxed so that an absent attribute stays null, distinct from false.
     */
    private Boolean enableSign;
    private Boolean confirmSign;

    @XmlAttribute(name = "enable_sign")
    public Boolean isEnableSign() {
        return enableSign;
    }

    public void setEnableSign(Boolean enableSign) {
        this.enableSign = enableSign;
    }

    @XmlAttribute(name = "confirm_sign")
    public Boolean isConfirmSign() {
        return confirmSign;
    }

    public void setConfirmSign(Boolean confirmSign) {
        this.confirmSign = confirmSign;
    }
}
