/*
 * Sends a device activation request and turns the server's reply into listener calls and saved
 * values. Two static blocks decode, at class load, the strings the request and the reply handling
 * read by position. activate posts a JSON body built from keys, the entered code and the device
 * id. The enqueued callback then stores the two returned values and reports success, reports an
 * error, or shows a toast.
 */
package app.activation;

import android.content.Context;
import android.util.Log;

import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.model.callback.ActivationCallBack;

import java.lang.reflect.Array;

import app.callback.ActivationListener;
import app.database.PrefsStore;
import app.device.info.DeviceUtils;
import app.network.api.SmartersApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import strings.StringDecoder;

public class ActivationHelper {

    public ActivationListener view;
    public Context context;

    /**
     * Read by position: indices 0, 2, 4 and 5 are property names, and 1 and 3 are the values
     * paired with 0 and 2. Index 4 takes the code and 5 the device id, so reordering the array
     * changes the request.
     */
    private static String keys[];

    // Strings used when handling the activation response
    private static String callbackKeys[];

    static {
        String encodedStrings[] = {StringDecoder.decode("ScKit-c36750b7f11191cca020e92286911a1c"),
                StringDecoder.decode("ScKit-95bdcaa7e83e912ff3375646c3dea2c7"),
                StringDecoder.decode("ScKit-a29f51b75c4e33587b7809907332c5ed"),
                StringDecoder.decode("ScKit-8911b9626cc317405f0d255235ae8f7f"),
                StringDecoder.decode("ScKit-53871bdfbc0eed8570bfdc33c50726cc"),
                StringDecoder.decode("ScKit-e77ddb548ec14b6c1a69f4d4b6ffbaaf")};
        keys = encodedStrings;
    }

    static {
        // Read by position in onResponse: 0 is the log tag, and 1 and 4 are the status values for
        // the success and error branches. Index 2 is the text handed to onActivationResult, and 3
        // and 5 are the log messages.
        String encodedStrings[] = {StringDecoder.decode("ScKit-b7c6c5f553b9f97a37bf7a45ebb69f892d13b627b618257caff8c66a426aedd7"),
                StringDecoder.decode("ScKit-cd7db062a5673b0db4370dbada494f2c"),
                StringDecoder.decode("ScKit-5c4edc189910464fbb9795382fe618f8"),
                StringDecoder.decode("ScKit-6c5d490b7a3e07b7c0f86c342e1c6094308bab9621bd3f71531a280dd5a444db"),
                StringDecoder.decode("ScKit-f7858cdf587eaab4bf349af4ba52b473"),
                StringDecoder.decode("ScKit-06faf92be753f2bfea22a9af4524a80ee623ff291c47fb5fa4159a5e6ff33828")};
        callbackKeys = encodedStrings;
    }


    public ActivationHelper(ActivationListener view, Context context) {
        this.context = context;
        this.view = view;
    }

    /**
     * Returns at once, and the reply arrives later through the callback. If buildApiClient yields
     * null, no request is made and the listener is never called.
     */
    public void activate(String code) {
        Retrofit retrofit = DeviceUtils.buildApiClient(context);
        if (retrofit != null) {
            SmartersApi smartersApi = retrofit.create(SmartersApi.class);
            com.google.gson.JsonObject params = new com.google.gson.JsonObject();
            params.addProperty(Array.get(keys, 0).toString(), Array.get(keys, 1).toString());
            params.addProperty(Array.get(keys, 2).toString(), Array.get(keys, 3).toString());
            params.addProperty(Array.get(keys, 4).toString(), code);
            String deviceId = DeviceUtils.getDeviceId(context);
            params.addProperty(Array.get(keys, 5).toString(), deviceId);
            smartersApi.activateDevice(params).enqueue(new Callback<ActivationCallBack>() {

                @Override
                public void onFailure(Call<ActivationCallBack> call, Throwable t) {
                    view.onActivationError(context.getResources().getString(R.string.something_wrong));
                }

                @Override
                public void onResponse(Call<ActivationCallBack> call, Response<ActivationCallBack> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        String tag = Array.get(callbackKeys, 0).toString();
                        // Status is compared ignoring case. With data present, both returned
                        // values are saved before the listener hears of success. With no data but
                        // a message, only a toast is shown and the listener gets no call; with
                        // neither, nothing is reported.
                        if (response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase(Array.get(callbackKeys, 1).toString())) {
                            if (response.body().getData() != null) {
                                PrefsStore.saveSecondValue(response.body().getData().getSecondValue(), context);
                                PrefsStore.saveFirstValue(response.body().getData().getFirstValue(), context);
                                view.onActivationResult(response.body(), Array.get(callbackKeys, 2).toString());
                                Log.e(tag, Array.get(callbackKeys, 3).toString());
                            } else if (response.body().getMessage() != null) {
                                DeviceUtils.showShortToast(context, response.body().getMessage());
                            }
                        }
                        // Checked separately from the success test, so a status matching neither
                        // value leaves the listener without any call. The server message is passed
                        // on unchecked and can be null.
                        if (response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase(Array.get(callbackKeys, 4).toString())){
                            view.onActivationError(response.body().getMessage());
                            Log.e(tag, Array.get(callbackKeys, 5).toString());
                        }
                    } else {
                        // Non-2xx replies and empty bodies get the same generic text as a
                        // transport failure.
                        view.onActivationError(context.getResources().getString(R.string.something_wrong));
                    }
                }
            });
        }
    }
}
