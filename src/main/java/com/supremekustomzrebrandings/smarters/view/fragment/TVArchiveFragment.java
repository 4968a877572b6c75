/*
 * Shows the live channels of one catch-up category as buttons above a day pager. Picking a channel
 * reads its programmes from DatabaseHelper and groups their starts into day titles. It then gives
 * the pager a new TvArchivePagerAdapter with one page per day. All buttons share the one pager,
 * which is refilled on each pick.
 */
package com.supremekustomzrebrandings.smarters.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.model.pojo.XMLTVProgrammePojo;
import com.supremekustomzrebrandings.smarters.view.activity.PanelContentActivity;

import java.util.ArrayList;
import java.util.List;

import app.category.adapter.TvArchivePagerAdapter;
import app.database.DatabaseHelper;
import app.model2.ContentItem;

/**
 * A catch-up category's channels; picking one shows its stored programmes, a page per day.
 */
public class TVArchiveFragment extends Fragment {
    private static final String ARG_CATEGORY_ID = "category_id";

    /**
     * The category id goes in the arguments bundle so it survives recreation.
     */
    public static TVArchiveFragment newInstance(String categoryId) {
        TVArchiveFragment fragment = new TVArchiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(requireContext());
        view.setOrientation(LinearLayout.VERTICAL);
        final ViewPager days = new ViewPager(requireContext());
        String categoryId = requireArguments().getString(ARG_CATEGORY_ID);
        // The category id selects records under the live label of the stored playlist, and each
        // record becomes one button.
        for (final ContentItem channel : PanelContentActivity.playlistRecords(requireContext(), PanelContentActivity.LABEL_LIVE, categoryId)) {
            Button button = new Button(requireContext());
            button.setText(channel.getName());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDays(days, channel);
                }
            });
            view.addView(button);
        }
        // A height of 0 with weight 1 lets the pager take the space the buttons leave.
        view.addView(days, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return view;
    }

    /** The channel's stored programmes, a page per day (the first eight characters of the start). */
    private void showDays(ViewPager days, ContentItem channel) {
        // The channel's getGenre value is the key for its programmes, and it is also passed to the
        // adapter.
        ArrayList<XMLTVProgrammePojo> programmes = new DatabaseHelper(requireContext()).getProgrammes(channel.getGenre());
        List<String> titles = new ArrayList<>();
        for (XMLTVProgrammePojo programme : programmes) {
            String start = programme.getFirstTime();
            // Two starts that share their first eight characters share one page. A null or shorter
            // start goes on a page titled with the no-program text.
            String day = start != null && start.length() >= 8 ? start.substring(0, 8) : getString(R.string.no_program_found);
            // Titles keep the order in which days first appear, with no duplicates.
            if (!titles.contains(day)) {
                titles.add(day);
            }
        }
        // With no programmes, a single no-program page is still shown, so the pager never has zero
        // pages.
        if (titles.isEmpty()) {
            titles.add(getString(R.string.no_program_found));
        }
        // The day pages are tagged by the pager's id: a new id for each channel, so that the pages
        // of a channel picked before are not shown again. A playlist stream's id is its address.
        days.setId(View.generateViewId());
        days.setAdapter(new TvArchivePagerAdapter(titles, programmes, channel.getGenre(), channel.getName(), channel.getYear(),
                channel.getQuality(), PanelContentActivity.LABEL_LIVE, "", getChildFragmentManager(), requireContext()));
    }
}
