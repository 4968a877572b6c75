/*
 * Binds a list of FolderInfo entries to a RecyclerView, one row per entry showing its title, and
 * reports row taps to one optional listener. The items and context fields come from
 * BaseItemAdapter. onCreateViewHolder inflates vw_layout_item_folder_list, and ItemViewHolder
 * caches its title view. onBindViewHolder then fills in the title and installs the click handler.
 */
package app.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.supremekustomzrebrandings.smarters.R;

import java.util.ArrayList;

import app.folder.model.entity.FolderInfo;

public class FolderRecyclerAdapter extends BaseItemAdapter<FolderInfo, FolderRecyclerAdapter.ItemViewHolder> {

    /**
     * Set through setOnItemClickListener. While it is null, taps are ignored.
     */
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(FolderInfo folderInfo);
    }

    public FolderRecyclerAdapter(Context context, ArrayList<FolderInfo> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        FolderInfo item = items.get(position);
        holder.tvFolderTitle.setText(item.getTitle());
        // A new click listener is set on each bind and replaces the one left on a recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The item is looked up again at click time via holder.getAdapterPosition(), not from the
                    // position captured at bind.
                    onItemClickListener.onItemClick(items.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params and leaves
        // attaching it to RecyclerView.
        View view = LayoutInflater.from(this.context).inflate(R.layout.vw_layout_item_folder_list, parent, false);
        return new ItemViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the inherited items list, so any change to that list must
        // be reported to RecyclerView with a notify call.
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFolderTitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvFolderTitle = (TextView) itemView.findViewById(R.id.tv_folder_title);
        }
    }
}
