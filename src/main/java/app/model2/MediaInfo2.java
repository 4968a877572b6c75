/*
 * Describes one playable item by title, subtitle, URL, rank and duration, filled through setters
 * and read through getters.
 */
package app.model2;

public class MediaInfo2 {
    public String title;
    public String subtitle;
    public String url;

    public int rank;
    /**
     * rank and duration are ints that default to 0; the code attaches no unit to duration and
     * checks no range on either value.
     */
    public int duration;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }

    public int getRank() {
        return rank;
    }

    public int getDuration() {
        return duration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIndex(int currentPlayIndex) {
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setDescription(String description) {
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
