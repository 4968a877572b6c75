/*
 * A mutable item model that can be passed between Android components as a Parcelable. Both
 * constructors set the same defaults. The Parcel constructor then overwrites sixteen fields in
 * exactly the order writeToParcel writes them. Name, title, summary, count, pages, position,
 * categories, selected, rank, watched and live are not parcelled, so after a round trip they hold
 * only constructor defaults, zero, false or null. Most setters return this for chaining, and
 * getInstance hands out one lazily created shared object.
 */
package app.model3;

import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.supremekustomzrebrandings.smarters.model.callback.GetEpisdoeDetailsCallback;

import app.model2.ContentItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import strings.StringDecoder;

public class StreamItem implements Parcelable {

    /**
     * Used by the framework to rebuild items. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<StreamItem> CREATOR = new Creator<StreamItem>() {
        @Override
        public StreamItem createFromParcel(Parcel in) {
            return new StreamItem(in);
        }

        @Override
        public StreamItem[] newArray(int size) {
            return new StreamItem[size];
        }
    };
    /**
     * Public, so other code can replace or clear it; the next getInstance call after clearing
     * creates a fresh item.
     */
    public static StreamItem instance;
    /**
     * Decoded once at class load. Entry 0 is the default primaryText and entry 1 the default
     * secondaryText.
     */
    private static String[] decodedStrings = new String[]{
            StringDecoder.decode("ScKit-d872b62addc9ebb09feff2b329d0fe52"),
            StringDecoder.decode("ScKit-e973441deb7c2eff3707e114336a61a4")
    };
    public boolean pinned;
    public boolean visibleInList;
    public String url;
    public String primaryText;
    public boolean active;
    public int pages;
    public String title;
    public String name;
    public Uri bannerUri;
    public String coverUrl;
    public String secondaryText;
    public Uri posterUri;
    public boolean cached;
    public int position;
    public boolean selected;
    public int count;
    public String summary;
    public boolean enabled;
    public int offset;
    /**
     * Written with Java serialization, so every element must be Serializable for writeToParcel to
     * succeed.
     */
    public HashSet<Object> favorites;
    public boolean locked;
    public ArrayList<ContentItem> categories;
    public boolean watched;
    /**
     * Packed ARGB colour int, defaulting to Color.BLACK.
     */
    public int backgroundColor;
    public int rank;
    public boolean live;
    public int sortOrder;

    /**
     * The default assignments run first, and the reads below then replace them. Parcel values
     * carry no names, so these reads must match the write order exactly; one mismatch shifts every
     * later field.
     */
    public StreamItem(Parcel in) {
        favorites = new HashSet<>();
        locked = false;
        primaryText = decodedStrings[0];
        active = true;
        sortOrder = 0;
        offset = 0;
        backgroundColor = Color.BLACK;
        secondaryText = decodedStrings[1];
        enabled = true;
        cached = false;
        visibleInList = true;
        pinned = false;
        rank = 0;
        watched = false;
        live = false;
        primaryText = in.readString();
        posterUri = in.readParcelable(Uri.class.getClassLoader());
        coverUrl = in.readString();
        // Any nonzero byte reads as true, so a written 1 restores active as true and 0 as false.
        active = in.readByte() != 0;
        sortOrder = in.readInt();
        url = in.readString();
        bannerUri = in.readParcelable(Uri.class.getClassLoader());
        favorites = (HashSet<Object>) in.readSerializable();
        locked = in.readByte() != 0;
        offset = in.readInt();
        backgroundColor = in.readInt();
        secondaryText = in.readString();
        enabled = in.readByte() != 0;
        cached = in.readByte() != 0;
        visibleInList = in.readByte() != 0;
        pinned = in.readByte() != 0;
    }

    /**
     * Creates an item with defaults only: an empty favorites set, a black background, active,
     * enabled and visible, zero order and offset, and the two decoded texts. Name, title, url and
     * both URIs stay null.
     */
    public StreamItem() {
        favorites = new HashSet<>();
        locked = false;
        primaryText = decodedStrings[0];
        active = true;
        sortOrder = 0;
        offset = 0;
        backgroundColor = Color.BLACK;
        secondaryText = decodedStrings[1];
        enabled = true;
        cached = false;
        visibleInList = true;
        pinned = false;
        rank = 0;
        watched = false;
        live = false;
    }

    /**
     * Creates the shared item on the first call and returns that same object on every later call
     * while the field is non-null.
     */
    public static StreamItem getInstance() {
        if (instance == null) {
            instance = new StreamItem();
        }
        return instance;
    }

    public StreamItem setLabel(String label) {
        // No-op
        return this;
    }

    public StreamItem setHidden(boolean build) {
        // No-op
        return this;
    }

    /**
     * Unlike the other setters, this returns the value just stored rather than this, so it cannot
     * be chained.
     */
    public boolean setSelected(boolean selected) {
        this.selected = selected;
		return selected;
    }

    public StreamItem setDuration(long i) {
        // No-op
        return this;
    }

    public StreamItem setLimit(int i) {
        // No-op
        return this;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ContentItem> getCategories() {
        return categories;
    }

    public int getCount() {
        return count;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Zero tells the framework that the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isWatched() {
        return watched;
    }

    public int getPages() {
        return pages;
    }

    public StreamItem setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public StreamItem setName(String name) {
        this.name = name;
        return this;
    }

    public StreamItem setCategories(ArrayList<ContentItem> categoryItems) {
        this.categories = categoryItems;
        return this;
    }

    public StreamItem setEpisodeCallbacks(List<GetEpisdoeDetailsCallback> mediaList) {
        // No-op
        return this;
    }

    public StreamItem setCount(int count) {
        this.count = count;
        return this;
    }

    public StreamItem setRank(int rank) {
        this.rank = rank;
        return this;
    }

    public StreamItem setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public StreamItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public StreamItem setCompact(boolean compact) {
        // No-op
        return this;
    }

    public StreamItem setLive(boolean live) {
        this.live = live;
        return this;
    }

    public StreamItem setWatched(boolean watched) {
        this.watched = watched;
        return this;
    }

    public StreamItem setPages(int pages) {
        this.pages = pages;
        return this;
    }

    public StreamItem setReadOnly(boolean readOnly) {
        // No-op
        return this;
    }

    /**
     * To add a field, put its write and its read at the same position here and in the Parcel
     * constructor. URIs go through writeParcelable with the caller's flags, and favorites go
     * through Java serialization.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(primaryText);
        dest.writeParcelable(posterUri, flags);
        dest.writeString(coverUrl);
        // Each boolean becomes byte 1 for true or 0 for false, matching the != 0 checks on read.
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeInt(sortOrder);
        dest.writeString(url);
        dest.writeParcelable(bannerUri, flags);
        dest.writeSerializable(favorites);
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeInt(offset);
        dest.writeInt(backgroundColor);
        dest.writeString(secondaryText);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (cached ? 1 : 0));
        dest.writeByte((byte) (visibleInList ? 1 : 0));
        dest.writeByte((byte) (pinned ? 1 : 0));
    }

    /**
     * coverUrl is one of the parcelled fields, so unlike name or title it survives a round trip.
     */
    public StreamItem setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public StreamItem setMuted(boolean muted) {
        // No-op
        return this;
    }

    public StreamItem setDebug(boolean debug) {
        // No-op
        return this;
    }
}
