/*
 * Shows parental control as a pager of pages with a row of clickable tabs. A playlist source gets
 * two pages and any other source five. The pager adapter builds both the pages and each tab's
 * view, and clicking a tab moves the pager to that page.
 */
package com.supremekustomzrebrandings.smarters.view.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.supremekustomzrebrandings.smarters.R;

import java.util.ArrayList;

import app.category.adapter.ParentalControlPagerAdapter;
import app.database.PrefsStore;

/**
 * Parental control: a tab per category list and the password tab; a playlist source has one
 * list of all its categories.
 */
public class ParentalControlActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        String sourceType = PrefsStore.getSourceType(this);
        // The count is passed to both the adapter and the tab loop, so the pages and the tabs
        // always match.
        int tabs = sourceType.equals(PanelContentActivity.SOURCE_PLAYLIST) ? 2 : 5;
        ParentalControlPagerAdapter adapter = new ParentalControlPagerAdapter(getSupportFragmentManager(), tabs, this,
                new ArrayList<>(), sourceType);
        final ViewPager pager = findViewById(R.id.vp_pages);
        pager.setAdapter(adapter);
        // After its tabs are added, this row is inserted as the second child of the pager's
        // parent, which must be a LinearLayout.
        LinearLayout tabRow = new LinearLayout(this);
        for (int i = 0; i < tabs; i++) {
            // A final copy of the index, so each tab's listener moves to its own page.
            final int page = i;
            android.view.View tab = adapter.getTabView(i);
            tab.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    pager.setCurrentItem(page);
                }
            });
            tabRow.addView(tab);
        }
        ((LinearLayout) pager.getParent()).addView(tabRow, 1);
    }
}
