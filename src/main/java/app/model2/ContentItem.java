/*
 * Describes one catalog entry with text metadata, two long timestamps, a stream id and a season
 * number, written through setters and read through getters. Because the class extends
 * ArrayList<ContentItem>, every entry is also a list that can hold further entries, so one object
 * can serve both as a record and as a container of records. Fields are public, so code may also
 * bypass the accessors.
 */
package app.model2;

import java.util.ArrayList;

/**
 * List behavior comes from ArrayList: add, get, size and iteration work on the child entries, not
 * on the metadata fields, and equals and hashCode compare only the children, so two entries with
 * different names but no children are equal and collide in a HashSet.
 */
public class ContentItem extends ArrayList<ContentItem> {

    public String genre;
    public String format;
    public String language;
    public String resolution;
    public String description;
    public String year;
    public String backdrop;
    public String poster;
    public String runtime;
    public String country;
    public String summary;
    public String status;
    /**
     * Both timestamps stay 0 until set, so an unset value cannot be told apart from a stored 0;
     * nothing orders updatedAt against addedAt.
     */
    public long updatedAt;
    public long addedAt;
    public String name;
    public String quality;
    public String plot;
    public String cast;
    public String subtitle;
    public String director;
    public String trailer;
    public String rating;
    public String extra;
    /**
     * The int fields default to 0 while every String field defaults to null, so callers must
     * null-check text before use.
     */
    public int streamId;
    public int season;

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getPlot() {
        return this.plot;
    }

    public void setRankHint(int rank) {
    }

    public int getSeason() {
        return season;
    }

    public int getStreamId() {
        return streamId;
    }

    public String getStatus() {
        return status;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getAddedAt() {
        return addedAt;
    }

    public String getGenre() {
        return genre;
    }

    public String getFormat() {
        return format;
    }

    public String getLanguage() {
        return language;
    }

    public String getResolution() {
        return resolution;
    }

    public String getDescription() {
        return description;
    }

    public String getYear() {
        return year;
    }

    public String getBackdrop() {
        return backdrop;
    }

    public String getPoster() {
        return poster;
    }

    public String getRuntime() {
        return runtime;
    }

    public String getCountry() {
        return country;
    }

    public String getSummary() {
        return summary;
    }

    public String getQuality() {
        return quality;
    }

    public void setSubtitle(String cast) {
        this.cast = cast;
    }

    public String getCast() {
        return cast;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getDirector() {
        return director;
    }

    /**
     * Stores into the subtitle field, which is read back only through getSubtitleAlias, since the
     * class has no getSubtitle method.
     */
    public void setSubtitleAlias(String ext) {
        this.subtitle = ext;
    }

    public String getSubtitleAlias() {
        return subtitle;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRating() {
        return rating;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    public String getTrailer() {
        return trailer;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public void setSubtitleHint(String ext) {
    }

    /**
     * Whatever string arrives is stored in status as is; no allowed set of values is checked.
     */
    public void setStatus(String addedAt) {
        this.status = addedAt;
    }

    public void setUpdatedAt(long addedAt) {
        this.updatedAt = addedAt;
    }

    /**
     * Any long is stored as given; no clock is read here, so callers supply the time value.
     */
    public void setAddedAt(long currentTimeMillis) {
        this.addedAt = currentTimeMillis;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setBackdrop(String backdrop) {
        this.backdrop = backdrop;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
