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

import q.b;
import q.d_2;
import q.l_2;
import q.m_2;

import app.callback.StreamListener;
import app.device.info.DeviceUtils;
import app.network.api.SmartersApi;
import strings.StringDecoder;

/**
 * Issues the six catalogue requests for one account and forwards each outcome to the listener held
 * in view. Each load method builds its own client per call, and the class keeps no per-request
 * state.
 */
public class StreamLoader {
    public StreamListener view;
    public Context context;
    /**
     * Slot 0 is the first argument of every request. Slots 1 to 6 each belong to exactly one load
     * method, so reordering the array changes which request gets which value.
     */
    private static String[] decodedParams;

    // Request parameters are stored encoded and decoded once when the class loads
    static {
        String[] encodedParams = {"ScKit-f196da7e35a0f293c0e5243559f556b48f0dae2d506d088e7fa29901477099b1eb23857af36a30c842cc3f8574b4044d",
                "ScKit-cc5304fb5846c7154b093068351d8aaff1ac92cada5cd38819e030ff3cb698f4",
                "ScKit-eb67fdbffd06dcebd1c94ef3076391847cf41b734b71cc317c3a369c286f74df",
                "ScKit-1445fd47b4c5f164cf95642b83aec108",
                "ScKit-eaa490e37ffdc9c91e4ba624eb429f2938f2b1fdf7338bde193a5996e70405bd",
                "ScKit-feba295af1f00203410f541fb1bea7a9fb51a16e5a63d3cb7e4194075168c7b8",
                "ScKit-79cb9588d9fef3428530b35ecd4acaaa"
        };
        // The size must stay 7 to match encodedParams, because the load methods below read indices
        // 0 to 6.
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
     * Neither argument is checked. A null view only fails later, when a callback runs and calls
     * into it.
     */
    public StreamLoader(Context context, StreamListener view) {

        this.context = context;
        this.view = view;
    }


    public void loadLiveCategories(String username, String password) {
        // When no client can be built, the method returns silently. The listener then gets no
        // result, no error and no hideLoading for this request.
        m_2 retrofit = DeviceUtils.buildRetrofit(this.context);
        if (retrofit != null) {
            // The callbacks read the view field when they run, not when the request starts.
            // Replacing the field before a reply arrives sends that reply to the new listener.
            retrofit.d(SmartersApi.class)
                    .getLiveCategories(Array.get(decodedParams, 0).toString(), username, password, Array.get(decodedParams, 1).toString())
                    .B(new d_2<List<LiveStreamCategoriesCallback>>() {
                        // This is static, so the message is decoded once when this callback class
                        // is first initialized rather than on every request.
                        private static String[] liveCategoriesError = {
                                StringDecoder.decode("ScKit-556d433cd7215ef33c9be56d26f71f03"),
                        };
                        @Override
                        public void a(b<List<LiveStreamCategoriesCallback>> call, Throwable EXP) {
                            // Failures of this request are reported through onVodError, so a
                            // listener must handle that method to see them.
                            view.onVodError(Array.get(liveCategoriesError, 0).toString());
                            view.hideLoading();
                        }

                        @Override
                        public void b(final b<List<LiveStreamCategoriesCallback>> call,
                                      final l_2<List<LiveStreamCategoriesCallback>> response) {

                            // When a() is non-null but d() is false, neither branch runs and the
                            // listener hears nothing for this request. On success hideLoading is
                            // not called here, so the listener's handler must hide loading itself.
                            if (response.a() != null && response.d()) {
                                view.onLiveCategories(response.a());
                            } else if (response.a() == null) {
                                view.onVodError(Array.get(liveCategoriesError, 0).toString());
                                view.hideLoading();

                            }
                        }
                    });
        }
    }

    public void loadLiveStreams(String username, String password) {
        m_2 retrofit = DeviceUtils.buildRetrofit(this.context);
        if (retrofit != null) {
            retrofit.d(SmartersApi.class)
                    .getLiveStreams(Array.get(decodedParams, 0).toString(), username, password, Array.get(decodedParams, 2).toString())
                    .B(new d_2<List<LiveStreamsCallback>>() {
                        private static String[] liveStreamsError = {
                                StringDecoder.decode("ScKit-556d433cd7215ef33c9be56d26f71f03"),
                        };
                        @Override
                        public void a(b<List<LiveStreamsCallback>> call, Throwable EXP) {
                            // Failures of the live streams request are reported through
                            // onSeriesError.
                            view.onSeriesError(Array.get(liveStreamsError, 0).toString());
                            view.hideLoading();
                        }

                        @Override
                        public void b(final b<List<LiveStreamsCallback>> call,
                                      final l_2<List<LiveStreamsCallback>> response) {

                            // This has the same three outcomes as loadLiveCategories: the list is
                            // delivered, an error is sent when a() is null, or nothing happens
                            // when a() is non-null and d() is false.
                            if (response.a() != null && response.d()) {
                                view.onLiveStreams(response.a());
                            } else if (response.a() == null) {
                                view.onSeriesError(Array.get(liveStreamsError, 0).toString());
                                view.hideLoading();

                            }
                        }
                    });
        }
    }

    public void loadSeriesStreams(String username, String password) {
        m_2 retrofit = DeviceUtils.buildRetrofit(this.context);
        if (retrofit != null) {
            retrofit.d(SmartersApi.class)
                    .getSeriesStreams(Array.get(decodedParams, 0).toString(), username, password, Array.get(decodedParams, 3).toString())
                    .B(new d_2<List<GetSeriesStreamCallback>>() {
                        private static String[] seriesStreamsError = {
                                StringDecoder.decode("ScKit-556d433cd7215ef33c9be56d26f71f03"),
                        };
                        @Override
                        public void a(b<List<GetSeriesStreamCallback>> call, Throwable EXP) {
                            // Failures of the series streams request are reported through
                            // onLiveError.
                            view.onLiveError(Array.get(seriesStreamsError, 0).toString());
                            view.hideLoading();
                        }

                        @Override
                        public void b(final b<List<GetSeriesStreamCallback>> call,
                                      final l_2<List<GetSeriesStreamCallback>> response) {

                            if (response.a() != null && response.d()) {
                                view.onSeriesStreams(response.a());
                            } else if (response.a() == null) {
                                view.onLiveError(Array.get(seriesStreamsError, 0).toString());
                                view.hideLoading();

                            }
                        }
                    });
        }
    }

    public void loadSeriesCategories(String username, String password) {
        m_2 retrofit = DeviceUtils.buildRetrofit(this.context);
        if (retrofit != null) {
            retrofit.d(SmartersApi.class)
                    .getSeriesCategories(Array.get(decodedParams, 0).toString(), username, password, Array.get(decodedParams, 4).toString())
                    .B(new d_2<List<GetSeriesStreamCategoriesCallback>>() {
                        private static String[] seriesCategoriesError = {
                                StringDecoder.decode("ScKit-556d433cd7215ef33c9be56d26f71f03"),
                        };
                        @Override
                        public void a(b<List<GetSeriesStreamCategoriesCallback>> call, Throwable EXP) {
                            // Failures of the series categories request are reported through
                            // onCategoriesError.
                            view.onCategoriesError(Array.get(seriesCategoriesError, 0).toString());
                            view.hideLoading();
                        }

                        @Override
                        public void b(final b<List<GetSeriesStreamCategoriesCallback>> call,
                                      final l_2<List<GetSeriesStreamCategoriesCallback>> response) {

                            if (response.a() != null && response.d()) {
                                view.onSeriesCategories(response.a());
                            } else if (response.a() == null) {
                                view.onCategoriesError(Array.get(seriesCategoriesError, 0).toString());
                                view.hideLoading();

                            }
                        }
                    });
        }
    }

    public void loadVodCategories(String username, String password) {
        m_2 retrofit = DeviceUtils.buildRetrofit(this.context);
        if (retrofit != null) {
            retrofit.d(SmartersApi.class)
                    .getVodCategories(Array.get(decodedParams, 0).toString(), username, password, Array.get(decodedParams, 5).toString())
                    .B(new d_2<List<VodCategoriesCallback>>() {
                        private static String[] vodCategoriesError = {
                                StringDecoder.decode("ScKit-556d433cd7215ef33c9be56d26f71f03"),
                        };
                        @Override
                        public void a(b<List<VodCategoriesCallback>> call, Throwable EXP) {
                            // Failures of the VOD categories request are reported through
                            // onStreamError.
                            view.onStreamError(Array.get(vodCategoriesError, 0).toString());
                            view.hideLoading();
                        }

                        @Override
                        public void b(final b<List<VodCategoriesCallback>> call,
                                      final l_2<List<VodCategoriesCallback>> response) {

                            if (response.a() != null && response.d()) {
                                view.onVodCategories(response.a());
                            } else if (response.a() == null) {
                                view.onStreamError(Array.get(vodCategoriesError, 0).toString());
                                view.hideLoading();

                            }
                        }
                    });
        }
    }

    public void loadVodStreams(String username, String password) {
        m_2 retrofit = DeviceUtils.buildRetrofit(this.context);
        if (retrofit != null) {
            retrofit.d(SmartersApi.class)
                    .getVodStreams(Array.get(decodedParams, 0).toString(), username, password, Array.get(decodedParams, 6).toString())
                    .B(new d_2<List<VodStreamsCallback>>() {
                        private static String[] vodStreamsError = {
                                StringDecoder.decode("ScKit-556d433cd7215ef33c9be56d26f71f03"),
                        };
                        @Override
                        public void a(b<List<VodStreamsCallback>> call, Throwable EXP) {
                            // Failures of the VOD streams request are reported through
                            // onGenreError.
                            view.onGenreError(Array.get(vodStreamsError, 0).toString());
                            view.hideLoading();
                        }

                        @Override
                        public void b(final b<List<VodStreamsCallback>> call,
                                      final l_2<List<VodStreamsCallback>> response) {

                            if (response.a() != null && response.d()) {
                                view.onVodStreams(response.a());
                            } else if (response.a() == null) {
                                view.onGenreError(Array.get(vodStreamsError, 0).toString());
                                view.hideLoading();

                            }
                        }
                    });
        }
    }

}
