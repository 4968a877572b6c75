/*
 * Builds list rows for a list of path strings, each resolved against a base directory from the
 * decoded label table, showing the entry's text, an icon chosen from that text, and folder and
 * file counts read from the file system. getView first gets a row view, either by inflating one of
 * two layouts chosen by a player setting or by reusing the holder tagged on a recycled view. It
 * then counts the children of the entry's directory, then picks the icon and decides which count
 * views stay visible. The counters, current name, File and holder are adapter fields shared across
 * calls, so a row's result depends on the order rows are bound, and the root entry's listing is
 * scanned only on its first binding.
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

public class FileListAdapter2 extends BaseAdapter {
    /**
     * The caller's list is stored by reference, not copied, so later changes to it change what
     * getCount, getItem and getView see.
     */
    public List<String> paths = null;
    /**
     * Root totals are filled once, by the first binding of the root entry, and reused for every
     * later binding of that row.
     */
    public int rootFolderCount = 0;
    public int rootFileCount = 0;
    /**
     * Scratch counters for one row, reset to zero after being shown so the next directory starts
     * from nothing.
     */
    public int folderCount = 0;
    public int fileCount = 0;
    /**
     * Zero until the root entry is first bound, then 1; nothing shown here sets it back, so the
     * root listing is never rescanned.
     */
    public int rootScanned = 0;
    /**
     * Reset to zero whenever the root row is bound; other rows hide their counts only while it is
     * above 1.
     */
    public int visibleCount = 0;
    public String name;
    public File file;
    public File folder;
    public Context context;
    /**
     * Starts empty; getView reads its first element for ordinary rows, so it must hold at least
     * one entry before those rows are bound.
     */
    public List<String> headers;
    /**
     * Holder of the row currently being bound, replaced on every getView call.
     */
    public FileListAdapter2.ViewHolder holder;
    public FileListAdapter2(Context context, List<String> paths) {
        this.paths = paths;
        this.context = context;
        this.headers = new ArrayList();
    }
    @Override
    public int getCount() {
        return this.paths.size();
    }
    @Override
    public Object getItem(int i) {
        return this.paths.get(i);
    }
    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return (long)i;
    }
    @Override
    @SuppressLint("InflateParams")
    public View getView(int pos, View itemView, ViewGroup parent) {
        View view = itemView;
        // Labels are used only by index: 0 and 1 are appended to the file and folder counts, 2 and
        // 4 name special entries, 3 is the prefix joined to each entry to form a File, and 5 is a
        // substring that drives the icon rules.
        String mediaCountSuffix = Array.get(labels, 0).toString();
        String folderCountSuffix = Array.get(labels, 1).toString();
        String skippedEntry = Array.get(labels, 2).toString();
        String basePath = Array.get(labels, 3).toString();
        String rootEntry = Array.get(labels, 4).toString();
        String marker = Array.get(labels, 5).toString();
        // A null view means a fresh row; if inflation throws, the trace is printed and view stays
        // null, so later calls on it fail inside the try blocks below.
        if (itemView == null) {
            try {
                // Label 6 names the system service requested here, and the result is cast to
                // LayoutInflater.
                LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Array.get(labels, 6).toString());
                PlayerSettings playerSettings = new PlayerSettings(this.context);
                // Both layouts must define the same ids, since the holder lookups below are shared
                // by either choice.
                if (playerSettings.getStringSetting().equals(UpdateConfig.standardLayout)) {
                    view = inflater.inflate(R.layout.select_dialog_item_folder_load_data_locally, null);
                }
                else {
                    view = inflater.inflate(R.layout.select_dialog_item_folder_load_data_locally2, null);
                }

                this.holder = new FileListAdapter2.ViewHolder();
                this.holder.nameText = (TextView)view.findViewById(R.id.list_view);
                this.holder.folderCountText = (TextView)view.findViewById(R.id.tv_folder_count);
                this.holder.mediaCountText = (TextView)view.findViewById(R.id.tv_media_count);
                this.holder.logoImage = (ImageView)view.findViewById(R.id.tv_logo);
                this.holder.listLayout = (LinearLayout)view.findViewById(R.id.ll_list_view);
                // Tagging the holder lets a recycled view skip the findViewById lookups.
                view.setTag(this.holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            // A recycled view is expected to carry the holder tagged when it was inflated.
            this.holder = (ViewHolder)itemView.getTag();
        }

        // Count the folders and files below the entry
        try {
            // The name is trimmed for building the File, but every comparison below uses the
            // untrimmed path.
            this.name = this.paths.get(pos).trim();
            this.file = new File(basePath + this.name);
            // Counts direct children of the base directory once; for example 3 subfolders and 5
            // files give rootFolderCount 3 and rootFileCount 5. A null listing throws inside the
            // loop and is swallowed, leaving the totals at zero.
            if (this.paths.get(pos).equals(rootEntry) && this.rootScanned == 0) {
                ++this.rootScanned;
                this.folder = new File(basePath);
                File[] rootFiles = this.folder.listFiles();
                for (File child : rootFiles) {
                    if (child.isDirectory()) {
                        ++this.rootFolderCount;
                    }
                    else {
                        ++this.rootFileCount;
                    }
                }
            }
            else if (!this.paths.get(pos).equals(skippedEntry) && !this.paths.get(pos).equals(rootEntry) && !this.paths.get(pos).equals(skippedEntry)) {
                this.file = new File(basePath + this.name);
                // File.length returns 0 for a path that does not exist, so such an entry shows
                // label 7 in the folder count view and hides the media count.
                if (this.file.length() == 0L) {
                    view.findViewById(R.id.tv_folder_count).setVisibility(View.VISIBLE);
                    this.holder.folderCountText.setText(Array.get(labels, 7).toString());
                    view.findViewById(R.id.tv_media_count).setVisibility(View.GONE);
                }
                else if (this.file.listFiles() != null) {
                    File[] children = this.file.listFiles();
                    for (File child : children) {
                        if (child.isDirectory()) {
                            ++this.folderCount;
                        }
                        else {
                            ++this.fileCount;
                        }
                    }

                    this.holder.folderCountText.setText(this.folderCount + folderCountSuffix);
                    this.holder.mediaCountText.setText(this.fileCount + mediaCountSuffix);
                    this.folderCount = 0;
                    this.fileCount = 0;
                }
                else {
                    // With no listing, the counters shown are whatever they hold, normally zero
                    // since each counting pass resets them.
                    this.holder.folderCountText.setText(this.folderCount + folderCountSuffix);
                    this.holder.mediaCountText.setText(this.fileCount + mediaCountSuffix);
                    view.findViewById(R.id.tv_folder_count).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_media_count).setVisibility(View.VISIBLE);
                }
            }
        }
        catch (Exception e) {
        }

        try {
            // Labels 8 to 19 are read here only for the icon rules.
            String folderEntry = Array.get(labels, 8).toString();
            String unsupportedSuffix = Array.get(labels, 18).toString();
            String videoSuffix1 = Array.get(labels, 9).toString();
            String videoSuffix2 = Array.get(labels, 10).toString();
            String videoSuffix3 = Array.get(labels, 11).toString();
            String videoSuffix4 = Array.get(labels, 12).toString();
            String videoSuffix5 = Array.get(labels, 13).toString();
            String videoSuffix6 = Array.get(labels, 14).toString();
            String videoSuffix7 = Array.get(labels, 15).toString();
            // Pick the icon from the entry's name
            if (this.paths.get(pos).contains(marker) && !this.paths.get(pos).equals(folderEntry)) {
                if (this.name.indexOf(marker) != this.name.lastIndexOf(marker)) {
                    this.holder.logoImage.setBackgroundResource(R.drawable.ic_warning_black_24dp);
                }
                else if (!this.paths.get(pos).startsWith(marker)
                        && !this.paths.get(pos).endsWith(videoSuffix7) && !this.paths.get(pos).endsWith(videoSuffix6) && !this.paths.get(pos).endsWith(videoSuffix5) && !this.paths.get(pos).endsWith(videoSuffix4) && !this.paths.get(pos).endsWith(videoSuffix3) && !this.paths.get(pos).endsWith(videoSuffix2) && !this.paths.get(pos).endsWith(videoSuffix1)
                        && !this.paths.get(pos).endsWith(Array.get(labels, 16).toString()) && !this.paths.get(pos).endsWith(Array.get(labels, 17).toString())) {
                    this.holder.logoImage.setBackgroundResource(R.drawable.ic_warning_black_24dp);
                }
                else if (this.paths.get(pos).startsWith(marker)) {
                    // Entries that start with the label 5 substring get the folder icon.
                    this.holder.logoImage.setBackgroundResource(R.drawable.folder_icon);
                }
                else if (this.paths.get(pos).endsWith(unsupportedSuffix) || this.paths.get(pos).endsWith(Array.get(labels, 19).toString())) {
                    // Labels 18 and 19 are checked before the audio and video suffixes, so they
                    // take the warning icon even if another rule would match.
                    this.holder.logoImage.setBackgroundResource(R.drawable.ic_warning_black_24dp);
                }
                else if (this.paths.get(pos).endsWith(Array.get(labels, 16).toString()) || this.paths.get(pos).endsWith(Array.get(labels, 17).toString())) {
                    this.holder.logoImage.setBackgroundResource(R.drawable.ic_audiotrack_black_24dp);
                }
                else if (this.paths.get(pos).endsWith(videoSuffix7) || this.paths.get(pos).endsWith(videoSuffix6) || this.paths.get(pos).endsWith(videoSuffix5) || this.paths.get(pos).endsWith(videoSuffix4) || this.paths.get(pos).endsWith(videoSuffix3) || this.paths.get(pos).endsWith(videoSuffix2) || this.paths.get(pos).endsWith(videoSuffix1)) {
                    this.holder.logoImage.setBackgroundResource(R.drawable.ic_videocam_black_24dp);
                }
                else if (!this.file.isDirectory() && (!this.paths.get(pos).endsWith(videoSuffix7) || !this.paths.get(pos).endsWith(videoSuffix6) || !this.paths.get(pos).endsWith(videoSuffix5) || !this.paths.get(pos).endsWith(videoSuffix4) || !this.paths.get(pos).endsWith(videoSuffix3) || !this.paths.get(pos).endsWith(videoSuffix2) || !this.paths.get(pos).endsWith(videoSuffix1))) {
                    this.holder.logoImage.setBackgroundResource(R.drawable.ic_warning_black_24dp);
                }
                else {
                    this.holder.logoImage.setBackgroundResource(R.drawable.folder_icon);
                }
            }
            else {
                // Entries without the label 5 substring, or equal to label 8, get the folder icon.
                this.holder.logoImage.setBackgroundResource(R.drawable.folder_icon);
            }

            // The full untrimmed path is shown as the row text.
            this.holder.nameText.setText(this.paths.get(pos));
            // The root row always shows the stored root totals, whatever the counting step left in
            // the views.
            if (this.paths.get(pos).equals(rootEntry)) {
                this.visibleCount = 0;
                view.findViewById(R.id.tv_folder_count).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_media_count).setVisibility(View.VISIBLE);
                this.holder.folderCountText.setText(this.rootFolderCount + folderCountSuffix);
                this.holder.mediaCountText.setText(this.rootFileCount + mediaCountSuffix);
            }
            else if (this.paths.get(pos).equals(folderEntry)) {
                view.findViewById(R.id.tv_folder_count).setVisibility(View.GONE);
                view.findViewById(R.id.tv_media_count).setVisibility(View.GONE);
            }
            else if (this.paths.get(pos).equals(rootEntry) || this.paths.get(pos).equals(skippedEntry)) {
                view.findViewById(R.id.tv_folder_count).setVisibility(View.GONE);
                view.findViewById(R.id.tv_media_count).setVisibility(View.GONE);
            }
            else {
                // An empty headers list throws here; the exception is printed and the row keeps
                // the visibility set by the counting step.
                String firstHeader = this.headers.get(0);
                // Counts are hidden once visibleCount exceeds 1 unless the first header equals
                // label 20.
                if (this.visibleCount > 1 && !firstHeader.equals(Array.get(labels, 20).toString())) {
                    view.findViewById(R.id.tv_folder_count).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_media_count).setVisibility(View.GONE);
                }
                else if (this.file.isDirectory()) {
                    view.findViewById(R.id.tv_folder_count).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_media_count).setVisibility(View.VISIBLE);
                }
                else if (this.file.length() == 0L && !this.file.isDirectory() && !this.paths.get(pos).contains(marker)) {
                    view.findViewById(R.id.tv_folder_count).setVisibility(View.VISIBLE);
                    this.holder.folderCountText.setText(Array.get(labels, 7).toString());
                    view.findViewById(R.id.tv_media_count).setVisibility(View.GONE);
                }
                else {
                    view.findViewById(R.id.tv_folder_count).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_media_count).setVisibility(View.GONE);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // The returned view is null if inflation failed for a fresh row.
        return view;
    }
    /**
     * Caches the child views found once per inflated row, so recycled rows avoid repeat lookups.
     */
    public static class ViewHolder {
        public ImageView logoImage;
        public TextView nameText;
        public TextView folderCountText;
        public TextView mediaCountText;
        public LinearLayout listLayout;
    }
    /**
     * Filled once at class load with 21 decoded strings that getView reads by index.
     */
    private static String[] labels;
    // Decodes the string table used by getView
    static {
        String[] encoded = {"ScKit-da8c5f941298de0c66894bc698394368", "ScKit-e55c00be1be1a1c8af87fc509e0e25dd",
                "ScKit-7614320ee7690029d5d200b01f9ffdc5",
                "ScKit-eea6c2bf7606f5ea635a122c1f7d3b1ab7d41e9dd3e35a54591de1258407f01c",
                "ScKit-dfa03640ba4bce822306e47aae1896f37cf41b734b71cc317c3a369c286f74df",
                "ScKit-e9a44b8858b123ec12c93df5fe293687", "ScKit-53f2abcd4369827d50d077e727aeb166",
                "ScKit-68637ef14a6ed336979df66a1e06d93a9e3971238811c28b76f426edd4de007a",
                "ScKit-203e0b46a7783b1d56f92dbb01a67456", "ScKit-2b92ae02bbdbed92ad9906d2a0b6514b",
                "ScKit-b5422de2cb9a34019705da65ca8e650b", "ScKit-314aaacb6717b78a253137480d6a7dfb",
                "ScKit-9385c2784c88ec47e76907391d1b3ccd", "ScKit-c097444de726e3859524b7800febe5cd",
                "ScKit-cdadde079e916a306c36091ca5684bb6", "ScKit-216c375e03cdeb1fb122fd1c3641bcd0",
                "ScKit-d2ec8924a11d23f591e5ee361322b72f", "ScKit-3c51c15207a6a189869a6a9ef7852cee",
                "ScKit-5e7ac5121142d9e8fe9ac37109bcf857", "ScKit-2d1d8cdf047e78a57feca61ac064964e",
                "ScKit-eea6c2bf7606f5ea635a122c1f7d3b1a9bdd6d93c154e2861faa992de9a43d85"};
        // Each of the 21 slots is filled by exactly one decode call, so the order of the calls
        // below does not matter.
        String[] decoded = new String[21];
        decoded[18] = StringDecoder.decode(encoded[18]);
        decoded[9] = StringDecoder.decode(encoded[9]);
        decoded[7] = StringDecoder.decode(encoded[7]);
        decoded[4] = StringDecoder.decode(encoded[4]);
        decoded[0] = StringDecoder.decode(encoded[0]);
        decoded[12] = StringDecoder.decode(encoded[12]);
        decoded[5] = StringDecoder.decode(encoded[5]);
        decoded[17] = StringDecoder.decode(encoded[17]);
        decoded[3] = StringDecoder.decode(encoded[3]);
        decoded[8] = StringDecoder.decode(encoded[8]);
        decoded[10] = StringDecoder.decode(encoded[10]);
        decoded[13] = StringDecoder.decode(encoded[13]);
        decoded[19] = StringDecoder.decode(encoded[19]);
        decoded[16] = StringDecoder.decode(encoded[16]);
        decoded[2] = StringDecoder.decode(encoded[2]);
        decoded[11] = StringDecoder.decode(encoded[11]);
        decoded[20] = StringDecoder.decode(encoded[20]);
        decoded[1] = StringDecoder.decode(encoded[1]);
        decoded[6] = StringDecoder.decode(encoded[6]);
        decoded[15] = StringDecoder.decode(encoded[15]);
        decoded[14] = StringDecoder.decode(encoded[14]);
        // The field is assigned only after every slot is decoded, so getView never sees a partly
        // filled table.
        labels = decoded;
    }
}
