/*
 * Builds one channel's page of the TV guide from two arguments, the channel id and name. The host
 * must be NewEPGActivity, because the logo address and the programme list are both looked up on it
 * by channel id. The logo is loaded through ImageUtils into a Picasso target held by the fragment.
 * showProgrammes renders the programme list as text once the view is created, and it is public so
 * it can be called again to refresh.
 */
package com.supremekustomzrebrandings.smarters.view.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.view.activity.NewEPGActivity;

import java.util.List;

import app.epg.model.Programme;
import app.epg.repository.ImageUtils;

/**
 * One channel's page of the TV guide: its logo, its name and its programmes with their times.
 */
public class NewEPGFragment extends Fragment {
    private static final String ARG_ID = "channel_id";
    private static final String ARG_NAME = "channel_name";

    private TextView programmes;
    private ImageView logo;
    /** Holds the logo target while Picasso loads it (Picasso keeps targets weakly). */
    private Target logoTarget;

    /**
     * Stores both values in the arguments bundle so they survive the fragment being recreated.
     */
    public static NewEPGFragment newInstance(String channelId, String channelName) {
        NewEPGFragment fragment = new NewEPGFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, channelId);
        args.putString(ARG_NAME, channelName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_epg, container, false);
        ((TextView) view.findViewById(R.id.tv_channel_name)).setText(requireArguments().getString(ARG_NAME));
        programmes = view.findViewById(R.id.tv_programmes);
        logo = view.findViewById(R.id.iv_channel_logo);
        // Only a loaded bitmap changes the logo. On failure or while loading, the view keeps
        // whatever the layout gives it.
        logoTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                logo.setImageBitmap(bitmap);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // The size 48 by 48 is passed along with the address. The cast requires the fragment to be
        // hosted by NewEPGActivity.
        ImageUtils.loadImage(requireContext(), ((NewEPGActivity) requireActivity()).logoOf(requireArguments().getString(ARG_ID)), 48, 48, logoTarget);
        showProgrammes();
        return view;
    }

    /** Lists the channel's programmes: day, start and end time, and title. */
    public void showProgrammes() {
        // Returns when the view has not been created yet, so a call before onCreateView does
        // nothing.
        if (programmes == null) {
            return;
        }
        List<Programme> list = ((NewEPGActivity) requireActivity()).programmesOf(requireArguments().getString(ARG_ID));
        // A null list and an empty list both show the no-programme text.
        if (list == null || list.isEmpty()) {
            programmes.setText(R.string.no_program_found);
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Programme programme : list) {
            // Each programme gets one line: short date, start, " - ", end, then the title, for
            // example "<date> 20:00 - 21:00 News".
            text.append(ImageUtils.formatShortDate(programme.getStartTime())).append(' ')
                    .append(ImageUtils.formatTime(requireContext(), programme.getStartTime())).append(" - ")
                    .append(ImageUtils.formatTime(requireContext(), programme.getEndTime())).append(' ')
                    .append(programme.getTitle()).append('\n');
        }
        programmes.setText(text);
    }
}
