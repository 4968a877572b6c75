/*
 * Gson target for a login reply that reads only the username inside user_info; getUserInfo is null
 * when user_info is missing.
 */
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

        public String getUsername() {
            return username;
        }
    }
}
