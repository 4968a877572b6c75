package com.supremekustomzrebrandings.smarters.model.callback;

import com.google.gson.annotations.SerializedName;

/**
 * The panel's answer to a login: the account and the server.
 */
public class LoginCallback {
    @SerializedName("user_info")
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** The account. */
    public static class UserInfo {
        @SerializedName("username")
        private String username;
        @SerializedName("status")
        private String status;
        @SerializedName("auth")
        private Integer auth;
        @SerializedName("exp_date")
        private String expDate;

        public String getUsername() {
            return username;
        }

        public String getStatus() {
            return status;
        }

        public Integer getAuth() {
            return auth;
        }

        public String getExpDate() {
            return expDate;
        }
    }
}
