/*
 * Reads and writes entries in one private SharedPreferences file, whose file name, keys and
 * default values are decoded once in the static block. One reader returns an int that defaults to
 * -1, three readers return strings with decoded defaults, and saveString writes a string and
 * applies the change.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Array;

import strings.StringDecoder;

public class PrefsHelper {

    /**
     * Index 0 holds the file name and index 1 the int key. Indexes 2, 4 and 6 hold string keys,
     * with their defaults at 3, 5 and 7, and index 8 holds the key that saveString writes.
     */
    private static String[] strings;

    static {
        String[] encoded = {"ScKit-db032041475edf4eba7bd416dabbe7557cf41b734b71cc317c3a369c286f74df",
                "ScKit-ee6d9cd75bb0fae66da1a38a5004113d", "ScKit-9ddf7333a801cdb12d256a6d7ea26002",
                "ScKit-995e7ab3229ab4f281791fcfb89e35ac", "ScKit-b80ff4d6d941105bc6f4a23f54a26f74",
                "ScKit-5beadad2ff1617fbe4fd9fa5fbe82d3f", "ScKit-8bb268c09751383c8281486c0a309fde",
                "ScKit-4b332bba12dc577a714492ccb70cbb1d", "ScKit-ecba2f0e51975c5e1cf12c61a89ef72d"};
        String[] decoded = new String[9];
        // Each slot is decoded on its own, so the order of these assignments does not change the
        // table.
        decoded[0] = StringDecoder.decode(encoded[0]);
        decoded[1] = StringDecoder.decode(encoded[1]);
        decoded[8] = StringDecoder.decode(encoded[8]);
        decoded[6] = StringDecoder.decode(encoded[6]);
        decoded[7] = StringDecoder.decode(encoded[7]);
        decoded[2] = StringDecoder.decode(encoded[2]);
        decoded[3] = StringDecoder.decode(encoded[3]);
        decoded[4] = StringDecoder.decode(encoded[4]);
        decoded[5] = StringDecoder.decode(encoded[5]);
        strings = decoded;
    }

    public static int getPrefInt(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(Array.get(strings, 0).toString(), Context.MODE_PRIVATE);
        // Returns -1 when the key has never been stored.
        return prefs.getInt(Array.get(strings, 1).toString(), -1);
    }

    public static String getFirstPrefString(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(Array.get(strings, 0).toString(), Context.MODE_PRIVATE);
        // The decoded default at index 3 is returned when the key at index 2 is absent.
        return prefs.getString(Array.get(strings, 2).toString(), Array.get(strings, 3).toString());
    }

    public static String getSecondPrefString(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(Array.get(strings, 0).toString(), Context.MODE_PRIVATE);
        // The key at index 4 falls back to the default at index 5.
        return prefs.getString(Array.get(strings, 4).toString(), Array.get(strings, 5).toString());
    }

    public static String getThirdPrefString(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(Array.get(strings, 0).toString(), Context.MODE_PRIVATE);
        // The key at index 6 falls back to the default at index 7.
        return prefs.getString(Array.get(strings, 6).toString(), Array.get(strings, 7).toString());
    }

    public static void saveString(String value, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Array.get(strings, 0).toString(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // No reader in this class uses index 8 as its key.
        editor.putString(Array.get(strings, 8).toString(), value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // it does not report failures.
        editor.apply();
    }
}
