/*
 * Per-document-kind import settings: the signing flags from Import plus the input_directories
 * element. Validation requires that element under ExtendedDefaultGroup and then checks its
 * contents through @Valid.
 */
package ua.com.galvofen.autoclient.app.config;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

import ua.com.galvofen.autoclient.app.validation.ExtendedDefaultGroup;

public class DocTypeImport extends Import {

    private InputDirectories inputDirectories;

    @XmlElement(name = "input_directories")
    @NotNull(message = "{importDirIsRequired}", groups = ExtendedDefaultGroup.class)
    @Valid
    public InputDirectories getInputDirectories() {
        return inputDirectories;
    }

    public void setInputDirectories(InputDirectories inputDirectories) {
        this.inputDirectories = inputDirectories;
    }

    /**
     * Null-safe shortcut: it returns null, not an empty list, when input_directories was absent.
     */
    public List<String> getInputDirectoriesList() {
        if (inputDirectories == null) {
            return null;
        }
        return inputDirectories.getDirectories();
    }
}
