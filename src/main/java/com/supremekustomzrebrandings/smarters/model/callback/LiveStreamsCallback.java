/*
 * Gson target for one live channel entry: its position, name, stream id, icon and category. num
 * and streamId are Integer wrappers, so they are null, not zero, when absent.
 */
package com.supremekustomzrebrandings.smarters.model.callback;

import com.google.gson.annotations.SerializedName;

/**
 * A live channel of the panel.
 */
public class LiveStreamsCallback {
    @SerializedName("num")
    private Integer num;
    @SerializedName("name")
    private String name;
    @SerializedName("stream_id")
    private Integer streamId;
    @SerializedName("stream_icon")
    private String streamIcon;
    /**
     * category_id is a String while stream_id is numeric, so matching a channel to its category
     * compares strings.
     */
    @SerializedName("category_id")
    private String categoryId;

    public Integer getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public Integer getStreamId() {
        return streamId;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
