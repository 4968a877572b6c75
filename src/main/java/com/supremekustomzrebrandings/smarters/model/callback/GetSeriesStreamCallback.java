/*
 * Gson target for one series entry: its num, name and category_id, where num is an Integer that
 * stays null when the key is missing.
 */
package com.supremekustomzrebrandings.smarters.model.callback;

import com.google.gson.annotations.SerializedName;

/**
 * A series of the panel.
 */
public class GetSeriesStreamCallback {
    @SerializedName("num")
    private Integer num;
    @SerializedName("name")
    private String name;
    @SerializedName("category_id")
    private String categoryId;

    public Integer getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
