/*
 * Callback contract for TMDB movie lookups. Casts, trailer, credits, genres, search results and
 * person info each have their own method taking the matching response model.
 */
package app.callback;

import com.supremekustomzrebrandings.smarters.model.callback.SearchTMDBMoviesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBCastsCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBGenreCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBPersonInfoCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBTrailerCallback;

public interface TmdbListener extends BaseListener {
    void onTmdbCasts(TMDBCastsCallback callback);

    void onTmdbTrailer(TMDBTrailerCallback tmdbTrailerCallback);

    /**
     * Credits arrive in the same TMDBCastsCallback type as casts, so only the method called tells
     * the two apart.
     */
    void onTmdbCredits(TMDBCastsCallback creditsCallback);

    void onTmdbGenres(TMDBGenreCallback tmdbGenreCallback);

    void onTmdbSearch(SearchTMDBMoviesCallback searchTMDBMoviesCallback);

    void onTmdbPerson(TMDBPersonInfoCallback tmdbPersonInfoCallback);
}
