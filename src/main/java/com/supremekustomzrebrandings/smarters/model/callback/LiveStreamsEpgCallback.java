/*
 * Gson target for a channel's programme guide: the epg_listings array, with each entry parsed into
 * EpgListing and its title, start, end and description kept as raw strings.
 */
package com.supremekustomzrebrandings.smarters.model.callback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The EPG of a live channel.
 */
public class LiveStreamsEpgCallback {
    /**
     * Null, not empty, when the reply has no epg_listings key.
     */
    @SerializedName("epg_listings")
    private List<EpgListing> epgListings;

    public List<EpgListing> getEpgListings() {
        return epgListings;
    }

    /** One programme. */
    public static class EpgListing {
        @SerializedName("title")
        private String title;
        /**
         * Start and end stay as the server's text and are not parsed here, so they must be
         * converted before times can be compared.
         */
        @SerializedName("start")
        private String start;
        @SerializedName("end")
        private String end;
        @SerializedName("description")
        private String description;

        public String getTitle() {
            return title;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public String getDescription() {
            return description;
        }
    }
}
