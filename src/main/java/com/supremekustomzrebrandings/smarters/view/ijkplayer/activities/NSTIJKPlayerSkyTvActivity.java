/*
 * Adds a third list to LivePlayerActivity. Once the base onCreate has run, the all-channels
 * ListView is made visible and filled a single time with every record under the live label. The
 * category-driven channel list uses ChannelListAdapter rows. A category click stores its id in the
 * inherited selectedCategoryId and redraws that category's channels. Callers show or hide the
 * inherited noResults view through the two public methods.
 */
package com.supremekustomzrebrandings.smarters.view.ijkplayer.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.view.activity.LivePlayerActivity;
import com.supremekustomzrebrandings.smarters.view.activity.PanelContentActivity;

import java.util.ArrayList;

import app.category.adapter.ChannelListAdapter;
import app.category.adapter.ChannelListAdapter2;
import app.model2.ContentItem;

/**
 * The TV player: categories, the selected category's channels, and every live channel beside
 * the video.
 */
public class NSTIJKPlayerSkyTvActivity extends LivePlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before the lookup below, which can only find lv_all_channels once a layout
        // holding it has been set.
        super.onCreate(savedInstanceState);
        ListView all = findViewById(R.id.lv_all_channels);
        all.setVisibility(View.VISIBLE);
        // The all-channels adapter is built once here with null as the last playlistRecords
        // argument, and it is not rebuilt when a category is chosen.
        all.setAdapter(new ChannelListAdapter2(this, PanelContentActivity.playlistRecords(this, PanelContentActivity.LABEL_LIVE, null)));
    }

    @Override
    protected BaseAdapter channelAdapter(ArrayList<ContentItem> list) {
        return new ChannelListAdapter(this, list);
    }

    public void onCategoryClicked(String categoryId) {
        selectedCategoryId = categoryId;
        showChannels(categoryId);
    }

    public void showNoResultsView() {
        noResults.setVisibility(View.VISIBLE);
    }

    public void hideNoResultsView() {
        noResults.setVisibility(View.GONE);
    }
}
