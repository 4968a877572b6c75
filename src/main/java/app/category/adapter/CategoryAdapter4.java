/*
 * Shows a list of category rows in a RecyclerView hosted by one of two player activities, and
 * keeps one row highlighted as selected. Each row is a SeasonItem from LibraryStore's recent
 * seasons. Binding writes each row's name and count; rows with two special titles get their count
 * from a background query instead of from the item. A click stores the row's title as selectedId,
 * tells the host activity, and rebinds every row so that only the matching row stays highlighted.
 * The filter builds a new displayed list from the full list by name and tells the host whether
 * anything matched; playerType, fixed in the constructor, decides which host activity class each
 * call targets.
 */
package app.category.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.view.ijkplayer.activities.NSTIJKPlayerSkyActivity;
import com.supremekustomzrebrandings.smarters.view.ijkplayer.activities.NSTIJKPlayerSkyTvActivity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import app.database.DatabaseHelper;
import app.database.PageStore;
import app.database.PrefsStore;
import app.device.info.DeviceUtils;
import app.device.info.UpdateConfig;
import app.model2.LibraryStore;
import app.model2.SeasonItem;
import app.settings.prefs.PlayerSettings;
import strings.StringDecoder;

public class CategoryAdapter4
extends RecyclerView.Adapter<CategoryAdapter4.CategoryViewHolder>
implements Filterable {

    // Encoded strings, decoded once when the class is loaded.
    private static String[] STRINGS;

    static {
        // Each slot is decoded on its own, so the order of the calls below does not matter. The
        // static block runs before any instance exists, so the field initializer for selectedId
        // can already read STRINGS[0].
        String[] encoded = {"ScKit-3fe95e73f38b41824dd0aee881331feb", "ScKit-6ad101c99fdc27376778b65a2fc612f9",
                "ScKit-cffc7291ebc92638d3bbb08e422b1004", "ScKit-33b4bc918be14470a5fd968843e2aa9a",
                "ScKit-ef09306134c50b836af47046cbc86e2d", "ScKit-e453ae1c61f5150174147521b670b64d",
                "ScKit-a009eb97da452b66b482560b4c3bee1d"};
        String[] decoded = new String[7];
        decoded[0] = StringDecoder.decode(encoded[0]);
        decoded[6] = StringDecoder.decode(encoded[6]);
        decoded[3] = StringDecoder.decode(encoded[3]);
        decoded[2] = StringDecoder.decode(encoded[2]);
        decoded[1] = StringDecoder.decode(encoded[1]);
        decoded[5] = StringDecoder.decode(encoded[5]);
        decoded[4] = StringDecoder.decode(encoded[4]);
        STRINGS = decoded;
    }

    public PageStore channelRepository;
    public Context context;
    public String selectedId = STRINGS[0];
    /**
     * The unfiltered source list that every filter pass scans; it is final, so filtering only ever
     * replaces displayedCategories.
     */
    public final ArrayList<SeasonItem> allCategories;
    /**
     * The rows actually bound and counted by getItemCount; publishResults replaces this list as a
     * whole.
     */
    public ArrayList<SeasonItem> displayedCategories;
    public CategoryFilter categoryFilter;
    public String playerType;
    public PlayerSettings settingsStore;
    public DatabaseHelper vodRepository;
    /**
     * Set on the first bind of the selected row, so the host's onSelectedCategoryBound call
     * happens once per adapter instance. Later binds only refresh the highlight and
     * selectedCategoryId.
     */
    public boolean playbackStarted;
    /**
     * Compared against STRINGS[6] in onCreateViewHolder to choose between two row layouts.
     */
    public String layoutVariant;
    /**
     * Decides, together with the stored source type, which repository and key ChannelCountTask
     * counts.
     */
    public String dataSource;

    public CategoryAdapter4(Context context, String selectedId, String layoutVariant, String dataSource) {
        this.categoryFilter = new CategoryFilter();
        this.playerType = STRINGS[1];
        this.playbackStarted = false;
        this.layoutVariant = "";
        this.dataSource = STRINGS[2];
        this.context = context;
        // Both lists come from separate getRecentSeasons calls; the filter reads allCategories and
        // writes displayedCategories.
        this.allCategories = LibraryStore.getInstance().getRecentSeasons();
        this.displayedCategories = LibraryStore.getInstance().getRecentSeasons();
        this.channelRepository = new PageStore(context);
        this.selectedId = selectedId;
        this.layoutVariant = layoutVariant;
        this.vodRepository = new DatabaseHelper(context);
        this.settingsStore = new PlayerSettings(context);
        // playerType becomes STRINGS[3] when the stored player setting equals
        // UpdateConfig.TV_PLAYER, and STRINGS[1] otherwise. The bind, click and filter code
        // compares it with STRINGS[1], or with a copy decoded from the same input, to decide which
        // activity class to cast the context to.
        this.playerType = this.settingsStore.getStringSetting().equals(UpdateConfig.TV_PLAYER) ? STRINGS[3] : STRINGS[1];
        this.dataSource = dataSource;
    }

    /**
     * Static accessors that the inner listener, filter and task classes use to reach this
     * adapter's fields; the two setters return the value they stored.
     */
    public static String setSelectedId(CategoryAdapter4 categoryAdapter4, String selectedId) {
        categoryAdapter4.selectedId = selectedId;
        return selectedId;
    }

    public static ArrayList getDisplayedCategories(CategoryAdapter4 categoryAdapter4) {
        return categoryAdapter4.displayedCategories;
    }

    public static ArrayList setDisplayedCategories(CategoryAdapter4 categoryAdapter4, ArrayList arrayList) {
        categoryAdapter4.displayedCategories = arrayList;
        return arrayList;
    }

    public static Context getContext(CategoryAdapter4 categoryAdapter4) {
        return categoryAdapter4.context;
    }

    public static String getPlayerType(CategoryAdapter4 categoryAdapter4) {
        return categoryAdapter4.playerType;
    }

    public static DatabaseHelper getVodRepository(CategoryAdapter4 categoryAdapter4) {
        return categoryAdapter4.vodRepository;
    }

    public static String getDataSource(CategoryAdapter4 categoryAdapter4) {
        return categoryAdapter4.dataSource;
    }

    public static PageStore getChannelRepository(CategoryAdapter4 categoryAdapter4) {
        return categoryAdapter4.channelRepository;
    }

    public static ArrayList getAllCategories(CategoryAdapter4 categoryAdapter4) {
        return categoryAdapter4.allCategories;
    }

    @Override
    public Filter getFilter() {
        return this.categoryFilter;
    }

    @Override
    public void onBindViewHolder(@NotNull CategoryViewHolder categoryViewHolder, int position) {
        // Binding swallows any exception, so a failure part way through leaves the row with
        // whatever text, listener and background were already set.
        try {
            // The row's visible name comes from getCoverUrl, while getTitle serves as its
            // identifier for the special-row checks and for selection.
            String name = this.displayedCategories.get(position).getCoverUrl();
            categoryViewHolder.nameText.setText(name);
            // Rows whose title matches STRINGS[4] or STRINGS[5], ignoring case, show a count
            // loaded off the main thread; all other rows show the item's stored count directly.
            if (this.displayedCategories.get(position).getTitle().equalsIgnoreCase(STRINGS[4])) {
                this.loadChannelCount(categoryViewHolder);
            } else if (this.displayedCategories.get(position).getTitle().equalsIgnoreCase(STRINGS[5])) {
                this.loadStreamCount(categoryViewHolder);
            } else {
                String count = String.valueOf(this.displayedCategories.get(position).getCount());
                categoryViewHolder.countText.setText(count);
            }
            // Each bind replaces the previous listener, and the new one reads the list again at
            // click time, so it sees whatever displayedCategories holds at that moment.
            categoryViewHolder.itemLayout.setOnClickListener(new View.OnClickListener(){
                // Decoded from the same input as STRINGS[1], so this test picks the same activity
                // branch as the playerType checks in onBindViewHolder.
                private static String[] CLICK_STRINGS = {StringDecoder.decode("ScKit-6ad101c99fdc27376778b65a2fc612f9")};

                @Override
                public void onClick(View v) {
                    // The title is the id compared against selectedId. The position is the one
                    // captured at bind time, and stays current only because every change calls
                    // notifyDataSetChanged.
                    CategoryAdapter4.setSelectedId(CategoryAdapter4.this, ((SeasonItem)CategoryAdapter4.getDisplayedCategories(CategoryAdapter4.this).get(position)).getTitle());
                    // The highlight is applied at once, so the clicked row changes before the
                    // rebind triggered at the end of this handler.
                    categoryViewHolder.itemLayout.setBackground(CategoryAdapter4.getContext(CategoryAdapter4.this).getResources().getDrawable(R.color.hp_cyan));
                    if (CategoryAdapter4.getPlayerType(CategoryAdapter4.this).equals(CLICK_STRINGS[0])) {
                        if (CategoryAdapter4.getContext(CategoryAdapter4.this) instanceof NSTIJKPlayerSkyActivity) {
                            // A running DeviceUtils.checkTask is cancelled with interruption
                            // before the host switches category; a task that has finished or not
                            // started is left alone.
                            if (DeviceUtils.checkTask != null && DeviceUtils.checkTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                                DeviceUtils.checkTask.cancel(true);
                            }
                            ((NSTIJKPlayerSkyActivity)CategoryAdapter4.getContext(CategoryAdapter4.this)).onCategoryClicked(((SeasonItem)CategoryAdapter4.getDisplayedCategories(CategoryAdapter4.this).get(position)).getTitle(), ((SeasonItem)CategoryAdapter4.getDisplayedCategories(CategoryAdapter4.this).get(position)).getCoverUrl());
                        }
                    } else if (CategoryAdapter4.getContext(CategoryAdapter4.this) instanceof NSTIJKPlayerSkyTvActivity) {
                        if (DeviceUtils.checkTask != null && DeviceUtils.checkTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                            DeviceUtils.checkTask.cancel(true);
                        }
                        ((NSTIJKPlayerSkyTvActivity)CategoryAdapter4.getContext(CategoryAdapter4.this)).onCategoryClicked(((SeasonItem)CategoryAdapter4.getDisplayedCategories(CategoryAdapter4.this).get(position)).getTitle());
                    }
                    // Rebinding every row lets the selectedId comparison in onBindViewHolder reset
                    // the previously selected row to the default background.
                    CategoryAdapter4.this.notifyDataSetChanged();
                }
            });
            // Example: after a click on a row titled "A", selectedId is "A", so on rebind row "A"
            // takes the cyan branch and every other row gets left_recycler_sidebar_tv.
            if (!this.selectedId.equals(this.displayedCategories.get(position).getTitle())) {
                categoryViewHolder.itemLayout.setBackground(this.context.getResources().getDrawable(R.drawable.left_recycler_sidebar_tv));
            } else {
                // The context is cast by playerType with no instanceof check; if the host is the
                // other activity, the cast throws and the catch ends this bind.
                if (!this.playbackStarted) {
                    this.playbackStarted = true;
                    if (this.playerType.equals(STRINGS[1])) {
                        ((NSTIJKPlayerSkyActivity)this.context).onSelectedCategoryBound(position, this.displayedCategories.get(position).getTitle(), this.displayedCategories.get(position).getCoverUrl());
                    } else {
                        ((NSTIJKPlayerSkyTvActivity)this.context).onSelectedCategoryBound(position, this.displayedCategories.get(position).getTitle(), this.displayedCategories.get(position).getCoverUrl());
                    }
                }
                // Runs on every bind of the selected row, keeping the host's selectedCategoryId
                // equal to selectedId.
                if (this.playerType.equals(STRINGS[1])) {
                    ((NSTIJKPlayerSkyActivity)this.context).selectedCategoryId = this.selectedId;
                } else {
                    ((NSTIJKPlayerSkyTvActivity)this.context).selectedCategoryId = this.selectedId;
                }
                categoryViewHolder.itemLayout.setBackground(this.context.getResources().getDrawable(R.color.hp_cyan));
            }
            categoryViewHolder.itemLayout.setOnFocusChangeListener(new CategoryFocusListener(categoryViewHolder.itemLayout, categoryViewHolder, position));
        }
        catch (Exception exception) {
            return;
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows rather than throwing.
        return this.displayedCategories != null ? this.displayedCategories.size() : 0;
    }

    @Override
    @NotNull
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is not consulted; every row uses the same layout, chosen by layoutVariant.
        if (this.layoutVariant.equals(STRINGS[6])) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.player_live_all_data_left_cat_adapter_player, viewGroup, false);
            return new CategoryViewHolder(view);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.player_live_all_data_left_cat_adapter, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    public final void loadChannelCount(CategoryViewHolder categoryViewHolder) {
        // THREAD_POOL_EXECUTOR lets several count queries run at once instead of queueing on
        // AsyncTask's serial default. doInBackground ignores the holder array passed here and uses
        // the holder given to the constructor.
        new ChannelCountTask(categoryViewHolder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new CategoryViewHolder[]{categoryViewHolder});
    }

    public final void loadStreamCount(CategoryViewHolder categoryViewHolder) {
        new StreamCountTask(categoryViewHolder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new CategoryViewHolder[]{categoryViewHolder});
    }

    /**
     * Holds the three views each row needs; both layouts inflated in onCreateViewHolder are looked
     * up by these same ids.
     */
    public static class CategoryViewHolder
    extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView countText;
        public RelativeLayout itemLayout;

        public CategoryViewHolder(View view) {
            super(view);
            this.nameText = (TextView)view.findViewById(R.id.tv_cat_name);
            this.countText = (TextView)view.findViewById(R.id.tv_cat_count);
            this.itemLayout = (RelativeLayout)view.findViewById(R.id.rl_sidebar);
        }
    }

    /**
     * Filtering runs on Filter's worker thread and reads only allCategories; the adapter's
     * displayed list changes only in publishResults on the main thread.
     */
    public class CategoryFilter
    extends Filter {
        /**
         * Decoded from the same input as STRINGS[1], so the host-activity choice matches the one
         * made during binding.
         */
        private static String[] FILTER_STRINGS = {StringDecoder.decode("ScKit-6ad101c99fdc27376778b65a2fc612f9")};

        public CategoryFilter() {
        }

        @Override
        public Filter.FilterResults performFiltering(CharSequence charSequence) {
            // Example: the query "Sp" becomes "sp", and a name "Sports" lowercases to "sports" and
            // matches; an empty query matches every item because any string contains "".
            String query = charSequence.toString().toLowerCase();
            Filter.FilterResults filterResults = new Filter.FilterResults();
            ArrayList allCategories = CategoryAdapter4.getAllCategories(CategoryAdapter4.this);
            int size = allCategories.size();
            // Sized to the full list, which is the largest possible number of matches.
            ArrayList matches = new ArrayList(size);
            for (int i = 0; i < size; ++i) {
                SeasonItem categoryModel = (SeasonItem)allCategories.get(i);
                // The second test checks the name as written against the lowered query; an item is
                // kept if either test passes.
                if (!categoryModel.getCoverUrl().toLowerCase().contains(query) && !categoryModel.getCoverUrl().contains(query)) continue;
                matches.add(categoryModel);
            }
            filterResults.values = matches;
            filterResults.count = matches.size();
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            try {
                // The results list replaces displayedCategories as is, then the host shows or
                // hides its no-categories message depending on whether the list is empty. Any
                // exception, such as a failed cast, ends the method silently.
                CategoryAdapter4.setDisplayedCategories(CategoryAdapter4.this, (ArrayList)filterResults.values);
                CategoryAdapter4.this.notifyDataSetChanged();
                if (CategoryAdapter4.getDisplayedCategories(CategoryAdapter4.this) != null && CategoryAdapter4.getDisplayedCategories(CategoryAdapter4.this).size() == 0) {
                    if (CategoryAdapter4.getPlayerType(CategoryAdapter4.this).equals(FILTER_STRINGS[0])) {
                        ((NSTIJKPlayerSkyActivity)CategoryAdapter4.getContext(CategoryAdapter4.this)).showNoCategoriesFound();
                    } else {
                        ((NSTIJKPlayerSkyTvActivity)CategoryAdapter4.getContext(CategoryAdapter4.this)).showNoCategoriesFound();
                    }
                } else if (CategoryAdapter4.getPlayerType(CategoryAdapter4.this).equals(FILTER_STRINGS[0])) {
                    ((NSTIJKPlayerSkyActivity)CategoryAdapter4.getContext(CategoryAdapter4.this)).hideNoCategoriesFound();
                } else {
                    ((NSTIJKPlayerSkyTvActivity)CategoryAdapter4.getContext(CategoryAdapter4.this)).hideNoCategoriesFound();
                }
            }
            catch (Exception exception) {
                return;
            }
        }
    }

    /**
     * Counts every entry in vodRepository for one special row; a failing query is reported as 0.
     */
    @SuppressLint(value={"StaticFieldLeak"})
    public class StreamCountTask
    extends AsyncTask<CategoryViewHolder, Void, Integer> {
        private static String[] STREAM_STRINGS = {StringDecoder.decode("ScKit-3fe95e73f38b41824dd0aee881331feb")};
        public CategoryViewHolder holder;

        public StreamCountTask(CategoryViewHolder categoryViewHolder) {
            this.holder = categoryViewHolder;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The count stays hidden until the query finishes.
            this.holder.countText.setVisibility(View.GONE);
        }

        @Override
        public Integer doInBackground(CategoryViewHolder ... categoryViewHolderArray) {
            try {
                return CategoryAdapter4.getVodRepository(CategoryAdapter4.this).countAll();
            }
            catch (Exception exception) {
                return 0;
            }
        }

        @Override
        public void onPostExecute(Integer count) {
            super.onPostExecute(count);
            // A count of 0 or -1 shows the text STREAM_STRINGS[0] instead of a number; any other
            // value shows the number itself.
            if (count == 0 || count == -1) {
                this.holder.countText.setText(STREAM_STRINGS[0]);
            } else {
                this.holder.countText.setText(String.valueOf(count));
            }
            this.holder.countText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts entries for the other special row, picking the store and key from the saved source
     * type and dataSource.
     */
    @SuppressLint(value={"StaticFieldLeak"})
    public class ChannelCountTask
    extends AsyncTask<CategoryViewHolder, Void, Integer> {
        private static String[] COUNT_STRINGS;
        public CategoryViewHolder holder;

        static {
            String[] encoded = {"ScKit-5b71bd0661fe26414d2a3d750098e516", "ScKit-1ec651a793d530e697bcc1f84223fae3",
                    "ScKit-8057eb892a516bb68fb5f6dc21854032", "ScKit-113ee658a2b6da245acd0ea13d9a382b",
                    "ScKit-3fe95e73f38b41824dd0aee881331feb"};
            String[] decoded = new String[5];
            decoded[1] = StringDecoder.decode(encoded[1]);
            decoded[3] = StringDecoder.decode(encoded[3]);
            decoded[2] = StringDecoder.decode(encoded[2]);
            decoded[0] = StringDecoder.decode(encoded[0]);
            decoded[4] = StringDecoder.decode(encoded[4]);
            COUNT_STRINGS = decoded;
        }

        public ChannelCountTask(CategoryViewHolder categoryViewHolder) {
            this.holder = categoryViewHolder;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.holder.countText.setVisibility(View.GONE);
        }

        @Override
        public Integer doInBackground(CategoryViewHolder ... categoryViewHolderArray) {
            // There are three cases. If the source type is COUNT_STRINGS[0], it counts
            // COUNT_STRINGS[1] entries in vodRepository. Otherwise, if dataSource is
            // COUNT_STRINGS[2], it counts COUNT_STRINGS[3] in channelRepository for the stored
            // user id. Any other dataSource counts COUNT_STRINGS[1] in channelRepository for that
            // user. Unlike StreamCountTask, nothing here catches an exception.
            return PrefsStore.getSourceType(CategoryAdapter4.this.context).equals(COUNT_STRINGS[0]) ? CategoryAdapter4.this.vodRepository.countEntries(COUNT_STRINGS[1]) : (CategoryAdapter4.this.dataSource.equals(COUNT_STRINGS[2]) ? CategoryAdapter4.this.channelRepository.count(COUNT_STRINGS[3], PrefsStore.getUserId(CategoryAdapter4.this.context)) : CategoryAdapter4.this.channelRepository.count(COUNT_STRINGS[1], PrefsStore.getUserId(CategoryAdapter4.this.context)));
        }

        @Override
        public void onPostExecute(Integer count) {
            super.onPostExecute(count);
            // Same display rule as StreamCountTask: 0 or -1 shows the COUNT_STRINGS[4] text, and
            // any other value shows the number.
            if (count == 0 || count == -1) {
                this.holder.countText.setText(COUNT_STRINGS[4]);
            } else {
                this.holder.countText.setText(String.valueOf(count));
            }
            this.holder.countText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When a row gains focus, turns its name text white; it keeps only the holder from its
     * constructor arguments.
     */
    public class CategoryFocusListener
    implements View.OnFocusChangeListener {
        public final CategoryViewHolder viewHolder;

        public CategoryFocusListener(View view, CategoryViewHolder categoryViewHolder, int position) {
            this.viewHolder = categoryViewHolder;
        }

        @Override
        @SuppressLint(value={"ResourceType"})
        public void onFocusChange(View view, boolean hasFocus) {
            // If the holder or its name view is null, the focus change does nothing.
            if (hasFocus && this.viewHolder != null) {
                TextView textView = this.viewHolder.nameText;
                if (textView != null) {
                    // Losing focus does not reset the colour.
                    textView.setTextColor(Color.WHITE);
                }
            }
        }
    }

}
