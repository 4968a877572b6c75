/*
 * Backs a searchable list of channel rows, keeping a full copy of the items and a filtered copy
 * that the list actually shows. getView binds each visible row from the filtered list, using a
 * cached ViewHolder, and takes one of two branches depending on a stored source-type preference.
 * Each branch uses its own lookup to decide the favourite icon and its own preference key to find
 * the last-watched channel to highlight. ChannelFilter builds a new filtered list from the full
 * list and swaps it in, then toggles an optional empty-state view. setEmptyView should be called
 * before filtering if an empty message is wanted.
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
import com.supremekustomzrebrandings.smarters.view.ijkplayer.activities.NSTIJKPlayerSkyActivity;

import app.database.DatabaseHelper;
import app.database.PageStore;
import app.database.PrefsStore;
import app.device.info.UpdateConfig;
import app.model2.ContentItem;
import app.model2.MediaInfo2;
import app.model2.TrackInfo;
import app.settings.prefs.PlayerSettings;

import java.util.ArrayList;

import strings.StringDecoder;

public class ChannelListAdapter3 extends BaseAdapter implements Filterable {
    /**
     * Shared across getView calls, so after each call it points at the holder of the row just
     * bound.
     */
    public ViewHolder holder;
    public PlayerSettings settings;
    /**
     * Read once in the constructor from PlayerSettings.isAutoPlayEnabled; getView shows the
     * program layout for every row when it is true and hides it when false.
     */
    public boolean showProgramInfo;

    public Context context;
    /**
     * Answers findPages lookups in the branch where the source type does not match.
     */
    public PageStore epgRepository;
    /**
     * Answers loadEntries lookups in the branch where the source type matches.
     */
    public DatabaseHelper channelRepository;
    /**
     * Overwritten from preferences on every getView call, so it always reflects the key used by
     * the branch that ran last.
     */
    public String lastWatchedId;
    /**
     * Stays null until setEmptyView is called.
     */
    public TextView emptyView;

    // Filtered channel list (current display)
    public ArrayList<ContentItem> filteredChannels;

    // Full channel list
    public ArrayList<ContentItem> allChannels;

    /**
     * One filter instance is reused for every search and returned by getFilter.
     */
    public ChannelFilter filter = new ChannelFilter();

    /**
     * Filled once by the static initializer and only read afterwards.
     */
    private static final String[] scKitStrings;

    static {
        // Decoded once when the class loads. Index 0 is the preferences file name and the key read
        // by loadLastWatchedId, 1 is the key read by loadLastWatchedIdByKey, 2 is the system
        // service name used to inflate rows, 3 is compared with PrefsStore.getSourceType in getView,
        // and 4 is passed to findPages.
        String[] encoded = {
                "ScKit-fe8445b645ab75f54d02df1f9b3f4c04863c760e69d377d4e55c5f2a2906240c",
                "ScKit-90ef6ba24165fc9ddf53cd69ad2b83272889ffe3563cc5dfde9d4d58cf85cb150bb4e2150305a4181fc03506095ec8e8",
                "ScKit-53f2abcd4369827d50d077e727aeb166",
                "ScKit-5b71bd0661fe26414d2a3d750098e516",
                "ScKit-1ec651a793d530e697bcc1f84223fae3"
        };
        // The array keeps each value at the same index as its encoded source, whatever order the
        // decode calls run in.
        String[] decoded = new String[5];
        decoded[3] = StringDecoder.decode(encoded[3]);
        decoded[4] = StringDecoder.decode(encoded[4]);
        decoded[2] = StringDecoder.decode(encoded[2]);
        decoded[0] = StringDecoder.decode(encoded[0]);
        decoded[1] = StringDecoder.decode(encoded[1]);
        scKitStrings = decoded;
    }

    /**
     * Constructor
     */
    public ChannelListAdapter3(Context context, ArrayList<ContentItem> list) {
        // Both lists must exist before the copy below, because getCount and getView read
        // filteredChannels from the first bind.
        this.context = context;

        // Two separate lists hold the same items, so a filter can replace filteredChannels while
        // allChannels keeps every item to search again.
        allChannels = new ArrayList<>();
        filteredChannels = new ArrayList<>();

        // Initialize both lists with data
        this.allChannels.clear();
        this.filteredChannels.clear();
        this.allChannels.addAll(list);
        this.filteredChannels.addAll(list);

        this.context = context;
        epgRepository = new PageStore(context);
        channelRepository = new DatabaseHelper(context);

        settings = new PlayerSettings(context);
        // Fixed for this adapter's lifetime, so a later change to the setting takes effect only
        // with a new adapter.
        showProgramInfo = settings.isAutoPlayEnabled();
    }

    /**
     * Load last watched ID from SharedPreferences
     */
    public final void loadLastWatchedId() {
        // Mode 0 opens the preferences privately; when the key is absent the ID becomes the empty
        // string, which disables highlighting.
        SharedPreferences prefs = context.getSharedPreferences(scKitStrings[0], 0);
        lastWatchedId = prefs.getString(scKitStrings[0], "");
    }

    /**
     * Load last watched ID by key from SharedPreferences
     */
    public final void loadLastWatchedIdByKey() {
        // Reads a different key from the same preferences file, so the two load methods can hold
        // different last-watched IDs.
        SharedPreferences prefs = context.getSharedPreferences(scKitStrings[0], 0);
        lastWatchedId = prefs.getString(scKitStrings[1], "");
    }

    /**
     * Get current filtered channel list
     */
    public ArrayList<ContentItem> getFilteredChannels() {
        // Returns the live list, not a copy, and after a filter it is the list built by that
        // filter.
        return filteredChannels;
    }

    /**
     * Set empty view
     */
    public void setEmptyView(TextView emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Get count of items
     */
    @Override
    public int getCount() {
        // Any exception while reading the size yields 0 rows instead of failing the list.
        try {
            return filteredChannels.size();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Get filter
     */
    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Get item at position
     */
    @Override
    public Object getItem(int position) {
        // Positions refer to filteredChannels, so after a search position 0 is the first match,
        // not the first channel.
        return filteredChannels.get(position);
    }

    /**
     * Get item ID
     */
    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs change whenever the filtered list changes.
        return position;
    }

    /**
     * Get view for list item
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // A null view means no recycled row is available, so one is inflated and its child views
        // are looked up once.
        if (v == null) {
            try {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(scKitStrings[2]);

                // Inflating with a null parent means the row's layout parameters come from the
                // list when it is attached.
                v = (inflater.inflate(R.layout.channel_list, null));

                // Initialize view holder
                holder = new ViewHolder();

                holder.numberView = v.findViewById(R.id.tv_channel_number);
                holder.nameView = v.findViewById(R.id.list_view);
                holder.logoView = v.findViewById(R.id.tv_logo);
                holder.rowLayout = v.findViewById(R.id.ll_list_view);
                holder.favouriteView = v.findViewById(R.id.iv_favourite);
                holder.playingView = v.findViewById(R.id.tv_currently_playing);
                holder.progressLayout = v.findViewById(R.id.ll_pb_recent_watch);
                holder.progressBar = v.findViewById(R.id.pb_recent_watch);
                holder.programView = v.findViewById(R.id.tv_program_name);
                holder.programLayout = v.findViewById(R.id.ll_program);

                // Storing the holder in the tag lets recycled rows skip the findViewById calls.
                v.setTag(holder);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A recycled row already carries its holder, so every field below is overwritten to
            // clear values left from the row's previous item.
            holder = (ViewHolder) v.getTag();
        }

        try {
            // Show/hide program info
            if (showProgramInfo) {
                // This visibility is set on every bind because a recycled row may carry the
                // earlier state.
                holder.programLayout.setVisibility(View.VISIBLE);
            } else {
                holder.programLayout.setVisibility(View.GONE);
            }

            // Set channel name
            holder.nameView.setText(filteredChannels.get(position).getName());

            // Get channel ID
            String channelId = filteredChannels.get(position).getQuality();

            // Stays -1 when getBackdrop is not a whole number; for example "42" gives 42 and "abc"
            // leaves -1.
            int numericId=-1;

            try
            {
                // A null backdrop also throws NumberFormatException, so it too leaves -1.
                numericId=Integer.parseInt(filteredChannels.get(position).getBackdrop());
            }

            catch (NumberFormatException ex)
            {

            }



            // Branch on the stored preference value
            if (PrefsStore.getSourceType(context).equals(scKitStrings[3])) {

                // A nonzero season value is used directly as the progress amount; zero resets the
                // bar.
                if(filteredChannels.get(position).getSeason()!=0)
                {
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgress(filteredChannels.get(position).getSeason());

                    if(filteredChannels.get(position).getFormat()==null ||
                            filteredChannels.get(position).getFormat().equals(""))
                    {
                        holder.programView.setText(context.getResources().getString(R.string.no_program_found));

                    }

                    else
                    {
                        holder.programView.setText(filteredChannels.get(position).getFormat());
                    }
                }

                else {                        holder.progressBar.setProgress(0);
                    // Progress is reset to 0 so a recycled row does not keep the bar of a previous
                    // item, while the layout stays visible in both cases.
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    if(filteredChannels.get(position).getFormat()==null ||
                            filteredChannels.get(position).getFormat().equals(""))
                    {
                        holder.programView.setText(context.getResources().getString(R.string.no_program_found));

                    }

                    else
                    {
                        holder.programView.setText(filteredChannels.get(position).getFormat());
                    }
                }

                // Check if channel is in favorites
                ArrayList<TrackInfo> favList = channelRepository
                        .loadEntries(channelId, PrefsStore.getUserId(context));

                // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned whether
                // or not a row has the icon.
                try {
                    if (favList != null && favList.size() > 0) {
                        holder.favouriteView.setVisibility(View.VISIBLE);
                    } else {
                        holder.favouriteView.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Highlight last watched channel when flagY is true
                loadLastWatchedIdByKey();

                // The number text comes from the item's genre value in both branches.
                holder.numberView.setText(filteredChannels.get(position).getGenre());

                // Highlighting needs three things together: a non-empty stored ID, an equal
                // quality value on this item and UpdateConfig.markLastWatched; otherwise the
                // default background is restored so recycled rows lose an old highlight.
                if (!lastWatchedId.equals("") &&
                        lastWatchedId.equals(String.valueOf(filteredChannels.get(position).getQuality())) && UpdateConfig.markLastWatched) {
                    holder.nameView.setSelected(true);
                    holder.rowLayout.setBackground(context.getResources()
                            .getDrawable(R.color.hp_cyan));
                } else {
                    holder.rowLayout.setBackground(context.getResources()
                            .getDrawable(R.drawable.left_recycler_sidebar_tv));
                    holder.nameView.setSelected(false);
                }

            } else {

                // The item's parsed backdrop number, which may be -1, its director value, a fixed
                // decoded string and the user ID select the entries, and any non-empty result
                // shows the favourite icon.
                ArrayList<MediaInfo2> cats=epgRepository.findPages(numericId,
                        filteredChannels.get(position).getDirector(),
                        scKitStrings[4],
                        PrefsStore.getUserId(context));


                if(filteredChannels.get(position).getSeason()!=0)
                {
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgress(filteredChannels.get(position).getSeason());

                    if(filteredChannels.get(position).getFormat()==null ||
                            filteredChannels.get(position).getFormat().equals(""))
                    {
                        holder.programView.setText(context.getResources().getString(R.string.no_program_found));

                    }

                    else
                    {
                        holder.programView.setText(filteredChannels.get(position).getFormat());
                    }
                }

                else{
                    holder.progressBar.setProgress(0);
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    if(filteredChannels.get(position).getFormat()==null ||
                            filteredChannels.get(position).getFormat().equals(""))
                    {
                        holder.programView.setText(context.getResources().getString(R.string.no_program_found));

                    }

                    else
                    {
                        holder.programView.setText(filteredChannels.get(position).getFormat());
                    }
                }
                try {
                    if (cats != null && cats.size() > 0) {
                        holder.favouriteView.setVisibility(View.VISIBLE);
                    } else {
                        holder.favouriteView.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This branch reads the first preference key and compares against the backdrop
                // value, not the quality value.
                loadLastWatchedId();

                holder.numberView.setText(filteredChannels.get(position).getGenre());

                // The backdrop string is compared as stored, so "042" would not match a stored
                // "42" even though both parse to 42.
                if (!lastWatchedId.equals("") &&
                        lastWatchedId.equals(String.valueOf(filteredChannels.get(position).getBackdrop()))
                        && UpdateConfig.markLastWatched) {

                    // When the list lives inside that player activity, the highlighted channel's
                    // name is passed to it on each bind of the matching row.
                    if(context instanceof NSTIJKPlayerSkyActivity)
                    {
                        ((NSTIJKPlayerSkyActivity) context).W2(filteredChannels.get(position).getName());
                    }

                    holder.rowLayout.setBackground(context.getResources()
                            .getDrawable(R.color.hp_cyan));
                    holder.nameView.setSelected(true);
                } else {
                    holder.rowLayout.setBackground(context.getResources()
                            .getDrawable(R.drawable.left_recycler_sidebar_tv));
                    holder.nameView.setSelected(false);
                }
            }

            // Load channel logo
            String logoUrl = filteredChannels.get(position).getYear();
            // Rows with a null or empty logo value skip the network load and use the placeholder.
            if (logoUrl != null && !logoUrl.equals("")) {
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(context).load(logoUrl);
                // Picasso scales the image to 80 by 55 pixels and shows the placeholder until the
                // load finishes.
                request.resize(80, 55);
                request.placeholder(R.drawable.logo_placeholder_white);
                request.into(holder.logoView);
            } else {
                // Set placeholder logo
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The two-argument getDrawable needs API 21, so on older devices the image
                    // view is left unchanged.
                    holder.logoView.setImageDrawable(context.getResources()
                            .getDrawable(R.drawable.logo_placeholder_white, null));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }

    /**
     * View Holder for list items
     */
    public static class ViewHolder {
        /**
         * Each field is filled once per inflated row and reused for every item later bound to that
         * row.
         */
        public TextView nameView;       // Channel name (getName)
        public ImageView favouriteView;
        public ImageView logoView;      // Channel logo (getYear)
        public LinearLayout rowLayout;
        public TextView numberView;     // Channel number (getGenre)
        public ImageView playingView;
        public LinearLayout progressLayout;
        public ProgressBar progressBar;
        public TextView programView;
        public LinearLayout programLayout;
    }

    /**
     * Filter implementation for search functionality
     */
    public class ChannelFilter extends Filter {

        /**
         * Filter runs this method on a worker thread and then passes the results to publishResults
         * on the UI thread.
         */
        @Override
        public Filter.FilterResults performFiltering(CharSequence constraint) {
            // Convert input to lowercase for case-insensitive search
            String searchQuery = constraint.toString().toLowerCase();

            // The query is lowercased once, and each name is lowercased before matching, so name
            // matches ignore case.
            Filter.FilterResults results = new Filter.FilterResults();

            // Get all channels from allChannels
            final ArrayList<ContentItem> list = allChannels;
            // The search always runs over the full list, so a narrower query does not depend on
            // the result of an earlier one.
            int count = list.size();
            final ArrayList<ContentItem> nlist = new ArrayList<>(count);

            ContentItem filterableString;

            // Filter through all items
            for (int i = 0; i < count; i++) {
                // Genre is matched as stored against the lowercased query; for example the query
                // "News" becomes "news" and matches a genre of "news" but not "News".
                filterableString = list.get(i);

                // Check if channel name or group (genre) contains search query
                if (filterableString.getName().toLowerCase().contains(searchQuery) ||
                        filterableString.getGenre().contains(searchQuery)) {
                    nlist.add(filterableString);
                }
            }

            // Set filter results
            results.values = nlist;
            // The count is taken from the new list, which keeps the items in their original order.
            results.count = nlist.size();

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint,
                                      Filter.FilterResults results) {
            // Replacing the reference, rather than copying into the old list, leaves allChannels
            // untouched for the next search.
            try {
                // Update filtered list with search results
                filteredChannels = (ArrayList<ContentItem>) results.values;
                // The list is refreshed before the empty view is touched, so rows update even when
                // no empty view was set.
                notifyDataSetChanged();

                // Show/hide empty view based on results
                if (filteredChannels.size() == 0) {
                    // With zero matches the empty view is shown; if setEmptyView was never called,
                    // the resulting exception is caught and ignored here.
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }

            } catch (Exception e) {
            }
        }
    }
}
