/*
 * Lists the device's video files. The status line shows the storage rationale until onStorageReady
 * runs the media query, groups the returned paths by the name of their parent folder, hands those
 * folders to the folder helper and shows every path. Picking a folder in the helper's popup shows
 * only that folder's paths. Subclasses may change the title and the query by overriding title and
 * query. Each call to show builds a new VideoPickAdapter that allows at most MAX_PICKS picks.
 */
package com.supremekustomzrebrandings.smarters.view.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.supremekustomzrebrandings.smarters.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.category.adapter.FolderRecyclerAdapter;
import app.category.adapter.VideoPickAdapter;
import app.folder.model.entity.FolderInfo;
import app.media.core.model.item.MediaItem;
import app.media.scan.VideoConfig;
import app.model2.DownloadItem;
import app.ui.PermissionActivity;

/**
 * The device's videos, once storage may be read: a folder popup narrows the list, up to a
 * maximum may be picked, and a tap plays one.
 */
public class VideoPickActivity extends PermissionActivity {
    /**
     * Passed to every adapter as the largest number of videos that can be picked at once.
     */
    public static final int MAX_PICKS = 9;

    protected TextView status;
    protected RecyclerView list;
    /**
     * Maps a folder name to its paths. It is a LinkedHashMap so the popup lists folders in the
     * order the query first returned them. Each onStorageReady refills it.
     */
    private final Map<String, ArrayList<String>> folders = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        status = findViewById(R.id.tv_status);
        status.setText(R.string.vw_rationale_storage);
        list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The folder button and the popup listener exist only when the base class provides a
        // helper. Without one the screen shows the full list only.
        if (helper != null) {
            Button folderButton = new Button(this);
            folderButton.setText(R.string.folder);
            folderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helper.toggle(v);
                }
            });
            ((LinearLayout) list.getParent()).addView(folderButton, 1);
            helper.setOnItemClickListener(new FolderRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(FolderInfo folder) {
                    // Both FolderInfo fields hold the folder name (see onStorageReady), so the
                    // title keys straight back into folders.
                    show(folders.get(folder.getTitle()));
                }
            });
        }
    }

    protected int title() {
        return R.string.local_videos;
    }

    /** The media query of this screen. */
    protected Cursor query() {
        return new VideoConfig(this).loadInBackground();
    }

    @Override
    public void onStorageReady() {
        // Cleared first so that folders from an earlier scan don't remain after a rescan.
        folders.clear();
        ArrayList<String> all = new ArrayList<>();
        Cursor cursor;
        try {
            cursor = query();
        } catch (SQLiteException e) {
            status.setText(getString(R.string.failed, e.getMessage()));
            return;
        }
        if (cursor != null) {
            int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            // A missing DATA column gives index -1, so the loop doesn't run and the count shown is
            // 0. A null cursor also gives a count of 0.
            while (data >= 0 && cursor.moveToNext()) {
                String path = cursor.getString(data);
                all.add(path);
                // Only the last segment of the parent path is the key, so /a/Movies and /b/Movies
                // fall into one Movies entry.
                String folder = new File(path).getParentFile().getName();
                if (!folders.containsKey(folder)) {
                    folders.put(folder, new ArrayList<String>());
                }
                folders.get(folder).add(path);
            }
            cursor.close();
        }
        if (helper != null) {
            ArrayList<FolderInfo> infos = new ArrayList<>();
            for (String folder : folders.keySet()) {
                infos.add(new FolderInfo(folder, folder));
            }
            helper.setFolders(infos);
        }
        status.setText(getString(R.string.media_found, all.size()));
        // The full list is shown after every scan, whatever folder was picked before.
        show(all);
    }

    /** Lists the files at these paths. */
    protected void show(ArrayList<String> paths) {
        ArrayList<MediaItem> items = new ArrayList<>();
        ArrayList<DownloadItem> details = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            items.add(new MediaItem(path));
            // The row shows the name, the date (the size slot) and the size (the name slot).
            details.add(new DownloadItem(file.getName(), file.lastModified(), String.valueOf(file.length()), 0, 0, "", ""));
        }
        VideoPickAdapter adapter = new VideoPickAdapter(this, items, false, MAX_PICKS);
        adapter.setVideos(details);
        list.setAdapter(adapter);
    }
}
