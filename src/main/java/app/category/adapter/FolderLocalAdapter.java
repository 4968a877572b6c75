/*
 * Supplies rows for an AdapterView of local paths, one per string in items, with a layout that
 * depends on a stored setting and no suffix-based icon choice. getView inflates a row only when
 * none is recycled. It picks between two layouts by comparing the PlayerSettings string with
 * UpdateConfig.standardLayout, and caches the child views in a ViewHolder kept as the view's tag.
 * Binding hides both count views, sets a folder or file icon, and shows either the file name or a
 * substitute label for the marker entry.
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

import java.io.File;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import app.device.info.UpdateConfig;
import app.settings.prefs.PlayerSettings;

import strings.StringDecoder;

public class FolderLocalAdapter extends BaseAdapter {

    // Obfuscated string constants, decoded once
    private static final String[] decodedStrings = {
            StringDecoder.decode("ScKit-f80dbd51ee303d3a8bab5d1c05c82d93c379aa5561dc829595990cb0475051ac0755a4d3084ff25520b6c48e6382c2d7fa5d0304f4f3b8da4200ad7b31dec4ad"),
            StringDecoder.decode("ScKit-53f2abcd4369827d50d077e727aeb166"),
            StringDecoder.decode("ScKit-203e0b46a7783b1d56f92dbb01a67456")
    };

    /**
     * Backing list of path strings. It must be non-null before getCount is called, and positions
     * index it directly.
     */
    public List<String> items = null;
    public Context context;
    /**
     * Holder of the row being bound. It is replaced on every getView call, so it only means
     * something within that call.
     */
    public ViewHolder holder;

    public FolderLocalAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
        new ArrayList<>();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it does not stay with an item if items is reordered.
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int layoutId;
        // Paths containing this value get the folder icon. A last path component equal to it is
        // shown as decodedStrings[2].
        String marker = Array.get(decodedStrings, 0).toString();
        if (view == null) {
            try {
                // The inflater is looked up by the service name in decodedStrings[1] and cast to
                // LayoutInflater.
                LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Array.get(decodedStrings, 1).toString());
                // The layout variant depends on the stored setting
                if (new PlayerSettings(this.context).getStringSetting().equals(UpdateConfig.standardLayout)) {
                    // Only an exact match with standardLayout selects this layout. Any other
                    // stored value selects the locally2 variant.
                    layoutId = R.layout.select_dialog_item_folder_load_data_locally;
                } else {
                    layoutId = R.layout.select_dialog_item_folder_load_data_locally2;
                }

                // The setting is read only when a row is inflated, so recycled rows keep the
                // layout they were created with. Passing no parent means the XML root's layout
                // params are not applied.
                view = layoutInflater.inflate(layoutId, null);
                this.holder = new ViewHolder();
                this.holder.titleView = (TextView) view.findViewById(R.id.list_view);
                // Both layouts must define every id looked up here. A missing one leaves its field
                // null, and the binding below then throws into its catch.
                this.holder.folderCountView = (TextView) view.findViewById(R.id.tv_folder_count);
                this.holder.mediaCountView = (TextView) view.findViewById(R.id.tv_media_count);
                this.holder.iconView = (ImageView) view.findViewById(R.id.tv_logo);
                this.holder.layoutView = (LinearLayout) view.findViewById(R.id.ll_list_view);
                // Storing the holder as the tag lets recycled views reuse these lookups through
                // the else branch.
                view.setTag(this.holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.holder = (ViewHolder) view.getTag();
        }

        try {
            File file = new File(this.items.get(i));
            // Both counts are hidden on every bind, whichever layout the row came from, so no row
            // shows them.
            this.holder.folderCountView.setVisibility(View.GONE);
            this.holder.mediaCountView.setVisibility(View.GONE);
            if (this.items.get(i).contains(marker)) {
                this.holder.iconView.setBackgroundResource(R.drawable.folder_icon);
            } else if (file.isFile()) {
                // Every regular file gets l_file here, whatever its suffix.
                this.holder.iconView.setBackgroundResource(R.drawable.l_file);
            } else if (file.isDirectory()) {
                this.holder.iconView.setBackgroundResource(R.drawable.folder_icon);
            }

            // The title is the last path component, so /sdcard/Download shows Download.
            if (file.getName() != null) {
                if (file.getName().equals(marker)) {
                    this.holder.titleView.setText(Array.get(decodedStrings, 2).toString());
                } else {
                    this.holder.titleView.setText(file.getName());
                }
            } else {
                this.holder.titleView.setText(this.items.get(i));
            }

            // The view is returned from both the normal path and the catch, so a binding failure
            // still yields the row as it stands.
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return view;
        }
    }

    public static class ViewHolder {
        public TextView titleView;
        public TextView folderCountView;
        public TextView mediaCountView;
        public ImageView iconView;
        public LinearLayout layoutView;
    }
}
