/*
 * Turns the JSON array passed in the intent into announcement objects with Gson and lists them
 * through AnnouncementsAdapter, which also receives this activity. An absent extra gives an empty
 * list and the no-announcements message.
 */
package com.supremekustomzrebrandings.smarters.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.model.pojo.AnnouncementsResponsePojo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.category.adapter.AnnouncementsAdapter;

/**
 * The panel's announcements with their age; a card opens the whole announcement. The list comes
 * with the intent that opens the screen, as the panel's JSON array.
 */
public class AnnouncementsActivity extends AppCompatActivity {
    public static final String EXTRA_ANNOUNCEMENTS = "announcements";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.announcements);
        String json = getIntent().getStringExtra(EXTRA_ANNOUNCEMENTS);
        // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList for the
        // adapter; with no extra the list is empty rather than null, and "[]" also gives an empty
        // list.
        List<AnnouncementsResponsePojo> announcements = json == null ? new ArrayList<>()
                : new ArrayList<>(Arrays.asList(new Gson().fromJson(json, AnnouncementsResponsePojo[].class)));
        // The message is shown in addition to the empty list; the list view below is still set up
        // and given its adapter.
        if (announcements.isEmpty()) {
            ((TextView) findViewById(R.id.tv_status)).setText(R.string.no_announcements);
        }
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new AnnouncementsAdapter(announcements, this));
    }
}
