/*
 * Wires seven buttons to storage tasks, each run through onClick so a RuntimeException ends up in
 * the status line instead of closing the screen. All pickers start from the app's external files
 * folder. Backup restore and post-download extraction report through the StatusCallback methods,
 * which register the extracted files in the downloads database. extractionFailed is cleared when a
 * restore starts and set by onError, and it keeps onFinished from registering after a failed
 * extraction. Downloads and map imports run on the thread-pool executor, and the panel request
 * reports through the ResultCallback methods.
 */
package com.supremekustomzrebrandings.smarters.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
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
    /**
     * SharedPreferences file and key under which the chosen recording folder is kept.
     */
    public static final String PREFS_NAME = "recordings";
    public static final String KEY_RECORDING_FOLDER = "recording_folder";

    private TextView status;
    private EditText address;
    /**
     * Set by onError, cleared when a restore starts, and read only by onFinished.
     */
    private boolean extractionFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files);
        status = findViewById(R.id.tv_status);
        address = findViewById(R.id.et_address);
        // Read once here, so every picker opened later starts from this same folder.
        final String storage = getExternalFilesDir(null).getPath();
        onClick(R.id.bt_browse_media, new Runnable() {
            @Override
            public void run() {
                // The anonymous callback adds no behaviour of its own.
                new FileBrowserDialog(FilesActivity.this, new FileBrowserDialog.BrowserCallback() {
                }).showFileChooser(storage);
            }
        });
        onClick(R.id.bt_pick_media, new Runnable() {
            @Override
            public void run() {
                new FilePicker(FilesActivity.this, new FilePicker.PickerListener() {
                }).openFilePicker(storage);
            }
        });
        onClick(R.id.bt_recording_folder, new Runnable() {
            @Override
            public void run() {
                new DirectoryPicker(FilesActivity.this, new DirectoryPicker.PathSelectedListener() {
                    @Override
                    public void onPathSelected(String path) {
                        // apply() writes in the background, so the status line updates without
                        // waiting for the write.
                        getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().putString(KEY_RECORDING_FOLDER, path).apply();
                        status.setText(getString(R.string.recording_folder, path));
                    }
                }).showDirectoryPicker(storage);
            }
        });
        onClick(R.id.bt_restore_backup, new Runnable() {
            @Override
            public void run() {
                new app.download.FileBrowserDialog(FilesActivity.this, new app.download.FileBrowserDialog.OnPathSelectedListener() {
                    @Override
                    public void onPathSelected(String path) {
                        // Reset before each restore, so an error from an earlier extraction cannot
                        // stop this one from being registered.
                        extractionFailed = false;
                        new ZipExtractor(FilesActivity.this, new File(path), FilesActivity.this).extract();
                    }
                }).showFileDialog(storage);
            }
        });
        onClick(R.id.bt_download, new Runnable() {
            @Override
            public void run() {
                download();
            }
        });
        onClick(R.id.bt_import_map, new Runnable() {
            @Override
            public void run() {
                importMap();
            }
        });
        onClick(R.id.bt_send_request, new Runnable() {
            @Override
            public void run() {
                // ApiClient.listener is a static field, so it is pointed at this activity before
                // the request starts; nothing here clears it afterwards.
                ApiClient.listener = FilesActivity.this;
                new ResourceLoader(FilesActivity.this).loadWithFourthKey(FilesActivity.this);
            }
        });
    }

    /** Runs a button's action; a failure is shown rather than closing the screen. */
    private void onClick(int button, final Runnable action) {
        findViewById(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only RuntimeExceptions are caught. The text shown is the exception's toString,
                // which includes the class name.
                try {
                    action.run();
                } catch (RuntimeException e) {
                    status.setText(getString(R.string.failed, String.valueOf(e)));
                }
            }
        });
    }

    private void download() {
        final String url = address.getText().toString();
        File output = new File(getExternalFilesDir(null), "downloads/" + Uri.parse(url).getLastPathSegment());
        new FileDownloader(output.getPath(), this, new FileDownloader.DownloadListener() {
            @Override
            public void onDownloaded(File file) {
                // FileDownloader hands on no file when the download failed.
                if (file == null) {
                    status.setText(getString(R.string.failed, url));
                    // Returning here skips both the notification and the extraction.
                    return;
                }
                status.setText(getString(R.string.downloaded, file.getPath()));
                // A failing notification is appended below the download message instead of
                // replacing it, and it does not stop the extraction below.
                try {
                    new NotificationHelper(FilesActivity.this).showNotification(getString(R.string.download), file.getName(), "",
                            new Intent(FilesActivity.this, FilesActivity.class));
                } catch (RuntimeException e) {
                    status.append("\n" + getString(R.string.failed, String.valueOf(e)));
                }
                // Only names ending in lower-case .zip are extracted; this activity is passed as
                // the extractor's callback, so its results reach the StatusCallback methods.
                if (file.getName().endsWith(".zip")) {
                    new ZipExtractor2(FilesActivity.this, file, FilesActivity.this).extract();
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    private void importMap() {
        // The address field holds a local file path here, not a URL.
        final File file = new File(address.getText().toString());
        try {
            // The stream is opened here, before the task runs, so a missing or unreadable file
            // lands in the catch below instead of reaching the task.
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

    /** Registers the files of an extracted archive, those in its folders too, in the downloads store. */
    private void register(String folder) {
        ArrayList<DownloadEntry> entries = new ArrayList<>();
        // Every entry gets the top folder's name as its base name, even for files in subfolders.
        // Restoring /data/backup that holds a/b.mp4 adds b.mp4 with base name backup and path
        // /data/backup/a/b.mp4.
        collect(new File(folder), new File(folder).getName(), entries);
        DatabaseHelper downloads = new DatabaseHelper(this);
        downloads.insertEntries(entries);
        // Shows how many files this restore added and how many entries the store now holds in
        // total.
        status.setText(getString(R.string.restored, entries.size(), downloads.getAllEntries().size()));
    }

    private static void collect(File folder, String baseName, ArrayList<DownloadEntry> entries) {
        // listFiles returns null when the path is not a readable directory; that adds nothing
        // instead of failing.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // The recursion passes on the caller's base name, so nesting depth never
                    // changes it.
                    collect(file, baseName, entries);
                    continue;
                }
                DownloadEntry entry = new DownloadEntry();
                entry.setName(file.getName());
                entry.setBaseName(baseName);
                entry.setPath(file.getPath());
                entries.add(entry);
            }
        }
    }

    @Override
    public void onComplete(String path) {
        // Registers without checking extractionFailed, unlike onFinished.
        register(path);
    }

    @Override
    public void onFinished(String path) {
        // Skips registration when onError has run since the restore began, so a partly extracted
        // folder is not added.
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
        // Appended, so the results of repeated requests build up in the status line.
        status.append(result);
    }

    @Override
    public void onFailure(int requestId) {
        status.setText(R.string.request_failed);
    }

    @Override
    public void onRequestFailed(int requestId) {
        // Posted to the UI thread, so the view is changed there whichever thread calls this
        // method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                status.setText(R.string.request_failed);
            }
        });
    }
}
