/*
 * Gson target for the activation reply, mapping the status, message and data keys; the nested data
 * object carries two strings under the keys first and second.
 */
package com.supremekustomzrebrandings.smarters.model.callback;

import com.google.gson.annotations.SerializedName;

/**
 * The activation server's answer to an activation code.
 */
public class ActivationCallBack {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /** The two values an accepted code gives the device. */
    public static class Data {
        /**
         * Each of these is null when its key is absent, just as getData is null when the reply has
         * no data object.
         */
        @SerializedName("first")
        private String firstValue;
        @SerializedName("second")
        private String secondValue;

        public String getFirstValue() {
            return firstValue;
        }

        public String getSecondValue() {
            return secondValue;
        }
    }
}
