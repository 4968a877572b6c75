/*
 * Backs a searchable channel list for the player screen. It keeps a full copy and a filtered copy
 * of the channels, and getView always draws rows from the filtered copy. For each row it looks up
 * favourites in one of two stores, chosen by the saved source type, and highlights the row
 * matching a selection id read from SharedPreferences. ChannelFilter matches a query against the
 * full copy by substring, then publishResults swaps in the matches, redraws, and shows or hides
 * the host activity's no-results view.
 */
package app.category.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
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
import strings.StringDecoder;
import app.settings.prefs.PlayerSettings;

public class ChannelListAdapter2 extends BaseAdapter implements Filterable {
    /**
     * Decoded once when the class loads and read by index through Array.get: entries 0 and 1
     * become listKey, 2 and 3 are preference file and key names, 4 is handed to getSystemService,
     * and 5 is compared with the source type.
     */
    private static String[] strings = {StringDecoder.decode("ScKit-6ad101c99fdc27376778b65a2fc612f9"), StringDecoder.decode("ScKit-33b4bc918be14470a5fd968843e2aa9a"), StringDecoder.decode("ScKit-fe8445b645ab75f54d02df1f9b3f4c04863c760e69d377d4e55c5f2a2906240c"), StringDecoder.decode("ScKit-90ef6ba24165fc9ddf53cd69ad2b83272889ffe3563cc5dfde9d4d58cf85cb150bb4e2150305a4181fc03506095ec8e8"), StringDecoder.decode("ScKit-53f2abcd4369827d50d077e727aeb166"), StringDecoder.decode("ScKit-5b71bd0661fe26414d2a3d750098e516")};
    public Context context;
    public PlayerSettings settings;
    /**
     * The constant source for filtering; it is never replaced after construction.
     */
    public ArrayList<ContentItem> allChannels;
    public ChannelFilter filter;
    /**
     * What the list shows; publishResults replaces it with each new result list.
     */
    public ArrayList<ContentItem> filteredChannels = null;
    /**
     * Holds the holder of whichever row getView handled last, so it is reassigned on every call.
     */
    public ChannelViewHolder holder;
    public DatabaseHelper epgRepo;
    public PageStore programRepo;
    /**
     * Read once from settings.isAutoPlayEnabled() in the constructor, so later changes to the
     * setting need a new adapter to take effect.
     */
    public boolean showProgramInfo;
    /**
     * Reloaded from SharedPreferences on every getView call, just before rows are compared against
     * it.
     */
    public String selectedId;
    /**
     * publishResults compares this with ChannelFilter's filterStrings[0], which decodes the same
     * entry as strings[0]; when they are equal, the no-results view is left alone.
     */
    public String listKey = Array.get(strings, 0).toString();

    /**
     * Copies the channels into two separate lists, so filtering never changes the caller's list
     * and the shown list starts out identical to the full one.
     */
    public ChannelListAdapter2(Context context, ArrayList<ContentItem> channels) {
        filteredChannels = new ArrayList<>();
        filteredChannels.addAll(channels);
        allChannels = new ArrayList<>();
        allChannels.addAll(channels);
        this.context = context;
        programRepo = new PageStore(context);
        epgRepo = new DatabaseHelper(context);
        settings = new PlayerSettings(context);
        filter = new ChannelFilter();
        showProgramInfo = settings.isAutoPlayEnabled();
        PlayerSettings settings2 = new PlayerSettings(context);
        // The standard layout sets listKey to entry 1, and any other layout sets it to entry 0.
        // The else branch therefore always makes listKey equal the filter's skip key.
        if (settings2.getStringSetting().equals(UpdateConfig.standardLayout)) {
            listKey = Array.get(strings, 1).toString();
        } else {
            listKey = Array.get(strings, 0).toString();
        }
    }

    public ArrayList<ContentItem> getChannels() {
        return this.filteredChannels;
    }

    public int getCount() {
        // Guarded because publishResults assigns whatever results.values holds, which may be null.
        if (filteredChannels != null) {
            return filteredChannels.size();
        }
        return 0;
    }

    /**
     * An out-of-range index returns null instead of throwing.
     */
    public Object getItem(int i) {
        try {
            return filteredChannels.get(i);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The id is just the position, so ids change whenever filtering reorders the list.
     */
    public long getItemId(int i) {
        return (long) i;
    }

    @SuppressLint({"InflateParams"})
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view reuses the holder stored in its tag, which avoids repeated findViewById
        // calls.
        if (view == null) {
            try {
                view = ((LayoutInflater) context.getSystemService(Array.get(strings, 4).toString())).inflate(R.layout.player_live_all_data_left_channel_adapter, viewGroup, false);
                holder = new ChannelViewHolder();
                holder.channelName = view.findViewById(R.id.list_view);
                holder.logo = view.findViewById(R.id.tv_logo);
                holder.itemLayout = view.findViewById(R.id.ll_list_view);
                holder.favourite = view.findViewById(R.id.iv_favourite);
                holder.playingIndicator = view.findViewById(R.id.tv_currently_playing);
                holder.progressLayout = view.findViewById(R.id.ll_pb_recent_watch);
                holder.progressBar = view.findViewById(R.id.pb_recent_watch);
                holder.programName = view.findViewById(R.id.tv_program_name);
                holder.programLayout = view.findViewById(R.id.ll_program);
                view.setTag(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder = (ChannelViewHolder) view.getTag();
        }
        // Binding is wrapped as a whole, so any failure leaves the row partly filled and is only
        // printed.
        try {
            if (showProgramInfo) {
                holder.programLayout.setVisibility(View.VISIBLE);
            } else {
                holder.programLayout.setVisibility(View.GONE);
            }
            holder.channelName.setText(filteredChannels.get(i).getName());
            String quality = filteredChannels.get(i).getQuality();
            // Stays -1 when the backdrop is not numeric; for example "42" gives 42 and "abc" gives
            // -1. The value is passed to findPages.
            int streamNumber = -1;
            try {
                streamNumber = Integer.parseInt(filteredChannels.get(i).getBackdrop());
            } catch (NumberFormatException e) {
            }
            // If the source type matches entry 5, the row is keyed by quality, with favourites
            // from epgRepo and the selection read from key entry 3. Otherwise it is keyed by
            // backdrop and stream number, with favourites from programRepo and the selection read
            // from key entry 2.
            if (PrefsStore.getSourceType(context).equals(Array.get(strings, 5).toString())) {
                // Season is used as the progress value: 35 fills the bar to 35. Zero explicitly
                // resets the bar to 0 so a recycled row does not keep the previous row's progress.
                if (filteredChannels.get(i).getSeason() != 0) {
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgress(filteredChannels.get(i).getSeason());
                    if (filteredChannels.get(i).getFormat() == null || filteredChannels.get(i).getFormat().equals("")) {
                        holder.programName.setText(context.getResources().getString(R.string.no_program_found));
                    } else {
                        holder.programName.setText(filteredChannels.get(i).getFormat());
                    }
                } else {
                    holder.progressBar.setProgress(0);
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    if (filteredChannels.get(i).getFormat() == null || filteredChannels.get(i).getFormat().equals("")) {
                        holder.programName.setText(context.getResources().getString(R.string.no_program_found));
                    } else {
                        holder.programName.setText(filteredChannels.get(i).getFormat());
                    }
                }
                // The favourite icon is shown only when the lookup returns at least one entry;
                // INVISIBLE keeps its space so rows stay aligned.
                ArrayList<TrackInfo> loadEntries = epgRepo.loadEntries(quality, PrefsStore.getUserId(context));
                try {
                    if (loadEntries == null || loadEntries.size() <= 0) {
                        holder.favourite.setVisibility(View.INVISIBLE);
                    } else {
                        holder.favourite.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadSavedSelection();
                // Highlight only when something is saved, it matches this row and
                // UpdateConfig.markLastWatched is set. The empty-string default means selectedId is never
                // null here.
                if (!selectedId.equals("") && selectedId.equals(String.valueOf(filteredChannels.get(i).getQuality())) && UpdateConfig.markLastWatched) {
                    holder.itemLayout.setBackground(context.getResources().getDrawable(R.color.hp_cyan));
                    holder.channelName.setSelected(true);
                } else {
                    holder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.left_recycler_sidebar_tv));
                    holder.channelName.setSelected(false);
                }
            } else {
                // Looked up before the progress handling, using the stream number parsed above and
                // the row's director and poster values.
                ArrayList<MediaInfo2> pages = programRepo.findPages(streamNumber, filteredChannels.get(i).getDirector(), filteredChannels.get(i).getPoster(), PrefsStore.getUserId(context));
                if (filteredChannels.get(i).getSeason() != 0) {
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgress(filteredChannels.get(i).getSeason());
                    if (filteredChannels.get(i).getFormat() == null || filteredChannels.get(i).getFormat().equals("")) {
                        holder.programName.setText(context.getResources().getString(R.string.no_program_found));
                    } else {
                        holder.programName.setText(filteredChannels.get(i).getFormat());
                    }
                } else {
                    holder.progressBar.setProgress(0);
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    if (filteredChannels.get(i).getFormat() == null || filteredChannels.get(i).getFormat().equals("")) {
                        holder.programName.setText(context.getResources().getString(R.string.no_program_found));
                    } else {
                        holder.programName.setText(filteredChannels.get(i).getFormat());
                    }
                }
                try {
                    if (pages == null || pages.size() <= 0) {
                        holder.favourite.setVisibility(View.INVISIBLE);
                    } else {
                        holder.favourite.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadSelectedIdFromPrefs();
                // This branch compares the saved id with the backdrop instead of the quality.
                if (!selectedId.equals("") && selectedId.equals(String.valueOf(filteredChannels.get(i).getBackdrop())) && UpdateConfig.markLastWatched) {
                    holder.itemLayout.setBackground(context.getResources().getDrawable(R.color.hp_cyan));
                    holder.channelName.setSelected(true);
                } else {
                    holder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.left_recycler_sidebar_tv));
                    holder.channelName.setSelected(false);
                }
            }
            // The year field holds the logo address. When it is empty the placeholder is set, but
            // only on API 21 and above, because the two-argument getDrawable needs that level.
            if (filteredChannels.get(i).getYear() == null || filteredChannels.get(i).getYear().equals("")) {
                if (Build.VERSION.SDK_INT >= 21) {
                    holder.logo.setImageDrawable(context.getResources().getDrawable(R.drawable.logo_placeholder_white, null));
                }
            } else {
                // Picasso loads the logo scaled to 80x55 and shows the placeholder until the image
                // arrives.
                RequestCreator request = Picasso.with(context).load(filteredChannels.get(i).getYear());
                request.resize(80, 55);
                request.placeholder(R.drawable.logo_placeholder_white);
                request.into(holder.logo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public Filter getFilter() {
        // Always the single instance created in the constructor.
        return filter;
    }

    /**
     * Both loaders read the same preference file with "" as the default, so selectedId is never
     * null afterwards; they differ only in the key, entry 3 here and entry 2 below.
     */
    public final void loadSavedSelection() {
        selectedId = context.getSharedPreferences(Array.get(strings, 2).toString(), 0).getString(Array.get(strings, 3).toString(), "");
    }

    public final void loadSelectedIdFromPrefs() {
        selectedId = context.getSharedPreferences(Array.get(strings, 2).toString(), 0).getString(Array.get(strings, 2).toString(), "");
    }

    /**
     * Declared as an inner class so it can read allChannels and replace the adapter's
     * filteredChannels.
     */
    public class ChannelFilter extends Filter {
        private static String[] filterStrings = {StringDecoder.decode("ScKit-6ad101c99fdc27376778b65a2fc612f9")};

        public ChannelFilter() {
        }

        /**
         * Only the query and the name are lowercased; the genre is matched as stored. For example,
         * "News" becomes "news" and matches the name "BBC News". An empty query matches every
         * item, because contains("") is true.
         */
        public FilterResults performFiltering(CharSequence charSequence) {
            String query = charSequence.toString().toLowerCase();
            FilterResults filterResults = new FilterResults();
            int size = allChannels.size();
            // Sized to the full list so the list never grows while matches are added.
            ArrayList<ContentItem> matches = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                ContentItem contentItem = allChannels.get(i);
                if (contentItem.getName().toLowerCase().contains(query) || contentItem.getGenre().contains(query)) {
                    matches.add(contentItem);
                }
            }
            filterResults.values = matches;
            filterResults.count = matches.size();
            return filterResults;
        }

        /**
         * Swaps the list before notifyDataSetChanged so the redraw reads the new matches. A
         * non-null empty result shows the no-results view and anything else hides it, both only
         * when listKey differs from the skip key. If the context is not that activity, the cast
         * fails and the exception is ignored.
         */
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            try {
                filteredChannels = (ArrayList) filterResults.values;
                notifyDataSetChanged();
                String skippedListKey = Array.get(filterStrings, 0).toString();
                if (filteredChannels != null && filteredChannels.size() == 0) {
                    if (!listKey.equals(skippedListKey)) {
                        ((NSTIJKPlayerSkyTvActivity) context).showNoResultsView();
                    }
                } else if (!listKey.equals(skippedListKey)) {
                    ((NSTIJKPlayerSkyTvActivity) context).hideNoResultsView();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Caches a row's child views; getView stores it with setTag and reads it back through getTag.
     */
    public static class ChannelViewHolder {
        public ImageView playingIndicator;
        public ImageView logo;
        public ImageView favourite;
        public TextView programName;
        public LinearLayout programLayout;
        public LinearLayout progressLayout;
        public ProgressBar progressBar;
        public TextView channelName;
        public LinearLayout itemLayout;
    }
}
