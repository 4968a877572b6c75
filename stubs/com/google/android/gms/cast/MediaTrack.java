package com.google.android.gms.cast;

/**
 * Stand-in for Google Cast's media track; the app only passes lists of them along.
 */
public class MediaTrack {
}
