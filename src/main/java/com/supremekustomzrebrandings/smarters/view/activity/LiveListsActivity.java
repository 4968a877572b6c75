/*
 * Shows the live categories of the playlist twice, in two lists with different adapters:
 * CategoryAdapter for the guide list and CategoryAdapter2 for the watch list. Each item carries a
 * category's title, cover and count.
 */
package com.supremekustomzrebrandings.smarters.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.supremekustomzrebrandings.smarters.R;

import java.util.ArrayList;
import java.util.List;

import app.category.adapter.CategoryAdapter;
import app.category.adapter.CategoryAdapter2;
import app.category.adapter.CategoryItem;
import app.model2.SeasonItem;

/**
 * The live category lists: one opens a category's TV guide, the other starts the player on it.
 */
public class LiveListsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_lists);
        RecyclerView guide = findViewById(R.id.rv_guide_categories);
        guide.setLayoutManager(new LinearLayoutManager(this));
        guide.setAdapter(new CategoryAdapter(this, categories()));
        RecyclerView watch = findViewById(R.id.rv_watch_categories);
        watch.setLayoutManager(new LinearLayoutManager(this));
        // categories() is called again instead of being reused, so each adapter gets its own list
        // and its own CategoryItem objects, and a change to one list leaves the other alone.
        watch.setAdapter(new CategoryAdapter2(categories(), this));
    }

    private List<Object> categories() {
        List<Object> items = new ArrayList<>();
        for (SeasonItem category : PanelContentActivity.playlistCategories(this, PanelContentActivity.LABEL_LIVE)) {
            items.add(new CategoryItem(category.getTitle(), category.getCoverUrl(), category.getCount()));
        }
        return items;
    }
}
