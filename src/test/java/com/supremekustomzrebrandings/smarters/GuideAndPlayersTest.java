package com.supremekustomzrebrandings.smarters;

import static com.supremekustomzrebrandings.smarters.TestSupport.text;
import static com.supremekustomzrebrandings.smarters.TestSupport.texts;
import static com.supremekustomzrebrandings.smarters.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.supremekustomzrebrandings.smarters.miscelleneious.chromecastfeature.ExpandedControlsActivity;
import com.supremekustomzrebrandings.smarters.model.callback.LiveStreamsEpgCallback;
import com.supremekustomzrebrandings.smarters.view.activity.CatchUpActivity;
import com.supremekustomzrebrandings.smarters.view.activity.HoneyPlayer;
import com.supremekustomzrebrandings.smarters.view.activity.NewEPGActivity;
import com.supremekustomzrebrandings.smarters.view.activity.PanelContentActivity;
import com.supremekustomzrebrandings.smarters.view.activity.PlaylistImportActivity;
import com.supremekustomzrebrandings.smarters.view.activity.SeriesActivityNewFlowSubCategoriesM3U;
import com.supremekustomzrebrandings.smarters.view.activity.TVArchiveActivityLayout;
import com.supremekustomzrebrandings.smarters.view.ijkplayer.activities.NSTIJKPlayerSkyActivity;
import com.supremekustomzrebrandings.smarters.view.ijkplayer.activities.NSTIJKPlayerSkyTvActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.database.DatabaseHelper;
import app.device.info.DeviceUtils;
import app.device.info.UpdateConfig;
import app.epg.repository.ImageUtils;

/** The TV guide, the XMLTV import, the players, casting and catch-up (J14-J18, J32). */
@RunWith(RobolectricTestRunner.class)
public class GuideAndPlayersTest {
    private PlaylistImportActivity importer;
    private String newsKey;

    @Before
    public void importPlaylist() throws Exception {
        importer = Robolectric.buildActivity(PlaylistImportActivity.class).setup().get();
        importer.onPathSelected(ContentTest.writePlaylist(importer.getFilesDir()).getPath());
        newsKey = new DatabaseHelper(importer).getCategories(PanelContentActivity.LABEL_LIVE).get(0).getKey();
    }

    private Intent guideOfNews() {
        return new Intent(importer, NewEPGActivity.class)
                .putExtra(SeriesActivityNewFlowSubCategoriesM3U.EXTRA_CATEGORY_ID, newsKey)
                .putExtra(SeriesActivityNewFlowSubCategoriesM3U.EXTRA_CATEGORY_NAME, "News");
    }

    @Test
    public void guideShowsAPagePerChannelWithItsProgrammes() throws Exception {
        importer.getSharedPreferences(DeviceUtils.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(UpdateConfig.setting4, TestSupport.startStandIns()).apply();
        NewEPGActivity guide = Robolectric.buildActivity(NewEPGActivity.class, guideOfNews()).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_channels);
        assertEquals(2, pager.getAdapter().getCount());
        // The title marker is a hidden token: the title keeps the rest of it (StreamParser skips two characters).
        assertTrue(pager.getAdapter().getPageTitle(0).toString().endsWith("One News"));
        String page = texts(pager);
        assertTrue(page, page.contains("One News\n" + guide.getString(R.string.no_program_found)));

        // The panel's EPG request carries the hidden Content-Type and is refused before it is sent.
        guide.findViewById(R.id.bt_load_guide).performClick();
        waitFor(() -> text(guide.getWindow().getDecorView(), R.id.tv_status).contains("Malformed content type"));

        // The guide's answer as EpgLoader hands it on: programmes with the user's time format.
        String channelId = new DatabaseHelper(guide).getEntries(PanelContentActivity.LABEL_LIVE).get(0).getGenre();
        LiveStreamsEpgCallback epg = new Gson().fromJson("{\"epg_listings\":[{\"title\":\"Morning\",\"start\":\"2026-12-16 08:00:00\","
                + "\"end\":\"2026-12-16 09:30:00\"}]}", LiveStreamsEpgCallback.class);
        guide.onEpg(epg, channelId, "One News", "", "", "", "");
        assertTrue(guide.guide.getProgramme(0, 0).isAiringAt((int) (guide.guide.getProgramme(0, 0).getStartTime() - System.currentTimeMillis())));
        page = texts(pager);
        String day = ImageUtils.formatShortDate(guide.guide.getProgramme(0, 0).getStartTime());
        assertTrue(page, page.contains(day + " 08:00 - 09:30 Morning"));
    }

    @Test
    public void xmltvImportStopsAtItsHiddenDateFormat() throws Exception {
        NewEPGActivity guide = Robolectric.buildActivity(NewEPGActivity.class, guideOfNews()).setup().get();
        guide.findViewById(R.id.bt_import_xmltv).performClick();
        waitFor(() -> text(guide.getWindow().getDecorView(), R.id.tv_status).equals(guide.getString(R.string.programmes_read, 0)));
    }

    private Intent playerOnNews(Class<?> player) {
        return new Intent(importer, player)
                .putExtra(NSTIJKPlayerSkyActivity.EXTRA_CATEGORY_ID, newsKey)
                .putExtra(NSTIJKPlayerSkyActivity.EXTRA_URL, "http://panel/live/1.ts");
    }

    @Test
    public void playerShowsTheStreamFiltersChannelsAndCasts() throws Exception {
        // Not made visible: the channel rows are inflated under a hidden service name and can't be laid out.
        NSTIJKPlayerSkyActivity player = Robolectric.buildActivity(NSTIJKPlayerSkyActivity.class, playerOnNews(NSTIJKPlayerSkyActivity.class))
                .create().start().resume().get();
        assertEquals(player.getString(R.string.playing, "http://panel/live/1.ts"), text(player.getWindow().getDecorView(), R.id.tv_video));
        ListView channels = player.findViewById(R.id.lv_channels);
        assertEquals(2, channels.getAdapter().getCount());
        ((EditText) player.findViewById(R.id.et_channel_search)).setText("two");
        waitFor(() -> channels.getAdapter().getCount() == 1);
        player.W2("Two News");
        assertEquals("Two News", text(player.getWindow().getDecorView(), R.id.tv_now_playing));

        player.findViewById(R.id.bt_cast).performClick();
        assertEquals("http://panel/live/1.ts", player.castSession.getRemoteMediaClient().getLoaded().get(0).getContentId());
        Intent controls = shadowOf(player).getNextStartedActivity();
        assertEquals(ExpandedControlsActivity.class.getName(), controls.getComponent().getClassName());
        Robolectric.buildActivity(ExpandedControlsActivity.class, controls).setup();
    }

    @Test
    public void tvPlayerShowsNoResultsForAFilterThatMatchesNothing() throws Exception {
        NSTIJKPlayerSkyTvActivity player = Robolectric.buildActivity(NSTIJKPlayerSkyTvActivity.class, playerOnNews(NSTIJKPlayerSkyTvActivity.class))
                .create().start().resume().get();
        assertEquals(3, ((ListView) player.findViewById(R.id.lv_all_channels)).getAdapter().getCount());
        ((EditText) player.findViewById(R.id.et_channel_search)).setText("weather");
        waitFor(() -> player.findViewById(R.id.tv_no_results).getVisibility() == View.VISIBLE);
        ((EditText) player.findViewById(R.id.et_channel_search)).setText("one");
        waitFor(() -> player.findViewById(R.id.tv_no_results).getVisibility() == View.GONE);
    }

    @Test
    public void playerStandInTakesTheStream() {
        HoneyPlayer player = Robolectric.buildActivity(HoneyPlayer.class,
                new Intent(importer, HoneyPlayer.class).setData(Uri.parse("file:///movies/a.mp4"))).setup().get();
        assertEquals("file:///movies/a.mp4", HoneyPlayer.lastStream);
        assertEquals(player.getString(R.string.playing, "file:///movies/a.mp4"), text(player.getWindow().getDecorView(), R.id.tv_items));
    }

    @Test
    public void catchUpOpensTheCategoryChannelsAndTheirDays() {
        CatchUpActivity catchUp = Robolectric.buildActivity(CatchUpActivity.class).setup().get();
        RecyclerView list = catchUp.findViewById(R.id.rv_list);
        assertTrue(texts(list).contains("News"));
        list.getChildAt(0).findViewById(R.id.rl_outer).performClick();
        Intent opened = shadowOf(catchUp).getNextStartedActivity();
        assertEquals(TVArchiveActivityLayout.class.getName(), opened.getComponent().getClassName());
        assertEquals(newsKey, opened.getStringExtra(SeriesActivityNewFlowSubCategoriesM3U.EXTRA_CATEGORY_ID));

        TVArchiveActivityLayout archive = Robolectric.buildActivity(TVArchiveActivityLayout.class, opened).setup().get();
        assertEquals("News", text(archive.getWindow().getDecorView(), R.id.tv_title));
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        archive.getWindow().getDecorView().findViewsWithText(found, "One News", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String days = texts(archive.getWindow().getDecorView());
        assertTrue(days, days.contains("One News " + archive.getString(R.string.no_program_found)));
    }
}
