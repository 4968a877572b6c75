/*
 * Shows, in a plain TextView, one line per category for each content label that labels returns,
 * read from the stored playlist. Subclasses change only labels. With no categories at all, the
 * view shows the no-record text.
 */
package com.supremekustomzrebrandings.smarters.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.view.activity.PanelContentActivity;

import app.model2.SeasonItem;

/**
 * Parental control's list of live categories. The other category tabs extend it with their own
 * content labels.
 */
public class ParentalControlCategoriesFragment extends Fragment {

    /** The content store labels whose categories this tab lists. */
    protected String[] labels() {
        // The base tab covers live categories only.
        return new String[]{PanelContentActivity.LABEL_LIVE};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(requireContext());
        StringBuilder text = new StringBuilder();
        for (String label : labels()) {
            for (SeasonItem category : PanelContentActivity.playlistCategories(requireContext(), label)) {
                // Each line holds the category's getCoverUrl value, with labels taken in array
                // order.
                text.append(category.getCoverUrl()).append('\n');
            }
        }
        view.setText(text.length() == 0 ? getString(R.string.no_record_found) : text);
        return view;
    }
}
