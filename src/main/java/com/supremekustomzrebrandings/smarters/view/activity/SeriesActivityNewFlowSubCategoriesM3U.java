/*
 * Shows one series category opened from a category list: its name as the title, then the name of
 * each series record in the imported playlist whose category matches the id extra, one per line.
 * It shows a no-record message when nothing matches.
 */
package com.supremekustomzrebrandings.smarters.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.supremekustomzrebrandings.smarters.R;

import app.model2.ContentItem;
import strings.StringDecoder;

/**
 * A series category opened from the category list: its name and the series records filed under
 * it in the imported playlist.
 */
public class SeriesActivityNewFlowSubCategoriesM3U extends AppCompatActivity {
    /** The extra keys of a category id and name, as the category lists send them. */
    public static final String EXTRA_CATEGORY_NAME = StringDecoder.decode("ScKit-eee5beac00055094a15254418b90b177");
    /**
     * The category lists must send the id under this key and the name under EXTRA_CATEGORY_NAME.
     */
    public static final String EXTRA_CATEGORY_ID = StringDecoder.decode("ScKit-335097c758b46a42d3da22b27d435c6b");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        String name = getIntent().getStringExtra(EXTRA_CATEGORY_NAME);
        // Without the id extra this is null, and playlistRecords then returns every series record.
        String key = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        ((TextView) findViewById(R.id.tv_title)).setText(name);
        // Each name ends with a newline; an empty builder means no match, and the no-record
        // message is shown instead.
        StringBuilder items = new StringBuilder();
        for (ContentItem item : PanelContentActivity.playlistRecords(this, PanelContentActivity.LABEL_SERIES, key)) {
            items.append(item.getName()).append('\n');
        }
        ((TextView) findViewById(R.id.tv_items)).setText(items.length() == 0 ? getString(R.string.no_record_found) : items);
    }
}
