/*
 * Supplies rows for an AdapterView that lists file system paths, one row per string in items.
 * getView inflates select_dialog_item_folder only when no recycled row is passed in, caching its
 * child views in a ViewHolder kept as the view's tag. It then binds the path. The icon is chosen
 * from a marker substring, from whether the path is a file or a directory, and from the file's
 * suffix. The label is the last path component. The fixed fileType decides which pair of suffixes
 * marks a supported file.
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
import java.util.List;


import strings.StringDecoder;

public class FolderListAdapter extends BaseAdapter {

    // Obfuscated string constants, decoded once
    private static final String[] decodedStrings = {
            StringDecoder.decode("ScKit-f80dbd51ee303d3a8bab5d1c05c82d93c379aa5561dc829595990cb0475051ac0755a4d3084ff25520b6c48e6382c2d7fa5d0304f4f3b8da4200ad7b31dec4ad"),
            StringDecoder.decode("ScKit-53f2abcd4369827d50d077e727aeb166"),
            StringDecoder.decode("ScKit-28b7f5dd58a0ade99ab251ec5af061b1"),
            StringDecoder.decode("ScKit-9c236cc354c3571d09dab71788bc3faa"),
            StringDecoder.decode("ScKit-241f3deae30804b1c2d758ca4243274c"),
            StringDecoder.decode("ScKit-5e7ac5121142d9e8fe9ac37109bcf857"),
            StringDecoder.decode("ScKit-2d1d8cdf047e78a57feca61ac064964e"),
            StringDecoder.decode("ScKit-203e0b46a7783b1d56f92dbb01a67456")
    };

    /**
     * Backing list of path strings. It must be non-null before the view asks for getCount, and
     * positions index it directly.
     */
    public List<String> items = null;
    public Context context;
    /**
     * Fixed at construction and compared with decodedStrings[2] in getView to pick which suffix
     * pair gets the l_file icon.
     */
    public final String fileType;
    /**
     * Holder of the row being bound. It is overwritten on every getView call, so it only means
     * something within that call.
     */
    public ViewHolder holder;

    public FolderListAdapter(Context context, List<String> items, String fileType) {
        this.items = items;
        this.context = context;
        this.fileType = fileType;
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
        // The id is just the position, so an id does not follow its item when items changes.
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A path containing this value gets the folder icon. A path whose last component equals it
        // exactly is labelled with decodedStrings[7] instead of its own name.
        String marker = Array.get(decodedStrings, 0).toString();
        if (view == null) {
            try {
                // The inflater is fetched by the service name held in decodedStrings[1]. Inflating
                // with no parent means the XML root's layout params are not applied, which is the
                // lint warning suppressed above.
                view = ((LayoutInflater) this.context.getSystemService(Array.get(decodedStrings, 1).toString())).inflate(R.layout.select_dialog_item_folder, null);
                this.holder = new ViewHolder();
                this.holder.nameView = (TextView) view.findViewById(R.id.list_view);
                this.holder.iconView = (ImageView) view.findViewById(R.id.tv_logo);
                this.holder.layoutView = (LinearLayout) view.findViewById(R.id.ll_list_view);
                // Keeping the holder as the tag lets a recycled view skip the findViewById lookups
                // and take the else branch below.
                view.setTag(this.holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.holder = (ViewHolder) view.getTag();
        }
        try {
            File file = new File(this.items.get(i));
            // Folder icon for marker entries and directories; files get an icon by their extension
            if (this.items.get(i).contains(marker)) {
                this.holder.iconView.setBackgroundResource(R.drawable.folder_icon);
            } else if (file.isFile()) {
                // When fileType equals decodedStrings[2], only paths ending in decodedStrings[3]
                // or decodedStrings[4] get l_file, and every other file gets alert_icon.
                if (this.fileType.equals(Array.get(decodedStrings, 2).toString())) {
                    if (this.items.get(i).endsWith(Array.get(decodedStrings, 3).toString()) || this.items.get(i).endsWith(Array.get(decodedStrings, 4).toString())) {
                        this.holder.iconView.setBackgroundResource(R.drawable.l_file);
                    } else {
                        this.holder.iconView.setBackgroundResource(R.drawable.alert_icon);
                    }
                } else if (this.items.get(i).endsWith(Array.get(decodedStrings, 5).toString()) || this.items.get(i).endsWith(Array.get(decodedStrings, 6).toString())) {
                    this.holder.iconView.setBackgroundResource(R.drawable.l_file);
                } else {
                    this.holder.iconView.setBackgroundResource(R.drawable.alert_icon);
                }
            } else if (file.isDirectory()) {
                this.holder.iconView.setBackgroundResource(R.drawable.folder_icon);
            }
            // The label is the text after the last separator, so for /storage/music the row shows
            // music.
            if (file.getName() != null) {
                if (file.getName().equals(marker)) {
                    this.holder.nameView.setText(Array.get(decodedStrings, 7).toString());
                } else {
                    this.holder.nameView.setText(file.getName());
                }
            } else {
                this.holder.nameView.setText(this.items.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Caches the child views found at inflation, so rebinding a recycled row needs no further
     * lookups.
     */
    public static class ViewHolder {

        public TextView nameView;
        public ImageView iconView;
        public LinearLayout layoutView;
    }
}
