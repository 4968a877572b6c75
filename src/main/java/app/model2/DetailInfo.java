/*
 * Mutable holder of descriptive metadata for one title, mixing release and music details kept as
 * text with a nullable Integer count, read through getters and mostly written through setters.
 */
package app.model2;

public class DetailInfo {
    /**
     * count is a boxed Integer, so it stays null until set and unboxing it into an int before then
     * throws a NullPointerException; year and duration are text, so no numeric range is enforced.
     */
    public Integer count;
    public String title;
    public String album;
    public String studio;
    public String label;

    public String year;
    public String duration;
    /**
     * country, genre and artist have getters but no setters, so they can only be assigned through
     * the public fields.
     */
    public String country;
    public String language;

    public String genre;
    public String artist;

    public String getLanguage() {
        return language;
    }

    public String getDuration() {
        return duration;
    }

    public String getYear() {
        return year;
    }

    public String getCountry() {
        return country;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public Integer getCount() {
        return count;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public String getGenre() {
        return genre;
    }

    public String getStudio() {
        return studio;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setStudio(String studio) {
        this.studio = studio;
    }
}
