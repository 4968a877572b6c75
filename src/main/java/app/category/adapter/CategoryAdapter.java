/*
 * Drives a RecyclerView whose rows are either CategoryItem entries or NativeAd entries, choosing a
 * layout for each row by its class. The constructor keeps the given list and reads stored
 * preferences to sort it by name, ascending or descending. Each category row is bound with its
 * name, a count, a click that opens NewEPGActivity, and focus styling. The count comes from the
 * item, from DatabaseHelper, or from a background CountLoadTask. D-pad up/down keys move
 * selectedPosition through moveSelection, which rebinds the old and new rows so the bind step
 * moves focus and scale. filterItems matches names on a worker thread and swaps the shown list on
 * the UI thread.
 */
package app.category.adapter;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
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

import com.facebook.ads.NativeAd;
import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.view.activity.NewEPGActivity;

import app.database.DatabaseHelper;
import app.database.PageStore;
import app.database.PrefsStore;
import app.device.info.UpdateConfig;
import app.settings.prefs.PlayerSettings;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import strings.StringDecoder;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filled once by the static block and afterwards only read by index. Each index has a fixed
     * use: 0 is the preference file and key for savedLanguage, 1-4 are the sort preference and its
     * two values, 5-6 are bundle and extra keys, 7 is a source type, 8-10 are category ids, 11 is
     * a count argument, 12 is compared with savedLanguage, and 13-14 are animated property names.
     */
    private static String[] decodedStrings;

    static {
        String[] s = {
                "ScKit-010143816bbf759956f17826b42eb8f8d5b2a65a40515eb4ab9c403335ca1b69",
                "ScKit-711050815057d0c86e4ae5c30c146674",
                "ScKit-43028d497198c5b1a69255d1f31ec7bb",
                "ScKit-18db97672fa7614b7576ae0e7ecce6da",
                "ScKit-d9467c0aea2bea0ea277e2d045ed7d21",
                "ScKit-335097c758b46a42d3da22b27d435c6b",
                "ScKit-eee5beac00055094a15254418b90b177",
                "ScKit-5b71bd0661fe26414d2a3d750098e516",
                "ScKit-ef09306134c50b836af47046cbc86e2d",
                "ScKit-2fe885b7701f8da803e888809489cf68",
                "ScKit-3fe95e73f38b41824dd0aee881331feb",
                "ScKit-1ec651a793d530e697bcc1f84223fae3",
                "ScKit-ef151f6ee71da981b7ad5d293dc3587c",
                "ScKit-37b1150dac55217b6dc46c7bc9d94b3b",
                "ScKit-00a8e82f6982398356df851e34905f25"
        };

        // Decodes in order, so d[i] always belongs to s[i]; the shared field is assigned only
        // after every entry is decoded.
        String[] d = new String[s.length];
        for (int i = 0; i < s.length; i++) {
            d[i] = StringDecoder.decode(s[i]);
        }
        decodedStrings = d;
    }

    /**
     * The list that getItemCount and binding read. It starts as the constructor's list, the same
     * object as allItems, and filterItems later replaces it with allItems or a filter result.
     */
    public List<Object> items;



    public Context context;
    /**
     * Lengths of the current and previous filter query. A shrinking query makes filterItems search
     * allItems again, and a non-zero queryLength turns off selection focus during binding.
     */
    public int queryLength;
    public int lastQueryLength;
    public DatabaseHelper countService;
    public PageStore statsService;



    /**
     * The constructor fills this with a copy; each filter run then replaces it with its own result
     * list.
     */
    public List<Object> filteredItems;
    public List<Object> allItems;
    /**
     * The row that d-pad moves and the bind step highlight; a click also sets it to the clicked
     * row.
     */
    public int selectedPosition=0;
    /**
     * Lets row 0 request focus only on its first bind.
     */
    public boolean initialFocusPending = true;

    public String savedLanguage="";

    /**
     * items and allItems are the same list object, so the sort below reorders allItems too.
     * filteredItems is copied before sorting and keeps the original order until the first filter.
     */
    public CategoryAdapter(Context context, final List<Object> items) {
        this.items = items;
        filteredItems = new ArrayList<Object>();
        this.filteredItems.addAll(items);
        allItems = items;
        this.context = context;
        countService = new DatabaseHelper(context);
        statsService = new PageStore(context);
        // Index 0 serves as both the preference file name and the key, with an empty default.
        savedLanguage=context.getSharedPreferences(Array.get(decodedStrings, 0).toString(), Context.MODE_PRIVATE).getString(Array.get(decodedStrings, 0).toString(), "");


        // If the stored sort value equals neither index 3 nor index 4, the list keeps the order it
        // was given in.
        SharedPreferences s3 = context.getSharedPreferences(Array.get(decodedStrings, 1).toString(), Context.MODE_PRIVATE);
        String sorting=s3.getString(Array.get(decodedStrings, 2).toString(), "");

        if (sorting.equals(Array.get(decodedStrings, 3).toString())) {
            Collections.sort(items, new Comparator<Object>() {

                public int compare(Object o1, Object o2) {
                    try {
                        // Ascending by name. A failed cast or a null name throws, and the catch
                        // falls back to unnamedRank.
                        return ((CategoryItem) o1).getCategoryName().compareTo(((CategoryItem) o2).getCategoryName());

                    } catch (Exception e) {

                        // A row that is not a CategoryItem, such as a NativeAd, or has a null name
                        // sorts after every named row.
                        return unnamedRank(o1) - unnamedRank(o2);
                    }
                }
            });
        }
        // Descending by name.
        if (sorting.equals(Array.get(decodedStrings, 4).toString())) {
            Collections.sort(items, new Comparator<Object>() {

                public int compare(Object o1, Object o2) {
                    try {
                        // Swapping o1 and o2 reverses the name order.
                        return ((CategoryItem) o2).getCategoryName().compareTo(((CategoryItem) o1).getCategoryName());

                    } catch (Exception e) {

                        // The fallback still compares o1 to o2, so rows without a name stay last
                        // in this order too, rather than moving first.
                        return unnamedRank(o1) - unnamedRank(o2);
                    }
                }
            });
        }
    }

    /** 0 for a CategoryItem with a name, 1 for any other row: the sorts keep those last. */
    static int unnamedRank(Object item) {
        // Example: a named CategoryItem against a NativeAd gives 0 - 1 = -1, so the named row
        // comes first. Two unnamed rows give 0, and Collections.sort is stable, so they keep their
        // relative order.
        return item instanceof CategoryItem && ((CategoryItem) item).getCategoryName() != null ? 0 : 1;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The listener sits on the RecyclerView itself. Only ACTION_DOWN of d-pad up or down is
        // handled, and any other key returns false.
        recyclerView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

                        // The result of moveSelection is returned, so at either end of the list
                        // the key is not consumed and default handling proceeds.
                        return moveSelection(lm, 1);
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {

                        return moveSelection(lm, -1);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a NativeAd and 0 marks any other row. onCreateViewHolder and
        // onBindViewHolder switch on these same two values, so all three must change together.
        if (items.get(position) instanceof NativeAd) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                final CategoryViewHolder holder = (CategoryViewHolder) recyclerViewHolder;
                // Type 0 casts the row to CategoryItem, so items must hold only CategoryItem or
                // NativeAd objects.
                final CategoryItem categoryItem = (CategoryItem) items.get(position);
                final String categoryName = categoryItem.getCategoryName();
                final String categoryId = categoryItem.getCategoryId();
                final int subCategoryCount = categoryItem.getCount();
                final Bundle bundle = new Bundle();
                bundle.putString(Array.get(decodedStrings, 5).toString(), categoryId);
                bundle.putString(Array.get(decodedStrings, 6).toString(), categoryName);
                // A null or empty name leaves the layout's own text in place.
                if (categoryName != null && !categoryName.equals("") && !categoryName.isEmpty()) {
                    holder.getCategoryName().setText(categoryName);
                }

                String getX = PrefsStore.getSourceType(context);
                String asyncCategoryId = Array.get(decodedStrings, 8).toString();
                // When the source type differs from index 7, three special ids are checked.
                // Otherwise only the async id at index 8 gets special handling.
                if (!getX.equals(String.valueOf(Array.get(decodedStrings, 7).toString()))) {
                    // Special category ids are matched by hash code first, then by value
                    int hashCode = categoryId.hashCode();
                    String countCategoryId = Array.get(decodedStrings, 9).toString();
                    // The hash code is only a quick pre-check. The equals call decides, so a
                    // matching hash alone never selects a branch.
                    if (hashCode == 1445 && categoryId.equals(countCategoryId)) {
                        int count = countService.queryInt(countCategoryId, Array.get(decodedStrings, 11).toString());
                        // Both 0 and -1 from the query show a blank count instead of a number.
                        if (count == 0 || count == -1) {
                            holder.getSubCategoryCount().setText("");
                        } else {
                            holder.getSubCategoryCount().setText(String.valueOf(count));
                        }
                    } else if (hashCode == 48 && categoryId.equals(Array.get(decodedStrings, 10).toString())) {
                        // The count here covers the whole table named by index 11, not this
                        // category's own count.
                        int vodCount = countService.countEntries(Array.get(decodedStrings, 11).toString());
                        if (vodCount == 0 || vodCount == -1) {
                            holder.getSubCategoryCount().setText("");
                        } else {
                            holder.getSubCategoryCount().setText(String.valueOf(vodCount));
                        }
                    } else if (hashCode == 1444 && categoryId.equals(asyncCategoryId)) {
                        // The count text is filled in later by CountLoadTask.
                        loadCountAsync(holder);
                    } else {
                        // Any other category shows the count carried by the item itself.
                        holder.getSubCategoryCount().setText(String.valueOf(subCategoryCount));
                    }
                } else if (categoryItem.getCategoryId().equals(asyncCategoryId)) {
                    loadCountAsync(holder);
                } else {
                    holder.getSubCategoryCount().setText(String.valueOf(subCategoryCount));
                }

                PlayerSettings preferenceManager=new PlayerSettings(context);
                    // The bind-time highlight needs four conditions: the focus layout setting is
                    // on, no query is active, focus is not suppressed, and this row is
                    // selectedPosition. This is how moveSelection's notifyItemChanged calls move
                    // visible focus.
                    if(preferenceManager.getStringSetting().equals(UpdateConfig.focusLayout)) {
                        if (queryLength == 0 && !UpdateConfig.focusSuppressed && position == selectedPosition) {
                            holder.getOuterLayout().requestFocus();
                            // Scales the row to 1.09 on both axes over 150 ms, the same target the
                            // focus listener uses.
                            animatePrimaryScale(1.09f, holder.getOuterLayout());
                            animateSecondaryScale(1.09f, holder.getOuterLayout());
                            holder.getOuterLayout().setBackgroundResource(R.drawable.shape_list_categories_focused);
                        }
                    }


                holder.getOuterLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition reads the position at click time, not the one
                        // captured at bind, so the selection stays correct after rows shift.
                        selectedPosition=holder.getAdapterPosition();
                        // The id and name go to NewEPGActivity under keys 5 and 6.
                        Intent intent = new Intent(context, NewEPGActivity.class);
                        intent.putExtra(Array.get(decodedStrings, 5).toString(), categoryId);
                        intent.putExtra(Array.get(decodedStrings, 6).toString(), categoryName);
                        context.startActivity(intent);
                    }
                });

                // A new listener is made on every bind and tied to this holder's outer layout.
                View.OnFocusChangeListener focusChangeListener = new CategoryFocusListener(holder.getOuterLayout());
                holder.getOuterLayout().setOnFocusChangeListener(focusChangeListener);




                // Row 0 takes focus once, on its first bind; clearing the flag stops later rebinds
                // from stealing focus back to the top.
                if(position==0 && initialFocusPending){
                    holder.getOuterLayout().requestFocus();
                    initialFocusPending =false;
                }

                break;

            case 1:
                // An ad row shows the advertiser name, social context and call-to-action text.
                NativeAdViewHolder adViewHolder = (NativeAdViewHolder) recyclerViewHolder;
                NativeAd nativeAd = (NativeAd) items.get(position);
                adViewHolder.getAdTitle().setText(nativeAd.getAdvertiserName());
                adViewHolder.getSocialContext().setText(nativeAd.getAdSocialContext());
                adViewHolder.getCallToAction().setText(nativeAd.getAdCallToAction());
                // INVISIBLE, not GONE, keeps the button's space, so ad rows keep the same layout
                // whether or not there is a call to action.
                adViewHolder.getCallToAction().setVisibility(
                        nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adViewHolder.getCallToAction());
                clickableViews.add(adViewHolder.getAdContainer());
                // Only the call-to-action view and the ad container are listed as clickable. The
                // icon view is passed as the second argument.
                nativeAd.registerViewForInteraction(adViewHolder.getAdContainer(),adViewHolder.getIconView(), clickableViews);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 1 inflates the ad layout, and every other type inflates the category row layout.
        switch (viewType) {
            case 1:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.ad_unified_fb, parent, false);
                return new NativeAdViewHolder(view);
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_live_new_flow_list_item, parent, false);
                ImageView iv=(ImageView)view.findViewById(R.id.iv_foraward_arrow);
                // The arrow icon is chosen when the holder is created. A later change to
                // savedLanguage affects only holders created after it.
                if(savedLanguage.equalsIgnoreCase(Array.get(decodedStrings, 12).toString()))
                {
                    iv.setImageResource(R.drawable.left_icon_cat);
                }
                return new CategoryViewHolder(view);
        }
    }

    /**
     * Each call starts its own thread. Matching is a case-insensitive substring test: for example,
     * query "new" matches "News" because "news" contains "new".
     */
    public void filterItems(final String query, final TextView noContentTextView) {

            new Thread(new Runnable() {
                @Override
                public void run() {

                    // This run's own result list: items and filteredItems change only on the UI
                    // thread below.
                    final List<Object> found = new ArrayList<Object>();
                    // Written on the worker thread and read later on the UI thread when
                    // lastQueryLength is updated.
                    queryLength = query.length();
                    if (TextUtils.isEmpty(query)) {
                        found.addAll(allItems);

                    } else {
                        List<Object> source = items;
                        // && binds before ||, so the search restarts from allItems when items is
                        // empty or the query got shorter. Example: the last query was "news" (4)
                        // and this one is "new" (3); since 4 > 3, allItems is searched and rows
                        // dropped by "news" can return. A longer query narrows the current items.
                        if (source != null && source.size() == 0 || lastQueryLength > queryLength) {
                            source = allItems;
                        }
                        if (source != null) {
                            for (int i = 0; i < source.size(); i++) {
                                // Rows that fail the cast, such as a NativeAd, or that have a null
                                // name throw and are skipped, so results hold only named
                                // CategoryItems.
                                try {
                                    CategoryItem mTag = (CategoryItem) source.get(i);

                                    if (mTag.getCategoryName().toLowerCase().contains(query.toLowerCase()))

                                    {
                                        found.add(mTag);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            filteredItems = found;
                            // An empty query restores allItems. Any other query shows its result
                            // list, even an empty one.
                            if (TextUtils.isEmpty(query)) {
                                items = allItems;
                            } else if (filteredItems != null && !filteredItems.isEmpty() || filteredItems.isEmpty()) {


                                items = filteredItems;

                            }
                            // The text view is only made visible here; this method never hides it
                            // again.
                            if (items != null && items.size() == 0) {
                                noContentTextView.setVisibility(View.VISIBLE);
                            }
                            // Updated after the swap, so the next call compares against the length
                            // of the query now shown.
                            lastQueryLength = queryLength;
                            notifyDataSetChanged();
                        }
                    });

                }
            }).start();



    }

    /**
     * On gaining focus, scales the row to 1.09, logs its tag and sets the focused background. On
     * losing focus, scales it back to 1.0 and restores the plain background.
     */
    public class CategoryFocusListener implements View.OnFocusChangeListener {
        /**
         * Indexes 1 and 2 are the scale property names, 0 is the alpha property name, and 3 is the
         * log tag.
         */
        private static String[] focusKeys;
        static {
            String[] s = {
                    "ScKit-93288dba6b481ff5a9f9ae53c9d53c16",
                    "ScKit-37b1150dac55217b6dc46c7bc9d94b3b",
                    "ScKit-00a8e82f6982398356df851e34905f25",
                    "ScKit-c3bab022f61e4436d4902cfd32345bc4"
            };
            String[] td = new String[s.length];
            for (int i = 0; i < s.length; i++) {
                td[i] = StringDecoder.decode(s[i]);
            }
            focusKeys = td;
        }
        public final View focusedView;

        public CategoryFocusListener(View view) {
            this.focusedView = view;
        }

        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                float scaleFactor = hasFocus ? 1.09f : 1.0f;
                animatePrimaryScale(scaleFactor);
                animateSecondaryScale(scaleFactor);
                // String concatenation turns a missing tag into the text "null" rather than
                // throwing.
                String id=""+focusedView.getTag();
                Log.e(Array.get(focusKeys, 3).toString(),id);

                focusedView.setBackgroundResource(R.drawable.shape_list_categories_focused);
            } else if (!hasFocus) {
                float scaleFactor = hasFocus ? 1.09f : 1.0f;
                animatePrimaryScale(scaleFactor);
                animateSecondaryScale(scaleFactor);
                animateHighlight(hasFocus);


                focusedView.setBackgroundResource(R.drawable.shape_list_categories);
            }
        }

        /**
         * Animates over 150 ms from the view's current value to scaleFactor, using the property at
         * index 1.
         */
        public final void animatePrimaryScale(float scaleFactor) {
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(focusedView, Array.get(focusKeys, 1).toString(), scaleFactor);
            scaleXAnimator.setDuration(150);
            scaleXAnimator.start();
        }

        public final void animateSecondaryScale(float scaleFactor) {
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(focusedView, Array.get(focusKeys, 2).toString(), scaleFactor);
            scaleYAnimator.setDuration(150);
            scaleYAnimator.start();
        }

        public final void animateHighlight(boolean hasFocus) {
            if (hasFocus) {
                float alphaFactor = hasFocus ? 0.6f : 0.5f;
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(focusedView, Array.get(focusKeys, 0).toString(), alphaFactor);
                alphaAnimator.setDuration(150);
                alphaAnimator.start();
            }
        }
    }

    // Moves the selection by the given step while it stays inside the list
    public final boolean moveSelection(RecyclerView.LayoutManager lm, int direction) {
        // Example: with 10 rows, selectedPosition 2 and direction 1 give 3. Rows 2 and 3 are
        // rebound, and the bind step highlights only row 3. From row 9 the target 10 is out of
        // range, so nothing changes and false is returned.
        int newSelectedPosition = selectedPosition + direction;
        if (newSelectedPosition >= 0 && newSelectedPosition < getItemCount()) {
            notifyItemChanged(selectedPosition);
            selectedPosition = newSelectedPosition;
            notifyItemChanged(selectedPosition);
            lm.scrollToPosition(selectedPosition);
            return true;
        }
        return false;
    }

    /**
     * The bind path has no listener to call yet, so these versions take the layout directly and
     * read the property names from indexes 13 and 14.
     */
    public final void animatePrimaryScale(float scaleFactor,RelativeLayout relativeLayout) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(relativeLayout, Array.get(decodedStrings, 13).toString(), scaleFactor);
        scaleXAnimator.setDuration(150);
        scaleXAnimator.start();
    }

    public final void animateSecondaryScale(float scaleFactor,RelativeLayout relativeLayout) {
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(relativeLayout, Array.get(decodedStrings, 14).toString(), scaleFactor);
        scaleYAnimator.setDuration(150);
        scaleYAnimator.start();
    }

    /**
     * One task per holder. onPreExecute hides the count, doInBackground computes it, and
     * onPostExecute writes it and shows it again.
     */
    @SuppressLint("StaticFieldLeak")
    public class CountLoadTask extends AsyncTask<CategoryViewHolder, Void, Integer> {

        public CategoryViewHolder holder;

        private static String[] countTaskKeys;
        static {
            String[] s = {
                    "ScKit-5b71bd0661fe26414d2a3d750098e516",
                    "ScKit-1ec651a793d530e697bcc1f84223fae3",
                    "ScKit-3fe95e73f38b41824dd0aee881331feb"
            };
            String[] td = new String[s.length];
            for (int i = 0; i < s.length; i++) {
                td[i] = StringDecoder.decode(s[i]);
            }
            countTaskKeys = td;
        }

        public CountLoadTask(CategoryViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public Integer doInBackground(CategoryViewHolder... uri) {
            try {
                // A source type equal to index 0 counts through DatabaseHelper. Any other source
                // type counts through PageStore, scoped by the stored user id.
                boolean storedModeMatches = PrefsStore.getSourceType(context)
                        .equals(Array.get(countTaskKeys, 0).toString());
                return storedModeMatches ? countService.countEntries(Array.get(countTaskKeys, 1).toString()) : statsService.count(Array.get(countTaskKeys, 1).toString(), PrefsStore.getUserId(context));
            } catch (Exception e) {

            }
            // Any exception ends with 0, which onPostExecute shows as the text at index 2.
            return 0;
        }

        @Override
        public void onPostExecute(Integer count) {
            super.onPostExecute(count);
            // Matches the bind path's rule: 0 and -1 show fixed text instead of a number.
            if (count == 0 || count == -1) {
                holder.getSubCategoryCount().setText(Array.get(countTaskKeys, 2).toString());
            } else {
                holder.getSubCategoryCount().setText(String.valueOf(count));
            }

            // Undoes the GONE set in onPreExecute, whichever text was chosen.
            holder.getSubCategoryCount().setVisibility(View.VISIBLE);

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            holder.getSubCategoryCount().setVisibility(View.GONE);
        }
    }

    public void hideProgressBar(ProgressBar p) {
        // A null bar is ignored.
        if (p != null)
            p.setVisibility(View.GONE);
    }

    public final void loadCountAsync(CategoryViewHolder holder) {
        final CountLoadTask task = new CountLoadTask(holder);
        // THREAD_POOL_EXECUTOR lets counts for several rows run at the same time instead of one
        // after another.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, holder);
    }


    /**
     * Looks up the row views once, when the holder is created.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryName;
        public TextView subCategoryCount;
        public RelativeLayout outerLayout;

        public CategoryViewHolder(View view) {
            super(view);
            categoryName = (TextView) view.findViewById(R.id.tv_movie_category_name);
            ProgressBar pb_paging_loader = (ProgressBar) view.findViewById(R.id.pb_paging_loader);
            outerLayout = (RelativeLayout) view.findViewById(R.id.rl_outer);

            RelativeLayout rlListCategories = (RelativeLayout) view.findViewById(R.id.rl_list_of_categories);

            subCategoryCount = (TextView) view.findViewById(R.id.tv_sub_cat_count);
            // RecyclerView does not recycle a holder marked this way, so a late CountLoadTask
            // result or a click listener never lands on a holder reused for another row.
            setIsRecyclable(false);
        }

        public TextView getCategoryName() {
            return categoryName;
        }

        public TextView getSubCategoryCount() {
            return subCategoryCount;
        }

        public RelativeLayout getOuterLayout() {
            return outerLayout;
        }
    }

}
