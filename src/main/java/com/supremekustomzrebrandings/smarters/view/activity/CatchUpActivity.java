/*
 * Lists the live categories of the playlist through ArchiveCategoryAdapter, one SidebarEntry per
 * category, on the shared list layout. The categories come from
 * PanelContentActivity.playlistCategories under the live label.
 */
package com.supremekustomzrebrandings.smarters.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.supremekustomzrebrandings.smarters.R;

import java.util.ArrayList;
import java.util.List;

import app.category.adapter.ArchiveCategoryAdapter;
import app.category.adapter.SidebarEntry;
import app.model2.SeasonItem;

/**
 * Catch-up TV: the live categories whose past programmes can be watched; a row opens the
 * category's channels.
 */
public class CatchUpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.catch_up);
        List<Object> entries = new ArrayList<>();
        for (SeasonItem category : PanelContentActivity.playlistCategories(this, PanelContentActivity.LABEL_LIVE)) {
            // ArchiveCategoryAdapter shows and searches an entry's id slot and sends its name slot
            // as the category id, so the name goes in the id slot and the key in the name slot.
            entries.add(new SidebarEntry(category.getTitle(), category.getCoverUrl(), 0, category.getCount(), entries.size()));
        }
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ArchiveCategoryAdapter(entries, this));
    }
}
