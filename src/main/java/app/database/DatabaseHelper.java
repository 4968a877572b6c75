/*
 * An SQLite store kept in one database file at schema version 1. onCreate builds six tables, and
 * afterwards the methods come in three groups. The removals each empty one table. The writers are
 * saveItems, insertAll, insertEntries and insertProgrammes. The readers either count rows by label
 * and category or turn cursor rows back into model objects. Items are stored as one TEXT column
 * per ContentItem field, and the director column doubles as the item's category key, which is what
 * loadItemCategories and the counts join and filter on. Reads always close their cursors, and the
 * two batch writers either commit a whole batch or none of it.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.supremekustomzrebrandings.smarters.model.pojo.XMLTVProgrammePojo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model2.ContentItem;
import app.model2.KeyValue;
import app.model2.TrackInfo;

/**
 * The imported playlist's content: its items filed by label, the category keys found in it, the
 * categories of each label, the favourites, the EPG feed entries and the programmes read from
 * them. StreamParser fills it; the category lists count and read it by label.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "playlist_content.db";
    public static final String TABLE_ITEMS = "items";
    public static final String TABLE_CATEGORY_KEYS = "category_keys";
    public static final String TABLE_CATEGORIES = "categories";
    public static final String TABLE_FAVOURITES = "favourites";
    public static final String TABLE_PLAYLISTS = "playlists";
    public static final String TABLE_PROGRAMMES = "programmes";

    /** The item columns, in the order itemValues and readItem use them. */
    private static final String[] ITEM_COLUMNS = {"genre", "name", "poster", "backdrop", "year", "plot", "actors",
            "director", "rating", "runtime", "trailer", "country", "summary", "subtitle", "description", "status",
            "extra", "quality"};

    /**
     * The version is fixed at 1, which is why onUpgrade has nothing to migrate.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds the column list by joining the names, for example "genre TEXT, name TEXT, …
        // quality TEXT". That gives 18 TEXT columns after id and label, in ITEM_COLUMNS order.
        db.execSQL("CREATE TABLE " + TABLE_ITEMS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, label TEXT, "
                + String.join(" TEXT, ", ITEM_COLUMNS) + " TEXT)");
        // category_key is the primary key here, which is what lets insertAll ignore a key it has
        // already stored.
        db.execSQL("CREATE TABLE " + TABLE_CATEGORY_KEYS + " (category_key TEXT PRIMARY KEY, category_name TEXT)");
        // This table has no key, so the same category can be stored more than once, under one
        // label or several.
        db.execSQL("CREATE TABLE " + TABLE_CATEGORIES + " (category_key TEXT, category_name TEXT, label TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_FAVOURITES + " (stream_id TEXT, user_id INTEGER, name TEXT, number INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_PLAYLISTS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, epg_url TEXT)");
        // No INTEGER PRIMARY KEY is declared, so getProgrammes orders by SQLite's implicit rowid.
        db.execSQL("CREATE TABLE " + TABLE_PROGRAMMES + " (channel_id TEXT, title TEXT, description TEXT, "
                + "start TEXT, stop TEXT, reference TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // The removals run before a new import: the store holds one import at a time, so each one
    // empties its table whatever import the key names.

    public void removeByName(String key) {
        // Removes the programmes of every channel, so getProgrammes returns empty lists until
        // insertProgrammes refills the table.
        getWritableDatabase().delete(TABLE_PROGRAMMES, null, null);
    }

    public void removeKey(String key) {
        // Clearing the table lets the next insertAll store the new import's names; otherwise the
        // ignore-on-conflict rule would keep the old ones.
        getWritableDatabase().delete(TABLE_CATEGORY_KEYS, null, null);
    }

    public void deleteCategoryItems(String key) {
        // Removes the items of every label, so countEntries, queryInt, countForCategory and
        // countAll all read 0 until saveItems runs again.
        getWritableDatabase().delete(TABLE_ITEMS, null, null);
    }

    public void deleteCategories(String key) {
        // insertEntries does no duplicate check, so without this a second import would list each
        // category twice.
        getWritableDatabase().delete(TABLE_CATEGORIES, null, null);
    }

    /**
     * Position i must match ITEM_COLUMNS[i], because saveItems pairs them by index. For example,
     * index 6, getCast, goes to the actors column.
     */
    private static String[] itemValues(ContentItem item) {
        return new String[]{item.getGenre(), item.getName(), item.getPoster(), item.getBackdrop(), item.getYear(),
                item.getPlot(), item.getCast(), item.getDirector(), item.getRating(), item.getRuntime(),
                item.getTrailer(), item.getCountry(), item.getSummary(), item.getSubtitleAlias(),
                item.getDescription(), item.getStatus(), item.getExtra(), item.getQuality()};
    }

    /**
     * Each index is the column's place in ITEM_COLUMNS. This only holds for cursors that project
     * exactly ITEM_COLUMNS in that order, as getEntries does.
     */
    private static ContentItem readItem(Cursor cursor) {
        ContentItem item = new ContentItem();
        item.setGenre(cursor.getString(0));
        item.setName(cursor.getString(1));
        item.setPoster(cursor.getString(2));
        item.setBackdrop(cursor.getString(3));
        item.setYear(cursor.getString(4));
        item.setPlot(cursor.getString(5));
        item.setSubtitle(cursor.getString(6));
        item.setDirector(cursor.getString(7));
        item.setRating(cursor.getString(8));
        item.setRuntime(cursor.getString(9));
        item.setTrailer(cursor.getString(10));
        item.setCountry(cursor.getString(11));
        item.setSummary(cursor.getString(12));
        item.setSubtitleAlias(cursor.getString(13));
        item.setDescription(cursor.getString(14));
        item.setStatus(cursor.getString(15));
        item.setExtra(cursor.getString(16));
        item.setQuality(cursor.getString(17));
        return item;
    }

    /** Stores the items under the label; false when the write failed. */
    public boolean saveItems(List<ContentItem> items, String label) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction covers the whole list, so either every item lands or none does.
        db.beginTransaction();
        try {
            for (ContentItem item : items) {
                ContentValues values = new ContentValues();
                values.put("label", label);
                String[] itemValues = itemValues(item);
                // Every item row carries all 18 columns plus the label.
                for (int i = 0; i < ITEM_COLUMNS.length; i++) {
                    values.put(ITEM_COLUMNS[i], itemValues[i]);
                }
                // insert returns -1 when the row cannot be written. Returning here skips
                // setTransactionSuccessful, so the endTransaction in the finally block rolls back
                // the rows already inserted in this batch. An empty list commits nothing and still
                // returns true.
                if (db.insert(TABLE_ITEMS, null, values) == -1) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /** Stores each category key with its name; a key already stored keeps its first name. */
    public void insertAll(Map<String, KeyValue> categories) {
        // Only the map's values are stored; its keys are not read. The writes run outside a
        // transaction, one statement each.
        SQLiteDatabase db = getWritableDatabase();
        for (KeyValue keyValue : categories.values()) {
            ContentValues values = new ContentValues();
            values.put("category_key", keyValue.getKey());
            values.put("category_name", keyValue.getValue());
            // A key that already exists is skipped silently rather than raising an error.
            db.insertWithOnConflict(TABLE_CATEGORY_KEYS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    /** Reads (key, name) rows into categories and closes the cursor. */
    private static ArrayList<KeyValue> readCategories(Cursor cursor) {
        // The finally block closes the cursor even if a read throws, so callers pass in a fresh
        // cursor and must not use it afterwards.
        ArrayList<KeyValue> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                KeyValue keyValue = new KeyValue();
                keyValue.setKey(cursor.getString(0));
                keyValue.setValue(cursor.getString(1));
                list.add(keyValue);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The categories that the label's items are filed under (an item's director is its key). */
    public ArrayList<KeyValue> loadItemCategories(String label) {
        // The inner join drops items whose director matches no stored key, and DISTINCT folds a
        // category with many items into one row. For example, if three items have director 7 and
        // one has 9, and only key 7 is stored, the result is a single row for 7, sorted by
        // category_name.
        return readCategories(getReadableDatabase().rawQuery("SELECT DISTINCT k.category_key, k.category_name FROM "
                + TABLE_CATEGORY_KEYS + " k JOIN " + TABLE_ITEMS + " i ON i.director = k.category_key"
                + " WHERE i.label = ? ORDER BY k.category_name", new String[]{label}));
    }

    /**
     * This is a plain insert with no transaction and no conflict rule, and the result of insert is
     * ignored. A key passed twice is stored twice.
     */
    public void insertEntries(List<KeyValue> categories, String label) {
        SQLiteDatabase db = getWritableDatabase();
        for (KeyValue keyValue : categories) {
            ContentValues values = new ContentValues();
            values.put("category_key", keyValue.getKey());
            values.put("category_name", keyValue.getValue());
            values.put("label", label);
            db.insert(TABLE_CATEGORIES, null, values);
        }
    }

    /**
     * There is no ORDER BY, so rows come back in whatever order SQLite returns them, not sorted by
     * name.
     */
    public ArrayList<KeyValue> getCategories(String label) {
        return readCategories(getReadableDatabase().query(TABLE_CATEGORIES, new String[]{"category_key", "category_name"},
                "label = ?", new String[]{label}, null, null, null));
    }

    /** How many items are filed under the label. */
    public int countEntries(String label) {
        // queryNumEntries returns a long, which is narrowed to int here. The same applies to the
        // three counts below.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_ITEMS, "label = ?", new String[]{label});
    }

    /** How many items of the category are filed under the label. */
    public int queryInt(String categoryKey, String label) {
        // director holds the item's category key, so this counts the category's items within one
        // label.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_ITEMS, "director = ? AND label = ?",
                new String[]{categoryKey, label});
    }

    /** How many items the category holds, under any label. */
    public int countForCategory(String categoryKey) {
        // The same count without the label filter, so items under every label are included.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_ITEMS, "director = ?", new String[]{categoryKey});
    }

    /**
     * Counts every item row, whatever its label.
     */
    public int countAll() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_ITEMS);
    }

    public ArrayList<ContentItem> getEntries(String label) {
        ArrayList<ContentItem> list = new ArrayList<>();
        // The projection is ITEM_COLUMNS, so readItem's indices line up. Ordering by id returns
        // the items in insertion order, and id itself is not read.
        Cursor cursor = getReadableDatabase().query(TABLE_ITEMS, ITEM_COLUMNS, "label = ?", new String[]{label},
                null, null, "id");
        try {
            while (cursor.moveToNext()) {
                list.add(readItem(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The user's favourite marks of a stream. */
    public ArrayList<TrackInfo> loadEntries(String streamId, int userId) {
        // userId is passed as text, because selection arguments are strings. An empty result means
        // the user has no marks on that stream.
        ArrayList<TrackInfo> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_FAVOURITES, new String[]{"name", "number"},
                "stream_id = ? AND user_id = ?", new String[]{streamId, String.valueOf(userId)}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                TrackInfo info = new TrackInfo();
                info.setName(cursor.getString(0));
                info.setNumber(cursor.getInt(1));
                list.add(info);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The stored playlist entries, each with its EPG feed address. */
    public ArrayList<PlaylistItem> getAllEntries() {
        ArrayList<PlaylistItem> list = new ArrayList<>();
        // Column 0 is epg_url and column 1 is id, so each PlaylistItem gets the feed address as
        // its title and the row id as its position.
        Cursor cursor = getReadableDatabase().query(TABLE_PLAYLISTS, new String[]{"epg_url", "id"}, null, null,
                null, null, "id");
        try {
            while (cursor.moveToNext()) {
                list.add(new PlaylistItem(cursor.getString(0), cursor.getInt(1)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The stored programmes of a channel, in the order they were stored. */
    public ArrayList<XMLTVProgrammePojo> getProgrammes(String channelId) {
        ArrayList<XMLTVProgrammePojo> list = new ArrayList<>();
        // channel_id is not projected, so each programme takes its channel from the argument
        // instead.
        Cursor cursor = getReadableDatabase().query(TABLE_PROGRAMMES,
                new String[]{"title", "description", "start", "stop", "reference"}, "channel_id = ?",
                new String[]{channelId}, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                XMLTVProgrammePojo programme = new XMLTVProgrammePojo();
                programme.setChannelId(channelId);
                programme.setPrimaryText(cursor.getString(0));
                programme.setSecondaryText(cursor.getString(1));
                programme.setFirstTime(cursor.getString(2));
                programme.setSecondTime(cursor.getString(3));
                programme.setReference(cursor.getString(4));
                list.add(programme);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Stores a batch of programmes; false when the write failed. */
    public boolean insertProgrammes(List<XMLTVProgrammePojo> programmes) {
        SQLiteDatabase db = getWritableDatabase();
        // Same all-or-nothing rule as saveItems: a failed insert returns false before
        // setTransactionSuccessful, and the batch is rolled back.
        db.beginTransaction();
        try {
            for (XMLTVProgrammePojo programme : programmes) {
                ContentValues values = new ContentValues();
                values.put("channel_id", programme.getChannelId());
                values.put("title", programme.getPrimaryText());
                values.put("description", programme.getSecondaryText());
                values.put("start", programme.getFirstTime());
                values.put("stop", programme.getSecondTime());
                values.put("reference", programme.getReference());
                if (db.insert(TABLE_PROGRAMMES, null, values) == -1) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }
}
