/*
 * Fetches details for one VOD item through SmartersApi and reports them to a VodInfoListener.
 * loadVodInfo shows loading, builds Retrofit and enqueues the call, and every outcome calls
 * hideLoading before the result or error is passed on. A network failure reaches the listener
 * twice, through showError and onVodInfoError. A missing Retrofit instance is reported through
 * onVodInfoError with a string resource.
 */
package app.activation;

import android.content.Context;

import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.model.callback.VodInfoCallback;

import app.network.api.SmartersApi;
import app.callback.VodInfoListener;
import app.device.info.DeviceUtils;

import java.lang.reflect.Array;

import retrofit2.Retrofit;

import strings.StringDecoder;

public class VodInfoLoader {
    public Context context;
    /**
     * Decoded at class load; entries 0 and 1 sit on either side of the credentials in each
     * request.
     */
    private static String[] keys;

    static {
        keys = new String[] {
            "ScKit-f196da7e35a0f293c0e5243559f556b48f0dae2d506d088e7fa29901477099b1eb23857af36a30c842cc3f8574b4044d",
            "ScKit-777af5008aaad7629764abe7233179c5"
        };
        keys[1] = StringDecoder.decode(keys[1]);
        keys[0] = StringDecoder.decode(keys[0]);
    }
    public VodInfoListener view;


    public VodInfoLoader(VodInfoListener view, Context context) {

        this.view = view;
        this.context = context;

    }

    public void loadVodInfo(String username, String password, int vodId) {

        view.showLoading();

        Retrofit retrofit = DeviceUtils.buildRetrofit(context);

        if (retrofit != null) {
            retrofit.create(SmartersApi.class).getVodInfo(Array.get(keys, 0).toString(),username, password, Array.get(keys, 1).toString(), vodId).enqueue(new retrofit2.Callback<VodInfoCallback>() {
                // Holds the fixed error text used in onResponse; it is decoded when this callback
                // class loads.
                private static String[] keys;
                static {
                    keys = new String[] {
                        "ScKit-ea16cb27836b7d84bdb42dfb605068d1"
                    };
                    keys[0] = StringDecoder.decode(keys[0]);
                }
                @Override
                public void onFailure(retrofit2.Call<VodInfoCallback> call, Throwable t) {
                    view.hideLoading();
                    view.showError(t.getMessage());
                    view.onVodInfoError(t.getMessage());
                }

                @Override
                public void onResponse(retrofit2.Call<VodInfoCallback> call, retrofit2.Response<VodInfoCallback> response) {
                    view.hideLoading();
                    // The fixed message is shown only when isSuccessful() is false and body() is null.
                    if (response.isSuccessful()) {
                        view.onVodInfo(response.body());
                    } else if (response.body() == null) {
                        view.showError(Array.get(keys, 0).toString());
                    }
                }
            });
        } else {
            // No request can be made here, so loading is hidden at once and the error text comes
            // from R.string.url_not_working instead of a throwable.
            view.hideLoading();
            view.onVodInfoError(context.getResources().getString(R.string.url_not_working));
        }
    }

}
