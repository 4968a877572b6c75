/*
 * Narrows the base category list to the movies label only.
 */
package com.supremekustomzrebrandings.smarters.view.fragment;

import com.supremekustomzrebrandings.smarters.view.activity.PanelContentActivity;

/**
 * Parental control's list of movie categories.
 */
public class ParentalControlVODCatFragment extends ParentalControlCategoriesFragment {

    @Override
    protected String[] labels() {
        return new String[]{PanelContentActivity.LABEL_MOVIES};
    }
}
