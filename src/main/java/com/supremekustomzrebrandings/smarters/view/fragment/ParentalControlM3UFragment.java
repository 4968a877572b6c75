/*
 * Lists categories for all three labels in one text view: live first, then movies, then series.
 */
package com.supremekustomzrebrandings.smarters.view.fragment;

import com.supremekustomzrebrandings.smarters.view.activity.PanelContentActivity;

/**
 * Parental control's list of categories of every kind in the imported playlist.
 */
public class ParentalControlM3UFragment extends ParentalControlCategoriesFragment {

    @Override
    protected String[] labels() {
        return new String[]{PanelContentActivity.LABEL_LIVE, PanelContentActivity.LABEL_MOVIES, PanelContentActivity.LABEL_SERIES};
    }
}
