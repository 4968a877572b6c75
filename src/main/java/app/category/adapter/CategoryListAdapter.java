/*
 * Shows category rows and native ad rows in a RecyclerView, moves a D-pad focus between rows, and
 * opens a sub-category screen when a row is clicked. The constructor may sort the caller's list by
 * category id, depending on the stored sort order. displayedItems is what the list shows, allItems
 * is the full list, and filteredList holds the last search result. Each category row's count comes
 * from one of three local stores, from a background CountLoadTask, or from the entry itself,
 * depending on source type and name. Searches run on a separate thread through SearchTask and
 * SearchResultUpdater, which swap displayedItems and update the query lengths so the next search
 * can narrow the rows or restart.
 */
package app.category.adapter;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.view.activity.SeriesActivitNewFlowSubCat;
import com.supremekustomzrebrandings.smarters.view.activity.SeriesActivityNewFlowSubCategoriesM3U;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.database.DatabaseHelper;
import app.database.EpisodeDatabase;
import app.database.PageStore;
import app.database.PrefsStore;
import app.device.info.UpdateConfig;
import app.settings.prefs.PlayerSettings;

import strings.StringDecoder;

/**
 * View type 1 marks a NativeAd row and 0 marks every other row; rows of type 0 are cast to
 * SidebarEntry when bound.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Encoded keys, decoded once when the class is loaded
    private static final String[] lookupStrings;

    static {
        String[] encoded = {
                "ScKit-18db97672fa7614b7576ae0e7ecce6da",
                "ScKit-d9467c0aea2bea0ea277e2d045ed7d21",
                "ScKit-335097c758b46a42d3da22b27d435c6b",
                "ScKit-eee5beac00055094a15254418b90b177",
                "ScKit-5b71bd0661fe26414d2a3d750098e516",
                "ScKit-ef09306134c50b836af47046cbc86e2d",
                "ScKit-3fe95e73f38b41824dd0aee881331feb",
                "ScKit-8adc826ddcecd312887a8c1e41570dea",
                "ScKit-81ac96ae88c0fac7e227efac599de0f3",
                "ScKit-ef151f6ee71da981b7ad5d293dc3587c",
                "ScKit-37b1150dac55217b6dc46c7bc9d94b3b",
                "ScKit-00a8e82f6982398356df851e34905f25"
        };
        // Slots are filled out of order, but every index 0 to 11 receives the decoded value from
        // the same index, so lookupStrings[i] always pairs with encoded[i].
        lookupStrings = new String[12];
        lookupStrings[3] = StringDecoder.decode(encoded[3]);
        lookupStrings[11] = StringDecoder.decode(encoded[11]);
        lookupStrings[0] = StringDecoder.decode(encoded[0]);
        lookupStrings[8] = StringDecoder.decode(encoded[8]);
        lookupStrings[9] = StringDecoder.decode(encoded[9]);
        lookupStrings[10] = StringDecoder.decode(encoded[10]);
        lookupStrings[1] = StringDecoder.decode(encoded[1]);
        lookupStrings[5] = StringDecoder.decode(encoded[5]);
        lookupStrings[4] = StringDecoder.decode(encoded[4]);
        lookupStrings[6] = StringDecoder.decode(encoded[6]);
        lookupStrings[7] = StringDecoder.decode(encoded[7]);
        lookupStrings[2] = StringDecoder.decode(encoded[2]);
    }

    /**
     * Used for preference lookups, the three stores and starting activities; startSearch needs it
     * to be an Activity, because SearchTask casts it to post results to the UI thread.
     */
    public Context context;
    /**
     * Supplies per-category and total counts for source types other than decoded key 4, and the
     * count read by CountLoadTask.
     */
    public DatabaseHelper itemCountStore;
    public PageStore statsStore;
    public EpisodeDatabase aggregateStore;
    /**
     * Index of the row the D-pad moves from; set by moveSelection and by row clicks, and compared
     * in onBindViewHolder to restore focus.
     */
    public int focusedPosition = 0;
    /**
     * Starts as the same list object as allItems and is replaced by each applied search result.
     */
    public List<Object> displayedItems;
    /**
     * This is the list the constructor sorts in place, so the caller's own list is reordered.
     */
    public List<Object> allItems;
    /**
     * Starts as a copy taken before sorting; SearchResultUpdater replaces it with each search's
     * found rows.
     */
    public List<Object> filteredList;
    /**
     * Length of the latest query, set by SearchTask off the UI thread; when it is 0,
     * onBindViewHolder may restore focus.
     */
    public int queryLength;
    /**
     * Copied from queryLength after a result is applied; SearchTask compares the two to decide
     * whether to restart from allItems.
     */
    public int previousQueryLength;

    public CategoryListAdapter(List<Object> items, Context context) {
        this.filteredList = new ArrayList<>();
        filteredList.addAll(items);
        this.allItems = items;
        this.displayedItems = items;
        this.context = context;
        itemCountStore = new DatabaseHelper(context);
        statsStore = new PageStore(context);
        aggregateStore = new EpisodeDatabase(context);
        // Sort the incoming list by the configured order
        String mode = PrefsStore.getSortOrder(context);
        // Both checks run one after the other; a mode that matches neither decoded value leaves
        // the list in the order given.
        if (mode.equals(Array.get(lookupStrings, 0).toString())) {
            // Ascending by category id using String.compareTo, which compares UTF-16 code units
            // and so is case-sensitive: "B" (66) sorts before "a" (97).
            Collections.sort(items, new Comparator<Object>() {

                @Override
                public int compare(Object a, Object b) {
                    // A row that is not a SidebarEntry with a non-null id, such as an ad, sorts
                    // after every row with one.
                    try {
                        SidebarEntry entryA = (SidebarEntry) a;
                        SidebarEntry entryB = (SidebarEntry) b;
                        return (entryA).getCategoryId().compareTo((entryB).getCategoryId());
                    } catch (Exception e) {
                        // Reached when a cast fails or an id is null. Two rows without an id give
                        // 1 - 1 = 0, and a row with an id against one without gives 0 - 1 = -1, so
                        // the row with an id comes first.
                        return idlessRank(a) - idlessRank(b);
                    }
                }
            });
        }
        // Descending order, for a second decoded sort mode.
        if (mode.equals(Array.get(lookupStrings, 1).toString())) {
            Collections.sort(items, new Comparator<Object>() {

                @Override
                public int compare(Object a, Object b) {
                    // Same as the ascending comparator with the operands swapped; rows without
                    // an id still sort last.
                    try {
                        SidebarEntry entryA = (SidebarEntry) a;
                        SidebarEntry entryB = (SidebarEntry) b;
                        return (entryB).getCategoryId().compareTo((entryA).getCategoryId());
                    } catch (Exception e) {
                        return idlessRank(a) - idlessRank(b);
                    }
                }
            });
        }
    }

    /** 0 for a SidebarEntry with an id, 1 for any other row: the sorts keep those last. */
    static int idlessRank(Object item) {
        return item instanceof SidebarEntry && ((SidebarEntry) item).getCategoryId() != null ? 0 : 1;
    }

    // Static accessors used by the listeners and the search runnables
    public static int setFocusedPosition(CategoryListAdapter adapter, int position) {
        adapter.focusedPosition = position;
        return position;
    }

    public static Context getContext(CategoryListAdapter adapter) {
        return adapter.context;
    }

    public static List<Object> getFilteredList(CategoryListAdapter adapter) {
        return adapter.filteredList;
    }

    public static List<Object> getAllItems(CategoryListAdapter adapter) {
        return adapter.allItems;
    }

    public static List<Object> getDisplayedItems(CategoryListAdapter adapter) {
        return adapter.displayedItems;
    }

    public static List<Object> setDisplayedItems(CategoryListAdapter adapter, List<Object> items) {
        adapter.displayedItems = items;
        return items;
    }

    public static DatabaseHelper getItemCountStore(CategoryListAdapter adapter) {
        return adapter.itemCountStore;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Replaces any key listener already set on the RecyclerView; it consumes only D-pad up and
        // down presses, and only when moveSelection can actually move.
        recyclerView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Acting only on ACTION_DOWN stops one press, which also sends ACTION_UP, from
                // moving two rows.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        return shiftFocus(CategoryListAdapter.this, layoutManager, 1);
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        return shiftFocus(CategoryListAdapter.this, layoutManager, -1);
                    }
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Static entry point for the key listener; delta is +1 for down and -1 for up.
     */
    public static boolean shiftFocus(CategoryListAdapter adapter, RecyclerView.LayoutManager layoutManager, int delta) {
        return adapter.moveSelection(layoutManager, delta);
    }

    public final boolean moveSelection(RecyclerView.LayoutManager layoutManager, int delta) {
        // A move out of range returns false and changes nothing, so the key falls through to
        // default handling. Example: with 5 rows and focus at 4, DPAD_DOWN gives 5, which is
        // rejected.
        int newPosition = focusedPosition + delta;
        if (newPosition >= 0 && newPosition < getItemCount()) {
            // Both the old and the new positions are bound again, so onBindViewHolder sees the
            // updated focusedPosition for each of them.
            notifyItemChanged(focusedPosition);
            focusedPosition = newPosition;
            notifyItemChanged(focusedPosition);
            // Scrolls so the newly focused row is on screen even when it was outside the visible
            // range.
            layoutManager.scrollToPosition(focusedPosition);
            return true;
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any view type other than 1 gets a category row layout; type 1 gets the ad layout.
        if (viewType != 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_vod_new_flow_list_item, viewGroup, false);
            ImageView iconView = view.findViewById(R.id.iv_foraward_arrow);
            // When the stored value matches decoded key 9, ignoring case, the arrow is swapped for
            // the left-pointing drawable.
            String pip = PrefsStore.getSeparateValue(context);
            if (pip.equalsIgnoreCase(Array.get(lookupStrings, 9).toString())) {
                iconView.setImageResource(R.drawable.left_icon_cat);
            }
            return new CategoryViewHolder(view);
        }
        View adView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_unified_fb, viewGroup, false);
        return new NativeAdViewHolder(adView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint(value = {"RecyclerView"}) int position) {
        // Precondition: every item that is not a NativeAd is a SidebarEntry, or the cast below
        // throws.
        if (getItemViewType(position) != 1) {
            CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
            SidebarEntry entry = (SidebarEntry) displayedItems.get(position);
            String categoryId = entry.getCategoryId();
            String categoryName = entry.getCategoryName();
            int entryCount = entry.getCount();
            Bundle bundle = new Bundle();
            bundle.putString(Array.get(lookupStrings, 2).toString(), categoryName);
            bundle.putString(Array.get(lookupStrings, 3).toString(), categoryId);
            // When the id is null or empty, the label keeps the layout's default text.
            if (categoryId != null && !categoryId.equals("") && !categoryId.isEmpty()) {
                CategoryViewHolder.getCategoryName(holder).setText(categoryId);
            }
            // Each bind attaches a new FocusAnimator bound to this row's outer layout.
            CategoryViewHolder.getOuterLayout(holder).setOnFocusChangeListener(new FocusAnimator(CategoryViewHolder.getOuterLayout(holder)));
            String sourceType = PrefsStore.getSourceType(context);
            String statsCategory = Array.get(lookupStrings, 5).toString();
            // Source types other than decoded key 4 read counts from the local stores. Key 4 loads
            // statsCategory in the background and shows the entry's own count for every other row.
            if (!sourceType.equals(Array.get(lookupStrings, 4).toString())) {
                int categoryCount = itemCountStore.countForCategory(categoryName);
                // A count of 0 or -1 shows an empty count instead of a number.
                if (categoryCount != 0 && categoryCount != -1) {
                    CategoryViewHolder.getSubCategoryCount(holder).setText(String.valueOf(categoryCount));
                } else {
                    CategoryViewHolder.getSubCategoryCount(holder).setText("");
                }
                // A name matching versionCategory, ignoring case, replaces the per-category count
                // with the store's total.
                String versionCategory = Array.get(lookupStrings, 6).toString();
                if (categoryName.equalsIgnoreCase(versionCategory)) {
                    int versionCount = itemCountStore.countAll();
                    if (versionCount == 0 || versionCount == -1) {
                        CategoryViewHolder.getSubCategoryCount(holder).setText("");
                    } else {
                        CategoryViewHolder.getSubCategoryCount(holder).setText(String.valueOf(versionCount));
                    }
                } else if (categoryName.equalsIgnoreCase(statsCategory)) {
                    String statsKey = Array.get(lookupStrings, 7).toString();
                    int statsCount = statsStore.count(statsKey, PrefsStore.getUserId(context));
                    if (statsCount == 0 || statsCount == -1) {
                        CategoryViewHolder.getSubCategoryCount(holder).setText(versionCategory);
                    } else {
                        CategoryViewHolder.getSubCategoryCount(holder).setText(String.valueOf(statsCount));
                    }
                } else if (categoryName.equalsIgnoreCase(Array.get(lookupStrings, 8).toString())) {
                    int episodeCount = aggregateStore.countEpisodes();
                    if (episodeCount == 0 || episodeCount == -1) {
                        CategoryViewHolder.getSubCategoryCount(holder).setText(versionCategory);
                    } else {
                        CategoryViewHolder.getSubCategoryCount(holder).setText(String.valueOf(episodeCount));
                    }
                }
            } else if (categoryName.equals(statsCategory)) {
                loadSubCategoryCount(holder);
            } else {
                CategoryViewHolder.getSubCategoryCount(holder).setText(String.valueOf(entryCount));
            }
            // Focus the remembered row when no search is active
            if (new PlayerSettings(context).getStringSetting().equals(UpdateConfig.standardLayout)) {
                // Focus moves only with the standard layout setting, no active query,
                // skipInitialFocus off and this row at focusedPosition; the 1.09 scale and focused
                // background match what FocusAnimator applies.
                if (queryLength == 0 && !UpdateConfig.skipInitialFocus && position == focusedPosition) {
                    CategoryViewHolder.getOuterLayout(holder).requestFocus();
                    animateScaleX(1.09f, CategoryViewHolder.getOuterLayout(holder));
                    animateScaleY(1.09f, CategoryViewHolder.getOuterLayout(holder));
                    CategoryViewHolder.getOuterLayout(holder).setBackgroundResource(R.drawable.shape_list_categories_focused);
                }
            }
            // Each bind attaches a new listener that captures this row's name and id.
            CategoryViewHolder.getOuterLayout(holder).setOnClickListener(new View.OnClickListener() {
                private static final String[] clickKeys;

                @Override
                public void onClick(View v) {
                    // Records the row's current adapter index, so later key presses continue from
                    // the clicked row.
                    setFocusedPosition(CategoryListAdapter.this, holder.getAdapterPosition());
                    String type = PrefsStore.getSourceType(getContext(CategoryListAdapter.this));
                    String m3uType = Array.get(clickKeys, 0).toString();
                    String idExtraKey = Array.get(clickKeys, 1).toString();
                    String nameExtraKey = Array.get(clickKeys, 2).toString();
                    Intent intent;
                    // The decoded m3u key selects the M3U sub-category activity; any other source
                    // type uses the other activity. The name and id travel as extras under decoded
                    // keys.
                    if (type.equals(m3uType)) {
                        intent = new Intent(getContext(CategoryListAdapter.this), SeriesActivityNewFlowSubCategoriesM3U.class);
                    } else {
                        intent = new Intent(getContext(CategoryListAdapter.this), SeriesActivitNewFlowSubCat.class);
                    }
                    intent.putExtra(nameExtraKey, categoryName);
                    intent.putExtra(idExtraKey, categoryId);
                    getContext(CategoryListAdapter.this).startActivity(intent);
                }

                static {
                    String[] clickEncoded = new String[]{
                            "ScKit-5b71bd0661fe26414d2a3d750098e516",
                            "ScKit-eee5beac00055094a15254418b90b177",
                            "ScKit-335097c758b46a42d3da22b27d435c6b"
                    };
                    // Decoded once, when the listener class is loaded, and shared by every row's
                    // listener.
                    clickKeys = new String[3];
                    clickKeys[1] = StringDecoder.decode(clickEncoded[1]);
                    clickKeys[2] = StringDecoder.decode(clickEncoded[2]);
                    clickKeys[0] = StringDecoder.decode(clickEncoded[0]);
                }
            });
        } else {
            // getItemViewType returns 1 only for a NativeAd, so this cast holds.
            NativeAdViewHolder adHolder = (NativeAdViewHolder) viewHolder;
            NativeAd nativeAd = (NativeAd) displayedItems.get(position);
            adHolder.getAdTitle().setText(nativeAd.getAdvertiserName());
            adHolder.getSocialContext().setText(nativeAd.getAdSocialContext());
            adHolder.getCallToAction().setText(nativeAd.getAdCallToAction());
            // INVISIBLE, unlike GONE, keeps the button's space in the layout.
            adHolder.getCallToAction().setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            List<View> clickable = new ArrayList<>();
            clickable.add(adHolder.getCallToAction());
            clickable.add(adHolder.getAdContainer());
            // Passes the container and the call-to-action button as the clickable views, so the
            // ads library handles taps on either one; the icon view is passed as well.
            nativeAd.registerViewForInteraction(adHolder.getAdContainer(), adHolder.getIconView(), clickable);
        }
    }

    public void hideProgress(ProgressBar progressBar) {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder and onBindViewHolder both branch on this value.
        return displayedItems.get(position) instanceof NativeAd ? 1 : 0;
    }

    public void startSearch(String query, TextView resultView) {
        // Each call starts its own thread; resultView is the TextView that receives the no-records
        // message.
        new Thread(new SearchTask(this, query, resultView)).start();
    }

    @Override
    public int getItemCount() {
        // Counts displayedItems, so a search result changes the row count once it is applied.
        return displayedItems.size();
    }

    public final void animateScaleX(float scale, RelativeLayout layout) {
        // With one target value, ObjectAnimator animates over 150 ms from the view's current value
        // of the decoded property.
        ObjectAnimator animator = ObjectAnimator.ofFloat(layout, Array.get(lookupStrings, 10).toString(), scale);
        animator.setDuration(150L);
        animator.start();
    }

    public final void animateScaleY(float scale, RelativeLayout layout) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(layout, Array.get(lookupStrings, 11).toString(), scale);
        animator.setDuration(150L);
        animator.start();
    }

    // Loads a row's count in the background and shows it when done
    @SuppressLint(value = {"StaticFieldLeak"})
    public class CountLoadTask extends AsyncTask<CategoryViewHolder, Void, Integer> {
        private static final String[] taskKeys;
        // Holder whose count view this task hides and then fills in.
        public CategoryViewHolder holder;

        static {
            String[] taskEncoded = new String[]{
                    "ScKit-8adc826ddcecd312887a8c1e41570dea",
                    "ScKit-3fe95e73f38b41824dd0aee881331feb"
            };
            taskKeys = new String[]{
                    StringDecoder.decode(taskEncoded[0]),
                    StringDecoder.decode(taskEncoded[1])
            };
        }

        public CountLoadTask(CategoryViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public Integer doInBackground(CategoryViewHolder ... params) {
            try {
                // Counts entries for decoded key 0; any exception becomes 0, which onPostExecute
                // shows as fallback text.
                return getItemCountStore(CategoryListAdapter.this).countEntries(Array.get(taskKeys, 0).toString());
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // A result of 0 or -1 shows decoded key 1 instead of a number; onPreExecute hid the
            // count view, and it is shown again here.
            if (result == 0 || result == -1) {
                CategoryViewHolder.getSubCategoryCount(holder).setText(Array.get(taskKeys, 1).toString());
            } else {
                CategoryViewHolder.getSubCategoryCount(holder).setText(String.valueOf(result));
            }
            CategoryViewHolder.getSubCategoryCount(holder).setVisibility(View.VISIBLE);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            CategoryViewHolder.getSubCategoryCount(holder).setVisibility(View.GONE);
        }
    }

    public final void loadSubCategoryCount(CategoryViewHolder holder) {
        // THREAD_POOL_EXECUTOR lets several rows load in parallel rather than one at a time on
        // AsyncTask's default serial executor.
        new CountLoadTask(holder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, holder);
    }

    /**
     * On focus it scales the row to 1.09 and sets the focused background; on losing focus it
     * scales back to 1.0 and sets the normal background.
     */
    public class FocusAnimator implements View.OnFocusChangeListener {
        private static final String[] focusKeys;

        static {
            String[] focusEncoded = new String[]{
                    "ScKit-93288dba6b481ff5a9f9ae53c9d53c16",
                    "ScKit-37b1150dac55217b6dc46c7bc9d94b3b",
                    "ScKit-00a8e82f6982398356df851e34905f25",
                    "ScKit-c3bab022f61e4436d4902cfd32345bc4"
            };
            // Each of indexes 0 to 3 gets the decoded value from the same index, whatever order
            // the slots are filled in.
            focusKeys = new String[4];
            focusKeys[1] = StringDecoder.decode(focusEncoded[1]);
            focusKeys[2] = StringDecoder.decode(focusEncoded[2]);
            focusKeys[0] = StringDecoder.decode(focusEncoded[0]);
            focusKeys[3] = StringDecoder.decode(focusEncoded[3]);
        }

        public final View view;

        public FocusAnimator(View view) {
            this.view = view;
        }

        @Override
        @SuppressLint(value = {"ResourceType"})
        public void onFocusChange(View v, boolean hasFocus) {
            // Inside each branch the ternaries always resolve to one value: 1.09 here and 1.0
            // below.
            if (hasFocus) {
                scaleViewX(hasFocus ? 1.09f : 1.0f);
                scaleViewY(hasFocus ? 1.09f : 1.0f);
                // A null tag logs as the text "null".
                String tag = "" + view.getTag();
                Log.e(Array.get(focusKeys, 3).toString(), tag);
                view.setBackgroundResource(R.drawable.shape_list_categories_focused);
                return;
            }
            if (!hasFocus) {
                scaleViewX(hasFocus ? 1.09f : 1.0f);
                scaleViewY(hasFocus ? 1.09f : 1.0f);
                dimFocused(hasFocus);
                view.setBackgroundResource(R.drawable.shape_list_categories);
            }
        }

        public final void scaleViewX(float f) {
            // Animates the decoded property over 150 ms from the view's current value.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, Array.get(focusKeys, 1).toString(), f);
            animator.setDuration(150L);
            animator.start();
        }

        public final void scaleViewY(float f) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, Array.get(focusKeys, 2).toString(), f);
            animator.setDuration(150L);
            animator.start();
        }

        public final void dimFocused(boolean hasFocus) {
            if (hasFocus) {
                float value = hasFocus ? 0.6f : 0.5f;
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, Array.get(focusKeys, 0).toString(), value);
                animator.setDuration(150L);
                animator.start();
            }
        }
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryName;
        public RelativeLayout outerLayout;
        public TextView subCategoryCount;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.tv_movie_category_name);
            ProgressBar progressBar = itemView.findViewById(R.id.pb_paging_loader);
            outerLayout = itemView.findViewById(R.id.rl_outer);
            RelativeLayout rl_inner = itemView.findViewById(R.id.testing);
            RelativeLayout rl_list = itemView.findViewById(R.id.rl_list_of_categories);
            subCategoryCount = itemView.findViewById(R.id.tv_sub_cat_count);
            ImageView ivArrow = itemView.findViewById(R.id.iv_foraward_arrow);
            ImageView icon = itemView.findViewById(R.id.iv_tv_icon);
            // Holders are never reused for another position, so the listeners, animations and text
            // set in onBindViewHolder stay with a single row.
            setIsRecyclable(false);
        }

        public static TextView getCategoryName(CategoryViewHolder holder) {
            return holder.categoryName;
        }

        public static RelativeLayout getOuterLayout(CategoryViewHolder holder) {
            return holder.outerLayout;
        }

        public static TextView getSubCategoryCount(CategoryViewHolder holder) {
            return holder.subCategoryCount;
        }
    }
}
