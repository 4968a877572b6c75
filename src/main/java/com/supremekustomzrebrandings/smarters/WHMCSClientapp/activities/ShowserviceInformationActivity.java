/*
 * Shows every extra of the launching intent as one text line under a service title, using the
 * shared sub-category layout.
 */
package com.supremekustomzrebrandings.smarters.WHMCSClientapp.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.supremekustomzrebrandings.smarters.R;

/**
 * One service of the client area: the name, status, dates, amounts, cycle and payment method
 * that ServicesAdapter sends.
 */
public class ShowserviceInformationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.service);
        StringBuilder details = new StringBuilder();
        // getExtras returns null when the intent carries no extras, so the guard leaves the text
        // empty instead of failing.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle key order is not defined, so lines appear in whatever order keySet yields; an
            // extra that is not a String reads as null and appends the text null.
            for (String key : extras.keySet()) {
                details.append(extras.getString(key)).append('\n');
            }
        }
        ((TextView) findViewById(R.id.tv_items)).setText(details);
    }
}
