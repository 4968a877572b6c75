/*
 * Requests the EPG for one live stream through SmartersApi and reports the outcome to an
 * EpgListener. loadEpg calls showLoading and then enqueues the call asynchronously. The callback
 * calls hideLoading before onEpg or showError, so a response or failure always ends the loading
 * state first. The two decoded keys are passed as the first and fourth request arguments, on
 * either side of the credentials.
 */
package app.activation;

import android.content.Context;

import com.supremekustomzrebrandings.smarters.model.callback.LiveStreamsEpgCallback;

import app.network.api.SmartersApi;
import app.callback.EpgListener;
import app.device.info.DeviceUtils;

import java.lang.reflect.Array;

import retrofit2.Retrofit;

import strings.StringDecoder;

public class EpgLoader {
    public Context context;
    /**
     * Decoded once when the class loads; entries 0 and 1 are sent with every EPG request.
     */
    private static String[] keys;

    static {
        keys = new String[] {
            "ScKit-f196da7e35a0f293c0e5243559f556b48f0dae2d506d088e7fa29901477099b1eb23857af36a30c842cc3f8574b4044d",
            "ScKit-794ae1e44db04df95eba3ca737f73d82c424b64944b44624caa4c229265ffc5b"
        };
        keys[1] = StringDecoder.decode(keys[1]);
        keys[0] = StringDecoder.decode(keys[0]);
    }
    public EpgListener view;


    public EpgLoader(EpgListener view, Context context) {

        this.view = view;
        this.context = context;

    }


    /**
     * The six strings from playlist to cache are not sent in the request; they are passed back
     * unchanged, in the same order, to onEpg.
     */
    public void loadEpg(String username, String password, int streamId, String playlist, String url, String output, String categoryId, String id, String cache) {

        view.showLoading();

        Retrofit retrofit = DeviceUtils.buildRetrofit(context);

        // If buildRetrofit returns null, this block is skipped and no request is sent.
        if (retrofit != null) {
            retrofit.create(SmartersApi.class).getLiveStreamsEpg(Array.get(keys, 0).toString(),username, password, Array.get(keys, 1).toString(), streamId).enqueue(new retrofit2.Callback<LiveStreamsEpgCallback>() {
                // A separate key table for the callback; its single entry is the message shown for
                // an unsuccessful response with no body.
                private static String[] keys;
                static {
                    keys = new String[] {
                        "ScKit-ea16cb27836b7d84bdb42dfb605068d1"
                    };
                    keys[0] = StringDecoder.decode(keys[0]);
                }
                @Override
                public void onFailure(retrofit2.Call<LiveStreamsEpgCallback> call, Throwable t) {
                    view.hideLoading();
                    // The throwable's message goes to showError as is, and getMessage can return
                    // null for some throwables.
                    view.showError(t.getMessage());
                }

                @Override
                public void onResponse(retrofit2.Call<LiveStreamsEpgCallback> call, retrofit2.Response<LiveStreamsEpgCallback> response) {
                    view.hideLoading();
                    // The fixed message is shown only when isSuccessful() is false and body() is
                    // null; in any other case the listener gets only hideLoading.
                    if (response.isSuccessful()) {
                        view.onEpg(response.body(), playlist, url, output, categoryId, id, cache);
                    } else if (response.body() == null) {
                        view.showError(Array.get(keys, 0).toString());
                    }
                }
            });
        }
    }
}
