/*
 * Wraps one private preferences file that the constructor opens once from a Context. Each getter
 * supplies a default for an unset key: standardLayout for the layout, false for auto play and 0
 * for the decoder type. The savers write with apply, which returns before the value reaches disk.
 */
package app.settings.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.device.info.UpdateConfig;

/**
 * The player and screen settings, kept in one preferences file.
 */
public class PlayerSettings {
    public static final String PREFS_NAME = "player_settings";
    public static final String KEY_LAYOUT = "layout";
    public static final String KEY_AUTO_PLAY = "auto_play";
    public static final String KEY_DECODER_TYPE = "decoder_type";
    public static final String KEY_DECODER_NAME = "decoder_name";

    private final SharedPreferences prefs;

    public PlayerSettings(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The chosen layout, compared by the screens with the UpdateConfig values. */
    public String getStringSetting() {
        // With no layout saved, this returns standardLayout, so a fresh install behaves as the
        // standard layout.
        return prefs.getString(KEY_LAYOUT, UpdateConfig.standardLayout);
    }

    public void saveStringSetting(String layout) {
        prefs.edit().putString(KEY_LAYOUT, layout).apply();
    }

    public boolean isAutoPlayEnabled() {
        // Off unless it has been saved as true.
        return prefs.getBoolean(KEY_AUTO_PLAY, false);
    }

    public int getDecoderType() {
        // 0 is returned when no decoder type has been stored.
        return prefs.getInt(KEY_DECODER_TYPE, 0);
    }

    public void saveDecoderName(String name) {
        prefs.edit().putString(KEY_DECODER_NAME, name).apply();
    }
}
