/*
 * Gson target pairing a series category's id with its display name; both are strings, including
 * the id.
 */
package com.supremekustomzrebrandings.smarters.model.callback;

import com.google.gson.annotations.SerializedName;

/**
 * A series category of the panel.
 */
public class GetSeriesStreamCategoriesCallback {
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("category_name")
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
