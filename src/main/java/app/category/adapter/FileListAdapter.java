/*
 * Backs a ListView of path strings, showing each entry's text with a folder icon or a file icon
 * chosen by how the entry ends. It uses the ViewHolder pattern: a new row is inflated, its views
 * are cached in a FolderViewHolder, and that holder is stored as the row's tag; a recycled row
 * reads its holder back from the tag. The holder field is overwritten on every getView call, so it
 * only refers to the row currently being built.
 */
package app.category.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.supremekustomzrebrandings.smarters.R;

import java.util.List;

import strings.StringDecoder;

public class FileListAdapter extends BaseAdapter {

    public Context context;
    public List<String> entries = null;
    public FileListAdapter.FolderViewHolder holder;

    private static String[] decodedStrings;
    static {
        String[] encoded = new String[] { "ScKit-53f2abcd4369827d50d077e727aeb166", "ScKit-5e7ac5121142d9e8fe9ac37109bcf857", "ScKit-2d1d8cdf047e78a57feca61ac064964e" };
        decodedStrings = new String[]{StringDecoder.decode(encoded[0]), StringDecoder.decode(encoded[1]),
                StringDecoder.decode(encoded[2])};
    }

    public FileListAdapter(Context ct, List<String> list) {
        this.entries = list;
        this.context = ct;
    }

    @Override
    public int getCount() {
        // entries must be non-null, because the constructor stores the caller's list without
        // checking it.
        return this.entries.size();
    }

    @Override
    public Object getItem(int i) {
        return this.entries.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an entry's id changes when entries are inserted or
        // removed before it.
        return (long)i;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView = view;

        if (view == null) {
            try {
                LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(decodedStrings[0]);
                int layoutId = R.layout.select_dialog_item_folder;
                // Inflated with no parent view, so the row is not attached here; the ListView
                // attaches the returned view itself.
                itemView = inflater.inflate(layoutId, null);
                this.holder = new FileListAdapter.FolderViewHolder();
                FileListAdapter.FolderViewHolder folderHolder = this.holder;
                folderHolder.nameView = (TextView)itemView.findViewById(R.id.list_view);
                folderHolder.logoView = (ImageView)itemView.findViewById(R.id.tv_logo);
                folderHolder.layout = (LinearLayout)itemView.findViewById(R.id.ll_list_view);
                // The tag lets a recycled row skip the three findViewById lookups on later calls.
                itemView.setTag(folderHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.holder = (FileListAdapter.FolderViewHolder)view.getTag();
        }

        try {
            // Entries ending with either of the two suffixes get the file icon, others the folder icon
            if (!this.entries.get(i).endsWith(decodedStrings[1])
                    && !this.entries.get(i).endsWith(decodedStrings[2])) {
                // An entry that matches neither suffix gets the folder icon; an entry ending with
                // either one gets the file icon. The full entry string is shown as the row text in
                // both cases.
                this.holder.logoView.setBackgroundResource(R.drawable.folder_icon);
            } else {
                this.holder.logoView.setBackgroundResource(R.drawable.l_file);
            }
            this.holder.nameView.setText(this.entries.get(i));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemView;
    }

    /**
     * Filled once per inflated row in getView and then reused through the view's tag.
     */
    public static class FolderViewHolder {

        public TextView nameView;
        public ImageView logoView;
        public LinearLayout layout;
        private static String[] decodedStrings;
    }
}
