/*
 * Holds one stream row: its number, name, type, ids, icon, guide link, category, archive settings,
 * series number and the user's watch data. Only channelId has a setter; every other field is read
 * through a getter. Object fields start as null, and the three numeric user fields start at -1.
 */
package com.supremekustomzrebrandings.smarters.model.pojo;

/**
 * A stream of the panel as the local channel store keeps it.
 */
public class PanelAvailableChannelsPojo {
    private Integer channelNumber;
    private String channelName;
    private String channelType;
    private String channelId;
    private String icon;
    private String epgId;
    private String addedDate;
    private String categoryId;
    private String customId;
    private String archiveFlag;
    private String directSource;
    private String archiveDuration;
    /**
     * typeName, like channelNumber and seriesNumber, is an Integer wrapper, so it is null until
     * set, and unboxing it without a check throws.
     */
    private Integer typeName;
    private String categoryName;
    private Integer seriesNumber;
    private String liveFlag;
    private String extension;
    /**
     * userId, watchedTime and updatedTime start at -1 rather than 0, so a caller can tell a value
     * that was never set from a real zero.
     */
    private int userId = -1;
    private long watchedTime = -1;
    private long updatedTime = -1;
    private String url;
    private String extra;

    public Integer getChannelNumber() {
        return channelNumber;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * The only setter, so channelId is the one field that can be changed from outside after
     * construction.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getIcon() {
        return icon;
    }

    public String getEpgId() {
        return epgId;
    }

    public String getAddedDate() {
        return addedDate;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCustomId() {
        return customId;
    }

    public String getArchiveFlag() {
        return archiveFlag;
    }

    public String getDirectSource() {
        return directSource;
    }

    public String getArchiveDuration() {
        return archiveDuration;
    }

    public Integer getTypeName() {
        return typeName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getSeriesNumber() {
        return seriesNumber;
    }

    public String getLiveFlag() {
        return liveFlag;
    }

    public String getExtension() {
        return extension;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Returns -1 when no watch time was ever stored.
     */
    public long getWatchedTime() {
        return watchedTime;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public String getUrl() {
        return url;
    }

    public String getExtra() {
        return extra;
    }
}
