/*
 * Gson target pairing a movie category's id with its display name; both are strings, including the
 * id.
 */
package com.supremekustomzrebrandings.smarters.model.callback;

import com.google.gson.annotations.SerializedName;

/**
 * A movie category of the panel.
 */
public class VodCategoriesCallback {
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
