/*
 * Immutable pair: FontAdapter shows name, while getFileName gives the asset file name under
 * assets/font/.
 */
package unnamed;

/**
 * A font of the text panel: its name and its file under assets/font/.
 */
public class FontEntry {
    final public String name;
    final public String fileName;
    public FontEntry(String name, String fileName) {
        this.name = name;
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
