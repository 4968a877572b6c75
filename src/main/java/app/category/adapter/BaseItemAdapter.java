/*
 * Base class for RecyclerView adapters that hold a context, a mutable item list and a selection
 * listener. replaceItems swaps the list contents in place and redraws every row.
 */
package app.category.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter <T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>{
    public Context context;
    public ArrayList<T> items;
    public SelectionListener<T> itemListener;

    public BaseItemAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemListener(SelectionListener listener) {
        this.itemListener = listener;
    }

    /**
     * Clears and refills the same list object that was passed to the constructor, so any outside
     * reference to that list sees the new contents.
     */
    public void replaceItems(List<T> list) {
        this.items.clear();
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }

}
