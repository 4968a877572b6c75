/*
 * Fetches TV show cast, details, search results and trailers through SmartersApi and passes each
 * result to a TmdbTvListener. Each load method calls showLoading, builds a Retrofit with
 * DeviceUtils.createFixedRetrofit and enqueues one call. The anonymous Callback then calls
 * hideLoading, followed by either a delivery method or showError. The one-entry static apiKeys
 * array is shared by every request, and the listener is fetched through getPresenter when a
 * callback runs. Only searchTvShows wraps its request setup in a try/catch.
 */
package app.activation;

import android.content.Context;

import com.supremekustomzrebrandings.smarters.model.callback.SearchTMDBTVShowsCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBCastsCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBTVShowsInfoCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBTrailerCallback;

import app.callback.TmdbTvListener;
import app.device.info.DeviceUtils;
import app.network.api.SmartersApi;

import java.lang.reflect.Array;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import strings.StringDecoder;

public class TvDataLoader {
    /**
     * Public and reassignable; callbacks read it through getPresenter when the request completes,
     * not when it is sent.
     */
    public TmdbTvListener presenter;
    /**
     * Used only to build the Retrofit for each request.
     */
    public Context context;

    // Decoded once at class load and sent with every request.
    private static final String[] apiKeys = {
            StringDecoder.decode("ScKit-8302a18bf358f84350c1fbc2b2f2fd1ed8500caec1eb38a672fd411c566cf00e7cf41b734b71cc317c3a369c286f74df")
    };

    public TvDataLoader(TmdbTvListener presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    /**
     * Requests cast for a show id and forwards the TMDBCastsCallback body, the same type the movie
     * cast request uses, to onTmdbTvCasts; nothing is queued when createFixedRetrofit returns
     * null.
     */
    public void loadTvCast(int id) {
        this.presenter.showLoading();
        Retrofit retrofit = DeviceUtils.createFixedRetrofit(this.context);
        if (retrofit != null) {
            retrofit.create(SmartersApi.class).getTvShowCasts(id, Array.get(apiKeys, 0).toString()).enqueue(new Callback<TMDBCastsCallback>() {
                // Decoded when this anonymous class is first initialized; every callback in this
                // class decodes the same encoded input, so all failing responses show the same
                // text.
                private static final String[] keys = {StringDecoder.decode("ScKit-ea16cb27836b7d84bdb42dfb605068d1")};

                @Override
                public void onFailure(Call<TMDBCastsCallback> call, Throwable throwable) {
                    // Covers failures with no HTTP response, such as a connection or parsing
                    // error; getMessage() may be null and is passed on unchanged.
                    TvDataLoader.getPresenter(TvDataLoader.this).hideLoading();
                    TvDataLoader.getPresenter(TvDataLoader.this).showError(throwable.getMessage());
                }

                @Override
                public void onResponse(Call<TMDBCastsCallback> call, Response<TMDBCastsCallback> response) {
                    TvDataLoader.getPresenter(TvDataLoader.this).hideLoading();
                    // Any 2xx code counts as success, and the body is forwarded even if null. For
                    // non-2xx codes Retrofit's body() is null, so the else-if always shows the
                    // fixed message; a 401, for instance, ends in showError(keys[0]).
                    if (response.isSuccessful()) {
                        TvDataLoader.getPresenter(TvDataLoader.this).onTmdbTvCasts(response.body());
                    } else if (response.body() == null) {
                        TvDataLoader.getPresenter(TvDataLoader.this).showError(Array.get(keys, 0).toString());
                    }

                }
            });
        }

    }

    /**
     * Fetches show details by id and delivers the TMDBTVShowsInfoCallback body to onTmdbTvInfo;
     * the id is the first argument and apiKeys[0] the second.
     */
    public void loadTvInfo(int id) {
        this.presenter.showLoading();
        Retrofit retrofit = DeviceUtils.createFixedRetrofit(this.context);
        if (retrofit != null) {
            retrofit.create(SmartersApi.class).getTvShowDetails(id, Array.get(apiKeys, 0).toString()).enqueue(new Callback<TMDBTVShowsInfoCallback>() {
                private static final String[] keys = {StringDecoder.decode("ScKit-ea16cb27836b7d84bdb42dfb605068d1")};

                @Override
                public void onFailure(Call<TMDBTVShowsInfoCallback> call, Throwable throwable) {
                    TvDataLoader.getPresenter(TvDataLoader.this).hideLoading();
                    TvDataLoader.getPresenter(TvDataLoader.this).showError(throwable.getMessage());
                }

                @Override
                public void onResponse(Call<TMDBTVShowsInfoCallback> call, Response<TMDBTVShowsInfoCallback> response) {
                    TvDataLoader.getPresenter(TvDataLoader.this).hideLoading();
                    if (response.isSuccessful()) {
                        TvDataLoader.getPresenter(TvDataLoader.this).onTmdbTvInfo(response.body());
                    } else if (response.body() == null) {
                        TvDataLoader.getPresenter(TvDataLoader.this).showError(Array.get(keys, 0).toString());
                    }
                }
            });
        }

    }

    /**
     * Sends apiKeys[0] before the query. The try/catch covers only building and queueing the call;
     * the callbacks run later, outside it.
     */
    public void searchTvShows(String query) {
        this.presenter.showLoading();
        Retrofit retrofit = DeviceUtils.createFixedRetrofit(this.context);
        if (retrofit != null) {
            try {
                retrofit.create(SmartersApi.class).searchTvShows(Array.get(apiKeys, 0).toString(), query).enqueue(new Callback<SearchTMDBTVShowsCallback>() {
                    private static final String[] keys = {StringDecoder.decode("ScKit-ea16cb27836b7d84bdb42dfb605068d1")};

                    @Override
                    public void onFailure(Call<SearchTMDBTVShowsCallback> call, Throwable throwable) {
                        TvDataLoader.getPresenter(TvDataLoader.this).hideLoading();
                        TvDataLoader.getPresenter(TvDataLoader.this).showError(throwable.getMessage());
                    }

                    @Override
                    public void onResponse(Call<SearchTMDBTVShowsCallback> call, Response<SearchTMDBTVShowsCallback> response) {
                        TvDataLoader.getPresenter(TvDataLoader.this).hideLoading();
                        if (response.isSuccessful()) {
                            TvDataLoader.getPresenter(TvDataLoader.this).onTmdbTvSearch(response.body());
                        } else if (response.body() == null) {
                            TvDataLoader.getPresenter(TvDataLoader.this).showError(Array.get(keys, 0).toString());
                        }

                    }
                });
            } catch (Exception e) {
                // Failures while building or queueing the search are ignored.
            }
        }

    }

    /**
     * Static accessor for the callbacks; it returns the listener held at the moment it is called,
     * so a replaced presenter receives results of requests queued earlier.
     */
    public static TmdbTvListener getPresenter(TvDataLoader loader) {
        return loader.presenter;
    }

    /**
     * Fetches trailers for a show id and passes the TMDBTrailerCallback body to onTmdbTvTrailer,
     * handling errors the same way as loadTvCast.
     */
    public void loadTvTrailer(int id) {
        this.presenter.showLoading();
        Retrofit retrofit = DeviceUtils.createFixedRetrofit(this.context);
        if (retrofit != null) {
            retrofit.create(SmartersApi.class).getTvShowTrailers(id, Array.get(apiKeys, 0).toString()).enqueue(new Callback<TMDBTrailerCallback>() {
                private static final String[] keys = {StringDecoder.decode("ScKit-ea16cb27836b7d84bdb42dfb605068d1")};

                @Override
                public void onFailure(Call<TMDBTrailerCallback> call, Throwable throwable) {
                    TvDataLoader.getPresenter(TvDataLoader.this).hideLoading();
                    TvDataLoader.getPresenter(TvDataLoader.this).showError(throwable.getMessage());
                }

                @Override
                public void onResponse(Call<TMDBTrailerCallback> call, Response<TMDBTrailerCallback> response) {
                    TvDataLoader.getPresenter(TvDataLoader.this).hideLoading();
                    if (response.isSuccessful()) {
                        TvDataLoader.getPresenter(TvDataLoader.this).onTmdbTvTrailer(response.body());
                    } else if (response.body() == null) {
                        TvDataLoader.getPresenter(TvDataLoader.this).showError(Array.get(keys, 0).toString());
                    }
                }
            });
        }

    }
}
