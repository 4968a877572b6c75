/*
 * Adds success and failure hooks on top of BaseListener. The success hook passes the raw Gson tree
 * without parsing it into a model first.
 */
package app.callback;

import com.google.gson.JsonElement;

/**
 * Receives the series info that SessionLoader requests.
 */
public interface SessionView extends BaseListener {
    void onSessionLoaded(JsonElement seriesInfo);

    void onSessionFailed(String message);
}
