package com.supremekustomzrebrandings.smarters.model.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * An announcement of the panel: a() its creation date, b() its message, c() its title.
 */
public class AnnouncementsResponsePojo {
    @SerializedName("created")
    private String created;
    @SerializedName("message")
    private String message;
    @SerializedName("title")
    private String title;

    public String a() {
        return created;
    }

    public String b() {
        return message;
    }

    public String c() {
        return title;
    }
}
