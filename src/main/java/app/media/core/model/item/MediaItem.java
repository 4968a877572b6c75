/*
 * The path is fixed at construction, and the name stays null until prepare runs.
 */
package app.media.core.model.item;

import java.io.File;

/**
 * A video file on the device.
 */
public class MediaItem {
    private final String path;
    private String name;

    public MediaItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    /** Reads the file name once the row is bound. */
    public void prepare() {
        // The null check makes repeat calls free. For example, "/sdcard/Movies/clip.mp4" yields
        // "clip.mp4", read once.
        if (name == null) {
            name = new File(path).getName();
        }
    }
}
