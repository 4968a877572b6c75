/*
 * Plain holder for one parsed programme entry, with a getter and setter for each of its six string
 * fields. It validates nothing, so any field may be null or arbitrary text.
 */
package com.supremekustomzrebrandings.smarters.model.pojo;

/**
 * One programme of an XMLTV feed: its channel, title, description, start, stop and reference.
 */
public class XMLTVProgrammePojo {
    /**
     * The link to a channel is only this string; matching it to a channel is left to callers.
     */
    private String channelId;
    private String primaryText;
    private String secondaryText;
    /**
     * firstTime and secondTime are kept as text and are neither parsed nor ordered here, so
     * comparing two programmes by time needs a conversion first.
     */
    private String firstTime;
    private String secondTime;
    private String reference;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public String getSecondTime() {
        return secondTime;
    }

    public void setSecondTime(String secondTime) {
        this.secondTime = secondTime;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
