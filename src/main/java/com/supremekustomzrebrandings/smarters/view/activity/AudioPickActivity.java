package com.supremekustomzrebrandings.smarters.view.activity;

import android.database.Cursor;

import com.supremekustomzrebrandings.smarters.R;

import java.io.File;
import java.util.ArrayList;

import app.category.adapter.AudioPickAdapter;
import app.folder.media.audio.AudioItem;
import app.media.scan.ImageConfig;
import app.model2.ImageItem;

/**
 * The device's audio files, listed like the videos, each with its title and date.
 */
public class AudioPickActivity extends VideoPickActivity {

    @Override
    protected int title() {
        return R.string.local_audio;
    }

    @Override
    protected Cursor query() {
        return new ImageConfig(this).loadInBackground();
    }

    @Override
    protected void show(ArrayList<String> paths) {
        ArrayList<AudioItem> items = new ArrayList<>();
        ArrayList<ImageItem> details = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            items.add(new AudioItem(path));
            details.add(new ImageItem(file.getName(), file.lastModified(), String.valueOf(file.length()), path, null));
        }
        AudioPickAdapter adapter = new AudioPickAdapter(this, items, MAX_PICKS);
        adapter.setAudioFiles(details);
        list.setAdapter(adapter);
    }
}
