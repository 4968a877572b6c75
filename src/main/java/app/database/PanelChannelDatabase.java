/*
 * Stores channel records for the signed-in user in a local SQLite table and answers the
 * screen-facing queries over it. Every table name, column name, SQL fragment and log text comes
 * from the shared lookupStrings table by position, so an entry's meaning is fixed only by where it
 * is used. saveChannel writes one row per channel object, the query methods turn result rows into
 * ContentItem lists by column position, and the update, delete and count methods build their WHERE
 * clauses by joining table entries with caller values and the current user id from PrefsStore. Any
 * instance depends on the static table being filled before its fields are set.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import app.model2.ContentItem;

import com.supremekustomzrebrandings.smarters.model.pojo.PanelAvailableChannelsPojo;

import java.lang.reflect.Array;
import java.util.ArrayList;

import strings.StringDecoder;

/**
 * Extends SQLiteOpenHelper, so the database is opened lazily by getReadableDatabase or
 * getWritableDatabase and created or upgraded on that first open, not when the constructor runs.
 */
public class PanelChannelDatabase extends SQLiteOpenHelper {
    /**
     * Holds the decoded entries by index; the same index is reused wherever the same name or
     * fragment is needed, so changing one entry changes every statement that uses it.
     */
    private static String[] lookupStrings;
    /**
     * Shared by the delete methods, each of which overwrites it with a fresh writable handle and
     * closes it again; the query methods do not use it.
     */
    public SQLiteDatabase database;
    /**
     * Instance initializers like this one read lookupStrings, which works because the static block
     * runs when the class loads, before any constructor can run.
     */
    public String createTableSql = Array.get(lookupStrings, 1).toString();
    public String upgradeToV2Sql = Array.get(lookupStrings, 2).toString();
    /**
     * The two version-3 statements are kept apart because execSQL runs only one statement per
     * call.
     */
    public String upgradeToV3FirstSql = Array.get(lookupStrings, 3).toString();
    public String upgradeToV3SecondSql = Array.get(lookupStrings, 4).toString();
    /**
     * Used for PrefsStore lookups and for the toast in updateChannelValue; most methods need it to
     * get the current user id.
     */
    public Context context;

    // Encoded string table, decoded once when the class loads.
    static {
        String[] encoded = {"ScKit-e8f21c6a8229e3fba68be6565c4379ab8c06b70bd30fbfe031f769d20778a30be5ebcb7696449bebe7f6683fa909b50b",
                "ScKit-e8def4aeb95764834255a6c064d32c9c96df6285986117af4350dcaf44e6f6f288f059d0a54c97e9ed24fa8fd9ad1ba652efaac8f4e8929bc62b4d4122a13da94f8b8f7d748f1ae3847e9568dfd28ee787a4c145f676fa9e9f4b852d6be8c18121c04f2d93a5b77986d85501271c0b84beb0e796d8beae3a9bb69e7b23778893c0a05d66d62576256977c01d41e7be0949cd107664ae8931ed3174ddc36354c7510b85a595a758b511f6c4f983d4e07ae91f4ec72fa730aa27628eeb550b3589d61e7cdde9e6186bce82fab33249f2d9b305b2e0825f48f0051908f2868d56cf9658b7cf894c367cbf87bd2ff5e756335fcd01961c486926bc38d7580689e7798152c242afad59d67cf11e0d431386b26bd44aec9551a379f07483a8ebdf3be6101244cdac8bb4881ec731476440c36211da8b152f6d187f80b4235ae3cfcb1eaaba8a121ee8049d4500d89784fcc8640cd8bad202b9334a45e3eb99d0af4c2e0f49f1dde29f6fbd46bb3d04291852010bf8b7bcb016ea2f9765c540777bb4f48ccfd835c3acf828bb09cb0c7a3c5fb582a655731b8e2e26816150b55b4d3065b4aab41901d194f442c1652872f77d6c222a35bc9c6393aefd97492ca20f3223dcd30411413a1902e65ef09dbfd3cad5142c17c1821a4cd75383ab6f74b36fde1df0221ada2d5364f78ddf0e2a13cf74",
                "ScKit-15bc605ef519fd349fa651d800d847e8ea755580a012d0b039ab46c183d4f9008f539d13a308bcf7c1570097a591b4d758c17db6a992a1f50f534ef80a58ceef959fcab50e333493988e580652ec697d",
                "ScKit-15bc605ef519fd349fa651d800d847e8ea755580a012d0b039ab46c183d4f9008f539d13a308bcf7c1570097a591b4d7d2ab71c0aa6780102b596a43b29b82df1fb0ea28e4f7fcb95e8d0077faa6a629",
                "ScKit-15bc605ef519fd349fa651d800d847e8ea755580a012d0b039ab46c183d4f9008f539d13a308bcf7c1570097a591b4d7d2ab71c0aa6780102b596a43b29b82dfb0df09ebb3e7e9574db9ef669d724daa",
                "ScKit-e8f21c6a8229e3fba68be6565c4379ab631233923652506c713bf3682a557eaf",
                "ScKit-542cce8f2c40ffadaa2c8b8763da2b85", "ScKit-d8cc7788983c0c36e763f39ec27f6f8f",
                "ScKit-578fcb4fb8425d0382eb1baf8f39df98", "ScKit-07b50fb547f9996c36e657db8e2c8ce4",
                "ScKit-71acc47137e3bc431bfdbb62e7a0bae4",
                "ScKit-2525d14b66ee8478abcd410af2011c8c7cf41b734b71cc317c3a369c286f74df",
                "ScKit-59c247a7a006326f633755fa596b8aec", "ScKit-d4cedf75e72c411a52367623adf3c4c4",
                "ScKit-908e8a3f155c8033eb518c6f6f4e0263",
                "ScKit-f03d341bcfb1334c2e0b7323a5f6a366d68f0025714bf5166721543760fe97e5c56bc2a5bbbf590916cb996ae5e0c2792f590e33339dd3124affbd3a6c5c6dc1a618beaa806b12f609eefe66ef70efdf",
                "ScKit-3fe95e73f38b41824dd0aee881331feb", "ScKit-18db97672fa7614b7576ae0e7ecce6da",
                "ScKit-ec55a50f4998c31a747d039b9611ce8a", "ScKit-38dc85fd756a6aebabc21917ab2a3c85",
                "ScKit-d9467c0aea2bea0ea277e2d045ed7d21", "ScKit-5f958d8cdb78474451eda6e028919dcf",
                "ScKit-f38f94f1a9eb085ca007ffacb466b2d0", "ScKit-73b56f4aa8b6b5cd3508a5f1b0dc67c0",
                "ScKit-d57013df38950eb8e963eb15b2e88f07", "ScKit-8c0fd0b042698180e4f25ad4331b89fe",
                "ScKit-c85fdb1be7f81430abe2137c5b4aef16",
                "ScKit-a835e092a3a3b8e5476f43dbc282e5ea037535595220d237bfabbbec40334106ef2b348e76ddf06cfd95e27b2731d3477eede133d193d50180be8afd81ed1f4ab3e717deec24f94046eb464b16b1e5994183920e6f5a67327a61c54190d3c64b58ae9e2ccfc7657bbaae88ff7740606c",
                "ScKit-b6d315da21f659091464fd940f906476", "ScKit-91626b29215ed0df37e895865ece6264",
                "ScKit-551782dd8c0acfce458cc8f63d2b3284",
                "ScKit-3d044b64fb064e8164cfa59df42c2940037535595220d237bfabbbec40334106ef2b348e76ddf06cfd95e27b2731d34752fe3f89be7311b090198d644e42703014dc35412f78d3d9d81399e19bdf0f13",
                "ScKit-e26c1d36341d7cba5fdd9a03c785aeda",
                "ScKit-066fde0dc351637ab748a61d4dc06fafaab554775f51cd46fa794a8275e8728a92871991b04388130c645d6124436ece85168b01c87cffe48adb2ca37f55775fe26c1d36341d7cba5fdd9a03c785aeda",
                "ScKit-be8e7667215b23cf34b109b6754c3a57", "ScKit-54552c2f4da998366c048f3eca5fe1d1",
                "ScKit-6e0ba4a68f6f431322f1259d7beae3bb", "ScKit-fba63847c335695e5a22c24a575efce7",
                "ScKit-5c5190055d64b26216a82b700a51b4e2", "ScKit-a978a659d7ffa08033a9506b95a8fe93",
                "ScKit-b8dff86ccd04412b2c9cbd297ad390b3", "ScKit-7d3588bc711fbca7d1b13c3e7e56e1db",
                "ScKit-fdaaece93d369a5326f04cc4b8ed94c3", "ScKit-a9b00c7f77d2c4d4afb817d64457bdc1",
                "ScKit-8adb7514eba5fee4f85fca3a3bd5605a", "ScKit-1094f99c593d1ddd3feabb33caea2e45",
                "ScKit-1798431462646c390614c970d592050b",
                "ScKit-befada74dab6fcb0c6bebb8947459528e73115bb7bb043860479e17f94078c4d",
                "ScKit-db3ea37c140a8628fa1e328481bc1d24", "ScKit-eee5beac00055094a15254418b90b177",
                "ScKit-458835d6742ba7c4f7b4a0c80b25f6dd", "ScKit-1ec651a793d530e697bcc1f84223fae3",
                "ScKit-633eaeb60b8edf177800d2959e4926bde73115bb7bb043860479e17f94078c4d",
                "ScKit-496cc0b5882c2c44418fbe5c4ed3f5413bd11c5b394cab2810c5684ff09ef45a",
                "ScKit-a5facbb927af69f1aff70f8ba5414754", "ScKit-64eaedaad6f4efe1a7080d76c2db3db3",
                "ScKit-74edc437316bcddeb327d51cbcdcc3257cf41b734b71cc317c3a369c286f74df",
                "ScKit-3d044b64fb064e8164cfa59df42c2940037535595220d237bfabbbec40334106ef2b348e76ddf06cfd95e27b2731d34752fe3f89be7311b090198d644e4270305992786eb8419c288cb6ef122c453dfb",
                "ScKit-7e8df27c2962923b1b70a0eca47681f2",
                "ScKit-2525d14b66ee8478abcd410af2011c8c07b50fb547f9996c36e657db8e2c8ce4",
                "ScKit-53a22167aca5c3669d291e421f5fece9",
                "ScKit-3d044b64fb064e8164cfa59df42c2940037535595220d237bfabbbec40334106ef2b348e76ddf06cfd95e27b2731d3477eede133d193d50180be8afd81ed1f4a1d61f9cd85a263b1083ba033837d9ee4",
                "ScKit-2525d14b66ee8478abcd410af2011c8c59c247a7a006326f633755fa596b8aec",
                "ScKit-d7ecd43e3cc16ed56ab5197f7948b16c",
                "ScKit-26b4bb11c914afc2859866548dc900155b61bfe6eb27506139f9a9aad22a770e1c6fad041a8795f135316cc6b70a9492759f1bd1cf22dbdfc24857ea00de6abf4d7f4f530aa2ce613775e397f130d004",
                "ScKit-02641cd52e3712402c6c168258633acb", "ScKit-5b3376ae8c0c464ed3554e432336ea6a",
                "ScKit-d05dec886793226521048f54a86c870b",
                "ScKit-fe0a5e5428b996b27fcfe105d63e72ceea755580a012d0b039ab46c183d4f9000d123bad59aca04b6136ce2762c379dcae8c8f226d9212a2a2329c1b87854c7d600a58c419b9fc1dd9211ec7d65e39a7",
                "ScKit-31745d90e3e2472293f571d5ed3dd5fb", "ScKit-c25bb95bf3ec78b9a68bb9587f5b1a6e",
                "ScKit-7e8f3eafc22c7ea9c53c8d42cf009f49"};
        // The loop bound comes from this array, not from encoded, so encoded must hold at least 72
        // entries or class loading fails with an ArrayIndexOutOfBoundsException.
        String[] decoded = new String[72];
        for (int i = 0; i < decoded.length; i++) {
            // Each entry is decoded once, in order, so decoded[i] always matches encoded[i] and
            // the indexes used elsewhere stay stable.
            decoded[i] = StringDecoder.decode(encoded[i]);
        }
        // Assigned only after every entry is decoded, so no code ever sees a partly filled table.
        lookupStrings = decoded;
    }

    /**
     * Passes entry 0 as the database file name and 3 as the schema version; the open factory is
     * null, so the default cursor factory is used.
     */
    public PanelChannelDatabase(Context context) {
        super(context, Array.get(lookupStrings, 0).toString(), null, 3);
        // Keeps the caller's context for PrefsStore lookups; a short-lived context kept here lives
        // as long as this helper.
        this.context = context;
    }

    /**
     * Runs only when the database file does not yet exist, and builds the current schema in one
     * statement, so a fresh install never passes through onUpgrade.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    /**
     * Applies each step the stored version has not yet had, so one call can run several steps in
     * order.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: a database at version 1 runs the version-2 step here and then both version-3
        // statements below; one at version 2 skips this block and runs only the version-3 pair.
        if (oldVersion < 2) {
            db.execSQL(upgradeToV2Sql);
        }
        if (oldVersion < 3) {
            db.execSQL(upgradeToV3FirstSql);
            db.execSQL(upgradeToV3SecondSql);
        }
    }

    /**
     * Inserts one row built from the channel object inside a transaction, then closes the
     * database; a failure is logged and swallowed, so callers get no sign that it failed.
     */
    public void saveChannel(PanelAvailableChannelsPojo panelAvailableChannelsPojo) {
        // Entries 37 and 38 serve as the warning text and tag in every logging method of this
        // class.
        String logMessage = Array.get(lookupStrings, 37).toString();
        String logTag = Array.get(lookupStrings, 38).toString();
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            writableDatabase.beginTransaction();
            ContentValues contentValues = new ContentValues();
            // Each nullable text field is stored as its value or as an empty string, so rows
            // written here have no SQL NULLs in these columns.
            if (panelAvailableChannelsPojo.getChannelNumber() != null) {
                contentValues.put(Array.get(lookupStrings, 39).toString(), String.valueOf(panelAvailableChannelsPojo.getChannelNumber()));
            } else {
                contentValues.put(Array.get(lookupStrings, 39).toString(), "");
            }
            if (panelAvailableChannelsPojo.getChannelName() != null) {
                contentValues.put(Array.get(lookupStrings, 21).toString(), panelAvailableChannelsPojo.getChannelName());
            } else {
                contentValues.put(Array.get(lookupStrings, 21).toString(), "");
            }
            if (panelAvailableChannelsPojo.getChannelType() != null) {
                contentValues.put(Array.get(lookupStrings, 8).toString(), panelAvailableChannelsPojo.getChannelType());
            } else {
                contentValues.put(Array.get(lookupStrings, 8).toString(), "");
            }
            if (panelAvailableChannelsPojo.getChannelId() != null) {
                contentValues.put(Array.get(lookupStrings, 40).toString(), panelAvailableChannelsPojo.getChannelId());
            } else {
                contentValues.put(Array.get(lookupStrings, 40).toString(), "");
            }
            if (panelAvailableChannelsPojo.getIcon() != null) {
                contentValues.put(Array.get(lookupStrings, 41).toString(), panelAvailableChannelsPojo.getIcon());
            } else {
                contentValues.put(Array.get(lookupStrings, 41).toString(), "");
            }
            if (panelAvailableChannelsPojo.getEpgId() != null) {
                contentValues.put(Array.get(lookupStrings, 42).toString(), panelAvailableChannelsPojo.getEpgId());
            } else {
                contentValues.put(Array.get(lookupStrings, 42).toString(), "");
            }
            if (panelAvailableChannelsPojo.getAddedDate() != null) {
                contentValues.put(Array.get(lookupStrings, 25).toString(), panelAvailableChannelsPojo.getAddedDate());
            } else {
                contentValues.put(Array.get(lookupStrings, 25).toString(), "");
            }
            if (panelAvailableChannelsPojo.getCategoryId() != null) {
                contentValues.put(Array.get(lookupStrings, 43).toString(), panelAvailableChannelsPojo.getCategoryId());
            } else {
                contentValues.put(Array.get(lookupStrings, 43).toString(), "");
            }
            if (panelAvailableChannelsPojo.getCustomId() != null) {
                contentValues.put(Array.get(lookupStrings, 44).toString(), panelAvailableChannelsPojo.getCustomId());
            } else {
                contentValues.put(Array.get(lookupStrings, 44).toString(), "");
            }
            if (panelAvailableChannelsPojo.getArchiveFlag() != null) {
                contentValues.put(Array.get(lookupStrings, 45).toString(), panelAvailableChannelsPojo.getArchiveFlag());
            } else {
                contentValues.put(Array.get(lookupStrings, 45).toString(), "");
            }
            if (panelAvailableChannelsPojo.getDirectSource() != null) {
                contentValues.put(Array.get(lookupStrings, 46).toString(), panelAvailableChannelsPojo.getDirectSource());
            } else {
                contentValues.put(Array.get(lookupStrings, 46).toString(), "");
            }
            if (panelAvailableChannelsPojo.getArchiveDuration() != null) {
                contentValues.put(Array.get(lookupStrings, 47).toString(), panelAvailableChannelsPojo.getArchiveDuration());
            } else {
                contentValues.put(Array.get(lookupStrings, 47).toString(), "");
            }
            if (panelAvailableChannelsPojo.getTypeName() != null) {
                contentValues.put(Array.get(lookupStrings, 48).toString(), String.valueOf(panelAvailableChannelsPojo.getTypeName()));
            } else {
                contentValues.put(Array.get(lookupStrings, 48).toString(), "");
            }
            if (panelAvailableChannelsPojo.getCategoryName() != null) {
                contentValues.put(Array.get(lookupStrings, 49).toString(), panelAvailableChannelsPojo.getCategoryName());
            } else {
                contentValues.put(Array.get(lookupStrings, 49).toString(), "");
            }
            if (panelAvailableChannelsPojo.getSeriesNumber() != null) {
                contentValues.put(Array.get(lookupStrings, 50).toString(), String.valueOf(panelAvailableChannelsPojo.getSeriesNumber()));
            } else {
                contentValues.put(Array.get(lookupStrings, 50).toString(), "");
            }
            if (panelAvailableChannelsPojo.getSeriesNumber() != null) {
                contentValues.put(Array.get(lookupStrings, 50).toString(), String.valueOf(panelAvailableChannelsPojo.getSeriesNumber()));
            } else {
                contentValues.put(Array.get(lookupStrings, 50).toString(), "");
            }
            if (panelAvailableChannelsPojo.getLiveFlag() != null) {
                contentValues.put(Array.get(lookupStrings, 51).toString(), panelAvailableChannelsPojo.getLiveFlag());
            } else {
                contentValues.put(Array.get(lookupStrings, 51).toString(), "");
            }
            if (panelAvailableChannelsPojo.getExtension() != null) {
                contentValues.put(Array.get(lookupStrings, 52).toString(), String.valueOf(panelAvailableChannelsPojo.getExtension()));
            } else {
                contentValues.put(Array.get(lookupStrings, 52).toString(), "");
            }
            // Both branches store the same number, so a -1 sentinel passes through as -1; the same
            // holds for the watched and updated times below.
            if (panelAvailableChannelsPojo.getUserId() != -1) {
                contentValues.put(Array.get(lookupStrings, 11).toString(), Integer.valueOf(panelAvailableChannelsPojo.getUserId()));
            } else {
                contentValues.put(Array.get(lookupStrings, 11).toString(), -1);
            }
            if (panelAvailableChannelsPojo.getWatchedTime() != -1) {
                // The column named by entry 53 is the one updateChannelValue later overwrites with
                // its value argument.
                contentValues.put(Array.get(lookupStrings, 53).toString(), Long.valueOf(panelAvailableChannelsPojo.getWatchedTime()));
            } else {
                contentValues.put(Array.get(lookupStrings, 53).toString(), -1);
            }
            if (panelAvailableChannelsPojo.getUpdatedTime() != -1) {
                contentValues.put(Array.get(lookupStrings, 54).toString(), Long.valueOf(panelAvailableChannelsPojo.getUpdatedTime()));
            } else {
                contentValues.put(Array.get(lookupStrings, 54).toString(), -1);
            }
            // Every new row gets the fixed entry 17 in the column named by entry 29;
            // clearChannelStatus and updateChannelStatus later set that column to entry 16.
            contentValues.put(Array.get(lookupStrings, 29).toString(), Array.get(lookupStrings, 17).toString());
            if (panelAvailableChannelsPojo.getUrl() != null) {
                contentValues.put(Array.get(lookupStrings, 55).toString(), panelAvailableChannelsPojo.getUrl());
            } else {
                contentValues.put(Array.get(lookupStrings, 55).toString(), "");
            }
            if (panelAvailableChannelsPojo.getExtra() != null) {
                contentValues.put(Array.get(lookupStrings, 56).toString(), String.valueOf(panelAvailableChannelsPojo.getExtra()));
            } else {
                contentValues.put(Array.get(lookupStrings, 56).toString(), "");
            }
            // Entry 5 is the table name for every insert, update and delete in this class.
            writableDatabase.insert(Array.get(lookupStrings, 5).toString(), null, contentValues);
            // Marking the transaction successful before endTransaction is what commits the insert;
            // without it endTransaction would roll the row back.
            writableDatabase.setTransactionSuccessful();
            writableDatabase.endTransaction();
            // Closing here means the next call to getReadableDatabase or getWritableDatabase opens
            // the database again.
            writableDatabase.close();
        } catch (SQLiteException e) {
            Log.w(logTag, logMessage);
        }
    }

    /**
     * Finds a row id for the given channel and filter, then writes value into the column named by
     * entry 53 of that row; returns true after the update is issued and false when no usable id
     * was found or SQLite failed.
     */
    public boolean updateChannelValue(String channelId, String filterValue, boolean flag, long value) {
        String rowId;
        String logMessage = Array.get(lookupStrings, 37).toString();
        String logTag = Array.get(lookupStrings, 38).toString();
        try {
            // The filter value and channel id are pasted straight into the SQL text between table
            // fragments, with entry 40 naming the channel id column also used by saveChannel.
            String query = (((Array.get(lookupStrings, 64).toString() + filterValue) + Array.get(lookupStrings, 10).toString()) + Array.get(lookupStrings, 40).toString()) + Array.get(lookupStrings, 34).toString() + channelId + Array.get(lookupStrings, 32).toString();
            getReadableDatabase();
            SQLiteDatabase writableDatabase = getWritableDatabase();
            // The writable handle is reused for both the lookup and the later update, so both run
            // on the same connection.
            Cursor rawQuery = writableDatabase.rawQuery(query, null);
            if (rawQuery != null) {
                // The loop visits every row and keeps only the last one's id. Example: ids "12",
                // "abc", "30" give "30"; ids "12", "abc" give an empty id, because the failed
                // parse of the last row overwrites the earlier good one.
                if (rawQuery.moveToFirst()) {
                    do {
                        try {
                            // The id is parsed as an integer and turned back into text, so a value
                            // like "007" becomes "7" before it is used as the update argument.
                            rowId = String.valueOf(Integer.parseInt(rawQuery.getString(rawQuery.getColumnIndex(Array.get(lookupStrings, 19).toString()))));
                        } catch (NumberFormatException e) {
                            rowId = "";
                        }
                    } while (rawQuery.moveToNext());
                } else {
                    rowId = "";
                }
            } else {
                if (this.context != null) {
                    // A toast duration of 1 is Toast.LENGTH_LONG.
                    Toast.makeText(this.context, Array.get(lookupStrings, 65).toString(), 1).show();
                }
                rowId = "";
            }
            // An empty id stops here with false, closing the cursor when there is one, so the
            // update below never runs without a row id.
            if (rowId.equals("")) {
                if (rawQuery == null) {
                    return false;
                }
                rawQuery.close();
                return false;
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put(Array.get(lookupStrings, 53).toString(), Long.valueOf(value));
            // The row id is passed as a bound argument for the placeholder in the WHERE clause
            // from entry 66, unlike the values pasted into the lookup query above.
            writableDatabase.update(Array.get(lookupStrings, 5).toString(), contentValues, Array.get(lookupStrings, 66).toString(), new String[]{rowId});
            if (rawQuery != null) {
                rawQuery.close();
            }
            // Returns true whether or not the update matched any row; the count that update
            // returns is not checked.
            return true;
        } catch (SQLiteDatabaseLockedException e) {
            Log.w(logTag, logMessage);
            return false;
        } catch (SQLiteException e) {
            Log.w(logTag, logMessage);
            return false;
        }
    }

    /**
     * Builds a per-id query whose ordering depends on type and, for one type, on the saved sort
     * mode, then maps each row to a ContentItem by column position; returns an empty list for no
     * rows and null on a SQLite error.
     */
    public ArrayList<ContentItem> queryChannelsByKey(String key, int id, String type) {
        ArrayList<ContentItem> items = new ArrayList<>();
        String query;
        // Type entry 13 defers to the user's sort preference; type entry 24 always uses the column
        // saveChannel fills with the added date.
        if (type.equals(Array.get(lookupStrings, 13).toString())) {
            String sortMode = PrefsStore.getSortMode(this.context);
            // Sort mode entry 16, and any value not listed, adds no suffix. Entry 17 uses column
            // 19 with suffix 18, entry 20 uses column 21 with suffix 22, and entry 23 uses column
            // 21 with suffix 18, so 20 and 23 differ only in their suffix.
            if (sortMode.equals(Array.get(lookupStrings, 16).toString())) {
                query = (Array.get(lookupStrings, 15).toString() + id) + "";
            } else if (sortMode.equals(Array.get(lookupStrings, 17).toString())) {
                query = ((Array.get(lookupStrings, 15).toString() + id) + Array.get(lookupStrings, 14).toString()) + Array.get(lookupStrings, 19).toString() + Array.get(lookupStrings, 18).toString();
            } else if (sortMode.equals(Array.get(lookupStrings, 20).toString())) {
                query = ((Array.get(lookupStrings, 15).toString() + id) + Array.get(lookupStrings, 14).toString()) + Array.get(lookupStrings, 21).toString() + Array.get(lookupStrings, 22).toString();
            } else if (sortMode.equals(Array.get(lookupStrings, 23).toString())) {
                query = ((Array.get(lookupStrings, 15).toString() + id) + Array.get(lookupStrings, 14).toString()) + Array.get(lookupStrings, 21).toString() + Array.get(lookupStrings, 18).toString();
            } else {
                query = (Array.get(lookupStrings, 15).toString() + id) + "";
            }
        } else if (type.equals(Array.get(lookupStrings, 24).toString())) {
            // Same shape as the sorted branches: entry 14 joins the id clause to column entry 25
            // and suffix 26.
            query = ((Array.get(lookupStrings, 15).toString() + id) + Array.get(lookupStrings, 14).toString()) + Array.get(lookupStrings, 25).toString() + Array.get(lookupStrings, 26).toString();
        } else {
            query = null;
        }
        try {
            Cursor rawQuery = getReadableDatabase().rawQuery(query, null);
            // The row mapping depends on the select list in entry 15 returning at least 24 columns
            // in this order; the same mapping is repeated in three other query methods, so a
            // schema change must update all four.
            if (rawQuery.moveToFirst()) {
                do {
                    ContentItem contentItem = new ContentItem();
                    // A stream id that is not an integer is skipped and the item keeps whatever
                    // default ContentItem gives it, while the rest of the row is still read.
                    try {
                        contentItem.setStreamId(Integer.parseInt(rawQuery.getString(0)));
                    } catch (NumberFormatException ignored) {
                    }
                    contentItem.setGenre(rawQuery.getString(1));
                    contentItem.setName(rawQuery.getString(2));
                    contentItem.setPoster(rawQuery.getString(3));
                    contentItem.setBackdrop(rawQuery.getString(4));
                    contentItem.setYear(rawQuery.getString(5));
                    contentItem.setPlot(rawQuery.getString(6));
                    contentItem.setSubtitle(rawQuery.getString(7));
                    contentItem.setDirector(rawQuery.getString(8));
                    contentItem.setRating(rawQuery.getString(9));
                    contentItem.setRuntime(rawQuery.getString(10));
                    contentItem.setTrailer(rawQuery.getString(11));
                    contentItem.setCountry(rawQuery.getString(12));
                    contentItem.setSummary(rawQuery.getString(13));
                    contentItem.setSubtitleAlias(rawQuery.getString(14));
                    contentItem.setDescription(rawQuery.getString(15));
                    contentItem.setStatus(rawQuery.getString(16));
                    contentItem.setExtra(rawQuery.getString(17));
                    // Columns 18 to 20 are read as numbers; if they hold text SQLite converts it,
                    // which for a non-numeric string gives 0.
                    contentItem.setRankHint(rawQuery.getInt(18));
                    contentItem.setAddedAt(rawQuery.getLong(19));
                    contentItem.setUpdatedAt(rawQuery.getLong(20));
                    contentItem.setSubtitleHint(rawQuery.getString(21));
                    contentItem.setResolution(rawQuery.getString(22));
                    contentItem.setLanguage(rawQuery.getString(23));
                    items.add(contentItem);
                } while (rawQuery.moveToNext());
            }
            // The cursor is closed but the helper's database stays open for later calls, unlike
            // saveChannel and the delete methods which close it.
            rawQuery.close();
            return items;
        } catch (SQLiteException e) {
            // Returning null rather than an empty list tells the caller the query failed, so
            // callers must tell these two cases apart.
            return null;
        }
    }

    /**
     * Returns one ContentItem per row for the current user, carrying only the first column as text
     * in the backdrop field.
     */
    public ArrayList<ContentItem> queryChannelIds() {
        PrefsStore.getUserId(this.context);
        // The user id from PrefsStore is pasted between entries 27 and 28 to form the whole query.
        String query = Array.get(lookupStrings, 27).toString() + PrefsStore.getUserId(this.context) + Array.get(lookupStrings, 28).toString();
        try {
            Cursor rawQuery = getReadableDatabase().rawQuery(query, null);
            ArrayList<ContentItem> items = new ArrayList<>();
            if (rawQuery.moveToFirst()) {
                do {
                    ContentItem contentItem = new ContentItem();
                    // Starting at 0 means a non-integer value is stored as "0"; example: "42"
                    // becomes "42", "abc" becomes "0".
                    int channelId = 0;
                    try {
                        channelId = Integer.parseInt(rawQuery.getString(0));
                    } catch (NumberFormatException ignored) {
                    }
                    // The id travels in the backdrop field, so callers of this method read it from
                    // there rather than from the stream id.
                    contentItem.setBackdrop(String.valueOf(channelId));
                    items.add(contentItem);
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
            return items;
        } catch (SQLiteException e) {
            return null;
        }
    }

    /**
     * Lists the current user's rows for one category, ordered by column entry 19 with suffix 36,
     * using the same 24-column mapping as queryChannelsByKey.
     */
    public ArrayList<ContentItem> queryChannelsByCategory(int categoryId) {
        int userId = PrefsStore.getUserId(this.context);
        // The category id and user id are pasted into the text; entry 11 is the same user column
        // saveChannel fills from getUserId.
        String query = (((((((Array.get(lookupStrings, 33).toString() + categoryId) + Array.get(lookupStrings, 10).toString()) + Array.get(lookupStrings, 11).toString()) + Array.get(lookupStrings, 34).toString()) + userId) + Array.get(lookupStrings, 35).toString()) + Array.get(lookupStrings, 19).toString()) + Array.get(lookupStrings, 36).toString();
        try {
            Cursor rawQuery = getReadableDatabase().rawQuery(query, null);
            ArrayList<ContentItem> items = new ArrayList<>();
            if (rawQuery.moveToFirst()) {
                do {
                    ContentItem contentItem = new ContentItem();
                    try {
                        contentItem.setStreamId(Integer.parseInt(rawQuery.getString(0)));
                    } catch (NumberFormatException ignored) {
                    }
                    contentItem.setGenre(rawQuery.getString(1));
                    contentItem.setName(rawQuery.getString(2));
                    contentItem.setPoster(rawQuery.getString(3));
                    contentItem.setBackdrop(rawQuery.getString(4));
                    contentItem.setYear(rawQuery.getString(5));
                    contentItem.setPlot(rawQuery.getString(6));
                    contentItem.setSubtitle(rawQuery.getString(7));
                    contentItem.setDirector(rawQuery.getString(8));
                    contentItem.setRating(rawQuery.getString(9));
                    contentItem.setRuntime(rawQuery.getString(10));
                    contentItem.setTrailer(rawQuery.getString(11));
                    contentItem.setCountry(rawQuery.getString(12));
                    contentItem.setSummary(rawQuery.getString(13));
                    contentItem.setSubtitleAlias(rawQuery.getString(14));
                    contentItem.setDescription(rawQuery.getString(15));
                    contentItem.setStatus(rawQuery.getString(16));
                    contentItem.setExtra(rawQuery.getString(17));
                    contentItem.setRankHint(rawQuery.getInt(18));
                    contentItem.setAddedAt(rawQuery.getLong(19));
                    contentItem.setUpdatedAt(rawQuery.getLong(20));
                    contentItem.setSubtitleHint(rawQuery.getString(21));
                    contentItem.setResolution(rawQuery.getString(22));
                    contentItem.setLanguage(rawQuery.getString(23));
                    items.add(contentItem);
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
            return items;
        } catch (SQLiteException e) {
            return null;
        }
    }

    /**
     * Like queryChannelsByCategory but matches the name argument for the given user id instead of
     * the stored one, with suffix 58 closing the query.
     */
    public ArrayList<ContentItem> queryChannelsByName(String name, int userId) {
        // The name is pasted into the SQL text as is, so the fragments around it decide how it is
        // quoted.
        String query = (((((Array.get(lookupStrings, 33).toString() + name) + Array.get(lookupStrings, 10).toString()) + Array.get(lookupStrings, 11).toString()) + Array.get(lookupStrings, 34).toString()) + userId) + Array.get(lookupStrings, 58).toString();
        try {
            Cursor rawQuery = getReadableDatabase().rawQuery(query, null);
            ArrayList<ContentItem> items = new ArrayList<>();
            if (rawQuery.moveToFirst()) {
                do {
                    ContentItem contentItem = new ContentItem();
                    try {
                        contentItem.setStreamId(Integer.parseInt(rawQuery.getString(0)));
                    } catch (NumberFormatException ignored) {
                    }
                    contentItem.setGenre(rawQuery.getString(1));
                    contentItem.setName(rawQuery.getString(2));
                    contentItem.setPoster(rawQuery.getString(3));
                    contentItem.setBackdrop(rawQuery.getString(4));
                    contentItem.setYear(rawQuery.getString(5));
                    contentItem.setPlot(rawQuery.getString(6));
                    contentItem.setSubtitle(rawQuery.getString(7));
                    contentItem.setDirector(rawQuery.getString(8));
                    contentItem.setRating(rawQuery.getString(9));
                    contentItem.setRuntime(rawQuery.getString(10));
                    contentItem.setTrailer(rawQuery.getString(11));
                    contentItem.setCountry(rawQuery.getString(12));
                    contentItem.setSummary(rawQuery.getString(13));
                    contentItem.setSubtitleAlias(rawQuery.getString(14));
                    contentItem.setDescription(rawQuery.getString(15));
                    contentItem.setStatus(rawQuery.getString(16));
                    contentItem.setExtra(rawQuery.getString(17));
                    contentItem.setRankHint(rawQuery.getInt(18));
                    contentItem.setAddedAt(rawQuery.getLong(19));
                    contentItem.setUpdatedAt(rawQuery.getLong(20));
                    contentItem.setSubtitleHint(rawQuery.getString(21));
                    contentItem.setResolution(rawQuery.getString(22));
                    contentItem.setLanguage(rawQuery.getString(23));
                    items.add(contentItem);
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
            return items;
        } catch (SQLiteException e) {
            return null;
        }
    }

    /**
     * Lists the current user's rows whose column entry 29 matches value, ordered by column entry
     * 19; type picks suffix 18 or 26.
     */
    public ArrayList<ContentItem> queryChannelsByType(String type, String value) {
        int userId = PrefsStore.getUserId(this.context);
        ArrayList<ContentItem> items = new ArrayList<>();
        String query;
        if (type.equals(Array.get(lookupStrings, 13).toString())) {
            // Entry 30 joins the user clause to the column named by entry 29, and entry 12 comes
            // right before the compared value, the same way entry 12 comes before the user id in
            // the delete clauses.
            query = (((((((Array.get(lookupStrings, 15).toString() + userId) + Array.get(lookupStrings, 30).toString()) + Array.get(lookupStrings, 29).toString()) + Array.get(lookupStrings, 12).toString()) + value) + Array.get(lookupStrings, 14).toString()) + Array.get(lookupStrings, 19).toString()) + Array.get(lookupStrings, 18).toString();
        } else if (type.equals(Array.get(lookupStrings, 24).toString())) {
            query = (((((((Array.get(lookupStrings, 15).toString() + userId) + Array.get(lookupStrings, 30).toString()) + Array.get(lookupStrings, 29).toString()) + Array.get(lookupStrings, 12).toString()) + value) + Array.get(lookupStrings, 14).toString()) + Array.get(lookupStrings, 19).toString()) + Array.get(lookupStrings, 26).toString();
        } else {
            query = null;
        }
        try {
            Cursor rawQuery = getReadableDatabase().rawQuery(query, null);
            if (rawQuery.moveToFirst()) {
                do {
                    ContentItem contentItem = new ContentItem();
                    try {
                        contentItem.setStreamId(Integer.parseInt(rawQuery.getString(0)));
                    } catch (NumberFormatException ignored) {
                    }
                    contentItem.setGenre(rawQuery.getString(1));
                    contentItem.setName(rawQuery.getString(2));
                    contentItem.setPoster(rawQuery.getString(3));
                    contentItem.setBackdrop(rawQuery.getString(4));
                    contentItem.setYear(rawQuery.getString(5));
                    contentItem.setPlot(rawQuery.getString(6));
                    contentItem.setSubtitle(rawQuery.getString(7));
                    contentItem.setDirector(rawQuery.getString(8));
                    contentItem.setRating(rawQuery.getString(9));
                    contentItem.setRuntime(rawQuery.getString(10));
                    contentItem.setTrailer(rawQuery.getString(11));
                    contentItem.setCountry(rawQuery.getString(12));
                    contentItem.setSummary(rawQuery.getString(13));
                    contentItem.setSubtitleAlias(rawQuery.getString(14));
                    contentItem.setDescription(rawQuery.getString(15));
                    contentItem.setStatus(rawQuery.getString(16));
                    contentItem.setExtra(rawQuery.getString(17));
                    contentItem.setRankHint(rawQuery.getInt(18));
                    contentItem.setAddedAt(rawQuery.getLong(19));
                    contentItem.setUpdatedAt(rawQuery.getLong(20));
                    contentItem.setSubtitleHint(rawQuery.getString(21));
                    contentItem.setResolution(rawQuery.getString(22));
                    contentItem.setLanguage(rawQuery.getString(23));
                    items.add(contentItem);
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
            return items;
        } catch (SQLiteException e) {
            return null;
        }
    }

    /**
     * Sets column entry 29 to entry 16 on every row matched by entry 62 plus the current user id,
     * and returns the number of rows changed, or 0 on any exception.
     */
    public int clearChannelStatus() {
        int userId = PrefsStore.getUserId(this.context);
        // The database is opened outside the try, so a failure to open reaches the caller instead
        // of returning 0.
        SQLiteDatabase writableDatabase = getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(Array.get(lookupStrings, 29).toString(), Array.get(lookupStrings, 16).toString());
            // The WHERE text is passed with null arguments, so the user id is part of the SQL
            // itself.
            return writableDatabase.update(Array.get(lookupStrings, 5).toString(), contentValues, Array.get(lookupStrings, 62).toString() + userId, null);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same reset to entry 16 as clearChannelStatus, but limited to rows matching value under entry
     * 63 and the current user, and it returns the number of rows changed.
     */
    public int updateChannelStatus(String value) {
        int userId = PrefsStore.getUserId(this.context);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(Array.get(lookupStrings, 29).toString(), Array.get(lookupStrings, 16).toString());
            // Example of the clause: entry 63, then value, then entry 30, the user column entry
            // 11, entry 12, and finally the user id.
            return writableDatabase.update(Array.get(lookupStrings, 5).toString(), contentValues, Array.get(lookupStrings, 63).toString() + value + Array.get(lookupStrings, 30).toString() + Array.get(lookupStrings, 11).toString() + Array.get(lookupStrings, 12).toString() + userId, null);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Runs one statement built from the current user id and the channel id for the channel id
     * column entry 40; SQLite errors are ignored, so the caller cannot tell whether anything
     * changed.
     */
    public void markChannel(String channelId) {
        try {
            int userId = PrefsStore.getUserId(this.context);
            getWritableDatabase().execSQL((((((Array.get(lookupStrings, 68).toString() + userId) + Array.get(lookupStrings, 10).toString()) + Array.get(lookupStrings, 40).toString()) + Array.get(lookupStrings, 69).toString()) + channelId + Array.get(lookupStrings, 70).toString()));
        } catch (SQLiteException ignored) {
        }
    }

    /**
     * Returns the integer in the first column of the first result row for value and user id, or 0
     * when there is no row or SQLite fails, so a stored 0 and a missing row look the same.
     */
    public int getChannelStatus(String value, int userId) {
        String query = (((((Array.get(lookupStrings, 61).toString() + value) + Array.get(lookupStrings, 10).toString()) + Array.get(lookupStrings, 11).toString()) + Array.get(lookupStrings, 9).toString()) + userId) + Array.get(lookupStrings, 32).toString();
        try {
            Cursor rawQuery = getReadableDatabase().rawQuery(query, null);
            int status = rawQuery.moveToFirst() ? rawQuery.getInt(0) : 0;
            rawQuery.close();
            return status;
        } catch (SQLiteException e) {
            return 0;
        }
    }

    /**
     * Deletes the current user's rows matching key under entries 6 and 71, then closes the
     * database; every exception is swallowed.
     */
    public void deleteByKey(String key) {
        try {
            int userId = PrefsStore.getUserId(this.context);
            this.database = getWritableDatabase();
            // The delete count is discarded, so callers cannot learn whether any row was removed.
            this.database.delete(Array.get(lookupStrings, 5).toString(), (((Array.get(lookupStrings, 6).toString() + key) + Array.get(lookupStrings, 71).toString()) + Array.get(lookupStrings, 11).toString()) + Array.get(lookupStrings, 12).toString() + userId, null);
            this.database.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Deletes rows matching name under entry 67 for the given user id; there is no catch here, so
     * SQLite errors reach the caller and the database is then left unclosed.
     */
    public void deleteByName(String name, int userId) {
        this.database = getWritableDatabase();
        String where = Array.get(lookupStrings, 67).toString() + name;
        this.database.delete(Array.get(lookupStrings, 5).toString(), ((where + Array.get(lookupStrings, 10).toString()) + Array.get(lookupStrings, 11).toString()) + Array.get(lookupStrings, 12).toString() + userId, null);
        this.database.close();
    }

    /**
     * Deletes rows matching the numeric id under entry 59 for any user, since no user clause is
     * added; only SQLiteException is caught.
     */
    public void deleteChannelsById(int id) {
        try {
            this.database = getWritableDatabase();
            this.database.delete(Array.get(lookupStrings, 5).toString(), Array.get(lookupStrings, 59).toString() + id + Array.get(lookupStrings, 32).toString(), null);
            this.database.close();
        } catch (SQLiteException ignored) {
        }
    }

    /**
     * Deletes rows matching the id under entry 6, the type in the channel type column entry 8 that
     * saveChannel fills, and the current user id; all exceptions are ignored.
     */
    public void deleteChannel(int id, String type) {
        try {
            int userId = PrefsStore.getUserId(this.context);
            this.database = getWritableDatabase();
            this.database.delete(Array.get(lookupStrings, 5).toString(), ((((((Array.get(lookupStrings, 6).toString() + id) + Array.get(lookupStrings, 7).toString()) + Array.get(lookupStrings, 8).toString()) + Array.get(lookupStrings, 9).toString()) + type) + Array.get(lookupStrings, 10).toString()) + Array.get(lookupStrings, 11).toString() + Array.get(lookupStrings, 12).toString() + userId, null);
            this.database.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the integer in the first column of the first row of the query for this id, or 0 on a
     * SQLite error.
     */
    public int countChannels(int id) {
        String query = (Array.get(lookupStrings, 31).toString() + id) + Array.get(lookupStrings, 32).toString();
        try {
            Cursor rawQuery = getReadableDatabase().rawQuery(query, null);
            // The result of moveToFirst is not checked, so this relies on the query always
            // returning a row.
            rawQuery.moveToFirst();
            int count = rawQuery.getInt(0);
            rawQuery.close();
            return count;
        } catch (SQLiteException e) {
            return 0;
        }
    }

    /**
     * Same read as countChannels, with the category id appended to entry 57 and nothing after it.
     */
    public int countByCategory(int categoryId) {
        String query = Array.get(lookupStrings, 57).toString() + categoryId;
        try {
            Cursor rawQuery = getReadableDatabase().rawQuery(query, null);
            rawQuery.moveToFirst();
            int count = rawQuery.getInt(0);
            rawQuery.close();
            return count;
        } catch (SQLiteException e) {
            return 0;
        }
    }

    /**
     * Counts with entry 57 followed by the current user id and then a clause on column entry 29
     * from entry 60, so the same prefix is completed by a user id here and by a category id in
     * countByCategory.
     */
    public int countActiveChannels() {
        int userId = PrefsStore.getUserId(this.context);
        String query = (((Array.get(lookupStrings, 57).toString() + userId) + Array.get(lookupStrings, 30).toString()) + Array.get(lookupStrings, 29).toString()) + Array.get(lookupStrings, 60).toString();
        try {
            Cursor rawQuery = getReadableDatabase().rawQuery(query, null);
            rawQuery.moveToFirst();
            int count = rawQuery.getInt(0);
            rawQuery.close();
            return count;
        } catch (SQLiteException e) {
            return 0;
        }
    }
}
