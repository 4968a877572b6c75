/*
 * Builds the series screen on PanelContentActivity, adding a searchable category list in the extra
 * area, a show query field with two lookup buttons, text lines for info and watch history, and a
 * resume button. The show search uses TvDataLoader, which runs the search and then asks for info,
 * cast and trailers of the first result. Series info comes from SessionLoader with the saved
 * credentials. Each callback adds lines to the info text in arrival order. Loading a category
 * records it as selected and shows the watched episodes stored for it.
 */
package com.supremekustomzrebrandings.smarters.view.activity;

import android.os.Bundle;
import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.model.callback.SearchTMDBTVShowsCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBCastsCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBTVShowsInfoCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBTrailerCallback;

import java.util.ArrayList;
import java.util.List;

import app.activation.SessionLoader;
import app.activation.TvDataLoader;
import app.callback.SessionView;
import app.callback.TmdbTvListener;
import app.category.adapter.CategoryAdapter5;
import app.category.adapter.CategoryListAdapter;
import app.category.adapter.SidebarEntry;
import app.model2.SeasonItem;
import app.model2.SeriesStore;
import app.ui.EpisodeStore;

/**
 * Series: the season sidebar, the category list with its search (a row opens the category's
 * sub-category screen), the series info from the panel, the show's metadata, and the episodes
 * watched in the selected category.
 */
public class SeriesAllDataSingleActivity extends PanelContentActivity implements SessionView, TmdbTvListener {
    /**
     * Shows the watched-episode line for the most recently loaded category.
     */
    private TextView history;
    private TvDataLoader metadata;
    private EpisodeStore episodes;
    /**
     * Starts empty and is read only when createAdapter runs, so a new selection reaches the
     * sidebar the next time showCategories rebuilds it.
     */
    private String selectedCategory = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, because it creates the extra area and fills SeriesStore that the lists
        // below read.
        super.onCreate(savedInstanceState);
        metadata = new TvDataLoader(this, this);
        final SessionLoader sessions = new SessionLoader(this, this);
        episodes = new EpisodeStore(this);

        EditText listSearch = addField(R.string.search_categories);
        TextView listEmpty = addText();
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        extra.addView(list);
        List<Object> entries = new ArrayList<>();
        // A snapshot of the store taken when the screen opens; for a panel source it holds the
        // empty list that super.onCreate stored until the panel answers.
        for (SeasonItem item : SeriesStore.getInstance().getSeasonItems()) {
            // CategoryListAdapter shows and searches an entry's id slot and counts by its name
            // slot, so the name goes in the id slot and the content store key in the name slot.
            entries.add(new SidebarEntry(item.getTitle(), item.getCoverUrl(), 0, item.getCount(), entries.size()));
        }
        CategoryListAdapter categoryList = new CategoryListAdapter(entries, this);
        list.setAdapter(categoryList);
        listSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searches on every keystroke and lets the adapter use listEmpty to report no
                // matches.
                categoryList.startSearch(s.toString(), listEmpty);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // One query field serves both buttons: the show search and the panel series info.
        final EditText query = addField(R.string.show_query);
        addButton(R.string.search_show_info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears earlier lines before a new search, so only this search's results and
                // follow-up details show.
                info.setText("");
                metadata.searchTvShows(query.getText().toString());
            }
        });
        addButton(R.string.series_info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Results and failures both arrive as appended lines through onSessionLoaded or
                // onSessionFailed.
                sessions.loadSession(username, password, query.getText().toString());
            }
        });
        // Assigned here, after the buttons are created; append is reached only from click
        // callbacks, which can't run before this line.
        info = addText();
        history = addText();
        addButton(R.string.resume_episode, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                episodes.resumeSavedEpisode();
            }
        });
    }

    @Override
    protected String label() {
        return LABEL_SERIES;
    }

    @Override
    protected void storeCategories(ArrayList<SeasonItem> items) {
        SeriesStore.getInstance().setSeasonItems(items);
    }

    @Override
    protected void loadFromPanel() {
        loader.loadSeriesCategories(username, password);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return new CategoryAdapter5(this, selectedCategory);
    }

    @Override
    public void loadCategory(String categoryId, String categoryName) {
        // The parent fills the selected text first; only then are the selection and history
        // updated for the same id.
        super.loadCategory(categoryId, categoryName);
        selectedCategory = categoryId;
        history.setText(getString(R.string.watched_episodes, episodes.lookupEpisode(categoryId)));
    }

    /**
     * Called on a category click; hides the no-results view.
     */
    public void onCategoryClick() {
        hideNoResults();
    }

    /**
     * Both answer false, so the caller never treats focus as locked or held by the content area.
     */
    public boolean isFocusLocked() {
        return false;
    }

    public boolean hasContentFocus() {
        return false;
    }

    @Override
    public void onSessionLoaded(JsonElement seriesInfo) {
        // Adds the whole JSON of the series info as one line.
        append(seriesInfo.toString());
    }

    @Override
    public void onSessionFailed(String message) {
        append(message);
    }

    @Override
    public void onTmdbTvSearch(SearchTMDBTVShowsCallback callback) {
        // A null or empty result list gives one no-record line and starts no follow-up requests.
        if (callback.getResults() == null || callback.getResults().isEmpty()) {
            append(getString(R.string.no_record_found));
            return;
        }
        for (SearchTMDBTVShowsCallback.Result result : callback.getResults()) {
            append(result.getName());
        }
        // Only the first result's details are requested; the three requests answer separately, and
        // their lines appear in the order they arrive.
        int id = callback.getResults().get(0).getId();
        metadata.loadTvInfo(id);
        metadata.loadTvCast(id);
        metadata.loadTvTrailer(id);
    }

    @Override
    public void onTmdbTvInfo(TMDBTVShowsInfoCallback callback) {
        // One line in the form "name: overview".
        append(callback.getName() + ": " + callback.getOverview());
    }

    @Override
    public void onTmdbTvCasts(TMDBCastsCallback callback) {
        // Cast and trailers reuse the base class's line formats.
        appendCast(callback);
    }

    @Override
    public void onTmdbTvTrailer(TMDBTrailerCallback callback) {
        appendTrailers(callback);
    }
}
