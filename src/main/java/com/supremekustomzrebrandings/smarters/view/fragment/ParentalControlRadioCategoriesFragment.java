/*
 * Returns no labels, so the base loop adds nothing and the view shows the no-record text.
 */
package com.supremekustomzrebrandings.smarters.view.fragment;

/**
 * Parental control's list of radio categories; playlists file no radio records, so it is empty.
 */
public class ParentalControlRadioCategoriesFragment extends ParentalControlCategoriesFragment {

    @Override
    protected String[] labels() {
        return new String[0];
    }
}
