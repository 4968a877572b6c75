/*
 * Fills in the hooks of PanelContentActivity for live TV: the live label, where fetched categories
 * are kept, the panel call that loads them and the sidebar adapter. The categories go into
 * LibraryStore's recent seasons, the same store field LivePlayerActivity fills for its category
 * list.
 */
package com.supremekustomzrebrandings.smarters.view.activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.category.adapter.CategoryAdapter3;
import app.model2.LibraryStore;
import app.model2.SeasonItem;

/**
 * Live TV: the category sidebar with counts, its filter, and the selected category.
 */
public class LiveAllDataSingleActivity extends PanelContentActivity {

    @Override
    protected String label() {
        return LABEL_LIVE;
    }

    @Override
    protected void storeCategories(ArrayList<SeasonItem> items) {
        LibraryStore.getInstance().setRecentSeasons(items);
    }

    @Override
    protected void loadFromPanel() {
        // Uses the loader and the credentials held by PanelContentActivity.
        loader.loadLiveCategories(username, password);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return new CategoryAdapter3(this, "", "");
    }

    public void onCategoryClick() {
        // A category click only hides the no-results message here.
        hideNoResults();
    }

    /**
     * Both flags are always false for this screen.
     */
    public boolean isSelectionFocusDisabled() {
        return false;
    }

    public boolean isFocusRequestBlocked() {
        return false;
    }
}
