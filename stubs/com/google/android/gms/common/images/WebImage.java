package com.google.android.gms.common.images;

import android.net.Uri;

/**
 * Stand-in for Google Cast's image reference (a device library, not rebuilt here).
 */
public class WebImage {

    public WebImage(Uri url) {
    }
}
