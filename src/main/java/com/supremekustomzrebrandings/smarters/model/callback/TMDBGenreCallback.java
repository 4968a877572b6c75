/*
 * Gson target for a movie details reply that keeps only the title and the genres array, reducing
 * each genre to its name.
 */
package com.supremekustomzrebrandings.smarters.model.callback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The details of a movie, with its genres.
 */
public class TMDBGenreCallback {
    @SerializedName("title")
    private String title;
    /**
     * Null when genres is absent and empty when the array is empty, so callers must handle both
     * cases.
     */
    @SerializedName("genres")
    private List<Genre> genres;

    public String getTitle() {
        return title;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    /** A genre. */
    public static class Genre {
        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }
    }
}
