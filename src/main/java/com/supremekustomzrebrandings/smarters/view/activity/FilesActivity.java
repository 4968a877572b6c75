package com.supremekustomzrebrandings.smarters.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.supremekustomzrebrandings.smarters.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import app.download.FileDownloader;
import app.download.MapImportTask;
import app.download.ZipExtractor;
import app.download.ZipExtractor2;
import app.download.db.DatabaseHelper;
import app.download.listener.StatusCallback;
import app.download.model.DownloadEntry;
import app.filebrowser.DirectoryPicker;
import app.filebrowser.FileBrowserDialog;
import app.filebrowser.FilePicker;
import app.loader.ApiClient;
import app.loader.ResourceLoader;
import app.loader.ResultCallback;
import app.notify.NotificationHelper;

/**
 * Local files and downloads: browse storage and play a media file, choose the recording folder,
 * restore a backup archive into the downloads store, download an address to a file (with a
 * notification), import a map document, and send the panel request of the resource loader.
 */
public class FilesActivity extends AppCompatActivity implements StatusCallback, ResultCallback<String> {
    public static final String PREFS_NAME = "recordings";
    public static final String KEY_RECORDING_FOLDER = "recording_folder";

    private TextView status;
    private EditText address;
    private boolean extractionFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files);
        status = findViewById(R.id.tv_status);
        address = findViewById(R.id.et_address);
        String storage = getExternalFilesDir(null).getPath();
        onClick(R.id.bt_browse_media, () -> new FileBrowserDialog(this, new FileBrowserDialog.BrowserCallback() {
        }).showFileChooser(storage));
        onClick(R.id.bt_pick_media, () -> new FilePicker(this, new FilePicker.PickerListener() {
        }).openFilePicker(storage));
        onClick(R.id.bt_recording_folder, () -> new DirectoryPicker(this, path -> {
            getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().putString(KEY_RECORDING_FOLDER, path).apply();
            status.setText(getString(R.string.recording_folder, path));
        }).showDirectoryPicker(storage));
        onClick(R.id.bt_restore_backup, () -> new app.download.FileBrowserDialog(this,
                path -> {
                    extractionFailed = false;
                    new ZipExtractor(this, new File(path), this).extract();
                }).showFileDialog(storage));
        onClick(R.id.bt_download, this::download);
        onClick(R.id.bt_import_map, this::importMap);
        onClick(R.id.bt_send_request, () -> {
            ApiClient.listener = this;
            new ResourceLoader(this).loadWithFourthKey(this);
        });
    }

    /** Runs a button's action; a failure is shown rather than closing the screen. */
    private void onClick(int button, Runnable action) {
        findViewById(button).setOnClickListener(v -> {
            try {
                action.run();
            } catch (RuntimeException e) {
                status.setText(getString(R.string.failed, String.valueOf(e)));
            }
        });
    }

    private void download() {
        String url = address.getText().toString();
        File output = new File(getExternalFilesDir(null), "downloads/" + Uri.parse(url).getLastPathSegment());
        new FileDownloader(output.getPath(), this, file -> {
            status.setText(getString(R.string.downloaded, file.getPath()));
            try {
                new NotificationHelper(this).showNotification(getString(R.string.download), file.getName(), "", new Intent(this, FilesActivity.class));
            } catch (RuntimeException e) {
                status.append("\n" + getString(R.string.failed, String.valueOf(e)));
            }
            if (file.getName().endsWith(".zip")) {
                new ZipExtractor2(this, file, this).extract();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    private void importMap() {
        File file = new File(address.getText().toString());
        try {
            new MapImportTask(this, new FileInputStream(file), file.getName(), "UTF-8", file.getName(), new MapImportTask.ImportListener() {
                @Override
                public void onSuccess() {
                    status.setText(getString(R.string.imported, file.getName()));
                }

                @Override
                public void onError(String message) {
                    status.setText(message);
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (FileNotFoundException e) {
            status.setText(getString(R.string.failed, e.getMessage()));
        }
    }

    /** Registers the files of an extracted archive in the downloads store. */
    private void register(String folder) {
        ArrayList<DownloadEntry> entries = new ArrayList<>();
        File[] files = new File(folder).listFiles();
        if (files != null) {
            for (File file : files) {
                DownloadEntry entry = new DownloadEntry();
                entry.setName(file.getName());
                entry.setBaseName(new File(folder).getName());
                entry.setPath(file.getPath());
                entries.add(entry);
            }
        }
        DatabaseHelper downloads = new DatabaseHelper(this);
        downloads.insertEntries(entries);
        status.setText(getString(R.string.restored, entries.size(), downloads.getAllEntries().size()));
    }

    @Override
    public void onComplete(String path) {
        register(path);
    }

    @Override
    public void onFinished(String path) {
        if (!extractionFailed) {
            register(path);
        }
    }

    @Override
    public void onError(String message) {
        extractionFailed = true;
        status.setText(message);
    }

    @Override
    public void onSuccess(String result, int requestId, boolean succeeded) {
        status.append(result);
    }

    @Override
    public void onFailure(int requestId) {
        status.setText(R.string.request_failed);
    }

    @Override
    public void onRequestFailed(int requestId) {
        runOnUiThread(() -> status.setText(R.string.request_failed));
    }
}
