/*
 * Gson target for the purchase check reply; APPInPurchaseActivity treats only a result equal to
 * success as purchased and never reads the message.
 */
package com.supremekustomzrebrandings.smarters.model.callback;

import com.google.gson.annotations.SerializedName;

/**
 * The billing script's answer: its result and message.
 */
public class BillingIsPurchasedCallback {
    @SerializedName("result")
    private String result;
    @SerializedName("message")
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
