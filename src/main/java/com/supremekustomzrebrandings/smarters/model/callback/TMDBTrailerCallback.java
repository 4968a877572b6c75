/*
 * Gson target for a videos reply: the results array, with each video keeping only its key and
 * name.
 */
package com.supremekustomzrebrandings.smarters.model.callback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The videos of a movie or show.
 */
public class TMDBTrailerCallback {
    @SerializedName("results")
    private List<Video> results;

    public List<Video> getResults() {
        return results;
    }

    /** A video. */
    public static class Video {
        /**
         * The key is kept as an opaque string; no link or address is built from it here.
         */
        @SerializedName("key")
        private String key;
        @SerializedName("name")
        private String name;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }
}
