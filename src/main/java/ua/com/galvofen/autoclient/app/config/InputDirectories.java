/*
 * Wraps the list of dir elements that name the input directories. The @NotEmpty check fails when
 * the list is null or holds no entries, and its message comes from the key
 * inputDirsListMustNotBeEmpty.
 */
package ua.com.galvofen.autoclient.app.config;

import jakarta.validation.constraints.NotEmpty;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class InputDirectories {

    private List<String> directories = new ArrayList<>();

    @XmlElement(name = "dir", type = String.class)
    @NotEmpty(message = "{inputDirsListMustNotBeEmpty}")
    public List<String> getDirectories() {
        return directories;
    }

    public void setDirectories(List<String> directories) {
        this.directories = directories;
    }
}
