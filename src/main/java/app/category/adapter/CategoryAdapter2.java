/*
 * Drives a RecyclerView list that mixes category rows and native ad rows, choosing each row's view
 * type from the runtime class of its element in items. The constructor snapshots the given list
 * into filteredItems and may then sort the list in place by category id, ascending or descending,
 * depending on a stored preference. Binding fills ad views or category rows; a row's count comes
 * from the item, from a database count, or from a background CountLoader that writes into the
 * holder when done. filter searches on a worker thread and swaps items on the UI thread, and
 * selectedPosition, queryLength and previousLength are shared by binding, clicks and filtering.
 */
package app.category.adapter;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.database.DatabaseHelper;
import app.database.PageStore;
import app.database.PrefsStore;
import app.device.info.DeviceUtils;
import app.device.info.UpdateConfig;
import app.settings.prefs.PlayerSettings;
import strings.StringDecoder;

public class CategoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Encoded string table, decoded once when the class is loaded
    private static String[] decodedStrings;

    /**
     * Used for preferences, the database helpers, the player launch and the inflater; filter casts
     * it to Activity to reach the UI thread, so filtering needs an Activity here.
     */
    public Context context;

    private static final int VIEW_TYPE_CATEGORY = 0;
    private static final int VIEW_TYPE_AD = 1;

    /**
     * The list being shown; getItemCount, getItemViewType and onBindViewHolder all read it. It
     * starts as the same object as originalItems, so the constructor's sort reorders both and also
     * the caller's list.
     */
    public List<Object> items;
    /**
     * The full list; filter restores it for an empty query and searches it when a query gets
     * shorter.
     */
    public List<Object> originalItems;
    /**
     * Holds a copy taken before the constructor sorts, then each filter run's results.
     */
    public List<Object> filteredItems;
    /**
     * selectedPosition is the row that takes focus on bind and is set on click; queryLength is the
     * current query's length, and previousLength the length of the query last applied.
     */
    public int selectedPosition = 0, previousLength, queryLength;
    public DatabaseHelper database;
    public PageStore apiClient;

    static {
        String[] encoded = {"ScKit-18db97672fa7614b7576ae0e7ecce6da", "ScKit-d9467c0aea2bea0ea277e2d045ed7d21",
                "ScKit-5b71bd0661fe26414d2a3d750098e516", "ScKit-3fe95e73f38b41824dd0aee881331feb",
                "ScKit-ef09306134c50b836af47046cbc86e2d", "ScKit-1ec651a793d530e697bcc1f84223fae3",
                "ScKit-ef151f6ee71da981b7ad5d293dc3587c", "ScKit-37b1150dac55217b6dc46c7bc9d94b3b",
                "ScKit-00a8e82f6982398356df851e34905f25"};
        // Each of the nine values is decoded once at class load; the indexes used below are 0 and
        // 1 for sort types, 2 for the source type, 3 and 4 for special category ids, 5 for a
        // database count, 6 for the listing style, and 7 and 8 for animated property names.
        String[] decoded = new String[9];
        decoded[6] = StringDecoder.decode(encoded[6]);
        decoded[4] = StringDecoder.decode(encoded[4]);
        decoded[2] = StringDecoder.decode(encoded[2]);
        decoded[8] = StringDecoder.decode(encoded[8]);
        decoded[5] = StringDecoder.decode(encoded[5]);
        decoded[3] = StringDecoder.decode(encoded[3]);
        decoded[0] = StringDecoder.decode(encoded[0]);
        decoded[7] = StringDecoder.decode(encoded[7]);
        decoded[1] = StringDecoder.decode(encoded[1]);
        decodedStrings = decoded;
    }

    /**
     * Focus highlight for a category row: gaining focus enlarges the row and swaps its background,
     * losing focus restores both. It always animates the view given to the constructor, not the
     * view passed to onFocusChange.
     */
    public class FocusScaleListener implements View.OnFocusChangeListener {
        private static String[] listenerStrings;
        public final View view;

        static {
            String[] encoded = {"ScKit-93288dba6b481ff5a9f9ae53c9d53c16", "ScKit-37b1150dac55217b6dc46c7bc9d94b3b",
                    "ScKit-00a8e82f6982398356df851e34905f25", "ScKit-c3bab022f61e4436d4902cfd32345bc4"};
            String[] decoded = new String[4];
            decoded[3] = StringDecoder.decode(encoded[3]);
            decoded[2] = StringDecoder.decode(encoded[2]);
            decoded[0] = StringDecoder.decode(encoded[0]);
            decoded[1] = StringDecoder.decode(encoded[1]);
            listenerStrings = decoded;
        }

        public FocusScaleListener(View view) {
            this.view = view;
        }

        /**
         * Animates the property named by listenerStrings[1] on the row to the given scale over 150
         * ms; animateScaleY does the same with listenerStrings[2].
         */
        public final void animateScaleX(float scale) {
            ObjectAnimator scaleAnimation = ObjectAnimator.ofFloat(view, listenerStrings[1], scale);
            scaleAnimation.setDuration(150);
            scaleAnimation.start();
        }

        public final void animateScaleY(float scale) {
            ObjectAnimator scaleAnimation = ObjectAnimator.ofFloat(view, listenerStrings[2], scale);
            scaleAnimation.setDuration(150);
            scaleAnimation.start();
        }

        /**
         * Only a true argument starts an animation, to alpha 0.6 over 150 ms; with false the
         * view's alpha is left as it is.
         */
        public final void animateAlpha(boolean isPressed) {
            if (isPressed) {
                float alpha = isPressed ? 0.6f : 0.5f;

                ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(view, listenerStrings[0], alpha);
                alphaAnimation.setDuration(150);
                alphaAnimation.start();
            }
        }

        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
                 // On focus the row grows to 1.09 times its size on both axes and its tag is
                 // logged; on losing focus both scales go back to 1 and the plain background
                 // returns.
                 if (hasFocus) {
                    animateScaleX(1.09f);
                    animateScaleY(1.09f);

                    String index = view.getTag() + "";
                    Log.e(listenerStrings[3], index);
                    view.setBackgroundResource(R.drawable.shape_list_categories_focused);
                } else if (!hasFocus) {
                    animateScaleX(1);
                    animateScaleY(1);
                    animateAlpha(false);
                    view.setBackgroundResource(R.drawable.shape_list_categories);
                }
        }

    }


    /**
     * filteredItems is filled before the sort, so it keeps the caller's order while items and
     * originalItems share the sorted list.
     */
    public CategoryAdapter2(List<Object> items, Context context) {
        filteredItems = new ArrayList<>();
        filteredItems.addAll(items);
        this.originalItems = items;
        this.items = items;
        this.context = context;
        database = new DatabaseHelper(context);
        apiClient = new PageStore(context);
        // When the stored type matches neither sort value, the list keeps the order it was given.
        String type = PrefsStore.getCommonValueE(context);
        if (type.equals(decodedStrings[0])) {
            Collections.sort(items, new Comparator<Object>() {
                @Override
                public int compare(Object o1, Object o2) {
                    try{
                        // An ad row fails the cast, and a null id throws on compareTo; either way
                        // the catch below orders by idlessRank instead. For example, comparing an
                        // ad with a category gives 1 - 0 = 1, so the ad goes after it.
                        CategoryItem catItem=((CategoryItem) o1) ;
                        CategoryItem catItem2= (CategoryItem) o2 ;
                        return catItem.getCategoryId().compareTo(catItem2.getCategoryId());
                    }catch (Exception e) {
                        // A row without a CategoryItem id, such as an ad, sorts after every row with one.
                        return idlessRank(o1) - idlessRank(o2);
                    }
                }

            });
        }
        if (type.equals(decodedStrings[1])) {
            Collections.sort(items, new Comparator<Object>() {
                @Override
                public int compare(Object o1, Object o2) {
                    try{
                        CategoryItem catItem=((CategoryItem) o1) ;
                        CategoryItem catItem2= (CategoryItem) o2 ;
                        // Same as the ascending sort with the operands swapped, so ids run high to
                        // low, while rows without an id still go last.
                        return catItem2.getCategoryId().compareTo(catItem.getCategoryId());
                    }catch (Exception e) {
                        // A row without a CategoryItem id, such as an ad, sorts after every row with one.
                        return idlessRank(o1) - idlessRank(o2);
                    }
                }

            });
        }
    }
    /** 0 for a CategoryItem with an id, 1 for any other row: the sorts keep those last. */
    static int idlessRank(Object item) {
        // An ad and a category with a null id both give 1, so they compare equal and, since
        // Collections.sort is stable, keep their relative order.
        return item instanceof CategoryItem && ((CategoryItem) item).getCategoryId() != null ? 0 : 1;
    }

    /**
     * The whole bind runs inside one try, so any failure, such as a row that is neither a NativeAd
     * nor a CategoryItem, is printed and that row is left partly bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {

        // Bind the data to the view holder
        try {
            if (getItemViewType(position) == VIEW_TYPE_AD) {
                NativeAdViewHolder viewHolder1 = (NativeAdViewHolder) viewHolder;
                NativeAd ad = (NativeAd) items.get(position);

                viewHolder1.getAdTitle().setText(ad.getAdvertiserName());
                viewHolder1.getSocialContext().setText(ad.getAdSocialContext());
                viewHolder1.getCallToAction().setText(ad.getAdCallToAction());
                viewHolder1.getCallToAction().setVisibility(
                        ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                // Both the call-to-action and the whole container respond to clicks; the icon view
                // is handed to the ad for its image.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(viewHolder1.getCallToAction());
                clickableViews.add(viewHolder1.getAdContainer());
                ad.registerViewForInteraction(viewHolder1.getAdContainer(), viewHolder1.getIconView() , clickableViews);
            }
            else {
                CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
                CategoryItem item = (CategoryItem) items.get(position);
                String categoryId = item.getCategoryName();
                // categoryName holds the item's id here; it is compared with the two special ids
                // below and passed to the player launch.
                String categoryName = item.getCategoryId();
                int count = item.getCount();

                if (categoryId != null) {
                    // The name view shows the category name, held here in categoryId. It is set
                    // only when it is non-empty, so otherwise the layout's own text stays.
                    if (!categoryId.equals("") && !categoryId.isEmpty())
                        holder.nameView.setText(categoryId);
                }

                String imageLoader = PrefsStore.getSourceType(context);
                boolean isImageLoader = imageLoader.equals(decodedStrings[2]);
                String allCategory = decodedStrings[3];
                String allFavourites = decodedStrings[4];


                // In both branches the favourites row has its count loaded in the background, and
                // every other row shows the item's own count.
                if (isImageLoader) {
                    if (categoryName.equals(allFavourites)) {
                        loadCount(holder);
                    }
                    else {
                        holder.countView.setText(String.valueOf(count));

                    }
                    if (categoryName.equals(allCategory)) {
                    }
                } else {

                    if (categoryName.equals(allFavourites)) {
                        loadCount(holder);
                    } else {
                        holder.countView.setText(String.valueOf(count));

                    }

                    // Outside the image-loader source, the all-categories row replaces its count
                    // with a database count; for example 42 shows "42", while 0 or -1 leaves the
                    // text empty.
                    if (categoryName.equals(allCategory)) {
                        int countAll = database.countEntries(decodedStrings[5]);
                        if (countAll != 0 && countAll != -1)
                            holder.countView.setText(String.valueOf(countAll));
                        else
                            holder.countView.setText("");
                    }
                }
                // The bind-time highlight applies only in the focus layout setting, with no active
                // query and focus not suppressed, and only to the row at selectedPosition.
                PlayerSettings contentSettings = new PlayerSettings(context);
                String listWithExo = contentSettings.getStringSetting();
                if (listWithExo.equals(UpdateConfig.focusLayout)) {
                    if ((queryLength == 0) && (!UpdateConfig.focusSuppressed)) {
                        if (position == selectedPosition) {
                            holder.outerLayout.requestFocus();
                            animateScaleX(1.09f, holder.outerLayout);
                            animateScaleY(1.09f, holder.outerLayout);
                            holder.outerLayout.setBackgroundResource(R.drawable.shape_list_categories_focused);
                        }

                    }
                }


                // Each bind sets a new click listener that captures this row's holder, id and
                // name.
                holder.outerLayout.setOnClickListener(new View.OnClickListener() {
                    private static String[] clickStrings;

                    static {
                        String[] encoded = {"ScKit-cd2c1164102fcd4a1807e0e3f152589d1025045b75e04386a0df60ad1177bf6c",
                                "ScKit-1ec651a793d530e697bcc1f84223fae3"};
                        clickStrings = new String[]{StringDecoder.decode(encoded[0]),
                                StringDecoder.decode(encoded[1])};
                    }

                    @Override
                    public void onClick(View v) {
                        // Storing the position makes the next bind highlight this row;
                        // getAdapterPosition gives -1 (NO_POSITION) if the holder is no longer
                        // bound.
                        selectedPosition = holder.getAdapterPosition();
                        DeviceUtils.startSkyPlayer(context, clickStrings[0], -1, clickStrings[1], 0, "", "", "", categoryName, "", categoryId);
                    }
                });

                holder.outerLayout.setOnFocusChangeListener(new FocusScaleListener(holder.outerLayout));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ads get their own layout; category rows get the list item layout, whose forward arrow icon
     * is swapped when the stored listing value matches decodedStrings[6], ignoring case.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_AD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified_fb, parent, false);
            return new NativeAdViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_live_new_flow_list_item, parent, false);
            ImageView fwdArrow = view.findViewById(R.id.iv_foraward_arrow);

            String gridListing = PrefsStore.getSeparateValue(context);

            if (gridListing.equalsIgnoreCase(decodedStrings[6]))
            {
                fwdArrow.setImageResource(R.drawable.left_icon_cat);
            }
            return new CategoryViewHolder(view);
        }
    }

    /**
     * A null list counts as empty, so the RecyclerView shows no rows.
     */
    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * Only NativeAd elements count as ads; everything else is bound as a category and cast to
     * CategoryItem.
     */
    @Override
    public int getItemViewType(int position) {

        if (items.get(position) instanceof NativeAd) {

            return VIEW_TYPE_AD;
        }
        return VIEW_TYPE_CATEGORY;
    }
    /**
     * Keeps the name text, the outer layout that takes focus and clicks, and the count text.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public RelativeLayout outerLayout;

        public TextView countView;
        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_movie_category_name);
            ProgressBar progressBar = itemView.findViewById(R.id.pb_paging_loader);
            outerLayout = itemView.findViewById(R.id.rl_outer);
            RelativeLayout innerLayout = itemView.findViewById(R.id.testing);
            RelativeLayout listOfCategories = itemView.findViewById(R.id.rl_list_of_categories);
            countView = itemView.findViewById(R.id.tv_sub_cat_count);

            ImageView fwdArrow = itemView.findViewById(R.id.iv_foraward_arrow);
            // Holders are never reused, so a pending CountLoader or listener stays with the row it
            // was created for.
            setIsRecyclable(false);
        }
    }
    /**
     * Counts favourites off the UI thread and shows the result in the holder given to the
     * constructor; the holder passed to execute is not read.
     */
    @SuppressLint("StaticFieldLeak")
    public class CountLoader extends AsyncTask<CategoryViewHolder, Void, Integer> {
        private static String[] loaderStrings;
        public CategoryViewHolder viewHolder;

        static {
            String[] encoded = {"ScKit-5b71bd0661fe26414d2a3d750098e516", "ScKit-1ec651a793d530e697bcc1f84223fae3",
                    "ScKit-3fe95e73f38b41824dd0aee881331feb"};
            loaderStrings = new String[]{StringDecoder.decode(encoded[0]),
                    StringDecoder.decode(encoded[1]),
                    StringDecoder.decode(encoded[2])};
        }

        public CountLoader(CategoryViewHolder holder) {
            viewHolder = holder;
        }
        @Override
        public Integer doInBackground(CategoryViewHolder... holders) {
            int response = 0 ;
            try {
                // Counts through the database when the source type matches loaderStrings[0],
                // otherwise through apiClient with the stored user id; any exception leaves the
                // count at 0.
                String type =  PrefsStore.getSourceType(context);
                boolean typeBool = type.equals(loaderStrings[0]);
                String api =  loaderStrings[1];
                if (typeBool) {
                    response = database.countEntries(api);
                } else {
                    response = apiClient.count(api, PrefsStore.getUserId(context));
                }
            } catch (Exception e) {

            }
            return response;
        }

        @Override
        public void onPostExecute(Integer response) {
            super.onPostExecute(response);

            // Both 0 and -1, meaning a failed or empty count, show loaderStrings[2] instead of a
            // number.
            if (response != 0 && response != -1) {
                viewHolder.countView.setText(String.valueOf(response));
            } else {
                viewHolder.countView.setText(loaderStrings[2]);
            }
            viewHolder.countView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The count stays hidden from the start of the task until onPostExecute shows it
            // again.
            viewHolder.countView.setVisibility(View.GONE);
        }
    }
    /**
     * The thread pool executor lets several rows count in parallel, instead of queueing on
     * AsyncTask's default serial executor.
     */
    public final void loadCount(CategoryViewHolder holder) {
        new CountLoader(holder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, holder);
    }

    /**
     * A null progress bar is ignored.
     */
    public void hideProgressBar(ProgressBar pbPaging) {
        if (pbPaging != null) {
            pbPaging.setVisibility(View.GONE);
        }
    }

    /**
     * Matches category names against the query on a new thread, then publishes the results and
     * refreshes the list on the UI thread; each call starts its own thread.
     */
    public void filter(String query, TextView noResult) {
        new Thread(new Runnable() {
            public void run() {
                // Create a new list to hold this run's results; items and filteredItems change
                // only on the UI thread below
                final List<Object> found = new ArrayList<>();
                // Set before results are published, so a bind running meanwhile already sees the
                // new query length.
                queryLength = query.length();
                if (TextUtils.isEmpty(query)) {
                    // Add all of the original items to the list if the query is empty
                    found.addAll(originalItems);
                } else {
                    List<Object> source = items;
                    // A longer query searches the rows currently shown, while a shorter one or an
                    // empty current list searches the full list; for example "sp" after "s"
                    // searches the "s" results, and "s" after "sp" starts again from
                    // originalItems.
                    if ((source != null && source.size() == 0 )|| previousLength > queryLength)
                        source = originalItems;
                    if (source != null) {
                        for (int i = 0 ; i <  source.size(); i++) {
                            try {
                                // Ad rows fail the cast and rows with a null name throw, so the
                                // empty catch skips both, and filtered results hold categories
                                // only.
                                CategoryItem item = ((CategoryItem) source.get(i)) ;
                                // If the query is not empty, add only the items that contain the query string
                                if ((item.getCategoryName().toLowerCase().contains(query.toLowerCase()))) {
                                    found.add(item);
                                }
                            }
                            catch (Exception e ) {

                            }
                        }
                    }
                }

                // Update the UI on the main thread
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        filteredItems = found;
                        if (TextUtils.isEmpty(query)) {
                            items = originalItems;
                        } else {
                            if (!filteredItems.isEmpty() || filteredItems.isEmpty()) {
                                items = filteredItems;
                            }
                        }

                        // noResult is only made visible, when the shown list is empty.
                        if (items !=null && items.size() == 0) {

                            noResult.setVisibility(View.VISIBLE);

                        }
                        // Saved after publishing, so the next run decides whether to narrow by
                        // comparing against this query's length.
                        previousLength = queryLength;
                        // Rebinds every row, which also reapplies the selectedPosition highlight
                        // once no query is active.
                        notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /**
     * Scales a bound row's outer layout over 150 ms like the focus listener does, so the highlight
     * applied when binding looks the same as real focus.
     */
    public final void animateScaleX(float scale, RelativeLayout imageView) {
        ObjectAnimator scaleAnimation = ObjectAnimator.ofFloat(imageView, decodedStrings[7], scale);
        scaleAnimation.setDuration(150);
        scaleAnimation.start();
    }

    public final void animateScaleY(float scale, RelativeLayout imageView) {
        ObjectAnimator scaleAnimation = ObjectAnimator.ofFloat(imageView, decodedStrings[8], scale);
        scaleAnimation.setDuration(150);
        scaleAnimation.start();
    }

}
