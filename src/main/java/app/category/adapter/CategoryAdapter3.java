/*
 * Shows recent season items as a selectable, filterable sidebar list in a RecyclerView hosted by
 * LiveAllDataSingleActivity. Each row's label is the item's cover-url text. Rows whose titles
 * match decoded constants 1 or 2 get their count from a background task, and every other row shows
 * the item's stored count. Clicking a row saves its title as selectedId, asks the activity to load
 * that category, and rebinds every row so that only the matching row is highlighted.
 * CategoryFilter narrows allItems into visibleItems by a case-insensitive substring of the label
 * and tells the activity whether anything matched.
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
import com.supremekustomzrebrandings.smarters.view.activity.LiveAllDataSingleActivity;

import java.lang.reflect.Array;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import strings.StringDecoder;
import app.model2.LibraryStore;
import app.model2.SeasonItem;
import app.database.DatabaseHelper;
import app.database.PageStore;
import app.database.PrefsStore;
import app.device.info.DeviceUtils;

public class CategoryAdapter3 extends RecyclerView.Adapter<CategoryAdapter3.CategoryViewHolder> implements Filterable {
    /**
     * Filled by the static block. Slot 0 seeds selectedCategory, and slots 1 and 2 pick the rows
     * whose counts load in the background.
     */
    private static String[] strings;
    /**
     * Unfiltered source for CategoryFilter. It is final and filtering only reads it, so each new
     * query starts again from the full list.
     */
    public final ArrayList<SeasonItem> allItems;
    public Context context;
    /**
     * Rows currently bound. publishResults replaces this list with each filter result, and
     * getItemCount reports zero rows while it is null.
     */
    public ArrayList<SeasonItem> visibleItems;
    public CategoryFilter filter = new CategoryFilter();
    /**
     * Reads strings at instance creation, after the static block has filled it during class
     * initialisation. The constructor always overwrites this value with its selectedCategory argument.
     */
    public String selectedCategory = Array.get(CategoryAdapter3.strings, 0).toString();

    /**
     * Title of the selected row, compared with each row's title during binding. It must be
     * non-null before binding, otherwise the equals call throws and the catch block skips the rest
     * of that row's setup.
     */
    public String selectedId;

    /**
     * Used by CategoryCountTask for counts that are not taken from serverStore.
     */
    public PageStore dataStore;
    /**
     * Used by both count tasks: counted by label in CategoryCountTask and counted in full in
     * ItemCountTask.
     */
    public DatabaseHelper serverStore;

    // Decodes the protected string constants used by this adapter.
    static {
        String[] encoded = {"ScKit-cffc7291ebc92638d3bbb08e422b1004", "ScKit-ef09306134c50b836af47046cbc86e2d",
                "ScKit-e453ae1c61f5150174147521b670b64d"};
        String[] decoded = new String[3];
        decoded[2] = StringDecoder.decode(encoded[2]);
        decoded[0] = StringDecoder.decode(encoded[0]);
        decoded[1] = StringDecoder.decode(encoded[1]);
        strings = decoded;
    }

    /**
     * Reads recent seasons from the shared LibraryStore in two separate calls: one for the
     * unfiltered list and one for the visible list. The caller's selectedCategory and selectedId
     * replace the field defaults.
     */
    public CategoryAdapter3(Context context, String selectedCategory, String selectedId) {
        this.context = context;
        ArrayList<SeasonItem> recentSeasons = LibraryStore.getInstance().getRecentSeasons();
        this.allItems = recentSeasons;
        this.visibleItems = LibraryStore.getInstance().getRecentSeasons();
        this.dataStore = new PageStore(context);
        this.serverStore = new DatabaseHelper(context);
        this.selectedId = selectedId;
        this.selectedCategory = selectedCategory;
    }


    @Override
    @NotNull
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false inflates the row without attaching it, because RecyclerView adds the row
        // to the parent itself.
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.series_all_data_left_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NotNull CategoryViewHolder categoryViewHolder, final int i) {
        try {
            // The label shown and filtered on comes from getCoverUrl, while getTitle acts as the
            // row's identity for selection and loading.
            categoryViewHolder.titleView.setText(this.visibleItems.get(i).getCoverUrl());
            // Titles equal, ignoring case, to constant 1 or 2 start an async count that fills
            // countView later. Any other title shows the item's own count immediately.
            if (this.visibleItems.get(i).getTitle().equalsIgnoreCase(Array.get(strings, 1).toString())) {
                loadCategoryCount(categoryViewHolder);
            } else if (this.visibleItems.get(i).getTitle().equalsIgnoreCase(Array.get(strings, 2).toString())) {
                loadItemCount(categoryViewHolder);
            } else {
                categoryViewHolder.countView.setText(String.valueOf(this.visibleItems.get(i).getCount()));
            }
            // The listener captures position i from this bind. Each click ends in
            // notifyDataSetChanged, which rebinds every row with fresh listeners.
            categoryViewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((LiveAllDataSingleActivity) CategoryAdapter3.this.context).onCategoryClick();
                    CategoryAdapter3.this.selectedId = CategoryAdapter3.this.visibleItems.get(i).getTitle();
                    categoryViewHolder.container.setBackground(CategoryAdapter3.this.context.getResources().getDrawable(R.color.hp_cyan));
                    if (CategoryAdapter3.this.context instanceof LiveAllDataSingleActivity) {
                        // Cancels a shared load task that is still running before asking the
                        // activity to load the new category, so the earlier load does not carry on
                        // beside the new one.
                        AsyncTask asyncTask = DeviceUtils.loadTask;
                        if (asyncTask != null && asyncTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                            DeviceUtils.loadTask.cancel(true);
                        }
                        ((LiveAllDataSingleActivity) CategoryAdapter3.this.context).loadCategory(CategoryAdapter3.this.visibleItems.get(i).getTitle(), CategoryAdapter3.this.visibleItems.get(i).getCoverUrl());
                    }
                    // Rebinds every row, so the previously selected row gets the sidebar
                    // background again and the new row turns cyan through the selectedId check
                    // below.
                    notifyDataSetChanged();
                }
            });
            // The selected row is always cyan. It also requests focus only when neither
            // isSelectionFocusDisabled nor isFocusRequestBlocked returns true.
            if (this.selectedId.equals(this.visibleItems.get(i).getTitle())) {
                if (!((LiveAllDataSingleActivity) this.context).isSelectionFocusDisabled()) {
                    categoryViewHolder.container.setBackground(this.context.getResources().getDrawable(R.color.hp_cyan));
                    if (!((LiveAllDataSingleActivity) this.context).isFocusRequestBlocked()) {
                        categoryViewHolder.container.requestFocus();
                    }
                } else {
                    categoryViewHolder.container.setBackground(this.context.getResources().getDrawable(R.color.hp_cyan));
                }
            } else {
                // Non-selected rows always reset their background, so a recycled holder never
                // keeps a cyan highlight from an earlier position.
                categoryViewHolder.container.setBackground(this.context.getResources().getDrawable(R.drawable.left_recycler_sidebar_tv));
            }
            categoryViewHolder.container.setOnFocusChangeListener(new FocusHighlighter(categoryViewHolder.container, categoryViewHolder, i));
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        if (this.visibleItems != null) {
            return this.visibleItems.size();
        }
        return 0;
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }


    /**
     * Under android.widget.Filter, performFiltering runs on a worker thread and publishResults
     * runs on the main thread.
     */
    public class CategoryFilter extends Filter {
        public CategoryFilter() {
        }

        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            // A row matches when its lowercased label contains the lowercased query. For example,
            // "Dra" becomes "dra", which is found in "drama" from "Drama". An empty query matches
            // every item.
            String query = charSequence.toString().toLowerCase();
            FilterResults filterResults = new FilterResults();
            ArrayList<SeasonItem> allItems = CategoryAdapter3.this.allItems;
            int size = allItems.size();
            // Sized to the full list, since every item may match.
            ArrayList<SeasonItem> matches = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                SeasonItem item = allItems.get(i);
                if (item.getCoverUrl().toLowerCase().contains(query) || item.getCoverUrl().contains(query)) {
                    matches.add(item);
                }
            }
            filterResults.values = matches;
            filterResults.count = matches.size();
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            try {
                // Notifies before checking the size. An empty result shows the activity's
                // no-results view, and any other result hides it.
                CategoryAdapter3.this.visibleItems = (ArrayList) filterResults.values;
                CategoryAdapter3.this.notifyDataSetChanged();
                if (CategoryAdapter3.this.visibleItems != null) {
                    if (CategoryAdapter3.this.visibleItems.size() == 0) {
                        ((LiveAllDataSingleActivity) CategoryAdapter3.this.context).showNoResults();
                        return;
                    }
                }
                ((LiveAllDataSingleActivity) CategoryAdapter3.this.context).hideNoResults();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Looks up the name text, count text and clickable container of a row from
     * series_all_data_left_adapter.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RelativeLayout container;
        public TextView countView;

        public CategoryViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_cat_name);
            countView = view.findViewById(R.id.tv_cat_count);
            container = view.findViewById(R.id.rl_sidebar);
        }
    }


    /**
     * Counts one row off the main thread and writes the result into the holder it was given at
     * construction. The varargs holders passed to execute are not read.
     */
    @SuppressLint("StaticFieldLeak")
    public class CategoryCountTask extends AsyncTask<CategoryViewHolder, Void, Integer> {
        private static String[] countStrings;
        public CategoryViewHolder holder;

        // Decodes the protected string constants used by this task.
        static {
            String[] encoded = {"ScKit-5b71bd0661fe26414d2a3d750098e516", "ScKit-1ec651a793d530e697bcc1f84223fae3",
                    "ScKit-8057eb892a516bb68fb5f6dc21854032", "ScKit-113ee658a2b6da245acd0ea13d9a382b",
                    "ScKit-3fe95e73f38b41824dd0aee881331feb"};
            String[] decoded = new String[5];
            decoded[2] = StringDecoder.decode(encoded[2]);
            decoded[4] = StringDecoder.decode(encoded[4]);
            decoded[1] = StringDecoder.decode(encoded[1]);
            decoded[0] = StringDecoder.decode(encoded[0]);
            decoded[3] = StringDecoder.decode(encoded[3]);
            countStrings = decoded;
        }

        public CategoryCountTask(CategoryViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public Integer doInBackground(CategoryViewHolder... categoryViewHolders) {
            int count;
            // Picks one of three counts. If the source type equals slot 0, serverStore counts by
            // slot 1. Otherwise, if the selected category equals slot 2, dataStore counts by slot
            // 3; else dataStore counts by slot 1. Both dataStore paths also pass the user id.
            boolean matches = PrefsStore.getSourceType(CategoryAdapter3.this.context).equals(Array.get(countStrings, 0).toString());
            String label = Array.get(countStrings, 1).toString();
            if (matches) {
                count = CategoryAdapter3.this.serverStore.countEntries(label);
            } else if (CategoryAdapter3.this.selectedCategory.equals(Array.get(countStrings, 2).toString())) {
                int userId = PrefsStore.getUserId(CategoryAdapter3.this.context);
                String otherLabel = Array.get(countStrings, 3).toString();
                count = CategoryAdapter3.this.dataStore.count(otherLabel, userId);
            } else {
                int userId = PrefsStore.getUserId(CategoryAdapter3.this.context);
                count = CategoryAdapter3.this.dataStore.count(label, userId);
            }
            return count;
        }

        @Override
        public void onPostExecute(Integer num) {
            super.onPostExecute(num);
            // Both 0 and -1 show constant slot 4 instead of a number. Any other value, including
            // other negatives, is shown as digits.
            if (num == 0 || num == -1) {
                this.holder.countView.setText(Array.get(countStrings, 4).toString());
            } else {
                this.holder.countView.setText(String.valueOf(num));
            }
            this.holder.countView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Hides the count while loading. onPostExecute makes it visible again.
            this.holder.countView.setVisibility(View.GONE);
        }
    }

    public class FocusHighlighter implements View.OnFocusChangeListener {
        public final CategoryViewHolder holder;

        public FocusHighlighter(View view, CategoryViewHolder categoryViewHolder, int i) {
            // Keeps only the holder. onFocusChange reads the title from it.
            this.holder = categoryViewHolder;
        }

        @Override
        @SuppressLint({"ResourceType"})
        public void onFocusChange(View view, boolean hasFocus) {
            // Acts only on gaining focus, setting the title to opaque white.
            // Losing focus leaves that colour in place.
            if (hasFocus) {
                CategoryViewHolder categoryViewHolder = this.holder;
                if (categoryViewHolder != null) {
                    TextView titleView = categoryViewHolder.titleView;
                    if (titleView != null) {
                        titleView.setTextColor(Color.WHITE);
                    }
                }
            }
        }
    }


    @SuppressLint("StaticFieldLeak")
    public class ItemCountTask extends AsyncTask<CategoryViewHolder, Void, Integer> {
        /**
         * Decoded from the same input as CategoryCountTask's slot 4, and shown in place of a count
         * of 0 or -1.
         */
        private static String[] itemStrings = {StringDecoder.decode("ScKit-3fe95e73f38b41824dd0aee881331feb")};
        public CategoryViewHolder holder;

        public ItemCountTask(CategoryViewHolder categoryViewHolder) {
            this.holder = categoryViewHolder;
        }

        @Override
        public Integer doInBackground(CategoryViewHolder... categoryViewHolderArr) {
            try {
                // Any exception returns 0, which onPostExecute turns into the placeholder text.
                return CategoryAdapter3.this.serverStore.countAll();
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public void onPostExecute(Integer num) {
            super.onPostExecute(num);
            if (num == 0 || num == -1) {
                this.holder.countView.setText(Array.get(itemStrings, 0).toString());
            } else {
                this.holder.countView.setText(String.valueOf(num));
            }
            this.holder.countView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.holder.countView.setVisibility(View.GONE);
        }
    }

    public final void loadItemCount(CategoryViewHolder categoryViewHolder) {
        // THREAD_POOL_EXECUTOR lets count tasks for several rows run in parallel instead of
        // queueing on AsyncTask's default serial executor.
        new ItemCountTask(categoryViewHolder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new CategoryViewHolder[]{categoryViewHolder});
    }

    public final void loadCategoryCount(CategoryViewHolder categoryViewHolder) {
        new CategoryCountTask(categoryViewHolder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new CategoryViewHolder[]{categoryViewHolder});
    }

    /**
     * Only stores the id. The highlight changes on the next bind, so the caller has to notify the
     * adapter to see it.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

}
