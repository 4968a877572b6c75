/*
 * Shows an AlertDialog that lets the user walk through folders and pick a file whose name ends
 * with one of two accepted suffixes, then passes the chosen path to a PathListener. There are two
 * entry points. showStorageDialog lists full paths under the public external storage directory and
 * moves around with listSiblings. showFileDialog lists bare names under a canonical start folder,
 * moves by changing currentPath and calling updateView, and relabels or hides some root entries
 * through filterEntries. Both share the mutable fields entries, listView, dialog, backButton and
 * cancelButton. createDialogBuilder has to run before the list is wired up, because it assigns
 * listView. The buttons only exist once the dialog's show listener has fired.
 */
package app.filebrowser;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.view.utility.ListViewMaxHeight;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import app.category.adapter.FileListAdapter;
import app.category.adapter.FolderListAdapter;
import app.settings.prefs.PlayerSettings;
import app.device.info.UpdateConfig;
import strings.StringDecoder;

public class FileBrowserDialog2  {

    /**
     * Maps a label shown in the list to the real entry it stands for. filterEntries fills it, and
     * the file-dialog click handler reads it to build the real path segment.
     */
    public HashMap<String, String> displayNames = new HashMap<>();
    /**
     * Assigned only inside each dialog's OnShowListener. The click handlers, updateView,
     * listSiblings and FocusAnimator all reach them through these fields afterwards.
     */
    public Button backButton , cancelButton;
    /**
     * Set by createDialogBuilder from the inflated layout, so it refers to the list of the most
     * recently built dialog.
     */
    public ListViewMaxHeight listView;
    /**
     * fileAdapter serves showFileDialog and updateView, and pathAdapter serves showStorageDialog
     * and listSiblings. Both are built over the entries list, which is then changed in place and
     * followed by notifyDataSetChanged.
     */
    public FileListAdapter fileAdapter;
    public FolderListAdapter pathAdapter;
    /**
     * rootPath is the canonical form of STRINGS[1], or STRINGS[1] itself if canonicalising failed.
     * In the file dialog, currentPath holds the full path being shown and is compared to rootPath
     * to hide Back. In the storage dialog it only holds the last clicked name.
     */
    public String rootPath = "", currentPath = "";
    /**
     * initialEntries is the unfiltered listing of the start folder. entries is the live list the
     * adapters display, and it is replaced by clear plus addAll rather than by assigning a new
     * list.
     */
    public List<String> initialEntries = null;
    public List<String> entries = null;
    /**
     * When null, choosing an accepted file neither reports a path nor closes the dialog.
     */
    public PathListener listener = null;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    /**
     * Last item clicked in the storage dialog. It is an instance field, so a reopened storage
     * dialog still sees the previous selection when deciding whether to show Back.
     */
    public File selectedFile;
    public Context context;

    // encoded string constants, decoded once when the class is loaded
    private static String[] STRINGS;
    /**
     * FILE_ITEM_STRINGS serves the file-dialog item clicks. FILE_SHOW_STRINGS and
     * STORAGE_SHOW_STRINGS serve the button tags, BACK_NAVIGATION_STRINGS the two back handlers,
     * STORAGE_ITEM_STRINGS the storage item clicks, and FOCUS_STRINGS the FocusAnimator. Several
     * groups decode the same literals as some STRINGS entries.
     */
    private static String[] FILE_ITEM_STRINGS;
    private static String[] FILE_SHOW_STRINGS;
    private static String[] BACK_NAVIGATION_STRINGS;
    private static String[] STORAGE_ITEM_STRINGS;
    private static String[] STORAGE_SHOW_STRINGS;
    private static String[] FOCUS_STRINGS;
    /**
     * Each block decodes its group in order, and the code below reads these arrays only by
     * position. Inserting or reordering an element shifts the meaning of every later index.
     */
    static
    {
        String[] dec_str={StringDecoder.decode("ScKit-854026f109007dddbaefccad7bafb403"),
                StringDecoder.decode("ScKit-03fd0d6b03ea5d81c0eca9f87a00864a"),
                StringDecoder.decode("ScKit-5e7ac5121142d9e8fe9ac37109bcf857"),
                StringDecoder.decode("ScKit-2d1d8cdf047e78a57feca61ac064964e"),
                StringDecoder.decode("ScKit-203e0b46a7783b1d56f92dbb01a67456"),
                StringDecoder.decode("ScKit-eea6c2bf7606f5ea635a122c1f7d3b1a9bdd6d93c154e2861faa992de9a43d85"),
                StringDecoder.decode("ScKit-63ebdbbecb64e3c7516620ab0351c876c130d6fc67208075e572c55a2c0198a18d4024007be765055aa572e2a8d7511787be901765f3fdccb1975d1a0105e595"),
                StringDecoder.decode("ScKit-4af27a950389959186f2cd7070e43597"),
                StringDecoder.decode("ScKit-5b71bd0661fe26414d2a3d750098e516"),
                StringDecoder.decode("ScKit-53f2abcd4369827d50d077e727aeb166"),
                StringDecoder.decode("ScKit-3b4efa04ca1e0014cd416ee2228fd79d"),
                StringDecoder.decode("ScKit-ac706a617b62bf69287c9a0e31bdb808"),
                StringDecoder.decode("ScKit-5324f65c7839f129e25c21bea6e8d33b6236e71b2d380ddd66e5f1eec810b5c4"),
                StringDecoder.decode("ScKit-7614320ee7690029d5d200b01f9ffdc5"),
                StringDecoder.decode("ScKit-dfa03640ba4bce822306e47aae1896f37cf41b734b71cc317c3a369c286f74df")};
        STRINGS=dec_str;
    }
    static
    {
        String[] dec_str={StringDecoder.decode("ScKit-dfa03640ba4bce822306e47aae1896f37cf41b734b71cc317c3a369c286f74df"),
                StringDecoder.decode("ScKit-ef1110aec0140f5ed668785f8d2c7323"),
                StringDecoder.decode("ScKit-203e0b46a7783b1d56f92dbb01a67456"),
                StringDecoder.decode("ScKit-4af27a950389959186f2cd7070e43597"),
                StringDecoder.decode("ScKit-ed08fe27093f19de73fe689483f74f3b"),
                StringDecoder.decode("ScKit-1e3092ff831459102b9515d62d3eb5082baf5989d41ed8c60dbe20e372d13654")};
        FILE_ITEM_STRINGS=dec_str;
    }
    static
    {
        String[] dec_str={StringDecoder.decode("ScKit-18db97672fa7614b7576ae0e7ecce6da"),
                StringDecoder.decode("ScKit-73b56f4aa8b6b5cd3508a5f1b0dc67c0")};
        FILE_SHOW_STRINGS=dec_str;
    }
    static
    {
        String[] dec_str={StringDecoder.decode("ScKit-eea6c2bf7606f5ea635a122c1f7d3b1a9bdd6d93c154e2861faa992de9a43d85"),
                StringDecoder.decode("ScKit-eea6c2bf7606f5ea635a122c1f7d3b1aeb23857af36a30c842cc3f8574b4044d"),
                StringDecoder.decode("ScKit-4af27a950389959186f2cd7070e43597"),
                StringDecoder.decode("ScKit-5324f65c7839f129e25c21bea6e8d33b6236e71b2d380ddd66e5f1eec810b5c4"),
                StringDecoder.decode("ScKit-7f1361d83440d5545dc8f4a5120dfb06"),
                StringDecoder.decode("ScKit-d6f319dbcaf395ad65bebce6a0cd3b71"),
                StringDecoder.decode("ScKit-ed08fe27093f19de73fe689483f74f3b"),
                StringDecoder.decode("ScKit-1e3092ff831459102b9515d62d3eb5082baf5989d41ed8c60dbe20e372d13654")};
        BACK_NAVIGATION_STRINGS=dec_str;
    }
    static
    {
        String[] dec_str={StringDecoder.decode("ScKit-5e7ac5121142d9e8fe9ac37109bcf857"),
                StringDecoder.decode("ScKit-2d1d8cdf047e78a57feca61ac064964e"),
                StringDecoder.decode("ScKit-dbc1e352bbe3e1a152ba9ad85eac57c2a08b696737b302f88645b710565960b4"),
                StringDecoder.decode("ScKit-f80dbd51ee303d3a8bab5d1c05c82d93c379aa5561dc829595990cb0475051ac0755a4d3084ff25520b6c48e6382c2d7fa5d0304f4f3b8da4200ad7b31dec4ad"),
                StringDecoder.decode("ScKit-63ebdbbecb64e3c7516620ab0351c876c130d6fc67208075e572c55a2c0198a18d4024007be765055aa572e2a8d7511787be901765f3fdccb1975d1a0105e595"),
                StringDecoder.decode("ScKit-4af27a950389959186f2cd7070e43597")};
        STORAGE_ITEM_STRINGS=dec_str;
    }
    static
    {
        String[] dec_str={StringDecoder.decode("ScKit-eea6c2bf7606f5ea635a122c1f7d3b1a9bdd6d93c154e2861faa992de9a43d85"),
                StringDecoder.decode("ScKit-18db97672fa7614b7576ae0e7ecce6da"),
                StringDecoder.decode("ScKit-73b56f4aa8b6b5cd3508a5f1b0dc67c0")};
        STORAGE_SHOW_STRINGS=dec_str;
    }
    static
    {
        String[] dec_str={StringDecoder.decode("ScKit-37b1150dac55217b6dc46c7bc9d94b3b"),
                StringDecoder.decode("ScKit-00a8e82f6982398356df851e34905f25"),
                StringDecoder.decode("ScKit-73b56f4aa8b6b5cd3508a5f1b0dc67c0"),
                StringDecoder.decode("ScKit-18db97672fa7614b7576ae0e7ecce6da"),
                StringDecoder.decode("ScKit-e40203b8b68615dbb661bd5f0fdf6b12")};
        FOCUS_STRINGS=dec_str;
    }

    /**
     * Only stores the context and listener and fixes rootPath. No view or dialog exists until one
     * of the show methods runs.
     */
    public FileBrowserDialog2(Context ctx, PathListener pathListener) {

        this.context = ctx;
        int numStorageLocations = 0;
        // getExternalFilesDirs needs API 19, hence the version check before calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            numStorageLocations = ctx.getExternalFilesDirs(STRINGS[0]).length;
        rootPath = STRINGS[1];
        this.listener = pathListener;
        try {
            // Canonicalising here matches showFileDialog, which canonicalises its start path too,
            // so the plain equals checks against rootPath compare like with like. If it throws,
            // rootPath keeps the raw STRINGS[1].
            rootPath = new File(rootPath).getCanonicalPath();
        } catch (IOException e) {
        }

    }

    /**
     * Lists every child of the top of shared storage as a full path and shows it in a dialog.
     * Clicking an accepted file reports it. Clicking anything else descends into it, or hands it
     * to listSiblings. Any exception while building or showing is swallowed, so on failure no
     * dialog appears.
     */
    public void showStorageDialog(String initpath) {

        try {

            // getExternalStoragePublicDirectory with an empty type resolves to the shared storage
            // root. Each child name is resolved through the same call below, so every entry is an
            // absolute path.
            File externalDir = Environment.getExternalStoragePublicDirectory("").getAbsoluteFile();

            entries = new ArrayList<String>();
            entries.clear();
            if (externalDir.list() != null) {
                // list() is called again on every pass and for every element, so the directory is
                // re-read each time. The order is whatever list returns; unlike listEntries,
                // nothing is sorted here.
                for (int i = 0; i < externalDir.list().length; i++) {

                    String storageDir = Environment.getExternalStoragePublicDirectory(externalDir.list()[i]).toString();
                    File file = new File(storageDir);
                    entries.add(file.getPath());
                }
            }

            dialogBuilder = createDialogBuilder("", entries);
            // Both buttons are registered with null listeners. Their real click handlers are
            // installed on the Button views in onShow, which replaces AlertDialog's default
            // dismiss-on-click so Back can keep the dialog open.
            dialogBuilder.setNegativeButton(context.getResources().getString(R.string.set_cancel), null);
            dialogBuilder.setNeutralButton(context.getResources().getString(R.string.set_back), null);
            pathAdapter = new FolderListAdapter(context, entries, STRINGS[8]);

            // createDialogBuilder has just set listView from the inflated layout, so this only
            // fails if the layout lacks R.id.lv_ch.
            if (listView != null) {

                listView.setAdapter(pathAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View view,
                                            int index, long arg3) {
                        backButton.setVisibility(View.VISIBLE);

                        // Entries here are full paths, so a row can be opened directly without
                        // joining it to a folder.
                        selectedFile = new File(entries.get(index));

                        // isFile is false both for folders and for paths that no longer exist, so
                        // only real files reach the suffix test. A file without either suffix just
                        // shows the STORAGE_ITEM_STRINGS[2] toast, and the dialog stays open.
                        if (selectedFile != null && selectedFile.isFile()) {
                            currentPath = selectedFile.getName();
                            if (currentPath.endsWith(STORAGE_ITEM_STRINGS[0]) || currentPath.endsWith(STORAGE_ITEM_STRINGS[1])) {
                                if (listener != null) {
                                    listener.onPathSelected(selectedFile.getPath());
                                    dialog.dismiss();
                                }
                            } else {
                                Toast.makeText(context, STORAGE_ITEM_STRINGS[2], Toast.LENGTH_SHORT).show();
                            }


                        } else {

                            currentPath = selectedFile.getName();
                            List<String> temp = new ArrayList<String>();
                            temp.clear();
                            // A clicked name equal to STORAGE_ITEM_STRINGS[3] is handed to
                            // listSiblings, which lists the clicked item's parent. Any other item
                            // is descended into.
                            if (!currentPath.equals(STORAGE_ITEM_STRINGS[3])) {

                                // The first row is the parent path with STORAGE_ITEM_STRINGS[4]
                                // appended. Clicking it later, or pressing Back, which reads
                                // entries.get(0), navigates relative to that row.
                                temp.add(selectedFile.getParent() + STORAGE_ITEM_STRINGS[4]);

                                if (selectedFile.list() != null) {
                                    for (int i = 0; i < selectedFile.list().length; i++) {
                                        // Child rows are the selected path, then
                                        // STORAGE_ITEM_STRINGS[5], then the child name. For
                                        // example, folder /a/b with child c gives "/a/b" followed
                                        // by that separator and "c".
                                        temp.add(selectedFile.getPath() + STORAGE_ITEM_STRINGS[5] + selectedFile.list()[i]);
                                    }
                                }

                                // Replaced in place so pathAdapter, which was built over this
                                // list, shows the new rows after notifyDataSetChanged.
                                entries.clear();
                                entries.addAll(temp);
                                pathAdapter.notifyDataSetChanged();
                                // Jumps back to the first row and returns focus to the list, so
                                // key navigation carries on inside the new listing.
                                listView.setSelection(0);

                                if (listView != null)
                                    listView.requestFocus();
                            } else {
                                listSiblings(selectedFile);
                            }

                        }
                    }


                });

            }

            // The show listener is attached before show() because getButton only returns the
            // buttons once the dialog has been shown.
            dialog = dialogBuilder.create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener(){

                @Override
                public void onShow(DialogInterface dialogInterface) {
                    cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

                    backButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);

                    // Back is hidden when nothing has been selected yet, or when the selection
                    // sits directly under STORAGE_SHOW_STRINGS[0].
                    if (selectedFile != null && selectedFile.getParent() != null && !selectedFile.getParent().equals(STORAGE_SHOW_STRINGS[0])) {
                        backButton.setVisibility(View.VISIBLE);
                    } else {
                        backButton.setVisibility(View.INVISIBLE);
                    }
                    // These tags are what FocusAnimator compares against to tell the cancel button
                    // from the back button.
                    cancelButton.setTag(STORAGE_SHOW_STRINGS[1]);
                    backButton.setTag(STORAGE_SHOW_STRINGS[2]);

                    cancelButton.setOnFocusChangeListener(new FocusAnimator(cancelButton));
                    cancelButton.setTextColor(context.getResources().getColor(R.color.white));
                    ViewGroup.MarginLayoutParams cancelParam = (ViewGroup.MarginLayoutParams)cancelButton.getLayoutParams();
                    ViewGroup.MarginLayoutParams backParam=(ViewGroup.MarginLayoutParams)backButton.getLayoutParams();
                     // Margins and the width and height values below are raw pixels, not dp.
                     // setTextSize uses sp.
                     cancelParam.setMargins(0,0,50,0);
                    PlayerSettings playerSettings=new PlayerSettings(context);
                    String setvalue=playerSettings.getStringSetting();
                    // The stored layout setting picks the button style. The standard layout gets
                    // 16sp text at 230x90 px on a black background. Any other value gets 14sp text
                    // at 255x135 px with the effect drawables.
                    if (setvalue.equals(UpdateConfig.standardLayout)) {
                        cancelButton.setTextSize(16);
                        cancelButton.setBackground(context.getResources().getDrawable(R.drawable.black_button_dark));

                        cancelParam.width=230;
                        cancelParam.height=90;
                    }else{
                        cancelButton.setTextSize(14);
                        cancelButton.setBackground(context.getResources().getDrawable(R.drawable.back_btn_effect));
                        cancelParam.width=255;
                        cancelParam.height=135;
                    }
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    backButton.setOnFocusChangeListener(new FocusAnimator(backButton));
                    backButton.setTextColor(context.getResources().getColor(R.color.white));
                        if (setvalue.equals(UpdateConfig.standardLayout)) {
                            backButton.setTextSize(16);
                            backButton.setBackground(context.getResources().getDrawable(R.drawable.black_button_dark));
                        backParam.width=230;
                        backParam.height=90;
                        }else{
                            backButton.setTextSize(14);
                            backButton.setBackground(context.getResources().getDrawable(R.drawable.logout_btn_effect));
                        backParam.width=255;
                        backParam.height=135;
                    }
                        backButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Replacing the click listener keeps the dialog open. listSiblings
                                // receives the first row, which after a descent is the
                                // parent-marker path, and rebuilds the list from that row's
                                // parent.
                                if (entries != null && entries.get(0) != null) {
                                    listSiblings(new File(entries.get(0)));
                                }
                            }
                        });
                }



            });

            // Window background and width are set after show(), once the window exists. The width
            // is 650dp converted to pixels, and the height wraps the content.
            dialog.show();
            if(dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                dialog.getWindow().setLayout(dpToPx((float)650,context), ViewGroup.LayoutParams.WRAP_CONTENT);
            }

        } catch (Exception e) {

        }

    }

    /**
     * Multiplies by the screen density and adds 0.5 before truncating, which rounds positive
     * values to the nearest pixel. For example, 650dp at density 1.5 gives 975.5, which becomes
     * 975; at density 2.0 it gives 1300.
     */
    public static int dpToPx(float dp, Context c) {
        return (int) (dp * c.getResources().getDisplayMetrics().density + 0.5F);
    }
    /**
     * Falls back to rootPath when initpath is missing or not a folder, and returns without showing
     * anything if canonicalising fails. Item clicks and Back change currentPath and call
     * updateView, which either reports a chosen file or relists. The start folder's listing is run
     * through filterEntries even when it is not rootPath.
     */
    public void showFileDialog(String initpath) {

        File root = new File(initpath);
        if (!root.exists() || !root.isDirectory())
            initpath = rootPath;
        try {
            initpath = new File(initpath).getCanonicalPath();
        } catch (IOException e) {
            return;
        }
        currentPath = initpath;
        this.initialEntries = listEntries(initpath);
        // Whatever this returns is immediately cleared and refilled by filterEntries from
        // initialEntries. The call only supplies a list object for entries to hold.
        entries = listEntries("");
        filterEntries(this.initialEntries);
        dialogBuilder = createDialogBuilder(initpath, entries);
        dialogBuilder.setNegativeButton(context.getResources().getString(R.string.set_cancel), null);
        dialogBuilder.setNeutralButton(context.getResources().getString(R.string.set_back), null);


        fileAdapter = new FileListAdapter(context, entries);

        if (listView != null) {

            listView.setAdapter(fileAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View view,
                                        int index, long arg3) {

                    // FILE_ITEM_STRINGS[0] is decoded from the same literal as STRINGS[14], the
                    // row filterEntries puts on top, and clicking it appends FILE_ITEM_STRINGS[1].
                    // The top row decoded like STRINGS[4], which updateView inserts below the
                    // root, acts as Back. Other rows append FILE_ITEM_STRINGS[3] plus either their
                    // mapped name from displayNames or the row text itself.
                    if (entries.get(index).equals(FILE_ITEM_STRINGS[0])) {
                        currentPath += (FILE_ITEM_STRINGS[1]);
                    } else {
                        if (entries.get(index) != null && index == 0 && entries.get(index).equals(FILE_ITEM_STRINGS[2])) {
                            // Reuses the Back button's handler, so a list click and a button press
                            // move up in the same way. backButton exists here because clicks only
                            // arrive after onShow.
                            backButton.performClick();
                        } else {
                            if (displayNames != null) {
                                if (displayNames.get(entries.get(index)) != null && !displayNames.get(entries.get(index)).equals("")) {
                                    currentPath += (FILE_ITEM_STRINGS[3] + displayNames.get(entries.get(index)) + FILE_ITEM_STRINGS[4] + FILE_ITEM_STRINGS[5]);
                                } else {

                                    currentPath += (FILE_ITEM_STRINGS[3] + entries.get(index));
                                }
                            } else {

                                currentPath += (FILE_ITEM_STRINGS[3] + entries.get(index));
                            }
                        }
                    }



                    updateView();
                }


            });




        }

        dialog = dialogBuilder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener(){

            @Override
            public void onShow(DialogInterface dialogInterface) {
                cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                backButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL );

                // Back is hidden at rootPath, because the back handlers do nothing there.
                if (currentPath.equals(rootPath)) {
                    backButton.setVisibility(View.INVISIBLE);
                } else {
                    backButton.setVisibility(View.VISIBLE);
                }
                cancelButton.setTag(FILE_SHOW_STRINGS[0]);
                backButton.setTag(FILE_SHOW_STRINGS[1]);

                cancelButton.setOnFocusChangeListener(new FocusAnimator(cancelButton));
                cancelButton.setTextColor(context.getResources().getColor(R.color.white));
                ViewGroup.MarginLayoutParams cancelParam = (ViewGroup.MarginLayoutParams)cancelButton.getLayoutParams();
                ViewGroup.MarginLayoutParams backParam=(ViewGroup.MarginLayoutParams)backButton.getLayoutParams();
                cancelParam.setMargins(0,0,50,0);
                PlayerSettings playerSettings=new PlayerSettings(context);
                String setvalue=playerSettings.getStringSetting();
                if (setvalue.equals(UpdateConfig.standardLayout)) {
                    cancelButton.setTextSize(16);
                    cancelButton.setBackground(context.getResources().getDrawable(R.drawable.black_button_dark));
                    cancelParam.width=230;
                    cancelParam.height=90;
                }else{
                    cancelButton.setTextSize(14);
                    cancelButton.setBackground(context.getResources().getDrawable(R.drawable.back_btn_effect));
                    cancelParam.width=255;
                    cancelParam.height=135;
                }
                backButton.setOnFocusChangeListener(new FocusAnimator(backButton));
                backButton.setTextColor(context.getResources().getColor(R.color.white));
                if (setvalue.equals(UpdateConfig.standardLayout)) {
                    backButton.setTextSize(16);
                    backButton.setBackground(context.getResources().getDrawable(R.drawable.black_button_dark));
                    backParam.width=230;
                    backParam.height=90;
                }else{
                    backButton.setTextSize(14);
                    backButton.setBackground(context.getResources().getDrawable(R.drawable.logout_btn_effect));
                    backParam.width=255;
                    backParam.height=135;
                }
                // Installed on the Button view itself, which replaces the dialog's default
                // dismiss-on-click, so pressing Back only navigates. At rootPath it does nothing
                // at all.
                backButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // go up one level
                        if (!currentPath.equals(rootPath)) {

                            // currentPath equal to BACK_NAVIGATION_STRINGS[0] is first swapped for
                            // BACK_NAVIGATION_STRINGS[1], and then that path's parent is taken.
                            if (currentPath.equals(BACK_NAVIGATION_STRINGS[0])) {
                                currentPath = BACK_NAVIGATION_STRINGS[1];
                                currentPath = new File(currentPath).getParent();
                            } else {
                                currentPath = new File(currentPath).getParent();
                                // Splits the parent path on BACK_NAVIGATION_STRINGS[2] and tests
                                // the third piece, paths[2]. BACK_NAVIGATION_STRINGS[3] is the
                                // same pattern literal that filterEntries uses to relabel root
                                // entries.
                                String[] paths = currentPath.split(BACK_NAVIGATION_STRINGS[2]);
                                if (paths.length >= 3) {
                                    boolean segmentMatches = Pattern.compile(BACK_NAVIGATION_STRINGS[3]).matcher(paths[2]).matches();
                                    // When the segment matches and the parent is exactly
                                    // BACK_NAVIGATION_STRINGS[5] + segment +
                                    // BACK_NAVIGATION_STRINGS[4], the code skips that level and
                                    // goes to the parent of BACK_NAVIGATION_STRINGS[5] + segment.
                                    // When the next level up equals that path, it lands on
                                    // BACK_NAVIGATION_STRINGS[5] + segment + [6] + [7] instead.
                                    if (segmentMatches && currentPath.equals(BACK_NAVIGATION_STRINGS[5] + paths[2] + BACK_NAVIGATION_STRINGS[4])) {
                                        currentPath = BACK_NAVIGATION_STRINGS[5] + paths[2];
                                        currentPath = new File(currentPath).getParent();
                                    } else if (new File(currentPath).getParent().equals(BACK_NAVIGATION_STRINGS[5] + paths[2] + BACK_NAVIGATION_STRINGS[4])) {
                                        currentPath = BACK_NAVIGATION_STRINGS[5] + paths[2] + BACK_NAVIGATION_STRINGS[6] + BACK_NAVIGATION_STRINGS[7];
                                    }
                                }
                            }
                            updateView();
                        }
                    }

                });
            }

        });


        // Handles the hardware Back key with the same path logic as the Back button. At rootPath
        // it dismisses the dialog instead.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {

                    // Only ACTION_DOWN is handled, so one key press moves up once; the matching
                    // ACTION_UP falls through to return false.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (!currentPath.equals(rootPath)) {

                                if (currentPath.equals(BACK_NAVIGATION_STRINGS[0])) {
                                    currentPath = BACK_NAVIGATION_STRINGS[1];
                                    currentPath = new File(currentPath).getParent();
                                } else {
                                    currentPath = new File(currentPath).getParent();
                                    String[] paths = currentPath.split(BACK_NAVIGATION_STRINGS[2]);
                                    if (paths.length >= 3) {
                                       boolean segmentMatches = Pattern.compile(BACK_NAVIGATION_STRINGS[3]).matcher(paths[2]).matches();
                                       if (segmentMatches && currentPath.equals(BACK_NAVIGATION_STRINGS[5] + paths[2] + BACK_NAVIGATION_STRINGS[4])) {
                                            currentPath = BACK_NAVIGATION_STRINGS[5] + paths[2];
                                            currentPath = new File(currentPath).getParent();
                                        }
                                       else if(new File(currentPath).getParent().equals(BACK_NAVIGATION_STRINGS[5]+paths[2]+BACK_NAVIGATION_STRINGS[4])){
                                            currentPath= BACK_NAVIGATION_STRINGS[5]+paths[2]+BACK_NAVIGATION_STRINGS[6]+BACK_NAVIGATION_STRINGS[7];
                                        }

                                   }

                                }
                                updateView();
                            } else {
                                dialog.dismiss();
                            }
                            // Returning true consumes the key, so the dialog's own cancel-on-back
                            // does not also run and close the dialog mid-navigation.
                            return true;

                    }
                    return false;
                    }


            });



        dialog.show();
        if(dialog.getWindow() != null) {

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            dialog.getWindow().setLayout(dpToPx((float)650,context), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    /**
     * An inner class rather than a static one, so it can reach the outer cancelButton and
     * backButton to swap their backgrounds.
     */
    public class  FocusAnimator implements View.OnFocusChangeListener {

        public final View view;

        public FocusAnimator(View view) {
            this.view = view;
        }

        /**
         * animatePrimary and animateSecondary animate the float properties named by
         * FOCUS_STRINGS[0] and FOCUS_STRINGS[1] over 150 ms, starting from the view's current
         * value.
         */
        public final void animatePrimary(float toValue) {
            ObjectAnimator.ofFloat(view, (FOCUS_STRINGS[0]), toValue)
                    .setDuration(150)
                    .start();
        }

        public final void animateSecondary(float toValue) {
            ObjectAnimator.ofFloat(view, (FOCUS_STRINGS[1]), toValue)
                    .setDuration(150)
                    .start();
        }


        @Override
        @SuppressLint("ResourceType")
        public void onFocusChange(View view, boolean hasFocus) {
            String back=FOCUS_STRINGS[2];
            String cancel=FOCUS_STRINGS[3];

            float INITIAL_VALUE = 1f;
            float FOCUSED_VALUE = 1.12f;
            if (hasFocus)
            {
                if (this.view!=null && this.view.getTag()!=null && this.view.getTag().equals(FOCUS_STRINGS[4]))
                {
                    // The chained assignment resets both values to 1, then FOCUSED_VALUE becomes
                    // 1.18. Since hasFocus is true here, 1.18 is the target.
                    INITIAL_VALUE =FOCUSED_VALUE=1f;
                    FOCUSED_VALUE = 1.18f;
                    animatePrimary(hasFocus ? FOCUSED_VALUE : INITIAL_VALUE);
                    animateSecondary(hasFocus ? FOCUSED_VALUE : INITIAL_VALUE);
                }
                else {
                    animatePrimary(hasFocus ? FOCUSED_VALUE : INITIAL_VALUE);
                    animateSecondary(hasFocus ? FOCUSED_VALUE : INITIAL_VALUE);

                    // The tag values match the ones the dialogs assign: cancel is decoded like
                    // FILE_SHOW_STRINGS[0] and STORAGE_SHOW_STRINGS[1], back like
                    // FILE_SHOW_STRINGS[1] and STORAGE_SHOW_STRINGS[2].
                    if (this.view!=null && this.view.getTag()!=null && this.view.getTag().equals(cancel)) {
                        if(cancelButton!=null){
                            cancelButton.setBackgroundResource(R.drawable.back_btn_effect);
                        }
                    }
                    if(this.view!=null && this.view.getTag()!=null && this.view.getTag().equals(back)){
                        if(backButton!=null) {
                            backButton.setBackgroundResource(R.drawable.blue_btn_effect);
                        }
                    }
                }


            }
            else
            {
                if(hasFocus) return;
                animatePrimary(hasFocus ? FOCUSED_VALUE : INITIAL_VALUE);
                animateSecondary(hasFocus ? FOCUSED_VALUE : INITIAL_VALUE);
                // On focus loss, both buttons go back to black_button_dark, whatever background
                // the layout setting first gave them.
                if (this.view!=null && this.view.getTag()!=null && this.view.getTag().equals(cancel)) {

                    if(cancelButton!=null) {
                        cancelButton.setBackgroundResource(R.drawable.black_button_dark);

                    }
                }
                if(this.view!=null && this.view.getTag()!=null && this.view.getTag().equals(back)){

                    if(backButton!=null) {
                         backButton.setBackgroundResource(R.drawable.black_button_dark);
                    }

                }



            }

        }
    }

    /**
     * Receives the full path of the chosen file. Both dialogs call it before dismissing
     * themselves.
     */
    public interface PathListener {
        void onPathSelected(String path);
    }


    /**
     * A currentPath ending in STRINGS[2] or STRINGS[3] counts as a picked file, judged by name
     * alone without checking the disk. It is reported, and the dialog is closed. Otherwise the
     * list is rebuilt and the Back button and message text are refreshed. Any exception is
     * swallowed, leaving the previous state on screen.
     */
    public final void updateView() {
        try {
            if (currentPath.endsWith(STRINGS[2]) || currentPath.endsWith(STRINGS[3])) {
                if (listener != null) {
                    listener.onPathSelected(currentPath);
                    dialog.dismiss();
                }
            } else {
                // Only the root listing is filtered. Below the root, the list is the STRINGS[4]
                // row followed by the sorted listing. For example, rootPath/x shows STRINGS[4] and
                // then the names inside x.
                if (currentPath.equals(rootPath)) {
                    filterEntries(listEntries(currentPath));
                } else {
                    entries.clear();
                    entries.add(STRINGS[4]);
                    entries.addAll(listEntries(currentPath));
                }
                // The message view shows currentPath, but only if the dialog actually has one.
                if (dialog != null) {
                    // the dialog's message view shows the current path
                    final TextView message = (TextView) dialog.findViewById(android.R.id.message);

                    if (message != null)

                        message.setText(currentPath);
                }
                if (currentPath.equals(rootPath)) {
                    backButton.setVisibility(View.INVISIBLE);
                } else {
                    backButton.setVisibility(View.VISIBLE);
                }

                fileAdapter.notifyDataSetChanged();
                listView.setSelection(0);
                if (listView != null)
                    listView.requestFocus();
            }


        } catch (Exception e) {

        }

    }

    /**
     * Lists the contents of nextDirectory's parent as full paths. The first row is the grandparent
     * path plus STRINGS[6], unless the parent equals STRINGS[5], in which case that row is left
     * out and Back is hidden. For example, /a/b/c gives "/a" + STRINGS[6], then "/a/b" +
     * STRINGS[7] + each child. If there is no parent, entries ends up empty.
     */
    public final void listSiblings(File nextDirectory) {
        try {
            List<String> temp = new ArrayList<String>();
            temp.clear();
            if (nextDirectory.getParent() != null) {
                String path = nextDirectory.getParent();
                if (!path.equals(STRINGS[5])) {
                    temp.add(new File(path).getParent() + STRINGS[6]);
                    backButton.setVisibility(View.VISIBLE);
                } else {
                    backButton.setVisibility(View.INVISIBLE);
                }
                File newPath = new File(nextDirectory.getParent());
                if (newPath.list() != null) {
                    for (int i = 0; i < newPath.list().length; i++) {
                        // newPath.list() runs again on every pass, so the folder is re-read for
                        // each element.
                        temp.add(nextDirectory.getParent() + STRINGS[7] + newPath.list()[i]);
                    }
                }
            }

            entries.clear();
            entries.addAll(temp);
            pathAdapter.notifyDataSetChanged();
            listView.setSelection(0);
            if (listView != null)
                listView.requestFocus();
        } catch (Exception e) {

        }

    }

    /**
     * Returns the names (not paths) of subfolders and of files ending in STRINGS[2] or STRINGS[3].
     * A missing path or a non-folder gives an empty list. An exception keeps whatever was
     * collected so far, and that is still sorted.
     */
    public final List<String> listEntries(String path) {
        // This local list shadows the entries field, so listing never touches what the adapters
        // show.
        List<String> entries = new ArrayList<String>();

        try {
            File folder = new File(path);

            if (!folder.exists() || !folder.isDirectory())
                return entries;
            if (folder.listFiles() != null) {
                for (File f : folder.listFiles()) {

                    if (f.isDirectory()) {
                        entries.add(f.getName());
                    }
                    if (f.isFile()) {
                        if (f.getName().endsWith(STRINGS[2]) || f.getName().endsWith(STRINGS[3])) {
                            entries.add(f.getName());
                        }
                    }


                }
            }
        } catch (Exception e) {

        }
        // sort the entries.
        Collections.sort(entries, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                // String.compareTo sorts by character code, so the order is case-sensitive: "B"
                // comes before "a".
                return lhs.compareTo(rhs);
            }
        });

        return entries;
    }

    /**
     * Rebuilds this.entries from the given list. The argument must not be this.entries itself,
     * because it is cleared first and the loop would then see nothing.
     */
    public final void filterEntries(List<String> entries) {
        this.entries.clear();
        boolean showBack = false;
        for (String entry : entries) {
            // STRINGS[10] is dropped. STRINGS[11] is dropped too, but it causes STRINGS[14] to be
            // put at the very top once the loop ends.
            if (entry.equals(STRINGS[10])) {
                continue;
            }
            if (entry.equals(STRINGS[11])) {
                showBack = true;
                continue;
            }
            // A matching entry is shown under the label STRINGS[13], and the real name is kept in
            // displayNames. Several matches all share that one key, so each shows the same label
            // and only the last real name stays mapped.
            if (Pattern.compile(STRINGS[12]).matcher(entry).matches()) {
                displayNames.put(STRINGS[13], entry);
                this.entries.add(STRINGS[13]);
                continue;
            }
            this.entries.add(entry);
        }
        if (showBack)
            this.entries.add(0, STRINGS[14]);

    }

    /**
     * Builds a fresh builder with a custom title view and the inflated directory_listview layout.
     * It overwrites both dialogBuilder and listView, so callers wire up listView only after
     * calling this.
     */
    public final AlertDialog.Builder createDialogBuilder(String title, List<String> entries) {
        dialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView titleTxtView = new TextView(context);
        titleTxtView .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        titleTxtView.setText(context.getResources().getString(R.string.choose_m3u_file));
        Drawable draw_icon = context.getResources().getDrawable(R.drawable.cast_genre);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the icon is given
        // an 80x80 px box first.
        draw_icon.setBounds(0, 0, 80, 80);
        titleTxtView.setCompoundDrawables(draw_icon,null,null,null);
        titleTxtView.setTextSize(22);
        titleTxtView.setTextColor( context.getResources().getColor(android.R.color.black));
        titleTxtView.setPadding(50, 50, 0, 0);
        titleTxtView.setTypeface(null, Typeface.BOLD);
        titleLayout.addView(titleTxtView);
        dialogBuilder.setCustomTitle(titleLayout);
        // The service name comes from STRINGS[9], and the result is cast to LayoutInflater to
        // inflate the list layout.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(STRINGS[9]);

        View dialogView = inflater.inflate(R.layout.directory_listview, null);

        dialogBuilder.setView(dialogView);
        listView = (ListViewMaxHeight) dialogView.findViewById(R.id.lv_ch);
        // Cancelable lets the Back key and outside touches close the dialog. In the file dialog,
        // the key listener consumes Back first.
        dialogBuilder.setCancelable(true);

        return dialogBuilder;
    }

 }
