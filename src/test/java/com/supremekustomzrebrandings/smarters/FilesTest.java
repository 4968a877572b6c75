/*
 * Drives FilesActivity, the media pickers opened from MenuActivity, and FeaturedActivity under
 * Robolectric, and checks each action by the text it leaves in the tv_status view. Pickers are
 * reached by clicking a menu entry and building the Intent that click started, so they get the
 * same extras a user's tap gives. The archive test writes a real zip into the cache directory and
 * runs ZipExtractor on it directly. The download test serves files from a loopback HttpServer and
 * polls the status with TestSupport.waitFor, because the result is not yet shown when the click
 * returns.
 */
package com.supremekustomzrebrandings.smarters;

import static com.supremekustomzrebrandings.smarters.TestSupport.text;
import static com.supremekustomzrebrandings.smarters.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.supremekustomzrebrandings.smarters.view.activity.AudioPickActivity;
import com.supremekustomzrebrandings.smarters.view.activity.FeaturedActivity;
import com.supremekustomzrebrandings.smarters.view.activity.FilesActivity;
import com.supremekustomzrebrandings.smarters.view.activity.MenuActivity;
import com.supremekustomzrebrandings.smarters.view.activity.VideoPickActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.download.ZipExtractor;
import strings.StringDecoder;

/** Local media, file dialogs, backups, downloads, map import, requests and the featured pager (J24-J31, J33). */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {

    /**
     * Runs the whole lifecycle up to visible, so each test gets its own screen with views ready to
     * click.
     */
    private FilesActivity files() {
        return Robolectric.buildActivity(FilesActivity.class).setup().get();
    }

    /** Opens a media picker from its main menu entry, as a user does. */
    private static VideoPickActivity openPicker(int entry) throws Exception {
        // The menu is fully set up so its entries can be clicked like buttons.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        AccountsTest.clickButton(menu, entry);
        // The started Intent is recorded, not launched; its component names the picker class, so
        // the audio entry yields AudioPickActivity, and asSubclass throws if the menu opened
        // anything that is not a VideoPickActivity.
        Intent opened = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(VideoPickActivity.class), opened)
                .setup().get();
    }

    @Test
    public void mediaPickersAskForStorageAndListTheDevicesAudio() throws Exception {
        // Setting up the picker is enough to make it request its storage permission; nothing in
        // this test grants it.
        VideoPickActivity videos = openPicker(R.string.local_videos);
        // The permission's name is a hidden token, so it is asked for and never granted.
        assertEquals(StringDecoder.decode("ScKit-9884c5bdc103f1be901c43ab4a5d77ef51f3eba6a031b3c1416c4a67b26ec952812c60630eda36bdc50342592c7de810"),
                shadowOf(videos).getLastRequestedPermission().requestedPermissions[0]);
        // Until the grant arrives, the status line shows the storage rationale text.
        assertEquals(videos.getString(R.string.vw_rationale_storage), text(videos.getWindow().getDecorView(), R.id.tv_status));
        // Opened from the menu, the picker has its folder popup.
        assertTrue(TestSupport.texts(videos.getWindow().getDecorView()).contains(videos.getString(R.string.folder)));
        // The video query names its columns with hidden tokens.
        videos.onStorageReady();
        assertTrue(text(videos.getWindow().getDecorView(), R.id.tv_status).contains("SQLITE_ERROR"));

        // An audio file in the device's media store, as the permission's grant hands on to the screen.
        ContentValues song = new ContentValues();
        song.put(MediaStore.MediaColumns.DISPLAY_NAME, "song.mp3");
        song.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        song.put(MediaStore.Audio.AudioColumns.DURATION, 215000);
        // The row is inserted before the picker opens, so its query finds exactly this one item,
        // with a duration of 215000 ms.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        VideoPickActivity audio = openPicker(R.string.local_audio);
        assertTrue(audio instanceof AudioPickActivity);
        audio.onStorageReady();
        // media_found is formatted with the count, 1 here.
        assertEquals(audio.getString(R.string.media_found, 1), text(audio.getWindow().getDecorView(), R.id.tv_status));
        RecyclerView list = audio.findViewById(R.id.rv_list);
        // A RecyclerView creates no row views until it is measured and laid out; the 400 by 800
        // box is large enough for the first row, so getChildAt(0) is not null.
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        // The title is built from the display name "song.mp3", but the test checks only that it
        // starts with "Song".
        assertTrue(text(list.getChildAt(0), R.id.tv_audio_title).startsWith("Song"));
        // The duration cell ends with the raw stored millisecond value, 215000.
        assertTrue(text(list.getChildAt(0), R.id.tv_duration).endsWith("215000"));
    }

    @Test
    public void fileDialogsStopAtTheirHiddenInflaterName() {
        FilesActivity files = files();
        for (int button : new int[]{R.id.bt_browse_media, R.id.bt_pick_media, R.id.bt_recording_folder, R.id.bt_restore_backup}) {
            files.findViewById(R.id.tv_status).post(() -> { });
            ((android.widget.TextView) files.findViewById(R.id.tv_status)).setText("");
            // Each click comes just after the status was emptied, so the check below sees only
            // this button's message and never one left by the previous button.
            files.findViewById(button).performClick();
            assertTrue(text(files.getWindow().getDecorView(), R.id.tv_status).contains("NullPointerException"));
        }
    }

    @Test
    public void backupArchiveIsExtractedWithItsFoldersAndRegistered() throws Exception {
        FilesActivity files = files();
        // The archive holds four entries: two nested one level under shows/season, one directly
        // under shows, and one at the root. Each entry's body is its own name, so every extracted
        // file's content is distinct.
        File zip = new File(files.getCacheDir(), "backup.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[]{"shows/a.ts", "shows/season/b.ts", "shows/season/c.ts", "d.ts"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes(StandardCharsets.UTF_8));
            }
        }
        // The activity is passed as both the first and third argument, and the result appears in
        // its status view. Extraction finishes before this call returns, because the status is
        // read with no waiting.
        new ZipExtractor(files, zip, files).extract();
        // Four files in two folders: every file is registered, no folder. The downloads store's SQL
        // is hidden, so none is stored; the folder's separators are hidden tokens too, so it sits
        // beside the files folder.
        assertEquals(files.getString(R.string.restored, 4, 0), text(files.getWindow().getDecorView(), R.id.tv_status));
        // The search starts from the parent of the files directory, so it finds the file wherever
        // it was written under the app's data folder. The try block closes the directory stream.
        try (java.util.stream.Stream<java.nio.file.Path> walk = Files.walk(files.getFilesDir().getParentFile().toPath())) {
            // The "/shows/a.ts" suffix shows that the entry's folder path was kept, not only its
            // file name.
            assertTrue(walk.anyMatch(path -> path.toString().endsWith("/shows/a.ts")));
        }
    }

    @Test
    public void downloadSavesTheAddressAndTheNotificationStopsAtItsHiddenServiceName() throws Exception {
        // Port 0 lets the system choose a free port, and the server listens only on loopback.
        // Later URLs read the chosen port back from getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path has a handler, so any other path, such as the missing file below, gets
        // HttpServer's default 404 answer.
        server.createContext("/files/guide.txt", exchange -> {
            byte[] body = "guide data".getBytes(StandardCharsets.UTF_8);
            // The length sent is the exact size of the body, so the client gets a fixed-length
            // response.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            FilesActivity files = files();
            ((EditText) files.findViewById(R.id.et_address)).setText("http://127.0.0.1:" + server.getAddress().getPort() + "/files/guide.txt");
            files.findViewById(R.id.bt_download).performClick();
            waitFor(() -> text(files.getWindow().getDecorView(), R.id.tv_status).startsWith("Downloaded"));
            // The file is saved under downloads/ in the external files directory, named after the
            // last segment of the URL.
            File saved = new File(files.getExternalFilesDir(null), "downloads/guide.txt");
            assertEquals("guide data", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
            assertTrue(text(files.getWindow().getDecorView(), R.id.tv_status).contains("NullPointerException"));

            // A failed download is shown on the screen, which stays open.
            String missing = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/missing.txt";
            ((EditText) files.findViewById(R.id.et_address)).setText(missing);
            files.findViewById(R.id.bt_download).performClick();
            // The failed message is formatted with the exact URL that was requested.
            waitFor(() -> text(files.getWindow().getDecorView(), R.id.tv_status).equals(files.getString(R.string.failed, missing)));

            // So is a file that can't be written: a folder stands where it goes.
            assertTrue(saved.delete() && saved.mkdir());
            String guide = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/guide.txt";
            ((EditText) files.findViewById(R.id.et_address)).setText(guide);
            files.findViewById(R.id.bt_download).performClick();
            waitFor(() -> text(files.getWindow().getDecorView(), R.id.tv_status).equals(files.getString(R.string.failed, guide)));
        } finally {
            // Stopping in finally frees the port even when an assertion fails; 0 means no delay.
            server.stop(0);
        }
    }

    @Test
    public void mapImportStopsAtItsHiddenNetworkCheck() throws Exception {
        FilesActivity files = files();
        File map = new File(files.getCacheDir(), "map.txt");
        Files.write(map.toPath(), "line".getBytes(StandardCharsets.UTF_8));
        ((EditText) files.findViewById(R.id.et_address)).setText(map.getPath());
        files.findViewById(R.id.bt_import_map).performClick();
        // The expected status is compared with StringDecoder's output, not with a literal string.
        waitFor(() -> text(files.getWindow().getDecorView(), R.id.tv_status).equals(StringDecoder.decode("ScKit-16df4a85306d23d00172e415ada14ef0")));
    }

    @Test
    public void requestToTheHiddenAddressFails() throws Exception {
        FilesActivity files = files();
        // The request is sent with the address field left as it was built.
        files.findViewById(R.id.bt_send_request).performClick();
        waitFor(() -> text(files.getWindow().getDecorView(), R.id.tv_status).equals(files.getString(R.string.request_failed)));
    }

    @Test
    public void featuredPagesStopAtTheirHiddenInflaterName() {
        // The throw happens during setup, so the whole lifecycle call is wrapped.
        assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(FeaturedActivity.class).setup());
    }
}
