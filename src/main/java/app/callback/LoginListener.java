/*
 * Callback contract for login. Results carry the LoginCallback and URL, and the full result also
 * carries the playlist list. Errors, messages and playlist-list changes arrive as separate calls.
 */
package app.callback;

import com.supremekustomzrebrandings.smarters.model.callback.LoginCallback;

import java.util.ArrayList;

public interface LoginListener extends BaseListener {
    void onLogin(LoginCallback callback, String url);
    void onLoginResult(LoginCallback callback, String url, ArrayList<String> playlistList);
    void onLoginError(String error);
    void onLoginMessage(String message);
    void onUserList(ArrayList<String> playlistList, String message);
    void onUserListUpdated(ArrayList<String> playlistList, String message);
}
