/*
 * Shows archive categories, mixed with native ads, in a RecyclerView driven by a TV remote. The
 * constructor copies the incoming list into filteredList, may sort the list itself by category id
 * according to a stored preference, and uses that same list object as both allItems and
 * displayedList. onBindViewHolder draws either a category row or an ad, and restores focus and a
 * scale-up on the row at selectedPosition. D-pad keys go through moveSelection, which changes
 * selectedPosition and rebinds the two rows involved. filter searches on a background thread and
 * then swaps displayedList on the UI thread, so the context must be an Activity; clicking a
 * category opens TVArchiveActivityLayout with its name and id.
 */
package app.category.adapter;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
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

import app.database.DatabaseHelper;
import app.database.PrefsStore;
import app.device.info.UpdateConfig;
import app.model2.ContentItem;
import app.settings.prefs.PlayerSettings;

import com.facebook.ads.NativeAd;
import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.view.activity.TVArchiveActivityLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import strings.StringDecoder;

public class ArchiveCategoryAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Decoded once in the static block below. Each index has a fixed role: the preferences file
     * name, the sort key and sort values, the bundle keys, the special category name, the arrow
     * setting value and two animation property names.
     */
    private static String[] lookupStrings;
    public Context context;

    /**
     * selectedPosition indexes displayedList and marks the highlighted row. filter compares
     * queryLength with previousQueryLength to decide whether it can narrow the last result or must
     * rescan allItems.
     */
    public int selectedPosition, queryLength, previousQueryLength;

    /**
     * Lets the first bind of position 0 request focus exactly once; after that, focus moves only
     * through keys, clicks and the selectedPosition rebind path.
     */
    public boolean focusPending = true;
    /**
     * After the constructor, allItems and displayedList are the caller's list object, not copies.
     * filteredList is a separate copy taken before any sort, so it keeps the caller's original
     * order.
     */
    public List<Object> filteredList = new ArrayList<>(), allItems = new ArrayList<>(),
            displayedList = new ArrayList<>();

    /**
     * Used in onBindViewHolder to count the entries of the one special category, whose count is
     * not taken from its SidebarEntry.
     */
    public DatabaseHelper dataHelper;

    /**
     * Static bridge used by the key listener. It returns moveSelection's result, and true means
     * the key was consumed.
     */
    public static boolean onKeyMove(ArchiveCategoryAdapter archiveCategoryAdapter, RecyclerView.LayoutManager layoutManager, int delta) {
        return archiveCategoryAdapter.moveSelection(layoutManager, delta);
    }

    static {
        // Each encoded entry is decoded into the slot with the same index. The order of the
        // assignments below does not matter, because every slot is written before any instance
        // exists.
        String[] stringArray = new String[]{"ScKit-010143816bbf759956f17826b42eb8f8d5b2a65a40515eb4ab9c403335ca1b69", "ScKit-8837d7d4a9108da092ca04295b81a376", "ScKit-43028d497198c5b1a69255d1f31ec7bb", "ScKit-18db97672fa7614b7576ae0e7ecce6da", "ScKit-d9467c0aea2bea0ea277e2d045ed7d21", "ScKit-335097c758b46a42d3da22b27d435c6b", "ScKit-eee5beac00055094a15254418b90b177", "ScKit-3fe95e73f38b41824dd0aee881331feb", "ScKit-ef151f6ee71da981b7ad5d293dc3587c", "ScKit-37b1150dac55217b6dc46c7bc9d94b3b", "ScKit-00a8e82f6982398356df851e34905f25"};

        lookupStrings = new String[11];
        ArchiveCategoryAdapter.lookupStrings[1] = StringDecoder.decode(stringArray[1]);
        ArchiveCategoryAdapter.lookupStrings[7] = StringDecoder.decode(stringArray[7]);
        ArchiveCategoryAdapter.lookupStrings[2] = StringDecoder.decode(stringArray[2]);
        ArchiveCategoryAdapter.lookupStrings[0] = StringDecoder.decode(stringArray[0]);
        ArchiveCategoryAdapter.lookupStrings[9] = StringDecoder.decode(stringArray[9]);
        ArchiveCategoryAdapter.lookupStrings[10] = StringDecoder.decode(stringArray[10]);
        ArchiveCategoryAdapter.lookupStrings[5] = StringDecoder.decode(stringArray[5]);
        ArchiveCategoryAdapter.lookupStrings[6] = StringDecoder.decode(stringArray[6]);
        ArchiveCategoryAdapter.lookupStrings[8] = StringDecoder.decode(stringArray[8]);
        ArchiveCategoryAdapter.lookupStrings[4] = StringDecoder.decode(stringArray[4]);
        ArchiveCategoryAdapter.lookupStrings[3] = StringDecoder.decode(stringArray[3]);
    }

    /**
     * Sorting happens in place on the caller's list after the copy into filteredList. The caller
     * therefore sees its list reordered, and allItems and displayedList reflect the sort.
     */
    public ArchiveCategoryAdapter(List<Object> list, Context context) {
        this.selectedPosition = 0;
        this.filteredList.addAll(list);
        this.allItems = list;
        this.displayedList = list;
        this.context = context;
        this.dataHelper = new DatabaseHelper(context);

        // Mode 0 is Context.MODE_PRIVATE. When the key is missing, the empty-string default
        // matches neither sort value, so the list keeps its incoming order.
        SharedPreferences sharedPreferences = context.getSharedPreferences(lookupStrings[1], 0);
        String sortOrder = sharedPreferences.getString(lookupStrings[2], "");

        if (sortOrder.equals(lookupStrings[3])) {
            Collections.sort(list, new Comparator<Object>() {
                @Override
                public int compare(Object obj1, Object obj2)  {
                    // Ids are Strings, so ordering is lexicographic and case-sensitive: "10" sorts
                    // before "9". A non-SidebarEntry item such as a NativeAd, or a null id, throws
                    // and is caught, and such rows sort after every row with an id.
                    try {

                        SidebarEntry sidebarEntryO2 = (SidebarEntry) obj2;
                        SidebarEntry sidebarEntryO1 = (SidebarEntry) obj1;
                        return sidebarEntryO1.getCategoryId().compareTo(sidebarEntryO2.getCategoryId());

                    } catch (Exception e) {
                        return CategoryListAdapter.idlessRank(obj1) - CategoryListAdapter.idlessRank(obj2);

                    }
                }
            });
        }
        // The mirror of the ascending sort: obj2's id is compared with obj1's, so ids come out in
        // reverse lexicographic order. Items without an id are still ranked through
        // CategoryListAdapter.idlessRank, with the operands in the same order as above.
        if (sortOrder.equals(lookupStrings[4])) {
            Collections.sort(list, new Comparator<Object>() {
                @Override
                public int compare(Object obj1, Object obj2)
                {
                    try {
                        SidebarEntry sidebarEntry2 = (SidebarEntry) obj1;
                        SidebarEntry sidebarEntry1 = (SidebarEntry) obj2;
                        return sidebarEntry1.getCategoryId().compareTo(sidebarEntry2.getCategoryId());
                    } catch (Exception e) {
                        return CategoryListAdapter.idlessRank(obj1) - CategoryListAdapter.idlessRank(obj2);
                    }
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The listener goes on the RecyclerView itself. Returning false at either end of the list,
        // or for other keys, lets the event continue to the rest of the view hierarchy.
        recyclerView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only key-down events are handled. Key-up falls through unconsumed.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                // D-pad down and up move the selection by one row.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    return ArchiveCategoryAdapter.onKeyMove(ArchiveCategoryAdapter.this, layoutManager, 1);
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    return ArchiveCategoryAdapter.onKeyMove(ArchiveCategoryAdapter.this, layoutManager, -1);
                }
                return false;
            }
        });
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Any exception while binding, such as a failed cast or a null category name reaching
        // hashCode, ends the bind silently and leaves the row's views as they were.
        try {
            final Bundle bundle = new Bundle();
            String rvCount;
            // View type 1 means a NativeAd (see getItemViewType); every other position is cast to
            // SidebarEntry and bound as a category row.
            if (this.getItemViewType(position) != 1) {
                final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                SidebarEntry sidebarEntry = (SidebarEntry) this.displayedList.get(position);
                final String catID = sidebarEntry.getCategoryId();
                final String catName = sidebarEntry.getCategoryName();
                int category = sidebarEntry.getCount();
                bundle.putString(lookupStrings[5], catName);
                bundle.putString(lookupStrings[6], catID);
                // The name view shows the category id, not catName. When the id is null or empty,
                // the text the layout already holds is left in place.
                if (catID != null && (!catID.equals("") && !catID.isEmpty())) {
                    (CategoryViewHolder.getCategoryName(categoryViewHolder)).setText(catID);
                }
                int matchIndex = -1;
                // The hashCode switch is a quick check before the full equals. matchIndex becomes
                // 0 only when catName equals lookupStrings[7]; any other name keeps -1 and shows
                // the entry's own count.
                switch (catName.hashCode()) {
                    case 48:
                        String matchKey = lookupStrings[7];

                        if (!catName.equals(matchKey))
                            break;

                        matchIndex = 0;
                }
                if (matchIndex != 0) {
                    TextView textView = CategoryViewHolder.getSubCategoryCount(categoryViewHolder);
                    rvCount = String.valueOf(category);
                    textView.setText(rvCount);
                } else {
                    // For the special category, the count is the size of the entries stored under
                    // the same key. Null or no entries shows a blank instead of "0".
                    ArrayList<ContentItem> entries = this.dataHelper.getEntries(lookupStrings[7]);
                    if (entries == null || entries.size() == 0) {
                        CategoryViewHolder.getSubCategoryCount(categoryViewHolder).setText("");
                    } else {
                        TextView textView = CategoryViewHolder.getSubCategoryCount(categoryViewHolder);
                        rvCount = String.valueOf(entries.size());
                        textView.setText(rvCount);
                    }
                }
                // The selected row's focus and 1.09 scale are restored on rebind, for example
                // after notifyDataSetChanged. This happens only when the setting matches, no query
                // is active, and UpdateConfig.focusSuppressed is off.
                PlayerSettings playerSettings = new PlayerSettings(this.context);
                if (playerSettings.getStringSetting().equals(UpdateConfig.focusLayout) && this.queryLength == 0 && !UpdateConfig.focusSuppressed && position == this.selectedPosition) {
                    CategoryViewHolder.getOuterLayout(categoryViewHolder).requestFocus();
                    this.animateItemPrimary(1.09f, CategoryViewHolder.getOuterLayout(categoryViewHolder));
                    this.animateItemSecondary(1.09f, CategoryViewHolder.getOuterLayout(categoryViewHolder));
                    CategoryViewHolder.getOuterLayout(categoryViewHolder).setBackgroundResource(R.drawable.shape_list_categories_focused);
                }
                (CategoryViewHolder.getOuterLayout(categoryViewHolder)).setOnClickListener(new View.OnClickListener() {
                    private static String[] clickListenerKeys;
                    static {
                        String[] stringArray = new String[]{"ScKit-335097c758b46a42d3da22b27d435c6b", "ScKit-eee5beac00055094a15254418b90b177"};

                        clickListenerKeys = new String[2];
                        clickListenerKeys[1] = StringDecoder.decode(stringArray[1]);
                        clickListenerKeys[0] = StringDecoder.decode(stringArray[0]);
                    }
                    @Override
                    public void onClick(View view) {
                        // The selection is stored from holder.getAdapterPosition() at click time, not from the
                        // position captured at bind time.
                        ArchiveCategoryAdapter.setSelectedPosition(ArchiveCategoryAdapter.this, holder.getAdapterPosition());
                        Intent intent = new Intent(ArchiveCategoryAdapter.getContext(ArchiveCategoryAdapter.this), TVArchiveActivityLayout.class);
                        intent.putExtra(clickListenerKeys[0], catName);
                        intent.putExtra(clickListenerKeys[1], catID);
                        ArchiveCategoryAdapter.getContext(ArchiveCategoryAdapter.this).startActivity(intent);
                    }
                });
                (CategoryViewHolder.getOuterLayout(categoryViewHolder)).setOnFocusChangeListener(new FocusHighlighter(CategoryViewHolder.getOuterLayout(categoryViewHolder)));
                if (position == 0 && this.focusPending) {
                    CategoryViewHolder.getOuterLayout(categoryViewHolder).requestFocus();
                    this.focusPending = false;
                }
                return;
            }
            // Ad rows show advertiser name, social context and call-to-action text. The button
            // stays in the layout but is invisible when the ad has no call to action, and both the
            // button and the container are registered as clickable.
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
            final NativeAd nativeAd = (NativeAd) this.displayedList.get(position);
            nativeAdViewHolder.getAdTitle().setText(nativeAd.getAdvertiserName());
            nativeAdViewHolder.getSocialContext().setText(nativeAd.getAdSocialContext());
            nativeAdViewHolder.getCallToAction().setText(nativeAd.getAdCallToAction());
            nativeAdViewHolder.getCallToAction().setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdViewHolder.getCallToAction());
            clickableViews.add(nativeAdViewHolder.getAdContainer());
            nativeAd.registerViewForInteraction(nativeAdViewHolder.getAdContainer(), nativeAdViewHolder.getIconView(), clickableViews);
            return;
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Any type other than 1 gets the category layout. In that layout the forward arrow is
        // swapped for a left-pointing icon when the stored separate value equals lookupStrings[8],
        // ignoring case.
        if (viewType != 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_live_new_flow_list_item, viewGroup, false);
            ImageView imageView = view.findViewById(R.id.iv_foraward_arrow);
            String value = PrefsStore.getSeparateValue(this.context);

            if (value.equalsIgnoreCase(lookupStrings[8]))
                imageView.setImageResource(R.drawable.left_icon_cat);
            return new CategoryViewHolder(view);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_unified_fb, viewGroup, false);
        return new NativeAdViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.displayedList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks NativeAd entries and 0 marks everything else; onCreateViewHolder and
        // onBindViewHolder both branch on this value.
        return this.displayedList.get(position) instanceof NativeAd ? 1 : 0;
    }

    /**
     * The static getters and setters below are the access path used by the anonymous runnables and
     * listeners. Each setter returns the value it stored.
     */
    public static int getPreviousQueryLength(ArchiveCategoryAdapter archiveCategoryAdapter) {
        return archiveCategoryAdapter.previousQueryLength;
    }

    public static int setPreviousQueryLength(ArchiveCategoryAdapter archiveCategoryAdapter, int value) {
        archiveCategoryAdapter.previousQueryLength = value;
        return value;
    }

    public static int setSelectedPosition(ArchiveCategoryAdapter archiveCategoryAdapter, int value) {
        archiveCategoryAdapter.selectedPosition = value;
        return value;
    }

    public static Context getContext(ArchiveCategoryAdapter archiveCategoryAdapter) {
        return archiveCategoryAdapter.context;
    }

    public static List getFilteredList(ArchiveCategoryAdapter archiveCategoryAdapter) {
        return archiveCategoryAdapter.filteredList;
    }

    public static List setFilteredList(ArchiveCategoryAdapter archiveCategoryAdapter, List list) {
        archiveCategoryAdapter.filteredList = list;
        return list;
    }

    public static int getQueryLength(ArchiveCategoryAdapter archiveCategoryAdapter) {
        return archiveCategoryAdapter.queryLength;
    }

    public static int setQueryLength(ArchiveCategoryAdapter archiveCategoryAdapter, int value) {
        archiveCategoryAdapter.queryLength = value;
        return value;
    }

    public static List getAllItems(ArchiveCategoryAdapter archiveCategoryAdapter) {
        return archiveCategoryAdapter.allItems;
    }

    public static List getDisplayedList(ArchiveCategoryAdapter archiveCategoryAdapter) {
        return archiveCategoryAdapter.displayedList;
    }

    public static List setDisplayedList(ArchiveCategoryAdapter archiveCategoryAdapter, List list) {
        archiveCategoryAdapter.displayedList = list;
        return list;
    }

    /**
     * Example: typing "a" and then "ab" searches the previous result for "ab". Deleting back to
     * "a" makes previousQueryLength (2) greater than queryLength (1), so allItems is scanned
     * again. An empty query restores allItems.
     */
    public void filter(final String query, final TextView textView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each run fills a list of its own, so the list object that displayedList may
                // still point to is not cleared in place; the adapter's lists change only on the
                // UI thread below.
                final List<Object> found = new ArrayList<Object>();
                // queryLength is written on the worker thread, before the UI runnable runs.
                // onBindViewHolder reads it to decide whether to restore focus, which it does only
                // while no query is active.
                ArchiveCategoryAdapter.setQueryLength(ArchiveCategoryAdapter.this, query.length());
                if (TextUtils.isEmpty(query)) {
                    found.addAll(ArchiveCategoryAdapter.this.getAllItems(ArchiveCategoryAdapter.this));
                } else {
                    List<Object> source = ArchiveCategoryAdapter.this.getDisplayedList(ArchiveCategoryAdapter.this);
                    // The search falls back to allItems when the current displayed list is empty
                    // or when the query got shorter. The previous, narrower result cannot contain
                    // matches that the shorter query should bring back.
                    if (source != null && source.size() == 0 || ArchiveCategoryAdapter.this.getPreviousQueryLength(ArchiveCategoryAdapter.this) > ArchiveCategoryAdapter.this.getQueryLength(ArchiveCategoryAdapter.this)) {
                        source = ArchiveCategoryAdapter.getAllItems(ArchiveCategoryAdapter.this);
                    }
                    if (source != null) {
                        int index = 0;
                        while (index < source.size()) {
                            try {
                                SidebarEntry sidebarEntry = (SidebarEntry) source.get(index);
                                // Matching is a case-insensitive substring test on the category
                                // id, not the name. Ads and entries with a null id throw inside
                                // the try and are skipped.
                                if (sidebarEntry.getCategoryId().toLowerCase().contains(query.toLowerCase())) {
                                    found.add((Object)sidebarEntry);
                                }
                            }
                            catch (Exception e) {}
                            ++index;
                        }
                    }
                }
                ((Activity)ArchiveCategoryAdapter.this.getContext(ArchiveCategoryAdapter.this)).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ArchiveCategoryAdapter adapter;
                        ArchiveCategoryAdapter.setFilteredList(ArchiveCategoryAdapter.this, found);
                        // An empty query shows allItems. Any other query shows the filtered
                        // result, whether or not it is empty.
                        if (TextUtils.isEmpty(query)) {
                            adapter = ArchiveCategoryAdapter.this;
                            ArchiveCategoryAdapter.setDisplayedList(adapter, ArchiveCategoryAdapter.getAllItems(adapter));
                        } else if (!ArchiveCategoryAdapter.this.getFilteredList(ArchiveCategoryAdapter.this).isEmpty() || ArchiveCategoryAdapter.this.getFilteredList(ArchiveCategoryAdapter.this).isEmpty()) {
                            adapter = ArchiveCategoryAdapter.this;
                            ArchiveCategoryAdapter.setDisplayedList(adapter, ArchiveCategoryAdapter.getFilteredList(adapter));
                        }
                        // The passed TextView is made visible when nothing is displayed; this
                        // runnable does not hide it again.
                        if (ArchiveCategoryAdapter.this.getDisplayedList(ArchiveCategoryAdapter.this) != null && ArchiveCategoryAdapter.this.getDisplayedList(ArchiveCategoryAdapter.this).size() == 0) {
                            textView.setVisibility(View.VISIBLE);
                        }
                        // Recorded after the lists are swapped, so the next filter call compares
                        // its query length against this one.
                        ArchiveCategoryAdapter.this.setPreviousQueryLength(ArchiveCategoryAdapter.this, ArchiveCategoryAdapter.this.getQueryLength(ArchiveCategoryAdapter.this));
                        ArchiveCategoryAdapter.this.notifyDataSetChanged();

                    }
                });
                return;
            }
        }).start();
    }

    /**
     * Animates the property named by lookupStrings[9] to value over 150 ms. onBindViewHolder
     * passes 1.09 to enlarge the selected row.
     */
    public final void animateItemPrimary(float value, RelativeLayout relativeLayout) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(relativeLayout, lookupStrings[9], new float[]{value});
        objectAnimator.setDuration(150L);
        objectAnimator.start();
    }

    /**
     * Same as animateItemPrimary, but for the property named by lookupStrings[10].
     */
    public final void animateItemSecondary(float value, RelativeLayout relativeLayout) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(relativeLayout, lookupStrings[10], new float[]{value});
        objectAnimator.setDuration(150L);
        objectAnimator.start();
    }

    /**
     * A null progress bar is ignored.
     */
    public void hideProgress(ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * Moves the selection by delta within the list bounds. Example: with 5 items and selection 4,
     * delta +1 gives target 5, which is at least 5, so it returns false and nothing changes. Both
     * notifyItemChanged() calls and scrollToPosition() therefore only get in-range positions.
     */
    public final boolean moveSelection(RecyclerView.LayoutManager layoutManager, int delta) {
        int target = this.selectedPosition + delta;
        if (target < 0 || target >= this.getItemCount()) {
            return false;
        }
        // Both rows are rebound on a later layout pass, after selectedPosition has changed. The
        // bind-time focus block therefore applies to the new row only, and the old row is drawn
        // without it.
        this.notifyItemChanged(this.selectedPosition);
        this.selectedPosition = target;
        this.notifyItemChanged(this.selectedPosition);
        layoutManager.scrollToPosition(this.selectedPosition);
        return true;
    }

    /**
     * Handles the visual state of one category row: it scales the row up to 1.09 with the focused
     * background on gaining focus, and back to 1.0 with the normal background on losing it.
     */
    public class FocusHighlighter implements View.OnFocusChangeListener {

        /**
         * Slots [1] and [2] come from the same encoded inputs as the outer lookupStrings[9] and
         * [10]. Focus changes and bind-time restoration therefore animate the same two properties.
         */
        private static String[] lookupStrings;
        public final View view;
        static {
            String[] stringArray = new String[]{"ScKit-93288dba6b481ff5a9f9ae53c9d53c16", "ScKit-37b1150dac55217b6dc46c7bc9d94b3b", "ScKit-00a8e82f6982398356df851e34905f25", "ScKit-c3bab022f61e4436d4902cfd32345bc4"};

            lookupStrings = new String[4];
            ArchiveCategoryAdapter.FocusHighlighter.lookupStrings[0] = StringDecoder.decode(stringArray[0]);
            ArchiveCategoryAdapter.FocusHighlighter.lookupStrings[2] = StringDecoder.decode(stringArray[2]);
            ArchiveCategoryAdapter.FocusHighlighter.lookupStrings[1] = StringDecoder.decode(stringArray[1]);
            ArchiveCategoryAdapter.FocusHighlighter.lookupStrings[3] = StringDecoder.decode(stringArray[3]);
        }

        public FocusHighlighter(View view) {
            this.view = view;
        }

        @SuppressLint(value={"ResourceType"})
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // While focus is gained, the row's tag is logged under lookupStrings[3]; a null tag is
            // logged as the text "null" because of the string concatenation.
            if (hasFocus) {
                this.animatePrimary(hasFocus ? 1.09f : 1.0f);
                this.animateSecondary(hasFocus ? 1.09f : 1.0f);
                String tag = this.view.getTag() + "";
                Log.e(lookupStrings[3], tag);
                this.view.setBackgroundResource(R.drawable.shape_list_categories_focused);
            } else if (!hasFocus){
                this.animatePrimary(hasFocus ? 1.09f : 1.0f);
                this.animateSecondary(hasFocus ? 1.09f : 1.0f);
                this.animateFocusLevel(hasFocus);
                this.view.setBackgroundResource(R.drawable.shape_list_categories);
            }
        }

        /**
         * Animates the property named by lookupStrings[0] to 0.6 over 150 ms when hasFocus is
         * true; with false it does nothing.
         */
        public final void animateFocusLevel(boolean hasFocus) {
            if (hasFocus) {
                float level = hasFocus ? 0.6f : 0.5f;
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this.view, lookupStrings[0], new float[]{level});
                objectAnimator.setDuration(150L);
                objectAnimator.start();
            }
        }

        /**
         * Animates the property named by lookupStrings[1] to value over 150 ms.
         */
        public final void animatePrimary(float value) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this.view, lookupStrings[1], new float[]{value});
            objectAnimator.setDuration(150L);
            objectAnimator.start();
        }

        /**
         * Animates the property named by lookupStrings[2] to value over 150 ms.
         */
        public final void animateSecondary(float value) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this.view, lookupStrings[2], new float[]{value});
            objectAnimator.setDuration(150L);
            objectAnimator.start();
        }
    }

    /**
     * Holds the three views that category binding touches: the name text, the count text and the
     * outer layout, which receives focus, clicks and the scale animation.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        private static String[] lookupStrings;
        public TextView categoryName;
        public RelativeLayout outerLayout;
        public TextView subCategoryCount;

        public CategoryViewHolder(View view) {
            super(view);
            this.categoryName = (TextView)view.findViewById(R.id.tv_movie_category_name);
            ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.pb_paging_loader);
            this.outerLayout = (RelativeLayout)view.findViewById(R.id.rl_outer);
            RelativeLayout relativeLayout = (RelativeLayout)view.findViewById(R.id.testing);
            RelativeLayout relativeLayout2 = (RelativeLayout)view.findViewById(R.id.rl_list_of_categories);
            this.subCategoryCount = (TextView)view.findViewById(R.id.tv_sub_cat_count);
            // A holder marked this way is not put back in the recycle pool, so RecyclerView
            // creates new holders rather than reusing these with their bound listeners and scale.
            this.setIsRecyclable(false);
        }

        public static TextView getCategoryName(CategoryViewHolder categoryViewHolder) {
            return categoryViewHolder.categoryName;
        }

        public static TextView getSubCategoryCount(CategoryViewHolder categoryViewHolder) {
            return categoryViewHolder.subCategoryCount;
        }

        public static RelativeLayout getOuterLayout(CategoryViewHolder categoryViewHolder) {
            return categoryViewHolder.outerLayout;
        }
    }

}
