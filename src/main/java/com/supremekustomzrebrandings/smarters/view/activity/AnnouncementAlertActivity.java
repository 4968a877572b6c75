/*
 * Shows one announcement from the two text extras of the intent that opens it, the title above the
 * message. A sender must use the two public constants here as keys, and a missing extra leaves its
 * view empty.
 */
package com.supremekustomzrebrandings.smarters.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.supremekustomzrebrandings.smarters.R;

import strings.StringDecoder;

/**
 * One announcement: its title and its message, as AnnouncementsAdapter sends them.
 */
public class AnnouncementAlertActivity extends AppCompatActivity {
    /**
     * Both keys are built once, when the class loads, and are the same values a sender reads from
     * these constants.
     */
    public static final String EXTRA_TITLE = StringDecoder.decode("ScKit-641a27d20f034de32ff34eaeefc5b838");
    public static final String EXTRA_MESSAGE = StringDecoder.decode("ScKit-ab1730c614b53b7978025b12de71587e");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        ((TextView) findViewById(R.id.tv_items)).setText(getIntent().getStringExtra(EXTRA_MESSAGE));
    }
}
