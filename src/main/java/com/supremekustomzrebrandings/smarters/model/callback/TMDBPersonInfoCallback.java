/*
 * Gson target for a person lookup that keeps only the name and biography strings from the reply.
 */
package com.supremekustomzrebrandings.smarters.model.callback;

import com.google.gson.annotations.SerializedName;

/**
 * A person of a cast.
 */
public class TMDBPersonInfoCallback {
    @SerializedName("name")
    private String name;
    @SerializedName("biography")
    private String biography;

    public String getName() {
        return name;
    }

    public String getBiography() {
        return biography;
    }
}
