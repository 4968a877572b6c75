/*
 * Fetches six kinds of list (live, series and VOD categories and streams) for a username and
 * password through Retrofit, and passes each result or error to one shared StreamListener. Each
 * load method builds a Retrofit instance from the stored Context and does nothing at all if that
 * returns null. Otherwise it enqueues an asynchronous call and returns at once, and the callback
 * reports to the listener later. Element 0 of the static parameter array is the first argument of
 * every request, and elements 1 to 6 each supply the last argument of exactly one request. No load
 * method depends on another, so they can be called in any order or together.
 */
package app.activation;

import android.content.Context;

import com.supremekustomzrebrandings.smarters.model.callback.GetSeriesStreamCallback;
import com.supremekustomzrebrandings.smarters.model.callback.GetSeriesStreamCategoriesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.LiveStreamCategoriesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.LiveStreamsCallback;
import com.supremekustomzrebrandings.smarters.model.callback.VodCategoriesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.VodStreamsCallback;

import java.lang.reflect.Array;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.callback.StreamListener;
import app.device.info.DeviceUtils;
import app.network.api.SmartersApi;
import strings.StringDecoder;

public class StreamLoader {
    /**
     * Receives every result and error from all six callbacks. The callbacks read this field when
     * they run, not when the request starts, so reassigning it before a response arrives sends
     * that response to the new listener.
     */
    public StreamListener view;
    /**
     * Passed to DeviceUtils.buildRetrofit on every load call, so each request gets its own
     * Retrofit instance built from this context.
     */
    public Context context;
    /**
     * Holds seven decoded strings, filled by the static block before any constructor or load
     * method can run; each load method reads a fixed index.
     */
    private static String[] decodedParams;

    // Request parameters are stored encoded and decoded once when the class loads
    static {
        // Position matters: the string at index i here becomes decodedParams[i], and the load
        // methods read indexes 0 to 6 by number, so reordering these changes which request gets
        // which argument.
        String[] encodedParams = {"ScKit-f196da7e35a0f293c0e5243559f556b48f0dae2d506d088e7fa29901477099b1eb23857af36a30c842cc3f8574b4044d",
                "ScKit-cc5304fb5846c7154b093068351d8aaff1ac92cada5cd38819e030ff3cb698f4",
                "ScKit-eb67fdbffd06dcebd1c94ef3076391847cf41b734b71cc317c3a369c286f74df",
                "ScKit-1445fd47b4c5f164cf95642b83aec108",
                "ScKit-eaa490e37ffdc9c91e4ba624eb429f2938f2b1fdf7338bde193a5996e70405bd",
                "ScKit-feba295af1f00203410f541fb1bea7a9fb51a16e5a63d3cb7e4194075168c7b8",
                "ScKit-79cb9588d9fef3428530b35ecd4acaaa"
        };
        // The size must cover indexes 0 to 6. If any decode call throws, class initialization
        // fails and every later use of StreamLoader fails with it.
        decodedParams = new String[7];
        decodedParams[0] = StringDecoder.decode(encodedParams[0]);
        decodedParams[1] = StringDecoder.decode(encodedParams[1]);
        decodedParams[2] = StringDecoder.decode(encodedParams[2]);
        decodedParams[3] = StringDecoder.decode(encodedParams[3]);
        decodedParams[4] = StringDecoder.decode(encodedParams[4]);
        decodedParams[5] = StringDecoder.decode(encodedParams[5]);
        decodedParams[6] = StringDecoder.decode(encodedParams[6]);
    }

    /**
     * Only stores the two references; no network work happens until a load method is called.
     */
    public StreamLoader(Context context, StreamListener view) {

        this.context = context;
        this.view = view;
    }


    /**
     * Returns before the request completes; on success the list reaches view.onLiveCategories
     * later. If buildRetrofit returns null, no request is made and the listener is not called, so
     * a loading indicator shown by the caller stays visible.
     */
    public void loadLiveCategories(String username, String password) {
        Retrofit retrofit = DeviceUtils.buildRetrofit(this.context);
        if (retrofit != null) {
            // A new API proxy is created on each call. Array.get returns the element as an Object,
            // and toString on a String returns the same text; a null element would throw
            // NullPointerException here before anything is enqueued. Arguments are
            // decodedParams[0], username, password and decodedParams[1].
            retrofit.create(SmartersApi.class)
                    .getLiveCategories(Array.get(decodedParams, 0).toString(), username, password, Array.get(decodedParams, 1).toString())
                    .enqueue(new Callback<List<LiveStreamCategoriesCallback>>() {
                        // Decoded once, when this anonymous callback class is first initialized.
                        // The other five callbacks decode the same literal into arrays of their
                        // own.
                        private static String[] liveCategoriesError = {
                                StringDecoder.decode("ScKit-556d433cd7215ef33c9be56d26f71f03"),
                        };
                        @Override
                        public void onFailure(Call<List<LiveStreamCategoriesCallback>> call, Throwable t) {
                            // Runs for network errors, conversion errors and cancellation. The
                            // Throwable is ignored, so the listener gets the same message whatever
                            // the cause.
                            view.onVodError(Array.get(liveCategoriesError, 0).toString());
                            view.hideLoading();
                        }

                        @Override
                        public void onResponse(final Call<List<LiveStreamCategoriesCallback>> call,
                                      final Response<List<LiveStreamCategoriesCallback>> response) {

                            // When body() is non-null but isSuccessful() is false, neither branch
                            // runs and the listener hears nothing for this request. On success
                            // hideLoading is not called here, so the listener's handler must hide
                            // loading itself.
                            if (response.body() != null && response.isSuccessful()) {
                                view.onLiveCategories(response.body());
                            } else if (response.body() == null) {
                                // Retrofit leaves body() null for HTTP error statuses, so error
                                // responses take this branch as well as successful responses that
                                // carry no body.
                                view.onVodError(Array.get(liveCategoriesError, 0).toString());
                                view.hideLoading();

                            }
                        }
                    });
        }
    }

    /**
     * Same flow as loadLiveCategories. It sends decodedParams[2] as the last argument, delivers to
     * onLiveStreams, and reports both error paths through onSeriesError.
     */
    public void loadLiveStreams(String username, String password) {
        Retrofit retrofit = DeviceUtils.buildRetrofit(this.context);
        if (retrofit != null) {
            retrofit.create(SmartersApi.class)
                    .getLiveStreams(Array.get(decodedParams, 0).toString(), username, password, Array.get(decodedParams, 2).toString())
                    .enqueue(new Callback<List<LiveStreamsCallback>>() {
                        private static String[] liveStreamsError = {
                                StringDecoder.decode("ScKit-556d433cd7215ef33c9be56d26f71f03"),
                        };
                        // Called instead of onResponse, never in addition to it, so each request
                        // yields at most one listener outcome.
                        @Override
                        public void onFailure(Call<List<LiveStreamsCallback>> call, Throwable t) {
                            view.onSeriesError(Array.get(liveStreamsError, 0).toString());
                            view.hideLoading();
                        }

                        @Override
                        public void onResponse(final Call<List<LiveStreamsCallback>> call,
                                      final Response<List<LiveStreamsCallback>> response) {

                            // This has the same three outcomes as loadLiveCategories: the list is
                            // delivered, an error is sent when body() is null, or nothing happens
                            // when body() is non-null and isSuccessful() is false.
                            if (response.body() != null && response.isSuccessful()) {
                                // An empty list counts as success and is delivered as is; nothing
                                // here turns an empty result into an error.
                                view.onLiveStreams(response.body());
                            } else if (response.body() == null) {
                                view.onSeriesError(Array.get(liveStreamsError, 0).toString());
                                view.hideLoading();

                            }
                        }
                    });
        }
    }

    /**
     * Sends decodedParams[3] as the last argument, delivers to onSeriesStreams, and reports both
     * error paths through onLiveError. A null Retrofit again means no request and no callback.
     */
    public void loadSeriesStreams(String username, String password) {
        Retrofit retrofit = DeviceUtils.buildRetrofit(this.context);
        if (retrofit != null) {
            retrofit.create(SmartersApi.class)
                    .getSeriesStreams(Array.get(decodedParams, 0).toString(), username, password, Array.get(decodedParams, 3).toString())
                    .enqueue(new Callback<List<GetSeriesStreamCallback>>() {
                        private static String[] seriesStreamsError = {
                                StringDecoder.decode("ScKit-556d433cd7215ef33c9be56d26f71f03"),
                        };
                        @Override
                        public void onFailure(Call<List<GetSeriesStreamCallback>> call, Throwable t) {
                            view.onLiveError(Array.get(seriesStreamsError, 0).toString());
                            view.hideLoading();
                        }

                        @Override
                        public void onResponse(final Call<List<GetSeriesStreamCallback>> call,
                                      final Response<List<GetSeriesStreamCallback>> response) {

                            // Both conditions are checked, so a body is only delivered when the
                            // status is also successful.
                            if (response.body() != null && response.isSuccessful()) {
                                view.onSeriesStreams(response.body());
                            } else if (response.body() == null) {
                                view.onLiveError(Array.get(seriesStreamsError, 0).toString());
                                view.hideLoading();

                            }
                        }
                    });
        }
    }

    /**
     * Sends decodedParams[4] as the last argument, delivers to onSeriesCategories, and reports
     * failures and null bodies through onCategoriesError followed by hideLoading.
     */
    public void loadSeriesCategories(String username, String password) {
        Retrofit retrofit = DeviceUtils.buildRetrofit(this.context);
        if (retrofit != null) {
            retrofit.create(SmartersApi.class)
                    .getSeriesCategories(Array.get(decodedParams, 0).toString(), username, password, Array.get(decodedParams, 4).toString())
                    .enqueue(new Callback<List<GetSeriesStreamCategoriesCallback>>() {
                        private static String[] seriesCategoriesError = {
                                StringDecoder.decode("ScKit-556d433cd7215ef33c9be56d26f71f03"),
                        };
                        @Override
                        public void onFailure(Call<List<GetSeriesStreamCategoriesCallback>> call, Throwable t) {
                            // The error message is reported before hideLoading, so the listener's
                            // error handler runs while loading is still shown.
                            view.onCategoriesError(Array.get(seriesCategoriesError, 0).toString());
                            view.hideLoading();
                        }

                        @Override
                        public void onResponse(final Call<List<GetSeriesStreamCategoriesCallback>> call,
                                      final Response<List<GetSeriesStreamCategoriesCallback>> response) {

                            if (response.body() != null && response.isSuccessful()) {
                                view.onSeriesCategories(response.body());
                            } else if (response.body() == null) {
                                view.onCategoriesError(Array.get(seriesCategoriesError, 0).toString());
                                view.hideLoading();

                            }
                        }
                    });
        }
    }

    /**
     * Sends decodedParams[5] as the last argument, delivers to onVodCategories, and reports
     * failures and null bodies through onStreamError followed by hideLoading.
     */
    public void loadVodCategories(String username, String password) {
        Retrofit retrofit = DeviceUtils.buildRetrofit(this.context);
        if (retrofit != null) {
            retrofit.create(SmartersApi.class)
                    .getVodCategories(Array.get(decodedParams, 0).toString(), username, password, Array.get(decodedParams, 5).toString())
                    .enqueue(new Callback<List<VodCategoriesCallback>>() {
                        private static String[] vodCategoriesError = {
                                StringDecoder.decode("ScKit-556d433cd7215ef33c9be56d26f71f03"),
                        };
                        @Override
                        public void onFailure(Call<List<VodCategoriesCallback>> call, Throwable t) {
                            view.onStreamError(Array.get(vodCategoriesError, 0).toString());
                            view.hideLoading();
                        }

                        @Override
                        public void onResponse(final Call<List<VodCategoriesCallback>> call,
                                      final Response<List<VodCategoriesCallback>> response) {

                            if (response.body() != null && response.isSuccessful()) {
                                // The listener receives the same list object that Retrofit
                                // produced, so changes it makes to the list are not isolated from
                                // the response.
                                view.onVodCategories(response.body());
                            } else if (response.body() == null) {
                                view.onStreamError(Array.get(vodCategoriesError, 0).toString());
                                view.hideLoading();

                            }
                        }
                    });
        }
    }

    /**
     * Sends decodedParams[6] as the last argument, delivers to onVodStreams, and reports failures
     * and null bodies through onGenreError followed by hideLoading.
     */
    public void loadVodStreams(String username, String password) {
        Retrofit retrofit = DeviceUtils.buildRetrofit(this.context);
        if (retrofit != null) {
            retrofit.create(SmartersApi.class)
                    .getVodStreams(Array.get(decodedParams, 0).toString(), username, password, Array.get(decodedParams, 6).toString())
                    .enqueue(new Callback<List<VodStreamsCallback>>() {
                        private static String[] vodStreamsError = {
                                StringDecoder.decode("ScKit-556d433cd7215ef33c9be56d26f71f03"),
                        };
                        @Override
                        public void onFailure(Call<List<VodStreamsCallback>> call, Throwable t) {
                            // As in the other callbacks, the error call comes first and
                            // hideLoading second; swapping them would let the listener hide
                            // loading before it knows about the error.
                            view.onGenreError(Array.get(vodStreamsError, 0).toString());
                            view.hideLoading();
                        }

                        @Override
                        public void onResponse(final Call<List<VodStreamsCallback>> call,
                                      final Response<List<VodStreamsCallback>> response) {

                            if (response.body() != null && response.isSuccessful()) {
                                view.onVodStreams(response.body());
                            } else if (response.body() == null) {
                                // The same decoded message is used on this null-body path as in
                                // onFailure, so the listener cannot tell a transport failure from
                                // an empty or error response.
                                view.onGenreError(Array.get(vodStreamsError, 0).toString());
                                view.hideLoading();

                            }
                        }
                    });
        }
    }

}
