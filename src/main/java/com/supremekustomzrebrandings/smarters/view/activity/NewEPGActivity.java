/*
 * Shows a TV guide for one live category, with one pager page per channel built from the imported
 * playlist's live records. Pressing the load button asks EpgLoader for the EPG of the channel on
 * the current page. The loader answers through the EpgListener callbacks, which turn listings into
 * programmes in the shared guide model and redraw every page. A second button parses the XMLTV
 * feed on a worker thread and reports how many programmes it read.
 */
package com.supremekustomzrebrandings.smarters.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.model.callback.LiveStreamsEpgCallback;
import com.supremekustomzrebrandings.smarters.view.fragment.NewEPGFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.activation.EpgLoader;
import app.callback.EpgListener;
import app.category.adapter.ChannelPagerAdapter;
import app.device.info.DeviceUtils;
import app.epg.EpgSource;
import app.epg.model.Channel;
import app.epg.model.Programme;
import app.epg.repository.ChannelRepository;
import app.model2.ContentItem;
import app.model2.SeasonItem;
import epg.xmltv.XmlTvParser;

/**
 * The TV guide of a live category: a page per channel with its programmes. The programmes come
 * from the panel's EPG of the channel on the page; the XMLTV feed of the stored playlist entry
 * can be imported into the content store.
 */
public class NewEPGActivity extends AppCompatActivity implements EpgListener {
    /**
     * Turns listing times in this pattern into epoch milliseconds, using the device's default time
     * zone.
     */
    private static final SimpleDateFormat LISTING_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /** The programme model the pages read. */
    public final EpgSource guide = new ChannelRepository(new HashMap<>());
    /**
     * One entry per record; the title slot holds the record's genre, which the load button parses
     * as the stream id, and the cover URL slot holds the record's name.
     */
    private final ArrayList<SeasonItem> channels = new ArrayList<>();
    /** The stored logo of each channel, by channel id. */
    private final HashMap<String, String> logos = new HashMap<>();
    private TextView status;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_epg);
        // When the extra is absent the id is null, and playlistRecords then returns every live
        // record rather than one category's.
        String categoryId = getIntent().getStringExtra(SeriesActivityNewFlowSubCategoriesM3U.EXTRA_CATEGORY_ID);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(SeriesActivityNewFlowSubCategoriesM3U.EXTRA_CATEGORY_NAME));
        status = findViewById(R.id.tv_status);
        for (ContentItem item : PanelContentActivity.playlistRecords(this, PanelContentActivity.LABEL_LIVE, categoryId)) {
            SeasonItem channel = new SeasonItem();
            channel.setTitle(item.getGenre());
            channel.setCoverUrl(item.getName());
            channels.add(channel);
            // Keyed by the same genre slot used as the channel title, so logoOf finds a page's
            // logo by that title; the logo is read from the record's year slot.
            logos.put(item.getGenre(), item.getYear());
        }
        pager = findViewById(R.id.vp_channels);
        pager.setAdapter(new ChannelPagerAdapter(channels, getSupportFragmentManager(), this));
        // Results come back through this activity's onEpg, showLoading, hideLoading and showError.
        final EpgLoader loader = new EpgLoader(this, this);
        final android.content.SharedPreferences prefs = getSharedPreferences(DeviceUtils.PREFS_NAME, Context.MODE_PRIVATE);
        findViewById(R.id.bt_load_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards getCurrentItem below, which would index into an empty list when the
                // category has no records.
                if (channels.isEmpty()) {
                    status.setText(R.string.no_record_found);
                    return;
                }
                // Loads the guide only for the page currently shown, not for every channel.
                SeasonItem channel = channels.get(pager.getCurrentItem());
                int streamId;
                try {
                    // A numeric title such as "123" becomes stream 123; a title like "abc" fails
                    // to parse and is sent as stream 0.
                    streamId = Integer.parseInt(channel.getTitle());
                } catch (NumberFormatException e) {
                    streamId = 0;
                }
                // Credentials come from the login preferences and are sent as empty strings if
                // they were never saved.
                loader.loadEpg(prefs.getString(LoginActivity.KEY_USERNAME, ""), prefs.getString(LoginActivity.KEY_PASSWORD, ""),
                        streamId, channel.getTitle(), channel.getCoverUrl(), "", "", "", "");
            }
        });
        findViewById(R.id.bt_import_xmltv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status.setText(R.string.loading);
                // Parsing runs off the UI thread, and the status view is touched only through
                // runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final XmlTvParser parser = new XmlTvParser();
                        parser.loadProgrammes(NewEPGActivity.this);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Reports only how many programmes were parsed; nothing here adds
                                // them to guide, so the pages don't change.
                                status.setText(getString(R.string.programmes_read, parser.getProgrammes().size()));
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /** The stored logo of a channel page (null for none: the page shows the placeholder). */
    public String logoOf(String channelId) {
        // Returns null for a channel id that had no record.
        return logos.get(channelId);
    }

    /**
     * Returns epoch milliseconds, or 0 when the text is null or doesn't match the pattern.
     */
    private static long time(String text) {
        try {
            return LISTING_TIME.parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** The programmes of a channel page, in the order they were loaded. */
    public java.util.List<Programme> programmesOf(String channelId) {
        // Linear search by channel key in which the first match wins; an unknown id gets a new
        // empty list, so callers never receive null.
        for (int i = 0; i < guide.getChannelCount(); i++) {
            if (guide.getChannel(i).getKey().equals(channelId)) {
                return guide.getProgrammes(i);
            }
        }
        return new ArrayList<>();
    }

    @Override
    public void onEpg(LiveStreamsEpgCallback callback, String playlist, String url, String output, String categoryId, String id, String cache) {
        Channel channel = guide.findOrAddChannel(url, playlist, "", playlist, "", "", "");
        // A callback without listings still adds the channel but no programmes.
        if (callback.getEpgListings() != null) {
            for (LiveStreamsEpgCallback.EpgListing listing : callback.getEpgListings()) {
                // A listing whose start or end time can't be parsed is still added, with that time
                // set to 0.
                channel.addProgramme(new Programme(channel, time(listing.getStart()), time(listing.getEnd()),
                        listing.getTitle(), "", listing.getDescription()));
            }
        }
        // Every fragment the manager holds must be a NewEPGFragment, or the cast in this loop
        // throws.
        pager.getAdapter().notifyDataSetChanged();
        for (androidx.fragment.app.Fragment page : getSupportFragmentManager().getFragments()) {
            ((NewEPGFragment) page).showProgrammes();
        }
    }

    @Override
    public void showLoading() {
        // Status line shared by both buttons and by the loader's callbacks.
        status.setText(R.string.loading);
    }

    @Override
    public void hideLoading() {
        // Clears the status text instead of hiding the view, so the layout keeps its space.
        status.setText("");
    }

    @Override
    public void showError(String message) {
        // Shows the loader's message exactly as received.
        status.setText(message);
    }
}
