/*
 * Reuses the picking screen of VideoPickActivity for audio by overriding its title, its media
 * query and how the found paths are shown. query() reads every row once to record each file's
 * duration, then rewinds the cursor so the caller can walk it again. show() later looks those
 * durations up by path while it builds the adapter rows. The inherited list and MAX_PICKS receive
 * the adapter.
 */
package com.supremekustomzrebrandings.smarters.view.activity;

import android.database.Cursor;
import android.provider.MediaStore;

import com.supremekustomzrebrandings.smarters.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.category.adapter.AudioPickAdapter;
import app.folder.media.audio.AudioItem;
import app.model2.ImageItem;

/**
 * The device's audio files, listed like the videos, each with its title, size, date and duration.
 */
public class AudioPickActivity extends VideoPickActivity {
    /** The duration of each file that the query found, by path. */
    private final HashMap<String, Long> durations = new HashMap<>();

    @Override
    protected int title() {
        return R.string.local_audio;
    }

    @Override
    protected Cursor query() {
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA, MediaStore.Audio.AudioColumns.DURATION}, null, null, null);
        // Cleared on every query, so durations of files no longer listed do not stay in the map.
        durations.clear();
        while (cursor != null && cursor.moveToNext()) {
            durations.put(cursor.getString(0), cursor.getLong(1));
        }
        if (cursor != null) {
            // Position -1 is before the first row, so after this loop has used the cursor up, the
            // caller's first moveToNext lands on the first row again.
            cursor.moveToPosition(-1);
        }
        return cursor;
    }

    @Override
    protected void show(ArrayList<String> paths) {
        ArrayList<AudioItem> items = new ArrayList<>();
        ArrayList<ImageItem> details = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            items.add(new AudioItem(path));
            // The size goes in the thumbnail slot and the duration in the address slot, as AudioPickAdapter shows them.
            details.add(new ImageItem(file.getName(), file.lastModified(), String.valueOf(file.length()), String.valueOf(durations.get(path)), null));
        }
        AudioPickAdapter adapter = new AudioPickAdapter(this, items, MAX_PICKS);
        adapter.setAudioFiles(details);
        list.setAdapter(adapter);
    }
}
