/*
 * Static helpers over one private preferences file. String settings come back as an empty string
 * when they are unset, and the user id comes back as -1. Writes use apply, so they are queued to
 * disk in the background rather than written before the call returns. Each call looks the
 * preferences up again from the Context passed in, so no state is held in this class.
 */
package app.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's settings, kept in one preferences file and read by the stores and the
 * category screens.
 */
public class PrefsStore {
    public static final String PREFS_NAME = "user_settings";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_SOURCE_TYPE = "source_type";
    public static final String KEY_SORT_ORDER = "sort_order";
    public static final String KEY_SORT_MODE = "sort_mode";
    public static final String KEY_CATEGORY_SORT = "category_sort";
    public static final String KEY_ARROW_SIDE = "arrow_side";
    public static final String KEY_LIST_MODE = "list_mode_";
    public static final String KEY_FIRST_VALUE = "activation_first";
    public static final String KEY_SECOND_VALUE = "activation_second";

    /**
     * MODE_PRIVATE keeps the file readable by this app only.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        // An unset key reads as "", so callers test for an empty string rather than for null.
        return prefs(context).getString(key, "");
    }

    private static void save(Context context, String key, String value) {
        // apply returns at once and writes to disk later, but the in-memory value is visible to
        // the next read straight away.
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getUserId(Context context) {
        // -1 marks that no user is stored.
        return prefs(context).getInt(KEY_USER_ID, -1);
    }

    /** Where the content comes from: the panel or an imported playlist. */
    public static String getSourceType(Context context) {
        return get(context, KEY_SOURCE_TYPE);
    }

    public static void saveSourceType(String type, Context context) {
        save(context, KEY_SOURCE_TYPE, type);
    }

    public static String getSortOrder(Context context) {
        return get(context, KEY_SORT_ORDER);
    }

    public static String getSortMode(Context context) {
        return get(context, KEY_SORT_MODE);
    }

    public static String getCommonValueE(Context context) {
        return get(context, KEY_CATEGORY_SORT);
    }

    public static String getSeparateValue(Context context) {
        return get(context, KEY_ARROW_SIDE);
    }

    public static String getPrimaryListMode(Context context) {
        // Builds the key by concatenation, giving "list_mode_1"; the next three getters read
        // list_mode_2, list_mode_3 and list_mode_4.
        return get(context, KEY_LIST_MODE + 1);
    }

    public static String getSharedListMode(Context context) {
        return get(context, KEY_LIST_MODE + 2);
    }

    public static String getSecondaryListMode(Context context) {
        return get(context, KEY_LIST_MODE + 3);
    }

    public static String getTertiaryListMode(Context context) {
        return get(context, KEY_LIST_MODE + 4);
    }

    public static void saveFirstValue(String value, Context context) {
        save(context, KEY_FIRST_VALUE, value);
    }

    public static void saveSecondValue(String value, Context context) {
        save(context, KEY_SECOND_VALUE, value);
    }
}
