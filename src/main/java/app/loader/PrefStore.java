/*
 * Reads and writes four string values in the app's default SharedPreferences. Each value has its
 * own slot, index 0 to 3, whose key comes from the decoded keys array. Every method fetches the
 * preferences again from the given Context, so no setup call is needed. The static prefs, editor
 * and lastValue fields only keep whatever the latest call used. Reads return "" when a key is
 * absent.
 */
package app.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.lang.reflect.Array;

import strings.StringDecoder;

public class PrefStore {
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    /**
     * Every read method updates this with the raw stored value. In readPrefLower that happens
     * before the lowercasing.
     */
    public static String lastValue = "";
    private static String[] keys = {
            StringDecoder.decode("ScKit-a18099904b0d7bade613aeb8b4c26396"),
            StringDecoder.decode("ScKit-bb9d946bc6aba2796c68d4bd37509b8a"),
            StringDecoder.decode("ScKit-eaecd6e6e47cd7bdecfea6aee22d13a8"),
            StringDecoder.decode("ScKit-a4ef2d057f458ae8c2fa43214701b83b")
    };


    /**
     * Returns slot 0 lowercased with the default locale, while lastValue keeps the stored form.
     * For example, a stored "AbC" returns "abc" and leaves "AbC" in lastValue.
     */
    public static String readPrefLower(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        lastValue = prefs.getString(Array.get(keys, 0).toString(), "");
        return lastValue.toLowerCase();
    }

    public static String readPref1(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        lastValue = prefs.getString(Array.get(keys, 1).toString(), "");
        return lastValue;
    }

    public static String readPref2(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        lastValue = prefs.getString(Array.get(keys, 2).toString(), "");
        return lastValue;
    }

    public static String readPref3(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        lastValue = prefs.getString(Array.get(keys, 3).toString(), "");
        return lastValue;
    }

    /**
     * Writes slot 0, the key that readPrefLower reads. commit saves synchronously and blocks the
     * calling thread until done, and its success result is ignored. The other three write methods
     * follow the same pattern for slots 1 to 3.
     */
    public static void writePref0(Context context, String value) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        editor.putString(Array.get(keys, 0).toString(), value);
        editor.commit();
    }

    public static void writePref1(Context context, String value) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        editor.putString(Array.get(keys, 1).toString(), value);
        editor.commit();
    }

    public static void writePref2(Context context, String value) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        editor.putString(Array.get(keys, 2).toString(), value);
        editor.commit();
    }

    public static void writePref3(Context context, String value) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        editor.putString(Array.get(keys, 3).toString(), value);
        editor.commit();
    }
}
