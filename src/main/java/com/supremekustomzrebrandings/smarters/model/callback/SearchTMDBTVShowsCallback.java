/*
 * Gson target for a TV show search reply: the results array, where each match keeps only its
 * Integer id and its name, and other keys are ignored.
 */
package com.supremekustomzrebrandings.smarters.model.callback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * TV shows found by a metadata search.
 */
public class SearchTMDBTVShowsCallback {
    @SerializedName("results")
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }

    /** A show found. */
    public static class Result {
        @SerializedName("id")
        private Integer id;
        /**
         * Shows read the name key where movie results read title.
         */
        @SerializedName("name")
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
