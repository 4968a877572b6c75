/*
 * Shows one day of a channel's programmes: a title line and one button per programme whose start
 * falls on that day. A button opens HoneyPlayer on the channel's stream, with the programme's
 * start as an extra. Pages are built by V1, which keeps the values in fields rather than in
 * arguments.
 */
package com.supremekustomzrebrandings.smarters.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.model.pojo.XMLTVProgrammePojo;
import com.supremekustomzrebrandings.smarters.view.activity.HoneyPlayer;

import java.util.ArrayList;

/**
 * One day of a channel's catch-up programmes; a programme opens in the player.
 */
public class SubTVArchiveFragment extends Fragment {
    private String day;
    private ArrayList<XMLTVProgrammePojo> programmes;
    private String channelName;
    private String streamId;

    /** A page for the day's programmes of the channel. */
    public static SubTVArchiveFragment V1(String day, ArrayList<XMLTVProgrammePojo> programmes, String channelId, String channelName,
                                          String channelLogo, String streamId, String streamType, String streamExtension) {
        // Sets the fields directly on the new instance. onCreateView reads them, so the fragment
        // has to come from this method.
        SubTVArchiveFragment fragment = new SubTVArchiveFragment();
        fragment.day = day;
        fragment.programmes = programmes;
        fragment.channelName = channelName;
        fragment.streamId = streamId;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(requireContext());
        view.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(requireContext());
        title.setText(channelName + " " + day);
        view.addView(title);
        if (programmes != null) {
            for (final XMLTVProgrammePojo programme : programmes) {
                // The day key is the first eight characters of a start, so a programme matches
                // when its start begins with those characters. Null starts are skipped.
                if (programme.getFirstTime() != null && programme.getFirstTime().startsWith(day)) {
                    Button button = new Button(requireContext());
                    button.setText(programme.getFirstTime() + " " + programme.getPrimaryText());
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The stream id is parsed as the URI to play, and the programme start
                            // is passed as HoneyPlayer.EXTRA_START.
                            startActivity(new Intent(requireContext(), HoneyPlayer.class).setData(Uri.parse(streamId))
                                    .putExtra(HoneyPlayer.EXTRA_START, programme.getFirstTime()));
                        }
                    });
                    view.addView(button);
                }
            }
        }
        // A single child means only the title was added, because no programme matched or the list
        // was null.
        if (view.getChildCount() == 1) {
            TextView none = new TextView(requireContext());
            none.setText(R.string.no_program_found);
            view.addView(none);
        }
        return view;
    }
}
