package app.activation;

import android.content.Context;

import com.google.gson.JsonElement;
import app.callback.SessionView;
import app.device.info.DeviceUtils;
import app.network.api.SmartersApi;

import java.lang.reflect.Array;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import strings.StringDecoder;

/**
 * Requests a session through SmartersApi.getSeriesInfo and reports the outcome to a SessionView.
 */
public class SessionLoader {
    public Context context;
    public SessionView presenter;

    // Decoded once at class load; both values are sent with the request.
    private static final String[] apiKeys = {
            StringDecoder.decode("ScKit-f196da7e35a0f293c0e5243559f556b48f0dae2d506d088e7fa29901477099b1eb23857af36a30c842cc3f8574b4044d"),
            StringDecoder.decode("ScKit-e146d711c5066abe4bcaa6190f4dbbb1")
    };

    public SessionLoader(Context context, SessionView presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public static SessionView getPresenter(SessionLoader loader) {
        return loader.presenter;
    }

    /**
     * Uses createRetrofit, not createFixedRetrofit, and never calls showLoading itself. Argument
     * order to getSeriesInfo is apiKeys[0], username, password, apiKeys[1], seriesId.
     */
    public void loadSession(String username, String password, String seriesId) {
        Retrofit retrofit = DeviceUtils.createRetrofit(this.context);
        if (retrofit != null) {
            retrofit.create(SmartersApi.class).getSeriesInfo(Array.get(apiKeys, 0).toString(), username, password, Array.get(apiKeys, 1).toString(), seriesId)
                    .enqueue(new Callback<JsonElement>() {


                        @Override
                        public void onFailure(Call<JsonElement> call, Throwable throwable) {
                            // Failure is reported three times, in this order: loading cleared,
                            // error shown, then onSessionFailed with the same message.
                            SessionLoader.getPresenter(SessionLoader.this).hideLoading();
                            SessionLoader.getPresenter(SessionLoader.this).showError(throwable.getMessage());
                            SessionLoader.getPresenter(SessionLoader.this).onSessionFailed(throwable.getMessage());

                        }

                        @Override
                        public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                            // Only a non-null body is forwarded. A response without a body clears
                            // the loading and reports the failure with the response's message.
                            if (response.body() != null) {
                                SessionLoader.getPresenter(SessionLoader.this).onSessionLoaded(response.body());
                            } else {
                                SessionLoader.getPresenter(SessionLoader.this).hideLoading();
                                SessionLoader.getPresenter(SessionLoader.this).onSessionFailed(response.message());
                            }
                        }
                    });
        }
    }
}
