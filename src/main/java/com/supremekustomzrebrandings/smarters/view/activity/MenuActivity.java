package com.supremekustomzrebrandings.smarters.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.supremekustomzrebrandings.smarters.R;

/**
 * The launcher: a plain main menu with one button per screen.
 */
public class MenuActivity extends Activity {

    /** Label and screen of each entry, in menu order. */
    public static final Object[][] ENTRIES = {
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        LinearLayout entries = findViewById(R.id.menu_entries);
        for (Object[] entry : ENTRIES) {
            Button button = new Button(this);
            button.setText((Integer) entry[0]);
            Class<?> screen = (Class<?>) entry[1];
            button.setOnClickListener(v -> startActivity(new Intent(this, screen)));
            entries.addView(button);
        }
    }
}
