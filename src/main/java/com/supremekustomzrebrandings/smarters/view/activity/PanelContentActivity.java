/*
 * Base for the live, movie and series screens, which share one layout with a category sidebar, a
 * search field and an extra area that subclasses fill with addField, addButton and addText.
 * onCreate chooses the category source. For a playlist source it reads categories and counts from
 * the content store. For a panel source it starts with an empty list and lets StreamLoader
 * callbacks chain categories, then streams, then counts into the singleton stores. Subclasses name
 * the store and the adapter through the abstract hooks, and showCategories rebuilds the sidebar
 * from whatever the store holds at that moment.
 */
package com.supremekustomzrebrandings.smarters.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.model.callback.GetSeriesStreamCallback;
import com.supremekustomzrebrandings.smarters.model.callback.GetSeriesStreamCategoriesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.LiveStreamCategoriesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.LiveStreamsCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBCastsCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBTrailerCallback;
import com.supremekustomzrebrandings.smarters.model.callback.VodCategoriesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.VodStreamsCallback;

import java.util.ArrayList;
import java.util.List;

import app.activation.StreamLoader;
import app.callback.StreamListener;
import app.database.DatabaseHelper;
import app.database.PrefsStore;
import app.device.info.DeviceUtils;
import app.model2.ContentItem;
import app.model2.KeyValue;
import app.model2.LibraryStore;
import app.model2.SeasonItem;
import app.model2.SeriesStore;
import strings.StringDecoder;

/**
 * The live TV, movies and series screens: a category sidebar with a search field. The categories
 * come from the imported playlist (the content store) when the source is a playlist, and from the
 * panel through StreamLoader otherwise; both land in the stores the sidebars read.
 */
public abstract class PanelContentActivity extends AppCompatActivity implements StreamListener {
    /** The source type of an imported playlist, as the category lists compare it. */
    public static final String SOURCE_PLAYLIST = StringDecoder.decode("ScKit-5b71bd0661fe26414d2a3d750098e516");
    /** The labels StreamParser files live, movie and series records under. */
    public static final String LABEL_LIVE = StringDecoder.decode("ScKit-1ec651a793d530e697bcc1f84223fae3");
    /**
     * Content-store label for movie records, passed to the store queries in place of LABEL_LIVE.
     */
    public static final String LABEL_MOVIES = StringDecoder.decode("ScKit-7febba67d7655f1497aa532de6dcdb32");
    /**
     * Content-store label for series records, read by the series category screens.
     */
    public static final String LABEL_SERIES = StringDecoder.decode("ScKit-8adc826ddcecd312887a8c1e41570dea");

    protected RecyclerView categories;
    protected TextView noResults;
    protected TextView selected;
    /**
     * Shared status line; showLoading, showProgress and every error callback write to it.
     */
    protected TextView status;
    /**
     * Container for subclass controls; views appear in the order the add methods are called.
     */
    protected LinearLayout extra;
    /** The metadata text of the screens that show it. */
    protected TextView info;
    /**
     * Created before the categories are stored, because loadFromPanel in the subclasses calls it.
     */
    protected StreamLoader loader;
    /**
     * Both credentials fall back to empty strings when no login was saved.
     */
    protected String username;
    protected String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        categories = findViewById(R.id.rv_categories);
        noResults = findViewById(R.id.tv_no_results);
        selected = findViewById(R.id.tv_selected);
        status = findViewById(R.id.tv_status);
        extra = findViewById(R.id.ll_extra);
        categories.setLayoutManager(new LinearLayoutManager(this));
        SharedPreferences prefs = getSharedPreferences(DeviceUtils.PREFS_NAME, Context.MODE_PRIVATE);
        username = prefs.getString(LoginActivity.KEY_USERNAME, "");
        password = prefs.getString(LoginActivity.KEY_PASSWORD, "");
        loader = new StreamLoader(this, this);
        // Only an exact match with SOURCE_PLAYLIST counts as a playlist; any other saved type
        // loads from the panel.
        boolean playlist = PrefsStore.getSourceType(this).equals(SOURCE_PLAYLIST);
        // A panel source stores an empty list first, so the sidebar starts empty instead of
        // showing categories from an earlier load.
        storeCategories(playlist ? playlistCategories(this, label()) : new ArrayList<>());
        // The adapter is built right away; panel results later call showCategories again to
        // rebuild it.
        showCategories();
        if (!playlist) {
            loadFromPanel();
        }
        EditText search = findViewById(R.id.et_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The sidebar adapter must implement Filterable or this cast throws; the query is
            // lowercased, so typing "News" filters with "news".
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((Filterable) categories.getAdapter()).getFilter().filter(s.toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Adds a single-line white field to the extra area and returns it, so the caller can read its
     * text later.
     */
    protected EditText addField(int hint) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setSingleLine(true);
        field.setTextColor(getResources().getColor(R.color.white));
        extra.addView(field);
        return field;
    }

    protected void addButton(int text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        extra.addView(button);
    }

    /**
     * Returns the new view; subclasses keep it as info or as another text line.
     */
    protected TextView addText() {
        TextView view = new TextView(this);
        view.setTextColor(getResources().getColor(R.color.white));
        extra.addView(view);
        return view;
    }

    /** Adds a line to the screen's metadata text. */
    protected void append(String line) {
        // Each call adds one line ending in a newline, so lines from different callbacks stack in
        // arrival order.
        info.append(line + "\n");
    }

    /** Adds the cast of a movie or show, by name. */
    protected void appendCast(TMDBCastsCallback callback) {
        // Starts with the label and adds each name after a space, for example label, then " Ann",
        // then " Bob".
        StringBuilder cast = new StringBuilder(getString(R.string.cast_label));
        for (TMDBCastsCallback.Cast member : callback.getCast()) {
            cast.append(' ').append(member.getName());
        }
        append(cast.toString());
    }

    /**
     * Adds one line per video; nothing is added when the result list is empty.
     */
    protected void appendTrailers(TMDBTrailerCallback callback) {
        for (TMDBTrailerCallback.Video video : callback.getResults()) {
            append(getString(R.string.trailer) + " " + video.getName());
        }
    }

    public void showLoading() {
        status.setText(R.string.loading);
    }

    public void showError(String message) {
        status.setText(message);
    }

    /** The content store label of this screen's records. */
    protected abstract String label();

    /** Puts the categories in the store this screen's sidebar reads. */
    protected abstract void storeCategories(ArrayList<SeasonItem> items);

    /** Requests this screen's categories and streams from the panel. */
    protected abstract void loadFromPanel();

    /** Creates the sidebar adapter over the stored categories. */
    protected abstract RecyclerView.Adapter<?> createAdapter();

    /**
     * A new adapter on every call, so it reads the store as it is now.
     */
    protected void showCategories() {
        categories.setAdapter(createAdapter());
    }

    /** The categories of the imported playlist's records under the label, with their counts. */
    public static ArrayList<SeasonItem> playlistCategories(Context context, String label) {
        DatabaseHelper store = new DatabaseHelper(context);
        ArrayList<SeasonItem> items = new ArrayList<>();
        for (KeyValue category : store.getCategories(label)) {
            // The category key goes in the title slot and its name in the cover URL slot, which is
            // the slot layout the sidebars read.
            items.add(seasonItem(category.getKey(), category.getValue(), store.queryInt(category.getKey(), label)));
        }
        return items;
    }

    private static SeasonItem seasonItem(String id, String name, int count) {
        SeasonItem item = new SeasonItem();
        item.setTitle(id);
        item.setCoverUrl(name);
        item.setCount(count);
        return item;
    }

    /** The imported playlist's records under the label that belong to the category. */
    public static ArrayList<ContentItem> playlistRecords(Context context, String label, String categoryId) {
        ArrayList<ContentItem> records = new ArrayList<>();
        for (ContentItem item : new DatabaseHelper(context).getEntries(label)) {
            if (categoryId == null || categoryId.equals(item.getDirector())) {
                records.add(item);
            }
        }
        return records;
    }

    /** Shows what a category holds: its playlist records by name. */
    public void loadCategory(String categoryId, String categoryName) {
        StringBuilder text = new StringBuilder(categoryName);
        for (ContentItem item : playlistRecords(this, label(), categoryId)) {
            text.append('\n').append(item.getName());
        }
        selected.setText(text);
    }

    public void showNoResults() {
        noResults.setVisibility(View.VISIBLE);
    }

    public void hideNoResults() {
        noResults.setVisibility(View.GONE);
    }

    /** Counts the panel's streams into the categories they belong to. */
    private static void countStreams(List<SeasonItem> items, List<String> categoryIds) {
        if (items == null) {
            return;
        }
        for (SeasonItem item : items) {
            int count = 0;
            for (String id : categoryIds) {
                if (item.getTitle().equals(id)) {
                    count++;
                }
            }
            item.setCount(count);
        }
    }

    /**
     * The first step of the live chain: categories are stored with count 0, and only then are
     * streams requested, so onLiveStreams always finds categories to count into.
     */
    @Override
    public void onLiveCategories(List<LiveStreamCategoriesCallback> list) {
        ArrayList<SeasonItem> items = new ArrayList<>();
        for (LiveStreamCategoriesCallback category : list) {
            items.add(seasonItem(category.getCategoryId(), category.getCategoryName(), 0));
        }
        // Live categories go in LibraryStore's recent seasons, movie categories in its seasons,
        // and series in SeriesStore, so each screen's sidebar reads its own slot.
        LibraryStore.getInstance().setRecentSeasons(items);
        loader.loadLiveStreams(username, password);
    }

    @Override
    public void onLiveStreams(List<LiveStreamsCallback> list) {
        List<String> ids = new ArrayList<>();
        for (LiveStreamsCallback stream : list) {
            ids.add(stream.getCategoryId());
        }
        // Counts overwrite the placeholder zeros, and the sidebar is then rebuilt to show them.
        countStreams(LibraryStore.getInstance().getRecentSeasons(), ids);
        showCategories();
    }

    @Override
    public void onVodCategories(List<VodCategoriesCallback> list) {
        ArrayList<SeasonItem> items = new ArrayList<>();
        for (VodCategoriesCallback category : list) {
            items.add(seasonItem(category.getCategoryId(), category.getCategoryName(), 0));
        }
        // Mirrors the live chain for movies: categories first, then streams, then counts in
        // onVodStreams.
        LibraryStore.getInstance().setSeasons(items);
        loader.loadVodStreams(username, password);
    }

    @Override
    public void onVodStreams(List<VodStreamsCallback> list) {
        List<String> ids = new ArrayList<>();
        for (VodStreamsCallback stream : list) {
            ids.add(stream.getCategoryId());
        }
        countStreams(LibraryStore.getInstance().getSeasons(), ids);
        showCategories();
    }

    @Override
    public void onSeriesCategories(List<GetSeriesStreamCategoriesCallback> list) {
        ArrayList<SeasonItem> items = new ArrayList<>();
        for (GetSeriesStreamCategoriesCallback category : list) {
            items.add(seasonItem(category.getCategoryId(), category.getCategoryName(), 0));
        }
        // Mirrors the live chain for series, storing into SeriesStore before the streams are
        // requested.
        SeriesStore.getInstance().setSeasonItems(items);
        loader.loadSeriesStreams(username, password);
    }

    @Override
    public void onSeriesStreams(List<GetSeriesStreamCallback> list) {
        List<String> ids = new ArrayList<>();
        for (GetSeriesStreamCallback stream : list) {
            ids.add(stream.getCategoryId());
        }
        countStreams(SeriesStore.getInstance().getSeasonItems(), ids);
        showCategories();
    }

    @Override
    public void onLiveError(String message) {
        // Every failure callback shows its message in the one status line, replacing any earlier
        // text.
        showError(message);
    }

    @Override
    public void onVodError(String message) {
        showError(message);
    }

    @Override
    public void onSeriesError(String message) {
        showError(message);
    }

    @Override
    public void onCategoriesError(String message) {
        showError(message);
    }

    @Override
    public void onStreamError(String message) {
        showError(message);
    }

    @Override
    public void onGenreError(String message) {
        showError(message);
    }

    @Override
    public void showProgress() {
        status.setText(R.string.loading);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onBillingError(String message) {
        showError(message);
    }
}
