/*
 * Callback contract returning a VodInfoCallback on success, or an error message.
 */
package app.callback;

import com.supremekustomzrebrandings.smarters.model.callback.VodInfoCallback;

public interface VodInfoListener extends BaseListener {
    void onVodInfo(VodInfoCallback vodInfoCallback);
    void onVodInfoError(String errorMessage);
}
