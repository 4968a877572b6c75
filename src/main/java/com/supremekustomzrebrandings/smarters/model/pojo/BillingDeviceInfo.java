/*
 * Gson target for one entry of the billing devices array, keeping the device id and name as
 * strings.
 */
package com.supremekustomzrebrandings.smarters.model.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * A device registered to the billing account.
 */
public class BillingDeviceInfo {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
