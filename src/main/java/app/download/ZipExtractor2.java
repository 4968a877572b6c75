/*
 * Picks a target folder from the player setting and the Android version, then copies each file
 * entry of a zip archive into it. The constructor cuts a suffix from the archive name to get
 * baseName, which names the folder. extract builds and creates the folder path and reads the
 * archive from inputStream if one was set, otherwise from the archive file. It then calls
 * onComplete with the folder path, or onError after any exception.
 */
package app.download;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.device.info.UpdateConfig;
import app.download.listener.StatusCallback;
import app.settings.prefs.PlayerSettings;
import strings.StringDecoder;

/**
 * Unpacks a zip archive into a folder named after the archive and reports the folder path, or an
 * error, through the extractor's callback.
 */
public class ZipExtractor2 {

/**
 * Each extractor reports to the callback it was given, also while another one runs.
 */
public StatusCallback listener;

/**
 * extract needs this to read the settings and the app's files folder.
 */
public Context context;
/**
 * Null after construction; if set before extract, it is read in place of the archive file.
 */
public InputStream inputStream;
public String baseName = "";
public File archive;


     private static String[] strings = {
                                            StringDecoder.decode("ScKit-9c236cc354c3571d09dab71788bc3faa"),
                                            StringDecoder.decode("ScKit-a0ccb35b483212b21890b8e4d8e28d3d"),
                                            StringDecoder.decode("ScKit-9414998a9f5ad211453cfb5cc93ce249"),
                                            StringDecoder.decode("ScKit-32ee90f144c9cd6869ac5a0d0d58c702"),
                                            StringDecoder.decode("ScKit-fd9ab91bc1becbdeb28625c8f28c73b866745bf7d07370ec4345ecf03da6f9af"),
                                            StringDecoder.decode("ScKit-4af27a950389959186f2cd7070e43597"),
                                            StringDecoder.decode("ScKit-fd9ab91bc1becbdeb28625c8f28c73b8c18fba955f4ee8d81d25110d6a24a2dd"),
                                            StringDecoder.decode("ScKit-e852f05f98f5923683b4ca0a84d9ba09be89b15b6f733b0a50076651297e41c3"),
                                            StringDecoder.decode("ScKit-905c331cb8f7782775c450f6d5d6d1bd"),
                                            StringDecoder.decode("ScKit-21976071e0fc18d56fbb9c6b28895366"),
                                            StringDecoder.decode("ScKit-2a79464de0f53df8fb3b7fbcf67ae988"),
                                            StringDecoder.decode("ScKit-74d842ee6ccdb16727e715a4eae3fd9eedb3f3768d01645d02905bec17e345b6") };

/**
 * baseName starts as the archive's file name. When it ends with the first table string, that
 * trailing string is removed from it.
 */
public ZipExtractor2(Context context, File zip, StatusCallback callback) {

	// zip must be non-null, since its name is read at once. With a four-character suffix that
	// matches, a 12-character name leaves an 8-character baseName.
	this.archive = zip;
	this.baseName = archive.getName();
	if (baseName != null) {
	    String suffix = Array.get(strings,0).toString();
		if (baseName.endsWith(suffix))
			baseName = baseName.substring(0, baseName.length() - suffix.length());
	}

	this.context = context;
	ensureDirectory("");
	listener = callback;
	
    }
	
/**
 * Logs the path, then creates it with any missing parents unless it is already a directory.
 */
public final void ensureDirectory(String dir) {
	File folder = new File(dir);
	Log.i(Array.get(strings,2).toString(), Array.get(strings,1).toString() + dir); 
	if (dir.length() >= 0 && !folder.isDirectory())
	    folder.mkdirs();
  }
  

public void extract() {
	
	String TAG = Array.get(strings,2).toString();

	try {
		boolean internal;
		PlayerSettings settings = new PlayerSettings(context);
		// The target is internal only when the saved path is not UpdateConfig.EXTERNAL_STORAGE and
		// the API level is 23 or higher; on API 22 it is always external.
		String selectedPath = settings.getStringSetting();
		if (!selectedPath.equals(UpdateConfig.EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= 23)
			internal = true;
		else
			internal = false;
		String folder = Array.get(strings,3).toString();
		String namePrefix = Array.get(strings,4).toString();
		String joiner = Array.get(strings,5).toString();
		File directory = null;
		if (internal) {
            // Internal path: files folder, joiner, seventh table string, joiner, baseName.
            directory = new File(context.getFilesDir() + joiner + Array.get(strings,6).toString() + joiner + baseName);
		} else {
			// From API 19 the folder goes in the public Downloads folder; before that it goes
			// under the external storage root in the folder named by the fourth string. In both
			// cases it is named namePrefix plus baseName.
			if (Build.VERSION.SDK_INT >= 19)
				directory = new File(
						Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
						namePrefix + baseName);
			else
				directory = new File(Environment.getExternalStorageDirectory() + joiner + folder, namePrefix + baseName);
		}

	    String path = directory.toString();
		ensureDirectory(path);
		
		Log.i(TAG, Array.get(strings,7).toString());

		InputStream fis = null;
		if (inputStream == null)
			fis = new FileInputStream(archive);
		else
			fis = inputStream;
		
		// Entries are read in archive order, one at a time, from this single stream.
		ZipInputStream zis = new ZipInputStream(fis);
		ZipEntry ze = null;

	    // Entries are written under directory by their relative names. Directory entries are
	    // skipped; the folders of nested entries are created as they are written.
	    while ((ze = zis.getNextEntry()) != null) {
	    	
	    	Log.v(TAG, Array.get(strings,8).toString() + ze.getName());
	    	// directories are skipped
	          if (ze.isDirectory() == false) {
	    	// Example: an entry named "../x" resolves to the parent of directory and is skipped.
	    	// Adding the separator also stops a sibling folder whose name merely begins with the
	    	// same text from passing.
	    	File outFile = new File(directory,  ze.getName());
	    	// entries that point outside the target directory are skipped
	    	if (!outFile.getCanonicalPath().startsWith(directory.getCanonicalPath() + File.separator))
	    		continue;
	    	// Parents are created per entry, since directory entries are skipped and cannot be
	    	// relied on to create folders.
	    	outFile.getParentFile().mkdirs();
	    	FileOutputStream fout = new FileOutputStream(outFile);
	    	ByteArrayOutputStream chunk = new ByteArrayOutputStream();
	    	byte[] buffer = new byte[1024];
	        int read = 0;
	        // chunk holds only one read at a time: its bytes are written to the file and it is
	        // reset before the next read.
	        while ((read = zis.read(buffer)) != -1) {
	        	chunk.write(buffer, 0, read);
	        	fout.write(chunk.toByteArray());
	        	chunk.reset();
	        }

	        fout.close();
	        // Ends the current entry so getNextEntry moves on to the next one.
	        zis.closeEntry();
	          }

	    }

	    zis.close();
	    
	    // Reported only after the whole archive is read and the stream closed, with the folder
	    // path, not any single file.
	    listener.onComplete(path);
	    Log.i(TAG, Array.get(strings,9).toString());

	} catch (Exception e) {
		// Any failure, including reading the settings or creating the folder, ends here; files
		// already written are left in place and the callback gets the last table string.
		Log.e(TAG, Array.get(strings,10).toString(), e);
			listener.onError(Array.get(strings,11).toString());
	}

}

}
