/*
 * A screen that only loads the shared sub-category layout and sets its title to the cast-controls
 * string; it holds no playback or session logic.
 */
package com.supremekustomzrebrandings.smarters.miscelleneious.chromecastfeature;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.supremekustomzrebrandings.smarters.R;

/**
 * Stand-in for the Cast framework's expanded controls (the receiver is a device, not rebuilt
 * here): it opens and names the cast it controls.
 */
public class ExpandedControlsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only tv_title is filled in this layout, so any list view it contains stays empty.
        setContentView(R.layout.activity_sub_category);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.cast_controls);
    }
}
