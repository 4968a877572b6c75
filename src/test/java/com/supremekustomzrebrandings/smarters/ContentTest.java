/*
 * Robolectric tests of playlist import and of the screens that read what it stored. writePlaylist
 * builds a file from StreamParser's private tokens array. The @Before step imports it through
 * PlaylistImportActivity.onPathSelected, so every test starts with three live records in News and
 * Sports, one film and one show in the DatabaseHelper store. The tests then open the live, movie,
 * series, lists and player screens and check counts, search filtering, category selection and the
 * intents each click starts.
 */
package com.supremekustomzrebrandings.smarters;

import static com.supremekustomzrebrandings.smarters.TestSupport.text;
import static com.supremekustomzrebrandings.smarters.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.supremekustomzrebrandings.smarters.miscelleneious.chromecastfeature.ExpandedControlsActivity;
import com.supremekustomzrebrandings.smarters.view.activity.LiveAllDataSingleActivity;
import com.supremekustomzrebrandings.smarters.view.activity.LiveListsActivity;
import com.supremekustomzrebrandings.smarters.view.activity.NewEPGActivity;
import com.supremekustomzrebrandings.smarters.view.activity.PanelContentActivity;
import com.supremekustomzrebrandings.smarters.view.activity.PlaylistImportActivity;
import com.supremekustomzrebrandings.smarters.view.activity.SeriesActivityNewFlowSubCategoriesM3U;
import com.supremekustomzrebrandings.smarters.view.activity.SeriesAllDataSingleActivity;
import com.supremekustomzrebrandings.smarters.view.activity.VodAllDataSingleActivity;
import com.supremekustomzrebrandings.smarters.view.ijkplayer.activities.NSTIJKPlayerSkyActivity;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.content.parser.StreamParser;
import app.database.DatabaseHelper;
import app.database.PrefsStore;
import app.ui.EpisodeStore;

/** Playlist import and the content screens that read it (J9-J13, J19). */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    /**
     * Created fresh for each test by importPlaylist; tests use it to import again or to read its
     * status.
     */
    private PlaylistImportActivity importer;

    /**
     * A playlist written with the parser's own markers (the decoder stand-in keeps them as tokens).
     * One News has a logo, logo.png beside the playlist. channelsBefore live channels come first.
     */
    static File writePlaylist(File folder, int channelsBefore) throws Exception {
        // Reflection reads the static tokens array so the file uses the markers the parser itself
        // looks for; the indices used below must keep matching that array.
        Field field = StreamParser.class.getDeclaredField("tokens");
        field.setAccessible(true);
        String[] t = (String[]) field.get(null);
        StringBuilder playlist = new StringBuilder("header\n");
        String[][] records = {
                {"News", "One News", "http://panel/live/1.ts", new File(folder, "logo.png").toURI().toString()},
                {"News", "Two News", "http://panel/live/2.ts", ""},
                {"Sports", "Sport Live", "http://panel/live/3.ts", ""},
                {"Films", "Harbour Lights", "http://panel/" + t[20] + "/4.mp4", ""},
                {"Drama", "Market Street", "http://panel/" + t[22] + "/5.mkv", ""},
        };
        // The loop runs channelsBefore + 5 times. With channelsBefore = 2, i = 0 and 1 write the
        // Bulk channels b0 and b1, and i = 2 to 6 write records[0] to records[4].
        for (int i = 0; i < channelsBefore + records.length; i++) {
            String[] record = i < channelsBefore ? new String[]{"Bulk", "Channel " + i, "http://panel/live/b" + i + ".ts", ""} : records[i - channelsBefore];
            playlist.append(t[6]).append(t[14]).append(t[15]).append(record[0]).append(t[15]);
            // The logo part is written only when the record has a logo, so One News is the only
            // record that carries one.
            if (!record[3].isEmpty()) {
                playlist.append(t[2]).append(t[15]).append(record[3]).append(t[15]);
            }
            // Each record ends in a single newline, so the file holds one header line followed by
            // one line per record.
            playlist.append(t[18]).append(record[1]).append(t[1]).append(record[2]).append('\n');
        }
        File file = new File(folder, "playlist.m3u");
        try (FileWriter out = new FileWriter(file)) {
            out.write(playlist.toString());
        }
        return file;
    }

    @Before
    public void importPlaylist() throws Exception {
        importer = Robolectric.buildActivity(PlaylistImportActivity.class).setup().get();
        // Imports with no channels ahead, so the store holds exactly the five fixed records.
        importer.onPathSelected(writePlaylist(importer.getFilesDir(), 0).getPath());
    }

    @Test
    public void importFilesTheRecordsUnderTheirLabels() throws Exception {
        // imported_records is formatted with 5, the record count, and the header line is not
        // counted.
        assertEquals(importer.getString(R.string.imported_records, 5), text(importer.getWindow().getDecorView(), R.id.tv_status));
        assertEquals(PanelContentActivity.SOURCE_PLAYLIST, PrefsStore.getSourceType(importer));
        DatabaseHelper store = new DatabaseHelper(importer);
        // Three live records (two News, one Sports), one movie and one series, with two live
        // categories.
        assertEquals(3, store.countEntries(PanelContentActivity.LABEL_LIVE));
        assertEquals(1, store.countEntries(PanelContentActivity.LABEL_MOVIES));
        assertEquals(1, store.countEntries(PanelContentActivity.LABEL_SERIES));
        assertEquals(2, store.getCategories(PanelContentActivity.LABEL_LIVE).size());

        // A second import replaces the first one.
        importer.onPathSelected(writePlaylist(importer.getFilesDir(), 0).getPath());
        // Still 3 after the second import, so an import replaces the stored records instead of
        // adding to them.
        assertEquals(3, store.countEntries(PanelContentActivity.LABEL_LIVE));

        // A playlist that can't be read to its end leaves the stored one as it was.
        assertFalse(new StreamParser().parseStream(new java.io.InputStream() {
            @Override
            public int read() throws java.io.IOException {
                // read throws on its first call, so parseStream reads nothing and returns false.
                throw new java.io.IOException("disk gone");
            }
        }, importer));
        assertEquals(3, store.countEntries(PanelContentActivity.LABEL_LIVE));

        // The file dialog's inflater is looked up under a hidden service name.
        importer.findViewById(R.id.bt_choose_file).performClick();
        // The failure shows up as tv_status text naming NullPointerException instead of a dialog.
        assertTrue(text(importer.getWindow().getDecorView(), R.id.tv_status).contains("NullPointerException"));
    }

    @Test
    public void importStoresEveryLabelPastTheFirst50000Records() throws Exception {
        // The film and the show come after 50000 channels, so only the second bucket holds them.
        importer.onPathSelected(writePlaylist(importer.getFilesDir(), 50000).getPath());
        DatabaseHelper store = new DatabaseHelper(importer);
        // 50000 Bulk channels plus the three live records give 50003, and the film and show
        // written after them are still counted.
        assertEquals(50003, store.countEntries(PanelContentActivity.LABEL_LIVE));
        assertEquals(1, store.countEntries(PanelContentActivity.LABEL_MOVIES));
        assertEquals(1, store.countEntries(PanelContentActivity.LABEL_SERIES));
    }

    @Test
    public void liveTvListsFiltersAndSelectsCategories() {
        LiveAllDataSingleActivity live = Robolectric.buildActivity(LiveAllDataSingleActivity.class).setup().get();
        RecyclerView categories = live.findViewById(R.id.rv_categories);
        String shown = texts(categories);
        // Category rows show the name and the count on separate lines, so "News\n2" means two News
        // channels.
        assertTrue(shown, shown.contains("News\n2"));
        assertTrue(shown, shown.contains("Sports\n1"));

        ((EditText) live.findViewById(R.id.et_search)).setText("spo");
        // The filter result is read only after idling the main looper, which runs the work the
        // text change posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // "spo" leaves only Sports, and "weather" matches nothing and shows tv_no_results.
        assertEquals(1, categories.getAdapter().getItemCount());
        ((EditText) live.findViewById(R.id.et_search)).setText("weather");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, live.findViewById(R.id.tv_no_results).getVisibility());

        ((EditText) live.findViewById(R.id.et_search)).setText("");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Clearing the search brings both categories back, and measuring and laying out at 400 by
        // 800 creates the rows so the first one, News, can be clicked.
        categories.measure(0, 0);
        categories.layout(0, 0, 400, 800);
        categories.getChildAt(0).findViewById(R.id.rl_sidebar).performClick();
        String selected = text(live.getWindow().getDecorView(), R.id.tv_selected);
        // tv_selected starts with the category name and lists that category's channels.
        assertTrue(selected, selected.startsWith("News") && selected.contains("One News") && selected.contains("Two News"));
    }

    @Test
    public void moviesListTheirCategory() {
        VodAllDataSingleActivity vod = Robolectric.buildActivity(VodAllDataSingleActivity.class).setup().get();
        String shown = texts(vod.findViewById(R.id.rv_categories));
        assertTrue(shown, shown.contains("Films\n1"));
    }

    @Test
    public void seriesCategoryListSearchesAndOpensTheSubCategory() throws Exception {
        SeriesAllDataSingleActivity series = Robolectric.buildActivity(SeriesAllDataSingleActivity.class).setup().get();
        String sidebar = texts(series.findViewById(R.id.rv_categories));
        assertTrue(sidebar, sidebar.contains("Drama\n1"));
        android.view.ViewGroup extra = series.findViewById(R.id.ll_extra);
        ((EditText) extra.getChildAt(0)).setText("nothing");
        // ll_extra's children are used by position here: 0 the search field, 1 the message
        // TextView, 2 the results list.
        TestSupport.waitFor(() -> ((android.widget.TextView) extra.getChildAt(1)).getText().toString()
                .equals(series.getString(R.string.no_record_found)));
        ((EditText) extra.getChildAt(0)).setText("");
        // Clearing the query restores the single series category.
        TestSupport.waitFor(() -> ((RecyclerView) extra.getChildAt(2)).getAdapter().getItemCount() == 1);
        View row;
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        series.findViewById(R.id.ll_extra).findViewsWithText(found, "Drama", View.FIND_VIEWS_WITH_TEXT);
        // Two getParent calls climb from the "Drama" text to the clickable row, so changing the
        // row's nesting breaks this step.
        row = (View) found.get(0).getParent().getParent();
        row.performClick();
        Intent opened = shadowOf(series).getNextStartedActivity();
        // The click opens the sub-category screen, which shows the category name as its title and
        // lists the show in tv_items.
        assertEquals(SeriesActivityNewFlowSubCategoriesM3U.class.getName(), opened.getComponent().getClassName());
        SeriesActivityNewFlowSubCategoriesM3U sub = Robolectric.buildActivity(SeriesActivityNewFlowSubCategoriesM3U.class, opened).setup().get();
        assertEquals("Drama", text(sub.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(text(sub.getWindow().getDecorView(), R.id.tv_items).contains("Market Street"));
    }

    @Test
    public void episodeHistoryStaysEmptyBecauseItsTableIsHiddenSql() {
        SeriesAllDataSingleActivity series = Robolectric.buildActivity(SeriesAllDataSingleActivity.class).setup().get();
        RecyclerView categories = series.findViewById(R.id.rv_categories);
        categories.measure(0, 0);
        categories.layout(0, 0, 400, 800);
        categories.getChildAt(0).findViewById(R.id.rl_sidebar).performClick();
        // Selecting the first category shows watched_episodes with a count of 0.
        assertTrue(texts(series.findViewById(R.id.ll_extra)).contains(series.getString(R.string.watched_episodes, 0)));
        new EpisodeStore(series).storeEpisode(series, new com.supremekustomzrebrandings.smarters.model.callback.GetEpisdoeDetailsCallback());
        // After storing an empty GetEpisdoeDetailsCallback, looking up "key" still gives 0, which
        // is the outcome this test asserts.
        assertEquals(0, new EpisodeStore(series).lookupEpisode("key"));
    }

    @Test
    public void liveListsOpenTheGuideOrThePlayer() {
        LiveListsActivity lists = Robolectric.buildActivity(LiveListsActivity.class).setup().get();
        RecyclerView guide = lists.findViewById(R.id.rv_guide_categories);
        // No measure or layout is done here, so the lists screen must already have created its
        // first rows during setup.
        guide.getChildAt(0).findViewById(R.id.rl_outer).performClick();
        Intent epg = shadowOf(lists).getNextStartedActivity();
        assertEquals(NewEPGActivity.class.getName(), epg.getComponent().getClassName());
        // The guide row hands its category name to the EPG screen through EXTRA_CATEGORY_NAME.
        assertEquals("News", epg.getStringExtra(SeriesActivityNewFlowSubCategoriesM3U.EXTRA_CATEGORY_NAME));

        RecyclerView watch = lists.findViewById(R.id.rv_watch_categories);
        assertTrue(texts(watch).contains("News"));
        watch.getChildAt(0).findViewById(R.id.rl_outer).performClick();
        Intent opened = shadowOf(lists).getNextStartedActivity();
        assertEquals(NSTIJKPlayerSkyActivity.class.getName(), opened.getComponent().getClassName());

        // The player plays the category's first channel as the content store holds it, and casts it.
        String stream = new DatabaseHelper(lists).getEntries(PanelContentActivity.LABEL_LIVE).get(0).getQuality();
        // Only the ending is checked, so getQuality may hold text before the stream address.
        assertTrue(stream, stream.endsWith("http://panel/live/1.ts"));
        // Not made visible: the channel rows are inflated under a hidden service name and can't be laid out.
        NSTIJKPlayerSkyActivity player = Robolectric.buildActivity(NSTIJKPlayerSkyActivity.class, opened).create().start().resume().get();
        // tv_video shows the playing string formatted with the full stream value.
        assertEquals(player.getString(R.string.playing, stream), text(player.getWindow().getDecorView(), R.id.tv_video));
        assertTrue(text(player.getWindow().getDecorView(), R.id.tv_now_playing).endsWith("One News"));
        player.findViewById(R.id.bt_cast).performClick();
        // After cast, the first item loaded on the remote media client has the stream as its
        // content id, and the next activity started is the expanded controls screen.
        assertEquals(stream, player.castSession.getRemoteMediaClient().getLoaded().get(0).getContentId());
        Intent controls = shadowOf(player).getNextStartedActivity();
        assertEquals(ExpandedControlsActivity.class.getName(), controls.getComponent().getClassName());
        // Building ExpandedControlsActivity from that intent checks only that it sets up without
        // throwing.
        Robolectric.buildActivity(ExpandedControlsActivity.class, controls).setup();
    }
}
