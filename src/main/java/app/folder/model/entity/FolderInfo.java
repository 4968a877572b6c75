/*
 * An immutable pair of a display title and a folder path, both set once by the constructor.
 */
package app.folder.model.entity;

/**
 * A media folder shown in the folder popup.
 */
public class FolderInfo {
    private final String title;
    private final String path;

    public FolderInfo(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
