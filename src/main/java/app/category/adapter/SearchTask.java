package app.category.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

// Filters the category list off the UI thread and posts the result back
public class SearchTask implements Runnable {
    private static String[] searchKeys;
    public final CategoryListAdapter adapter;
    public final String query;
    public final TextView view;

    public SearchTask(CategoryListAdapter adapter, String query, TextView view) {
        this.adapter = adapter;
        this.query = query;
        this.view = view;
    }

    @Override
    public void run() {
        CategoryListAdapter adapterRef = adapter;
        // Set before filtering so binds during the search already see a non-zero length and skip
        // auto focus.
        adapterRef.queryLength = query.length();
        if (CategoryListAdapter.getFilteredList(adapterRef) != null) {
            CategoryListAdapter.getFilteredList(adapter).clear();
        }
        if (TextUtils.isEmpty(query)) {
            CategoryListAdapter.getFilteredList(adapter).addAll(CategoryListAdapter.getAllItems(adapter));
        } else {
            // Restart from allItems when the query got shorter or nothing is displayed.
            // displayedItems may be filteredList, which was just cleared. Otherwise narrow the
            // current rows, since a longer query matches fewer ids. Example: "ab" then "a" gives 2
            // > 1, so all items are searched.
            if ((CategoryListAdapter.getDisplayedItems(adapter) != null && CategoryListAdapter.getDisplayedItems(adapter).size() == 0) || adapter.previousQueryLength > adapter.queryLength) {
                CategoryListAdapter.setDisplayedItems(adapter, CategoryListAdapter.getAllItems(adapter));
            }
            if (CategoryListAdapter.getDisplayedItems(adapter) != null) {
                for (int i = 0; i < CategoryListAdapter.getDisplayedItems(adapter).size(); i++) {
                    try {
                        // Matching is a case-insensitive substring test on the category id. Ads or
                        // null ids throw and are skipped.
                        SidebarEntry model = (SidebarEntry) CategoryListAdapter.getDisplayedItems(adapter).get(i);
                        String catId = model.getCategoryId().toLowerCase();
                        if (catId.contains(query.toLowerCase())) {
                            CategoryListAdapter.getFilteredList(adapter).add(model);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        ((Activity) CategoryListAdapter.getContext(adapter)).runOnUiThread(new SearchResultUpdater(this));
    }
}
