/*
 * Checks the TV guide, the catch-up archive and the live players against a playlist that the
 * @Before method imports into the app's database. importPlaylist writes ContentTest's playlist,
 * passes its path to PlaylistImportActivity, and keeps the key of the first live category;
 * guideOfNews and the catch-up test use that key to open the category. RecyclerViews are measured
 * and laid out by hand wherever rows must exist. Results that arrive later are awaited with
 * TestSupport.waitFor or by idling the main looper.
 */
package com.supremekustomzrebrandings.smarters;

import static com.supremekustomzrebrandings.smarters.TestSupport.text;
import static com.supremekustomzrebrandings.smarters.TestSupport.texts;
import static com.supremekustomzrebrandings.smarters.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.supremekustomzrebrandings.smarters.model.callback.LiveStreamsEpgCallback;
import com.supremekustomzrebrandings.smarters.model.pojo.XMLTVProgrammePojo;
import com.supremekustomzrebrandings.smarters.view.activity.CatchUpActivity;
import com.supremekustomzrebrandings.smarters.view.activity.HoneyPlayer;
import com.supremekustomzrebrandings.smarters.view.activity.LiveListsActivity;
import com.supremekustomzrebrandings.smarters.view.activity.LivePlayerActivity;
import com.supremekustomzrebrandings.smarters.view.activity.MenuActivity;
import com.supremekustomzrebrandings.smarters.view.activity.NewEPGActivity;
import com.supremekustomzrebrandings.smarters.view.activity.PanelContentActivity;
import com.supremekustomzrebrandings.smarters.view.activity.PlaylistImportActivity;
import com.supremekustomzrebrandings.smarters.view.activity.SeriesActivityNewFlowSubCategoriesM3U;
import com.supremekustomzrebrandings.smarters.view.activity.TVArchiveActivityLayout;
import com.supremekustomzrebrandings.smarters.view.ijkplayer.activities.NSTIJKPlayerSkyActivity;
import com.supremekustomzrebrandings.smarters.view.ijkplayer.activities.NSTIJKPlayerSkyTvActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.category.adapter.ChannelPagerAdapter;
import app.database.DatabaseHelper;
import app.device.info.DeviceUtils;
import app.device.info.UpdateConfig;
import app.epg.model.Programme;
import app.epg.repository.ImageUtils;
import app.model2.ContentItem;

/** The TV guide, the XMLTV import, the players, casting and catch-up (J14-J18, J32). */
@RunWith(RobolectricTestRunner.class)
public class GuideAndPlayersTest {
    /**
     * Kept for use as a Context for DatabaseHelper and Intents after the import.
     */
    private PlaylistImportActivity importer;
    /**
     * The first live category. The tests expect it to be named News and to hold the channels One
     * News and Two News.
     */
    private String newsKey;

    @Before
    public void importPlaylist() throws Exception {
        importer = Robolectric.buildActivity(PlaylistImportActivity.class).setup().get();
        // The import runs before this line returns, because the next line already reads the stored
        // categories.
        importer.onPathSelected(ContentTest.writePlaylist(importer.getFilesDir(), 0).getPath());
        newsKey = new DatabaseHelper(importer).getCategories(PanelContentActivity.LABEL_LIVE).get(0).getKey();
    }

    private Intent guideOfNews() {
        // Carries the category key and display name, which is all NewEPGActivity needs to open one
        // category.
        return new Intent(importer, NewEPGActivity.class)
                .putExtra(SeriesActivityNewFlowSubCategoriesM3U.EXTRA_CATEGORY_ID, newsKey)
                .putExtra(SeriesActivityNewFlowSubCategoriesM3U.EXTRA_CATEGORY_NAME, "News");
    }

    @Test
    public void guideShowsAPagePerChannelWithItsLogoAndProgrammes() throws Exception {
        // The logo file is written to the files directory, where the guide finds One News's stored
        // logo. Files.copy throws if the target exists, which does not happen here because each
        // test gets a fresh application. The source path is relative to the module's working
        // directory.
        Files.copy(Paths.get("src/main/res/drawable/green_tick.png"), importer.getFilesDir().toPath().resolve("logo.png"));
        // Points the panel URL preference at a local address from TestSupport, so the guide's
        // image and EPG requests have somewhere to go.
        importer.getSharedPreferences(DeviceUtils.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(UpdateConfig.panelUrlKey, TestSupport.startStandIns()).apply();
        NewEPGActivity guide = Robolectric.buildActivity(NewEPGActivity.class, guideOfNews()).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_channels);
        // The pager has one page per channel in the category, two for News.
        assertEquals(2, pager.getAdapter().getCount());
        // The title marker is a hidden token: the title keeps the rest of it (StreamParser skips two characters).
        assertTrue(pager.getAdapter().getPageTitle(0).toString().endsWith("One News"));
        String page = texts(pager);
        // Before any EPG arrives, each page shows the channel name and then the no_program_found
        // text.
        assertTrue(page, page.contains("One News\n" + guide.getString(R.string.no_program_found)));
        // One News shows its stored logo (resized to 48 pixels), Two News the 16-pixel placeholder.
        waitFor(() -> logoWidth(guide, 0) == 48 && logoWidth(guide, 1) == 16);

        // The panel's EPG request carries the hidden Content-Type and is refused before it is sent.
        guide.findViewById(R.id.bt_load_guide).performClick();
        waitFor(() -> text(guide.getWindow().getDecorView(), R.id.tv_status).contains("Malformed content type"));

        // The guide's answer as EpgLoader hands it on: a programme airing now, with the user's time format.
        long now = System.currentTimeMillis();
        SimpleDateFormat listing = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // The guide uses the first live entry's genre field as its channel id, so the EPG below is
        // passed under that id.
        String channelId = new DatabaseHelper(guide).getEntries(PanelContentActivity.LABEL_LIVE).get(0).getGenre();
        // Gson maps epg_listings into the callback. The start is 1800000 ms (30 minutes) before
        // now and the end 3600000 ms (one hour) after, so the programme spans the current time.
        LiveStreamsEpgCallback epg = new Gson().fromJson("{\"epg_listings\":[{\"title\":\"Morning\",\"start\":\""
                + listing.format(now - 1800000) + "\",\"end\":\"" + listing.format(now + 3600000) + "\"}]}", LiveStreamsEpgCallback.class);
        // Passes the EPG as EpgLoader would, for One News, with the remaining four arguments
        // empty.
        guide.onEpg(epg, channelId, "One News", "", "", "", "");
        // Position 0, 0 is the first programme of the first channel.
        Programme programme = guide.guide.getProgramme(0, 0);
        // 7200000 ms is two hours, past the programme's end one hour from now, while 0 falls
        // inside it.
        assertTrue(programme.isAiringAt(0));
        assertFalse(programme.isAiringAt(7200000));
        page = texts(pager);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.US);
        // Both expected times are formatted in the JVM's default zone, the zone a SimpleDateFormat
        // uses unless one is set, so the check does not depend on where it runs.
        assertTrue(page, page.contains(ImageUtils.formatShortDate(programme.getStartTime()) + " "
                + time.format(now - 1800000) + " - " + time.format(now + 3600000) + " Morning"));
    }

    /** The width of the logo on the guide's page of the channel at the position. */
    private static int logoWidth(NewEPGActivity guide, int position) {
        ViewPager pager = guide.findViewById(R.id.vp_channels);
        // ChannelPagerAdapter records each page's fragment tag, so the page's fragment is found
        // through the fragment manager rather than through the pager's child views.
        String tag = ((ChannelPagerAdapter) pager.getAdapter()).fragmentTags.get(position);
        Drawable logo = ((ImageView) guide.getSupportFragmentManager().findFragmentByTag(tag).getView()
                .findViewById(R.id.iv_channel_logo)).getDrawable();
        // Returns -1 while the logo is not yet a bitmap, so waitFor keeps polling until the loaded
        // image replaces it.
        return logo instanceof BitmapDrawable ? ((BitmapDrawable) logo).getBitmap().getWidth() : -1;
    }

    @Test
    public void xmltvImportStopsAtItsHiddenDateFormat() throws Exception {
        NewEPGActivity guide = Robolectric.buildActivity(NewEPGActivity.class, guideOfNews()).setup().get();
        // With no file chosen, the status is expected to report that 0 programmes were read.
        guide.findViewById(R.id.bt_import_xmltv).performClick();
        waitFor(() -> text(guide.getWindow().getDecorView(), R.id.tv_status).equals(guide.getString(R.string.programmes_read, 0)));
    }

    /** Opens a player from its main menu entry, as a user does. */
    private LivePlayerActivity openPlayerFromMenu(int entry) throws Exception {
        // The menu entry decides which player class opens; the caller casts to that class.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        AccountsTest.clickButton(menu, entry);
        Intent opened = shadowOf(menu).getNextStartedActivity();
        // Not made visible: the channel rows are inflated under a hidden service name and can't be laid out.
        return (LivePlayerActivity) Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(LivePlayerActivity.class), opened)
                .create().start().resume().get();
    }

    /** Lays out the player's category list and clicks the category's row. */
    private static void clickCategory(LivePlayerActivity player, String name) {
        RecyclerView categories = player.findViewById(R.id.rv_categories);
        // The category rows exist only after layout, and findViewsWithText searches only existing
        // views.
        categories.measure(0, 0);
        categories.layout(0, 0, 400, 800);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the name, ignoring case.
        // found.get(0) throws if no row matches.
        categories.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent().getParent()).performClick();
    }

    @Test
    public void playerListsACategorysChannelsAndFiltersThem() throws Exception {
        LivePlayerActivity player = openPlayerFromMenu(R.string.player);
        assertTrue(player instanceof NSTIJKPlayerSkyActivity);
        // Opened with nothing to play: nothing is cast.
        assertEquals(player.getString(R.string.no_stream), text(player.getWindow().getDecorView(), R.id.tv_video));
        player.findViewById(R.id.bt_cast).performClick();
        // The cast click loads nothing, because no stream was given to the player.
        assertTrue(player.castSession.getRemoteMediaClient().getLoaded().isEmpty());

        clickCategory(player, "News");
        ListView channels = player.findViewById(R.id.lv_channels);
        // Choosing News fills the channel list with its two channels.
        assertEquals(2, channels.getAdapter().getCount());
        ((EditText) player.findViewById(R.id.et_channel_search)).setText("two");
        // Filtering finishes after setText returns, so the count is polled. "two" matches "Two
        // News", which shows the match ignores case.
        waitFor(() -> channels.getAdapter().getCount() == 1);
        ((EditText) player.findViewById(R.id.et_channel_search)).setText("weather");
        // A search matching no channel shows the no-results view instead of an empty list.
        waitFor(() -> player.findViewById(R.id.tv_no_results).getVisibility() == View.VISIBLE);
    }

    @Test
    public void tvPlayerListsACategoryAndBecomesThePlayerOfTheLiveLists() throws Exception {
        LivePlayerActivity player = openPlayerFromMenu(R.string.tv_player);
        assertTrue(player instanceof NSTIJKPlayerSkyTvActivity);
        // The TV player opens with all three live channels listed before any category is chosen.
        assertEquals(3, ((ListView) player.findViewById(R.id.lv_all_channels)).getAdapter().getCount());
        clickCategory(player, "News");
        assertEquals(2, ((ListView) player.findViewById(R.id.lv_channels)).getAdapter().getCount());
        ((EditText) player.findViewById(R.id.et_channel_search)).setText("one");
        waitFor(() -> ((ListView) player.findViewById(R.id.lv_channels)).getAdapter().getCount() == 1);

        LiveListsActivity lists = Robolectric.buildActivity(LiveListsActivity.class).setup().get();
        ((RecyclerView) lists.findViewById(R.id.rv_watch_categories)).getChildAt(0).findViewById(R.id.rl_outer).performClick();
        // LiveListsActivity opens the TV player class, not NSTIJKPlayerSkyActivity.
        assertEquals(NSTIJKPlayerSkyTvActivity.class.getName(), shadowOf(lists).getNextStartedActivity().getComponent().getClassName());
    }

    private static XMLTVProgrammePojo programme(String channelId, String start, String title) {
        // Only the channel id, start and title are set; the archive screen reads these three
        // fields.
        XMLTVProgrammePojo programme = new XMLTVProgrammePojo();
        programme.setChannelId(channelId);
        programme.setFirstTime(start);
        programme.setPrimaryText(title);
        return programme;
    }

    @Test
    public void catchUpOpensTheCategoryChannelsAndTheirDays() {
        // The programmes as the XMLTV import stores them (its own run stops at a hidden date pattern).
        DatabaseHelper store = new DatabaseHelper(importer);
        // In live, index 0 is One News and index 1 is Two News; their genre fields are the channel
        // ids that link programmes to channels.
        java.util.ArrayList<ContentItem> live = store.getEntries(PanelContentActivity.LABEL_LIVE);
        // The two programmes are on consecutive days, one per channel, so each channel's day list
        // can be told apart.
        store.insertProgrammes(java.util.Arrays.asList(programme(live.get(0).getGenre(), "20261216080000 +0000", "Morning One"),
                programme(live.get(1).getGenre(), "20261217090000 +0000", "Evening Two")));
        CatchUpActivity catchUp = Robolectric.buildActivity(CatchUpActivity.class).setup().get();
        RecyclerView list = catchUp.findViewById(R.id.rv_list);
        // The catch-up list shows the imported categories, News among them.
        assertTrue(texts(list).contains("News"));
        list.getChildAt(0).findViewById(R.id.rl_outer).performClick();
        Intent opened = shadowOf(catchUp).getNextStartedActivity();
        assertEquals(TVArchiveActivityLayout.class.getName(), opened.getComponent().getClassName());
        // The archive is opened with the same category key that the import stored.
        assertEquals(newsKey, opened.getStringExtra(SeriesActivityNewFlowSubCategoriesM3U.EXTRA_CATEGORY_ID));

        TVArchiveActivityLayout archive = Robolectric.buildActivity(TVArchiveActivityLayout.class, opened).setup().get();
        assertEquals("News", text(archive.getWindow().getDecorView(), R.id.tv_title));
        View screen = archive.getWindow().getDecorView();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        screen.findViewsWithText(found, "One News", View.FIND_VIEWS_WITH_TEXT);
        // The channel row is clicked without layout, because the archive's views exist once setup
        // has run.
        found.get(0).performClick();
        // Idling the main looper runs the updates the click posted, so the day list is filled
        // before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String days = texts(screen);
        // A day header joins the channel name and the date from the start string's first eight
        // characters, followed by the programme's start and title.
        assertTrue(days, days.contains("One News 20261216\n20261216080000 +0000 Morning One"));
        // A second channel shows its own days, not the first one's.
        screen.findViewsWithText(found, "Two News", View.FIND_VIEWS_WITH_TEXT);
        // found was not cleared, so the new match is appended; the last element is the Two News
        // view.
        found.get(found.size() - 1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        days = texts(screen);
        assertTrue(days, days.contains("Two News 20261217\n20261217090000 +0000 Evening Two") && !days.contains("Morning One"));

        // A programme opens in the player with the channel's stored stream and the programme's start.
        found.clear();
        screen.findViewsWithText(found, "Evening Two", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // The click records the Intent without launching HoneyPlayer.
        Intent played = shadowOf(archive).getNextStartedActivity();
        assertEquals(HoneyPlayer.class.getName(), played.getComponent().getClassName());
        // The stream URL comes from the channel's stored quality field and is sent as the Intent's
        // data.
        assertEquals(live.get(1).getQuality(), played.getDataString());
        // The programme's start string is passed unchanged as the EXTRA_START extra.
        assertEquals("20261217090000 +0000", played.getStringExtra(HoneyPlayer.EXTRA_START));
    }
}
