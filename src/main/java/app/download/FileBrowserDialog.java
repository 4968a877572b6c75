/*
 * Shows an AlertDialog for walking a directory tree and picking a file, and reports the chosen
 * path through OnPathSelectedListener. showFileDialog works from a canonical rootPath: it appends
 * names to currentPath and rebuilds the rows in refresh through listDirectory and filterEntries.
 * showDirectoryDialog keeps full paths in items and moves between folders with openFolder. Both
 * use createDialogBuilder, which also assigns listView, and both wire the neutral and negative
 * buttons inside an OnShowListener, because those buttons exist only once the dialog is shown. The
 * methods share currentPath, items, listView, backButton and dialog; items is the same list object
 * the adapter holds, so each navigation refills it in place and calls notifyDataSetChanged.
 */
package app.download;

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
import android.view.WindowManager;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.category.adapter.FileListAdapter;
import app.category.adapter.FolderListAdapter;
import app.settings.prefs.PlayerSettings;
import app.device.info.UpdateConfig;
import strings.StringDecoder;

/**
 * One instance holds the navigation state for one dialog at a time, and each show call overwrites
 * dialog, listView and the adapters. Create it with a Context that can inflate layouts and show
 * dialogs, then call showFileDialog or showDirectoryDialog.
 */
public class FileBrowserDialog {

    /**
     * This is the canonical top of file-mode navigation. When currentPath equals it, the back
     * button is hidden, the back key dismisses the dialog, and refresh runs the listing through
     * filterEntries.
     */
    public String rootPath = "";
    /**
     * In file mode this holds an absolute path built by appending names. In directory mode it
     * holds only the name of the clicked entry, and it is used there just for suffix and name
     * checks.
     */
    public String currentPath = "";
    public AlertDialog dialog;
    /**
     * This is assigned as a side effect of createDialogBuilder from the inflated layout, and it
     * stays null until a builder has been created.
     */
    public ListViewMaxHeight listView = null;
    public AlertDialog.Builder dialogBuilder;
    public List<String> currentEntries = null;
    /**
     * The adapter reads from this list directly, so navigation code clears and refills this same
     * object rather than assigning a new one once the adapter exists.
     */
    public List<String> items = null;
    public FileListAdapter fileAdapter;
    public FolderListAdapter folderAdapter;

    public OnPathSelectedListener listener = null;
    /**
     * Maps a display label back to the real entry name, for entries that filterEntries replaced
     * with STRINGS[14]. All such entries share that one key, so a later match overwrites an
     * earlier one.
     */
    public HashMap<String, String> nameMap = new HashMap<>();
    public Context context;
    public Button backButton;
    public Button cancelButton;
    /**
     * This is the last entry clicked in directory mode. onShow uses its parent to decide whether
     * the back button starts visible.
     */
    public File selectedFile;

    /**
     * These are constant texts used by index throughout the class: [2] and [3] are the file-name
     * endings that count as a selectable file, [4] is the first row below root, [5] is the top
     * parent in directory mode, [6] and [7] are appended when openFolder builds rows, and [11] to
     * [15] drive filterEntries. Keep the indexes aligned with their uses when editing.
     */
    private static String[] ENCODED_STRINGS = {"ScKit-854026f109007dddbaefccad7bafb403", "ScKit-03fd0d6b03ea5d81c0eca9f87a00864a", "ScKit-9c236cc354c3571d09dab71788bc3faa", "ScKit-241f3deae30804b1c2d758ca4243274c", "ScKit-203e0b46a7783b1d56f92dbb01a67456", "ScKit-eea6c2bf7606f5ea635a122c1f7d3b1a9bdd6d93c154e2861faa992de9a43d85", "ScKit-63ebdbbecb64e3c7516620ab0351c876c130d6fc67208075e572c55a2c0198a18d4024007be765055aa572e2a8d7511787be901765f3fdccb1975d1a0105e595", "ScKit-4af27a950389959186f2cd7070e43597", "ScKit-28b7f5dd58a0ade99ab251ec5af061b1", "ScKit-2db6cc928242305c7ff23f7f09b6197751f6581d1ed3be1f58ec47b35ac5db4751d03fad26b3fa9ef6862bf48faab180", "ScKit-53f2abcd4369827d50d077e727aeb166", "ScKit-3b4efa04ca1e0014cd416ee2228fd79d", "ScKit-ac706a617b62bf69287c9a0e31bdb808", "ScKit-5324f65c7839f129e25c21bea6e8d33b6236e71b2d380ddd66e5f1eec810b5c4", "ScKit-7614320ee7690029d5d200b01f9ffdc5", "ScKit-dfa03640ba4bce822306e47aae1896f37cf41b734b71cc317c3a369c286f74df"};
    private static String[] STRINGS = new String[16];

    static {
        // The static block fills STRINGS once, when the class loads, so every instance method can
        // read it without further setup.
        STRINGS[0] = StringDecoder.decode(ENCODED_STRINGS[0]);
        STRINGS[1] = StringDecoder.decode(ENCODED_STRINGS[1]);
        STRINGS[2] = StringDecoder.decode(ENCODED_STRINGS[2]);
        STRINGS[3] = StringDecoder.decode(ENCODED_STRINGS[3]);
        STRINGS[4] = StringDecoder.decode(ENCODED_STRINGS[4]);
        STRINGS[5] = StringDecoder.decode(ENCODED_STRINGS[5]);
        STRINGS[6] = StringDecoder.decode(ENCODED_STRINGS[6]);
        STRINGS[7] = StringDecoder.decode(ENCODED_STRINGS[7]);
        STRINGS[8] = StringDecoder.decode(ENCODED_STRINGS[8]);
        STRINGS[9] = StringDecoder.decode(ENCODED_STRINGS[9]);
        STRINGS[10] = StringDecoder.decode(ENCODED_STRINGS[10]);
        STRINGS[11] = StringDecoder.decode(ENCODED_STRINGS[11]);
        STRINGS[12] = StringDecoder.decode(ENCODED_STRINGS[12]);
        STRINGS[13] = StringDecoder.decode(ENCODED_STRINGS[13]);
        STRINGS[14] = StringDecoder.decode(ENCODED_STRINGS[14]);
        STRINGS[15] = StringDecoder.decode(ENCODED_STRINGS[15]);
    }


    /**
     * The callback receives the chosen path: the full currentPath from refresh in file mode, or
     * selectedFile.getPath() in directory mode. The dialog is dismissed only when a listener is
     * present.
     */
    public interface OnPathSelectedListener {
        void onPathSelected(String path);
    }
    
    /**
     * The constructor sets rootPath from STRINGS[1] and canonicalizes it, so that equality checks
     * against the canonical currentPath built in showFileDialog can match.
     */
    public FileBrowserDialog(Context context, OnPathSelectedListener listener) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= 19) {
            File[] externalDirs = context.getExternalFilesDirs(STRINGS[0].toString());
        }
        rootPath = STRINGS[1].toString();

        this.listener = listener;


        try {
            // If canonicalization throws, rootPath keeps the raw STRINGS[1] value and the
            // constructor still completes.
            this.rootPath = new File(rootPath).getCanonicalPath();

        } catch (IOException e) {
        }
    }

    /**
     * Builds and shows the file-mode dialog. Only an existing directory is accepted as the start;
     * a missing path or a plain file falls back to rootPath.
     */
    public void showFileDialog(String startPath) {
        String initPath;


        File file = new File(startPath);
        if (file.exists() && file.isDirectory()) {
            // if a directory was passed, set it as initial path
            initPath = startPath;
        } else {
            initPath = this.rootPath;
        }

        try {
            // The start path is canonicalized so that it compares equal to rootPath at the top. If
            // this fails, the method returns and nothing is shown.
            initPath = new File(initPath).getCanonicalPath();

        } catch (IOException e) {
            return;
        }

        this.currentPath = initPath;

        // currentEntries receives the sorted listing of the start folder. items then gets a
        // separate fresh list, because filterEntries clears items before reading its argument, and
        // the two must not be the same object.
        this.currentEntries = listDirectory(this.currentPath);
        this.items = listDirectory("");


        filterEntries(this.currentEntries);

        // This must come before the adapter is attached, because createDialogBuilder is what
        // assigns listView.
        dialogBuilder = createDialogBuilder(this.currentPath, this.items);

        // The buttons get null listeners here. An AlertDialog button then dismisses the dialog on
        // click, which is what cancel keeps. The back button's behaviour is replaced in onShow by
        // a View listener set directly on it.
        dialogBuilder.setNegativeButton(context.getResources().getString(R.string.set_cancel), null);
        dialogBuilder.setNeutralButton(context.getResources().getString(R.string.set_back), null);
        // The adapter holds the items list itself, so refresh only has to refill items and notify.
        fileAdapter = new FileListAdapter(context, items);
        if (listView != null) {
            listView.setAdapter(fileAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                private static String[] ENCODED = {"ScKit-dfa03640ba4bce822306e47aae1896f37cf41b734b71cc317c3a369c286f74df", "ScKit-ef1110aec0140f5ed668785f8d2c7323", "ScKit-203e0b46a7783b1d56f92dbb01a67456", "ScKit-4af27a950389959186f2cd7070e43597", "ScKit-ed08fe27093f19de73fe689483f74f3b", "ScKit-1e3092ff831459102b9515d62d3eb5082baf5989d41ed8c60dbe20e372d13654"};
                private static String[] DECODED = new String[6];

                static {
                    DECODED[0] = StringDecoder.decode(ENCODED[0]);
                    DECODED[1] = StringDecoder.decode(ENCODED[1]);
                    DECODED[2] = StringDecoder.decode(ENCODED[2]);
                    DECODED[3] = StringDecoder.decode(ENCODED[3]);
                    DECODED[4] = StringDecoder.decode(ENCODED[4]);
                    DECODED[5] = StringDecoder.decode(ENCODED[5]);
                }

                // The handler extends currentPath from the clicked row and lets refresh either
                // list the new folder or report a selectable file. DECODED[0] comes from the same
                // entry as STRINGS[15], the label filterEntries puts first. DECODED[2] matches
                // STRINGS[4], the first row refresh adds below root.
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (items.get(position).equals(DECODED[0].toString())) {
                        currentPath += DECODED[1].toString();
                    } else if (items.get(position) != null && position == 0 && items.get(position).equals(DECODED[2].toString())) {
                        backButton.performClick();
                    } else {
                        if (nameMap != null) {
                            // A remapped label is expanded back to its real name from nameMap,
                            // with DECODED[4] and DECODED[5] appended after it. The back handlers
                            // strip that same pair again when going up. A label with no mapping,
                            // or with an empty one, is appended as it stands after DECODED[3].
                            if (nameMap.get(items.get(position)) != null && !nameMap.get(items.get(position)).equals("")) {
                                currentPath +=
                                        DECODED[3] + nameMap.get(items.get(position)) + DECODED[4] + DECODED[5];
                            } else {
                                // adds the new entry to current path
                                currentPath += DECODED[3] + items.get(position);
                            }
                        } else {
                            currentPath += DECODED[3] + items.get(position);
                        }
                    }

                    // If the new path ends with one of the selectable endings, refresh reports it
                    // and closes the dialog; otherwise it lists the new folder.
                    refresh();
                }
            });
        }
        dialog = dialogBuilder.create();


        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            private static String[] ENCODED = {"ScKit-18db97672fa7614b7576ae0e7ecce6da", "ScKit-73b56f4aa8b6b5cd3508a5f1b0dc67c0"};
            private static String[] DECODED = new String[2];

            static {
                DECODED[0] = StringDecoder.decode(ENCODED[0]);
                DECODED[1] = StringDecoder.decode(ENCODED[1]);
            }

            // The dialog buttons only exist after show, so they are fetched and styled here. At
            // root the back button starts invisible.
            @Override
            public void onShow(DialogInterface dialogInterface) {
                cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                backButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                if(currentPath.equals(rootPath))
                    backButton.setVisibility(View.INVISIBLE);
                else
                    backButton.setVisibility(View.VISIBLE);
                // These tags are the values FocusScaleListener compares: DECODED[0] matches its
                // tgetOkBtn and DECODED[1] its tgetBackBtn. They are what let it tell cancel from
                // back.
                cancelButton.setTag(DECODED[0].toString());
                backButton.setTag(DECODED[1].toString());
                cancelButton.setOnFocusChangeListener(new FocusScaleListener(cancelButton));
                cancelButton.setTextColor(context.getResources().getColor(R.color.white));
                // The margins and sizes are written into the layout params objects the buttons
                // already hold, in pixels and not scaled by density. Cancel gets 255 by 135 here
                // in both layouts.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cancelButton.getLayoutParams();
                ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) backButton.getLayoutParams();
                params.setMargins(0, 0, 50, 0);
                // The stored player setting picks one of two looks. The standard layout uses the
                // dark background and 16sp text, and any other value uses the effect drawables and
                // 14sp text.
                String stringContent = new PlayerSettings(context).getStringSetting();
                // When the player setting equals UpdateConfig.standardLayout, both buttons get the dark
                // background and larger text.
                if (stringContent.equals(UpdateConfig.standardLayout)) {
                    cancelButton.setTextSize(16.0f);
                    cancelButton.setBackground(context.getResources().getDrawable(R.drawable.black_button_dark));
                } else {
                    cancelButton.setTextSize(14.0f);
                    cancelButton.setBackground(context.getResources().getDrawable(R.drawable.back_btn_effect));
                }
                params.width = 255;
                params.height = 135;
                backButton.setOnFocusChangeListener(new FocusScaleListener(backButton));
                backButton.setTextColor(context.getResources().getColor(R.color.white));

                if (stringContent.equals(UpdateConfig.standardLayout)) {
                    backButton.setTextSize(16.0f);
                    backButton.setBackground(context.getResources().getDrawable(R.drawable.black_button_dark));
                    // The back button size depends on the layout: 230 by 90 for the standard
                    // layout, and 250 by 110 otherwise.
                    params1.width = 230;
                    params1.height = 90;
                } else {
                    backButton.setTextSize(14.0f);
                    backButton.setBackground(context.getResources().getDrawable(R.drawable.logout_btn_effect));
                    params1.width = 250;
                    params1.height = 110;
                }

                backButton.setOnClickListener(new View.OnClickListener() {
                    private static String[] ENCODED = {"ScKit-eea6c2bf7606f5ea635a122c1f7d3b1a9bdd6d93c154e2861faa992de9a43d85", "ScKit-eea6c2bf7606f5ea635a122c1f7d3b1aeb23857af36a30c842cc3f8574b4044d", "ScKit-4af27a950389959186f2cd7070e43597", "ScKit-5324f65c7839f129e25c21bea6e8d33b6236e71b2d380ddd66e5f1eec810b5c4", "ScKit-7f1361d83440d5545dc8f4a5120dfb06", "ScKit-d6f319dbcaf395ad65bebce6a0cd3b71", "ScKit-ed08fe27093f19de73fe689483f74f3b", "ScKit-1e3092ff831459102b9515d62d3eb5082baf5989d41ed8c60dbe20e372d13654"};
                    private static String[] DECODED = new String[8];

                    static {
                        DECODED[0] = StringDecoder.decode(ENCODED[0]);
                        DECODED[1] = StringDecoder.decode(ENCODED[1]);
                        DECODED[2] = StringDecoder.decode(ENCODED[2]);
                        DECODED[3] = StringDecoder.decode(ENCODED[3]);
                        DECODED[4] = StringDecoder.decode(ENCODED[4]);
                        DECODED[5] = StringDecoder.decode(ENCODED[5]);
                        DECODED[6] = StringDecoder.decode(ENCODED[6]);
                        DECODED[7] = StringDecoder.decode(ENCODED[7]);
                    }

                    // Moves up one level, using the same steps as the back-key handler below, then
                    // refreshes. Nothing happens at root.
                    public void onClick(View v) {
                        // Go up one directory level
                        if (!currentPath.equals(rootPath)) {
                            // The path DECODED[0] (equal to STRINGS[5]) is not taken up directly.
                            // It is first replaced by DECODED[1], and the parent of that becomes
                            // the new path.
                            if (currentPath.equals(DECODED[0].toString())) {
                                currentPath = DECODED[1].toString();
                                currentPath = new File(currentPath).getParent();
                            } else {
                                currentPath = new File(currentPath).getParent();

                                // After stepping to the parent, the path is split on DECODED[2]
                                // (equal to STRINGS[7]). The third piece is tested against
                                // DECODED[3], the same pattern filterEntries uses to remap names.
                                // If the parent equals header plus that piece plus suffix, one
                                // more level is skipped. If instead the grandparent equals that
                                // value, the path is rebuilt with the DECODED[6] and DECODED[7]
                                // pair that the item click appends to remapped names.
                                String[] subparts = currentPath.split(DECODED[2].toString());
                                if (subparts.length >= 3) {
                                    String mPart = subparts[2];
                                    Pattern pattern = Pattern.compile(DECODED[3].toString());
                                    Matcher matcher = pattern.matcher(mPart);
                                    boolean matchFound = matcher.matches();
                                    String suffix = DECODED[4].toString();
                                    String header = DECODED[5].toString();
                                    if (matchFound && currentPath.equals(header + subparts[2] + suffix)) {
                                        currentPath = header + subparts[2];
                                        currentPath = new File(currentPath).getParent();
                                    } else {
                                        String resetParent = header + subparts[2] + suffix;
                                        String resetParent1 = currentPath;
                                        String resetParent2 = new File(resetParent1).getParent();
                                        if (resetParent2.equals(resetParent)) {
                                            currentPath = header + subparts[2] + DECODED[6].toString() + DECODED[7].toString();
                                        }
                                    }
                                }
                            }
                            // The refresh happens only when the path actually changed; at root the
                            // click leaves everything as it is.
                            refresh();
                        }
                    }
                });

            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            private static String[] ENCODED = {"ScKit-eea6c2bf7606f5ea635a122c1f7d3b1a9bdd6d93c154e2861faa992de9a43d85", "ScKit-eea6c2bf7606f5ea635a122c1f7d3b1aeb23857af36a30c842cc3f8574b4044d", "ScKit-4af27a950389959186f2cd7070e43597", "ScKit-5324f65c7839f129e25c21bea6e8d33b6236e71b2d380ddd66e5f1eec810b5c4", "ScKit-7f1361d83440d5545dc8f4a5120dfb06", "ScKit-d6f319dbcaf395ad65bebce6a0cd3b71", "ScKit-ed08fe27093f19de73fe689483f74f3b", "ScKit-1e3092ff831459102b9515d62d3eb5082baf5989d41ed8c60dbe20e372d13654"};
            private static String[] DECODED = new String[8];

            static {
                DECODED[0] = StringDecoder.decode(ENCODED[0]);
                DECODED[1] = StringDecoder.decode(ENCODED[1]);
                DECODED[2] = StringDecoder.decode(ENCODED[2]);
                DECODED[3] = StringDecoder.decode(ENCODED[3]);
                DECODED[4] = StringDecoder.decode(ENCODED[4]);
                DECODED[5] = StringDecoder.decode(ENCODED[5]);
                DECODED[6] = StringDecoder.decode(ENCODED[6]);
                DECODED[7] = StringDecoder.decode(ENCODED[7]);
            }

            // Only the back key on ACTION_DOWN is handled, and it is consumed by returning true.
            // At root it dismisses the dialog. Anywhere else it runs the same up-one-level steps
            // as the back button, including the special cases for DECODED[0] and for remapped name
            // pieces. Every other key returns false and is left to the dialog.
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (currentPath.equals(rootPath)) {
                        dialog.dismiss();
                        return true;
                    }
                    // Go up one directory level
                    if (currentPath.equals(DECODED[0].toString())) {
                        currentPath = DECODED[1].toString();
                        currentPath = new File(currentPath).getParent();
                    } else {
                        currentPath = new File(currentPath).getParent();

                        String[] subparts = currentPath.split(DECODED[2].toString());
                        if (subparts.length >= 3) {
                            String mPart = subparts[2];
                            Pattern pattern = Pattern.compile(DECODED[3].toString());
                            Matcher matcher = pattern.matcher(mPart);
                            boolean matchFound = matcher.matches();
                            String suffix = DECODED[4].toString();
                            String header = DECODED[5].toString();
                            if (matchFound && currentPath.equals(header + subparts[2] + suffix)) {
                                currentPath = header + subparts[2];
                                currentPath = new File(currentPath).getParent();
                            } else {
                                String resetParent = header + subparts[2] + suffix;
                                String resetParent1 = currentPath;
                                String resetParent2 = new File(resetParent1).getParent();
                                if (resetParent2.equals(resetParent)) {
                                    currentPath = header + subparts[2] + DECODED[6].toString() + DECODED[7].toString();

                                }
                            }
                        }
                    }
                    refresh();
                    return true;
                } else {
                    return false;
                }

            }
        });
        // The window background and width are set after show, with the width at 650dp converted to
        // pixels and the height wrapping its content. The null check on getWindow guards both
        // calls.
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            dialog.getWindow().setLayout(dpToPx(650, context), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest integer by adding 0.5 before the cast. For
     * example, 650dp at density 2.0 gives 1300.5, which becomes 1300, and at density 1.5 gives
     * 975.5, which becomes 975.
     */
    public static int dpToPx(float valueInDp, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (valueInDp * scale + 0.5f);
    }


    /**
     * Shows the folder-mode dialog, where items hold full paths and navigation goes through
     * openFolder. The whole build runs inside a try that swallows any exception, so a failure
     * anywhere leaves no dialog shown.
     */
    public void showDirectoryDialog(String startPath) {

        try {


            File file = Environment.getExternalStoragePublicDirectory("");

            file = file.getAbsoluteFile();


            items = new ArrayList<>();
            items.clear();
            if (file.list() != null) {
                for (int i = 0; i < file.list().length; i++) {
                    // Each child name is resolved again through Environment, so the rows hold full
                    // paths rather than bare names. file.list() is called again on each loop pass.
                    File folder = Environment.getExternalStoragePublicDirectory(file.list()[i]);
                    items.add(folder.getPath());

                }
            }


            dialogBuilder = createDialogBuilder("", items);

            dialogBuilder.setNegativeButton(context.getResources().getString(R.string.set_cancel), null);
            dialogBuilder.setNeutralButton(context.getResources().getString(R.string.set_back), null);
            // In this mode the FolderListAdapter, not fileAdapter, holds items, so openFolder
            // notifies folderAdapter.
            folderAdapter = new FolderListAdapter(context, items, STRINGS[8].toString());

            if (listView != null) {
                listView.setAdapter(folderAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    private static String[] ENCODED = {"ScKit-9c236cc354c3571d09dab71788bc3faa", "ScKit-241f3deae30804b1c2d758ca4243274c", "ScKit-cf08533e9b88a802c68696c2e8e60d42aa5f1c4d2839f1a9e2819fd09342e5b77cf41b734b71cc317c3a369c286f74df", "ScKit-f80dbd51ee303d3a8bab5d1c05c82d93c379aa5561dc829595990cb0475051ac0755a4d3084ff25520b6c48e6382c2d7fa5d0304f4f3b8da4200ad7b31dec4ad", "ScKit-63ebdbbecb64e3c7516620ab0351c876c130d6fc67208075e572c55a2c0198a18d4024007be765055aa572e2a8d7511787be901765f3fdccb1975d1a0105e595", "ScKit-4af27a950389959186f2cd7070e43597"};
                    private static String[] DECODED = new String[6];

                    static {
                        DECODED[0] = StringDecoder.decode(ENCODED[0]);
                        DECODED[1] = StringDecoder.decode(ENCODED[1]);
                        DECODED[2] = StringDecoder.decode(ENCODED[2]);
                        DECODED[3] = StringDecoder.decode(ENCODED[3]);
                        DECODED[4] = StringDecoder.decode(ENCODED[4]);
                        DECODED[5] = StringDecoder.decode(ENCODED[5]);
                    }

                    // Shows the back button and resolves the clicked full path. For a file, a
                    // selectable ending reports the path and dismisses, and any other file shows a
                    // toast. For a directory, a name equal to DECODED[3] goes through openFolder;
                    // otherwise the rows become an up-row built from the parent plus DECODED[4]
                    // (equal to STRINGS[6]), followed by each child as path + DECODED[5] + name.
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        backButton.setVisibility(View.VISIBLE);
                        selectedFile = new File(items.get(position));
                        if (selectedFile != null && selectedFile.isFile()) {

                            currentPath = selectedFile.getName();
                            // DECODED[0] and DECODED[1] match STRINGS[2] and STRINGS[3], so both
                            // modes accept the same file-name endings.
                            if (currentPath.endsWith(DECODED[0].toString()) || currentPath.endsWith(DECODED[1].toString())) {
                                if (listener != null) {
                                    listener.onPathSelected(selectedFile.getPath());
                                    dialog.dismiss();
                                }
                            } else {
                                Toast.makeText(context, DECODED[2].toString(), Toast.LENGTH_SHORT).show();
                            }


                        } else {

                            currentPath = selectedFile.getName();
                            List<String> newEntries = new ArrayList<>();
                            newEntries.clear();

                            if (currentPath.equals(DECODED[3].toString())) {
                                openFolder(selectedFile);
                            } else {
                                newEntries.add(selectedFile.getParent() + DECODED[4].toString());
                                if (selectedFile.list() != null) {
                                    for (int i = 0; i < selectedFile.list().length; i++) {
                                        newEntries.add(selectedFile.getPath() + DECODED[5].toString() + selectedFile.list()[i]);
                                    }
                                }
                                // items is refilled in place so that folderAdapter, which holds
                                // this list, sees the new rows after the notify.
                                items.clear();
                                items.addAll(newEntries);

                                folderAdapter.notifyDataSetChanged();

                                listView.setSelection(0);

                                if (listView != null)
                                    listView.requestFocus();
                            }
                        }

                    }
                });
            }
            dialog = dialogBuilder.create();


            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                private static String[] ENCODED = {"ScKit-eea6c2bf7606f5ea635a122c1f7d3b1a9bdd6d93c154e2861faa992de9a43d85", "ScKit-18db97672fa7614b7576ae0e7ecce6da", "ScKit-73b56f4aa8b6b5cd3508a5f1b0dc67c0"};
                private static String[] DECODED = new String[3];

                static {
                    DECODED[0] = StringDecoder.decode(ENCODED[0]);
                    DECODED[1] = StringDecoder.decode(ENCODED[1]);
                    DECODED[2] = StringDecoder.decode(ENCODED[2]);
                }

                // Fetches and styles the buttons after show, as file mode does. The back button
                // starts hidden when nothing has been selected yet, when the selection has no
                // parent, or when its parent equals DECODED[0] (equal to STRINGS[5]), the same top
                // at which openFolder hides it.
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    backButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                    if (selectedFile == null || selectedFile.getParent() == null || selectedFile.getParent().equals(DECODED[0].toString())) {
                        backButton.setVisibility(View.INVISIBLE);
                    } else {
                        backButton.setVisibility(View.VISIBLE);
                    }
                    // These are the same tag values as in file mode, so FocusScaleListener treats
                    // the buttons here the same way.
                    cancelButton.setTag(DECODED[1].toString());
                    backButton.setTag(DECODED[2].toString());
                    cancelButton.setOnFocusChangeListener(new FocusScaleListener(cancelButton));
                    cancelButton.setTextColor(context.getResources().getColor(R.color.white));
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cancelButton.getLayoutParams();
                    ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) backButton.getLayoutParams();
                    params.setMargins(0, 0, 50, 0);
                    String stringContent = new PlayerSettings(context).getStringSetting();
                    if (stringContent.equals(UpdateConfig.standardLayout)) {
                        cancelButton.setTextSize(16.0f);//SP
                        cancelButton.setBackground(context.getResources().getDrawable(R.drawable.black_button_dark));
                        params.width = 230;
                        params.height = 90;
                    } else {
                        cancelButton.setTextSize(14.0f);
                        cancelButton.setBackground(context.getResources().getDrawable(R.drawable.back_btn_effect));
                        params.width = 255;
                        params.height = 135;
                    }
                    // Cancel dismisses explicitly. Because this listener is set on the button view
                    // itself, it replaces the dialog's own button handling.
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });
                    // Back hands the first row to openFolder, which lists the contents of that
                    // row's parent.
                    backButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (items != null && items.get(0) != null) {
                                openFolder(new File(items.get(0)));
                            }

                        }
                    });
                    backButton.setOnFocusChangeListener(new FocusScaleListener(backButton));
                    backButton.setTextColor(context.getResources().getColor(R.color.white));

                    if (stringContent.equals(UpdateConfig.standardLayout)) {
                        backButton.setTextSize(16.0f);//SP
                        backButton.setBackground(context.getResources().getDrawable(R.drawable.black_button_dark));
                        params1.width = 230;
                        params1.height = 90;
                    } else {
                        backButton.setTextSize(14.0f);
                        backButton.setBackground(context.getResources().getDrawable(R.drawable.logout_btn_effect));
                        params1.width = 255;
                        params1.height = 135;
                    }


                }
            });
            dialog.show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                dialog.getWindow().setLayout(dpToPx(650, context), WindowManager.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Lists the contents of folder's parent into items. For "/a/b/c", the rows are "/a" +
     * STRINGS[6] first, then "/a/b" + STRINGS[7] + each child name. When the parent equals
     * STRINGS[5], no up-row is added and the back button is hidden. A folder with no parent leaves
     * items empty. backButton must already be assigned; any exception is swallowed and the list
     * stays as it was.
     */
    public final void openFolder(File folder) {
        try {
            List<String> newEntries = new ArrayList<>();
            newEntries.clear();
            if (folder.getParent() != null) {
                if (!folder.getParent().equals(STRINGS[5].toString())) {
                    newEntries.add(new File(folder.getParent()).getParent() + STRINGS[6].toString());
                    backButton.setVisibility(View.VISIBLE);
                } else {
                    backButton.setVisibility(View.INVISIBLE);
                }
                File file = new File(folder.getParent());
                if (file.list() != null) {
                    for (int i = 0; i < file.list().length; i++) {
                        newEntries.add(folder.getParent() + STRINGS[7].toString() + file.list()[i]);
                    }
                }
            }
            items.clear();
            items.addAll(newEntries);

            folderAdapter.notifyDataSetChanged();


            listView.setSelection(0);

            if (listView != null)
                listView.requestFocus();
        } catch (Exception ignored) {
        }

    }

    /**
     * Either finishes or relists. A path ending in one of the selectable endings is reported and
     * the dialog is closed; otherwise the rows are rebuilt for currentPath. Any exception is
     * swallowed, so a failure leaves the current rows in place.
     */
    public final void refresh() {

        try {

            if (currentPath.endsWith(STRINGS[2].toString()) || currentPath.endsWith(STRINGS[3].toString())) {
                if (listener != null) {
                    listener.onPathSelected(currentPath);
                    dialog.dismiss();
                }

            } else {
                // Only the root listing goes through filterEntries, so remapped labels and the
                // STRINGS[15] row appear at root only. Deeper folders get STRINGS[4] as the first
                // row, followed by the plain listing.
                if (currentPath.equals(rootPath)) {
                    filterEntries(listDirectory(currentPath));
                } else {
                    items.clear();
                    items.add(STRINGS[4].toString());
                    items.addAll(listDirectory(currentPath));
                }
                // Update the dialog message with the current path
                if (dialog != null) {
                    // The builder sets no message, so the message view may be absent; the null
                    // check covers that case.
                    TextView textView = dialog.findViewById(android.R.id.message);
                    if (textView != null) {
                        textView.setText(currentPath);
                    }
                }
                if (currentPath.equals(rootPath)) {
                    backButton.setVisibility(View.INVISIBLE);
                } else {
                    backButton.setVisibility(View.VISIBLE);
                }


                // This notifies fileAdapter, so refresh serves file mode only. Directory mode
                // updates its rows through openFolder instead.
                fileAdapter.notifyDataSetChanged();


                listView.setSelection(0);

                if (listView != null)
                    listView.requestFocus();
            }
        } catch (Exception e) {

        }
    }


    /**
     * Returns bare names, not paths: directories plus files ending in STRINGS[2] or STRINGS[3]. A
     * missing path or a non-directory gives an empty list. If listFiles returns null, the loop
     * throws, the exception is caught, and the result is empty.
     */
    public final List<String> listDirectory(String path) {
        List<String> directories = new ArrayList<>();
        try {
            File dir = new File(path);
            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();

                for (File file : files) {
                    // Add all directories
                    if (file.isDirectory()) {
                        directories.add(file.getName());
                    }
                    if (file.isFile() && (file.getName().endsWith(STRINGS[2].toString()) || file.getName().endsWith(STRINGS[3].toString()))) {
                        directories.add(file.getName());
                    }
                }
            }
        } catch (Exception ignored) {

        }

        // Sorting uses String.compareTo, so it is case-sensitive by UTF-16 code unit. For example,
        // "Zeta" sorts before "alpha".
        Collections.sort(directories, new Comparator<String>() {
            public int compare(String entry1, String entry2) {
                return entry1.compareTo(entry2);
            }
        });
        return directories;
    }

    /**
     * Rebuilds items from entries with some substitutions. STRINGS[11] is dropped. STRINGS[12] is
     * dropped but sets onlyFolders, which puts STRINGS[15] at position 0 at the end. Names
     * matching STRINGS[13] are shown as STRINGS[14] and recorded in nameMap. entries must not be
     * items itself, because items is cleared first.
     */
    public final void filterEntries(final List<String> entries) {
        items.clear();
        boolean onlyFolders = false;

        for (String entry : entries) {
            if (entry.equals(STRINGS[11].toString())) {
                // Do nothing
            } else if (entry.equals(STRINGS[12].toString())) {
                onlyFolders = true;
            } else if (Pattern.compile(STRINGS[13].toString()).matcher(entry).matches()) {
                nameMap.put(STRINGS[14].toString(), entry);
                items.add(STRINGS[14].toString());
            } else {
                items.add(entry);
            }
        }
        if (onlyFolders) {
            items.add(0, STRINGS[15].toString());
        }
    }


    /**
     * Creates the builder with a bold titled header, an 80 by 80 pixel icon and the inflated list
     * layout. Assigning listView is a side effect that the show methods rely on before they attach
     * an adapter.
     */
    public final AlertDialog.Builder createDialogBuilder(String initPath, final List<String> currentItems) {
        dialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
        LinearLayout titleBackground = new LinearLayout(context);
        titleBackground.setOrientation(LinearLayout.HORIZONTAL);

        TextView title = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );


        title.setLayoutParams(params);
        title.setText(STRINGS[9].toString());
        Drawable image = context.getResources().getDrawable(R.drawable.cast_genre);
        image.setBounds(0, 0, 80, 80);
        title.setCompoundDrawables(image, null, null, null);
        title.setTextSize(22);
        title.setTextColor(context.getResources().getColor(android.R.color.black));
        title.setPadding(50, 50, 0, 0);
        title.setTypeface(null, Typeface.BOLD);


        titleBackground.addView(title);
        dialogBuilder.setCustomTitle(titleBackground);

        // The cast assumes the service named by STRINGS[10] returns a LayoutInflater.
        LayoutInflater li = (LayoutInflater) context.getSystemService(STRINGS[10].toString());
        View convertView = li.inflate(R.layout.directory_listview, null);
        dialogBuilder.setView(convertView);
        listView = convertView.findViewById(R.id.lv_ch);
        dialogBuilder.setCancelable(true);

        return dialogBuilder;
    }

    /**
     * Animates a dialog button's scale and swaps its background as focus moves. The tag set in
     * onShow tells cancel and back apart.
     */
    public class FocusScaleListener implements View.OnFocusChangeListener {
        private static String[] ENCODED = {"ScKit-37b1150dac55217b6dc46c7bc9d94b3b", "ScKit-00a8e82f6982398356df851e34905f25", "ScKit-73b56f4aa8b6b5cd3508a5f1b0dc67c0", "ScKit-18db97672fa7614b7576ae0e7ecce6da", "ScKit-e40203b8b68615dbb661bd5f0fdf6b12"};
        private static String[] DECODED = new String[5];
        /**
         * This is the button whose tag is checked and whose scale is animated. The v argument
         * passed to onFocusChange is not used.
         */
        public final View view;

        static {
            DECODED[0] = StringDecoder.decode(ENCODED[0]);
            DECODED[1] = StringDecoder.decode(ENCODED[1]);
            DECODED[2] = StringDecoder.decode(ENCODED[2]);
            DECODED[3] = StringDecoder.decode(ENCODED[3]);
            DECODED[4] = StringDecoder.decode(ENCODED[4]);
        }

        public FocusScaleListener(View view) {
            this.view = view;
        }

        /**
         * On focus gain, a view without the DECODED[4] tag scales to 1.12 and the tagged cancel or
         * back button gets its highlight background; a view carrying that tag scales to 1.18
         * instead. On focus loss, either button returns to black_button_dark in both layouts, and
         * the scale animates back to 1.0.
         */
        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            String tgetBackBtn = DECODED[2].toString();
            String tgetOkBtn = DECODED[3].toString();
            float scale = 1.0f;
            if (hasFocus) {
                if (view == null || view.getTag() == null || !view.getTag().equals(DECODED[4].toString())) {
                    scale = 1.12f;
                    animateScaleX(scale);
                    animateScaleY(scale);
                    if (view != null && view.getTag() != null && view.getTag().equals(tgetOkBtn) && cancelButton != null)
                        cancelButton.setBackgroundResource(R.drawable.back_btn_effect);
                    if (view != null && view.getTag() != null && view.getTag().equals(tgetBackBtn) && backButton != null)
                        backButton.setBackgroundResource(R.drawable.blue_btn_effect);
                    return;
                }
                scale = 1.18f;
            } else {
                if (view != null && view.getTag() != null && view.getTag().equals(tgetOkBtn) && cancelButton != null)
                    cancelButton.setBackgroundResource(R.drawable.black_button_dark);
                if (view != null && view.getTag() != null && view.getTag().equals(tgetBackBtn) && backButton != null)
                    backButton.setBackgroundResource(R.drawable.black_button_dark);
            }

            animateScaleX(scale);
            animateScaleY(scale);
        }

        /**
         * Starts a 150 ms ObjectAnimator on the property named by DECODED[0], moving it to the
         * target value. A new animator is created on each focus change.
         */
        public final void animateScaleX(float scale) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, DECODED[0].toString(), scale);
            scaleX.setDuration(150);
            scaleX.start();
        }

        /**
         * Starts a 150 ms ObjectAnimator on the property named by DECODED[1], run together with
         * animateScaleX so that both axes reach the same scale.
         */
        public final void animateScaleY(float scale) {
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, DECODED[1].toString(), scale);
            scaleY.setDuration(150);
            scaleY.start();
        }
    }
}
