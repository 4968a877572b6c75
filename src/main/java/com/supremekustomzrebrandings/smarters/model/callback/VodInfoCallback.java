/*
 * Gson target for a movie info reply that reads name, plot and genre from the nested info object.
 * getInfo is null when the reply has no info key, so callers must check it before reading those
 * fields.
 */
package com.supremekustomzrebrandings.smarters.model.callback;

import com.google.gson.annotations.SerializedName;

/**
 * The details of a movie.
 */
public class VodInfoCallback {
    @SerializedName("info")
    private Info info;

    public Info getInfo() {
        return info;
    }

    /** What the panel knows of the movie. */
    public static class Info {
        @SerializedName("name")
        private String name;
        @SerializedName("plot")
        private String plot;
        /**
         * Genre is a single string here, unlike the genre list in TMDBGenreCallback.
         */
        @SerializedName("genre")
        private String genre;

        public String getName() {
            return name;
        }

        public String getPlot() {
            return plot;
        }

        public String getGenre() {
            return genre;
        }
    }
}
