/*
 * Gson target for one announcement that maps created, message and title as plain strings, with no
 * date parsing.
 */
package com.supremekustomzrebrandings.smarters.model.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * An announcement of the panel: its creation date, message and title.
 */
public class AnnouncementsResponsePojo {
    /**
     * Kept as the server's text; ordering announcements by this value compares strings unless a
     * caller parses it.
     */
    @SerializedName("created")
    private String created;
    @SerializedName("message")
    private String message;
    @SerializedName("title")
    private String title;

    public String getCreated() {
        return created;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }
}
