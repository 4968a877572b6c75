/*
 * Gson target for a movie search reply: the results array, where each match keeps only its Integer
 * id and its title, and other keys are ignored.
 */
package com.supremekustomzrebrandings.smarters.model.callback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Movies found by a metadata search.
 */
public class SearchTMDBMoviesCallback {
    /**
     * Null when the reply has no results key.
     */
    @SerializedName("results")
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }

    /** A movie found. */
    public static class Result {
        @SerializedName("id")
        private Integer id;
        @SerializedName("title")
        private String title;

        public Integer getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
