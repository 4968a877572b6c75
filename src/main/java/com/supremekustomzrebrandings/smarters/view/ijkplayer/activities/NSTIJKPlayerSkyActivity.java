/*
 * Gives LivePlayerActivity's channel list ChannelListAdapter3 rows and sends category clicks and
 * now-playing names into state the base class holds.
 */
package com.supremekustomzrebrandings.smarters.view.ijkplayer.activities;

import android.widget.BaseAdapter;

import com.supremekustomzrebrandings.smarters.view.activity.LivePlayerActivity;

import java.util.ArrayList;

import app.category.adapter.ChannelListAdapter3;
import app.model2.ContentItem;

/**
 * The live player: categories and the selected category's channels beside the video.
 */
public class NSTIJKPlayerSkyActivity extends LivePlayerActivity {

    @Override
    protected BaseAdapter channelAdapter(ArrayList<ContentItem> list) {
        ChannelListAdapter3 adapter = new ChannelListAdapter3(this, list);
        // The adapter is given the base class's noResults view, so the channel list's empty-state
        // view is held by the adapter and not set by this activity.
        adapter.setEmptyView(noResults);
        return adapter;
    }

    public void onCategoryClicked(String categoryId, String categoryName) {
        // The id is stored before showChannels runs, so the base class's field already names the
        // category being shown.
        selectedCategoryId = categoryId;
        showChannels(categoryId);
    }

    /** Shows the name of the channel that is playing. */
    public void W2(String channelName) {
        nowPlaying.setText(channelName);
    }
}
