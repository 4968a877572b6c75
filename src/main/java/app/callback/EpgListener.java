/*
 * Callback contract that delivers a live-stream EPG result together with six strings: playlist,
 * url, output, categoryId, id and cache.
 */
package app.callback;

import com.supremekustomzrebrandings.smarters.model.callback.LiveStreamsEpgCallback;

public interface EpgListener extends BaseListener {
    void onEpg(LiveStreamsEpgCallback callback, String playlist, String url, String output, String categoryId, String id, String cache);
}
