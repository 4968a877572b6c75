package com.supremekustomzrebrandings.smarters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.supremekustomzrebrandings.smarters.model.callback.GetSeriesStreamCallback;
import com.supremekustomzrebrandings.smarters.model.callback.GetSeriesStreamCategoriesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.LiveStreamCategoriesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.LiveStreamsCallback;
import com.supremekustomzrebrandings.smarters.model.callback.VodCategoriesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.VodStreamsCallback;
import com.supremekustomzrebrandings.smarters.view.activity.PanelContentActivity;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.activation.StreamLoader;
import app.callback.StreamListener;
import app.content.parser.StreamParser;
import app.database.DatabaseHelper;
import app.device.info.DeviceUtils;
import app.device.info.UpdateConfig;
import app.epg.model.Channel;
import app.epg.repository.ChannelRepository;

/** The rules the jobs rest on: error routing, playlist parsing, the guide model, the API clients. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void setPanel(String url) {
        context.getSharedPreferences(DeviceUtils.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(UpdateConfig.setting4, url).apply();
    }

    @Test
    public void streamLoaderReportsEachRequestsFailureToItsOwnErrorMethod() {
        setPanel("http://127.0.0.1:9/");
        List<String> errors = new ArrayList<>();
        StreamLoader loader = new StreamLoader(context, new StreamListener() {
            public void onLiveStreams(List<LiveStreamsCallback> list) { }
            public void onVodStreams(List<VodStreamsCallback> list) { }
            public void onSeriesStreams(List<GetSeriesStreamCallback> list) { }
            public void onLiveCategories(List<LiveStreamCategoriesCallback> list) { }
            public void onVodCategories(List<VodCategoriesCallback> list) { }
            public void onSeriesCategories(List<GetSeriesStreamCategoriesCallback> list) { }
            public void onLiveError(String message) { errors.add("live"); }
            public void onVodError(String message) { errors.add("vod"); }
            public void onSeriesError(String message) { errors.add("series"); }
            public void onCategoriesError(String message) { errors.add("categories"); }
            public void onStreamError(String message) { errors.add("stream"); }
            public void onGenreError(String message) { errors.add("genre"); }
            public void showProgress() { }
            public void hideLoading() { }
            public void onBillingError(String message) { }
        });
        // The hidden Content-Type makes every request fail before it is sent.
        loader.loadLiveStreams("u", "p");
        loader.loadVodStreams("u", "p");
        loader.loadSeriesStreams("u", "p");
        loader.loadLiveCategories("u", "p");
        loader.loadVodCategories("u", "p");
        loader.loadSeriesCategories("u", "p");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("live", "vod", "series", "categories", "genre", "stream"), errors);
    }

    @Test
    public void playlistParsingDropsUntitledAndExcludedRecordsAndSharesCategoryKeys() throws Exception {
        Field field = StreamParser.class.getDeclaredField("tokens");
        field.setAccessible(true);
        String[] t = (String[]) field.get(null);
        String record = t[6] + t[14] + t[15] + "%s" + t[15] + t[18] + "%s" + t[1] + "%s\n";
        String playlist = String.format(record, "News", "One", "http://a/1")
                + String.format(record, "News", "Two", "http://a/2")
                + t[6] + t[14] + t[15] + "News" + t[15] + "no title markers\n"
                + String.format(record, "News", "Excluded " + t[11], "http://a/3")
                + String.format(record, "Films", "Three", "http://a/" + t[21] + "/4");
        new StreamParser().parseStream(new ByteArrayInputStream(playlist.getBytes(StandardCharsets.UTF_8)), context);
        DatabaseHelper store = new DatabaseHelper(context);
        assertEquals(3, store.countAll());
        assertEquals(2, store.countEntries(PanelContentActivity.LABEL_LIVE));
        assertEquals(1, store.countEntries(PanelContentActivity.LABEL_MOVIES));
        assertEquals(1, store.getCategories(PanelContentActivity.LABEL_LIVE).size());
        String news = store.getCategories(PanelContentActivity.LABEL_LIVE).get(0).getKey();
        assertEquals(2, store.queryInt(news, PanelContentActivity.LABEL_LIVE));
        assertEquals(0, store.queryInt(news, PanelContentActivity.LABEL_MOVIES));
        assertEquals(2, store.countForCategory(news));
    }

    @Test
    public void guideModelFindsChannelsByKeyAndLinksThemInOrder() {
        ChannelRepository guide = new ChannelRepository(new HashMap<>());
        Channel first = guide.findOrAddChannel("One", "1", "", "k1", "", "", "");
        Channel second = guide.findOrAddChannel("Two", "2", "", "k2", "", "", "");
        assertSame(first, guide.findOrAddChannel("Other name", "9", "", "k1", "", "", ""));
        assertEquals(2, guide.getChannelCount());
        assertSame(second, first.getNext());
        assertSame(first, second.getPrevious());
        assertEquals(1, second.getIndex());
        assertNull(guide.getProgrammes(2));
    }

    @Test
    public void apiClientsNeedAWebAddress() {
        setPanel("");
        assertNull(DeviceUtils.buildRetrofit(context));
        setPanel("panel");
        assertNull(DeviceUtils.buildRetrofit(context));
        setPanel("http://127.0.0.1:8080/panel");
        assertEquals("http://127.0.0.1:8080/panel/", DeviceUtils.buildRetrofit(context).baseUrl().toString());
        assertNull(DeviceUtils.createFixedRetrofit(context));
        assertNotNull(DeviceUtils.createRetrofit(context));
    }
}
