/*
 * Imports an M3U file picked in the file browser. onPathSelected parses it into the content store.
 * Only after a successful parse does it switch the saved source type to the playlist and show how
 * many records the store holds, so the content screens then read the playlist.
 */
package com.supremekustomzrebrandings.smarters.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.supremekustomzrebrandings.smarters.R;

import java.io.FileInputStream;
import java.io.IOException;

import app.content.parser.StreamParser;
import app.database.DatabaseHelper;
import app.database.PrefsStore;
import app.filebrowser.FileBrowserDialog2;

/**
 * Imports an M3U playlist file: the file browser picks it, StreamParser files its records in the
 * content store, and the content screens then read the playlist instead of the panel.
 */
public class PlaylistImportActivity extends AppCompatActivity implements FileBrowserDialog2.PathListener {
    /**
     * Shows whether the file browser could open and the outcome of the import.
     */
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist_import);
        status = findViewById(R.id.tv_status);
        findViewById(R.id.bt_choose_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Catches runtime failures while opening the browser, such as getExternalFilesDir
                // returning null when storage is unavailable, and shows them instead of crashing.
                try {
                    new FileBrowserDialog2(PlaylistImportActivity.this, PlaylistImportActivity.this)
                            .showFileDialog(getExternalFilesDir(null).getPath());
                } catch (RuntimeException e) {
                    status.setText(getString(R.string.failed, String.valueOf(e)));
                }
            }
        });
    }

    @Override
    public void onPathSelected(String path) {
        try {
            // parseStream closes the stream once it has read it; a failed read keeps the stored data.
            if (!new StreamParser().parseStream(new FileInputStream(path), this)) {
                // The source type is left unchanged here, so a failed parse doesn't move the
                // screens to the playlist.
                status.setText(getString(R.string.failed, path));
                return;
            }
        } catch (IOException e) {
            // A missing or unreadable file ends here too, before the source type is saved.
            status.setText(e.getMessage());
            return;
        }
        // Saved only after a successful parse, so the content screens switch to the playlist only
        // when it has been stored.
        PrefsStore.saveSourceType(PanelContentActivity.SOURCE_PLAYLIST, this);
        // Counts every record in the store, not only those read from this file.
        status.setText(getString(R.string.imported_records, new DatabaseHelper(this).countAll()));
    }
}
