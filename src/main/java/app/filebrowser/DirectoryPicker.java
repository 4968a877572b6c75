/*
 * Shows a modal folder chooser in an AlertDialog and reports the chosen folder to a
 * PathSelectedListener. There are two entry points. showDirectoryPicker walks folders from a start
 * path, using currentPath with listSubdirectories, buildDisplayList and refreshList.
 * showStoragePicker lists the public external storage folders, records the tapped folder in
 * selectedPath and uses populateSiblings to go back up. Both build their dialog through
 * createDialogBuilder, which also sets listView and the add-folder button, and both edit the
 * shared displayedItems list in place before notifying the adapter that wraps it. Button sizes
 * follow a player setting, and FocusHighlighter scales and recolours whichever button has focus.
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.view.utility.ListViewMaxHeight;

import app.device.info.UpdateConfig;
import app.category.adapter.FileListAdapter;
import app.category.adapter.FolderListAdapter;
import app.settings.prefs.PlayerSettings;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import strings.StringDecoder;

/**
 * All picker state lives in public instance fields so that the anonymous listeners below can read
 * and rewrite it. Several of those listeners carry their own static string tables, and the
 * suppression silences the lambda-conversion inspection for them.
 */
@SuppressWarnings("Convert2Lambda")
public class DirectoryPicker {
    /**
     * Assigned in createDialogBuilder from the inflated list layout, so it stays null until one of
     * the show methods has built a dialog. Every later setAdapter, notify, selection and focus
     * call goes through this field.
     */
    public ListViewMaxHeight listView;
    /**
     * Holds the dialog most recently created by either show method. refreshList reads a view from
     * it, and the back-key handler dismisses it.
     */
    public AlertDialog dialog;
    public AlertDialog.Builder dialogBuilder;
    /**
     * okButton, cancelButton and upButton are taken from the dialog inside its OnShowListener, so
     * they are null until the dialog is on screen. refreshList and populateSiblings toggle their
     * visibility, which only takes effect once they are set.
     */
    public Button okButton;
    public Button cancelButton;
    /**
     * The two new-folder buttons are filled in when the new-folder dialog is shown.
     * FocusHighlighter recolours them by tag.
     */
    public Button newFolderOkButton;
    public Button newFolderCancelButton;
    public Button upButton;

    /**
     * Created fresh in every createDialogBuilder call and placed at the end of the custom title
     * row. Clicking it opens the new-folder dialog.
     */
    public ImageView addFolderButton;
    /**
     * storageAdapter serves showStoragePicker and folderAdapter serves showDirectoryPicker. Each
     * wraps the same displayedItems list object, so edits made in place appear after
     * notifyDataSetChanged.
     */
    public FolderListAdapter storageAdapter;
    public FileListAdapter folderAdapter;
    /**
     * The root directory wherein the picker should start.
     */
    public String rootPath = "";

    /**
     * The path that is currently being displayed to the user.
     */
    public String currentPath = "";
    /**
     * Full path of the folder last tapped in the storage picker. OK reports it, and on API 30 and
     * later it is the base under which new folders are created. Each showStoragePicker call resets
     * it to empty.
     */
    public String selectedPath = "";

    /**
     * Holds the directory names at the current path.
     */
    public List<String> directoryNames = null;

    /**
     * Holds the items that are displayed to the user in the picker.
     */
    public List<String> displayedItems = null;

    /**
     * Reference to the location picked listener
     */
    public PathSelectedListener listener = null;

    /**
     * Last item tapped in the storage picker. Its OnShowListener reads it to decide whether the up
     * and OK buttons start hidden.
     */
    public File currentFile;
    /**
     * Used for resources, system services, settings and every view this class creates.
     */
    public Context context;


    /**
     * Standard constructor for the directory picker
     *
     * @param context  specifies the context of the owning activity
     * @param listener sets a pathSelectedListener to the object
     */
    public DirectoryPicker(Context context, PathSelectedListener listener) {


        // The context must be set before anything else, because every later step reads resources
        // from it.
        this.context = context;

        // getExternalFilesDirs exists only from KitKat, so the call is guarded by the SDK check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            File[] external = context.getExternalFilesDirs(Array.get(encodedStrings, 0).toString());
            int storageIndex = external.length;
        }

        // rootPath is the floor of directory navigation. Going up stops there, the back key
        // dismisses the dialog there, and OK is removed while the picker shows it.
        rootPath = Array.get(encodedStrings, 1).toString();
        this.listener = listener;

        // Make sure that the root path is canonicalized
        try {
            // Canonical form lets equals comparisons against currentPath, which
            // showDirectoryPicker also canonicalizes, match. If canonicalization throws, the raw
            // table value stays.
            rootPath = new File(rootPath).getCanonicalPath();

        } catch (IOException ignore) {

        }
    }

    /**
     * Converts density-independent pixels to pixels. Adding 0.5 before the int cast rounds to
     * nearest: 650 dp at density 2.0 gives 1300.5, which becomes 1300, and at density 1.5 it gives
     * 975.5, which becomes 975.
     */
    public static int dpToPx(float dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Replaces displayedItems with an optional leading parent entry followed by every directory
     * that shares path's parent, so the list shows path together with its siblings. The storage
     * picker's up button, a storage item whose name equals its table entry 0, and successful
     * folder creation on API 30 and later all use it.
     */
    public final void populateSiblings(File path) {

        // Entry 2 of the class table joins a parent path and a child name.
        String separator = Array.get(encodedStrings, 2).toString();
        try {

            List<String> filterPath;

            filterPath = new ArrayList<>();
            filterPath.clear();
            File currentFile;
            // A path with no parent leaves filterPath empty, so the list is cleared and nothing
            // else changes.
            if (path.getParent() != null) {
                String parent = path.getParent();
                // Unless the parent equals table entry 3, the first row becomes the grandparent
                // path plus entry 4 and the up button is shown. For a path a/b/c the parent is
                // a/b, and the leading row is the string "a" followed by entry 4.
                if (!parent.equals(Array.get(encodedStrings, 3).toString())) {
                    filterPath.add(new File(parent).getParent() + Array.get(encodedStrings, 4).toString());
                    upButton.setVisibility(View.VISIBLE);

                } else {
                    upButton.setVisibility(View.INVISIBLE);
                }
                currentFile = new File(path.getParent());
                // list() returns null for a folder that cannot be read, in which case only the
                // leading row is kept. Otherwise each child name is joined to the parent, and only
                // directories are kept; plain files are skipped.
                if (currentFile.list() != null) {
                    for (int i = 0; i < Objects.requireNonNull(currentFile.list()).length; i++) {
                        String path8 = path.getParent() + separator + Objects.requireNonNull(currentFile.list())[i];
                        File filePath8 = new File(path8);

                        if (filePath8.isDirectory()) {
                            filterPath.add(path.getParent() + separator + Objects.requireNonNull(currentFile.list())[i]);
                        }
                    }
                }
            }
            // The list is cleared and refilled in place rather than replaced, because the adapter
            // keeps a reference to this exact list object.
            this.displayedItems.clear();
            this.displayedItems.addAll(filterPath);
            // The list's own adapter: the storage one, or the folder one that holds the same list
            ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
            // Scrolling back to the first row makes focus-based navigation start at the top of the
            // new level.
            listView.setSelection(0);
            if (listView != null) {
                listView.requestFocus();
            }
        } catch (Exception ignore) {
        }
    }


    /**
     * Shows the directory picker and populates its data depending on the property set
     *
     * @param path sets the path wherein the picker should default to when opened
     */
    @SuppressLint("InflateParams")
    public void showDirectoryPicker(final String path) {
        // Default to the root directory if path is invalid
        File candidatePath = new File(path);
        // A path that does not exist, or that names a file, falls back to rootPath. For example, a
        // stale saved folder that was deleted opens the picker at the root.
        String goodPath = candidatePath.exists() && candidatePath.isDirectory() ? path : rootPath;// Make sure to canonicalize the path
        try {
            // If canonicalization fails, the method returns without building or showing a dialog.
            this.currentPath = new File(goodPath).getCanonicalPath();
        } catch (IOException e) {
            return;
        }
        // Get the directory names wherein the dialog should display
        directoryNames = listSubdirectories(currentPath);
        // new File("") does not exist, so this yields a new, empty, mutable list. buildDisplayList
        // clears and fills this list, so it must be set first.
        displayedItems = this.listSubdirectories("");
        buildDisplayList(directoryNames);
        // Create the directory picker dialog
        dialogBuilder = createDialogBuilder(currentPath, displayedItems);

        // These buttons get null listeners here. The neutral button's real behaviour is attached
        // in onShow, where a view click listener replaces the dialog's default close-on-click.
        dialogBuilder.setNegativeButton(context.getResources().getString(R.string.set_cancel), null);
        dialogBuilder.setNeutralButton(context.getResources().getString(R.string.set_back), null);
        // OK reports currentPath, the folder currently being shown, not a tapped row.
        dialogBuilder.setPositiveButton(context.getResources().getString(R.string.set_ok), new DialogInterface.OnClickListener() {
            private static String[] decodedStrings;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onPathSelected(currentPath);
                }
            }
        });


        // The adapter wraps displayedItems, the same list that buildDisplayList and refreshList
        // edit in place.
        folderAdapter = new FileListAdapter(context, displayedItems);
        if (listView != null) {
            listView.setAdapter(folderAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                private static String[] decodedStrings;

                static {
                    // Fills this listener's own table once, when its class initializes.
                    // onItemClick reads the entries by index.
                    String[] encoded = {
                            "ScKit-dfa03640ba4bce822306e47aae1896f37cf41b734b71cc317c3a369c286f74df",
                            "ScKit-ef1110aec0140f5ed668785f8d2c7323",
                            "ScKit-203e0b46a7783b1d56f92dbb01a67456",
                            "ScKit-4af27a950389959186f2cd7070e43597",
                            "ScKit-ed08fe27093f19de73fe689483f74f3b",
                            "ScKit-1e3092ff831459102b9515d62d3eb5082baf5989d41ed8c60dbe20e372d13654"
                    };
                    String[] decoded = new String[6];
                    decoded[3] = StringDecoder.decode(encoded[3]);
                    decoded[2] = StringDecoder.decode(encoded[2]);
                    decoded[5] = StringDecoder.decode(encoded[5]);
                    decoded[0] = StringDecoder.decode(encoded[0]);
                    decoded[4] = StringDecoder.decode(encoded[4]);
                    decoded[1] = StringDecoder.decode(encoded[1]);
                    decodedStrings = decoded;
                }

                @Override
                public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                    // There are three cases. A row equal to entry 0 (the same literal as class
                    // entry 12, which buildDisplayList puts first) appends entry 1 to currentPath.
                    // Row 0 equal to entry 2 (the same literal refreshList puts first away from
                    // root) triggers the up button. Any other row appends entry 3 and its name.
                    if (displayedItems.get(position).equals(Array.get(decodedStrings, 0).toString())) {
                        currentPath = currentPath + Array.get(decodedStrings, 1).toString();
                    } else if (displayedItems.get(position) != null && (position == 0 && displayedItems.get(position).equals(Array.get(decodedStrings, 2).toString()))) {
                        upButton.performClick();
                    } else {
                        // Names come through displayNameMap. If the row is a display label mapped
                        // to a non-empty real name, the path gets entry 3, the real name, then
                        // entries 4 and 5. Otherwise it gets entry 3 plus the row text. For
                        // example, an unmapped row "Shows" under currentPath P becomes P + entry 3
                        // + "Shows".
                        currentPath = currentPath + ((displayNameMap != null) ? ((displayNameMap.get(
                                displayedItems.get(position)) != null && !Objects.requireNonNull(displayNameMap.get(displayedItems.get(position))).equals(
                                "")) ? Array.get(decodedStrings, 3).toString()
                                + displayNameMap.get(displayedItems.get(position))
                                + Array.get(decodedStrings, 4).toString()
                                + Array.get(decodedStrings, 5).toString() : (Array.get(decodedStrings, 3).toString()
                                + displayedItems.get(position))) : (Array.get(decodedStrings, 3).toString()
                                + displayedItems.get(position)));
                    }
                    // Rebuilds the rows for the new currentPath and updates the up and OK buttons.
                    refreshList();
                }
            });
        }

        // Build the alert dialog
        dialog = dialogBuilder.create();

        // Dialog buttons exist only once the dialog is shown, so they are fetched, tagged and
        // styled here.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            private static String[] decodedStrings;

            static {
                // Holds the three button tags. They are the same literals as FocusHighlighter's
                // entries 6, 5 and 4, which is how its per-button background swap recognizes these
                // buttons.
                String[] encoded = {
                        "ScKit-18db97672fa7614b7576ae0e7ecce6da",
                        "ScKit-d9467c0aea2bea0ea277e2d045ed7d21",
                        "ScKit-73b56f4aa8b6b5cd3508a5f1b0dc67c0"
                };
                String[] decoded = new String[3];
                decoded[2] = StringDecoder.decode(encoded[2]);
                decoded[1] = StringDecoder.decode(encoded[1]);
                decoded[0] = StringDecoder.decode(encoded[0]);
                decodedStrings = decoded;
            }

            @Override
            public void onShow(DialogInterface dialog) {
                cancelButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
                okButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                upButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEUTRAL);

                // At the root, up is made INVISIBLE, which keeps its slot, and OK is made GONE,
                // which removes it. refreshList applies the same rule after each move.
                if (currentPath.equals(rootPath)) {
                    upButton.setVisibility(View.INVISIBLE);
                    okButton.setVisibility(View.GONE);
                } else {
                    upButton.setVisibility(View.VISIBLE);
                    okButton.setVisibility(View.VISIBLE);
                }
                cancelButton.setTag(Array.get(decodedStrings, 0).toString());
                okButton.setTag(Array.get(decodedStrings, 1).toString());
                upButton.setTag(Array.get(decodedStrings, 2).toString());

                cancelButton.setOnFocusChangeListener(new FocusHighlighter(cancelButton));
                cancelButton.setTextColor(context.getResources().getColor(R.color.white));

                // setMargins needs MarginLayoutParams. The margins give 50 px to the right of
                // cancel and, further down, 70 px to the right of OK.
                ViewGroup.MarginLayoutParams cancelButtonLayoutParams = (ViewGroup.MarginLayoutParams) cancelButton.getLayoutParams();
                ViewGroup.MarginLayoutParams okButtonLayoutParams = (ViewGroup.MarginLayoutParams) okButton.getLayoutParams();
                ViewGroup.MarginLayoutParams upButtonLayoutParams = (ViewGroup.MarginLayoutParams) upButton.getLayoutParams();


                cancelButtonLayoutParams.setMargins(0, 0, 50, 0);

                // The player setting is read once per show and chooses between the two size sets
                // for all three buttons.
                PlayerSettings playerSettings = new PlayerSettings(context);
                String setting = playerSettings.getStringSetting();

                // Two size sets: 230x90 px with 16sp text when the player setting equals
                // UpdateConfig.standardLayout, otherwise 250x110 px with 14sp.
                if (setting.equals(UpdateConfig.standardLayout)) {
                    cancelButton.setTextSize(16);
                    cancelButton.setBackground(context.getResources().getDrawable(R.drawable.black_button_dark));
                    // Widths and heights are raw pixels, unlike the dialog window width, which
                    // goes through dpToPx.
                    cancelButtonLayoutParams.width = 230;
                    cancelButtonLayoutParams.height = 90;
                } else {
                    cancelButton.setTextSize(14);
                    cancelButton.setBackground(context.getResources().getDrawable(R.drawable.back_btn_effect));
                    cancelButtonLayoutParams.width = 250;
                    cancelButtonLayoutParams.height = 110;
                }

                // OK gets the same focus handling and the same size set as cancel, but uses
                // logout_btn_effect in the alternate layout.
                okButton.setOnFocusChangeListener(new FocusHighlighter(okButton));
                okButtonLayoutParams.setMargins(0, 0, 70, 0);
                if (setting.equals(UpdateConfig.standardLayout)) {
                    okButton.setTextColor(context.getResources().getColor(R.color.white));
                    okButton.setTextSize(16);
                    okButton.setBackground(context.getResources().getDrawable(R.drawable.black_button_dark));
                    okButtonLayoutParams.width = 230;
                    okButtonLayoutParams.height = 90;
                } else {
                    okButton.setTextColor(context.getResources().getColor(R.color.white));
                    okButton.setTextSize(14);
                    okButton.setBackground(context.getResources().getDrawable(R.drawable.logout_btn_effect));
                    okButtonLayoutParams.width = 250;
                    okButtonLayoutParams.height = 110;
                }

                // Up follows the same size rules as OK.
                upButton.setOnFocusChangeListener(new FocusHighlighter(upButton));
                upButton.setTextColor(context.getResources().getColor(R.color.white));

                if (setting.equals(UpdateConfig.standardLayout)) {
                    upButton.setTextSize(16);
                    upButton.setBackground(context.getResources().getDrawable(R.drawable.black_button_dark));
                    upButtonLayoutParams.width = 230;
                    upButtonLayoutParams.height = 90;
                } else {
                    upButton.setTextSize(14);
                    upButton.setBackground(context.getResources().getDrawable(R.drawable.logout_btn_effect));
                    upButtonLayoutParams.width = 250;
                    upButtonLayoutParams.height = 110;
                }

                // This view listener replaces the neutral button's default dismiss, so pressing up
                // keeps the dialog open while moving one level higher.
                upButton.setOnClickListener(new View.OnClickListener() {
                    private static String[] decodedStrings;

                    static {
                        // Holds the same literals as the back-key handler's table, so pressing up
                        // and pressing back move through folders the same way.
                        String[] encoded = {
                                "ScKit-eea6c2bf7606f5ea635a122c1f7d3b1a9bdd6d93c154e2861faa992de9a43d85",
                                "ScKit-eea6c2bf7606f5ea635a122c1f7d3b1aeb23857af36a30c842cc3f8574b4044d",
                                "ScKit-4af27a950389959186f2cd7070e43597",
                                "ScKit-5324f65c7839f129e25c21bea6e8d33b6236e71b2d380ddd66e5f1eec810b5c4",
                                "ScKit-7f1361d83440d5545dc8f4a5120dfb06",
                                "ScKit-d6f319dbcaf395ad65bebce6a0cd3b71",
                                "ScKit-ed08fe27093f19de73fe689483f74f3b",
                                "ScKit-1e3092ff831459102b9515d62d3eb5082baf5989d41ed8c60dbe20e372d13654"
                        };
                        String[] decoded = new String[8];
                        decoded[3] = StringDecoder.decode(encoded[3]);
                        decoded[0] = StringDecoder.decode(encoded[0]);
                        decoded[2] = StringDecoder.decode(encoded[2]);
                        decoded[6] = StringDecoder.decode(encoded[6]);
                        decoded[5] = StringDecoder.decode(encoded[5]);
                        decoded[7] = StringDecoder.decode(encoded[7]);
                        decoded[1] = StringDecoder.decode(encoded[1]);
                        decoded[4] = StringDecoder.decode(encoded[4]);
                        decodedStrings = decoded;
                    }

                    @Override
                    public void onClick(View v) {
                        File currentFile;
                        // Nothing happens at the root. A currentPath equal to entry 0 jumps to the
                        // parent of entry 1. Any other path moves to its parent P, and P is split
                        // on entry 2 so its third piece can be checked against the pattern in
                        // entry 3.
                        if (!currentPath.equals(rootPath)) {
                            if (currentPath.equals(Array.get(decodedStrings, 0).toString())) {
                                currentPath = Array.get(decodedStrings, 1).toString();
                                currentFile = new File(currentPath);
                                currentPath = currentFile.getParent();
                            } else {
                                currentPath = new File(currentPath).getParent();
                                String[] splitPath = Objects.requireNonNull(currentPath).split(Array.get(decodedStrings, 2).toString());
                                if (splitPath.length >= 3) {
                                    String patternString0 = splitPath[2];
                                    Pattern pattern = Pattern.compile(Array.get(decodedStrings, 3).toString());
                                    java.util.regex.Matcher matcher2 = pattern.matcher(patternString0);
                                    final String pathConcat2 = Array.get(decodedStrings, 4).toString();

                                    final String path22 = Array.get(decodedStrings, 5).toString();

                                    // Entry 3 is the same literal as class entry 10, the pattern
                                    // buildDisplayList relabels. If the third piece matches and P
                                    // equals entry 5 + piece + entry 4, the walk skips one more
                                    // level to the parent of entry 5 + piece.
                                    if (matcher2.matches() && currentPath.equals(path22 + splitPath[2] + pathConcat2)) {
                                        currentPath = path22 + splitPath[2];
                                        File filePessage = new File(currentPath);
                                        currentPath = filePessage.getParent();

                                    } else {
                                        assert currentPath != null;
                                        // Otherwise, if P's parent equals entry 5 + piece + entry
                                        // 4, currentPath becomes entry 5 + piece + entries 6 and
                                        // 7. Those are the same literals that onItemClick appends
                                        // when entering a relabelled row.
                                        if (new File(currentPath).getParent().equals(path22 + splitPath[2] + pathConcat2)) {
                                            currentPath = path22 + splitPath[2] + Array.get(decodedStrings, 6).toString() + Array.get(decodedStrings, 7).toString();
                                        }
                                    }
                                }
                            }
                            // Runs after any change below the root so the rows, the message view
                            // and the buttons follow the new currentPath.
                            refreshList();
                        }
                    }
                });
            }
        });

        // The builder is non-cancelable, so back does nothing by default. This handler makes it
        // dismiss the dialog at the root and move up everywhere else.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            private static String[] decodedStrings;

            static {
                String[] encoded = {
                        "ScKit-eea6c2bf7606f5ea635a122c1f7d3b1a9bdd6d93c154e2861faa992de9a43d85",
                        "ScKit-eea6c2bf7606f5ea635a122c1f7d3b1aeb23857af36a30c842cc3f8574b4044d",
                        "ScKit-4af27a950389959186f2cd7070e43597",
                        "ScKit-5324f65c7839f129e25c21bea6e8d33b6236e71b2d380ddd66e5f1eec810b5c4",
                        "ScKit-7f1361d83440d5545dc8f4a5120dfb06",
                        "ScKit-d6f319dbcaf395ad65bebce6a0cd3b71",
                        "ScKit-ed08fe27093f19de73fe689483f74f3b",
                        "ScKit-1e3092ff831459102b9515d62d3eb5082baf5989d41ed8c60dbe20e372d13654"
                };
                String[] decoded = new String[8];
                decoded[6] = StringDecoder.decode(encoded[6]);
                decoded[4] = StringDecoder.decode(encoded[4]);
                decoded[2] = StringDecoder.decode(encoded[2]);
                decoded[3] = StringDecoder.decode(encoded[3]);
                decoded[0] = StringDecoder.decode(encoded[0]);
                decoded[7] = StringDecoder.decode(encoded[7]);
                decoded[5] = StringDecoder.decode(encoded[5]);
                decoded[1] = StringDecoder.decode(encoded[1]);
                decodedStrings = decoded;
            }

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of BACK is consumed. The matching ACTION_UP and every other
                // key return false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (currentPath.equals(rootPath)) {
                        // At the root path, dismiss the dialog
                        DirectoryPicker.this.dialog.dismiss();
                        return true;
                    } else {
                        // Go to the parent path (up one directory)
                        if (currentPath.equals(Array.get(decodedStrings, 0).toString())) {
                            currentPath = Array.get(decodedStrings, 1).toString();
                            File currentFile = new File(currentPath);
                            currentPath = currentFile.getParent();
                        } else {
                            currentPath = new File(currentPath).getParent();
                            String[] splitPath = Objects.requireNonNull(currentPath).split(Array.get(decodedStrings, 2).toString());
                            if (splitPath.length >= 3) {
                                String patternString0 = splitPath[2];
                                Pattern pattern = Pattern.compile(Array.get(decodedStrings, 3).toString());
                                java.util.regex.Matcher matcher2 = pattern.matcher(patternString0);
                                final String pathConcat2 = Array.get(decodedStrings, 4).toString();

                                final String path22 = Array.get(decodedStrings, 5).toString();

                                if (matcher2.matches() && currentPath.equals(path22 + splitPath[2] + pathConcat2)) {
                                    currentPath = path22 + splitPath[2];
                                    File filePessage = new File(currentPath);
                                    currentPath = filePessage.getParent();

                                } else {
                                    assert currentPath != null;
                                    if (new File(currentPath).getParent().equals(path22 + splitPath[2] + pathConcat2)) {
                                        currentPath = path22 + splitPath[2] + Array.get(decodedStrings, 6).toString() + Array.get(decodedStrings, 7).toString();
                                    }
                                }
                            }
                        }
                        refreshList();
                    }
                    // Indicate that we've consumed this event
                    return true;
                }
                // The event wasn't consumed, so pass it on
                return false;
            }
        });

        // Show the alert dialog
        dialog.show();

        // Window settings are applied after show. They give a white background, a width of 650 dp
        // converted through dpToPx, and a wrap-content height.
        if (dialog.getWindow() != null) {

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            dialog.getWindow().setLayout(dpToPx(650, context), WindowManager.LayoutParams.WRAP_CONTENT);
        }


    }

    /**
     * Shows a picker over the public external storage directories
     */

    public void showStoragePicker(String path) {
        // The whole body is guarded, so any exception, including one while building or showing,
        // ends the call with no dialog and no report.
        try {
            selectedPath = "";

            // getExternalStoragePublicDirectory("") gives the public storage root. Each child name
            // is resolved again through the same call, and only directories are kept, as full
            // paths. A root R holding folder Music and file a.txt lists just R/Music.
            File file = Environment.getExternalStoragePublicDirectory("").getAbsoluteFile();
            displayedItems = new ArrayList<>();
            displayedItems.clear();
            if (file.list() != null) {
                for (int i = 0; i < Objects.requireNonNull(file.list()).length; i++) {

                    File filePath = Environment.getExternalStoragePublicDirectory(Objects.requireNonNull(file.list())[i]);

                    File storage = new File(filePath.toString());

                    if (storage.isDirectory()) {

                        displayedItems.add(storage.getPath());
                    }
                }
            }
            // The path argument of createDialogBuilder is passed empty here. The list comes from
            // the storage folders gathered above.
            dialogBuilder = createDialogBuilder("", displayedItems);
            dialogBuilder.setNegativeButton(context.getResources().getString(R.string.set_cancel), null);
            dialogBuilder.setNeutralButton(context.getResources().getString(R.string.set_back), null);
            // OK reports selectedPath, which is empty until a folder row has been tapped.
            dialogBuilder.setPositiveButton(context.getResources().getString(R.string.set_ok), new DialogInterface.OnClickListener() {
                private static String[] decodedStrings;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onPathSelected(selectedPath);
                    }
                }
            });


            // The storage adapter gets class table entry 5 as its third argument.
            storageAdapter = new FolderListAdapter(context, displayedItems, Array.get(encodedStrings, 5).toString());

            if (listView != null) {

                listView.setAdapter(storageAdapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    private static String[] decodedStrings;

                    static {
                        String[] encoded = {
                                "ScKit-f80dbd51ee303d3a8bab5d1c05c82d93c379aa5561dc829595990cb0475051ac0755a4d3084ff25520b6c48e6382c2d7fa5d0304f4f3b8da4200ad7b31dec4ad",
                                "ScKit-63ebdbbecb64e3c7516620ab0351c876c130d6fc67208075e572c55a2c0198a18d4024007be765055aa572e2a8d7511787be901765f3fdccb1975d1a0105e595",
                                "ScKit-4af27a950389959186f2cd7070e43597"
                        };
                        String[] decoded = new String[3];
                        decoded[2] = StringDecoder.decode(encoded[2]);
                        decoded[1] = StringDecoder.decode(encoded[1]);
                        decoded[0] = StringDecoder.decode(encoded[0]);
                        decodedStrings = decoded;
                    }

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Any tap reveals up and OK, whatever the row turns out to be.
                        upButton.setVisibility(View.VISIBLE);
                        okButton.setVisibility(View.VISIBLE);
                        currentFile = new File(displayedItems.get(position));
                        // Directories, and paths that do not exist, since isFile is false for
                        // both, are handled below. Taps on plain files change nothing but the
                        // button visibility.
                        if (currentFile == null || !((currentFile.isFile()))) {
                            // currentPath holds only the tapped folder's name, which is compared
                            // with entry 0. selectedPath keeps the full path for OK and for folder
                            // creation.
                            currentPath = currentFile.getName();
                            selectedPath = currentFile.getPath();

                            List<String> filterPath;
                            filterPath = new ArrayList<>();
                            filterPath.clear();
                            // Unless the name equals entry 0, the rows become the tapped folder's
                            // parent plus entry 1 (the same literal as class entry 4, which
                            // populateSiblings uses), followed by every subdirectory of the tapped
                            // folder, joined with entry 2.
                            if (!currentPath.equals(Array.get(decodedStrings, 0).toString())) {
                                filterPath.add(currentFile.getParent() + Array.get(decodedStrings, 1).toString());

                                if (currentFile.list() != null) {
                                    for (int i = 0; i < Objects.requireNonNull(currentFile.list()).length; i++) {
                                        String path8 = currentFile.getPath() + Array.get(decodedStrings, 2).toString() + Objects.requireNonNull(currentFile.list())[i];
                                        File filePath8 = new File(path8);

                                        if (filePath8.isDirectory()) {
                                            filterPath.add(currentFile.getPath() + Array.get(decodedStrings, 2).toString() + Objects.requireNonNull(currentFile.list())[i]);
                                        }
                                    }
                                }
                                displayedItems.clear();
                                displayedItems.addAll(filterPath);
                                // storageAdapter wraps the same displayedItems object, so
                                // notifying it redraws the refilled rows.
                                storageAdapter.notifyDataSetChanged();
                                listView.setSelection(0);
                                if (listView != null) {
                                    listView.requestFocus();
                                }

                            } else {
                                // When the name equals entry 0, the tapped folder and its siblings
                                // are shown instead of its children.
                                populateSiblings(currentFile);

                            }


                        }

                    }
                });


            }
            dialog = dialogBuilder.create();

            // As in the directory picker, the buttons are fetched and styled only once the dialog
            // is showing.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                private static String[] decodedStrings;

                static {
                    String[] encoded = {
                            "ScKit-eea6c2bf7606f5ea635a122c1f7d3b1a9bdd6d93c154e2861faa992de9a43d85",
                            "ScKit-18db97672fa7614b7576ae0e7ecce6da",
                            "ScKit-d9467c0aea2bea0ea277e2d045ed7d21",
                            "ScKit-73b56f4aa8b6b5cd3508a5f1b0dc67c0"
                    };
                    String[] decoded = new String[4];
                    decoded[1] = StringDecoder.decode(encoded[1]);
                    decoded[3] = StringDecoder.decode(encoded[3]);
                    decoded[2] = StringDecoder.decode(encoded[2]);
                    decoded[0] = StringDecoder.decode(encoded[0]);
                    decodedStrings = decoded;
                }

                @Override
                public void onShow(DialogInterface dialog) {
                    cancelButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
                    okButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                    upButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEUTRAL);

                    // Up and OK start hidden when nothing has been tapped, when the tapped item
                    // has no parent, or when its parent equals entry 0. Entry 0 is the same
                    // literal as class entry 3, at which populateSiblings also hides up.
                    if (currentFile == null || currentFile.getParent() == null || currentFile.getParent().equals(Array.get(decodedStrings, 0).toString())) {
                        upButton.setVisibility(View.INVISIBLE);
                        okButton.setVisibility(View.INVISIBLE);
                    } else {
                        upButton.setVisibility(View.VISIBLE);
                        okButton.setVisibility(View.VISIBLE);
                    }
                    // These tags are the same literals that FocusHighlighter checks, as in the
                    // directory picker.
                    cancelButton.setTag(Array.get(decodedStrings, 1).toString());
                    okButton.setTag(Array.get(decodedStrings, 2).toString());
                    upButton.setTag(Array.get(decodedStrings, 3).toString());
                    cancelButton.setOnFocusChangeListener(new FocusHighlighter(cancelButton));
                    cancelButton.setTextColor(context.getResources().getColor(R.color.white));

                    ViewGroup.MarginLayoutParams cancelButtonLayoutParams = (ViewGroup.MarginLayoutParams) cancelButton.getLayoutParams();
                    ViewGroup.MarginLayoutParams okButtonLayoutParams = (ViewGroup.MarginLayoutParams) okButton.getLayoutParams();
                    ViewGroup.MarginLayoutParams upButtonLayoutParams = (ViewGroup.MarginLayoutParams) upButton.getLayoutParams();


                    cancelButtonLayoutParams.setMargins(0, 0, 50, 0);

                    PlayerSettings playerSettings = new PlayerSettings(context);
                    String setting = playerSettings.getStringSetting();

                    // The alternate size set here is 255x135 px, larger than the directory
                    // picker's 250x110.
                    if (setting.equals(UpdateConfig.standardLayout)) {
                        cancelButton.setTextSize(16);
                        cancelButton.setBackground(context.getResources().getDrawable(R.drawable.black_button_dark));
                        cancelButtonLayoutParams.width = 230;
                        cancelButtonLayoutParams.height = 90;
                    } else {
                        cancelButton.setTextSize(14);
                        cancelButton.setBackground(context.getResources().getDrawable(R.drawable.back_btn_effect));
                        cancelButtonLayoutParams.width = 255;
                        cancelButtonLayoutParams.height = 135;
                    }
                    // A view click listener replaces the dialog's built-in close-on-click, so
                    // cancel dismisses the dialog explicitly.
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        private static String[] decodedStrings;

                        @Override
                        public void onClick(View view) {
                            DirectoryPicker.this.dialog.dismiss();
                        }
                    });
                    // Up lists the siblings of whatever row is first. After a folder has been
                    // entered, that row is the leading parent entry, so the view steps back a
                    // level.
                    upButton.setOnClickListener(new View.OnClickListener() {
                        private static String[] decodedStrings;

                        @Override
                        public void onClick(View v) {
                            if (displayedItems != null && displayedItems.get(0) != null) {

                                populateSiblings(new File(displayedItems.get(0)));
                            }
                        }
                    });
                    okButton.setOnFocusChangeListener(new FocusHighlighter(okButton));
                    okButtonLayoutParams.setMargins(0, 0, 70, 0);
                    if (setting.equals(UpdateConfig.standardLayout)) {
                        okButton.setTextColor(context.getResources().getColor(R.color.white));
                        okButton.setTextSize(16);
                        okButton.setBackground(context.getResources().getDrawable(R.drawable.black_button_dark));
                        okButtonLayoutParams.width = 230;
                        okButtonLayoutParams.height = 90;
                    } else {
                        okButton.setTextColor(context.getResources().getColor(R.color.white));
                        okButton.setTextSize(14);
                        okButton.setBackground(context.getResources().getDrawable(R.drawable.logout_btn_effect));
                        okButtonLayoutParams.width = 255;
                        okButtonLayoutParams.height = 135;
                    }

                    upButton.setOnFocusChangeListener(new FocusHighlighter(upButton));
                    upButton.setTextColor(context.getResources().getColor(R.color.white));

                    if (setting.equals(UpdateConfig.standardLayout)) {
                        upButton.setTextSize(16);
                        upButton.setBackground(context.getResources().getDrawable(R.drawable.black_button_dark));
                        upButtonLayoutParams.width = 230;
                        upButtonLayoutParams.height = 90;
                    } else {
                        upButton.setTextSize(14);
                        upButton.setBackground(context.getResources().getDrawable(R.drawable.logout_btn_effect));
                        upButtonLayoutParams.width = 255;
                        upButtonLayoutParams.height = 135;
                    }
                }
            });

            // The dialog is shown before the window is resized, so the layout call applies to a
            // live window.
            dialog.show();

            if (dialog.getWindow() != null) {

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                dialog.getWindow().setLayout(dpToPx(650, context), WindowManager.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception ignore) {

        }

    }

    /**
     * Builds a non-cancelable builder with a custom title row, made of a label with an icon and
     * the add-folder button, and the list layout as its body. It overwrites the dialogBuilder,
     * addFolderButton and listView fields as it goes.
     */
    public final AlertDialog.Builder createDialogBuilder(String path, List<String> displayedItems) {

        dialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView message = new TextView(context);
        message.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        message.setText(context.getResources().getString(R.string.choose_recording_directory));

        // setCompoundDrawables draws nothing without explicit bounds, so the icon is given 80x80
        // px at the label's start.
        Drawable img = context.getResources().getDrawable(R.drawable.cast_genre);
        img.setBounds(0, 0, 80, 80);
        message.setCompoundDrawables(img, null, null, null);
        message.setTextSize(22);
        message.setTextColor(context.getResources().getColor(android.R.color.black));
        message.setPadding(50, 50, 0, 0);
        message.setTypeface(null, Typeface.BOLD);

        addFolderButton = new ImageView(context);
        addFolderButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addFolderButton.setPadding(20, 20, 0, 0);
        // Entry 6 is the same literal as FocusHighlighter's entry 7, so this button gets the
        // larger 1.18 focus scale and no background swap.
        addFolderButton.setTag(Array.get(encodedStrings, 6).toString());
        addFolderButton.setId(R.id.testing1);
        addFolderButton.setFocusable(true);
        addFolderButton.setOnFocusChangeListener(new FocusHighlighter(addFolderButton));
        // On Lollipop itself both branches run. The two-argument getDrawable, which takes a theme,
        // exists only from Lollipop.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            addFolderButton.setImageResource(R.drawable.addfolder_icon);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            addFolderButton.setImageDrawable(context.getResources().getDrawable(R.drawable.addfolder_icon, null));
        }

        // The cast works because LinearLayout.LayoutParams were set just above. END gravity pushes
        // the icon to the far end of the title row.
        LinearLayout.LayoutParams InnerLayout = (LinearLayout.LayoutParams) addFolderButton.getLayoutParams();
        InnerLayout.gravity = Gravity.END;
        // A click opens a second, smaller dialog with a text field for the new folder's name.
        addFolderButton.setOnClickListener(new View.OnClickListener() {
            private static String[] decodedStrings;

            @Override
            public void onClick(View view) {


                // Set up the input
                final EditText input = new EditText(context);
                // The text field is 100 px tall and as wide as the dialog.
                input.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));

                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
                builder.setTitle(context.getResources().getString(R.string.new_folder_name))
                        .setView(input)
                        .setPositiveButton(context.getResources().getString(R.string.set_ok), new DialogInterface.OnClickListener() {
                            private static String[] decodedStrings;

                            static {
                                // Holds this listener's own table, which is used to build paths
                                // and failure messages.
                                String[] encoded = {
                                        "ScKit-54f2367cf6178d929a2d45313dc52ead",
                                        "ScKit-4af27a950389959186f2cd7070e43597",
                                        "ScKit-58cd30f34b6680a4d70b7565451bc7d6",
                                        "ScKit-eea6c2bf7606f5ea635a122c1f7d3b1a0bff09c56984e1e6c7041c4f250a3ebba23cf4b53a3cfca502b743525716d6ad8757b5129bbdf9f273fb593bb24f1e234cd5890baf9f20c91233eba0a55a7870",
                                        "ScKit-f80dbd51ee303d3a8bab5d1c05c82d93c379aa5561dc829595990cb0475051ac0755a4d3084ff25520b6c48e6382c2d7fa5d0304f4f3b8da4200ad7b31dec4ad",
                                        "ScKit-eea6c2bf7606f5ea635a122c1f7d3b1ab7d41e9dd3e35a54591de1258407f01c",
                                        "ScKit-e26c1d36341d7cba5fdd9a03c785aeda"
                                };
                                String[] decoded = new String[7];
                                decoded[5] = StringDecoder.decode(encoded[5]);
                                decoded[3] = StringDecoder.decode(encoded[3]);
                                decoded[6] = StringDecoder.decode(encoded[6]);
                                decoded[2] = StringDecoder.decode(encoded[2]);
                                decoded[0] = StringDecoder.decode(encoded[0]);
                                decoded[4] = StringDecoder.decode(encoded[4]);
                                decoded[1] = StringDecoder.decode(encoded[1]);
                                decodedStrings = decoded;
                            }

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Get the user input and create the directory if it doesn't exist yet
                                String folderName = input.getText().toString();
                                // On API 30 and later, the folder is created relative to
                                // selectedPath and the view shows the new folder'folderName siblings. On
                                // older versions it is created under currentPath and the picker
                                // moves into it.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    // An empty selectedPath, or one equal to entry 3, creates the
                                    // folder directly as entry 5 + the typed name. On success,
                                    // populateSiblings shows the new folder among its siblings.
                                    if (selectedPath.equals("") || selectedPath.equals(Array.get(decodedStrings, 3).toString())) {
                                        File tempPath = new File(Array.get(decodedStrings, 5).toString() + folderName);
                                        if (makeDirectory(tempPath.toString())) {
                                            populateSiblings(new File(Array.get(decodedStrings, 5).toString() + folderName));
                                        } else {
                                            // A failure toast is assembled from failed_to_create,
                                            // entry 2, the typed name, entry 0 and the folder
                                            // string. makeDirectory also fails when the name
                                            // already exists.
                                            Toast.makeText(context,
                                                    context.getResources().getString(R.string.failed_to_create) + Array.get(decodedStrings, 2).toString() + folderName + Array.get(decodedStrings, 0).toString() + context.getResources().getString(R.string.folder),
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // If selectedPath contains entry 4, which is the same
                                        // literal the storage item click compares names with,
                                        // every occurrence of it is removed before joining entry 1
                                        // and the name. The stripped value is also stored back
                                        // into selectedPath.
                                        if (selectedPath.contains(Array.get(decodedStrings, 4).toString())) {
                                            selectedPath = selectedPath.replace(Array.get(decodedStrings, 4).toString(), "");
                                            if (makeDirectory(selectedPath + Array.get(decodedStrings, 1).toString() + folderName)) {
                                                populateSiblings(new File(selectedPath + Array.get(decodedStrings, 1).toString() + folderName));
                                            } else {
                                                Toast.makeText(context,
                                                        context.getResources().getString(R.string.failed_to_create) + Array.get(decodedStrings, 2).toString() + folderName + Array.get(decodedStrings, 0).toString() + context.getResources().getString(R.string.folder),
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            // Otherwise the folder is created directly as
                                            // selectedPath + entry 1 + name.
                                            if (makeDirectory(selectedPath + Array.get(decodedStrings, 1).toString() + folderName)) {
                                                populateSiblings(new File(selectedPath + Array.get(decodedStrings, 1).toString() + folderName));
                                            } else {

                                                Toast.makeText(context,
                                                        context.getResources().getString(R.string.failed_to_create) + Array.get(decodedStrings, 2).toString() + folderName + Array.get(decodedStrings, 0).toString() + context.getResources().getString(R.string.folder),
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                    }

                                } else {
                                    // Before API 30, the folder is made under currentPath. On
                                    // success the picker moves into it, and refreshList reloads
                                    // the rows and buttons.
                                    if (makeDirectory(currentPath + Array.get(decodedStrings, 1).toString() + folderName)) {
                                        currentPath = currentPath + Array.get(decodedStrings, 1).toString() + folderName;
                                        refreshList();
                                    } else {
                                        Toast.makeText(context,
                                                context.getResources().getString(R.string.failed_to_create) + Array.get(decodedStrings, 6).toString() + folderName + Array.get(decodedStrings, 0).toString() + context.getResources().getString(R.string.folder),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                        })
                        .setNeutralButton(context.getResources().getString(R.string.set_cancel), null);
                // The show listener is attached before show so that button styling runs once the
                // buttons exist.
                final AlertDialog folderDialog = builder.create();

                folderDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    private static String[] decodedStrings;

                    static {
                        String[] encoded = {
                                "ScKit-dbd85cd93c303fb340a7c2533ce4a83b",
                                "ScKit-fbd329ea015b43e945332bf5de5007f6"
                        };
                        // These two tags are the same literals as FocusHighlighter's entries 3 and
                        // 2, which select the new-folder buttons.
                        decodedStrings = new String[]{StringDecoder.decode(encoded[0]),
                                StringDecoder.decode(encoded[1])};
                    }

                    @Override
                    public void onShow(DialogInterface dialog) {
                        newFolderCancelButton = folderDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                        newFolderOkButton = folderDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        newFolderCancelButton.setTag(Array.get(decodedStrings, 0).toString());
                        newFolderOkButton.setTag(Array.get(decodedStrings, 1).toString());

                        newFolderCancelButton.setOnFocusChangeListener(new FocusHighlighter(newFolderCancelButton));
                        ViewGroup.MarginLayoutParams newCancelButtonLayoutParams = (ViewGroup.MarginLayoutParams) newFolderCancelButton.getLayoutParams();
                        ViewGroup.MarginLayoutParams newOkButtonLayoutParams = (ViewGroup.MarginLayoutParams) newFolderOkButton.getLayoutParams();


                        // The margins put 70 px to the left of cancel and 70 px to the right of
                        // OK.
                        newCancelButtonLayoutParams.setMargins(70, 0, 0, 0);
                        newOkButtonLayoutParams.setMargins(0, 0, 70, 0);

                        PlayerSettings playerSettings = new PlayerSettings(context);
                        String setting = playerSettings.getStringSetting();
                        // The standard layout uses 230x70 px buttons with 16sp text. The alternate
                        // layout uses 250x110 px buttons with 14sp text.
                        if (setting.equals(UpdateConfig.standardLayout)) {
                            newFolderCancelButton.setTextColor(context.getResources().getColor(R.color.white));
                            newFolderCancelButton.setTextSize(16);
                            newFolderCancelButton.setBackground(context.getResources().getDrawable(R.drawable.black_button_dark));
                            newCancelButtonLayoutParams.width = 230;
                            newCancelButtonLayoutParams.height = 70;
                        } else {

                            newFolderCancelButton.setTextColor(context.getResources().getColor(R.color.white));
                            newFolderCancelButton.setTextSize(14);
                            newFolderCancelButton.setBackground(context.getResources().getDrawable(R.drawable.back_btn_effect));
                            newCancelButtonLayoutParams.width = 250;
                            newCancelButtonLayoutParams.height = 110;
                        }


                        newFolderOkButton.setOnFocusChangeListener(new FocusHighlighter(newFolderOkButton));
                        newFolderOkButton.setTextColor(context.getResources().getColor(R.color.white));
                        if (setting.equals(UpdateConfig.standardLayout)) {
                            newFolderOkButton.setTextSize(16);
                            newFolderOkButton.setBackground(context.getResources().getDrawable(R.drawable.black_button_dark));
                            newOkButtonLayoutParams.width = 230;
                            newOkButtonLayoutParams.height = 70;
                        } else {

                            newFolderOkButton.setTextSize(14);
                            newFolderOkButton.setBackground(context.getResources().getDrawable(R.drawable.logout_btn_effect));
                            newOkButtonLayoutParams.width = 250;
                            newOkButtonLayoutParams.height = 110;
                        }

                    }
                });
                folderDialog.show();
                if (folderDialog.getWindow() != null) {
                    // The window is sized 750x350 in raw pixels, not converted from dp.
                    folderDialog.getWindow().setLayout(750, 350);
                    folderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                }

            }
        });


        // The label comes first so that the add-folder icon sits at the end of the title row.
        linearLayout.addView(message);
        linearLayout.addView(addFolderButton);


        dialogBuilder.setCustomTitle(linearLayout);


        // The inflater is obtained through getSystemService with class table entry 7 as the
        // service name.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Array.get(encodedStrings, 7).toString());
        View view = layoutInflater.inflate(R.layout.directory_listview, null);
        dialogBuilder.setView(view);

        // Both show methods depend on this lookup, since they attach their adapter and click
        // listener to this list.
        listView = view.findViewById(R.id.lv_ch);
        // Being non-cancelable blocks both outside taps and the default back action. Only the
        // buttons and the directory picker's key listener close the dialog.
        dialogBuilder.setCancelable(false);

        return dialogBuilder;
    }

    /**
     * A focus listener shared by every picker button. It scales its own view up on focus and back
     * to 1 on loss, and swaps button backgrounds by matching the view's tag. As an inner class it
     * reads the outer button fields directly.
     */
    public class FocusHighlighter implements View.OnFocusChangeListener {
        private static String[] decodedStrings;
        public final View view;

        static {
            // Holds eight entries. Entries 0 and 1 name the two animated properties, entries 2 to
            // 6 are the button tags, and entry 7 is the add-folder tag.
            String[] encoded = {
                    "ScKit-37b1150dac55217b6dc46c7bc9d94b3b",
                    "ScKit-00a8e82f6982398356df851e34905f25",
                    "ScKit-fbd329ea015b43e945332bf5de5007f6",
                    "ScKit-dbd85cd93c303fb340a7c2533ce4a83b",
                    "ScKit-73b56f4aa8b6b5cd3508a5f1b0dc67c0",
                    "ScKit-d9467c0aea2bea0ea277e2d045ed7d21",
                    "ScKit-18db97672fa7614b7576ae0e7ecce6da",
                    "ScKit-e40203b8b68615dbb661bd5f0fdf6b12"
            };
            String[] decoded = new String[8];
            decoded[2] = StringDecoder.decode(encoded[2]);
            decoded[4] = StringDecoder.decode(encoded[4]);
            decoded[6] = StringDecoder.decode(encoded[6]);
            decoded[7] = StringDecoder.decode(encoded[7]);
            decoded[3] = StringDecoder.decode(encoded[3]);
            decoded[0] = StringDecoder.decode(encoded[0]);
            decoded[5] = StringDecoder.decode(encoded[5]);
            decoded[1] = StringDecoder.decode(encoded[1]);
            decodedStrings = decoded;
        }

        public FocusHighlighter(View view) {
            this.view = view;
        }

        /**
         * Both animate methods run a 150 ms ObjectAnimator on the property named by their table
         * entry. They are always called as a pair, so both properties move together.
         */
        public final void animateFirstScale(float scale) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, Array.get(decodedStrings, 0).toString(), scale);
            animator.setDuration(150);
            animator.start();
        }

        public final void animateSecondScale(float scale) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, Array.get(decodedStrings, 1).toString(), scale);
            animator.setDuration(150);
            animator.start();
        }

        @SuppressLint("ResourceType")
        @Override
        @SuppressWarnings("deprecation")
        public void onFocusChange(View v, boolean hasFocus) {
            String tagnewFolderOkButton = Array.get(decodedStrings, 2).toString();
            String tagnewFolderCancelButton = Array.get(decodedStrings, 3).toString();

            String tagupButton = Array.get(decodedStrings, 4).toString();
            String tagOkButton = Array.get(decodedStrings, 5).toString();
            String tagCancelButton = Array.get(decodedStrings, 6).toString();

            // On focus, the add-folder view grows to 1.18 with no background change. Every other
            // view grows to 1.12, and the button whose tag matches gets its highlight background.
            if (hasFocus) {
                if (view != null && view.getTag() != null && view.getTag().equals(Array.get(decodedStrings, 7).toString())) {
                    animateFirstScale(hasFocus ? 1.18f : 1f);
                    animateSecondScale(hasFocus ? 1.18f : 1f);
                } else {
                    animateFirstScale(hasFocus ? 1.12f : 1f);
                    animateSecondScale(hasFocus ? 1.12f : 1f);

                    // The background is set on the outer button field, not on the view argument.
                    // The tag match ties the two together: cancel gets back_btn_effect, OK gets
                    // logout_btn_effect, and up gets blue_btn_effect.
                    if (view != null && view.getTag() != null && view.getTag().equals(tagCancelButton) && cancelButton != null) {
                        cancelButton.setBackgroundResource(R.drawable.back_btn_effect);
                    }
                    if (view != null && view.getTag() != null && view.getTag().equals(tagOkButton) && okButton != null) {
                        okButton.setBackgroundResource(R.drawable.logout_btn_effect);
                    }
                    if (view != null && view.getTag() != null && view.getTag().equals(tagupButton) && upButton != null) {
                        upButton.setBackgroundResource(R.drawable.blue_btn_effect);
                    }

                    if (view != null && view.getTag() != null && view.getTag().equals(tagnewFolderCancelButton) && newFolderCancelButton != null) {
                        newFolderCancelButton.setBackgroundResource(R.drawable.back_btn_effect);
                    }
                    if (view != null && view.getTag() != null && view.getTag().equals(tagnewFolderOkButton) && newFolderOkButton != null) {
                        newFolderOkButton.setBackgroundResource(R.drawable.logout_btn_effect);
                    }

                }
            } else {
                // On focus loss, every view returns to scale 1. Each matching button gets
                // black_button_dark, whatever layout setting chose its first background.
                animateFirstScale(hasFocus ? 1.18f : 1f);
                animateSecondScale(hasFocus ? 1.18f : 1f);
                if (view != null && view.getTag() != null && view.getTag().equals(tagCancelButton) && cancelButton != null) {
                    cancelButton.setBackgroundResource(R.drawable.black_button_dark);
                }
                if (view != null && view.getTag() != null && view.getTag().equals(tagOkButton) && okButton != null) {
                    okButton.setBackgroundResource(R.drawable.black_button_dark);
                }
                if (view != null && view.getTag() != null && view.getTag().equals(tagupButton) && upButton != null) {
                    upButton.setBackgroundResource(R.drawable.black_button_dark);
                }
                if (view != null && view.getTag() != null && view.getTag().equals(tagnewFolderCancelButton) && newFolderCancelButton != null) {
                    newFolderCancelButton.setBackgroundResource(R.drawable.black_button_dark);
                }
                if (view != null && view.getTag() != null && view.getTag().equals(tagnewFolderOkButton) && newFolderOkButton != null) {
                    newFolderOkButton.setBackgroundResource(R.drawable.black_button_dark);
                }
            }
        }
    }

    /**
     * Returns false when anything already exists at the path, or when mkdir fails. mkdir creates
     * only the last level, so a/b/c fails when a/b is missing.
     */
    public final boolean makeDirectory(String path) {
        File file = new File(path);
        return (!file.exists()) && file.mkdir();
    }

    /**
     * Lists the sub-directory of the current path
     *
     * @param path sets the path wherein to fetch the sub-directory
     */
    public final List<String> listSubdirectories(String path) {
        // Returns directory names only, not paths. A missing path or a plain file gives an empty
        // list. Any exception during the scan keeps the names gathered so far.
        List<String> fileNames = new ArrayList<>();
        try {
            File folder = new File(path);
            if (folder.exists() && folder.isDirectory()) {
                File[] files = folder.listFiles();
                assert files != null;
                for (File file : files) {
                    if (file.isDirectory()) {
                        fileNames.add(file.getName());

                    }
                }
            }
        } catch (Exception ignore) {

        }
        // String.compareTo sorts by character code, so uppercase comes before lowercase: "Zeta"
        // sorts ahead of "alpha".
        Collections.sort(fileNames, new Comparator<String>() {
            private static String[] decodedStrings;

            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });

        return fileNames;
    }

    /**
     * Builds the list of displayed items from the given directory names
     *
     * @param fileList a list of the sub-directories that is currently being
     *                 viewed by the user
     */
    public final void buildDisplayList(List<String> fileList) {
        // Clear the file list
        displayedItems.clear();
        // Becomes true when a folder named entry 9 is found. That folder is not listed itself, but
        // entry 12 is then put at the top of the list.
        boolean addLeadingEntry = false;

        // Filter which folder is allowed to appear in the picker
        for (String curName : fileList) {
            // Folders named entry 8 are left out of the list entirely.
            if (curName.equals(Array.get(encodedStrings, 8).toString())) {
                continue;
            }
            if (curName.equals(Array.get(encodedStrings, 9).toString())) {
                addLeadingEntry = true;
                continue;
            }
            // Directories matching the pattern are shown under a display name
            Pattern pattern = Pattern.compile(Array.get(encodedStrings, 10).toString());
            java.util.regex.Matcher matcher = pattern.matcher(curName);


            if (matcher.matches()) {
                String displayName = Array.get(encodedStrings, 11).toString();
                // Every matching folder maps from the same label, so with two matches the later
                // one in sorted order wins the map. The label is still listed once for each match.
                displayNameMap.put(displayName, curName);
                displayedItems.add(displayName);
            } else {
                displayedItems.add(curName);
            }

        }


        // Put the extra entry first if its directory was found
        if (addLeadingEntry) {
            // For example, the names [entry 8, "Movies", entry 9] produce [entry 12, "Movies"].
            displayedItems.add(0, Array.get(encodedStrings, 12).toString());

        }
    }

    /**
     * Maps a display label to the real folder name. buildDisplayList fills it and onItemClick
     * reads it. Nothing shown here clears it, so entries persist across refreshes.
     */
    public HashMap<String, String> displayNameMap = new HashMap<>();

    public void setHidden(boolean display) {
    }

    /**
     * Refreshes the list view by iterating its adapters and notifies it to force redraw
     */
    public final void refreshList() {
        try {
            // Only the root level is filtered and relabelled by buildDisplayList. Deeper levels
            // list every subfolder unchanged, behind entry 13. Entry 13 is the same literal as
            // onItemClick's entry 2, so tapping that first row goes up.
            if (currentPath.equals(rootPath)) {
                buildDisplayList(listSubdirectories(currentPath));
            } else {
                // Not at the root path, so list the directories without filtering
                displayedItems.clear();
                displayedItems.add(Array.get(encodedStrings, 13).toString());
                displayedItems.addAll(listSubdirectories(currentPath));
            }

            // The builder sets a custom title and view, so android.R.id.message may be absent. In
            // that case the path text is simply not updated.
            if (dialog != null) {
                TextView title = dialog.findViewById(android.R.id.message);
                if (title != null) {
                    title.setText(currentPath);
                }
            }

            // This needs upButton and okButton from onShow. Before the dialog is shown, the
            // exception is swallowed below.
            if (currentPath.equals(rootPath)) {
                upButton.setVisibility(View.INVISIBLE);
                okButton.setVisibility(View.GONE);
            } else {
                upButton.setVisibility(View.VISIBLE);
                okButton.setVisibility(View.VISIBLE);
            }

            // Only folderAdapter is notified, which ties this refresh to showDirectoryPicker's
            // list.
            folderAdapter.notifyDataSetChanged();
            listView.setSelection(0);
            if (listView != null) {
                listView.requestFocus();
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * A simple interface defining common methods for listeners of a path selected event.
     */
    public interface PathSelectedListener {
        /**
         * Called from an OK button with currentPath in the directory picker or selectedPath in the
         * storage picker.
         */
        void onPathSelected(String path);
    }

    // Decodes the string table used by this class
    static {
        // Runs once at class initialization, storing every StringDecoder result in encodedStrings.
        // Every instance method then reads that array by index.
        String[] encoded = {
                "ScKit-854026f109007dddbaefccad7bafb403",
                "ScKit-03fd0d6b03ea5d81c0eca9f87a00864a",
                "ScKit-4af27a950389959186f2cd7070e43597",
                "ScKit-eea6c2bf7606f5ea635a122c1f7d3b1a9bdd6d93c154e2861faa992de9a43d85",
                "ScKit-63ebdbbecb64e3c7516620ab0351c876c130d6fc67208075e572c55a2c0198a18d4024007be765055aa572e2a8d7511787be901765f3fdccb1975d1a0105e595",
                "ScKit-e454f9fccecd1ae0d3195f7fec5fb6d5",
                "ScKit-e40203b8b68615dbb661bd5f0fdf6b12",
                "ScKit-53f2abcd4369827d50d077e727aeb166",
                "ScKit-3b4efa04ca1e0014cd416ee2228fd79d",
                "ScKit-ac706a617b62bf69287c9a0e31bdb808",
                "ScKit-5324f65c7839f129e25c21bea6e8d33b6236e71b2d380ddd66e5f1eec810b5c4",
                "ScKit-7614320ee7690029d5d200b01f9ffdc5",
                "ScKit-dfa03640ba4bce822306e47aae1896f37cf41b734b71cc317c3a369c286f74df",
                "ScKit-203e0b46a7783b1d56f92dbb01a67456"
        };
        String[] decoded = new String[14];

        decoded[13] = StringDecoder.decode(encoded[13]);
        decoded[5] = StringDecoder.decode(encoded[5]);
        decoded[11] = StringDecoder.decode(encoded[11]);
        decoded[9] = StringDecoder.decode(encoded[9]);
        decoded[10] = StringDecoder.decode(encoded[10]);
        decoded[7] = StringDecoder.decode(encoded[7]);
        decoded[4] = StringDecoder.decode(encoded[4]);
        decoded[1] = StringDecoder.decode(encoded[1]);
        decoded[3] = StringDecoder.decode(encoded[3]);
        decoded[6] = StringDecoder.decode(encoded[6]);
        decoded[12] = StringDecoder.decode(encoded[12]);
        decoded[8] = StringDecoder.decode(encoded[8]);
        decoded[0] = StringDecoder.decode(encoded[0]);
        decoded[2] = StringDecoder.decode(encoded[2]);
        // A static initializer may assign a field declared later in the class. That declaration
        // has no initializer, so the assigned array stays in place.
        encodedStrings = decoded;
    }

    private static String[] encodedStrings;
}
