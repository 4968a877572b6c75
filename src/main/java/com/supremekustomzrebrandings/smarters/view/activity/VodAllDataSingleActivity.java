/*
 * Adds movie tools to the panel content screen: a query field, a search button and a details
 * button, with an output text below them. Search asks the MovieDataLoader for matching movies.
 * onTmdbSearch lists their titles, then requests genres, cast, cast list and trailer for the first
 * result, and a non-empty cast leads to a person lookup for its first member. Details parses the
 * field as a movie id and asks the VodInfoLoader using the panel login. Every result is appended
 * to the output, which each button press clears first.
 */
package com.supremekustomzrebrandings.smarters.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.model.callback.SearchTMDBMoviesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBCastsCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBGenreCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBPersonInfoCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBTrailerCallback;
import com.supremekustomzrebrandings.smarters.model.callback.VodInfoCallback;

import java.util.ArrayList;

import app.activation.MovieDataLoader;
import app.activation.VodInfoLoader;
import app.callback.TmdbListener;
import app.callback.VodInfoListener;
import app.category.adapter.VodCategoryAdapter;
import app.model2.LibraryStore;
import app.model2.SeasonItem;

/**
 * Movies: the category sidebar, a movie's details from the panel, and its metadata (search, cast,
 * credits, genres, trailer, and the first cast member) from the metadata service.
 */
public class VodAllDataSingleActivity extends PanelContentActivity implements VodInfoListener, TmdbListener {
    private EditText query;
    private MovieDataLoader metadata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because onTmdbSearch and onTmdbCasts chain further requests on it.
        metadata = new MovieDataLoader(this, this);
        final VodInfoLoader details = new VodInfoLoader(this, this);
        query = addField(R.string.movie_query);
        addButton(R.string.search_movie_info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setText("");
                metadata.searchMovies(query.getText().toString());
            }
        });
        addButton(R.string.movie_details, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setText("");
                try {
                    // The field must hold a whole number, such as 603. Text or an empty field
                    // throws NumberFormatException and shows the prompt instead.
                    details.loadVodInfo(username, password, Integer.parseInt(query.getText().toString()));
                } catch (NumberFormatException e) {
                    append(getString(R.string.enter_movie_id));
                }
            }
        });
        // Created after the buttons so the output sits below them. The click handlers read info
        // only when clicked, so assigning it here is early enough.
        info = addText();
    }

    /**
     * label, storeCategories, loadFromPanel and createAdapter are the base screen's hooks. Here
     * they give the movie label, keep categories as LibraryStore seasons, send the panel's VOD
     * category request and build a VodCategoryAdapter.
     */
    @Override
    protected String label() {
        return LABEL_MOVIES;
    }

    @Override
    protected void storeCategories(ArrayList<SeasonItem> items) {
        LibraryStore.getInstance().setSeasons(items);
    }

    @Override
    protected void loadFromPanel() {
        loader.loadVodCategories(username, password);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return new VodCategoryAdapter(this, "");
    }

    public void onCategoryClicked() {
        hideNoResults();
    }

    /**
     * Both focus queries answer false on this screen.
     */
    public boolean isListFocusDisabled() {
        return false;
    }

    public boolean isContentFocused() {
        return false;
    }

    @Override
    public void onVodInfo(VodInfoCallback vodInfoCallback) {
        // A response without info adds nothing to the output.
        if (vodInfoCallback.getInfo() != null) {
            append(vodInfoCallback.getInfo().getName() + ": " + vodInfoCallback.getInfo().getPlot());
        }
    }

    @Override
    public void onVodInfoError(String errorMessage) {
        append(errorMessage);
    }

    @Override
    public void onTmdbSearch(SearchTMDBMoviesCallback callback) {
        // A null or empty result list ends the chain here, so no follow-up requests are made.
        if (callback.getResults() == null || callback.getResults().isEmpty()) {
            append(getString(R.string.no_record_found));
            return;
        }
        for (SearchTMDBMoviesCallback.Result result : callback.getResults()) {
            append(result.getTitle());
        }
        // Only the first result's id drives the follow-up requests, even when several titles were
        // listed.
        int id = callback.getResults().get(0).getId();
        metadata.loadMovieGenres(id);
        metadata.loadMovieCast(id);
        metadata.loadMovieCastList(id);
        metadata.loadMovieTrailer(id);
    }

    @Override
    public void onTmdbGenres(TMDBGenreCallback callback) {
        // Produces the label followed by space-separated names, for example the label then "
        // Action Drama".
        StringBuilder genres = new StringBuilder(getString(R.string.genres));
        for (TMDBGenreCallback.Genre genre : callback.getGenres()) {
            genres.append(' ').append(genre.getName());
        }
        append(genres.toString());
    }

    @Override
    public void onTmdbCasts(TMDBCastsCallback callback) {
        appendCast(callback);
        // The person lookup uses the first cast member's numeric id as a string, and runs only
        // when the cast list is non-empty.
        if (!callback.getCast().isEmpty()) {
            metadata.loadPersonInfo(String.valueOf(callback.getCast().get(0).getId()));
        }
    }

    @Override
    public void onTmdbCredits(TMDBCastsCallback creditsCallback) {
        StringBuilder credits = new StringBuilder(getString(R.string.credits));
        for (TMDBCastsCallback.Cast member : creditsCallback.getCast()) {
            // Each member appears as " Name (Character)" after the credits label.
            credits.append(' ').append(member.getName()).append(" (").append(member.getCharacter()).append(')');
        }
        append(credits.toString());
    }

    @Override
    public void onTmdbPerson(TMDBPersonInfoCallback callback) {
        append(callback.getName() + ": " + callback.getBiography());
    }

    @Override
    public void onTmdbTrailer(TMDBTrailerCallback callback) {
        appendTrailers(callback);
    }
}
