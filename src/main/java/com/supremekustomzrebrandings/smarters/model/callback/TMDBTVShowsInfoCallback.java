/*
 * Gson target for a show details reply that keeps only its name and overview text.
 */
package com.supremekustomzrebrandings.smarters.model.callback;

import com.google.gson.annotations.SerializedName;

/**
 * The details of a TV show.
 */
public class TMDBTVShowsInfoCallback {
    @SerializedName("name")
    private String name;
    @SerializedName("overview")
    private String overview;

    public String getName() {
        return name;
    }

    public String getOverview() {
        return overview;
    }
}
