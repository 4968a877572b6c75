/*
 * The path is fixed at construction. Only the selected flag changes; it starts false and pick
 * lists toggle it in place.
 */
package app.folder.media.audio;

/**
 * An audio file on the device, and whether it is picked.
 */
public class AudioItem {
    private final String path;
    private boolean selected;

    public AudioItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
