/*
 * Callback contract for TMDB TV-show lookups, with one method each for casts, search results,
 * trailers and show info.
 */
package app.callback;

import com.supremekustomzrebrandings.smarters.model.callback.SearchTMDBTVShowsCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBCastsCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBTVShowsInfoCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBTrailerCallback;

public interface TmdbTvListener extends BaseListener {
    /**
     * Casts reuse the TMDBCastsCallback model that TmdbListener also uses.
     */
    void onTmdbTvCasts(TMDBCastsCallback tmdbCastsCallback);

    void onTmdbTvSearch(SearchTMDBTVShowsCallback searchTMDBTVShowsCallback);

    void onTmdbTvTrailer(TMDBTrailerCallback tmdbTrailerCallback);

    void onTmdbTvInfo(TMDBTVShowsInfoCallback tmdbTVShowsInfoCallback);
}
