/*
 * Unpacks a zip archive into a folder named after the archive and reports that folder's path
 * through a StatusCallback. The constructor strips a suffix from the file name to get archiveName.
 * extract() then chooses the target folder from the storage setting and API level, and writes each
 * file entry there. It calls onFinished whether extraction succeeded or failed. Log texts, tags
 * and path pieces are read from STRINGS, which the static initializer fills once.
 */
package app.download;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.supremekustomzrebrandings.smarters.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.download.listener.StatusCallback;

import app.device.info.UpdateConfig;
import app.settings.prefs.PlayerSettings;

import strings.StringDecoder;

public class ZipExtractor
{
  /**
   * If this is non-null when extract() runs, it is read instead of zipFile, and it is closed when
   * the wrapping ZipInputStream is closed.
   */
  public InputStream input;
  public String archiveName;
  public File zipFile; public Context context;
  /**
   * Each extractor reports to the callback it was given.
   */
  public StatusCallback updateCallback;
  /**
   * The methods below read this table by index with Array.get, so every slot position matters.
   */
  private static String[] STRINGS;

  // Decodes the string table used below
  static {
    String[] encoded = {"ScKit-9c236cc354c3571d09dab71788bc3faa", "ScKit-a0ccb35b483212b21890b8e4d8e28d3d",
        "ScKit-9414998a9f5ad211453cfb5cc93ce249", "ScKit-32ee90f144c9cd6869ac5a0d0d58c702",
        "ScKit-fd9ab91bc1becbdeb28625c8f28c73b866745bf7d07370ec4345ecf03da6f9af",
        "ScKit-4af27a950389959186f2cd7070e43597",
        "ScKit-fd9ab91bc1becbdeb28625c8f28c73b8c18fba955f4ee8d81d25110d6a24a2dd",
        "ScKit-e852f05f98f5923683b4ca0a84d9ba09be89b15b6f733b0a50076651297e41c3",
        "ScKit-905c331cb8f7782775c450f6d5d6d1bd", "ScKit-21976071e0fc18d56fbb9c6b28895366",
        "ScKit-2a79464de0f53df8fb3b7fbcf67ae988"};
    String[] decoded = new String[11];
    decoded[4] = StringDecoder.decode(encoded[4]);
    decoded[8] = StringDecoder.decode(encoded[8]);
    decoded[7] = StringDecoder.decode(encoded[7]);
    decoded[1] = StringDecoder.decode(encoded[1]);
    decoded[9] = StringDecoder.decode(encoded[9]);
    decoded[2] = StringDecoder.decode(encoded[2]);
    decoded[10] = StringDecoder.decode(encoded[10]);
    decoded[3] = StringDecoder.decode(encoded[3]);
    decoded[6] = StringDecoder.decode(encoded[6]);
    decoded[5] = StringDecoder.decode(encoded[5]);
    decoded[0] = StringDecoder.decode(encoded[0]);
    STRINGS = decoded;
  }

  public ZipExtractor(Context context, File zip, StatusCallback callback) {
    this.zipFile = zip;
    this.context = context;
    this.archiveName = this.zipFile.getName();
    // Only the trailing suffix is removed.
    if ((this.archiveName != null) &&
      (this.archiveName.endsWith(Array.get(STRINGS, 0).toString()))) {
      this.archiveName = this.archiveName.substring(0, this.archiveName.length() - Array.get(STRINGS, 0).toString().length());
    }
    // This runs before updateCallback is assigned, so the callback is never told about this call.
    ensureDirectory("");
    updateCallback = callback;
  }

  /**
   * Logs the path, then creates it and any missing parents when it is not already a directory. The
   * mkdirs result is not checked, so a failure only shows later, when files are opened inside it.
   */
  public final void ensureDirectory(String name) {
    File dd = new File(name);
    String msg = Array.get(STRINGS, 1).toString() + name;
    Log.i(Array.get(STRINGS, 2).toString(), msg);
    if ((name.length() >= 0) && (!dd.isDirectory())) {
      dd.mkdirs();
    }
  }

  public void extract()
  {
    String TAG = Array.get(STRINGS, 2).toString();
    PlayerSettings ps = new PlayerSettings(this.context);
    boolean useExternalStorage = ps.getStringSetting().equals(UpdateConfig.EXTERNAL_STORAGE);
    String folderName = Array.get(STRINGS, 3).toString();
    String namePrefix = Array.get(STRINGS, 4).toString();
    String joiner = Array.get(STRINGS, 5).toString();
    File extractDirectory = null;

    // On every API level the external setting selects public storage. Otherwise the app-private
    // files directory is used only from API 23; older levels fall back to the same public paths as
    // the external branch.
    if (useExternalStorage) {
      if (Build.VERSION.SDK_INT >= 19) {
        extractDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), namePrefix + this.archiveName);
      } else {
        extractDirectory = new File(Environment.getExternalStorageDirectory() + joiner + folderName, namePrefix + this.archiveName);
      }
    } else if (Build.VERSION.SDK_INT >= 23) {
      // This branch adds no namePrefix: the folder is the bare archiveName under a fixed subfolder
      // of getFilesDir().
      extractDirectory = new File(this.context.getFilesDir() + joiner + Array.get(STRINGS, 6).toString() + joiner + this.archiveName);
    } else if (Build.VERSION.SDK_INT >= 19) {
      extractDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), namePrefix + this.archiveName);
    } else {
      extractDirectory = new File(Environment.getExternalStorageDirectory() + joiner + folderName, namePrefix + this.archiveName);
    }

    try
    {
      ensureDirectory(String.valueOf(extractDirectory));
      Log.i(TAG, Array.get(STRINGS, 7).toString());
      InputStream source = this.input == null ? new FileInputStream(this.zipFile) : this.input;

      ZipInputStream zipinputstream = new ZipInputStream(source);
      ZipEntry zipentry;
      while ((zipentry = zipinputstream.getNextEntry()) != null)
      {
        Log.v(TAG, Array.get(STRINGS, 8).toString() + zipentry.getName());

        // Directory entries write nothing; their folders appear when a file inside them runs
        // mkdirs on its parent.
        if (zipentry.isDirectory())
        {
          continue;
        }
        File outFile = new File(extractDirectory, zipentry.getName());
        // Skip entries whose path would leave the target directory
        if (!outFile.getCanonicalPath().startsWith(extractDirectory.getCanonicalPath() + File.separator))
        {
          // Canonical paths resolve ".." segments, so an entry such as ../x is skipped. The
          // appended separator stops a sibling like /data/out2 from passing as inside /data/out.
          continue;
        }
        outFile.getParentFile().mkdirs();
        FileOutputStream fileoutputstream = new FileOutputStream(outFile);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int size = 0;
        // read returns -1 at the end of the current entry, not of the whole archive. Each chunk of
        // up to 1024 bytes passes through bout and is cleared after writing, so memory stays
        // bounded.
        while ((size = zipinputstream.read(buffer)) != -1)
        {
          bout.write(buffer, 0, size);
          fileoutputstream.write(bout.toByteArray());
          bout.reset();
        }
        fileoutputstream.close();

        zipinputstream.closeEntry();
      }
      zipinputstream.close();

      updateCallback.onFinished(String.valueOf(extractDirectory));

      Log.i(TAG, Array.get(STRINGS, 9).toString());
    } catch (Exception e) {
      // On any failure, such as a missing zipFile or an I/O error partway through an entry, the
      // error is logged and a generic localized message goes to onError. onFinished is then called
      // with the same path, as on success.
      Log.e(TAG, Array.get(STRINGS, 10).toString(), e);
      updateCallback.onError(this.context.getResources().getString(R.string.something_wrong));
      updateCallback.onFinished(String.valueOf(extractDirectory));
    }
  }
}
