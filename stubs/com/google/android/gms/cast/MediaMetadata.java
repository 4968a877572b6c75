package com.google.android.gms.cast;

import com.google.android.gms.common.images.WebImage;

/**
 * Stand-in for Google Cast's media metadata: the receiver would show it; nothing here does.
 */
public class MediaMetadata {

    public MediaMetadata(int mediaType) {
    }

    public void putString(String key, String value) {
    }

    public void addImage(WebImage image) {
    }
}
