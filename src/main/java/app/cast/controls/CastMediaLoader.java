/*
 * Sends media to a Cast receiver and opens ExpandedControlsActivity once the receiver reports a
 * status. buildMediaInfo only assembles a MediaInfo from metadata, images and custom JSON, and the
 * other four methods load media through a RemoteMediaClient. loadMediaAndShowControls and
 * loadMediaAndPlay first send an OkHttp request for the stream address on a worker thread. They
 * take the address that request finally reached and post the Cast load back through the given
 * Handler. loadMedia and playMediaInSession load straight from a CastSession. Every loading path
 * registers a status listener before calling load, and that listener removes itself on its first
 * onStatusUpdated().
 */
package app.cast.controls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;
import com.supremekustomzrebrandings.smarters.miscelleneious.chromecastfeature.ExpandedControlsActivity;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import app.device.info.DeviceUtils;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.List;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

/**
 * Only static members: the methods keep no state between calls except the constant text arrays,
 * which are filled once when the class is loaded.
 */
public class CastMediaLoader {
    // Metadata keys and log texts for buildMediaInfo
    private static final String[] decodedKeys = {
        StringDecoder.decode((new String[] { "ScKit-ba3e8b5cd78f7610604f1094f21b092f1a2d2adc06da1e96c9ff9295071d6a66dbd5ff146fc03c9b2d4f178b94370544" })[0]),
        StringDecoder.decode((new String[] { "ScKit-ba3e8b5cd78f7610604f1094f21b092f1a2d2adc06da1e96c9ff9295071d6a665c58961475f902f05eb3b1a613a6593a" })[0]),
        StringDecoder.decode((new String[] { "ScKit-fdc5378f019fa4fd66ac65f9baef4469" })[0]),
        StringDecoder.decode((new String[] { "ScKit-77d2a1a454caaa7fb9984747f2b587aa" })[0]),
        StringDecoder.decode((new String[] { "ScKit-d0702ec44a550eb7e6f2e975baa23d06964886e1c8da6d3a093205e1095559f1579376d16d21b6248a1b047697267acc" })[0])
    };
    // Texts for the request callback of loadMediaAndShowControls
    private static final String[] showControlsRequestKeys = {
        StringDecoder.decode((new String[] { "ScKit-6c236abfd7c67338d1b4dbf06a18c52d6cc566ac10ac5321ba45c1f299fe6615" })[0]),
        StringDecoder.decode((new String[] { "ScKit-4fb193fbbcc453e1ad70b3da447b8f08681c9c8f07069f077f7225fe31725f92" })[0]),
        StringDecoder.decode((new String[] { "ScKit-b5110afcb31c982a921e6c8c3fef359edbef7295113dcb8a520f176b3b2ded02" })[0]),
        StringDecoder.decode((new String[] { "ScKit-eb09aa2e0b64b2f44409eeb96a1a4ed5cf37e45e10a6d11b5c9eafd03d3dcdaf" })[0]),
        StringDecoder.decode((new String[] { "ScKit-eb09aa2e0b64b2f44409eeb96a1a4ed5419d06829a468f2b79d525fb17394b3a7cf41b734b71cc317c3a369c286f74df" })[0])
    };
    // Texts for the media listener of loadMediaAndShowControls
    private static final String[] showControlsListenerKeys = {
        StringDecoder.decode((new String[] { "ScKit-eeda558297b91dff22af80e11e0d3836ee11558ce243a9c09e169f94458b0e8b" })[0]),
        StringDecoder.decode((new String[] { "ScKit-66f7088a4b1335e2d25ea47574b5481ce6e431d505c8221a1652db6e83e0daee" })[0]),
        StringDecoder.decode((new String[] { "ScKit-f3622ba00715ee9766c8d476dd83b2ff43dde961e7dc0b6efd4a63b18249c33b" })[0]),
        StringDecoder.decode((new String[] { "ScKit-4890b760acdb4566b4182ef590b162e33b276e3382e6ee811692c0bc8a085cea" })[0]),
        StringDecoder.decode((new String[] { "ScKit-eeda558297b91dff22af80e11e0d3836cf561b318ba3fb5a5376161ef42d3414" })[0]),
        StringDecoder.decode((new String[] { "ScKit-c11f48e8e2d3dbc5e199a8d581f4913ac25bb95bf3ec78b9a68bb9587f5b1a6e" })[0]),
        StringDecoder.decode((new String[] { "ScKit-b98b713644884eab9236c7aca9fc4d793b276e3382e6ee811692c0bc8a085cea" })[0]),
        StringDecoder.decode((new String[] { "ScKit-8c3049fba1a42dcd7778254d3fe0850897aa6fa485752b85d798c6e5ae58708d" })[0])
    };
    // Texts for the request callback of loadMediaAndPlay
    private static final String[] playRequestKeys = {
        StringDecoder.decode((new String[] { "ScKit-6c236abfd7c67338d1b4dbf06a18c52d6cc566ac10ac5321ba45c1f299fe6615" })[0]),
        StringDecoder.decode((new String[] { "ScKit-4fb193fbbcc453e1ad70b3da447b8f08681c9c8f07069f077f7225fe31725f92" })[0]),
        StringDecoder.decode((new String[] { "ScKit-b5110afcb31c982a921e6c8c3fef359edbef7295113dcb8a520f176b3b2ded02" })[0]),
        StringDecoder.decode((new String[] { "ScKit-eb09aa2e0b64b2f44409eeb96a1a4ed5cf37e45e10a6d11b5c9eafd03d3dcdaf" })[0]),
        StringDecoder.decode((new String[] { "ScKit-eb09aa2e0b64b2f44409eeb96a1a4ed5419d06829a468f2b79d525fb17394b3a7cf41b734b71cc317c3a369c286f74df" })[0])
    };
    // Activity name checked by the callback of loadMediaAndPlay
    private static final String[] playCallbackKeys = {
        StringDecoder.decode((new String[] { "ScKit-599cb61bb79fd6c3a544fb68808b2e477832f3af5a29b70be6c98a5474c8760d" })[0])
    };
    // Activity name checked by the callback of loadMedia
    private static final String[] loadCallbackKeys = {
        StringDecoder.decode((new String[] { "ScKit-4967f6b14f24ae9bf94fcd593c6283e9" })[0])
    };
    // Texts for the media listener of playMediaInSession
    private static final String[] sessionListenerKeys = {
        StringDecoder.decode((new String[] { "ScKit-66f7088a4b1335e2d25ea47574b5481ce6e431d505c8221a1652db6e83e0daee" })[0]),
        StringDecoder.decode((new String[] { "ScKit-f3622ba00715ee9766c8d476dd83b2ff43dde961e7dc0b6efd4a63b18249c33b" })[0]),
        StringDecoder.decode((new String[] { "ScKit-4890b760acdb4566b4182ef590b162e33b276e3382e6ee811692c0bc8a085cea" })[0]),
        StringDecoder.decode((new String[] { "ScKit-c11f48e8e2d3dbc5e199a8d581f4913ac25bb95bf3ec78b9a68bb9587f5b1a6e" })[0]),
        StringDecoder.decode((new String[] { "ScKit-b98b713644884eab9236c7aca9fc4d793b276e3382e6ee811692c0bc8a085cea" })[0]),
        StringDecoder.decode((new String[] { "ScKit-8c3049fba1a42dcd7778254d3fe0850897aa6fa485752b85d798c6e5ae58708d" })[0])
    };
    /**
     * Makes no network or Cast call, so it can run on any thread; the result still has to go to
     * one of the load methods. Entries 0 and 1 of decodedKeys are the metadata keys for
     * channelName and params. Entry 2 is the JSON key for logoUrl, and entries 3 and 4 are the tag
     * and message logged if that put fails.
     */
    public static MediaInfo buildMediaInfo(
            String params,
            String channelName,
            String logoUrl,
            final int streamType,
            String streamUrl,
            String contentType,
            String imageUrl,
            String imageUrl2,
            final List<MediaTrack> mediaTracks) {

        // Type 1 is the Cast SDK's MediaMetadata.MEDIA_TYPE_MOVIE constant.
        MediaMetadata metadata = new MediaMetadata(1);
        metadata.putString(Array.get(decodedKeys, 0).toString(), channelName);
        metadata.putString(Array.get(decodedKeys, 1).toString(), params);
        // Images are added in call order, so imageUrl becomes the first image of the metadata and
        // imageUrl2 the second.
        metadata.addImage(new com.google.android.gms.common.images.WebImage(Uri.parse(imageUrl)));
        metadata.addImage(new com.google.android.gms.common.images.WebImage(Uri.parse(imageUrl2)));
        JSONObject jsonObj = null;


        // The JSONObject is created before put, so if put throws, jsonObj is still an empty object
        // rather than null and the MediaInfo gets empty custom data.
        try {
            jsonObj = new JSONObject();
            jsonObj.put(Array.get(decodedKeys, 2).toString(), logoUrl);
        } catch (JSONException e) {
            Log.e(Array.get(decodedKeys, 3).toString(), Array.get(decodedKeys, 4).toString(), e);
        }

        // Wrap in a MediaInfo
        MediaInfo.Builder mediaInfoBuilder = new MediaInfo.Builder(streamUrl);
        // streamType and contentType reach the builder exactly as the caller passed them; nothing
        // here checks them.
        mediaInfoBuilder.setStreamType(streamType);
        mediaInfoBuilder.setContentType(contentType);
        mediaInfoBuilder.setMetadata(metadata);
        mediaInfoBuilder.setCustomData(jsonObj);

        return mediaInfoBuilder.build();
    }


    /**
     * Resolves streamUrl over HTTP, then casts the address the request ended at, with autoplay
     * from position 0, and opens the controls on the first status update. context must be an
     * Activity because of the cast below. handler must run on a thread that may show toasts and
     * start activities, since both callbacks post that work to it.
     */
    public static void loadMediaAndShowControls(Handler handler, RemoteMediaClient remoteMediaClient, String streamUrl, MediaMetadata metadata, Context context) {

        Activity activity = (Activity) context;
        // The indicator starts here and is stopped in both onFailure and onResponse, so either
        // outcome of the request ends it.
        DeviceUtils.startLoading(activity);


        // A new client is built on every call, so separate calls of this method share no client
        // between them.
        OkHttpClient httpClient = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(streamUrl);

        // enqueue returns at once. The callbacks run later on an OkHttp worker thread, which is
        // why the toast, the listener and the load below all go through handler.
        httpClient.newCall(requestBuilder.build()).enqueue(new Callback() {

            @Override
            public void onFailure(@NotNull okhttp3.Call call, @NotNull IOException e) {

                // Any exception raised while reporting the failure is dropped by the empty catch,
                // so the callback still returns normally.
                try {
                    e.printStackTrace();
                    DeviceUtils.stopLoading();
                    Log.e(Array.get(showControlsRequestKeys, 2).toString(), Array.get(showControlsRequestKeys, 3).toString());
                    // The toast is shown on the handler's thread: this callback runs on a worker.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, Array.get(showControlsRequestKeys, 4).toString(), Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (Exception ignored) {

                }

            }

            // OkHttp calls onResponse for any HTTP status that arrives, so a 404 or 500 reply is
            // cast the same way as a 200; only a failure to get any reply goes to onFailure.
            @Override
            public void onResponse(@NotNull okhttp3.Call call, @NotNull Response response) {

                DeviceUtils.stopLoading();
                // response.request() is the last request OkHttp sent after following redirects. If
                // streamUrl answers with a redirect to a second address, that second address is
                // the one logged and cast.
                String mediaUrl = "" + response.request().url().toString();
                // Only the address is used: the stream's body is not read.
                response.close();
                Log.e(Array.get(showControlsRequestKeys, 0).toString(), mediaUrl);
                // Reading request() after close() is still valid because close() releases only the
                // body.
                MediaInfo.Builder mediaInfoBuilder = new MediaInfo.Builder(response.request().url().toString());
                // Stream type 1 is the SDK's MediaInfo.STREAM_TYPE_BUFFERED. The content type is
                // entry 1 of showControlsRequestKeys and is never taken from the response headers.
                mediaInfoBuilder.setStreamType(1);
                mediaInfoBuilder.setContentType(Array.get(showControlsRequestKeys, 1).toString());
                mediaInfoBuilder.setMetadata(metadata);
                MediaInfo mediaInfo = mediaInfoBuilder.build();
                // Both the listener registration and the load run on handler's thread, not on the
                // OkHttp worker, and in that order.
                handler.post(new Runnable() {

                    @Override
                    public void run() {

                        // The listener is added before the load so it is already in place for the
                        // first callback. Only onStatusUpdated() opens the controls and removes the listener, so
                        // they open once per load. The other callbacks only log and leave it
                        // registered.
                        remoteMediaClient.addListener(new RemoteMediaClient.Listener() {

                            // These log-only callbacks all use entry 0 as the tag, each with its
                            // own message entry: 6 here, and 7, 3, 2 and 1 below.
                            // onStatusUpdated() alone uses entries 4 and 5.
                            @Override
                            public void onQueueStatusUpdated() {

                                Log.e(Array.get(showControlsListenerKeys, 0).toString(), Array.get(showControlsListenerKeys, 6).toString());
                            }

                            @Override
                            public void onStatusUpdated() {

                                Log.e(Array.get(showControlsListenerKeys, 4).toString(), Array.get(showControlsListenerKeys, 5).toString());
                                // The intent carries no flags; startActivity works without
                                // FLAG_ACTIVITY_NEW_TASK because context is an Activity.
                                Intent playbackActivity = new Intent(context, ExpandedControlsActivity.class);
                                context.startActivity(playbackActivity);
                                remoteMediaClient.removeListener(this);
                            }

                            @Override
                            public void onSendingRemoteMediaRequest() {

                                Log.e(Array.get(showControlsListenerKeys, 0).toString(), Array.get(showControlsListenerKeys, 7).toString());
                            }

                            @Override
                            public void onPreloadStatusUpdated() {

                                Log.e(Array.get(showControlsListenerKeys, 0).toString(), Array.get(showControlsListenerKeys, 3).toString());
                            }

                            @Override
                            public void onMetadataUpdated() {

                                Log.e(Array.get(showControlsListenerKeys, 0).toString(), Array.get(showControlsListenerKeys, 2).toString());
                            }

                            @Override
                            public void onAdBreakStatusUpdated() {

                                Log.e(Array.get(showControlsListenerKeys, 0).toString(), Array.get(showControlsListenerKeys, 1).toString());
                            }
                        });
                        // Autoplay is on and playback starts at 0 ms.
                        remoteMediaClient.load(mediaInfo, true, 0);
                    }
                });
            }
        });
    }


    /**
     * Resolves and casts the address exactly as loadMediaAndShowControls does, but shows no
     * loading indicator and sends the load as a MediaLoadRequestData. Its status callback may also
     * finish context before opening the controls.
     */
    public static void loadMediaAndPlay(Handler handler, RemoteMediaClient remoteMediaClient, String streamUrl, MediaMetadata metadata, Context context) {


        OkHttpClient httpClient = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(streamUrl);

        httpClient.newCall(requestBuilder.build()).enqueue(new Callback() {

            @Override
            public void onFailure(@NotNull okhttp3.Call call, @NotNull IOException e) {

                try {
                    e.printStackTrace();
                    Log.e(Array.get(playRequestKeys, 2).toString(), Array.get(playRequestKeys, 3).toString());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, Array.get(playRequestKeys, 4).toString(), Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (Exception ignored) {

                }

            }

            @Override
            public void onResponse(@NotNull okhttp3.Call call, @NotNull Response response) {

                String mediaUrl = "" + response.request().url().toString();
                // Only the address is used: the stream's body is not read.
                response.close();
                Log.e(Array.get(playRequestKeys, 0).toString(), mediaUrl);
                MediaInfo.Builder mediaInfoBuilder = new MediaInfo.Builder(response.request().url().toString());
                // Stream type 1 is STREAM_TYPE_BUFFERED. The content type comes from
                // playRequestKeys, which is built from the same encoded inputs as
                // showControlsRequestKeys.
                mediaInfoBuilder.setStreamType(1);
                mediaInfoBuilder.setContentType(Array.get(playRequestKeys, 1).toString());
                mediaInfoBuilder.setMetadata(metadata);
                MediaInfo mediaInfo = mediaInfoBuilder.build();
                handler.post(new Runnable() {

                    @Override
                    public void run() {

                        // The listener removes itself after the first onStatusUpdated() call, so
                        // ExpandedControlsActivity is started once per load.
                        remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {
                            @Override
                            public void onStatusUpdated() {

                                Intent playbackActivity = new Intent(context, ExpandedControlsActivity.class);
                                // context is finished only when its simple class name equals the
                                // single playCallbackKeys entry; any other Activity stays beneath
                                // the controls. finish() runs first, and the intent is still
                                // started from the finishing Activity.
                                if (((Activity) context).getClass().getSimpleName().equals(Array.get(playCallbackKeys, 0).toString())) {
                                    ((Activity) context).finish();
                                }
                                context.startActivity(playbackActivity);
                                remoteMediaClient.unregisterCallback(this);
                            }
                        });
                        MediaLoadRequestData.Builder builder = new MediaLoadRequestData.Builder();
                        builder.setMediaInfo(mediaInfo);
                        builder.setAutoplay(Boolean.TRUE);
                        // The start time is in milliseconds, so 0L begins playback at the start.
                        builder.setCurrentTime(0L);
                        remoteMediaClient.load(builder.build());
                    }
                });
            }
        });
    }


    /**
     * Loads a MediaInfo the caller has already built, such as one from buildMediaInfo, with the
     * autoplay flag and start position the caller chooses. If cast is null or has no
     * RemoteMediaClient, it returns at once: nothing is registered or loaded, and the controls do
     * not open.
     */
    public static void loadMedia(int position, boolean autoPlay, MediaInfo mediaInfo, CastSession cast, Context context) {
        if (cast == null) {
            return;
        }
        final RemoteMediaClient remoteMediaClient = cast.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        // The callback is registered before load so it sees the first status update of this load,
        // and it unregisters itself there.
        remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {

            @Override
            public void onStatusUpdated() {

                Intent playbackActivity = new Intent(context, ExpandedControlsActivity.class);
                // The name compared here is the single loadCallbackKeys entry, not the one
                // loadMediaAndPlay checks.
                if (((Activity) context).getClass().getSimpleName().equals(Array.get(loadCallbackKeys, 0).toString())) {
                    ((Activity) context).finish();
                }
                context.startActivity(playbackActivity);
                remoteMediaClient.unregisterCallback(this);
            }
        });

        MediaLoadRequestData.Builder builder = new MediaLoadRequestData.Builder();
        builder.setMediaInfo(mediaInfo);
        builder.setAutoplay(autoPlay);
        // position is an int widened to long and read as milliseconds; for example, 90000 starts
        // playback 90 seconds in.
        builder.setCurrentTime(position);

        remoteMediaClient.load(builder.build());
    }


    /**
     * Same null handling as loadMedia. Unlike that method, the controls open from onStatusUpdated() of the other
     * listener type.
     */
    public static void playMediaInSession(MediaInfo mediaInfo, CastSession cast, Context context) {
        if (cast == null) {
            return;
        }
        final RemoteMediaClient remoteMediaClient = cast.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        // The listener is added before load, and its callbacks log with an empty tag.
        remoteMediaClient.addListener(new RemoteMediaClient.Listener() {

            @Override
            public void onSendingRemoteMediaRequest() {

                // Each callback logs its own sessionListenerKeys entry, 0 to 5. Only onStatusUpdated() does
                // more.
                Log.e("", Array.get(sessionListenerKeys, 5).toString());
            }

            @Override
            public void onQueueStatusUpdated() {

                Log.e("", Array.get(sessionListenerKeys, 4).toString());
            }

            @Override
            public void onStatusUpdated() {

                Log.e("", Array.get(sessionListenerKeys, 3).toString());
                Intent playbackActivity = new Intent(context, ExpandedControlsActivity.class);
                context.startActivity(playbackActivity);
                // Removing the listener here keeps later onStatusUpdated() calls from opening the controls
                // again.
                remoteMediaClient.removeListener(this);
            }

            @Override
            public void onPreloadStatusUpdated() {

                Log.e("", Array.get(sessionListenerKeys, 2).toString());
            }

            @Override
            public void onMetadataUpdated() {

                Log.e("", Array.get(sessionListenerKeys, 1).toString());
            }

            @Override
            public void onAdBreakStatusUpdated() {

                Log.e("", Array.get(sessionListenerKeys, 0).toString());
            }


        });
        // Always autoplays from 0 ms; unlike loadMedia, this method lets the caller choose neither
        // autoplay nor the start position.
        remoteMediaClient.load(mediaInfo, true, 0);
    }
}
