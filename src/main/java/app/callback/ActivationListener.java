/*
 * Callback contract that reports an activation result with its URL, or an error message.
 */
package app.callback;

import com.supremekustomzrebrandings.smarters.model.callback.ActivationCallBack;

public interface ActivationListener {
    void onActivationResult(ActivationCallBack callBack, String url);
    void onActivationError(String message);
}
