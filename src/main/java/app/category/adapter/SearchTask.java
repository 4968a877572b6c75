package app.category.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

// Filters the category list off the UI thread and posts the result back
public class SearchTask implements Runnable {
    public final CategoryListAdapter adapter;
    public final String query;
    public final TextView view;
    /** This search's own rows; SearchResultUpdater hands them to the adapter on the UI thread. */
    public final List<Object> found = new ArrayList<Object>();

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
        if (TextUtils.isEmpty(query)) {
            found.addAll(CategoryListAdapter.getAllItems(adapter));
        } else {
            // Restart from allItems when the query got shorter or nothing is displayed.
            // Otherwise narrow the current rows, since a longer query matches fewer ids. Example:
            // "ab" then "a" gives 2 > 1, so all items are searched.
            List<Object> source = CategoryListAdapter.getDisplayedItems(adapter);
            if ((source != null && source.size() == 0) || adapter.previousQueryLength > adapter.queryLength) {
                source = CategoryListAdapter.getAllItems(adapter);
            }
            if (source != null) {
                for (int i = 0; i < source.size(); i++) {
                    try {
                        // Matching is a case-insensitive substring test on the category id. Ads or
                        // null ids throw and are skipped.
                        SidebarEntry model = (SidebarEntry) source.get(i);
                        String catId = model.getCategoryId().toLowerCase();
                        if (catId.contains(query.toLowerCase())) {
                            found.add(model);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        ((Activity) CategoryListAdapter.getContext(adapter)).runOnUiThread(new SearchResultUpdater(this));
    }
}
