/*
 * Collects what the intent carries into one text: its data URI first, then every String extra. It
 * keeps that text in the static lastStream, where other code can read it after the screen opens,
 * and shows it under a fixed player title.
 */
package com.supremekustomzrebrandings.smarters.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.supremekustomzrebrandings.smarters.R;

/**
 * Stand-in for the media player (a renderer, not rebuilt here): it takes the stream or file it is
 * given, shows it and records it; nothing is decoded or played.
 */
public class HoneyPlayer extends AppCompatActivity {
    /** What the player was last given: its data address and text extras. */
    public static String lastStream;
    /** The start of a catch-up programme, as the guide stores it. */
    public static final String EXTRA_START = "start";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        StringBuilder given = new StringBuilder();
        if (getIntent().getData() != null) {
            given.append(getIntent().getData());
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Extras that are not Strings are skipped. Each string goes on its own line, in the
            // order of the bundle's key set.
            for (String key : extras.keySet()) {
                if (extras.get(key) instanceof String) {
                    given.append('\n').append(extras.getString(key));
                }
            }
        }
        lastStream = given.toString().trim();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.player);
        ((TextView) findViewById(R.id.tv_items)).setText(getString(R.string.playing, lastStream));
    }
}
