/*
 * Wraps one Uri; FeaturedPagerAdapter loads each page image from getUri().
 */
package app.ui;

import android.net.Uri;

public class SourceUri {

    public Uri uri;

    public SourceUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
