/*
 * Shows season items as sidebar category rows, each with a count, highlights the selected row and
 * narrows the rows by a text query. Bind picks how a row's count is found by matching the item
 * title against the decoded lookup keys. One key starts a background CategoryCountTask, another
 * reads the episode database directly, and every other row shows the item's own count. A click
 * stores the row's title as the selection, cancels a running shared load task, asks the hosting
 * activity to load that category and rebinds every row. The filter rebuilds the visible list from
 * the full list and tells the activity whether any rows matched. The context must be a
 * SeriesAllDataSingleActivity, because click, bind and filter code cast it to that type.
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
import com.supremekustomzrebrandings.smarters.view.activity.SeriesAllDataSingleActivity;

import java.lang.reflect.Array;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import strings.StringDecoder;
import app.device.info.DeviceUtils;
import app.model2.SeasonItem;
import app.database.PageStore;
import app.database.DatabaseHelper;
import app.database.EpisodeDatabase;
import app.database.PrefsStore;

public class CategoryAdapter5 extends RecyclerView.Adapter<CategoryAdapter5.CategoryViewHolder> implements Filterable {

    /**
     * The first two entries are compared case-insensitively with item titles to choose the count
     * source, and the third is shown instead of a count of 0 or -1.
     */
    private static String[] lookupKeys = new String[]{
            StringDecoder.decode("ScKit-ef09306134c50b836af47046cbc86e2d"),
            StringDecoder.decode("ScKit-81ac96ae88c0fac7e227efac599de0f3"),
            StringDecoder.decode("ScKit-3fe95e73f38b41824dd0aee881331feb")
    };
    public Context context;
    /**
     * Final source list that every filter pass scans, so narrowing one query does not shrink the
     * results of the next.
     */
    public final ArrayList<SeasonItem> allItems;
    public CategoryFilter categoryFilter;
    public DatabaseHelper episodeStore;
    /**
     * Title of the highlighted row, compared case-sensitively with each item's getTitle during
     * bind.
     */
    public String selectedCategory;
    /**
     * Rows that RecyclerView actually displays; publishResults replaces this list, and
     * getItemCount treats null as zero rows.
     */
    public ArrayList<SeasonItem> filteredItems;
    public PageStore dataStore;
    public EpisodeDatabase countStore;

    /**
     * Both lists come from the SeriesStore singleton, and the three stores are opened once with
     * the given context for use during binds and count tasks.
     */
    public CategoryAdapter5(Context context, String selectedCategory) {
        this.categoryFilter = new CategoryFilter();
        this.context = context;
        this.allItems = app.model2.SeriesStore.getInstance().getSeasonItems();
        this.filteredItems = app.model2.SeriesStore.getInstance().getSeasonItems();
        this.dataStore = new PageStore(context);
        this.episodeStore = new DatabaseHelper(context);
        this.countStore = new EpisodeDatabase(context);
        this.selectedCategory = selectedCategory;
    }

    /**
     * These static accessors let the inner listener, filter and task classes read and write
     * adapter fields through CategoryAdapter5.this.
     */
    public static Context getContext(CategoryAdapter5 adapter) {
        return adapter.context;
    }

    public static String updateSelectedCategory(CategoryAdapter5 adapter, String selectedCategory) {
        adapter.selectedCategory = selectedCategory;
        return selectedCategory;
    }

    public static ArrayList<SeasonItem> getFilteredItems(CategoryAdapter5 adapter) {
        return adapter.filteredItems;
    }

    public static ArrayList<SeasonItem> setFilteredItems(CategoryAdapter5 adapter, ArrayList<SeasonItem> items) {
        adapter.filteredItems = items;
        return items;
    }

    public static DatabaseHelper getEpisodeStore(CategoryAdapter5 adapter) {
        return adapter.episodeStore;
    }

    public static PageStore getDataStore(CategoryAdapter5 adapter) {
        return adapter.dataStore;
    }

    public static ArrayList<SeasonItem> getAllItems(CategoryAdapter5 adapter) {
        return adapter.allItems;
    }

    @Override
    @NotNull
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The row is inflated with attachToRoot set to false because RecyclerView adds the view to
        // the parent itself.
        return new CategoryViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.series_all_data_left_adapter, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NotNull final CategoryViewHolder holder, final int position) {
        try {
            // The visible label and the filter both use getCoverUrl, while getTitle drives the
            // count rule, the selection and the category load.
            String title = filteredItems.get(position).getCoverUrl();
            holder.categoryName.setText(title);
            // Rows matching the first key get their count asynchronously, so binding does not wait
            // on that query.
            if (filteredItems.get(position).getTitle().equalsIgnoreCase(Array.get(lookupKeys, 0).toString())) {
                loadCount(holder);
            } else if (filteredItems.get(position).getTitle().equalsIgnoreCase(Array.get(lookupKeys, 1).toString())) {
                // This count is read synchronously during bind, and a result of 0 or -1 is shown
                // as the third key's text instead of a number.
                int cachedEpisodeCount = countStore.countEpisodes();
                if (cachedEpisodeCount == 0 || cachedEpisodeCount == -1) {
                    holder.countText.setText(Array.get(lookupKeys, 2).toString());
                } else {
                    holder.countText.setText(String.valueOf(cachedEpisodeCount));
                }
            } else {
                holder.countText.setText(String.valueOf(filteredItems.get(position).getCount()));
            }

            // The listener captures the position that was bound, and clicks use it to look up the
            // item in the current filtered list.
            holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SeriesAllDataSingleActivity) getContext(CategoryAdapter5.this)).onCategoryClick();
                    // The selection is stored before notifyDataSetChanged, so the rebind
                    // highlights only the clicked row.
                    updateSelectedCategory(CategoryAdapter5.this, getFilteredItems(CategoryAdapter5.this).get(position).getTitle());
                    holder.rowLayout.setBackground(getContext(CategoryAdapter5.this).getResources().getDrawable(R.color.hp_cyan));
                    if (getContext(CategoryAdapter5.this) instanceof SeriesAllDataSingleActivity) {
                        // A running shared load task is cancelled, with interruption allowed,
                        // before the activity is asked to load the new category.
                        if (DeviceUtils.loadTask != null && DeviceUtils.loadTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                            DeviceUtils.loadTask.cancel(true);
                        }
                        ((SeriesAllDataSingleActivity) getContext(CategoryAdapter5.this)).loadCategory(getFilteredItems(CategoryAdapter5.this).get(position).getTitle(), getFilteredItems(CategoryAdapter5.this).get(position).getCoverUrl());
                    }
                    // Rebinding every row resets the previously selected row to the plain sidebar
                    // background.
                    notifyDataSetChanged();
                }
            });

            // The selected row is always cyan, and it also requests focus only when the activity's
            // focus is not locked and content does not already have focus.
            if (selectedCategory.equals(filteredItems.get(position).getTitle())) {
                if (!((SeriesAllDataSingleActivity) context).isFocusLocked()) {
                    holder.rowLayout.setBackground(context.getResources().getDrawable(R.color.hp_cyan));
                    if (!((SeriesAllDataSingleActivity) context).hasContentFocus()) {
                        holder.rowLayout.requestFocus();
                    }
                } else {
                    holder.rowLayout.setBackground(context.getResources().getDrawable(R.color.hp_cyan));
                }
            } else {
                // Rows are recycled, so an unselected row must have its background reset
                // explicitly.
                holder.rowLayout.setBackground(context.getResources().getDrawable(R.drawable.left_recycler_sidebar_tv));
            }

            // A new listener is set on every bind, and it only turns the name text white on
            // gaining focus.
            holder.rowLayout.setOnFocusChangeListener(new CategoryFocusListener(holder.rowLayout, holder, position));

        } catch (Exception e) {
        }

    }

    @Override
    public int getItemCount() {
        if (filteredItems != null)
            return filteredItems.size();
        else
            return 0;
    }

    public void setSelectedCategory(String selectedCat) {
        this.selectedCategory = selectedCat;
    }

    @Override
    public Filter getFilter() {
        return categoryFilter;
    }

    public class CategoryFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // Lowercasing the query and the item value makes this a case-insensitive substring
            // match, so "Dra" matches "Drama" and an empty query keeps every item.
            String charString = constraint.toString().toLowerCase();
            FilterResults filterResults = new FilterResults();
            ArrayList<SeasonItem> filtered = new ArrayList<>();
            // Each pass always starts from allItems, so widening a query brings earlier rows back.
            for (SeasonItem item : getAllItems(CategoryAdapter5.this)) {
                if (item.getCoverUrl().toLowerCase().contains(charString) || item.getCoverUrl().contains(charString)) {
                    filtered.add(item);
                }
            }
            filterResults.values = filtered;
            filterResults.count = filtered.size();
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {

            try {
                // Filter delivers results on the main thread, where the visible list is swapped
                // and the view refreshed.
                setFilteredItems(CategoryAdapter5.this, (ArrayList) filterResults.values);
                notifyDataSetChanged();

                // Only a non-null empty result shows the no-results state, and any other result
                // hides it.
                if (getFilteredItems(CategoryAdapter5.this) != null && getFilteredItems(CategoryAdapter5.this).size() == 0) {
                    ((SeriesAllDataSingleActivity) getContext(CategoryAdapter5.this)).showNoResults();
                } else {
                    ((SeriesAllDataSingleActivity) getContext(CategoryAdapter5.this)).hideNoResults();
                }
            } catch (Exception e) {
            }
        }
    }

    // Counts for this row are loaded off the main thread.
    public final void loadCount(CategoryViewHolder holder) {
        // Using THREAD_POOL_EXECUTOR lets count tasks for several rows run in parallel instead of
        // one after another on the default serial executor.
        new CategoryCountTask(holder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, holder);
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryName;
        public RelativeLayout rowLayout;
        public TextView countText;

        public CategoryViewHolder(View view) {
            super(view);
            this.categoryName = view.findViewById(R.id.tv_cat_name);
            this.countText = view.findViewById(R.id.tv_cat_count);
            this.rowLayout = view.findViewById(R.id.rl_sidebar);
        }
    }

    /**
     * Only the holder is kept, while the view and position arguments are not used.
     */
    public class CategoryFocusListener implements View.OnFocusChangeListener {

        public final CategoryViewHolder holder;

        public CategoryFocusListener(View view, CategoryViewHolder categoryViewHolder, int position) {
            this.holder = categoryViewHolder;
        }

        @Override
        @SuppressLint({"ResourceType"})
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus && this.holder != null && this.holder.categoryName != null) {
                this.holder.categoryName.setTextColor(Color.WHITE);
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class CategoryCountTask extends AsyncTask<CategoryViewHolder, Void, Integer> {
        /**
         * The first entry is matched against the stored source type to pick a store, the second is
         * the key counted, and the third is the text shown for a count of 0 or -1.
         */
        private static String[] keys = new String[]{
                StringDecoder.decode("ScKit-5b71bd0661fe26414d2a3d750098e516"),
                StringDecoder.decode("ScKit-8adc826ddcecd312887a8c1e41570dea"),
                StringDecoder.decode("ScKit-3fe95e73f38b41824dd0aee881331feb")
        };

        public CategoryViewHolder holder;

        public CategoryCountTask(CategoryViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The count is hidden while the query runs, and onPostExecute makes it visible again.
            this.holder.countText.setVisibility(View.GONE);
        }

        @Override
        public Integer doInBackground(CategoryViewHolder... holders) {
            boolean useEpisodeStore;
            try {
                // A failure reading the source type returns 0, which onPostExecute shows as the
                // placeholder text.
                useEpisodeStore = PrefsStore.getSourceType(getContext(CategoryAdapter5.this)).equals(Array.get(keys, 0).toString());
            } catch (Exception e) {
                return 0;
            }
            String countKey = Array.get(keys, 1).toString();
            try {
                // One source type counts entries in the episode helper, and any other type counts
                // in the page store scoped to the stored user id.
                if (useEpisodeStore) {
                    return getEpisodeStore(CategoryAdapter5.this).countEntries(countKey);
                } else {
                    return getDataStore(CategoryAdapter5.this).count(countKey, PrefsStore.getUserId(getContext(CategoryAdapter5.this)));
                }
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // A result of 0 or -1 shows the placeholder text, while a result of 12 shows "12".
            if (result == 0 || result == -1) {
                this.holder.countText.setText(Array.get(keys, 2).toString());
            } else {
                this.holder.countText.setText(String.valueOf(result));
            }
            this.holder.countText.setVisibility(View.VISIBLE);
        }
    }
}
