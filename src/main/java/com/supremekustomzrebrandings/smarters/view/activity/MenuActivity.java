/*
 * Builds the app's launcher menu from the ENTRIES table, adding one button per row to the
 * menu_entries container in table order. Each button's click handler may first save a player
 * layout setting, may add a boolean extra, and then starts the screen class stored in that row.
 */
package com.supremekustomzrebrandings.smarters.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.view.ijkplayer.activities.NSTIJKPlayerSkyActivity;
import com.supremekustomzrebrandings.smarters.view.ijkplayer.activities.NSTIJKPlayerSkyTvActivity;

import app.device.info.UpdateConfig;
import app.settings.prefs.PlayerSettings;
import strings.StringDecoder;

/**
 * The launcher: a plain main menu with one button per screen.
 */
public class MenuActivity extends Activity {

    /** Label and screen of each entry, in menu order. */
    public static final Object[][] ENTRIES = {
            {R.string.login, LoginActivity.class},
            {R.string.activate, ActivationActivity.class},
            {R.string.import_playlist, PlaylistImportActivity.class},
            {R.string.live_tv, LiveAllDataSingleActivity.class},
            {R.string.movies, VodAllDataSingleActivity.class},
            {R.string.series, SeriesAllDataSingleActivity.class},
            {R.string.live_lists, LiveListsActivity.class},
            {R.string.tv_guide, NewEPGActivity.class},
            {R.string.player, NSTIJKPlayerSkyActivity.class},
            {R.string.tv_player, NSTIJKPlayerSkyTvActivity.class},
            {R.string.catch_up, CatchUpActivity.class},
            {R.string.parental_control, ParentalControlActivity.class},
            {R.string.announcements, AnnouncementsActivity.class},
            {R.string.in_app_purchase, APPInPurchaseActivity.class},
            {R.string.client_area, ServicesActivity.class},
            {R.string.local_videos, VideoPickActivity.class},
            {R.string.local_audio, AudioPickActivity.class},
            {R.string.files_downloads, FilesActivity.class},
            {R.string.featured, FeaturedActivity.class},
    };

    /**
     * Reads both slots of each row by position, so every row must be a string resource id followed
     * by an Activity class, or the casts below throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        LinearLayout entries = findViewById(R.id.menu_entries);
        for (Object[] entry : ENTRIES) {
            Button button = new Button(this);
            // The Integer cast picks the setText(int) resource overload, so the label comes from
            // the string resource rather than the printed number.
            button.setText((Integer) entry[0]);
            // Copied into a final local so the anonymous listener keeps the class of its own row
            // and not the loop's last one.
            final Class<?> screen = (Class<?>) entry[1];
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The two player entries store the layout they open, which the category lists read.
                    if (screen == NSTIJKPlayerSkyTvActivity.class) {
                        // The layout value is saved before startActivity, so the opened player and
                        // the lists it leads to already see the new choice.
                        new PlayerSettings(MenuActivity.this).saveStringSetting(UpdateConfig.TV_PLAYER);
                    } else if (screen == NSTIJKPlayerSkyActivity.class) {
                        new PlayerSettings(MenuActivity.this).saveStringSetting(UpdateConfig.standardLayout);
                    }
                    Intent intent = new Intent(MenuActivity.this, screen);
                    // isAssignableFrom matches VideoPickActivity and any subclass of it, so one
                    // check covers every picker built on it.
                    if (VideoPickActivity.class.isAssignableFrom(screen)) {
                        // The media pickers show their folder popup when opened with this extra.
                        intent.putExtra(StringDecoder.decode("ScKit-ccd771347b0c73a08338f45714a6b0ec7cf41b734b71cc317c3a369c286f74df"), true);
                    }
                    // Starts a new instance on each click; no flags are set, so the menu stays on
                    // the back stack.
                    startActivity(intent);
                }
            });
            entries.addView(button);
        }
    }
}
