/*
 * Shows a modal list dialog for browsing folders and starts a player activity when a chosen path
 * or file qualifies. showFileChooser and showStorageChooser each get a dialog builder from
 * createChooserBuilder, which also sets the shared listView, and then attach item-click, show and
 * key listeners. Those listeners change currentPath, currentFile and entries, then call
 * reloadEntries or showDirectory to refill the list. The list refreshes because entries is the
 * same list object the adapter holds, cleared and refilled in place before the adapter is
 * notified. upButton and cancelButton are assigned only once the dialog is shown, so navigation
 * code that clicks them needs a shown dialog.
 */
package app.filebrowser;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.supremekustomzrebrandings.smarters.view.activity.HoneyPlayer;
import com.supremekustomzrebrandings.smarters.view.utility.ListViewMaxHeight;

import app.category.adapter.FileListAdapter2;
import app.category.adapter.FolderLocalAdapter;
import app.filebrowser.config.AppConstants;
import app.settings.prefs.PlayerSettings;
import lib.common.files.names.FileNameValidator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import strings.StringDecoder;

/**
 * Holds all browser state in public fields shared by the dialog listeners, so a single instance
 * drives one dialog at a time.
 */
public class FileBrowserDialog {
    /**
     * Table of decoded constants read by index throughout the class, for example strings[7] in
     * reloadEntries or strings[32] in createChooserBuilder; inserting or removing an entry shifts
     * every later index, so the order must be kept.
     */
    private static String[] strings = {
            StringDecoder.decode("ScKit-854026f109007dddbaefccad7bafb403"), 
            StringDecoder.decode("ScKit-03fd0d6b03ea5d81c0eca9f87a00864a"), 
            StringDecoder.decode("ScKit-3b4efa04ca1e0014cd416ee2228fd79d"), 
            StringDecoder.decode("ScKit-ac706a617b62bf69287c9a0e31bdb808"), 
            StringDecoder.decode("ScKit-5324f65c7839f129e25c21bea6e8d33b6236e71b2d380ddd66e5f1eec810b5c4"), 
            StringDecoder.decode("ScKit-7614320ee7690029d5d200b01f9ffdc5"), 
            StringDecoder.decode("ScKit-dfa03640ba4bce822306e47aae1896f37cf41b734b71cc317c3a369c286f74df"), 
            StringDecoder.decode("ScKit-e9a44b8858b123ec12c93df5fe293687"), 
            StringDecoder.decode("ScKit-668efb4c947fd2fee3a202a5e279cb89"), 
            StringDecoder.decode("ScKit-9c236cc354c3571d09dab71788bc3faa"), 
            StringDecoder.decode("ScKit-2b92ae02bbdbed92ad9906d2a0b6514b"), 
            StringDecoder.decode("ScKit-b5422de2cb9a34019705da65ca8e650b"), 
            StringDecoder.decode("ScKit-314aaacb6717b78a253137480d6a7dfb"), 
            StringDecoder.decode("ScKit-c097444de726e3859524b7800febe5cd"), 
            StringDecoder.decode("ScKit-cdadde079e916a306c36091ca5684bb6"), 
            StringDecoder.decode("ScKit-9385c2784c88ec47e76907391d1b3ccd"), 
            StringDecoder.decode("ScKit-d2ec8924a11d23f591e5ee361322b72f"), 
            StringDecoder.decode("ScKit-216c375e03cdeb1fb122fd1c3641bcd0"), 
            StringDecoder.decode("ScKit-3c51c15207a6a189869a6a9ef7852cee"), 
            StringDecoder.decode("ScKit-b9f56f3eb1eb3e8d087aa77a5aa50f11e448c910ffdfe2bd1741fee418fdfd4d"), 
            StringDecoder.decode("ScKit-5f6ffbd6522a64374639249a0dc8f0b8"), 
            StringDecoder.decode("ScKit-798a20b86de0deed7e4600a7d4f2bff0"), 
            StringDecoder.decode("ScKit-5e7ac5121142d9e8fe9ac37109bcf857"), 
            StringDecoder.decode("ScKit-1a4881bf9ad999e51ee2fa4352006e43"), 
            StringDecoder.decode("ScKit-203e0b46a7783b1d56f92dbb01a67456"), 
            StringDecoder.decode("ScKit-cd5c82e6abb0f0bc9f07b0365344dcc0"), 
            StringDecoder.decode("ScKit-e50009ec5cc94b09a77a4cfe8a313304"), 
            StringDecoder.decode("ScKit-616e30f27aa0c668c9a6ec35daadebfc"), 
            StringDecoder.decode("ScKit-ed2cc682f9d73be7c3888817b49bde89"), 
            StringDecoder.decode("ScKit-eea6c2bf7606f5ea635a122c1f7d3b1a9bdd6d93c154e2861faa992de9a43d85"), 
            StringDecoder.decode("ScKit-63ebdbbecb64e3c7516620ab0351c876c130d6fc67208075e572c55a2c0198a18d4024007be765055aa572e2a8d7511787be901765f3fdccb1975d1a0105e595"), 
            StringDecoder.decode("ScKit-4af27a950389959186f2cd7070e43597"), 
            StringDecoder.decode("ScKit-53f2abcd4369827d50d077e727aeb166")
    };
    /**
     * Top of the file chooser; set from strings[1] in the constructor and canonicalized there, and
     * every "at the top" test compares currentPath to it with equals.
     */
    public String rootPath = "";
    /**
     * Path being browsed; item clicks, the up button and the back key change it, and reloadEntries
     * decides from it what to show or launch.
     */
    public String currentPath = "";
    /**
     * Last item picked in the storage chooser; the show listener there uses its parent to decide
     * whether the up button is visible.
     */
    public File currentFile;

    public Button upButton;
    public Button cancelButton;

    /**
     * Adapter for the storage chooser, bound to entries in showStorageChooser; showDirectory
     * notifies it after refilling entries.
     */
    public FolderLocalAdapter directoryAdapter;
    /**
     * Adapter for the file chooser; reloadEntries also replaces its headers with currentPath and
     * raises visibleCount on each refresh.
     */
    public FileListAdapter2 fileAdapter;

    public Context context = null;
    /**
     * Assigned as a side effect of createChooserBuilder, so it stays null until a chooser has been
     * built.
     */
    public ListViewMaxHeight listView = null;
    public AlertDialog.Builder dialogBuilder = null;
    public AlertDialog dialog  = null;


    /**
     * Raw sorted listing of the start folder, which filterEntries turns into the displayed rows.
     */
    public List<String> currentEntries = null;
    /**
     * Rows shown by whichever adapter is active; it is cleared and refilled in place, so it must
     * be the same object passed to the adapter constructor or the adapter will not see changes.
     */
    public List<String> entries = null;

    public BrowserCallback callback = null;
    public List<String> history;
    /**
     * Maps a display label back to the real entry name; filterEntries puts the constant label
     * strings[5] for each regex match, so the map holds at most one name under that key, the last
     * one put.
     */
    public HashMap<String, String> displayNames = new HashMap<>();
    /**
     * Rebuilt from the context just before each player launch, so it reflects current settings.
     */
    public static PlayerSettings playerConfig;
    /**
     * Gate checked in reloadEntries; when false, a marker path still steps back up but no activity
     * is started.
     */
    public Boolean playable = true;


    public FileBrowserDialog(Context context, BrowserCallback callback) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            File[] externalFilesDirs = context.getExternalFilesDirs(strings[0].toString());
            int count = externalFilesDirs.length;
        }
        List<String> files = new ArrayList<>();
        history = new ArrayList<String>();
        List<String> dirEntries = new ArrayList<String>();
        List<String> filteredEntries  = new ArrayList<>();

        this.rootPath = strings[1].toString();
        this.callback = callback;
        try {
            // Canonical form resolves relative segments and links, so it matches the canonical
            // start path set in showFileChooser; on IOException rootPath keeps the raw strings[1]
            // value.
            this.rootPath = new File(this.rootPath).getCanonicalPath();
        } catch (IOException ignored) {
        }
    }


    /**
     * Returns the names of the entries in path, sorted; a missing path, a non-directory or any
     * exception gives an empty or partial list instead of an error.
     */
    public final List<String> listDirectory(String path) {
        List<String> entries = new ArrayList<String>();
        File directory;
        try {
            directory = new File(path);
            // Only an existing directory continues; anything else returns the empty list.
            if (directory.exists() && directory.isDirectory()) {
            } else {
                return entries;
            }
        } catch (Exception ignored) {
            return entries;
        }
        try {
            // listFiles can return null, for example when the folder cannot be read; the loop then
            // throws, and the outer catch leaves entries empty.
            File[] folder_list = directory.listFiles();
            for (File file_from_folder : folder_list) {
                try {
                    // Folders are always listed; files are listed only when
                    // FileNameValidator.validate returns without throwing.
                    if ((file_from_folder.isDirectory())){
                        entries.add(file_from_folder.getName());
                    } else {
                        // A throw here skips just this file, since the catch below sits inside the
                        // loop and the remaining files are still tried.
                        FileNameValidator.validate(file_from_folder.getName());
                        entries.add(file_from_folder.getName());
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception ignored) {
        }
        // Plain String.compareTo orders by UTF-16 code units, so uppercase sorts before lowercase:
        // "Zoo" comes before "apple", and "10" before "9".
        Collections.sort(entries, new Comparator<String>() {
            public int compare(String file1, String file2) {
                return file1.compareTo(file2);
            }
        });
        return entries;
    }

    /**
     * Rebuilds entries in place from the given listing: entries equal to strings[2] are dropped,
     * one equal to strings[3] is removed and replaced by strings[6] at the front, and names
     * matching the regex strings[4] are shown as the label strings[5]. entries must already be
     * non-null and must not be the list passed in, since it is cleared first. Example: ["x",
     * strings[3], "y"] becomes [strings[6], "x", "y"].
     */
    public final void filterEntries(List<String> currentEntries) {
        entries.clear();
        boolean hasUpOption = false;
        for (String entry : currentEntries) {
            if (entry.equals(strings[2].toString())) {
                // skipped entry
            } else if (entry.equals(strings[3].toString())) {
                hasUpOption = true;
            } else if (Pattern.compile(strings[4].toString()).matcher(entry).matches()) {
                String displayText = strings[5].toString();
                // Records the real name under the label so the item-click listener can rebuild the
                // true path when that row is chosen.
                displayNames.put(displayText, entry);
                entries.add(displayText);
            } else {
                entries.add(entry);
            }
        }

        // Inserted only after the loop, so the up row is first whatever its position in the sorted
        // listing.
        if (hasUpOption) {
            entries.add(0, strings[6].toString());
        }
    }

    /**
     * Decides what currentPath means and updates the dialog. Checks run in this order: any play
     * marker (launch and step back), the root (filtered listing), a rejected ending (message and
     * step up), a path where pathToken occurs once or never (strings[24] row plus raw listing),
     * and otherwise a message, a step up and a raw listing. Then the message text, up-button
     * visibility and adapter header are updated. Every exception is swallowed, so a failure part
     * way leaves the list as it was at that point.
     */
    public final void reloadEntries() {
        String pathToken = strings[7].toString();
        String firstRejectedEnding = strings[8].toString();
        String secondRejectedEnding = strings[9].toString();
        String firstPlayMarker = strings[10].toString();
        String secondPlayMarker = strings[11].toString();
        String thirdPlayMarker = strings[12].toString();

        String fourthPlayMarker = strings[13].toString();
        String fifthPlayMarker = strings[14].toString();
        String sixthPlayMarker = strings[15].toString();
        String seventhPlayMarker = strings[16].toString();
        String eighthPlayMarker = strings[17].toString();

        try {
            // paths containing one of these markers are handed to the player
            if (currentPath.contains(eighthPlayMarker) || currentPath.contains(seventhPlayMarker) || currentPath.contains(sixthPlayMarker) || currentPath.contains(fifthPlayMarker) || currentPath.contains(fourthPlayMarker) || currentPath.contains(thirdPlayMarker)
                    || currentPath.contains(secondPlayMarker) || currentPath.contains(firstPlayMarker) || currentPath.contains(strings[18].toString())) {
                // The step back sits inside the callback check, so with a null callback a marker
                // path returns without launching or moving; with a callback it always moves up,
                // launched or not.
                if (this.callback != null) {
                    if (context != null) {
                        if (playable) {
                            String extraValue = strings[25].toString();
                            Intent intent ;
                            playerConfig = new PlayerSettings(context);
                            // Both branches build the same intent; decoder type VLC_HW (3) only
                            // adds saving the hardware decoder name into the settings first.
                            if (playerConfig.getDecoderType() == VLC_HW) {
                                playerConfig.saveDecoderName(context.getResources().getString(R.string.hardware_decoder));
                                intent = new Intent(context, HoneyPlayer.class);
                            } else {
                                intent = new Intent(context, HoneyPlayer.class);
                            }
                            // Extras: strings[25] under key strings[26], 0 under strings[27], and
                            // the full currentPath under strings[28].
                            intent.putExtra(strings[26].toString(), extraValue);
                            intent.putExtra(strings[27].toString(), 0);
                            intent.putExtra(strings[28].toString(), currentPath);
                        context.startActivity(intent); 
                        }
                    }
                      // Runs the up listener, which sets currentPath to the parent and calls
                      // reloadEntries again; before the dialog is shown upButton is null and the
                      // resulting exception is swallowed by the catch below.
                      upButton.performClick();
                }
                // Returning here skips the list refresh, since the nested reloadEntries already
                // refreshed for the parent.
                return;
            }
            // Only the root listing goes through filterEntries, so display-name labels and the
            // strings[6] up row appear only at the top.
            if (currentPath.equals(rootPath)) {
                filterEntries(listDirectory(currentPath));
            } else if (currentPath.endsWith(secondRejectedEnding) || currentPath.endsWith(firstRejectedEnding) || currentPath.endsWith(strings[20].toString()) || currentPath.endsWith(strings[21].toString())
                    || currentPath.endsWith(strings[22].toString()) || currentPath.endsWith(strings[23].toString())) {
                // Rejected endings show strings[19] and step up; after the step, control still
                // reaches the header and visibility updates below, using the parent path.
                String message = strings[19].toString();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                upButton.performClick();
            } else if (currentPath.indexOf(pathToken) == currentPath.lastIndexOf(pathToken)) {
                // Below the root the rows are strings[24] followed by the unfiltered listing; the
                // item-click listener treats strings[24] at row 0 as a step up.
                entries.clear();
                String button = strings[24].toString();
                entries.add(button);
                entries.addAll(listDirectory(currentPath));
            } else {
                String message = strings[19].toString();
                if (!currentPath.endsWith(secondRejectedEnding) && !currentPath.endsWith(firstRejectedEnding)) {
                    if (!currentPath.endsWith(eighthPlayMarker) || !currentPath.endsWith(fifthPlayMarker) || !currentPath.endsWith(seventhPlayMarker) || !currentPath.endsWith(fourthPlayMarker) || !currentPath.endsWith(sixthPlayMarker)
                            || !currentPath.endsWith(thirdPlayMarker) || !currentPath.endsWith(secondPlayMarker) || !currentPath.endsWith(firstPlayMarker)) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        upButton.performClick();
                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    upButton.performClick();
                }
                // By now a step-up click may already have run reloadEntries for the parent and
                // changed currentPath, so this refills the list from whatever currentPath now
                // holds.
                entries.clear();
                String button = strings[24].toString();
                entries.add(button);
                entries.addAll(listDirectory(currentPath));
            }
            if(dialog!=null){
                TextView textView = (TextView)dialog.findViewById(android.R.id.message);
                // A dialog without a message has no message view.
                if (textView != null)
                    textView.setText(currentPath);
            }
            // The up button is hidden only at the exact root; the up listener also tests for the
            // root and closes the dialog instead of moving.
            if (currentPath.equals(rootPath)) {
                this.upButton.setVisibility(View.INVISIBLE);
            }else {
                this.upButton.setVisibility(View.VISIBLE);
            }
            // The header always holds just the current path; visibleCount grows by one on every
            // reload.
            fileAdapter.headers.clear();
            fileAdapter.headers.add(currentPath);
            fileAdapter.visibleCount += 1;
            fileAdapter.notifyDataSetChanged();
            listView.setSelection(0);
            if (listView != null)
                listView.requestFocus();
        } catch (Exception ignored) {
        }
    }

    /**
     * Lists the contents of folder's parent, not of folder itself. The first row is the
     * grandparent path plus strings[30], and then one row per child as parent + strings[31] +
     * name. For folder /a/b/c this gives "/a" + strings[30], then "/a/b" + strings[31] + each
     * child of /a/b. If folder has no parent, entries ends empty. Exceptions, including a null
     * upButton or directoryAdapter, are swallowed.
     */
    public final void showDirectory(File folder) {
        try {
            List<String> entriesLocal =  new ArrayList<String>();
            entriesLocal.clear();
            if (folder.getParent() != null) {
                String parent = folder.getParent();
                // When the parent equals strings[29] the back row is left out and the up button is
                // hidden.
                if(!parent.equals(strings[29].toString())) {
                    entriesLocal.add(new File(parent).getParent() + strings[30].toString());
                    this.upButton.setVisibility(View.VISIBLE);
                }
                else {
                    this.upButton.setVisibility(View.INVISIBLE);
                }
                File parentTest = new File(folder.getParent());
                if (parentTest.list() != null) {
                    for (int i = 0; i < parentTest.list().length; i++) {
                        entriesLocal.add(folder.getParent() + strings[31].toString() + parentTest.list()[i]);
                    }
                }
            }
            // Refilled in place so directoryAdapter, which holds this same list, sees the new rows
            // after the notify.
            entries.clear();
            entries.addAll(entriesLocal);
            directoryAdapter.notifyDataSetChanged();
            listView.setSelection(0);
            if (listView != null)
                listView.requestFocus();
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds and shows the folder-browsing dialog starting at startPath, falling back to rootPath
     * when startPath is not an existing directory. If canonicalizing fails, the method returns
     * without showing anything.
     */
    public void showFileChooser(String startPath){
        File currentFolder = new File(startPath);
        if (!currentFolder.exists() || !currentFolder.isDirectory()) {
            startPath = rootPath;
        }
        try {
            startPath = new File(startPath).getCanonicalPath();
        } catch (IOException e) {
            return;
        }
        // Resetting currentPath here makes every later navigation step relative to this dialog's
        // start.
        this.history.clear();
        this.currentPath = startPath;
        this.currentEntries = listDirectory(startPath);
        // An empty path is not an existing directory, so this yields a fresh empty list for
        // filterEntries to fill.
        this.entries = listDirectory("");
        filterEntries(currentEntries);

        // Must run before the adapter setup below, because it is what assigns listView.
        dialogBuilder = createChooserBuilder(startPath, entries);
        // No click handlers are given here; the neutral button gets its own OnClickListener after
        // show, which keeps the dialog open when it is pressed, while the negative button keeps
        // the default dismiss.
        dialogBuilder.setNegativeButton(context.getResources().getString(R.string.set_cancel), null);
        dialogBuilder.setNeutralButton(context.getResources().getString(R.string.set_back), null);
        // The adapter wraps the same entries object, so the in-place refills in filterEntries and
        // reloadEntries show after notifyDataSetChanged.
        fileAdapter = new FileListAdapter2(context, entries);
       
        if (listView != null) {
            
            listView.setAdapter(fileAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // itemStrings[0] is decoded from the same input as strings[6], the up row put
                // first by filterEntries, and itemStrings[2] from the same input as strings[24],
                // the first row below the root.
                private final String[] itemStrings = {
                        StringDecoder.decode("ScKit-dfa03640ba4bce822306e47aae1896f37cf41b734b71cc317c3a369c286f74df"),
                        StringDecoder.decode("ScKit-ef1110aec0140f5ed668785f8d2c7323"),
                        StringDecoder.decode("ScKit-203e0b46a7783b1d56f92dbb01a67456"),
                        StringDecoder.decode("ScKit-4af27a950389959186f2cd7070e43597"),
                        StringDecoder.decode("ScKit-ed08fe27093f19de73fe689483f74f3b"),
                        StringDecoder.decode("ScKit-1e3092ff831459102b9515d62d3eb5082baf5989d41ed8c60dbe20e372d13654")
                };

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                    // Choosing the strings[6] row appends itemStrings[1] to the path;
                    // reloadEntries below then interprets the result.
                    if (entries.get(which).equals(itemStrings[0].toString())) {
                        currentPath = currentPath + itemStrings[1].toString();
                    } else {
                        // The strings[24] row counts as "up" only at position 0, so an equal name
                        // further down is treated as an ordinary entry.
                        if ((entries.get(which) != null) && (which == 0) && (entries.get(which).equals(itemStrings[2].toString()))) {
                            upButton.performClick();
                        } else {
                            // A label with a stored real name rebuilds the path from that name
                            // plus itemStrings[4] and itemStrings[5]; an empty stored name is
                            // treated as absent.
                            if ((displayNames != null) && (displayNames.get(entries.get(which)) != null) && !displayNames.get(entries.get(which)).equals("")) {
                                currentPath = currentPath + itemStrings[3].toString() + displayNames.get(entries.get(which)) + itemStrings[4].toString() + itemStrings[5].toString();
                            } else {
                                currentPath = currentPath + itemStrings[3].toString() + entries.get(which);
                            }
                        }
                    }
                    // Every click ends here, so whether the new path is listed, rejected or played
                    // is decided only by reloadEntries.
                    reloadEntries();
                }
            });
        }
        // Buttons and the window exist only after creation and show, which is why the button setup
        // lives in the show listener rather than here.
        dialog = dialogBuilder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            private final String[] tagStrings = {
                    StringDecoder.decode("ScKit-18db97672fa7614b7576ae0e7ecce6da"),
                    StringDecoder.decode("ScKit-73b56f4aa8b6b5cd3508a5f1b0dc67c0")
            };

            @Override
            public void onShow(DialogInterface dialogInterface) {
               
                // getButton returns the buttons only once the dialog is shown; these assignments
                // are what make upButton.performClick usable in reloadEntries.
                cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                upButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);

                if (currentPath.equals(rootPath)) {
                    upButton.setVisibility(View.INVISIBLE);
                }
                else {
                    upButton.setVisibility(View.VISIBLE);
                }
                // These tags are what FocusHighlighter compares against; tagStrings[0] and [1]
                // decode from the same inputs as its strings1[3] and strings1[2].
                String textCancel = tagStrings[0].toString();
                String textUp = tagStrings[1].toString();

              cancelButton.setTag(textCancel);
              upButton.setTag(textUp);


                cancelButton.setOnFocusChangeListener(new FocusHighlighter(cancelButton));
                cancelButton.setTextColor(context.getResources().getColor(R.color.white));
                // The layout params are changed in place; the cancel button gets a 50 px right
                // margin to separate it from the up button.
                ViewGroup.MarginLayoutParams cmrlp = (ViewGroup.MarginLayoutParams) cancelButton.getLayoutParams();
                ViewGroup.MarginLayoutParams mrlp = (ViewGroup.MarginLayoutParams) upButton.getLayoutParams();
                cmrlp.setMargins(0, 0, 50, 0);

                PlayerSettings prefs = new PlayerSettings(context);
                String theme = prefs.getStringSetting();

                // Sizes are raw pixels, not dp: 230 by 90 for the dark theme and 255 by 135
                // otherwise for cancel.
                if( theme.equals(AppConstants.DARK_THEME)) {
                    cancelButton.setTextSize(16);
                    Drawable drawable=context.getResources().getDrawable(R.drawable.black_button_dark);
                    cancelButton.setBackground(drawable);
                    cmrlp.width = 230;
                    cmrlp.height = 90;
                } else {
                    cancelButton.setTextSize(14);
                    Drawable drawable=context.getResources().getDrawable(R.drawable.back_btn_effect);
                    cancelButton.setBackground(drawable);
                    cmrlp.width = 255;
                    cmrlp.height = 135;
                }
                upButton.setOnFocusChangeListener(new FocusHighlighter(upButton));
                upButton.setTextColor(context.getResources().getColor(R.color.white));
                if( theme.equals(AppConstants.DARK_THEME)) {
                    upButton.setTextSize(16);
                    Drawable drawable=context.getResources().getDrawable(R.drawable.black_button_dark);
                    upButton.setBackground(drawable);
                    mrlp.width = 230;
                    mrlp.height = 90;
                } else {
                    upButton.setTextSize(14);
                    Drawable drawable=context.getResources().getDrawable(R.drawable.logout_btn_effect);
                    upButton.setBackground(drawable);
                    mrlp.width = 250;
                    mrlp.height = 110;
                }
                // Replacing the button's listener means a press runs only this code, so the dialog
                // stays open while moving up.
                upButton.setOnClickListener(new View.OnClickListener() {
                    private final String[] upStrings = {
                            StringDecoder.decode("ScKit-eea6c2bf7606f5ea635a122c1f7d3b1a9bdd6d93c154e2861faa992de9a43d85"),
                            StringDecoder.decode("ScKit-eea6c2bf7606f5ea635a122c1f7d3b1aeb23857af36a30c842cc3f8574b4044d"),
                            StringDecoder.decode("ScKit-4af27a950389959186f2cd7070e43597"),
                            StringDecoder.decode("ScKit-5324f65c7839f129e25c21bea6e8d33b6236e71b2d380ddd66e5f1eec810b5c4"),
                            StringDecoder.decode("ScKit-7f1361d83440d5545dc8f4a5120dfb06"),
                            StringDecoder.decode("ScKit-d6f319dbcaf395ad65bebce6a0cd3b71"),
                            StringDecoder.decode("ScKit-ed08fe27093f19de73fe689483f74f3b"),
                            StringDecoder.decode("ScKit-1e3092ff831459102b9515d62d3eb5082baf5989d41ed8c60dbe20e372d13654")
                    };

                    @Override
                    public void onClick(View v) {
                        // At the root, up acts as cancel and closes the dialog.
                        if (currentPath.equals(rootPath)) {
                            cancelButton.performClick();
                            return;
                        }
                        // A path equal to upStrings[0] is first replaced by upStrings[1] and then
                        // moved to that value's parent.
                        if (currentPath.equals(upStrings[0].toString())) {
                            currentPath = upStrings[1].toString();
                            currentPath = (new File(currentPath).getParent());
                        } else {
                            // Otherwise move to the parent, then split it with upStrings[2] as a
                            // regex; parts[2] is the third piece. With pieces ["", "p", "q", ...],
                            // parts[2] is "q".
                            currentPath = (new File(currentPath).getParent());
                            String[] parts = currentPath.split(upStrings[2].toString());
                            if (parts.length >= 3) {
                                String name = parts[2];
                                // upStrings[3] is decoded from the same input as strings[4], the
                                // display-name regex, and upStrings[6] and [7] from the same
                                // inputs as the suffixes itemStrings[4] and [5] appended on a
                                // label click, so these two branches work on paths built from a
                                // display name.
                                if (Pattern.compile(upStrings[3].toString()).matcher(name).matches()
                                        && (currentPath.equals(upStrings[5].toString() + parts[2] + upStrings[4].toString()))) {
                                    currentPath = upStrings[5].toString() + parts[2];
                                    currentPath = (new File(currentPath).getParent());
                                } else if ((new File(currentPath).getParent().equals(upStrings[5].toString() + parts[2] + upStrings[4].toString()))) {
                                    currentPath = (upStrings[5].toString() + parts[2] + upStrings[6].toString() + upStrings[7].toString());
                                }
                            }
                        }
                        // As with item clicks, reloadEntries decides what the new path shows.
                        reloadEntries();
                    }
                });
            }
        });
        // Mirrors the up-button logic for the back key, so both routes move up identically; any
        // change to one must be made to the other.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            private final String[] keyStrings = {
                    StringDecoder.decode("ScKit-eea6c2bf7606f5ea635a122c1f7d3b1a9bdd6d93c154e2861faa992de9a43d85"),
                    StringDecoder.decode("ScKit-eea6c2bf7606f5ea635a122c1f7d3b1aeb23857af36a30c842cc3f8574b4044d"),
                    StringDecoder.decode("ScKit-4af27a950389959186f2cd7070e43597"),
                    StringDecoder.decode("ScKit-5324f65c7839f129e25c21bea6e8d33b6236e71b2d380ddd66e5f1eec810b5c4"),
                    StringDecoder.decode("ScKit-7f1361d83440d5545dc8f4a5120dfb06"),
                    StringDecoder.decode("ScKit-d6f319dbcaf395ad65bebce6a0cd3b71"),
                    StringDecoder.decode("ScKit-ed08fe27093f19de73fe689483f74f3b"),
                    StringDecoder.decode("ScKit-1e3092ff831459102b9515d62d3eb5082baf5989d41ed8c60dbe20e372d13654")
            };

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-down event is acted on, so one press moves up one level instead of
                // two; returning true consumes it so the dialog does not handle back itself.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (currentPath.equals(rootPath)) {
                        // At the root back closes the dialog; the builder set it non-cancelable,
                        // so this listener is what lets back close it.
                        dialog.dismiss();
                        return true;
                    }
                    if (currentPath.equals(keyStrings[0].toString())) {
                        currentPath = keyStrings[1].toString();
                        currentPath = (new File(currentPath).getParent());
                    } else {
                        currentPath = (new File(currentPath).getParent());
                        String[] parts = currentPath.split(keyStrings[2].toString());
                        if (parts.length >= 3) {
                            String name = parts[2];
                            if (Pattern.compile(keyStrings[3].toString()).matcher(name).matches()
                                    && (currentPath.equals(keyStrings[5].toString() + parts[2] + keyStrings[4].toString()))) {
                                currentPath = keyStrings[5].toString() + parts[2];
                                currentPath = (new File(currentPath).getParent());
                            } else if ((new File(currentPath).getParent().equals(keyStrings[5].toString() + parts[2] + keyStrings[4].toString()))) {
                                currentPath = (keyStrings[5].toString() + parts[2] + keyStrings[6].toString() + keyStrings[7].toString());
                            }
                        }
                    }
                    reloadEntries();
                    return true;
                } else {
                    return false;
                }
            }
        });
     
        dialog.show();
        
        if (dialog != null) {
            
            if (dialog.getWindow() != null) {
                // A white background and a width of 650 dp converted by dpToPx, with height
                // wrapping the list content.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                dialog.getWindow().setLayout(dpToPx(650, context), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Rounds by adding 0.5 before truncating: 650 dp at density 2.0 gives 1300.5, cast to 1300; at
     * 1.5 it gives 975.5, cast to 975.
     */
    public static int dpToPx(float dp, Context context){
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * Builds and shows a dialog listing the top-level entries of public external storage as
     * absolute paths. Picking a file starts the player and closes the dialog; picking a folder
     * lists it in place. Any exception while building is caught and the dialog is simply not
     * shown.
     */
    public void showStorageChooser(String startPath){

            try {
                File sdcard = Environment.getExternalStoragePublicDirectory("").getAbsoluteFile();
                // A new list is made before the adapter is created, so directoryAdapter and
                // entries share this object.
                entries = new ArrayList<String>();
                entries.clear();
                if (sdcard.list() != null) {
                    for (int i = 0; i < sdcard.list().length; i++) {
                        // Each name is resolved under the external storage root, so every row is a
                        // full path that the click listener can turn straight into a File.
                        File f = Environment.getExternalStoragePublicDirectory(sdcard.list()[i]);
                        File file = new File(f.toString());
                        entries.add(file.getPath());
                    }
                }
                dialogBuilder = createChooserBuilder("", entries);
                dialogBuilder.setNegativeButton(context.getResources().getString(R.string.set_cancel), null);
                dialogBuilder.setNeutralButton(context.getResources().getString(R.string.set_back), null);

                directoryAdapter = new FolderLocalAdapter(context, entries);

                if (listView != null) {
                    listView.setAdapter(directoryAdapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        // storageItemStrings[5] and [6] decode from the same inputs as strings[30]
                        // and strings[31], so rows built here have the same form as those from
                        // showDirectory.
                        private final String[] storageItemStrings = {
                                StringDecoder.decode("ScKit-e50009ec5cc94b09a77a4cfe8a313304"),
                                StringDecoder.decode("ScKit-cd5c82e6abb0f0bc9f07b0365344dcc0"),
                                StringDecoder.decode("ScKit-616e30f27aa0c668c9a6ec35daadebfc"),
                                StringDecoder.decode("ScKit-ed2cc682f9d73be7c3888817b49bde89"),
                                StringDecoder.decode("ScKit-f80dbd51ee303d3a8bab5d1c05c82d93c379aa5561dc829595990cb0475051ac0755a4d3084ff25520b6c48e6382c2d7fa5d0304f4f3b8da4200ad7b31dec4ad"),
                                StringDecoder.decode("ScKit-63ebdbbecb64e3c7516620ab0351c876c130d6fc67208075e572c55a2c0198a18d4024007be765055aa572e2a8d7511787be901765f3fdccb1975d1a0105e595"),
                                StringDecoder.decode("ScKit-4af27a950389959186f2cd7070e43597")
                        };

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int which, long id) {

                            // Any pick makes the up button visible, since after a pick there is
                            // always a level to return to.
                            upButton.setVisibility(View.VISIBLE);
                            currentFile = new File(entries.get(which).toString());

                            // A regular file is played from its full path; the dialog is dismissed
                            // only when a callback was given.
                            if ((currentFile != null) && (currentFile.isFile())) {
                                currentPath = currentFile.getName();
                                if (callback != null) {
                                    if (context != null) {
                                        playerConfig = new PlayerSettings(context);
                                        Intent i ;
                                        if (playerConfig.getDecoderType() == VLC_HW) {
                                            playerConfig.saveDecoderName(context.getResources().getString(R.string.hardware_decoder));
                                            i = new Intent(context, HoneyPlayer.class );
                                        } else {
                                            i = new Intent(context, HoneyPlayer.class);
                                        }
                                        // Extras: storageItemStrings[1] under key [0], 0 under
                                        // [2], and the file's full path under [3].
                                        i.putExtra(storageItemStrings[0].toString(), storageItemStrings[1].toString());
                                        i.putExtra(storageItemStrings[2].toString(), 0);
                                        String lastPlayed = currentFile.getPath();
                                        i.putExtra(storageItemStrings[3].toString(), lastPlayed);
                                        context.startActivity(i);
                                    }
                                    dialog.dismiss();
                                }
                            }
                            else {

                                // currentPath holds only the folder name here, not a full path,
                                // which the test below compares against storageItemStrings[4].
                                currentPath = currentFile.getName();
                                List<String> entriesLocal =  new ArrayList<String>();
                                entriesLocal.clear();

                                // For other folders the rows are the folder's parent plus
                                // storageItemStrings[5], then each child as full path +
                                // storageItemStrings[6] + name; a folder named
                                // storageItemStrings[4] goes to showDirectory, which lists its
                                // parent's contents.
                                if( !currentPath.equals(storageItemStrings[4].toString())) {
                                    entriesLocal.add(currentFile.getParent() + storageItemStrings[5].toString());
                                    if (currentFile.list() != null) {
                                        for (int i = 0; i < currentFile.list().length; i++) {
                                            entriesLocal.add(currentFile.getPath() + storageItemStrings[6].toString() + currentFile.list()[i]);
                                        }
                                    }
                                    // Refilled in place so the adapter holding this list sees the
                                    // change.
                                    entries.clear();
                                    entries.addAll(entriesLocal);

                                    directoryAdapter.notifyDataSetChanged();
                                    listView.setSelection(0);
                                    if (listView != null)
                                        listView.requestFocus();
                                } else {

                                    showDirectory(currentFile);
                                }
                            }
                        }
                    });
                }
                dialog = dialogBuilder.create();
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    private final String[] storageTagStrings = {
                            StringDecoder.decode("ScKit-eea6c2bf7606f5ea635a122c1f7d3b1a9bdd6d93c154e2861faa992de9a43d85"),
                            StringDecoder.decode("ScKit-18db97672fa7614b7576ae0e7ecce6da"),
                            StringDecoder.decode("ScKit-73b56f4aa8b6b5cd3508a5f1b0dc67c0")
                    };

                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        
                        cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        upButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);

                        // Up is shown only when the last pick has a parent that is not
                        // storageTagStrings[0], which is decoded from the same input as
                        // upStrings[0].
                        if ((currentFile != null) && ((currentFile.getParent() != null)) && !currentFile.getParent().equals(storageTagStrings[0].toString())) {
                            upButton.setVisibility(View.VISIBLE);
                        }
                        else {
                            upButton.setVisibility(View.INVISIBLE);
                        }
                        cancelButton.setTag(storageTagStrings[1].toString());
                        upButton.setTag(storageTagStrings[2].toString());

                        cancelButton.setOnFocusChangeListener(new FocusHighlighter(cancelButton));
                        cancelButton.setTextColor(context.getResources().getColor(R.color.white));
                        ViewGroup.MarginLayoutParams cmrlp = (ViewGroup.MarginLayoutParams) cancelButton.getLayoutParams();
                        ViewGroup.MarginLayoutParams mrlp = (ViewGroup.MarginLayoutParams) upButton.getLayoutParams();
                        cmrlp.setMargins(0, 0, 50, 0);
                        PlayerSettings prefs = new PlayerSettings(context);
                        String theme = prefs.getStringSetting();

                        if( theme.equals(AppConstants.DARK_THEME)) {
                            cancelButton.setTextSize(16);
                            Drawable drawable=context.getResources().getDrawable(R.drawable.black_button_dark);
                            cancelButton.setBackground(drawable);
                            cmrlp.width = 230;
                            cmrlp.height = 90;
                        } else {
                            cancelButton.setTextSize(14);
                            Drawable drawable=context.getResources().getDrawable(R.drawable.back_btn_effect);
                            cancelButton.setBackground(drawable);
                            cmrlp.width = 255;
                            cmrlp.height = 135;
                        }

                        // Closes explicitly, since this listener replaces the default dismiss of
                        // the negative button.
                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                return;
                            }
                        });

                        upButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                        // Uses the first row, which after a descent is the
                                        // parent-plus-suffix row; showDirectory then lists that
                                        // row's parent's children, one level up.
                                        if ((entries != null) && (entries.get(0) != null))
                                            showDirectory(new File(entries.get(0)));
                            }
                        });

                        upButton.setOnFocusChangeListener(new FocusHighlighter(upButton));
                        upButton.setTextColor(context.getResources().getColor(R.color.white));
                        if( theme.equals(AppConstants.DARK_THEME)) {
                            upButton.setTextSize(16);
                            Drawable drawable=context.getResources().getDrawable(R.drawable.black_button_dark);
                            upButton.setBackground(drawable);
                            mrlp.width = 230;
                            mrlp.height = 90;
                        } else {
                            upButton.setTextSize(14);
                            Drawable drawable=context.getResources().getDrawable(R.drawable.logout_btn_effect);
                            upButton.setBackground(drawable);
                            mrlp.width = 255;
                            mrlp.height = 135;
                        }
                    }
                });

               
                dialog.show();
                
                if (dialog != null) {
                  
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                        dialog.getWindow().setLayout(dpToPx(650, context), ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
                }catch (Exception e){e.getMessage();}

    }

    /**
     * Builds a non-cancelable dialog with a bold title and an 80 px icon above an inflated list
     * layout. As a side effect it sets listView to that layout's list, which callers need before
     * attaching an adapter. Because it is non-cancelable, touches outside do not close it, only
     * buttons and key listeners do.
     */
    public final AlertDialog.Builder createChooserBuilder(final String startPath, final List<String> entries) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView titleText = new TextView(context);
        titleText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        titleText.setText(context.getResources().getString(R.string.choose_data));
        Drawable img = context.getResources().getDrawable(R.drawable.cast_genre);
        img.setBounds(0, 0, 80, 80);
        titleText.setCompoundDrawables(img, null, null, null);
        titleText.setTextSize(22);
        titleText.setTextColor(context.getResources().getColor(android.R.color.black));
        titleText.setPadding(50, 50, 0, 0);
        titleText.setTypeface(null, Typeface.BOLD);
        titleLayout.addView(titleText);
        builder.setCustomTitle(titleLayout);
        // The service named by strings[32] is cast to LayoutInflater, so it must name the inflater
        // service or the cast fails.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(strings[32].toString());
        View layout = inflater.inflate(R.layout.directory_listview, null);
      
        builder.setView(layout);
       
        listView = (ListViewMaxHeight) layout.findViewById(R.id.lv_ch);
        builder.setCancelable(false);
        return builder;
    }


    /**
     * Decoder type that both launch paths compare against PlayerSettings.getDecoderType; on a
     * match the hardware decoder name is saved before the player starts.
     */
    private static final int VLC_HW = 3;

    /**
     * Has no methods; the code only checks whether an instance was passed, as a gate for launching
     * and dismissing.
     */
    public interface BrowserCallback {
    }

    // Scales the focused dialog button and swaps its background
    public class FocusHighlighter implements View.OnFocusChangeListener {
        /**
         * strings1[0] and [1] are the property names passed to ObjectAnimator, [2] and [3] decode
         * from the same inputs as the up and cancel tags, and [4] marks a target that gets the
         * larger focus scale.
         */
        private final String[] strings1 = {
                StringDecoder.decode("ScKit-37b1150dac55217b6dc46c7bc9d94b3b"),
                StringDecoder.decode("ScKit-00a8e82f6982398356df851e34905f25"),
                StringDecoder.decode("ScKit-73b56f4aa8b6b5cd3508a5f1b0dc67c0"),
                StringDecoder.decode("ScKit-18db97672fa7614b7576ae0e7ecce6da"),
                StringDecoder.decode("ScKit-e40203b8b68615dbb661bd5f0fdf6b12")
        };
        /**
         * The button this listener animates; its tag decides which background swap applies.
         */
        public final View target;

            public FocusHighlighter(final View btn) {
            this.target = btn;
        }

        @Override
        @SuppressLint("ResourceType")
        public void onFocusChange(View v, boolean hasFocus) {
            String textUp = strings1[2].toString();
            String textCancel = strings1[3].toString();
            float scale = 1f;
            if (hasFocus) {
                if ((target == null) || (target.getTag() == null) || !target.getTag().equals(strings1[4].toString())) {
                    scale = 1.12f;
                    animateScaleX(scale);
                    animateScaleY(scale);
                    if ((target != null) && (target.getTag() != null) && (target.getTag().equals(textCancel)))
                        if(cancelButton!=null)
                            cancelButton.setBackgroundResource(R.drawable.back_btn_effect);
                    if ((target != null) && (target.getTag() != null) && (target.getTag().equals(textUp)))
                        if(upButton!=null)
                            upButton.setBackgroundResource(R.drawable.blue_btn_effect);
                    return;
                }
                scale = 1.18f;
            } else {
                if ((target != null) && (target.getTag() != null) && (target.getTag().equals(textCancel)))
                    if(cancelButton!=null)
                        cancelButton.setBackgroundResource(R.drawable.black_button_dark);
                if ((target != null) && (target.getTag() != null) && (target.getTag().equals(textUp)))
                    if(upButton!=null)
                        upButton.setBackgroundResource(R.drawable.black_button_dark);
            }
            animateScaleX(scale);
            animateScaleY(scale);
        }

        /**
         * Each call starts a new 150 ms animator from the current value of the property named
         * strings1[0] to scale, so rapid focus changes restart from wherever the last animation
         * reached.
         */
        public final void animateScaleX(final float scale) {
            final ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, strings1[0].toString(), scale);
            scaleX.setDuration(150);
            scaleX.start();
        }

        /**
         * Same as animateScaleX for the property named strings1[1], so both axes move together
         * over 150 ms.
         */
        public final void animateScaleY(final float scale) {
            final ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, strings1[1].toString(), scale);
            scaleY.setDuration(150);
            scaleY.start();
        }
    }
}
