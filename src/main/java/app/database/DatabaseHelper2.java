/*
 * Stores contact-style records in a local SQLite database and reads them back as lists of
 * ContactInfo. Every SQL statement, table name, column name and query fragment comes from the
 * static stringTable, which the static initializer fills once, so each method looks up its text by
 * index. Read methods open a readable handle, copy the cursor's rows into new ContactInfo objects,
 * and swallow SQLiteException to return an empty list, -1 or false. Write methods open a writable
 * handle and close it afterward. Every method stores its handle in the shared database field.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Array;
import java.util.ArrayList;

import app.model2.ContactInfo;
import strings.StringDecoder;

public class DatabaseHelper2 extends SQLiteOpenHelper {
    /**
     * Holds the most recent handle from getReadableDatabase or getWritableDatabase. Every method
     * overwrites it, and the write and delete methods close it, so between calls it may refer to a
     * closed database.
     */
    public SQLiteDatabase database;

    /**
     * These five DDL strings are instance fields read from stringTable. Class initialization has
     * already filled that table before any constructor runs. Only onCreate and onUpgrade execute
     * them.
     */
    public String createIndexSql = Array.get(stringTable, 1).toString();

    public String createTableSql = Array.get(stringTable, 2).toString();

    public String alterTableSql = Array.get(stringTable, 3).toString();

    public String createHistorySql = Array.get(stringTable, 4).toString();

    public String createSessionSql = Array.get(stringTable, 5).toString();

    /**
     * Entry 0 is the database name and 4 is the schema version. SQLiteOpenHelper calls onCreate
     * for a new file and onUpgrade when an existing file has a lower version.
     */
    public DatabaseHelper2(Context context) {
        super(context, Array.get(stringTable, 0).toString(), null, 4);
    }

    /**
     * Returns one ContactInfo per row of query 6, mapping cursor columns 1 to 5 to email, phone,
     * address, website and city. Column 0 is never read. An empty result or an SQLiteException
     * yields an empty list.
     */
    public ArrayList<ContactInfo> loadAll() {
        ArrayList<ContactInfo> results = new ArrayList<>();
        try {
            String query = Array.get(stringTable, 6).toString();
            database = getReadableDatabase();
            Cursor cursor = database.rawQuery(query, null);
            // moveToFirst returns false on an empty result, so the do-while body runs only when at
            // least one row exists.
            if (cursor.moveToFirst()) {
                do {
                    ContactInfo info = new ContactInfo();
                    info.setEmail(cursor.getString(1));
                    info.setPhone(cursor.getString(2));
                    info.setAddress(cursor.getString(3));
                    info.setWebsite(cursor.getString(4));
                    info.setCity(cursor.getString(5));
                    results.add(info);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLiteException e) {
        }
        return results;
    }

    /**
     * Walks the rows the same way as loadAll, but uses query 7, and column 5 goes to zip instead
     * of city.
     */
    public ArrayList<ContactInfo> loadRecent() {
        ArrayList<ContactInfo> results = new ArrayList<>();
        try {
            String query = Array.get(stringTable, 7).toString();
            database = getReadableDatabase();
            Cursor cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    ContactInfo info = new ContactInfo();
                    info.setEmail(cursor.getString(1));
                    info.setPhone(cursor.getString(2));
                    info.setAddress(cursor.getString(3));
                    info.setWebsite(cursor.getString(4));
                    info.setZip(cursor.getString(5));
                    results.add(info);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLiteException e) {
        }
        return results;
    }

    /**
     * Builds a query by joining the arguments with fragments from stringTable. It returns the int
     * in the column named by entry 22 from the first row, or -1 when no row matches or SQLite
     * fails.
     */
    public int findId(String name, String phone, String email, String web, String city, String zip) {
        int result = -1;
        try {
            // A city equal to entry 8 selects the shorter query shape: prefix 15, then web, then
            // entry 16, with zip ignored. Any other city uses prefix 17 and adds a clause
            // containing zip. A null city throws NullPointerException, which is not caught here.
            boolean isDefaultCity = city.equals(Array.get(stringTable, 8).toString());
            String qpo = Array.get(stringTable, 9).toString();

            String qid = Array.get(stringTable, 10).toString();

            String qna = Array.get(stringTable, 11).toString();

            String qnp = Array.get(stringTable, 12).toString();

            String qt = Array.get(stringTable, 13).toString();

            String qc = Array.get(stringTable, 14).toString();

            StringBuilder sb = new StringBuilder();
            sb.append(isDefaultCity ? Array.get(stringTable, 15).toString() : Array.get(stringTable, 17).toString());
            // Appends name, phone and email in that order, separated by qc and led by their column
            // fragment and qt, so each argument's text becomes part of the SQL string itself.
            sb.append(name).append(qc).append(qna).append(qt)
                    .append(phone).append(qc).append(qid).append(qt)
                    .append(email);
            if (isDefaultCity) {
                sb.append(qc).append(qpo).append(qnp).append(web)
                        .append(Array.get(stringTable, 16).toString());
            } else {
                sb.append(Array.get(stringTable, 18).toString())
                        .append(qpo).append(qnp).append(web)
                        .append(Array.get(stringTable, 19).toString())
                        .append(Array.get(stringTable, 20).toString())
                        .append(qnp).append(zip)
                        .append(Array.get(stringTable, 21).toString());
            }
            String query = sb.toString();
            database = getReadableDatabase();
            Cursor cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getInt(cursor.getColumnIndex(Array.get(stringTable, 22).toString()));
            }
            cursor.close();
        } catch (SQLiteException e) {
        }
        return result;
    }

    /**
     * Copies rows the same way as loadRecent, but the query joins entry 23, the folder number and
     * entry 24, so only rows matching that number are returned.
     */
    public ArrayList<ContactInfo> loadItemsByGroup(int folder) {
        ArrayList<ContactInfo> result = new ArrayList<>();
        try {
            String query = Array.get(stringTable, 23).toString() + folder + Array.get(stringTable, 24).toString();
            database = getReadableDatabase();
            Cursor cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    ContactInfo info = new ContactInfo();
                    info.setEmail(cursor.getString(1));
                    info.setPhone(cursor.getString(2));
                    info.setAddress(cursor.getString(3));
                    info.setWebsite(cursor.getString(4));
                    info.setZip(cursor.getString(5));
                    result.add(info);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLiteException e) {
        }
        return result;
    }

    /**
     * Writes email under column key 20 into table 25 for the row matched by where clause 26, with
     * id as its only selection argument. getWritableDatabase runs before the try, so a failure to
     * open the database reaches the caller.
     */
    public void updateValue(int id, String email) {
        database = getWritableDatabase();
        try {
            ContentValues cValues = new ContentValues();
            cValues.put(Array.get(stringTable, 20).toString(), email);
            database.update(Array.get(stringTable, 25).toString(), cValues, Array.get(stringTable, 26).toString(), new String[]{String.valueOf(id)});
            // After this close, the next call has to reopen the database through
            // getWritableDatabase or getReadableDatabase.
            database.close();
        } catch (SQLiteException e) {
        }
    }

    /**
     * Adds one row to table 25. The name goes in with every match of entry 24 removed, followed by
     * city, addr, phone and email under keys 11, 10, 9 and 20.
     */
    public void insertRecord(String name, String city, String addr, String phone, String email) {
        try {
            database = getWritableDatabase();
            ContentValues cValues = new ContentValues();
            // replaceAll treats entry 24 as a regular expression, not a literal. An invalid
            // pattern throws PatternSyntaxException, which the SQLiteException handler does not
            // catch.
            cValues.put(Array.get(stringTable, 27).toString(), name.replaceAll(Array.get(stringTable, 24).toString(), ""));
            cValues.put(Array.get(stringTable, 11).toString(), city);
            cValues.put(Array.get(stringTable, 10).toString(), addr);
            cValues.put(Array.get(stringTable, 9).toString(), phone);
            cValues.put(Array.get(stringTable, 20).toString(), email);
            database.insert(Array.get(stringTable, 25).toString(), null, cValues);
            database.close();
        } catch (SQLiteException e) {
        }
    }

    /**
     * Same as insertRecord, except the email goes under key 28 and the row goes into table 29. The
     * other four keys are the same as in insertRecord.
     */
    public void insertHistory(String name, String city, String addr, String phone, String email) {
        try {
            database = getWritableDatabase();
            ContentValues cValues = new ContentValues();
            cValues.put(Array.get(stringTable, 27).toString(), name.replaceAll(Array.get(stringTable, 24).toString(), ""));
            cValues.put(Array.get(stringTable, 11).toString(), city);
            cValues.put(Array.get(stringTable, 10).toString(), addr);
            cValues.put(Array.get(stringTable, 9).toString(), phone);
            cValues.put(Array.get(stringTable, 28).toString(), email);
            database.insert(Array.get(stringTable, 29).toString(), null, cValues);
            database.close();
        } catch (SQLiteException e) {
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A new file runs all four statements, ending with the index statement. SQLiteOpenHelper
        // records version 4 after onCreate, so onUpgrade runs for this file only if the version
        // later rises.
        db.execSQL(createTableSql);
        db.execSQL(createSessionSql);
        db.execSQL(createHistorySql);
        db.execSQL(createIndexSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
        // The checks are cumulative, not else-if. Upgrading from version 1 runs all three blocks
        // in order, while upgrading from version 3 runs only the index statement.
        if (oldV < 2) {
            db.execSQL(createSessionSql);
            db.execSQL(createHistorySql);
        }
        if (oldV < 3) {
            db.execSQL(alterTableSql);
        }
        if (oldV < 4) {
            db.execSQL(createIndexSql);
        }
    }

    /**
     * Runs the same kind of query as findId, with the name first stripped of matches of entry 24.
     * It returns true when the first column of the first row is above zero. An SQLiteException
     * yields false.
     */
    public boolean exists(String name, String phone, String email, String web, String city, String zip) {
        try {
            String qpo = Array.get(stringTable, 12).toString();
            String suffix = Array.get(stringTable, 24).toString();
            String clean = name.replaceAll(suffix, "");
            // The fragment indices differ from findId's: qid is entry 9, qna 10, qca 11, and qll
            // is entry 30 in place of qt. Copying index numbers between the two methods would
            // therefore change the query.
            boolean isDefaultCity = city.equals(Array.get(stringTable, 8).toString());
            String qid = Array.get(stringTable, 9).toString();

            String qna = Array.get(stringTable, 10).toString();

            String qca = Array.get(stringTable, 11).toString();

            String qll = Array.get(stringTable, 30).toString();

            String qc = Array.get(stringTable, 14).toString();

            StringBuilder sb = new StringBuilder();
            sb.append(isDefaultCity ? Array.get(stringTable, 31).toString() : Array.get(stringTable, 32).toString())
                    .append(clean).append(qc).append(qca).append(qll).append(phone).append(qc).append(qna).append(qll).append(email);
            if (isDefaultCity) {
                // In the default-city branch, entry 13 sits before web and the suffix, entry 24,
                // ends the query. The other branch uses the same indices as findId's zip clause.
                sb.append(qc).append(qid).append(Array.get(stringTable, 13).toString()).append(web).append(suffix);
            } else {
                sb.append(Array.get(stringTable, 18).toString())
                        .append(qid).append(qpo).append(web).append(Array.get(stringTable, 19).toString())
                        .append(Array.get(stringTable, 20).toString())
                        .append(qpo).append(zip).append(Array.get(stringTable, 21).toString());
            }
            String query = sb.toString();
            database = getReadableDatabase();
            Cursor cursor = database.rawQuery(query, null);
            // The result of moveToFirst is ignored, and getInt(0) takes the single value of the
            // first row as the match count.
            cursor.moveToFirst();
            int count = cursor.getInt(0);
            cursor.close();
            if (count > 0) {
                return true;
            }
        } catch (SQLiteException e) {
        }
        return false;
    }

    /**
     * Runs entry 33, the id and entry 24 as one statement. There is no try here, so an
     * SQLiteException reaches the caller.
     */
    public void deleteById(int id) {
        database = getWritableDatabase();
        database.execSQL(Array.get(stringTable, 33).toString() + id + Array.get(stringTable, 24).toString());
        database.close();
    }

    /**
     * Runs two statements for the same id, built from entries 34 and 35 and each ended by entry
     * 24. If the first throws, the second never runs and the handle is never closed.
     */
    public void deleteEverywhere(int id) {
        database = getWritableDatabase();
        database.execSQL(Array.get(stringTable, 34).toString() + id + Array.get(stringTable, 24).toString());
        database.execSQL(Array.get(stringTable, 35).toString() + id + Array.get(stringTable, 24).toString());
        database.close();
    }

    /**
     * Holds the 36 strings every method indexes into, so each entry must keep its position.
     */
    private static String[] stringTable;

    // Decodes the SQL statements, table and column names used above.
    static {
        String[] table = new String[]{"ScKit-9550c37c14592e781c700ac3976c073a3b0e2d8d1a449e1cc508ca1da0895b05",
"ScKit-e8def4aeb95764834255a6c064d32c9c2d361d79457b8ca7922d6995982ac48265275ed9a737da801dba981123afc4f93cd3d4a6d8dd2a6dfc431beb4d2c75fafcf91bf58ea2380f65b0c1fc0a0e721d",
"ScKit-e8def4aeb95764834255a6c064d32c9c05b71b8bce14407415077e105686f2dd59e7b08c8b7aec3d1a96a6eeb7b6d6174f8b8f7d748f1ae3847e9568dfd28ee7793d7d9e113e702d3b6dafd0276095dacb559f0f49b3c3c2f11492af4e2eddf60ee92d2053989ea1f7b60b598fedf4ad689f730b0e360eb3a1b1e0680959f3feb155dd52ee482e2a86c28810a4372484",
"ScKit-e70f4817f70a81cb09836a72947e7e73cb38475a2195814558ef5785bd31304a0abea355250b4d9b65682b86b25e02cd38cfb9cdd2d0d7225e36dc8de84372dd",
"ScKit-e8def4aeb95764834255a6c064d32c9c05b71b8bce14407415077e105686f2dd54c74a4a7fde63f245fabcf52bf3c773145c913d8eddddd65949eb9e573ffdfb7d33f58de13f671ac267f1b9bd539c546717d6fa53a652f24f975e0eba3038602097f18503aa1c2bbe35a1ed342581e1a4449071c08a0eddbc9b59e12f32ed5870cb0a1018d2d4a6a834928985f1e58e",
"ScKit-e8def4aeb95764834255a6c064d32c9c05b71b8bce14407415077e105686f2ddf9c8facda4e0ccad305791dba570d19c3c7c9ea264f740890b6e331525104987138e33ad3a151aaad0a443333e2a0723603f3fe8f6f017a39fcc227510940d132f3e56b984ddae5662bae0ffdb1c73ed",
"ScKit-48a2aef5c316669cb4e5b8536b1f6579bc32585286f98a866afb9cb53be4dfd339879987617a6bc5358d2f947ef6e7b0",
"ScKit-48a2aef5c316669cb4e5b8536b1f657916ad1f6f45ca35075e2e0fea62fb033fb5846307eb3fa034ab4ee7aad1c3e4758b1f64fe5ebe878a09294be0032eaf35",
"ScKit-5b71bd0661fe26414d2a3d750098e516",
"ScKit-e3ae2f278a26d85611b03c03d124ca80",
"ScKit-41d4b02fc6a923e0ee1f4ae521fd57b2",
"ScKit-3cd7e339b91cf434945fd4dcbdfb686e",
"ScKit-9d9f06d1ab469f2ba1b525bc92e7c4fe",
"ScKit-07b50fb547f9996c36e657db8e2c8ce4",
"ScKit-71acc47137e3bc431bfdbb62e7a0bae4",
"ScKit-87413ab4754dd38d8cb029729eab89a9911981064eaa8f60df549bfbcfc00bde027f1f0470625ca61a00b2b1f34fec41",
"ScKit-f19f37a2d8d6aec43f3230b210f5c45f",
"ScKit-87413ab4754dd38d8cb029729eab89a9b8922289cd7e1ac3e3a518edda3025e506690009cd396cae0e53d0f28bb5e5a7",
"ScKit-a57993068da1b51e0ebc221c9d3ae5c9",
"ScKit-ce0cc3e2c3658bb03a1296686702c6c4",
"ScKit-7fff4f1ffb0ce77b25778d475e4b39f0",
"ScKit-e2dfb2a27ad250851ac7d03d6e9165e9",
"ScKit-f44c89956026c7a07d3591185ed841fa",
"ScKit-48a2aef5c316669cb4e5b8536b1f6579d8e00b716afee4f3424154288de44b01442c99f5e22e9b92822423d5fa176753",
"ScKit-e26c1d36341d7cba5fdd9a03c785aeda",
"ScKit-6b07c2d40467867474b64c8f441a3e3a",
"ScKit-f471d288ee5a82afebcbe5018a7ac0ce",
"ScKit-5f958d8cdb78474451eda6e028919dcf",
"ScKit-ccb8e4d80c7bb058bf44a8948356e32a",
"ScKit-c3ad5d5ad740186206bd6e1b0ce02495",
"ScKit-e876c14ee461161f22f4cf406b6aa66b",
"ScKit-4f2ebd281297ea9ef137b8d303619ee0a6ee77f7b196e28c5c25c2950e6e8700194b5c4d43a0d775a963b5d9e0386a9a07b50fb547f9996c36e657db8e2c8ce4",
"ScKit-4f2ebd281297ea9ef137b8d303619ee0a6ee77f7b196e28c5c25c2950e6e8700233e194e7b1adbfb62f4ff8d69e544fd",
"ScKit-22bd6ef1a468fed977f9ecb703f3d204e18d73615cb26fb9d8bfd559ef332f98a9ac4f7cc89a0ddb7ef2856fcffb1b23",
"ScKit-22bd6ef1a468fed977f9ecb703f3d2049f26fadaca08ee75b729da9ba76fd142eba84735690ee33a96d9702751c7ce07",
"ScKit-22bd6ef1a468fed977f9ecb703f3d204bee841f81eca2e6aaa9a1a99ed8223aa176caa1b63cfb8db2ae6bad1714dc0c2"};
        // Each slot is filled exactly once from the same index of table. The order of the calls
        // has no effect, because no call reads another slot.
        String[] cache = new String[36];
        cache[35] = StringDecoder.decode(table[35]);
        cache[12] = StringDecoder.decode(table[12]);
        cache[19] = StringDecoder.decode(table[19]);
        cache[25] = StringDecoder.decode(table[25]);
        cache[32] = StringDecoder.decode(table[32]);
        cache[5] = StringDecoder.decode(table[5]);
        cache[22] = StringDecoder.decode(table[22]);
        cache[20] = StringDecoder.decode(table[20]);
        cache[33] = StringDecoder.decode(table[33]);
        cache[21] = StringDecoder.decode(table[21]);
        cache[6] = StringDecoder.decode(table[6]);
        cache[1] = StringDecoder.decode(table[1]);
        cache[23] = StringDecoder.decode(table[23]);
        cache[13] = StringDecoder.decode(table[13]);
        cache[11] = StringDecoder.decode(table[11]);
        cache[10] = StringDecoder.decode(table[10]);
        cache[28] = StringDecoder.decode(table[28]);
        cache[8] = StringDecoder.decode(table[8]);
        cache[14] = StringDecoder.decode(table[14]);
        cache[4] = StringDecoder.decode(table[4]);
        cache[31] = StringDecoder.decode(table[31]);
        cache[18] = StringDecoder.decode(table[18]);
        cache[15] = StringDecoder.decode(table[15]);
        cache[3] = StringDecoder.decode(table[3]);
        cache[34] = StringDecoder.decode(table[34]);
        cache[2] = StringDecoder.decode(table[2]);
        cache[30] = StringDecoder.decode(table[30]);
        cache[9] = StringDecoder.decode(table[9]);
        cache[17] = StringDecoder.decode(table[17]);
        cache[26] = StringDecoder.decode(table[26]);
        cache[29] = StringDecoder.decode(table[29]);
        cache[7] = StringDecoder.decode(table[7]);
        cache[0] = StringDecoder.decode(table[0]);
        cache[16] = StringDecoder.decode(table[16]);
        cache[24] = StringDecoder.decode(table[24]);
        cache[27] = StringDecoder.decode(table[27]);
        // The table is published only after all 36 slots are filled.
        stringTable = cache;
    }

}
