/*
 * Keeps a table of download entries in an SQLite database and, when upgrading from an older
 * schema, imports files found in sub-folders of an app-internal folder. Every table name, column
 * name, SQL statement and file-name fragment is read from the static strings table, which the
 * static initializer fills before any instance exists. Public methods without a database argument
 * open their own handle through the helper. Methods that take an SQLiteDatabase are the ones
 * onUpgrade uses, because the helper cannot hand out a second handle while it is still opening. A
 * scan resets the entries field, fills it through addScannedEntry and then writes it with
 * insertEntriesInTransaction.
 */
package app.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.supremekustomzrebrandings.smarters.miscelleneious.MyApplication;

import app.device.info.UpdateConfig;
import app.settings.prefs.PlayerSettings;
import app.download.model.DownloadEntry;
import app.download.model.RecordInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;

import strings.StringDecoder;

/**
 * SQLiteOpenHelper subclass at schema version 6: onCreate builds a new database in one step, and
 * onUpgrade replays only the steps newer than the stored version.
 */
public class DatabaseHelper extends SQLiteOpenHelper
{
    /**
     * Table of values indexed by fixed positions; Array.get(strings, i).toString() reads slot i
     * and throws if i is outside 0..36.
     */
    private static String[] strings;
    /**
     * Last handle opened by a method that goes through the helper; deleteEntry and updateEntry
     * close it before returning.
     */
    public SQLiteDatabase database;
    /**
     * Statement texts copied from the strings table at construction; onCreate runs createTableSql,
     * createHistorySql and createIndexSql, while onUpgrade runs the upgrade statements according
     * to the old version.
     */
    public String createTableSql;
    public String createHistorySql;
    public String upgradeSql1;
    public String upgradeSql2;
    public String upgradeSql3;
    public String createIndexSql;
    /**
     * Scratch list of entries found by scanBackupFiles; it stays null until a scan starts, and
     * addScannedEntry appends to it, so that method needs a scan to have set the list first.
     */
    public ArrayList<DownloadEntry> entries;
    /**
     * Used during a scan for the files directory and to read PlayerSettings.
     */
    public Context context;
    
    /**
     * Passes the database name from slot 0, version 6 and the default cursor factory to
     * SQLiteOpenHelper; the file is not opened here, only on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    public DatabaseHelper(final Context context) {
        super(context, Array.get(DatabaseHelper.strings, 0).toString(), null, 6);
        this.entries = null;
        this.createTableSql = Array.get(DatabaseHelper.strings, 1).toString();
        this.createHistorySql = Array.get(DatabaseHelper.strings, 2).toString();
        this.upgradeSql1 = Array.get(DatabaseHelper.strings, 3).toString();
        this.upgradeSql2 = Array.get(DatabaseHelper.strings, 4).toString();
        this.upgradeSql3 = Array.get(DatabaseHelper.strings, 5).toString();
        this.createIndexSql = Array.get(DatabaseHelper.strings, 6).toString();
        this.context = context;
    }
    
    /**
     * The where clause is slot 8, the id and slot 9. The count that delete returns is dropped and
     * every exception is swallowed, so callers cannot tell whether a row went away.
     */
    public void deleteEntry(final int id) {
        try {
            this.database = this.getWritableDatabase();
            this.database.delete(Array.get(DatabaseHelper.strings, 7).toString(), Array.get(DatabaseHelper.strings, 8).toString() + id + Array.get(DatabaseHelper.strings, 9).toString(), null);
            this.database.close();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Reads every row of the slot 10 query into DownloadEntry objects, mapping result columns 0 to
     * 9 by position. The query's column order must therefore match the setter order here. Any
     * exception stops the read and returns the rows collected so far, an empty list at worst.
     */
    public ArrayList<DownloadEntry> getAllEntries() {
        final ArrayList<DownloadEntry> list = new ArrayList<DownloadEntry>();
        final String query = Array.get(DatabaseHelper.strings, 10).toString();
        try {
            final Cursor cursor = (this.database = this.getReadableDatabase()).rawQuery(query, null);
            // moveToFirst is false for an empty result, which skips the loop and yields an empty
            // list.
            if (cursor.moveToFirst()) {
                do {
                    final DownloadEntry downloadEntry = new DownloadEntry();
                    downloadEntry.setId(cursor.getInt(0));
                    downloadEntry.setName(cursor.getString(1));
                    downloadEntry.setPath(cursor.getString(2));
                    downloadEntry.setPrimaryInfo(cursor.getString(3));
                    downloadEntry.setSecondaryInfo(cursor.getString(4));
                    downloadEntry.setStatus(cursor.getString(5));
                    downloadEntry.setContentType(cursor.getString(6));
                    downloadEntry.setProgress(cursor.getString(7));
                    downloadEntry.setBaseName(cursor.getString(8));
                    downloadEntry.setExtra(cursor.getString(9));
                    list.add(downloadEntry);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch (Exception ex) {}
        return list;
    }
    
    /**
     * Reads the slot 11 query from the given handle into RecordInfo objects, columns 0 to 6 by
     * position, and tags each with the slot 12 source. addScannedEntry uses the result to look up
     * info for a file name. Only SQLiteException is caught, so other exceptions reach the caller.
     */
    public final ArrayList<RecordInfo> queryFirstRecords(final SQLiteDatabase sqLiteDatabase) {
        final ArrayList<RecordInfo> list = new ArrayList<RecordInfo>();
        final String query = Array.get(DatabaseHelper.strings, 11).toString();
        try {
            final Cursor cursor = sqLiteDatabase.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    final RecordInfo recordInfo = new RecordInfo();
                    recordInfo.setId(cursor.getInt(0));
                    recordInfo.setName(cursor.getString(1));
                    recordInfo.setPrimaryInfo(cursor.getString(2));
                    recordInfo.setSecondaryInfo(cursor.getString(3));
                    recordInfo.setDetails(cursor.getString(4));
                    recordInfo.setExtra(cursor.getString(5));
                    recordInfo.setLabel(cursor.getString(6));
                    recordInfo.setSource(Array.get(DatabaseHelper.strings, 12).toString());
                    list.add(recordInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch (SQLiteException ex) {}
        return list;
    }
    
    /**
     * Same mapping as queryFirstRecords but over the slot 13 query, tagging each record with the
     * slot 14 source; addScannedEntry consults it only when the first list gives nothing.
     */
    public final ArrayList<RecordInfo> querySecondRecords(final SQLiteDatabase sqLiteDatabase) {
        final ArrayList<RecordInfo> list = new ArrayList<RecordInfo>();
        final String query = Array.get(DatabaseHelper.strings, 13).toString();
        try {
            final Cursor cursor = sqLiteDatabase.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    final RecordInfo recordInfo = new RecordInfo();
                    recordInfo.setId(cursor.getInt(0));
                    recordInfo.setName(cursor.getString(1));
                    recordInfo.setPrimaryInfo(cursor.getString(2));
                    recordInfo.setSecondaryInfo(cursor.getString(3));
                    recordInfo.setDetails(cursor.getString(4));
                    recordInfo.setExtra(cursor.getString(5));
                    recordInfo.setLabel(cursor.getString(6));
                    recordInfo.setSource(Array.get(DatabaseHelper.strings, 14).toString());
                    list.add(recordInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch (SQLiteException ex) {}
        return list;
    }
    
    /**
     * Imports files from sub-folders of the folder formed by the files directory, slot 16 and slot
     * 17. Every file is copied into that folder line by line. Files whose names end with the slot
     * 15 suffix also become new entries, unless an equal row already exists. The new entries are
     * then inserted in one transaction and a source folder is deleted. It runs on the handle that
     * onUpgrade is upgrading, so every database call here uses the passed handle.
     */
    public final void scanBackupFiles(final SQLiteDatabase sqLiteDatabase) {
        final String suffix = Array.get(DatabaseHelper.strings, 15).toString();
        final String separator = Array.get(DatabaseHelper.strings, 16).toString();
        final String folderName = Array.get(DatabaseHelper.strings, 17).toString();
        File[] folders;
        int folderCount;
        try {
            final String path = String.valueOf(new File(this.context.getFilesDir() + separator + folderName));
            // The list is replaced before any early return, so entries from an earlier scan never
            // carry into this one.
            this.entries = new ArrayList<DownloadEntry>();
            if (path == null || path.isEmpty()) {
                return;
            }
            final File file = new File(path);
            // With no folder there is nothing to import and nothing is deleted.
            if (!file.exists()) {
                return;
            }
            folders = file.listFiles();
            // listFiles returns null when the path cannot be listed; reading length then throws,
            // and the catch ends the scan without inserting or deleting anything.
            folderCount = folders.length;
        }
        catch (Exception ex) {
            return;
        }
        // Files in each sub-folder are copied into the top folder; those with the expected suffix also become entries
        for (int i = 0; i < folderCount; ++i) {
            File[] files;
            try {
                final File folder = folders[i];
                // Plain files at the top level are skipped and only sub-folders are read. The
                // listing was taken before any copy is written, so copies added to the top folder
                // are not visited.
                if (!folder.isDirectory()) {
                    continue;
                }
                files = folder.listFiles();
                // A null or empty listing skips that sub-folder without ending the scan.
                if (files == null || files.length <= 0) {
                    continue;
                }
            }
            catch (Exception ex) {
                return;
            }
            for (int fileCount = files.length, j = 0; j < fileCount; ++j) {
                File backupFile;
                String baseName;
                StringBuilder content;
                try {
                    backupFile = files[j];
                    // Files without the suffix are copied into the top folder under the same name
                    // but never become entries.
                    if (backupFile == null || !backupFile.getName().endsWith(suffix)) {
                        final StringBuilder otherContent = new StringBuilder();
                        try {
                            final BufferedReader bufferedReader = new BufferedReader(new FileReader(backupFile));
                            while (true) {
                                final String line = bufferedReader.readLine();
                                if (line == null) {
                                    break;
                                }
                                otherContent.append(line);
                                // Each line is re-terminated with '\n', so CRLF line ends become
                                // LF and a last line without a terminator gains one. A read error
                                // keeps the lines read so far, and they are still written.
                                otherContent.append('\n');
                            }
                            bufferedReader.close();
                        }
                        catch (IOException ex) {}
                        try {
                            // The copy goes to the same folder the scan lists, resolved through
                            // the application instance rather than this.context.
                            final OutputStream fileOutputStream = new FileOutputStream(new File(MyApplication.getInstance().getFilesDir() + separator + folderName, backupFile.getName()));
                            fileOutputStream.write(otherContent.toString().getBytes());
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        }
                        catch (Exception ex) {}
                        // Moves on to the next file, bypassing the duplicate check and the entry
                        // step below.
                        continue;
                    }
                    // replaceAll treats the suffix as a regular expression and removes every match
                    // in the name, not only the trailing one; what remains becomes the entry's
                    // base name.
                    baseName = backupFile.getName().replaceAll(suffix, "");
                    content = new StringBuilder();
                    try {
                        final BufferedReader bufferedReader = new BufferedReader(new FileReader(backupFile));
                        while (true) {
                            final String line = bufferedReader.readLine();
                            if (line == null) {
                                break;
                            }
                            content.append(line);
                            // Same line-by-line read as above; the content is both written out and
                            // handed to addScannedEntry, which inspects it for the content type.
                            content.append('\n');
                        }
                        bufferedReader.close();
                    }
                    catch (IOException ex) {}
                }
                catch (Exception ex) {
                    return;
                }
                try {
                    // The entry records the copy's path, not the source file's, since the source
                    // folder is removed at the end.
                    final File copy = new File(MyApplication.getInstance().getFilesDir() + separator + folderName, backupFile.getName());
                    final OutputStream fileOutputStream = new FileOutputStream(copy);
                    fileOutputStream.write(content.toString().getBytes());
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // The duplicate check compares file name, base name and the copy's path
                    // against existing rows on the upgrading handle. On a match the copy is still
                    // rewritten, but no entry is queued.
                    if (!this.hasEntryIn(sqLiteDatabase, backupFile.getName(), baseName, String.valueOf(copy))) {
                        this.addScannedEntry(sqLiteDatabase, backupFile.getName(), baseName, content.toString(), copy);
                    }
                }
                catch (Exception ex) {
                    // A failure here affects only this file; the loop continues with the next one.
                    ex.printStackTrace();
                }
            }
        }
        boolean isStandardLayout;
        try {
            // All queued entries go in one transaction; an empty list skips the insert entirely.
            if (this.entries.size() > 0) {
                this.insertEntriesInTransaction(sqLiteDatabase, this.entries);
            }
            // The layout setting decides which folder is removed below; if reading it throws, the
            // scan stops after the insert and deletes nothing.
            isStandardLayout = new PlayerSettings(this.context).getStringSetting().equals(UpdateConfig.standardLayout);
        }
        catch (Exception ex) {
            return;
        }
        final String downloadFolder = Array.get(DatabaseHelper.strings, 18).toString();
        // The folder to remove depends on the setting and the Android version
        File backupFolder;
        try {
            // Standard layout uses the slot 17 folder under the public Downloads directory on API
            // 19 and up, or under the external storage root joined with slot 18 on older versions.
            if (isStandardLayout) {
                if (Build.VERSION.SDK_INT >= 19) {
                    backupFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folderName);
                }
                else {
                    backupFolder = new File(Environment.getExternalStorageDirectory() + separator + downloadFolder, folderName);
                }
            }
            else if (Build.VERSION.SDK_INT >= 23) {
                // Non-standard layout on API 23 and up targets the scanned internal folder itself.
                backupFolder = new File(this.context.getFilesDir() + separator + folderName);
                // The files were just copied into backupFolder itself: only the sub-folders they came from go
                for (final File folder : backupFolder.listFiles()) {
                    if (folder.isDirectory()) {
                        this.deleteRecursively(folder);
                    }
                }
                // Returns here so the whole-folder delete below does not remove the copies just
                // written.
                return;
            }
            else if (Build.VERSION.SDK_INT >= 19) {
                // Non-standard layout below API 23 falls back to the same external paths as the
                // standard branch.
                backupFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folderName);
            }
            else {
                backupFolder = new File(Environment.getExternalStorageDirectory() + separator + downloadFolder, folderName);
            }
        }
        catch (Exception ex) {
            return;
        }
        try {
            // Errors while deleting are only printed, since the rows have already been inserted by
            // this point.
            this.deleteRecursively(backupFolder);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Builds one DownloadEntry for a scanned file and appends it to entries without writing to the
     * database; scanBackupFiles writes the whole list afterwards. The content type is slot 21 when
     * the content contains slot 19, otherwise slot 20. Status and progress are also slot 20.
     */
    public final void addScannedEntry(final SQLiteDatabase sqLiteDatabase, final String fileName, final String baseName, final String content, final File file) {
        final DownloadEntry downloadEntry = new DownloadEntry();
        final boolean contains = content.contains(Array.get(DatabaseHelper.strings, 19).toString());
        final String defaultValue = Array.get(DatabaseHelper.strings, 20).toString();
        if (contains) {
            downloadEntry.setContentType(Array.get(DatabaseHelper.strings, 21).toString());
        }
        else {
            downloadEntry.setContentType(defaultValue);
        }
        downloadEntry.setProgress(defaultValue);
        // Both record lists are re-read on every call, so scanning n suffixed files runs 2n
        // queries on the upgrading handle.
        final ArrayList<RecordInfo> queryFirstRecords = this.queryFirstRecords(sqLiteDatabase);
        final ArrayList<RecordInfo> querySecondRecords = this.querySecondRecords(sqLiteDatabase);
        String primaryInfo = "";
        String secondaryInfo = "";
        // The first exact name match wins; with no match both info fields stay empty strings.
        if (queryFirstRecords != null && queryFirstRecords.size() > 0) {
            for (int i = 0; i < queryFirstRecords.size(); ++i) {
                if (queryFirstRecords.get(i).getName().equals(fileName)) {
                    primaryInfo = queryFirstRecords.get(i).getPrimaryInfo();
                    secondaryInfo = queryFirstRecords.get(i).getSecondaryInfo();
                    break;
                }
            }
        }
        // Fall back to the second table when the first has no match
        if (primaryInfo.equals("") && secondaryInfo.equals("") && querySecondRecords != null && querySecondRecords.size() > 0) {
            // A first-list match whose two info values are both empty also falls through to this
            // loop, because only the values are tested, not whether a match was found.
            for (int j = 0; j < querySecondRecords.size(); ++j) {
                if (querySecondRecords.get(j).getName().equals(fileName)) {
                    primaryInfo = querySecondRecords.get(j).getPrimaryInfo();
                    secondaryInfo = querySecondRecords.get(j).getSecondaryInfo();
                    break;
                }
            }
        }
        downloadEntry.setPrimaryInfo(primaryInfo);
        downloadEntry.setSecondaryInfo(secondaryInfo);
        downloadEntry.setBaseName(baseName);
        downloadEntry.setName(fileName);
        downloadEntry.setStatus(defaultValue);
        // The path is the copy in the top folder that scanBackupFiles passes in.
        downloadEntry.setPath(String.valueOf(file));
        this.entries.add(downloadEntry);
    }
    
    /**
     * Inserts every entry in one transaction on a handle opened through the helper, then closes
     * it. The same ContentValues object is reused, and each put replaces the previous row's value
     * under the same key. Every row therefore carries exactly the current entry's nine values,
     * including the slot 32 value that insertEntriesInTransaction leaves out.
     */
    public void insertEntries(final ArrayList<DownloadEntry> list) {
        final String message = Array.get(DatabaseHelper.strings, 22).toString();
        final String tag = Array.get(DatabaseHelper.strings, 23).toString();
        try {
            final SQLiteDatabase writableDatabase = this.getWritableDatabase();
            writableDatabase.beginTransaction();
            final ContentValues contentValues = new ContentValues();
            final int size = list.size();
            // With an empty list the transaction still opens and commits with no rows.
            if (size != 0) {
                for (int i = 0; i < size; ++i) {
                    contentValues.put(Array.get(DatabaseHelper.strings, 24).toString(), list.get(i).getName());
                    contentValues.put(Array.get(DatabaseHelper.strings, 25).toString(), list.get(i).getBaseName());
                    contentValues.put(Array.get(DatabaseHelper.strings, 26).toString(), list.get(i).getPath());
                    contentValues.put(Array.get(DatabaseHelper.strings, 27).toString(), list.get(i).getStatus());
                    contentValues.put(Array.get(DatabaseHelper.strings, 28).toString(), list.get(i).getProgress());
                    contentValues.put(Array.get(DatabaseHelper.strings, 29).toString(), list.get(i).getPrimaryInfo());
                    contentValues.put(Array.get(DatabaseHelper.strings, 30).toString(), list.get(i).getSecondaryInfo());
                    contentValues.put(Array.get(DatabaseHelper.strings, 31).toString(), list.get(i).getContentType());
                    contentValues.put(Array.get(DatabaseHelper.strings, 32).toString(), list.get(i).getExtra());
                    // insert reports a failed row by returning -1 rather than throwing, so one bad
                    // row does not cancel the others.
                    writableDatabase.insert(Array.get(DatabaseHelper.strings, 7).toString(), null, contentValues);
                }
            }
            writableDatabase.setTransactionSuccessful();
            writableDatabase.endTransaction();
            writableDatabase.close();
        }
        catch (SQLiteException ex) {
            // Only SQLiteException is caught here; it is logged with tag slot 23 and message slot
            // 22.
            Log.w(tag, message);
        }
    }
    
    /**
     * Rewrites only the two columns filled from status (slot 27) and progress (slot 28) for the
     * row with this id. It returns the number of rows changed, where 0 means no match or a
     * swallowed exception.
     */
    public int updateEntry(final DownloadEntry downloadEntry) {
        final int id = downloadEntry.getId();
        int updated = 0;
        try {
            this.database = this.getWritableDatabase();
            final ContentValues contentValues = new ContentValues();
            contentValues.put(Array.get(DatabaseHelper.strings, 27).toString(), downloadEntry.getStatus());
            contentValues.put(Array.get(DatabaseHelper.strings, 28).toString(), downloadEntry.getProgress());
            updated = this.database.update(Array.get(DatabaseHelper.strings, 7).toString(), contentValues, Array.get(DatabaseHelper.strings, 8).toString() + id + Array.get(DatabaseHelper.strings, 9).toString(), null);
            this.database.close();
        }
        catch (Exception ex) {}
        return updated;
    }
    
    /**
     * Performs the same inserts as insertEntries on the handle it is given and leaves that handle
     * open, because the caller owns it. During onUpgrade the handle is already inside the upgrade
     * transaction, so this transaction is nested within it. The slot 32 column is not written
     * here.
     */
    public void insertEntriesInTransaction(final SQLiteDatabase sqLiteDatabase, final ArrayList<DownloadEntry> list) {
        final String message = Array.get(DatabaseHelper.strings, 22).toString();
        final String tag = Array.get(DatabaseHelper.strings, 23).toString();
        try {
            sqLiteDatabase.beginTransaction();
            final ContentValues contentValues = new ContentValues();
            final int size = list.size();
            if (size != 0) {
                for (int i = 0; i < size; ++i) {
                    contentValues.put(Array.get(DatabaseHelper.strings, 24).toString(), list.get(i).getName());
                    contentValues.put(Array.get(DatabaseHelper.strings, 25).toString(), list.get(i).getBaseName());
                    contentValues.put(Array.get(DatabaseHelper.strings, 26).toString(), list.get(i).getPath());
                    contentValues.put(Array.get(DatabaseHelper.strings, 27).toString(), list.get(i).getStatus());
                    contentValues.put(Array.get(DatabaseHelper.strings, 28).toString(), list.get(i).getProgress());
                    contentValues.put(Array.get(DatabaseHelper.strings, 29).toString(), list.get(i).getPrimaryInfo());
                    contentValues.put(Array.get(DatabaseHelper.strings, 30).toString(), list.get(i).getSecondaryInfo());
                    contentValues.put(Array.get(DatabaseHelper.strings, 31).toString(), list.get(i).getContentType());
                    sqLiteDatabase.insert(Array.get(DatabaseHelper.strings, 7).toString(), null, contentValues);
                }
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
        }
        catch (SQLiteException ex) {
            Log.w(tag, message);
        }
    }
    
    @Override
    public void onCreate(final SQLiteDatabase sqLiteDatabase) {
        // A new database gets only these three statements; onUpgrade is not called for it, so no
        // file scan happens on a fresh install.
        sqLiteDatabase.execSQL(this.createTableSql);
        sqLiteDatabase.execSQL(this.createHistorySql);
        sqLiteDatabase.execSQL(this.createIndexSql);
    }
    
    @Override
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) {
        // Steps are cumulative by old version. From 3, everything runs in order: two upgrade
        // statements, index, scan, then the third statement. From 4, only index, scan and the
        // third statement run. From 5, only the third statement runs.
        if (oldVersion < 4) {
            sqLiteDatabase.execSQL(this.upgradeSql1);
            sqLiteDatabase.execSQL(this.upgradeSql2);
        }
        if (oldVersion < 5) {
            sqLiteDatabase.execSQL(this.createIndexSql);
            // The scan runs after the index statement and on this handle; calling
            // getWritableDatabase here instead would throw, because the helper is still opening
            // the database.
            this.scanBackupFiles(sqLiteDatabase);
        }
        if (oldVersion < 6) {
            sqLiteDatabase.execSQL(this.upgradeSql3);
        }
    }
    
    /**
     * Reports whether any row matches the given name, base name and path by counting the rows of a
     * query built from slots 33 to 36, 25 and 26 around the three values. It opens its own handle
     * through the helper, so it cannot be used inside onUpgrade; hasEntryIn is the variant for
     * that case.
     */
    public boolean hasEntry(final String name, final String baseName, final String path) {
        final String selectPrefix = Array.get(DatabaseHelper.strings, 33).toString();
        final String andClause = Array.get(DatabaseHelper.strings, 34).toString();
        final String baseNameColumn = Array.get(DatabaseHelper.strings, 25).toString();
        final String equalsQuote = Array.get(DatabaseHelper.strings, 35).toString();
        // Slot 35 sits between each column name and its value, and slot 9 ends the text as it does
        // in deleteEntry's where clause; all three values have to match for a row to count.
        final String query = selectPrefix + name + andClause + baseNameColumn + equalsQuote + baseName + Array.get(DatabaseHelper.strings, 36).toString() + Array.get(DatabaseHelper.strings, 26).toString() + equalsQuote + path + Array.get(DatabaseHelper.strings, 9).toString();
        boolean found = false;
        try {
            final Cursor cursor = (this.database = this.getReadableDatabase()).rawQuery(query, null);
            // A SQLiteException leaves found false, the same answer as no match.
            final int count = cursor.getCount();
            cursor.close();
            if (count > 0) {
                found = true;
            }
        }
        catch (SQLiteException ex) {}
        return found;
    }
    
    /**
     * Same query as hasEntry, run on the passed handle, which scanBackupFiles uses while onUpgrade
     * holds the database.
     */
    public boolean hasEntryIn(final SQLiteDatabase sqLiteDatabase, final String name, final String baseName, final String path) {
        final String selectPrefix = Array.get(DatabaseHelper.strings, 33).toString();
        final String andClause = Array.get(DatabaseHelper.strings, 34).toString();
        final String baseNameColumn = Array.get(DatabaseHelper.strings, 25).toString();
        final String equalsQuote = Array.get(DatabaseHelper.strings, 35).toString();
        final String query = selectPrefix + name + andClause + baseNameColumn + equalsQuote + baseName + Array.get(DatabaseHelper.strings, 36).toString() + Array.get(DatabaseHelper.strings, 26).toString() + equalsQuote + path + Array.get(DatabaseHelper.strings, 9).toString();
        boolean found = false;
        try {
            final Cursor cursor = sqLiteDatabase.rawQuery(query, null);
            final int count = cursor.getCount();
            cursor.close();
            if (count > 0) {
                found = true;
            }
        }
        catch (SQLiteException ex) {}
        return found;
    }
    
    /**
     * Deletes depth-first, removing children before their folder because File.delete fails on a
     * non-empty directory; a path that does not exist is left alone.
     */
    public void deleteRecursively(final File file) {
        if (file.exists()) {
            if (file.isDirectory()) {
                for (final File file2 : file.listFiles()) {
                    this.deleteRecursively(file2);
                }
            }
            // The result of delete is ignored, so anything that cannot be removed stays without
            // notice.
            file.delete();
        }
    }
    
    static {
        // Encoded forms of the 37 values read by fixed index throughout the class.
        final String[] encoded = { "ScKit-f76d5798915fd2bbd0ba30e4d538dd95", "ScKit-e8def4aeb95764834255a6c064d32c9c8a40566734a6ee175f1bd7c408ea61cb06e1fc82d671b1a9e7b1cb83de67de9163d64cffc13e78d04717b4ece0ff45e577d8e292149d07359d7ed744f62f1f1d313d4e8f4c4e031b78dea0da28325ad45012e5e69f3cba66f953a8f1e117021e37969c044c40ff09a2b644104e7ad798b3247ca7fb8d77f36259222fbe5dec9b88e362fc772d0c290e4d4d2b368f894479b123f23c0203518c7c354bda41de5c", "ScKit-e8def4aeb95764834255a6c064d32c9c8a40566734a6ee175f1bd7c408ea61cb7f83a72e49bfff0c4aa53a8a7bb92b5cbd4ece126acdb82d6ca26041f0eea33742e1d10782cf4579ebebf8859183683d88e75671a9a936b433e99aa69c38c108565530cc8c6e2ccdb0a12d6adc59e9f374951e8abf8b31ab6537fa5934fab43095cdbbbffef96bc468c26178ad0482e9", "ScKit-9dfc6ce9d49058fac8a88559b0d98e5a2d3a9dd8c7ef651678e230ce1a543bc65d489881fc40ac89feedc93438dbb87d", "ScKit-9dfc6ce9d49058fac8a88559b0d98e5a7bc4b8b1ea1615e651e03a6c9e8a063d6eb38ae8b65033120caa27f5298c92c8903eb6d2326557e276dafe4d2aa1a163", "ScKit-77b8c2a643e9a6d649ce64fce3cdf91638f97aed87f9d71e98c3ec21bfdaf0dc3109e6bce40e9018800cfceefb9ffdb438cfb9cdd2d0d7225e36dc8de84372dd", "ScKit-e8def4aeb95764834255a6c064d32c9c8aa64102bc6ee5100ca95ec3d961e7f5555951f1d0d5b7e0078e84f5e6619a0cd238d55bee18cbac28518c4fa82a854ee4d608a8d0a0bce1572d93889929d15ee5dcd103499733e0e011fe1e4ba2f01b840da41af8e4bd369b3b05af0ab2dcfff443eb7bfb6695bb798878ed6ac3d2b53e305e582f9ed4425eaa7e2748c172e548fb7ad326f29790769240063880acbcc9a9548c5d061ec8c48e2e1e108ff4295c7eedf6a63d5ee5b4ab4b52533987d2e455a871fffc83b68925d944a2036f8d", "ScKit-b3e46b0152bcc555d4888e5c4414028f7cf41b734b71cc317c3a369c286f74df", "ScKit-710eb2ec83f10107f6bec20cfb87a289", "ScKit-e26c1d36341d7cba5fdd9a03c785aeda", "ScKit-9294ccc8f2b5c28d32691083b87fe5c65f49fcad861deeb8ddf61b301fb338ae", "ScKit-9294ccc8f2b5c28d32691083b87fe5c6c561233d663bfc4b18cf6bb7a1f8d293", "ScKit-e1ed7a36c5428a17fe7b0cfabbed3f67", "ScKit-9294ccc8f2b5c28d32691083b87fe5c610592aa3a60fee43d1f37d63c424a789", "ScKit-25d62db6311f6af9cb98ce1c1a07c8e6", "ScKit-241f3deae30804b1c2d758ca4243274c", "ScKit-4af27a950389959186f2cd7070e43597", "ScKit-fd9ab91bc1becbdeb28625c8f28c73b8c18fba955f4ee8d81d25110d6a24a2dd", "ScKit-32ee90f144c9cd6869ac5a0d0d58c702", "ScKit-76bf0619412e8aa626cbdd1a0c0554f2", "ScKit-3fe95e73f38b41824dd0aee881331feb", "ScKit-18db97672fa7614b7576ae0e7ecce6da", "ScKit-fba63847c335695e5a22c24a575efce7", "ScKit-5c5190055d64b26216a82b700a51b4e2", "ScKit-5f9004269babe48a26a65c3a2e6e5c91", "ScKit-6206b6432cf8a5ddc8cb291927744361", "ScKit-ba5bc9c6e0684f04199d18254c87d484", "ScKit-a4be16662c07df19af526d1306429752", "ScKit-06024e4d0b930ed0921357efa3ffaf43", "ScKit-5fb3ce8f671860e2f2953479f4c5d9e0", "ScKit-204e75ecb4941195599955af4548f7ad", "ScKit-f7f9106ad54826fbe81d96b3bb752977", "ScKit-303f93c47896f1c3ff9bf381af2bfb03", "ScKit-9294ccc8f2b5c28d32691083b87fe5c61a83f0af81660242ac1584f59ba729dbbd77a83cd8703cd2952f6657efc3a6af07b50fb547f9996c36e657db8e2c8ce4", "ScKit-d8cc7788983c0c36e763f39ec27f6f8f", "ScKit-07b50fb547f9996c36e657db8e2c8ce4", "ScKit-71acc47137e3bc431bfdbb62e7a0bae4" };
        final String[] decoded = new String[37];
        // Each slot is decoded into the same index; the order of these calls has no effect because
        // every index is written exactly once.
        decoded[18] = StringDecoder.decode(encoded[18]);
        decoded[4] = StringDecoder.decode(encoded[4]);
        decoded[33] = StringDecoder.decode(encoded[33]);
        decoded[22] = StringDecoder.decode(encoded[22]);
        decoded[11] = StringDecoder.decode(encoded[11]);
        decoded[6] = StringDecoder.decode(encoded[6]);
        decoded[2] = StringDecoder.decode(encoded[2]);
        decoded[19] = StringDecoder.decode(encoded[19]);
        decoded[28] = StringDecoder.decode(encoded[28]);
        decoded[10] = StringDecoder.decode(encoded[10]);
        decoded[7] = StringDecoder.decode(encoded[7]);
        decoded[34] = StringDecoder.decode(encoded[34]);
        decoded[13] = StringDecoder.decode(encoded[13]);
        decoded[16] = StringDecoder.decode(encoded[16]);
        decoded[0] = StringDecoder.decode(encoded[0]);
        decoded[21] = StringDecoder.decode(encoded[21]);
        decoded[26] = StringDecoder.decode(encoded[26]);
        decoded[14] = StringDecoder.decode(encoded[14]);
        decoded[15] = StringDecoder.decode(encoded[15]);
        decoded[29] = StringDecoder.decode(encoded[29]);
        decoded[31] = StringDecoder.decode(encoded[31]);
        decoded[23] = StringDecoder.decode(encoded[23]);
        decoded[32] = StringDecoder.decode(encoded[32]);
        decoded[9] = StringDecoder.decode(encoded[9]);
        decoded[1] = StringDecoder.decode(encoded[1]);
        decoded[8] = StringDecoder.decode(encoded[8]);
        decoded[27] = StringDecoder.decode(encoded[27]);
        decoded[3] = StringDecoder.decode(encoded[3]);
        decoded[35] = StringDecoder.decode(encoded[35]);
        decoded[24] = StringDecoder.decode(encoded[24]);
        decoded[25] = StringDecoder.decode(encoded[25]);
        decoded[36] = StringDecoder.decode(encoded[36]);
        decoded[20] = StringDecoder.decode(encoded[20]);
        decoded[12] = StringDecoder.decode(encoded[12]);
        decoded[5] = StringDecoder.decode(encoded[5]);
        decoded[17] = StringDecoder.decode(encoded[17]);
        decoded[30] = StringDecoder.decode(encoded[30]);
        // The array is published only after every slot is filled, and class initialization
        // completes before any constructor runs, so every read sees decoded values.
        strings = decoded;
    }
}
