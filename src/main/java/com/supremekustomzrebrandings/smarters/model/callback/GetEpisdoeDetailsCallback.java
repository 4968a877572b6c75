/*
 * Holds one episode as Gson maps it from the panel's JSON, plus recordId, timestamp and
 * progressState, which carry no SerializedName and are filled through their setters. The field
 * names do not match the JSON keys, so the annotations are the only mapping: columnOne holds
 * title, columnTwo container_extension, fieldNine direct_source, and so on. Every field is a
 * mutable String or Integer with a plain getter and setter.
 */
package com.supremekustomzrebrandings.smarters.model.callback;

import com.google.gson.annotations.SerializedName;

/**
 * An episode of a series as the panel lists it, and its watch record.
 */
public class GetEpisdoeDetailsCallback {
    @SerializedName("id")
    private String id;
    /**
     * Held as a String, so a numeric episode_num from the JSON is kept as its text form.
     */
    @SerializedName("episode_num")
    private String episodeId;
    /**
     * The annotation string is the only link to the JSON key: renaming the field is harmless, but
     * changing the string stops that value from being parsed.
     */
    @SerializedName("title")
    private String columnOne;
    @SerializedName("container_extension")
    private String columnTwo;
    @SerializedName("added")
    private String columnThree;
    /**
     * season is also kept as text, so sorting episodes by season compares strings unless a caller
     * converts them.
     */
    @SerializedName("season")
    private String fieldFour;
    @SerializedName("direct_source")
    private String fieldNine;
    @SerializedName("movie_image")
    private String fieldTen;
    @SerializedName("plot")
    private String fieldEleven;
    @SerializedName("duration")
    private String fieldTwelve;
    @SerializedName("rating")
    private String fieldFourteen;
    /**
     * Integer rather than int, so a missing duration_secs stays null instead of 0, and unboxing it
     * without a check throws.
     */
    @SerializedName("duration_secs")
    private Integer fieldFifteen;
    /**
     * Same as duration_secs: bitrate stays null when the key is absent.
     */
    @SerializedName("bitrate")
    private Integer fieldSixteen;
    @SerializedName("releasedate")
    private String fieldSeventeen;
    /**
     * The JSON carries both name and title, and each goes to its own field: fieldEighteen and
     * columnOne.
     */
    @SerializedName("name")
    private String fieldEighteen;
    /**
     * These three have no annotation; the setters below pair the episode with its watch record
     * after parsing.
     */
    private String recordId;
    private String timestamp;
    private String progressState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public String getColumnOne() {
        return columnOne;
    }

    public void setColumnOne(String columnOne) {
        this.columnOne = columnOne;
    }

    public String getColumnTwo() {
        return columnTwo;
    }

    public void setColumnTwo(String columnTwo) {
        this.columnTwo = columnTwo;
    }

    public String getColumnThree() {
        return columnThree;
    }

    public void setColumnThree(String columnThree) {
        this.columnThree = columnThree;
    }

    public String getFieldFour() {
        return fieldFour;
    }

    public void setFieldFour(String fieldFour) {
        this.fieldFour = fieldFour;
    }

    public String getFieldNine() {
        return fieldNine;
    }

    public void setFieldNine(String fieldNine) {
        this.fieldNine = fieldNine;
    }

    public String getFieldTen() {
        return fieldTen;
    }

    public void setFieldTen(String fieldTen) {
        this.fieldTen = fieldTen;
    }

    public String getFieldEleven() {
        return fieldEleven;
    }

    public void setFieldEleven(String fieldEleven) {
        this.fieldEleven = fieldEleven;
    }

    public String getFieldTwelve() {
        return fieldTwelve;
    }

    public void setFieldTwelve(String fieldTwelve) {
        this.fieldTwelve = fieldTwelve;
    }

    public String getFieldFourteen() {
        return fieldFourteen;
    }

    public void setFieldFourteen(String fieldFourteen) {
        this.fieldFourteen = fieldFourteen;
    }

    public Integer getFieldFifteen() {
        return fieldFifteen;
    }

    public void setFieldFifteen(Integer fieldFifteen) {
        this.fieldFifteen = fieldFifteen;
    }

    public Integer getFieldSixteen() {
        return fieldSixteen;
    }

    public void setFieldSixteen(Integer fieldSixteen) {
        this.fieldSixteen = fieldSixteen;
    }

    public String getFieldSeventeen() {
        return fieldSeventeen;
    }

    public void setFieldSeventeen(String fieldSeventeen) {
        this.fieldSeventeen = fieldSeventeen;
    }

    public String getFieldEighteen() {
        return fieldEighteen;
    }

    public void setFieldEighteen(String fieldEighteen) {
        this.fieldEighteen = fieldEighteen;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setProgressState(String progressState) {
        this.progressState = progressState;
    }
}
