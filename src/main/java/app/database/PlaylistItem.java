/*
 * Immutable. getAllEntries fills title with a feed address and position with a database row id, so
 * position is not an index into a list.
 */
package app.database;

/**
 * A stored playlist entry: the address of its EPG feed and its position.
 */
public class PlaylistItem {
    private final String title;
    private final int position;

    public PlaylistItem(String title, int position) {
        this.title = title;
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }
}
