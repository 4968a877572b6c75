/*
 * Turns a list of ContentItem rows into a filterable channel list view. Each row shows a name, a
 * logo, a progress bar, a program line, a favourite marker and a highlight for the remembered
 * selection. The constructor copies the incoming list twice: allChannels stays fixed as the search
 * source, while filteredList is what getCount, getItem and getView read. ChannelFilter rebuilds
 * filteredList from allChannels, then, depending on mode, asks the hosting player activity to show
 * or hide its no-results view. Each getView call re-reads the saved selection from shared
 * preferences, and the source type decides which store answers the favourite check and which item
 * field is compared for the highlight.
 */
package app.category.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.view.ijkplayer.activities.NSTIJKPlayerSkyTvActivity;

import java.lang.reflect.Array;
import java.util.ArrayList;

import app.database.DatabaseHelper;
import app.database.PageStore;
import app.database.PrefsStore;
import app.device.info.UpdateConfig;
import app.model2.ContentItem;
import app.model2.MediaInfo2;
import app.model2.TrackInfo;
import app.settings.prefs.PlayerSettings;
import strings.StringDecoder;

public class ChannelListAdapter extends BaseAdapter implements Filterable {
    /**
     * Queried for each row in the branch where the source type does not match entry 5, to decide
     * whether the favourite marker shows.
     */
    public PageStore epgStore;
    /**
     * Copied once from prefs.isAutoPlayEnabled in the constructor; when true getView shows
     * programContainer on every row, otherwise it hides it.
     */
    public boolean showProgramInfo = false;
    public ArrayList<ContentItem> filteredList = null;
    /**
     * Shared by all getView calls and reassigned on every call, so it only refers to the row
     * currently being bound.
     */
    public ViewHolder holder;
    public ArrayList<ContentItem> allChannels;
    /**
     * Overwritten by loadSavedProgramSelection2 or loadSavedSelection just before each row's
     * highlight check; it holds the empty string when nothing is stored.
     */
    public String savedSelection;
    public Context context;
    /**
     * Queried with the row's quality value and the user id to decide the favourite marker in the
     * branch where the source type matches entry 5.
     */
    public DatabaseHelper channelStore;
    public PlayerSettings prefs;
    public ChannelFilter filter = new ChannelFilter();

    /**
     * Six-entry table filled once in the static block and read by index throughout the adapter and
     * its filter.
     */
    private static String[] key;

    // Decoded string table
    static {
        String[] encoded = {"ScKit-6ad101c99fdc27376778b65a2fc612f9", "ScKit-33b4bc918be14470a5fd968843e2aa9a",
                "ScKit-fe8445b645ab75f54d02df1f9b3f4c04863c760e69d377d4e55c5f2a2906240c",
                "ScKit-90ef6ba24165fc9ddf53cd69ad2b83272889ffe3563cc5dfde9d4d58cf85cb150bb4e2150305a4181fc03506095ec8e8",
                "ScKit-53f2abcd4369827d50d077e727aeb166", "ScKit-5b71bd0661fe26414d2a3d750098e516"};
        // Each decoded value goes into the same index as its encoded form, so the order of the
        // decode calls does not matter.
        String[] decoded = new String[6];
        decoded[3] = StringDecoder.decode(encoded[3]);
        decoded[2] = StringDecoder.decode(encoded[2]);
        decoded[1] = StringDecoder.decode(encoded[1]);
        decoded[4] = StringDecoder.decode(encoded[4]);
        decoded[5] = StringDecoder.decode(encoded[5]);
        decoded[0] = StringDecoder.decode(encoded[0]);
        key = decoded;
    }

    /**
     * Starts from entry 0; ChannelFilter decodes the same encoded string as its default, so while
     * mode keeps this value the no-results view is never touched.
     */
    public String mode = Array.get(key, 0).toString();

    /**
     * Both lists get their own copy of movieList, so filtering replaces filteredList without
     * changing allChannels or the caller's list.
     */
    public ChannelListAdapter(Context context, ArrayList<ContentItem> movieList) {
        filteredList = new ArrayList<ContentItem>();
        filteredList.addAll(movieList);
        allChannels = new ArrayList<ContentItem>();
        allChannels.addAll(movieList);
        this.context = context;

        epgStore = new PageStore(context);
        channelStore = new DatabaseHelper(context);
        prefs = new PlayerSettings(context);
        showProgramInfo = prefs.isAutoPlayEnabled();

        // Reads the setting through a second PlayerSettings instance; when it equals
        // UpdateConfig.standardLayout, mode switches to entry 1, and publishResults only calls the
        // activity when mode differs from its default.
        if (new PlayerSettings(context).getStringSetting().equals(UpdateConfig.standardLayout)) {
            mode = Array.get(key, 1).toString();
        }
    }


    /**
     * Returns the live filteredList reference rather than a copy, so callers see the result of the
     * most recent filter.
     */
    public ArrayList<ContentItem> getVisibleChannels() {
        return filteredList;
    }

    @Override
    public int getCount() {
        // The null check is needed because publishResults assigns results.values directly to
        // filteredList.
        return filteredList != null ? filteredList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // An out-of-range index or a null list yields null instead of throwing.
        try {
            return filteredList.get(i);
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids change whenever the filter changes.
        return i;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // New rows inflate the layout and cache their child views in a ViewHolder stored as the
        // view's tag; recycled rows get it back through getTag.
        if (view == null) {
            try {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Array.get(key, 4).toString());
                view = vi.inflate(R.layout.player_live_all_data_left_channel_adapter, viewGroup, false);

                holder = new ViewHolder();
                holder.title = view.findViewById(R.id.list_view);
                holder.logo = view.findViewById(R.id.tv_logo);
                holder.rowBackground = view.findViewById(R.id.ll_list_view);
                holder.favourite = view.findViewById(R.id.iv_favourite);


                holder.playingIcon = view.findViewById(R.id.tv_currently_playing);

                holder.progressContainer = view.findViewById(R.id.ll_pb_recent_watch);
                holder.progressBar = view.findViewById(R.id.pb_recent_watch);
                holder.programName = view.findViewById(R.id.tv_program_name);
                holder.programContainer = view.findViewById(R.id.ll_program);

                view.setTag(holder);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // All binding sits inside one try block, so any failure leaves the row partly bound and is
        // logged instead of breaking the list.
        try {
            if (showProgramInfo) {
                holder.programContainer.setVisibility(View.VISIBLE);
            } else {
                holder.programContainer.setVisibility(View.GONE);
            }


            holder.title.setText(filteredList.get(i).getName());
            String streamId = filteredList.get(i).getQuality();
            // The id stays -1 when getBackdrop is not numeric (for example "abc" gives -1), and
            // that -1 is then passed on to epgStore.findPages.
            int id = -1;
            try {
                id = Integer.parseInt(filteredList.get(i).getBackdrop());

            } catch (NumberFormatException nfe) {
            }
            // When the source type equals entry 5, favourites come from channelStore keyed by
            // quality and the highlight compares quality. Otherwise favourites come from epgStore
            // keyed by id, director and poster, and the highlight compares backdrop.
            if (PrefsStore.getSourceType(context).equals(Array.get(key, 5).toString())) {

                // getSeason supplies the progress value; the container is made visible in both
                // cases, and a value of 0 gives an empty bar.
                if (filteredList.get(i).getSeason() != 0) {
                    holder.progressContainer.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgress(filteredList.get(i).getSeason());
                } else {
                    holder.progressBar.setProgress(0);
                    holder.progressContainer.setVisibility(View.VISIBLE);
                }
                // A null or empty format shows the no_program_found string instead.
                if (filteredList.get(i).getFormat() != null && !filteredList.get(i).getFormat().equals("")) {
                    holder.programName.setText(filteredList.get(i).getFormat());
                } else {
                    holder.programName.setText(context.getResources().getString(R.string.no_program_found));
                }

                ArrayList<TrackInfo> getLiveFavourite = null;
                getLiveFavourite = channelStore.loadEntries(streamId, PrefsStore.getUserId(context));

                try {
                    // Any non-empty result marks the row as a favourite; INVISIBLE keeps the
                    // icon's space, so the row layout does not shift.
                    if (getLiveFavourite != null && getLiveFavourite.size() > 0) {
                        holder.favourite.setVisibility(View.VISIBLE);
                    } else {
                        holder.favourite.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                // Reads the preference key from entry 3, while loadSavedSelection uses entry 2 as
                // both file name and key, so the two branches read different stored values.
                loadSavedProgramSelection2();
                // A row is highlighted only when a selection is saved, it matches this row's
                // quality value and UpdateConfig.markLastWatched is set.
                if (!(savedSelection.equals("")) && savedSelection.equals(String.valueOf(filteredList.get(i).getQuality())) && UpdateConfig.markLastWatched) {
                    // Remembered selection exists
                    holder.rowBackground.setBackground(context.getResources().getDrawable(R.color.hp_cyan));
                    holder.title.setSelected(true);
                } else {

                    //Default selection
                    holder.rowBackground.setBackground(context.getResources().getDrawable(R.drawable.left_recycler_sidebar_tv));
                    // Both highlight states are set explicitly because a recycled view otherwise
                    // keeps the background and selected state of the previous row.
                    holder.title.setSelected(false);
                }
            } else {
                // The lookup combines the parsed id (possibly -1), the director, the poster and
                // the user id.
                ArrayList<MediaInfo2> getPage = epgStore.findPages(id, filteredList.get(i).getDirector(), filteredList.get(i).getPoster(), PrefsStore.getUserId(context));

                if (filteredList.get(i).getSeason() != 0) {
                    holder.progressContainer.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgress(filteredList.get(i).getSeason());
                } else {
                    holder.progressBar.setProgress(0);
                    holder.progressContainer.setVisibility(View.VISIBLE);
                }

                if (filteredList.get(i).getFormat() != null && !filteredList.get(i).getFormat().equals("")) {
                    holder.programName.setText(filteredList.get(i).getFormat());
                } else {
                    holder.programName.setText(context.getResources().getString(R.string.no_program_found));
                }
                try {
                    if (getPage != null && getPage.size() > 0) {
                        holder.favourite.setVisibility(View.VISIBLE);
                    } else {
                        holder.favourite.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                loadSavedSelection();
                // In this branch the saved value is compared against the backdrop string rather
                // than the quality.
                if (!(savedSelection.equals("")) && savedSelection.equals(String.valueOf(filteredList.get(i).getBackdrop())) && UpdateConfig.markLastWatched) {
                    // Remembered selection exists
                    holder.rowBackground.setBackground(context.getResources().getDrawable(R.color.hp_cyan));
                    holder.title.setSelected(true);
                } else {

                    //Default selection
                    holder.rowBackground.setBackground(context.getResources().getDrawable(R.drawable.left_recycler_sidebar_tv));
                    holder.title.setSelected(false);
                }
            }
            // getYear supplies the logo URL here; Picasso loads it resized to 80x55 and shows the
            // white placeholder while loading.
            if (filteredList.get(i).getYear() != null && !filteredList.get(i).getYear().equals("")) {
                String logo = filteredList.get(i).getYear();

                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(context).load(logo);
                request.resize(80, 55);
                request.placeholder(R.drawable.logo_placeholder_white);
                request.into(holder.logo);

            } else {
                // Without a URL, the placeholder is set directly only on API 21 and above, where
                // the two-argument getDrawable exists; on older versions the logo keeps whatever
                // image the recycled view last had.
                if (Build.VERSION.SDK_INT >= 21) {
                    //noinspection deprecation
                    holder.logo.setImageDrawable(context.getResources().getDrawable(R.drawable.logo_placeholder_white, null));
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return view;
    }

    /**
     * Caches a row's child views so recycled rows do not repeat findViewById.
     */
    public static class ViewHolder {
        public TextView title;
        public ImageView logo;
        public ImageView favourite;
        public LinearLayout rowBackground;
        public ImageView playingIcon;
        public LinearLayout progressContainer;
        public ProgressBar progressBar;
        public TextView programName;
        public LinearLayout programContainer;
    }

    public class ChannelFilter extends Filter {
        /**
         * Decodes the same encoded string as key entry 0, giving the value mode starts with.
         */
        private static String[] filterKey = {
                StringDecoder.decode((new String[]{"ScKit-6ad101c99fdc27376778b65a2fc612f9"})[0])
        };

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // Names are lowercased before the contains test, so name matching ignores case ("BBC"
            // finds "bbc one"), while genre is compared as stored. An empty query matches every
            // item, because contains("") is always true.
            String query = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Always searches allChannels, so widening a query after narrowing it still finds the
            // full set.
            final ArrayList<ContentItem> resultList = allChannels;

            final int count = resultList.size();
            // Sized to the total count, which is the most items a search can return.
            final ArrayList<ContentItem> newList = new ArrayList<>(count);

            for (int i = 0; i < count; i++) {
                final ContentItem temp = resultList.get(i);
                final String title = temp.getName().toLowerCase();

                if (title.contains(query) || temp.getGenre().contains(query)) {
                    newList.add(temp);
                }
            }

            results.values = newList;
            results.count = newList.size();
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<ContentItem> list;
            try {
                // Swaps in the new list and redraws before deciding about the no-results view.
                filteredList = (ArrayList<ContentItem>) results.values;
                notifyDataSetChanged();
                list = filteredList;
            } catch (Exception ignored) {
                return;
            }

            String defaultMode = Array.get(filterKey, 0).toString();
            try {
                // An empty result asks the activity to show its no-results view and a non-empty
                // one hides it; if the context is not NSTIJKPlayerSkyTvActivity the cast throws,
                // and that exception is swallowed.
                if (list != null && filteredList.size() == 0) {
                    if (!(mode.equals(defaultMode))) {
                        ((NSTIJKPlayerSkyTvActivity) context).showNoResultsView();
                    }
                } else {
                    if (!(mode.equals(defaultMode))) {
                        ((NSTIJKPlayerSkyTvActivity) context).hideNoResultsView();
                    }
                }

            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Preference file name from entry 2, key from entry 3; the "" default means savedSelection is
     * never null after this call.
     */
    public final void loadSavedProgramSelection2() {
        /*
         * To load whatever value has been set to preference key
         */
        SharedPreferences preferences = context.getSharedPreferences(Array.get(key, 2).toString(), Context.MODE_PRIVATE);
        savedSelection = preferences.getString(Array.get(key, 3).toString(), "");
    }

    /**
     * Same preference file as loadSavedProgramSelection2, but the file name is also used as the
     * key.
     */
    public final void loadSavedSelection() {
        String prefsKey = Array.get(key, 2).toString();
        SharedPreferences preferences = context.getSharedPreferences(prefsKey, Context.MODE_PRIVATE);
        savedSelection = preferences.getString(prefsKey, "");

    }
}
