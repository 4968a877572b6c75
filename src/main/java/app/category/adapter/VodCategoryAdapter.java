/*
 * Shows VOD categories in a sidebar RecyclerView with text filtering, a selection highlight and a
 * count on each row. Rows come from LibraryStore's season list. Each row shows the item's
 * getCoverUrl text as its name and a count taken from the item itself, from the series database,
 * or from a background CountLoadTask. A click tells VodAllDataSingleActivity to load that
 * category, stores its title as selectedId, and redraws so the highlight follows. CategoryFilter
 * builds a new filteredItems list from allItems and tells the activity whether any match remains.
 */
package app.category.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.view.activity.VodAllDataSingleActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

import app.database.DatabaseHelper;
import app.database.PageStore;
import app.database.PanelChannelDatabase;
import app.database.PrefsStore;
import app.device.info.DeviceUtils;
import app.model2.LibraryStore;
import app.model2.SeasonItem;
import strings.StringDecoder;

@SuppressWarnings("ALL")
public class VodCategoryAdapter extends RecyclerView.Adapter<VodCategoryAdapter.CategoryViewHolder> implements Filterable {

    /**
     * The three stores are opened in the constructor: vodDb and categoryDb feed CountLoadTask, and
     * seriesDb supplies the series count read during binding.
     */
    public DatabaseHelper vodDb;
    public PanelChannelDatabase seriesDb;
    /**
     * Holds the title of the selected category, compared with each row's getTitle during binding.
     * It must be non-null, because binding calls equals on it.
     */
    public String selectedId;
    public Context mContext;
    public PageStore categoryDb;
    public final ArrayList<SeasonItem> allItems;
    /**
     * publishResults replaces this list rather than editing it; getItemCount and binding both read
     * it.
     */
    public ArrayList<SeasonItem> filteredItems;
    /**
     * A single filter instance serves every query.
     */
    public CategoryFilter categoryFilter = new CategoryFilter();

    private static String[] decodedStrings;
    static {
        // Decoded once, when the class loads. The first two strings are titles compared
        // case-insensitively during binding to choose the count source; the third is the text
        // shown when the series count is 0 or -1.
        String[] encoded = new String[] { "ScKit-ef09306134c50b836af47046cbc86e2d", "ScKit-81ac96ae88c0fac7e227efac599de0f3", "ScKit-3fe95e73f38b41824dd0aee881331feb" };
        decodedStrings = new String[3];
        for (int i = 0; i < 3; ++i) {
            decodedStrings[i] = StringDecoder.decode(encoded[i]);
        }
    }


    public VodCategoryAdapter(Context ct, String selectedId) {
        this.mContext = ct;
        // Both lists come from LibraryStore. Filtering later swaps filteredItems for a freshly
        // built list, which leaves allItems as the full set to search.
        this.allItems =  LibraryStore.getInstance().getSeasons();
        this.filteredItems = LibraryStore.getInstance().getSeasons();

        categoryDb = new PageStore(ct);
        vodDb = new DatabaseHelper(ct);
        seriesDb = new PanelChannelDatabase(ct);
        this.selectedId = selectedId;
    }

    @NotNull
    @Override
    public VodCategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutId = R.layout.series_all_data_left_adapter;
        View view = inflater.inflate(layoutId, parent, false);
        return new CategoryViewHolder(view);
    }

    @SuppressLint({"RecyclerView", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NotNull CategoryViewHolder holder, final int position) {
        try {
            // The visible name comes from getCoverUrl, while getTitle identifies the category for
            // counting, selection and loading.
            String name = this.filteredItems.get(position).getCoverUrl();
            TextView textView = holder.nameView;
            textView.setText(name);
            // The count source depends on the title. The first special title loads its count
            // asynchronously through CountLoadTask. The second reads seriesDb synchronously on the
            // main thread. Every other item shows its own getCount.
            if (filteredItems.get(position).getTitle().equalsIgnoreCase(decodedStrings[0])) {
                this.loadCount(holder);
            } else if (filteredItems.get(position).getTitle().equalsIgnoreCase(decodedStrings[1])) {
                int count = this.seriesDb.countActiveChannels();
                // A series count of 0 or -1 shows the placeholder text instead of a number; for
                // example, 5 shows "5".
                if (count == 0 || count == -1) {
                    textView = holder.countView;
                    textView.setText(decodedStrings[2]);
                } else {
                    TextView countView = holder.countView;
                    countView.setText(String.valueOf(count));
                }
            } else {
                textView = holder.countView;
                textView.setText(String.valueOf(this.filteredItems.get(position).getCount()));
            }

            holder.sidebarLayout.setOnClickListener(new View.OnClickListener() {
                private static String[] decodedStrings;

                @Override
                public final void onClick(View view) {
                    ((VodAllDataSingleActivity)VodCategoryAdapter.this.mContext).onCategoryClicked();
                    // The click runs in this order: notify the activity, store the clicked title
                    // as selectedId, highlight this row at once, cancel any running
                    // DeviceUtils.saveTask, load the category by its title and cover URL, and
                    // finally redraw so only the selected row stays cyan.
                    VodCategoryAdapter.setSelectedId(VodCategoryAdapter.this, ((SeasonItem)app.category.adapter.VodCategoryAdapter.getFilteredItems(VodCategoryAdapter.this).get(position)).getTitle());
                    CategoryViewHolder viewHolder = holder;

                    // Setting the background here gives instant feedback before the rebind
                    // repaints every row.
                    viewHolder.sidebarLayout.setBackground(mContext.getResources().getDrawable(R.color.hp_cyan));
                    Context context = VodCategoryAdapter.this.mContext;
                    if (context instanceof VodAllDataSingleActivity) {
                        // Cancel the task kept in DeviceUtils if it is still running
                        if (DeviceUtils.saveTask != null) {
                            if (DeviceUtils.saveTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                                // cancel(true) may interrupt the worker thread, which stops a
                                // previous save from running alongside the new category load.
                                DeviceUtils.saveTask.cancel(true);
                            }
                        }
                        Context activityContext = VodCategoryAdapter.this.mContext;
                        String categoryId = ((SeasonItem)app.category.adapter.VodCategoryAdapter.getFilteredItems(VodCategoryAdapter.this).get(position)).getTitle();
                        ((VodAllDataSingleActivity)activityContext).loadCategory(categoryId, ((SeasonItem)app.category.adapter.VodCategoryAdapter.getFilteredItems(VodCategoryAdapter.this).get(position)).getCoverUrl());
                    }

                    VodCategoryAdapter.this.notifyDataSetChanged();
                }
            });
            Context context = this.mContext;
            // The selected row gets the cyan background. It also takes focus, unless the activity
            // has disabled list focus or its content pane currently holds focus, so a rebind does
            // not pull focus away from the content.
            if (app.category.adapter.VodCategoryAdapter.this.selectedId.equals(app.category.adapter.VodCategoryAdapter.this.filteredItems.get(position).getTitle())) {
                if (((VodAllDataSingleActivity) context).isListFocusDisabled()) {
                    RelativeLayout rlSideBar = holder.sidebarLayout;
                    Drawable currentDrawable = context.getResources().getDrawable(R.color.hp_cyan);
                    rlSideBar.setBackground(currentDrawable);
                } else {

                    holder.sidebarLayout.setBackground(context.getResources().getDrawable(R.color.hp_cyan));
                    if(!((VodAllDataSingleActivity) context).isContentFocused())
                        holder.sidebarLayout.requestFocus();
                }
                } else {
                    // Every other row gets the default sidebar drawable, which also clears the
                    // cyan from a recycled holder that was selected before.
                    RelativeLayout rlSideBar = holder.sidebarLayout;
                    Drawable newDrawable = context.getResources().getDrawable(R.drawable.left_recycler_sidebar_tv);
                    rlSideBar.setBackground(newDrawable);
                }

            // A new focus listener is attached on every bind, tied to this holder.
            holder.sidebarLayout.setOnFocusChangeListener(new VodCategoryAdapter.CategoryFocusListener(holder.sidebarLayout, holder, position));
        } catch (Exception e) {
        }
    }




    public final void loadCount(CategoryViewHolder holder) {
        // Uses the parallel thread pool instead of the default serial executor, so the count does
        // not wait behind other queued AsyncTasks.
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        (new VodCategoryAdapter.CountLoadTask(holder)).executeOnExecutor(executor, new CategoryViewHolder[]{holder});
    }

    @Override
    public int getItemCount() {
        ArrayList<SeasonItem> items = this.filteredItems;
        return items != null ? items.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return this.categoryFilter;
    }

    /**
     * Static setter called from the click listener; it returns the id it stored.
     */
    public static String setSelectedId( VodCategoryAdapter adapter, String id) {
        adapter.selectedId = id;
        return id;
    }




     /**
      * Only stores the id. Callers must trigger a redraw for the highlight to move.
      */
     public void setSelectedId(String id){
        this.selectedId = id;
    }

    /**
     * Filter Class
     */
    public class CategoryFilter extends Filter {

        private static String[] decodedStrings;

        @Override
        public Filter.FilterResults performFiltering(CharSequence charSequence) {
            // Runs on Filter's worker thread and only reads allItems while building a new list.
            // The query is lowercased once and matched as a substring of each item's getCoverUrl,
            // either lowercased or unchanged. For example, "Act" becomes "act", which matches
            // "Action" through "action". An empty query matches every item.
            String searchTerm = charSequence.toString().toLowerCase();
            FilterResults results = new FilterResults();

            final List<SeasonItem> allFilteredItems = app.category.adapter.VodCategoryAdapter.getAllItems(VodCategoryAdapter.this);
            int count = allFilteredItems.size();
            // Sized to the full list, which is the most that can match.
            final ArrayList<SeasonItem> filteredList = new ArrayList<>(count);

            // Iterate through the list and add matching items
            for (int i = 0; i < count; i++) {
                SeasonItem seasonItem = allFilteredItems.get(i);
                if (seasonItem.getCoverUrl().toLowerCase().contains(searchTerm) ||
                        seasonItem.getCoverUrl().contains(searchTerm)) {
                    filteredList.add(seasonItem);
                }
            }

            results.values = filteredList;
            results.count = filteredList.size();

            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            try {
                // Runs on the main thread. It swaps in the new list and redraws, then shows the
                // activity's no-results view when nothing matched and hides it otherwise.
                @SuppressWarnings("unchecked") ArrayList<SeasonItem> resultItems = (ArrayList)filterResults.values;
                setFilteredItems(VodCategoryAdapter.this, resultItems);
                VodCategoryAdapter.this.notifyDataSetChanged();
                if (app.category.adapter.VodCategoryAdapter.getFilteredItems(VodCategoryAdapter.this) != null && app.category.adapter.VodCategoryAdapter.getFilteredItems(VodCategoryAdapter.this).size() == 0) {
                    ((VodAllDataSingleActivity)VodCategoryAdapter.this.mContext).showNoResults();
                } else {
                    ((VodAllDataSingleActivity)VodCategoryAdapter.this.mContext).hideNoResults();
                }
            } catch (Exception e) {
            }


        }
    }





    /**
     * Async Task for Category Counting
     */
    @SuppressLint("StaticFieldLeak")
    public class CountLoadTask extends AsyncTask<CategoryViewHolder, Void, Integer> {

        /**
         * The row whose count view this task hides and later fills.
         */
        public CategoryViewHolder holder;
        private static String[] decodedStrings;
        static {
            String[] encoded = new String[] { "ScKit-5b71bd0661fe26414d2a3d750098e516", "ScKit-7febba67d7655f1497aa532de6dcdb32", "ScKit-daac720ca4d4f1ea9adaaa98401b0d2f", "ScKit-3fe95e73f38b41824dd0aee881331feb" };
            decodedStrings = new String[4];
            for (int i = 0; i < 4; ++i) {
                decodedStrings[i] = StringDecoder.decode(encoded[i]);
            }
        }


        public CountLoadTask(CategoryViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Hidden, so no stale number shows while the count loads.
            this.holder.countView.setVisibility(View.GONE);
        }

        @Override
        public Integer doInBackground(CategoryViewHolder[] holders) {
            try {
                // The source type chooses the store. When it equals the first decoded string,
                // vodDb counts entries for the second; otherwise categoryDb counts the third for
                // the current user id. Any exception yields 0, which onPostExecute shows as the
                // placeholder.
                return PrefsStore.getSourceType(VodCategoryAdapter.this.mContext).equals(decodedStrings[0]) ? VodCategoryAdapter.this.vodDb.countEntries(decodedStrings[1]) : VodCategoryAdapter.this.categoryDb.count(decodedStrings[2], PrefsStore.getUserId(VodCategoryAdapter.this.mContext));
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Both 0 and -1 show the placeholder text. For example, a result of 12 shows "12",
            // while -1 shows the placeholder.
            if (result != 0 && result != -1) {
                holder.countView.setText(String.valueOf(result));
            } else {
                TextView countView = holder.countView;
                countView.setText(decodedStrings[3]);
            }

            // Shown again, undoing the hide from onPreExecute.
            holder.countView.setVisibility(View.VISIBLE);
        }
    }



    /**
     * View Holder Class
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView countView;
        public RelativeLayout sidebarLayout;

        private static String[] decodedStrings;



        /**
         * Looks up the name, count and sidebar views once per inflated row, so binding and
         * CountLoadTask reach them directly.
         */
        public CategoryViewHolder(View itemView) {
            super(itemView);
            View found = itemView.findViewById(R.id.tv_cat_name);
            nameView = (TextView)found;
            found = itemView.findViewById(R.id.tv_cat_count);
            countView = (TextView)found;
            found = itemView.findViewById(R.id.rl_sidebar);
            sidebarLayout = (RelativeLayout) found;
        }

    }


    /**
     * Focus Changing Listener
     */
    public class CategoryFocusListener implements OnFocusChangeListener {

        /**
         * Kept so the listener can recolour this row's name text when it gains focus.
         */
        private final VodCategoryAdapter.CategoryViewHolder holder;
        private static String[] decodedStrings;

        public CategoryFocusListener(View view, CategoryViewHolder holder, int position) {
            super();
            this.holder = holder;

        }



        @Override
        @SuppressLint("ResourceType")
        public void onFocusChange(View view, boolean hasFocus) {
            // Both the holder and its name view are checked for null before the colour is set.
            if (hasFocus) {
                VodCategoryAdapter.CategoryViewHolder viewHolder = this.holder;
                if (viewHolder != null) {
                    TextView nameView = viewHolder.nameView;
                    if (nameView != null) {
                        // The colour is set only on gaining focus
                        // and is never reset on losing it.
                        nameView.setTextColor(Color.WHITE);
                    }
                }
            }

        }
    }

    /**
     * Static accessors used from the inner classes. setFilteredItems stores the given list as it
     * is and returns it, without redrawing; publishResults calls notifyDataSetChanged itself.
     */
    public static ArrayList getFilteredItems( VodCategoryAdapter adapter) {
        return adapter.filteredItems;
    }
    public static ArrayList setFilteredItems(VodCategoryAdapter adapter, ArrayList items) {
        adapter.filteredItems = items;
        return items;
    }

    public static DatabaseHelper getVodDb( VodCategoryAdapter adapter) {
        return adapter.vodDb;
    }

    public static PageStore getCategoryDb( VodCategoryAdapter adapter) {
        return adapter.categoryDb;
    }

    public static ArrayList getAllItems( VodCategoryAdapter adapter) {
        return adapter.allItems;
    }

    public static Context getContext(VodCategoryAdapter adapter){
        return adapter.mContext;
    }

}
