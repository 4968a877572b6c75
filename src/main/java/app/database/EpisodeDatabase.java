/*
 * Stores episode records for the current user in one SQLite table managed by an SQLiteOpenHelper.
 * Every table name, column name and SQL fragment is taken by index from a static string table that
 * is decoded once when the class loads. The constructor builds the create and upgrade statements,
 * and onCreate and onUpgrade run them when the helper first opens the file. Each query and write
 * reads the user id from PrefsStore and splices it into its statement, so each user reaches only
 * rows stored under that id. Query methods fill GetEpisdoeDetailsCallback objects by fixed cursor
 * position, so their indexes depend on the table's column order.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.supremekustomzrebrandings.smarters.model.callback.GetEpisdoeDetailsCallback;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;

import strings.StringDecoder;

/**
 * Each public method gets its own readable or writable handle from the helper. Only insertEpisode,
 * clearEpisodes and deleteEpisode close the handle afterwards; the other methods leave it open.
 */
public class EpisodeDatabase extends SQLiteOpenHelper {

    /**
     * Holds the writable handle last opened by clearEpisodes or deleteEpisode. Both close it
     * before returning, so outside code should not expect it to be open.
     */
    public SQLiteDatabase database;

    /**
     * Used only for the PrefsStore calls that supply the user id and, in queryEpisodesFiltered,
     * the sort preference.
     */
    public Context context;

    /**
     * These instance initialisers can read stringTable even though it is declared further down,
     * because static fields are set when the class loads, before any instance exists. The three
     * names serve both in the create statement and as ContentValues keys in insertEpisode, which
     * keeps the schema and the writes in step.
     */
    public String columnOne = Array.get(stringTable, 1).toString();
    public String columnTwo = Array.get(stringTable, 2).toString();
    public String columnThree = Array.get(stringTable, 3).toString();

    /**
     * Built in the constructor and read only by onCreate and onUpgrade. The helper calls those
     * without arguments, so the SQL must already be stored on the instance.
     */
    public String createTableSql;
    public String upgradeSql1;
    public String upgradeSql2;
    public String upgradeSql3;
    public String upgradeSql4;
    public String upgradeSql5;
    public String upgradeSql6;
    public String upgradeSql7;

    // Every table name, column name and SQL fragment used below is decoded from this table at class load.
    private static String[] stringTable = Arrays.stream(new String[]{"ScKit-b7f5435d314200d95b7d62fffa5fedb6424d7dbca2b995eda375a4f39b88ee3c", "ScKit-94d3c5853fa49f9fe7f9bb3ac84c0cec", "ScKit-b13b3cfef25108b790ee7f4d7f1e0dcb719dad78e3aed8cd44c0367367ce4b86", "ScKit-be55ce8496f35161b5c8b4f5e90564ca", "ScKit-e8def4aeb95764834255a6c064d32c9c96df6285986117af4350dcaf44e6f6f2d1d8ac6bedd97adabe6f6c0d9c1669d00a6be3f078e983d4c37e600417ed90b0111b5896b61771a078d0842d7ed13042085da72c68df1741aa1de8c35812a7f1", "ScKit-a7543ae3f1ab95b81be68d8bba1fd0c9", "ScKit-8c0fd0b042698180e4f25ad4331b89fe", "ScKit-c74d41da91ca3a5a3c6a548d7f6a702f", "ScKit-2525d14b66ee8478abcd410af2011c8c7cf41b734b71cc317c3a369c286f74df", "ScKit-6ed92d7fc3aa754f5b9636c28c37bdb0", "ScKit-9dedf2491ff6a59fd9cade8383cd53e9", "ScKit-b08dc634b094b535e681df0f0d91bb0b", "ScKit-afb5ff3ec298f2ad4b07a1e4f572778c", "ScKit-7a8ac68cd049b70cba5451b749d8a1f6d5b2a65a40515eb4ab9c403335ca1b69", "ScKit-049093dd8596d23412d477e2e071e039eb23857af36a30c842cc3f8574b4044d", "ScKit-ce3a366d8f8b9a5530a4340ec33313d7", "ScKit-62d0abf82c528dd28d8b82a276ee541e", "ScKit-6103e8078bbf6368864ec2eecc166678", "ScKit-037d1a60cd1bed8901db6aaeca5d7b84", "ScKit-f1ac1c122af241100d1c346ca77fc3f6364347f6da3b9ab8316c57ed7c3dba6f", "ScKit-79b123f23c0203518c7c354bda41de5c", "ScKit-15bc605ef519fd349fa651d800d847e805e149f7c82feca759d1ed450fb3f682b7d01945b7ad0bd6da5876c2e9fd4f6d7a8ac68cd049b70cba5451b749d8a1f6585699836de74da794125c3050784680", "ScKit-15bc605ef519fd349fa651d800d847e805e149f7c82feca759d1ed450fb3f682b7d01945b7ad0bd6da5876c2e9fd4f6d049093dd8596d23412d477e2e071e039959fcab50e333493988e580652ec697d", "ScKit-15bc605ef519fd349fa651d800d847e805e149f7c82feca759d1ed450fb3f682b7d01945b7ad0bd6da5876c2e9fd4f6d067c0b0006b58ce160669b7d4b0c26327cf41b734b71cc317c3a369c286f74df", "ScKit-15bc605ef519fd349fa651d800d847e805e149f7c82feca759d1ed450fb3f682b7d01945b7ad0bd6da5876c2e9fd4f6da3cc365474b639c5d36865148f4f0aa07cf41b734b71cc317c3a369c286f74df", "ScKit-15bc605ef519fd349fa651d800d847e805e149f7c82feca759d1ed450fb3f682b7d01945b7ad0bd6da5876c2e9fd4f6d01816537f2609450fc2e24ee6368836afc6e1dabde611bce23ec6109c850b630", "ScKit-15bc605ef519fd349fa651d800d847e805e149f7c82feca759d1ed450fb3f682b7d01945b7ad0bd6da5876c2e9fd4f6df9c815a951a605b2659aa53153bd6bc0fc6e1dabde611bce23ec6109c850b630", "ScKit-15bc605ef519fd349fa651d800d847e805e149f7c82feca759d1ed450fb3f682b7d01945b7ad0bd6da5876c2e9fd4f6df1ac1c122af241100d1c346ca77fc3f646edfdc4d54d1d979574834a391197aa", "ScKit-d4cedf75e72c411a52367623adf3c4c4", "ScKit-38dc85fd756a6aebabc21917ab2a3c85", "ScKit-908e8a3f155c8033eb518c6f6f4e0263", "ScKit-59c247a7a006326f633755fa596b8aec", "ScKit-551782dd8c0acfce458cc8f63d2b3284", "ScKit-f03d341bcfb1334c2e0b7323a5f6a3667f0f4e03414680364cb452d338054bbb657191480b7f0f7fcfd435fa6335d8a27405a4b7d539c75a63d23ce91a72cd37", "ScKit-ec55a50f4998c31a747d039b9611ce8a", "ScKit-d57013df38950eb8e963eb15b2e88f07", "ScKit-c85fdb1be7f81430abe2137c5b4aef16", "ScKit-3fe95e73f38b41824dd0aee881331feb", "ScKit-18db97672fa7614b7576ae0e7ecce6da", "ScKit-d9467c0aea2bea0ea277e2d045ed7d21", "ScKit-f38f94f1a9eb085ca007ffacb466b2d0", "ScKit-73b56f4aa8b6b5cd3508a5f1b0dc67c0", "ScKit-f03d341bcfb1334c2e0b7323a5f6a3667f0f4e03414680364cb452d338054bbb6add64c38af3b8862de7a56bcf8c22f668b7218c42194fd49c7e0aceb37b9879", "ScKit-7e8f3eafc22c7ea9c53c8d42cf009f49", "ScKit-f03d341bcfb1334c2e0b7323a5f6a3667f0f4e03414680364cb452d338054bbb22d265c7bf9e62740e139c4f07a5351dd165751c0ff3e98d4527f6d137603d60", "ScKit-6e0ba4a68f6f431322f1259d7beae3bb", "ScKit-3d044b64fb064e8164cfa59df42c2940dcbdb51eafba2e1ada6b372eaec2612cc56bc2a5bbbf590916cb996ae5e0c2792f590e33339dd3124affbd3a6c5c6dc1a618beaa806b12f609eefe66ef70efdf", "ScKit-53a22167aca5c3669d291e421f5fece9", "ScKit-76a14a4deb1da391c9dc5564d5f2c31e", "ScKit-10f405771ef0711d6af066781fd46800", "ScKit-fba63847c335695e5a22c24a575efce7", "ScKit-5c5190055d64b26216a82b700a51b4e2", "ScKit-b7f5435d314200d95b7d62fffa5fedb6502cd312ef86eae8ff8b72700a7bbe25", "ScKit-3d044b64fb064e8164cfa59df42c2940dcbdb51eafba2e1ada6b372eaec2612cc56bc2a5bbbf590916cb996ae5e0c279f96a4d36acb0a32bf713e8c5298a8a77e26c1d36341d7cba5fdd9a03c785aeda", "ScKit-71acc47137e3bc431bfdbb62e7a0bae4", "ScKit-07b50fb547f9996c36e657db8e2c8ce4", "ScKit-e26c1d36341d7cba5fdd9a03c785aeda", "ScKit-2525d14b66ee8478abcd410af2011c8c59c247a7a006326f633755fa596b8aec", "ScKit-8cd143b3755f79c6cc7cd5e3f94169a1", "ScKit-0db489317d93f88475733bac12bb6c17", "ScKit-fe0a5e5428b996b27fcfe105d63e72ce05e149f7c82feca759d1ed450fb3f682b53bf69715c807fafec8e66315bbf1c16187391165d8c677c6f0eda4d8962d15", "ScKit-31745d90e3e2472293f571d5ed3dd5fb", "ScKit-c25bb95bf3ec78b9a68bb9587f5b1a6e", "ScKit-e352458282848651292e1d575024204e", "ScKit-ae57d35cf8c526b4ce37f3ee688c9a29dcbdb51eafba2e1ada6b372eaec2612cc56bc2a5bbbf590916cb996ae5e0c2792f590e33339dd3124affbd3a6c5c6dc1a618beaa806b12f609eefe66ef70efdf", "ScKit-b6d315da21f659091464fd940f906476"}).map(StringDecoder::decode)
            .toArray(String[]::new);

    public EpisodeDatabase(Context context) {
        // Entry 0 is passed as the database name and 2 as the schema version. Raising the version
        // is what makes the helper call onUpgrade on devices holding an older file. The null
        // argument selects the default cursor factory.
        super(context, Array.get(stringTable, 0).toString(), null, 2);

        // Entry 4 opens the statement and entry 20 closes it. In between, names alternate with
        // entry 5 as the separator: columnOne, columnTwo, entry 6, columnThree, then entries 7
        // through 19 in order. The query methods read cursor columns by position, so inserting or
        // reordering a name here shifts every cursor index below.
        createTableSql = Array.get(stringTable, 4).toString()
                + columnOne
                + Array.get(stringTable, 5).toString()
                + columnTwo
                + Array.get(stringTable, 5).toString()
                + Array.get(stringTable, 6).toString()
                + Array.get(stringTable, 5).toString()
                + columnThree
                + Array.get(stringTable, 5).toString()
                + Array.get(stringTable, 7).toString()
                + Array.get(stringTable, 5).toString()
                + Array.get(stringTable, 8).toString()
                + Array.get(stringTable, 5).toString()
                + Array.get(stringTable, 9).toString()
                + Array.get(stringTable, 5).toString()
                + Array.get(stringTable, 10).toString()
                + Array.get(stringTable, 5).toString()
                + Array.get(stringTable, 11).toString()
                + Array.get(stringTable, 5).toString()
                + Array.get(stringTable, 12).toString()
                + Array.get(stringTable, 5).toString()
                + Array.get(stringTable, 13).toString()
                + Array.get(stringTable, 5).toString()
                + Array.get(stringTable, 14).toString()
                + Array.get(stringTable, 5).toString()
                + Array.get(stringTable, 15).toString()
                + Array.get(stringTable, 5).toString()
                + Array.get(stringTable, 16).toString()
                + Array.get(stringTable, 5).toString()
                + Array.get(stringTable, 17).toString()
                + Array.get(stringTable, 5).toString()
                + Array.get(stringTable, 18).toString()
                + Array.get(stringTable, 5).toString()
                + Array.get(stringTable, 19).toString()
                + Array.get(stringTable, 20).toString();

        // onUpgrade runs these seven in exactly this order, so a statement that relies on an
        // earlier one must stay after it.
        upgradeSql1 = Array.get(stringTable, 21).toString();
        upgradeSql2 = Array.get(stringTable, 22).toString();
        upgradeSql3 = Array.get(stringTable, 23).toString();
        upgradeSql4 = Array.get(stringTable, 24).toString();
        upgradeSql5 = Array.get(stringTable, 25).toString();
        upgradeSql6 = Array.get(stringTable, 26).toString();
        upgradeSql7 = Array.get(stringTable, 27).toString();

        this.context = context;
    }

    /**
     * Returns the current user's rows, with parentId spliced into the statement right after the
     * name of column entry 14, and with an ordering suffix chosen by kind. An empty list means no
     * rows matched; null means SQLite threw.
     */
    public ArrayList<GetEpisdoeDetailsCallback> queryEpisodesByKind(String kind, String parentId) {
        ArrayList<GetEpisdoeDetailsCallback> episdoeDetails;
        String selectSQL = null;

        // Read on every call, so a user switch recorded in PrefsStore takes effect on the next
        // query without recreating the helper.
        int val = PrefsStore.getUserId(context);

        episdoeDetails = new ArrayList<>();

        // Both branches build the same statement and differ only in the final fragment, entry 34
        // versus entry 36. For user 7 and parentId "42", the first branch joins entry 33, "7",
        // entry 32, entry 14, entry 31, "42", entry 30, entry 29 and entry 34 with nothing added
        // between them. Each fragment must therefore carry its own separators. A kind matching
        // neither entry leaves selectSQL null.
        if (kind.equals(Array.get(stringTable, 28).toString())) {
            selectSQL = Array.get(stringTable, 33).toString()
                    + val
                    + Array.get(stringTable, 32).toString()
                    + Array.get(stringTable, 14).toString()
                    + Array.get(stringTable, 31).toString()
                    + parentId
                    + Array.get(stringTable, 30).toString()
                    + Array.get(stringTable, 29).toString()
                    + Array.get(stringTable, 34).toString();
        } else if (kind.equals(Array.get(stringTable, 35).toString())) {
            selectSQL = Array.get(stringTable, 33).toString()
                    + val
                    + Array.get(stringTable, 32).toString()
                    + Array.get(stringTable, 14).toString()
                    + Array.get(stringTable, 31).toString()
                    + parentId
                    + Array.get(stringTable, 30).toString()
                    + Array.get(stringTable, 29).toString()
                    + Array.get(stringTable, 36).toString();
        }

        try {
            // The first call to getReadableDatabase on a fresh helper is also what triggers
            // onCreate or onUpgrade.
            SQLiteDatabase databaseReader = this.getReadableDatabase();

            // No bind arguments are passed; the user id and parentId reach SQLite only as text
            // already inside the statement.
            Cursor cursor = databaseReader.rawQuery(selectSQL, null);

            // Columns are read by position. Indexes 0 and 7 are skipped, 15 and 16 are read as
            // int, and the rest are read as String. These positions follow the table's column
            // order.
            if (cursor.moveToFirst()) {
                do {
                    GetEpisdoeDetailsCallback episodes = new GetEpisdoeDetailsCallback();
                    episodes.setEpisodeId(cursor.getString(1));
                    episodes.setColumnOne(cursor.getString(2));
                    episodes.setColumnTwo(cursor.getString(3));
                    episodes.setFieldFour(cursor.getString(4));
                    episodes.setColumnThree(cursor.getString(5));
                    episodes.setRecordId(cursor.getString(6));
                    episodes.setTimestamp(cursor.getString(8));
                    episodes.setFieldNine(cursor.getString(9));
                    episodes.setFieldTen(cursor.getString(10));
                    episodes.setFieldEleven(cursor.getString(11));
                    episodes.setFieldTwelve(cursor.getString(12));
                    episodes.setProgressState(cursor.getString(13));
                    episodes.setFieldFourteen(cursor.getString(14));
                    episodes.setFieldFifteen(cursor.getInt(15));
                    episodes.setFieldSixteen(cursor.getInt(16));
                    episodes.setFieldSeventeen(cursor.getString(17));
                    episodes.setFieldEighteen(cursor.getString(18));
                    episdoeDetails.add(episodes);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLiteException e) {
            // Null, not an empty list, signals an SQLite failure, so callers must check for null
            // before iterating.
            return null;
        }

        return episdoeDetails;
    }

    /**
     * Builds a statement for the current user from id and, when id equals entry 28, from the
     * stored sort preference. Rows are mapped the same way as in queryEpisodesByKind, and the
     * method returns null on an SQLite failure.
     */
    public ArrayList<GetEpisdoeDetailsCallback> queryEpisodesFiltered(String id) {
        ArrayList<GetEpisdoeDetailsCallback> episdoeDetails;

        String selectSQL = null;

        int val = PrefsStore.getUserId(context);

        episdoeDetails = new ArrayList<>();

        if (id.equals(Array.get(stringTable, 28).toString())) {

            // The sort preference is read only in this branch; the entry 35 branch always ends
            // with entry 36, whatever the preference says.
            String contentSort = PrefsStore.getSortOrder(context);

            // Entry 37 and any unrecognised preference give the same statement: entry 33 followed
            // by the user id and nothing else. Entry 38 uses column entry 6 with suffix 34.
            // Entries 39 and 41 both use columnOne but end with entry 40 and entry 34
            // respectively. For preference entry 41 and user 7, the statement is entry 33, "7",
            // entry 30, columnOne, entry 34.
            if (contentSort.equals(Array.get(stringTable, 37).toString())) {
                selectSQL = Array.get(stringTable, 33).toString()
                        + val
                        + "";
            } else if (contentSort.equals(Array.get(stringTable, 38).toString())) {
                selectSQL = Array.get(stringTable, 33).toString()
                        + val
                        + Array.get(stringTable, 30).toString()
                        + Array.get(stringTable, 6).toString()
                        + Array.get(stringTable, 34).toString();
            } else if (contentSort.equals(Array.get(stringTable, 39).toString())) {
                selectSQL = Array.get(stringTable, 33).toString()
                        + val
                        + Array.get(stringTable, 30).toString()
                        + columnOne
                        + Array.get(stringTable, 40).toString();
            } else if (contentSort.equals(Array.get(stringTable, 41).toString())) {
                selectSQL = Array.get(stringTable, 33).toString()
                        + val
                        + Array.get(stringTable, 30).toString()
                        + columnOne
                        + Array.get(stringTable, 34).toString();
            } else {
                selectSQL = Array.get(stringTable, 33).toString()
                        + val
                        + "";
            }

        } else if (id.equals(Array.get(stringTable, 35).toString())) {
            // Uses the same closing fragments as the entry 35 branch of queryEpisodesByKind but
            // without the column entry 14 part. An id matching neither entry leaves selectSQL
            // null.
            selectSQL = Array.get(stringTable, 33).toString()
                    + val
                    + Array.get(stringTable, 30).toString()
                    + Array.get(stringTable, 29).toString()
                    + Array.get(stringTable, 36).toString();
        }

        try {
            SQLiteDatabase databaseReader = this.getReadableDatabase();

            Cursor cursor = databaseReader.rawQuery(selectSQL, null);

            // Same positional mapping as the other three query methods. Any change to the column
            // layout has to be repeated in all four copies.
            if (cursor.moveToFirst()) {
                do {
                    GetEpisdoeDetailsCallback episodes = new GetEpisdoeDetailsCallback();
                    episodes.setEpisodeId(cursor.getString(1));
                    episodes.setColumnOne(cursor.getString(2));
                    episodes.setColumnTwo(cursor.getString(3));
                    episodes.setFieldFour(cursor.getString(4));
                    episodes.setColumnThree(cursor.getString(5));
                    episodes.setRecordId(cursor.getString(6));
                    episodes.setTimestamp(cursor.getString(8));
                    episodes.setFieldNine(cursor.getString(9));
                    episodes.setFieldTen(cursor.getString(10));
                    episodes.setFieldEleven(cursor.getString(11));
                    episodes.setFieldTwelve(cursor.getString(12));
                    episodes.setProgressState(cursor.getString(13));
                    episodes.setFieldFourteen(cursor.getString(14));
                    episodes.setFieldFifteen(cursor.getInt(15));
                    episodes.setFieldSixteen(cursor.getInt(16));
                    episodes.setFieldSeventeen(cursor.getString(17));
                    episodes.setFieldEighteen(cursor.getString(18));
                    episdoeDetails.add(episodes);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLiteException e) {
            return null;
        }

        return episdoeDetails;
    }

    /**
     * Puts id first and the user id last: entry 42, id, entry 43, column entry 8, entry 31, user
     * id. Column entry 8 is the one insertEpisode fills with the user id, so rows inserted under
     * another user never appear. Returns null on an SQLite failure.
     */
    public ArrayList<GetEpisdoeDetailsCallback> queryEpisodesByShow(String id) {
        ArrayList<GetEpisdoeDetailsCallback> episdoeDetails;

        int val = PrefsStore.getUserId(context);

        episdoeDetails = new ArrayList<>();

        String selectSQL = Array.get(stringTable, 42).toString()
                + id
                + Array.get(stringTable, 43).toString()
                + Array.get(stringTable, 8).toString()
                + Array.get(stringTable, 31).toString()
                + val;

        try {
            SQLiteDatabase databaseReader = this.getReadableDatabase();

            Cursor cursor = databaseReader.rawQuery(selectSQL, null);

            if (cursor.moveToFirst()) {
                do {
                    GetEpisdoeDetailsCallback episodes = new GetEpisdoeDetailsCallback();
                    episodes.setEpisodeId(cursor.getString(1));
                    episodes.setColumnOne(cursor.getString(2));
                    episodes.setColumnTwo(cursor.getString(3));
                    episodes.setFieldFour(cursor.getString(4));
                    episodes.setColumnThree(cursor.getString(5));
                    episodes.setRecordId(cursor.getString(6));
                    episodes.setTimestamp(cursor.getString(8));
                    episodes.setFieldNine(cursor.getString(9));
                    episodes.setFieldTen(cursor.getString(10));
                    episodes.setFieldEleven(cursor.getString(11));
                    episodes.setFieldTwelve(cursor.getString(12));
                    episodes.setProgressState(cursor.getString(13));
                    episodes.setFieldFourteen(cursor.getString(14));
                    episodes.setFieldFifteen(cursor.getInt(15));
                    episodes.setFieldSixteen(cursor.getInt(16));
                    episodes.setFieldSeventeen(cursor.getString(17));
                    episodes.setFieldEighteen(cursor.getString(18));
                    episdoeDetails.add(episodes);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLiteException e) {
            return null;
        }

        return episdoeDetails;
    }

    /**
     * Like queryEpisodesByShow, but it opens with entry 44 instead of entry 42 and appends entry
     * 30, entry 29 and entry 45 after the user id. The same id string therefore lands in a
     * different statement with a fixed ending.
     */
    public ArrayList<GetEpisdoeDetailsCallback> queryEpisodesByCategory(String id) {
        ArrayList<GetEpisdoeDetailsCallback> episdoeDetails;

        int val = PrefsStore.getUserId(context);

        episdoeDetails = new ArrayList<>();

        String selectSQL = Array.get(stringTable, 44).toString()
                + id
                + Array.get(stringTable, 43).toString()
                + Array.get(stringTable, 8).toString()
                + Array.get(stringTable, 31).toString()
                + val
                + Array.get(stringTable, 30).toString()
                + Array.get(stringTable, 29).toString()
                + Array.get(stringTable, 45).toString();

        try {
            SQLiteDatabase databaseReader = this.getReadableDatabase();

            Cursor cursor = databaseReader.rawQuery(selectSQL, null);

            if (cursor.moveToFirst()) {
                do {
                    GetEpisdoeDetailsCallback episodes = new GetEpisdoeDetailsCallback();
                    episodes.setEpisodeId(cursor.getString(1));
                    episodes.setColumnOne(cursor.getString(2));
                    episodes.setColumnTwo(cursor.getString(3));
                    episodes.setFieldFour(cursor.getString(4));
                    episodes.setColumnThree(cursor.getString(5));
                    episodes.setRecordId(cursor.getString(6));
                    episodes.setTimestamp(cursor.getString(8));
                    episodes.setFieldNine(cursor.getString(9));
                    episodes.setFieldTen(cursor.getString(10));
                    episodes.setFieldEleven(cursor.getString(11));
                    episodes.setFieldTwelve(cursor.getString(12));
                    episodes.setProgressState(cursor.getString(13));
                    episodes.setFieldFourteen(cursor.getString(14));
                    episodes.setFieldFifteen(cursor.getInt(15));
                    episodes.setFieldSixteen(cursor.getInt(16));
                    episodes.setFieldSeventeen(cursor.getString(17));
                    episodes.setFieldEighteen(cursor.getString(18));
                    episdoeDetails.add(episodes);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLiteException e) {
            return null;
        }

        return episdoeDetails;
    }

    /**
     * Builds entry 46, user id, entry 32, column entry 14, entry 47, and reads the first column of
     * the first result row as the count. An SQLiteException yields 0, the same value an empty
     * count would give.
     */
    public int countEpisodes() {
        String selectSQL;

        int val = PrefsStore.getUserId(context);
        int count;

        selectSQL = Array.get(stringTable, 46).toString()
                + val
                + Array.get(stringTable, 32).toString()
                + Array.get(stringTable, 14).toString()
                + Array.get(stringTable, 47).toString();

        try {
            SQLiteDatabase databaseReader = this.getReadableDatabase();

            Cursor cursor = databaseReader.rawQuery(selectSQL, null);

            // The result of moveToFirst is not checked, so the statement must always produce at
            // least one row for getInt to read.
            cursor.moveToFirst();
            count = cursor.getInt(0);
            cursor.close();
        } catch (SQLiteException e) {
            return 0;
        }

        return count;
    }

    /**
     * Selects the current user's rows whose column entry 48 (the column insertEpisode fills from
     * getEpisodeId) is followed by episodeId and entry 49. It returns cursor column 18 parsed as a
     * long.
     */
    public Long findEpisodeId(String episodeId) {
        String selectSQL;
        // Stays -1 when no row matches, when column 18 is null or not numeric (parseLong throws
        // NumberFormatException), or on any other exception, since the catch takes every
        // Exception.
        Long episode = (long) -1;

        int val = PrefsStore.getUserId(context);

        selectSQL = Array.get(stringTable, 33).toString()
                + val
                + Array.get(stringTable, 32).toString()
                + Array.get(stringTable, 48).toString()
                + Array.get(stringTable, 31).toString()
                + episodeId
                + Array.get(stringTable, 49).toString();

        try {
            SQLiteDatabase databaseReader = this.getReadableDatabase();

            Cursor cursor = databaseReader.rawQuery(selectSQL, null);

            if (cursor.moveToFirst()) {
                do {
                    // The loop overwrites the value on each row, so with several matching rows the
                    // last one wins.
                    episode = Long.parseLong(cursor.getString(18));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ignored) {
        }

        return episode;
    }

    /**
     * Writes one row for the current user inside a transaction. Each nullable field falls back to
     * "" so its column never receives SQL NULL. The exceptions are fieldNine and recordId, which
     * are put exactly as given.
     */
    public void insertEpisode(GetEpisdoeDetailsCallback episode) {

        int val = PrefsStore.getUserId(context);

        try {
            // Like getReadableDatabase, this creates or upgrades the schema on first use.
            SQLiteDatabase databaseWriter = this.getWritableDatabase();
            databaseWriter.beginTransaction();

            ContentValues records = new ContentValues();

            if (episode.getEpisodeId() != null) {
                records.put(Array.get(stringTable, 48).toString(), episode.getEpisodeId());
            } else {
                records.put(Array.get(stringTable, 48).toString(), "");
            }

            if (episode.getColumnOne() != null) {
                records.put(columnOne, episode.getColumnOne());
            } else {
                records.put(columnOne, "");
            }

            if (episode.getColumnTwo() != null) {
                records.put(columnTwo, episode.getColumnTwo());
            } else {
                records.put(columnTwo, "");
            }

            if (episode.getFieldFour() != null) {
                records.put(Array.get(stringTable, 6).toString(), episode.getFieldFour());
            } else {
                records.put(Array.get(stringTable, 6).toString(), "");
            }

            if (episode.getTimestamp() != null) {
                records.put(Array.get(stringTable, 9).toString(), episode.getTimestamp());
            } else {
                records.put(Array.get(stringTable, 9).toString(), "");
            }

            if (episode.getColumnThree() != null) {
                records.put(columnThree, episode.getColumnThree());
            } else {
                records.put(columnThree, "");
            }

            // Column entry 8 receives the user id, which every query, update and delete filters
            // on. A row written without it would be invisible to all other methods.
            records.put(Array.get(stringTable, 8).toString(), val);
            records.put(Array.get(stringTable, 10).toString(), episode.getFieldNine());
            // Column entry 7 receives the record id; updateRecord later targets this same column.
            records.put(Array.get(stringTable, 7).toString(), episode.getRecordId());

            if (episode.getFieldTen() != null) {
                records.put(Array.get(stringTable, 11).toString(), episode.getFieldTen());
            } else {
                records.put(Array.get(stringTable, 11).toString(), "");
            }

            if (episode.getFieldEleven() != null) {
                records.put(Array.get(stringTable, 12).toString(), episode.getFieldEleven());
            } else {
                records.put(Array.get(stringTable, 12).toString(), "");
            }

            if (episode.getFieldTwelve() != null) {
                records.put(Array.get(stringTable, 13).toString(), episode.getFieldTwelve());
            } else {
                records.put(Array.get(stringTable, 13).toString(), "");
            }

            // New rows always start with column entry 14 set to entry 38. resetProgress and
            // updateProgress overwrite it with entry 37, and countEpisodes and queryEpisodesByKind
            // build their statements around this column.
            records.put(Array.get(stringTable, 14).toString(), Array.get(stringTable, 38).toString());

            if (episode.getFieldFourteen() != null) {
                records.put(Array.get(stringTable, 15).toString(), episode.getFieldFourteen());
            } else {
                records.put(Array.get(stringTable, 15).toString(), "");
            }

            if (episode.getFieldFifteen() != null) {
                records.put(Array.get(stringTable, 16).toString(), episode.getFieldFifteen());
            } else {
                records.put(Array.get(stringTable, 16).toString(), "");
            }

            if (episode.getFieldSixteen() != null) {
                records.put(Array.get(stringTable, 17).toString(), episode.getFieldSixteen());
            } else {
                records.put(Array.get(stringTable, 17).toString(), "");
            }

            if (episode.getFieldSeventeen() != null) {
                records.put(Array.get(stringTable, 18).toString(), episode.getFieldSeventeen());
            } else {
                records.put(Array.get(stringTable, 18).toString(), "");
            }

            if (episode.getFieldEighteen() != null) {
                records.put(Array.get(stringTable, 19).toString(), episode.getFieldEighteen());
            } else {
                records.put(Array.get(stringTable, 19).toString(), "");
            }

            // The table name, entry 52, is the same one every update and delete uses. insert
            // reports failure by returning -1 rather than throwing, so only thrown exceptions
            // reach the catch below.
            databaseWriter.insert(Array.get(stringTable, 52).toString(), null, records);
            // setTransactionSuccessful must precede endTransaction; without it, endTransaction
            // rolls the insert back.
            databaseWriter.setTransactionSuccessful();
            databaseWriter.endTransaction();
            // Closing here means the next call reopens the file through the helper.
            databaseWriter.close();
        } catch (SQLiteException e) {
            // Only SQLiteException is caught. The warning uses tag entry 51 and message entry 50,
            // and the caller is told nothing.
            Log.w(Array.get(stringTable, 51).toString(), Array.get(stringTable, 50).toString());
        }
    }

    /**
     * Builds the same statement as findEpisodeId but reads cursor column 8 instead of 18. It
     * returns -1 when nothing matches, parsing fails or any exception occurs, and the last
     * matching row wins.
     */
    public Long findEpisodeKey(String episodeId) {
        String selectSQL;
        Long id = (long) -1;

        int val = PrefsStore.getUserId(context);

        selectSQL = Array.get(stringTable, 33).toString()
                + val
                + Array.get(stringTable, 32).toString()
                + Array.get(stringTable, 48).toString()
                + Array.get(stringTable, 31).toString()
                + episodeId
                + Array.get(stringTable, 49).toString();

        try {
            SQLiteDatabase databaseReader = this.getReadableDatabase();

            Cursor cursor = databaseReader.rawQuery(selectSQL, null);

            if (cursor.moveToFirst()) {
                do {
                    id = Long.parseLong(cursor.getString(8));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ignored) {
        }

        return id;
    }

    /**
     * Builds entry 53, key, entry 54, column entry 8, entry 55, user id, entry 56, with the key
     * placed before the user filter. It returns the first column of the first row, or 0 on an
     * SQLiteException.
     */
    public int countByKey(String key) {
        String selectSQL;
        int count;

        int val = PrefsStore.getUserId(context);

        selectSQL = Array.get(stringTable, 53).toString()
                + key
                + Array.get(stringTable, 54).toString()
                + Array.get(stringTable, 8).toString()
                + Array.get(stringTable, 55).toString()
                + val
                + Array.get(stringTable, 56).toString();

        try {
            SQLiteDatabase databaseReader = this.getReadableDatabase();

            Cursor cursor = databaseReader.rawQuery(selectSQL, null);

            cursor.moveToFirst();
            count = cursor.getInt(0);
            cursor.close();
        } catch (SQLiteException e) {
            return 0;
        }

        return count;
    }

    /**
     * Deletes every row selected by entry 57 followed by the user id; for user 7 the clause is
     * entry 57 then "7", which leaves other users' rows alone. There is no try here, so an
     * SQLiteException reaches the caller, whereas deleteEpisode swallows it.
     */
    public void clearEpisodes() {
        int val = PrefsStore.getUserId(context);
        database = this.getWritableDatabase();
        database.delete(Array.get(stringTable, 52).toString(), Array.get(stringTable, 57).toString() + val, null);
        database.close();
    }

    /**
     * Sets column entry 14 to entry 37 on every row of the current user and returns the number of
     * rows changed, or 0 on any exception. The handle is opened before the try, so a failure to
     * open propagates to the caller.
     */
    public int resetProgress() {
        int val = PrefsStore.getUserId(context);
        int changedRows;

        SQLiteDatabase databaseWriter = this.getWritableDatabase();

        try {
            ContentValues records = new ContentValues();
            records.put(Array.get(stringTable, 14).toString(), Array.get(stringTable, 37).toString());
            changedRows = databaseWriter.update(Array.get(stringTable, 52).toString(), records, Array.get(stringTable, 57).toString() + val, null);
        } catch (Exception e) {
            return 0;
        }

        return changedRows;
    }

    /**
     * Writes the same value as resetProgress but limits it with id placed after entry 58 and
     * joined to the user filter. For id "5" and user 7, the clause is entry 58, "5", entry 32,
     * entry 8, entry 31, "7". Returns the number of rows changed, or 0 on any exception.
     */
    public int updateProgress(String id) {
        int val = PrefsStore.getUserId(context);
        int changedRows;

        SQLiteDatabase databaseWriter = this.getWritableDatabase();

        try {
            ContentValues records = new ContentValues();
            records.put(Array.get(stringTable, 14).toString(), Array.get(stringTable, 37).toString());
            changedRows = databaseWriter.update(Array.get(stringTable, 52).toString(), records, Array.get(stringTable, 58).toString() + id + Array.get(stringTable, 32).toString() + Array.get(stringTable, 8).toString() + Array.get(stringTable, 31).toString() + val, null);
        } catch (Exception e) {
            return 0;
        }

        return changedRows;
    }

    /**
     * Stores time in column entry 9, the column insertEpisode fills from getTimestamp, for rows
     * selected by episodeId after entry 59 and by the current user. A null time is stored as SQL
     * NULL. Returns the number of rows changed, or 0 on any exception.
     */
    public int updateTimestamp(String episodeId, Long time) {
        int val = PrefsStore.getUserId(context);
        int changedRows;

        SQLiteDatabase databaseWriter = this.getWritableDatabase();

        try {
            ContentValues records = new ContentValues();
            records.put(Array.get(stringTable, 9).toString(), time);
            changedRows = databaseWriter.update(Array.get(stringTable, 52).toString(), records, Array.get(stringTable, 59).toString() + episodeId + Array.get(stringTable, 32).toString() + Array.get(stringTable, 8).toString() + Array.get(stringTable, 31).toString() + val, null);
        } catch (Exception e) {
            return 0;
        }

        return changedRows;
    }

    /**
     * The helper calls this only when the file has no schema yet, and it always receives a fully
     * built createTableSql because the constructor runs first. The helper then records version 2,
     * so a fresh install never runs onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    /**
     * Runs all seven statements only when coming from a version below 2; newVersion is not
     * consulted. The helper wraps this callback in a transaction, so if one execSQL throws, the
     * earlier statements roll back and the open fails.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            db.execSQL(upgradeSql1);
            db.execSQL(upgradeSql2);
            db.execSQL(upgradeSql3);
            db.execSQL(upgradeSql4);
            db.execSQL(upgradeSql5);
            db.execSQL(upgradeSql6);
            db.execSQL(upgradeSql7);
        }
    }

    /**
     * Runs a raw statement made of entry 60, user id, entry 54, column entry 7, entry 61, id,
     * entry 62. Here the user id comes before id, the reverse of updateProgress. Errors are
     * swallowed and nothing is returned, so callers cannot tell whether any row changed.
     */
    public void updateRecord(String id) {

        try {
            int val = PrefsStore.getUserId(context);

            SQLiteDatabase databaseReader = this.getWritableDatabase();
            databaseReader.execSQL(Array.get(stringTable, 60).toString()
                    + val
                    + Array.get(stringTable, 54).toString()
                    + Array.get(stringTable, 7).toString()
                    + Array.get(stringTable, 61).toString()
                    + id
                    + Array.get(stringTable, 62).toString());

        } catch (SQLiteException ignored) {
        }
    }

    /**
     * Deletes the current user's rows selected by episodeId after entry 63, joined to the user
     * filter through entry 43 as in queryEpisodesByShow. Every exception is ignored.
     */
    public void deleteEpisode(String episodeId) {
        try {
            int val = PrefsStore.getUserId(context);

            database = this.getWritableDatabase();
            database.delete(Array.get(stringTable, 52).toString(), Array.get(stringTable, 63).toString() + episodeId + Array.get(stringTable, 43).toString() + Array.get(stringTable, 8).toString() + Array.get(stringTable, 31).toString() + val, null);
            database.close();
        } catch (Exception ignored) {

        }
    }

    /**
     * Reads column 0 of the statement entry 64, user id, entry 65. Each value becomes the record
     * id of an otherwise empty GetEpisdoeDetailsCallback.
     */
    public ArrayList<GetEpisdoeDetailsCallback> getAllIds() {
        String selectSQL;

        int val = PrefsStore.getUserId(context);

        selectSQL = Array.get(stringTable, 64).toString()
                + val
                + Array.get(stringTable, 65).toString();

        try {
            SQLiteDatabase databaseReader = this.getReadableDatabase();

            Cursor cursor = databaseReader.rawQuery(selectSQL, null);
            ArrayList<GetEpisdoeDetailsCallback> callbackArrayList = new ArrayList<>();

            if (cursor.moveToFirst()) {
                do {
                    int id;
                    try {
                        // A null or non-numeric value becomes 0, so "abc" is stored as "0".
                        // Numeric text is normalised, so "007" becomes "7".
                        id = Integer.parseInt(cursor.getString(0));
                    } catch (NumberFormatException ignored) {
                        id = 0;
                    }
                    GetEpisdoeDetailsCallback details = new GetEpisdoeDetailsCallback();
                    details.setRecordId(String.valueOf(id));
                    callbackArrayList.add(details);

                } while (cursor.moveToNext());
            }

            cursor.close();

            // Returns an empty list when no rows came back and null on an SQLiteException, the
            // same convention as the query methods above.
            return callbackArrayList;
        } catch (SQLiteException e) {
            return null;
        }
    }

}
