/*
 * Pairs an image's title, full and thumbnail URLs and timestamp with a Bitmap, all given to the
 * constructor and read through getters.
 */
package app.model2;

import android.graphics.Bitmap;

public class ImageItem {
    public String title;
    public String url;
    public String thumbnailUrl;
    public Bitmap bitmap;
    public long timestamp;

    /**
     * Arguments are stored as given; timestamp comes second, between title and thumbnailUrl, and
     * url comes before bitmap.
     */
    public ImageItem(String title, long timestamp, String thumbnailUrl, String url, Bitmap bitmap) {
        this.title = title;
        this.timestamp = timestamp;
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getUrl() {
        return url;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
