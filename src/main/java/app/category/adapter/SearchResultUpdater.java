/*
 * Runs on the UI thread after SearchTask finishes, moving the task's found rows into the adapter
 * and choosing whether the list shows them or every item.
 */
package app.category.adapter;

import android.text.TextUtils;
import android.view.View;

import com.supremekustomzrebrandings.smarters.R;

// Applies the search result on the UI thread
public class SearchResultUpdater implements Runnable {
    public final SearchTask task;

    public SearchResultUpdater(SearchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        CategoryListAdapter adapterRef = task.adapter;
        adapterRef.filteredList = task.found;
        // An empty query restores allItems; any other query shows the found rows, even when there
        // are none.
        if (TextUtils.isEmpty(task.query)) {
            CategoryListAdapter.setDisplayedItems(adapterRef, CategoryListAdapter.getAllItems(adapterRef));
        } else if (!CategoryListAdapter.getFilteredList(task.adapter).isEmpty() || CategoryListAdapter.getFilteredList(task.adapter).isEmpty()) {
            CategoryListAdapter.setDisplayedItems(adapterRef, CategoryListAdapter.getFilteredList(adapterRef));
        }
        if (CategoryListAdapter.getDisplayedItems(task.adapter) != null && CategoryListAdapter.getDisplayedItems(task.adapter).size() == 0) {
            task.view.setVisibility(View.VISIBLE);
            task.view.setText(CategoryListAdapter.getContext(task.adapter).getResources().getString(R.string.no_record_found));
        }
        // Recording the applied length lets the next SearchTask tell whether the query got
        // shorter.
        task.adapter.previousQueryLength = task.adapter.queryLength;
        task.adapter.notifyDataSetChanged();
    }
}
