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
    @SerializedName("series_id")
    private Integer seriesId;
    @SerializedName("cover")
    private String cover;
    @SerializedName("category_id")
    private String categoryId;

    public Integer getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public Integer getSeriesId() {
        return seriesId;
    }

    public String getCover() {
        return cover;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
