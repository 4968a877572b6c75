package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Cast's remote media client (the receiver is a device, not rebuilt here).
 * It records what it was asked to load and plays nothing. A load reports a status update to the
 * registered callbacks and listeners, as the receiver does once it takes the media.
 */
public class RemoteMediaClient {
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Callback> callbacks = new ArrayList<>();
    private final List<MediaInfo> loaded = new ArrayList<>();

    public interface Listener {
        void onStatusUpdated();

        void onMetadataUpdated();

        void onQueueStatusUpdated();

        void onPreloadStatusUpdated();

        void onSendingRemoteMediaRequest();

        void onAdBreakStatusUpdated();
    }

    public abstract static class Callback {
        public void onStatusUpdated() {
        }
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void load(MediaInfo mediaInfo, boolean autoplay, long playPosition) {
        record(mediaInfo);
    }

    public void load(MediaLoadRequestData request) {
        record(request.getMediaInfo());
    }

    /** What this client was asked to load, oldest first. */
    public List<MediaInfo> getLoaded() {
        return loaded;
    }

    private void record(MediaInfo mediaInfo) {
        loaded.add(mediaInfo);
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onStatusUpdated();
        }
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onStatusUpdated();
        }
    }
}
