package ua.com.galvofen.autoclient.app.config;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * The folder that holds one directory per client. With mapping on, a client name given on the
 * command line is looked up in conf/mapping.txt to find its directory.
 */
public class ClientRoot {

    private String path;
    private boolean mapping;

    @XmlAttribute(name = "path", required = true)
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @XmlAttribute(name = "mapping")
    public boolean isMapping() {
        return mapping;
    }

    public void setMapping(boolean mapping) {
        this.mapping = mapping;
    }
}
