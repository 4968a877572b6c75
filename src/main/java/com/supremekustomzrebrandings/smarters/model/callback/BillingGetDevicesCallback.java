/*
 * Gson target for the device list reply: a result string and the devices array, with each entry
 * parsed into BillingDeviceInfo.
 */
package com.supremekustomzrebrandings.smarters.model.callback;

import com.google.gson.annotations.SerializedName;

import com.supremekustomzrebrandings.smarters.model.pojo.BillingDeviceInfo;

import java.util.List;

/**
 * The devices of the billing account.
 */
public class BillingGetDevicesCallback {
    @SerializedName("result")
    private String result;
    /**
     * Null when the reply has no devices key; APPInPurchaseActivity substitutes an empty list
     * before it builds its adapter.
     */
    @SerializedName("devices")
    private List<BillingDeviceInfo> devices;

    public String getResult() {
        return result;
    }

    public List<BillingDeviceInfo> getDevices() {
        return devices;
    }
}
