/*
 * Fetches movie cast, details, trailers, search results and person info through SmartersApi and
 * hands each result to a TmdbListener. Every load method follows one path: it calls showLoading on
 * the listener, builds a Retrofit with DeviceUtils.createFixedRetrofit, and enqueues one call.
 * That call's anonymous Callback calls hideLoading and then either a delivery method or showError.
 * The static apiKeys array is shared by all instances and methods. The listener is looked up
 * through getPresenter when a callback fires, not captured when the request is sent. Requests are
 * asynchronous, so several loads can be in flight at once and finish in any order.
 */
package app.activation;

import android.content.Context;

import com.supremekustomzrebrandings.smarters.model.callback.SearchTMDBMoviesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBCastsCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBGenreCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBPersonInfoCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBTrailerCallback;

import app.callback.TmdbListener;
import app.device.info.DeviceUtils;
import app.network.api.SmartersApi;

import java.lang.reflect.Array;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import strings.StringDecoder;

public class MovieDataLoader {
    /**
     * Public and reassignable; callbacks read it through getPresenter when they run, so a listener
     * assigned after a request is queued receives that request's outcome.
     */
    public TmdbListener presenter;
    /**
     * Used only to build the Retrofit instance for each request.
     */
    public Context context;

    // Decoded once at class load; index 0 goes with every request, index 1 only with the person lookup.
    private static final String[] apiKeys = {
            StringDecoder.decode("ScKit-8302a18bf358f84350c1fbc2b2f2fd1ed8500caec1eb38a672fd411c566cf00e7cf41b734b71cc317c3a369c286f74df"),
            StringDecoder.decode("ScKit-d6fef855999df49b13d8f01a25c0533d")
    };

    /**
     * Neither argument is checked; a null presenter makes every load method throw at its first
     * showLoading call.
     */
    public MovieDataLoader(TmdbListener presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    /**
     * Requests cast for a movie id and delivers the TMDBCastsCallback body to onTmdbCasts. If
     * createFixedRetrofit returns null, no request is queued and no callback runs.
     */
    public void loadMovieCast(int id) {
        this.presenter.showLoading();
        Retrofit retrofit = DeviceUtils.createFixedRetrofit(this.context);
        if (retrofit != null) {
            // Array.get(apiKeys, 0).toString() yields the same String as apiKeys[0]; enqueue
            // returns at once, and the outcome arrives in exactly one of the two methods below.
            retrofit.create(SmartersApi.class).getMovieCasts(id, Array.get(apiKeys, 0).toString()).enqueue(new Callback<TMDBCastsCallback>() {
                // Decoded once, when this anonymous class is first initialized; its single entry
                // is the fixed message shown for an unsuccessful response.
                private static final String[] keys = {StringDecoder.decode("ScKit-ea16cb27836b7d84bdb42dfb605068d1")};

                @Override
                public void onFailure(Call<TMDBCastsCallback> call, Throwable throwable) {
                    // Runs when there is no usable HTTP response, such as a connection or parsing
                    // failure; throwable.getMessage() can be null and is passed to showError as
                    // is.
                    MovieDataLoader.getPresenter(MovieDataLoader.this).hideLoading();
                    MovieDataLoader.getPresenter(MovieDataLoader.this).showError(throwable.getMessage());
                }

                @Override
                public void onResponse(Call<TMDBCastsCallback> call, Response<TMDBCastsCallback> response) {
                    // hideLoading runs on every response before the status is checked, so loading
                    // is cleared whether or not data follows.
                    MovieDataLoader.getPresenter(MovieDataLoader.this).hideLoading();
                    // isSuccessful means a code from 200 to 299; body() can still be null here,
                    // for example on 204, and is forwarded unchecked.
                    if (response.isSuccessful()) {
                        MovieDataLoader.getPresenter(MovieDataLoader.this).onTmdbCasts(response.body());
                    } else if (response.body() == null) {
                        MovieDataLoader.getPresenter(MovieDataLoader.this).showError(Array.get(keys, 0).toString());
                    }

                }
            });
        }

    }

    /**
     * Sends the same getMovieCasts request with the same arguments as loadMovieCast; the only
     * difference is that the body goes to onTmdbCredits instead of onTmdbCasts.
     */
    public void loadMovieCastList(int id) {
        this.presenter.showLoading();
        Retrofit retrofit = DeviceUtils.createFixedRetrofit(this.context);
        if (retrofit != null) {
            retrofit.create(SmartersApi.class).getMovieCasts(id, Array.get(apiKeys, 0).toString()).enqueue(new Callback<TMDBCastsCallback>() {
                private static final String[] keys = {StringDecoder.decode("ScKit-ea16cb27836b7d84bdb42dfb605068d1")};

                @Override
                public void onFailure(Call<TMDBCastsCallback> call, Throwable throwable) {
                    MovieDataLoader.getPresenter(MovieDataLoader.this).hideLoading();
                    MovieDataLoader.getPresenter(MovieDataLoader.this).showError(throwable.getMessage());
                }

                @Override
                public void onResponse(Call<TMDBCastsCallback> call, Response<TMDBCastsCallback> response) {
                    MovieDataLoader.getPresenter(MovieDataLoader.this).hideLoading();
                    if (response.isSuccessful()) {
                        MovieDataLoader.getPresenter(MovieDataLoader.this).onTmdbCredits(response.body());
                    } else if (response.body() == null) {
                        MovieDataLoader.getPresenter(MovieDataLoader.this).showError(Array.get(keys, 0).toString());
                    }

                }
            });
        }

    }

    /**
     * Calls getMovieDetails but parses the body as TMDBGenreCallback and reports it through
     * onTmdbGenres; as in the other id-based loads, the id comes first and apiKeys[0] second.
     */
    public void loadMovieGenres(int id) {
        this.presenter.showLoading();
        Retrofit retrofit = DeviceUtils.createFixedRetrofit(this.context);
        if (retrofit != null) {
            retrofit.create(SmartersApi.class).getMovieDetails(id, Array.get(apiKeys, 0).toString()).enqueue(new Callback<TMDBGenreCallback>() {
                private static final String[] keys = {StringDecoder.decode("ScKit-ea16cb27836b7d84bdb42dfb605068d1")};

                @Override
                public void onFailure(Call<TMDBGenreCallback> call, Throwable throwable) {
                    MovieDataLoader.getPresenter(MovieDataLoader.this).hideLoading();
                    MovieDataLoader.getPresenter(MovieDataLoader.this).showError(throwable.getMessage());
                }

                @Override
                public void onResponse(Call<TMDBGenreCallback> call, Response<TMDBGenreCallback> response) {
                    MovieDataLoader.getPresenter(MovieDataLoader.this).hideLoading();
                    if (response.isSuccessful()) {
                        MovieDataLoader.getPresenter(MovieDataLoader.this).onTmdbGenres(response.body());
                    } else if (response.body() == null) {
                        MovieDataLoader.getPresenter(MovieDataLoader.this).showError(Array.get(keys, 0).toString());
                    }

                }
            });
        }

    }

    /**
     * Unlike the id-based loads, the key comes first and the query second in the SmartersApi call;
     * the query is passed on without trimming or an empty check.
     */
    public void searchMovies(String query) {
        this.presenter.showLoading();
        Retrofit retrofit = DeviceUtils.createFixedRetrofit(this.context);
        if (retrofit != null) {
            retrofit.create(SmartersApi.class).searchMovies(Array.get(apiKeys, 0).toString(), query).enqueue(new Callback<SearchTMDBMoviesCallback>() {
                private static final String[] keys = {StringDecoder.decode("ScKit-ea16cb27836b7d84bdb42dfb605068d1")};

                @Override
                public void onFailure(Call<SearchTMDBMoviesCallback> call, Throwable throwable) {
                    MovieDataLoader.getPresenter(MovieDataLoader.this).hideLoading();
                    MovieDataLoader.getPresenter(MovieDataLoader.this).showError(throwable.getMessage());
                }

                @Override
                public void onResponse(Call<SearchTMDBMoviesCallback> call, Response<SearchTMDBMoviesCallback> response) {
                    MovieDataLoader.getPresenter(MovieDataLoader.this).hideLoading();
                    if (response.isSuccessful()) {
                        MovieDataLoader.getPresenter(MovieDataLoader.this).onTmdbSearch(response.body());
                    } else if (response.body() == null) {
                        MovieDataLoader.getPresenter(MovieDataLoader.this).showError(Array.get(keys, 0).toString());
                    }
                }
            });
        }
    }

    /**
     * Static accessor used by every anonymous callback here; it reads the field at call time and
     * returns whatever listener the loader holds when the response arrives.
     */
    public static TmdbListener getPresenter(MovieDataLoader loader) {
        return loader.presenter;
    }

    /**
     * Takes a String id rather than an int, and is the only request here that sends apiKeys[1]
     * after apiKeys[0]; the body goes to onTmdbPerson.
     */
    public void loadPersonInfo(String personId) {
        this.presenter.showLoading();
        Retrofit retrofit = DeviceUtils.createFixedRetrofit(this.context);
        if (retrofit != null) {
            retrofit.create(SmartersApi.class).getPersonInfo(personId, Array.get(apiKeys, 0).toString(), Array.get(apiKeys, 1).toString()).enqueue(new Callback<TMDBPersonInfoCallback>() {
                private static final String[] keys = {StringDecoder.decode("ScKit-ea16cb27836b7d84bdb42dfb605068d1")};

                @Override
                public void onFailure(Call<TMDBPersonInfoCallback> call, Throwable throwable) {
                    MovieDataLoader.getPresenter(MovieDataLoader.this).hideLoading();
                    MovieDataLoader.getPresenter(MovieDataLoader.this).showError(throwable.getMessage());
                }

                @Override
                public void onResponse(Call<TMDBPersonInfoCallback> call, Response<TMDBPersonInfoCallback> response) {
                    MovieDataLoader.getPresenter(MovieDataLoader.this).hideLoading();
                    if (response.isSuccessful()) {
                        MovieDataLoader.getPresenter(MovieDataLoader.this).onTmdbPerson(response.body());
                    } else if (response.body() == null) {
                        MovieDataLoader.getPresenter(MovieDataLoader.this).showError(Array.get(keys, 0).toString());
                    }

                }
            });
        }

    }

    /**
     * Fetches trailers for a movie id and forwards the TMDBTrailerCallback body to onTmdbTrailer,
     * with the same loading and error handling as the other loads.
     */
    public void loadMovieTrailer(int id) {
        this.presenter.showLoading();
        Retrofit retrofit = DeviceUtils.createFixedRetrofit(this.context);
        if (retrofit != null) {
            retrofit.create(SmartersApi.class).getMovieTrailers(id, Array.get(apiKeys, 0).toString()).enqueue(new Callback<TMDBTrailerCallback>() {
                private static final String[] keys = {StringDecoder.decode("ScKit-ea16cb27836b7d84bdb42dfb605068d1")};

                @Override
                public void onFailure(Call<TMDBTrailerCallback> call, Throwable throwable) {
                    MovieDataLoader.getPresenter(MovieDataLoader.this).hideLoading();
                    MovieDataLoader.getPresenter(MovieDataLoader.this).showError(throwable.getMessage());
                }

                @Override
                public void onResponse(Call<TMDBTrailerCallback> call, Response<TMDBTrailerCallback> response) {
                    MovieDataLoader.getPresenter(MovieDataLoader.this).hideLoading();
                    if (response.isSuccessful()) {
                        MovieDataLoader.getPresenter(MovieDataLoader.this).onTmdbTrailer(response.body());
                    } else if (response.body() == null) {
                        MovieDataLoader.getPresenter(MovieDataLoader.this).showError(Array.get(keys, 0).toString());
                    }

                }
            });
        }

    }
}
