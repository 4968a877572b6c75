/*
 * Opens a pager of catch-up pages, one per live category read from the stored playlist. The title
 * is the category name from the intent, and the pager turns to the page whose category matches the
 * intent's category id.
 */
package com.supremekustomzrebrandings.smarters.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.supremekustomzrebrandings.smarters.R;

import java.util.ArrayList;

import app.category.adapter.ArchivePagerAdapter;
import app.model2.SeasonItem;

/**
 * Catch-up channels: a page per live category, opened at the category that was picked.
 */
public class TVArchiveActivityLayout extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        String categoryId = getIntent().getStringExtra(SeriesActivityNewFlowSubCategoriesM3U.EXTRA_CATEGORY_ID);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(SeriesActivityNewFlowSubCategoriesM3U.EXTRA_CATEGORY_NAME));
        ArrayList<SeasonItem> categories = PanelContentActivity.playlistCategories(this, PanelContentActivity.LABEL_LIVE);
        ViewPager pager = findViewById(R.id.vp_pages);
        pager.setAdapter(new ArchivePagerAdapter(categories, getSupportFragmentManager(), this));
        // The id is compared with each category's title. The loop does not stop at a match, so the
        // last match wins; with no match, or no id, the pager stays on page 0.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getTitle().equals(categoryId)) {
                pager.setCurrentItem(i);
            }
        }
    }
}
