/*
 * Base for live player screens: a subclass supplies only the channel list adapter, and onCreate
 * does the rest. It seeds LibraryStore with the live categories, selects the category named in the
 * intent, lists that category's channels, picks the stream to show, and hooks up the search field
 * and the cast button. play() keeps the chosen stream in streamUrl, which is what cast() sends.
 * The public methods at the end let other code set the category hint and show or hide the
 * no-categories message.
 */
package com.supremekustomzrebrandings.smarters.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.framework.CastSession;
import com.supremekustomzrebrandings.smarters.R;

import java.util.ArrayList;

import app.cast.controls.CastMediaLoader;
import app.category.adapter.CategoryAdapter4;
import app.database.PrefsStore;
import app.model2.ContentItem;
import app.model2.LibraryStore;

/**
 * The live players: the video area (a stand-in that shows the stream it was given; nothing is
 * decoded or played), the live categories beside it, the category's channels with a filter by
 * name or number, and casting the stream to a receiver.
 */
public abstract class LivePlayerActivity extends AppCompatActivity {
    /**
     * Intent extra keys. Of these, onCreate reads only EXTRA_CATEGORY_ID, EXTRA_URL and
     * EXTRA_POSITION.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_STREAM_ID = "stream_id";
    public static final String EXTRA_STREAM_TYPE = "stream_type";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_LOGO = "logo";
    public static final String EXTRA_CATEGORY_NAME = "category_name";
    public static final String EXTRA_EXTENSION = "extension";
    public static final String EXTRA_CATEGORY_ID = "category_id";

    /** The category whose row the category list shows as selected. */
    public String selectedCategoryId = "";
    /** The cast session of this screen (the Cast stand-in). */
    public final CastSession castSession = new CastSession();

    protected TextView video;
    protected TextView nowPlaying;
    protected ListView channels;
    /**
     * Replaced by every showChannels call; the search watcher reads this field on each keystroke,
     * so it always filters the current adapter.
     */
    protected BaseAdapter channelAdapter;
    private TextView noCategories;
    protected TextView noResults;
    /**
     * The last value given to play(); cast() sends it.
     */
    private String streamUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        video = findViewById(R.id.tv_video);
        nowPlaying = findViewById(R.id.tv_now_playing);
        channels = findViewById(R.id.lv_channels);
        noCategories = findViewById(R.id.tv_no_categories);
        noResults = findViewById(R.id.tv_no_results);
        // This runs before CategoryAdapter4 is built. For a playlist source the store is refilled
        // from the playlist every time. For other sources an existing list is kept, and only a
        // missing one is replaced by an empty list.
        if (PrefsStore.getSourceType(this).equals(PanelContentActivity.SOURCE_PLAYLIST)) {
            LibraryStore.getInstance().setRecentSeasons(PanelContentActivity.playlistCategories(this, PanelContentActivity.LABEL_LIVE));
        } else if (LibraryStore.getInstance().getRecentSeasons() == null) {
            LibraryStore.getInstance().setRecentSeasons(new ArrayList<>());
        }
        String categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        // Never null: a missing extra leaves it empty.
        selectedCategoryId = categoryId == null ? "" : categoryId;
        RecyclerView categories = findViewById(R.id.rv_categories);
        categories.setLayoutManager(new LinearLayoutManager(this));
        categories.setAdapter(new CategoryAdapter4(this, selectedCategoryId, "", ""));
        // Must run before the position check below, which reads channelAdapter's count.
        showChannels(selectedCategoryId);
        String url = getIntent().getStringExtra(EXTRA_URL);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // A URL in the intent wins over the position. Example: with no URL, position 2 and five
        // channels, channel 2's getQuality value is played and its name is shown; with position 7,
        // url stays empty and play shows the no-stream text.
        if (TextUtils.isEmpty(url) && position >= 0 && position < channelAdapter.getCount()) {
            // Opened on a category: play its channel at the position, as the content store holds it.
            ContentItem channel = (ContentItem) channelAdapter.getItem(position);
            url = channel.getQuality();
            nowPlaying.setText(channel.getName());
        }
        play(url);
        EditText search = findViewById(R.id.et_channel_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Each keystroke filters by the whole text. A subclass's adapter must implement
            // Filterable, or this cast throws ClassCastException.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((Filterable) channelAdapter).getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.bt_cast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cast();
            }
        });
    }

    /** The list adapter of a category's channels. */
    protected abstract BaseAdapter channelAdapter(ArrayList<ContentItem> list);

    /**
     * Rebuilds the adapter from the playlist records for the live label and the given category,
     * then attaches it; filter text typed earlier is not applied to the new adapter.
     */
    protected void showChannels(String categoryId) {
        channelAdapter = channelAdapter(PanelContentActivity.playlistRecords(this, PanelContentActivity.LABEL_LIVE, categoryId));
        channels.setAdapter(channelAdapter);
    }

    /** Hands the stream to the video area. */
    protected void play(String url) {
        streamUrl = url;
        // TextUtils.isEmpty treats null and the empty string alike, so both show the no-stream
        // text.
        video.setText(TextUtils.isEmpty(url) ? getString(R.string.no_stream) : getString(R.string.playing, url));
    }

    private void cast() {
        // Nothing is cast until play() has received a non-empty stream.
        if (TextUtils.isEmpty(streamUrl)) {
            return;
        }
        // The title is the channel name now shown, and the MIME type is application/x-mpegURL, the
        // HLS playlist type; the other arguments are fixed values.
        CastMediaLoader.loadMedia(0, true, CastMediaLoader.buildMediaInfo("", nowPlaying.getText().toString(), "", 1,
                streamUrl, "application/x-mpegURL", "", "", new ArrayList<>()), castSession, this);
    }

    /** Shows the category's name while no channel name is shown. */
    public void onSelectedCategoryBound(int position, String categoryId, String categoryName) {
        // position and categoryId are not used. A hint shows only while the text is empty, so a
        // channel name set in onCreate hides it.
        nowPlaying.setHint(categoryName);
    }

    public void showNoCategoriesFound() {
        noCategories.setVisibility(View.VISIBLE);
    }

    public void hideNoCategoriesFound() {
        noCategories.setVisibility(View.GONE);
    }
}
