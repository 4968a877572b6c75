/*
 * Drives a full-screen list dialog for walking folders under a fixed root, and a second, narrower
 * dialog for walking the folders of external storage. Either dialog starts the HoneyPlayer
 * activity when a path or file qualifies for playback. openFilePicker and openStorageRoots each
 * build their dialog through createDialogBuilder, which also sets the shared listView; click, key
 * and back-button handlers then change currentPath or items and redraw through updateView or
 * loadSiblings. All handlers share currentPath, items, displayNames and the two button fields, and
 * backButton is assigned only once a dialog's show listener runs, so redraws before that fail
 * inside their catch blocks. Markers, tokens and intent keys come from lookup tables that static
 * initializers fill through StringDecoder before first use.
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
import app.device.info.UpdateConfig;
import app.settings.prefs.PlayerSettings;
import lib.common.files.names.FileNameValidator;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import strings.StringDecoder;

public class FilePicker {

    /**
     * Lookup table read by index throughout the outer class. The static initializer fills all 33
     * slots, 0 to 32, so every Array.get(strings, i).toString() on it finds a non-null value.
     */
    private static String[] strings;

    /**
     * Top of the picker's folder tree, set from the table in the constructor and canonicalised
     * there. Comparing currentPath with it decides back-button visibility and whether back closes
     * the dialog.
     */
    public String rootPath = "";
    /**
     * Path the picker is showing. Item clicks append to it, the back handlers replace it with a
     * parent, and updateView acts on its contents. In storage-roots mode it holds only the name of
     * the last clicked file or folder.
     */
    public String currentPath = "";
    public List<String> pathEntries = null;
    /**
     * Entries shown by the dialog. The code clears and refills this list in place before calling
     * notifyDataSetChanged on the adapter built from it; openStorageRoots replaces it with a new
     * list before building directoryAdapter.
     */
    public List<String> items = null;
    /**
     * Maps the single label filterEntries shows for pattern-matched names to the raw name, so an
     * item click can rebuild the real path segment. It is never reassigned, so it is never null.
     */
    public HashMap<String, String> displayNames = new HashMap<>();
    public FileListAdapter2 adapter;
    public FolderLocalAdapter directoryAdapter;
    /**
     * Only its nullness is checked: a null listener skips the player launch and the back click
     * that follows it.
     */
    public PickerListener listener = null;
    public File currentFile;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    /**
     * Both are taken from the shown dialog's negative and neutral buttons in the show listeners.
     * They stay null until a dialog has been shown, yet updateView, loadSiblings and FocusScaler
     * use them.
     */
    public Button cancelButton, backButton;
    public Context context;
    /**
     * Gates only the player launch in updateView; the back click after a launch token still
     * happens when this is false.
     */
    public Boolean launchEnabled = true;
    public List<String> history;

    /**
     * Assigned by createDialogBuilder from the inflated layout, so each new dialog replaces it;
     * adapters and click listeners attach to whatever it holds at that moment.
     */
    public ListViewMaxHeight listView;

    // player settings created for the last player launch
    public static PlayerSettings playbackSettings;

    static {
        // Entry i of this array feeds slot i of the table built below.
        String[] encoded = {"ScKit-854026f109007dddbaefccad7bafb403", "ScKit-03fd0d6b03ea5d81c0eca9f87a00864a",
                "ScKit-3b4efa04ca1e0014cd416ee2228fd79d", "ScKit-ac706a617b62bf69287c9a0e31bdb808",
                "ScKit-5324f65c7839f129e25c21bea6e8d33b6236e71b2d380ddd66e5f1eec810b5c4",
                "ScKit-7614320ee7690029d5d200b01f9ffdc5",
                "ScKit-dfa03640ba4bce822306e47aae1896f37cf41b734b71cc317c3a369c286f74df",
                "ScKit-e9a44b8858b123ec12c93df5fe293687", "ScKit-668efb4c947fd2fee3a202a5e279cb89",
                "ScKit-9c236cc354c3571d09dab71788bc3faa", "ScKit-2b92ae02bbdbed92ad9906d2a0b6514b",
                "ScKit-b5422de2cb9a34019705da65ca8e650b", "ScKit-314aaacb6717b78a253137480d6a7dfb",
                "ScKit-c097444de726e3859524b7800febe5cd", "ScKit-cdadde079e916a306c36091ca5684bb6",
                "ScKit-9385c2784c88ec47e76907391d1b3ccd", "ScKit-d2ec8924a11d23f591e5ee361322b72f",
                "ScKit-216c375e03cdeb1fb122fd1c3641bcd0", "ScKit-3c51c15207a6a189869a6a9ef7852cee",
                "ScKit-b9f56f3eb1eb3e8d087aa77a5aa50f11e448c910ffdfe2bd1741fee418fdfd4d",
                "ScKit-5f6ffbd6522a64374639249a0dc8f0b8", "ScKit-798a20b86de0deed7e4600a7d4f2bff0",
                "ScKit-5e7ac5121142d9e8fe9ac37109bcf857", "ScKit-1a4881bf9ad999e51ee2fa4352006e43",
                "ScKit-203e0b46a7783b1d56f92dbb01a67456", "ScKit-cd5c82e6abb0f0bc9f07b0365344dcc0",
                "ScKit-e50009ec5cc94b09a77a4cfe8a313304", "ScKit-616e30f27aa0c668c9a6ec35daadebfc",
                "ScKit-ed2cc682f9d73be7c3888817b49bde89",
                "ScKit-eea6c2bf7606f5ea635a122c1f7d3b1a9bdd6d93c154e2861faa992de9a43d85",
                "ScKit-63ebdbbecb64e3c7516620ab0351c876c130d6fc67208075e572c55a2c0198a18d4024007be765055aa572e2a8d7511787be901765f3fdccb1975d1a0105e595",
                "ScKit-4af27a950389959186f2cd7070e43597", "ScKit-53f2abcd4369827d50d077e727aeb166"};
        // Slots are filled out of order, but each index receives exactly its own entry, so the
        // fill order has no effect on the result.
        String[] decoded = new String[33];
        decoded[6] = StringDecoder.decode(encoded[6]);
        decoded[23] = StringDecoder.decode(encoded[23]);
        decoded[30] = StringDecoder.decode(encoded[30]);
        decoded[31] = StringDecoder.decode(encoded[31]);
        decoded[28] = StringDecoder.decode(encoded[28]);
        decoded[0] = StringDecoder.decode(encoded[0]);
        decoded[12] = StringDecoder.decode(encoded[12]);
        decoded[2] = StringDecoder.decode(encoded[2]);
        decoded[16] = StringDecoder.decode(encoded[16]);
        decoded[7] = StringDecoder.decode(encoded[7]);
        decoded[17] = StringDecoder.decode(encoded[17]);
        decoded[25] = StringDecoder.decode(encoded[25]);
        decoded[24] = StringDecoder.decode(encoded[24]);
        decoded[9] = StringDecoder.decode(encoded[9]);
        decoded[11] = StringDecoder.decode(encoded[11]);
        decoded[13] = StringDecoder.decode(encoded[13]);
        decoded[29] = StringDecoder.decode(encoded[29]);
        decoded[3] = StringDecoder.decode(encoded[3]);
        decoded[26] = StringDecoder.decode(encoded[26]);
        decoded[4] = StringDecoder.decode(encoded[4]);
        decoded[10] = StringDecoder.decode(encoded[10]);
        decoded[14] = StringDecoder.decode(encoded[14]);
        decoded[1] = StringDecoder.decode(encoded[1]);
        decoded[32] = StringDecoder.decode(encoded[32]);
        decoded[27] = StringDecoder.decode(encoded[27]);
        decoded[19] = StringDecoder.decode(encoded[19]);
        decoded[20] = StringDecoder.decode(encoded[20]);
        decoded[5] = StringDecoder.decode(encoded[5]);
        decoded[8] = StringDecoder.decode(encoded[8]);
        decoded[21] = StringDecoder.decode(encoded[21]);
        decoded[15] = StringDecoder.decode(encoded[15]);
        decoded[22] = StringDecoder.decode(encoded[22]);
        decoded[18] = StringDecoder.decode(encoded[18]);
        strings = decoded;
    }

    // constructor - sets up root path and listener
    public FilePicker(Context ctx, PickerListener listener) {

        context = ctx;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // getExternalFilesDirs exists only from API level 19 (KITKAT), hence the version
            // check; the returned array is not kept.
            ctx.getExternalFilesDirs(Array.get(strings, 0).toString());
        }

        history = new ArrayList<String>();
        // The root is a fixed value from the table, not taken from the caller.
        rootPath = Array.get(strings, 1).toString();

        this.listener = listener;

        // try to sanitize the path via File's canonical resolution
        try {
            File rootDir = new File(rootPath);
            // The canonical form resolves relative parts and links, so later equals comparisons
            // against canonical currentPath values can match. On IOException the raw value is
            // kept.
            rootPath = rootDir.getCanonicalPath();
        } catch (IOException e) {
            // keep raw path silently
        }
    }

    // computes scaled pixel dimension from density-independent units
    public static int dpToPx(float dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 650 dp
        // at density 2.0 gives 1300.5, cast to 1300; 10 dp at density 1.5 gives 15.5, cast to 15.
        return (int) (dp * density + 0.5f);
    }

    // collects file and directory names from a given path, sorted
    public final List<String> listFileNames(String folderPathStr) {

        // A new list is built on each call; a path that is missing or is not a folder gives an
        // empty list.
        List<String> result = new ArrayList<>();

        try {
            File folder = new File(folderPathStr);
            if (!folder.exists() || !folder.isDirectory()) return new ArrayList<>();
            // listFiles can return null for a folder that cannot be read; the loop then throws and
            // the outer catch leaves the result empty.
            File[] entries = folder.listFiles();

            for (File entry : entries) {
                try {
                    String filename;

                    // Folder names are kept as they are. File names must pass FileNameValidator,
                    // and a name it rejects by throwing is dropped because the per-entry catch
                    // swallows the exception.
                    if (entry.isDirectory()) {
                        filename = entry.getName();
                    } else {
                        FileNameValidator.validate(entry.getName());
                        filename = entry.getName();
                    }

                    result.add(filename);
                } catch (Exception e) {
                    String errMsg = e.getMessage();
                }
            }
        } catch (Exception e) {
            // directory access failure
        }

        // Ordering is String.compareTo, which compares case-sensitively by UTF-16 code unit: "Zoo"
        // sorts before "apple", and "b10" before "b2".
        Collections.sort(result, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return s1.compareTo(s2);
            }
        });

        return result;
    }

    // transforms raw file name list into display items, replacing pattern matches with a label
    public final void filterEntries(List<String> fileEntries) {
        // items must already exist, since it is cleared rather than created; openFilePicker
        // creates it before the first call.
        items.clear();

        // Used as a flag: it becomes 1 once the strings[3] entry is seen, and it triggers the
        // leading entry added after the loop.
        int countIdx = 0;
        for (String entry : fileEntries) {
            // An entry equal to strings[2] is dropped outright; one equal to strings[3] is dropped
            // too, but it marks that strings[6] must lead the list.
            if (entry.equals(Array.get(strings, 2).toString())) {
                // skipped
            } else if (entry.equals(Array.get(strings, 3).toString())) {
                countIdx = 1;
            } else if (Pattern.compile(Array.get(strings, 4).toString()).matcher(entry).matches()) {
                displayNames.put(Array.get(strings, 5).toString(), entry);
                items.add(Array.get(strings, 5).toString());
            } else {
                items.add(entry);
            }
        }

        if (countIdx != 0) {
            // Inserted at index 0 after the loop, so it leads wherever strings[3] sorted. The item
            // click handler compares against the same encoded text to recognise this entry.
            items.add(0, Array.get(strings, 6).toString());
        }
    }

    // core navigation engine - evaluates current path and updates listing, title bar, and back button visibility
    public final void updateView() {

        // Read once per call: slots 10 to 18 are the launch tokens, slots 9, 8 and 20 to 23 the
        // blocked suffixes, and slot 7 the token whose repetition is checked.
        String repeatToken = Array.get(strings, 7).toString();
        String secondBlockedSuffix = Array.get(strings, 8).toString();
        String firstBlockedSuffix = Array.get(strings, 9).toString();
        String launchToken1 = Array.get(strings, 10).toString();
        String launchToken2 = Array.get(strings, 11).toString();
        String launchToken3 = Array.get(strings, 12).toString();
        String launchToken4 = Array.get(strings, 13).toString();
        String launchToken5 = Array.get(strings, 14).toString();
        String launchToken6 = Array.get(strings, 15).toString();
        String launchToken7 = Array.get(strings, 16).toString();
        String launchToken8 = Array.get(strings, 17).toString();

        // Every exception in a redraw is swallowed. A failure such as a null backButton before the
        // dialog is shown leaves the view partly updated with no report.
        try {
            // the path holds a launch token: start the player and go back
            if (currentPath.contains(launchToken8)
                    || currentPath.contains(launchToken7)
                    || currentPath.contains(launchToken6)
                    || currentPath.contains(launchToken5)
                    || currentPath.contains(launchToken4)
                    || currentPath.contains(launchToken3)
                    || currentPath.contains(launchToken2)
                    || currentPath.contains(launchToken1)
                    || currentPath.contains(Array.get(strings, 18).toString())) {
                // The back click sits inside the listener check but outside the context and
                // launchEnabled checks, so with launchEnabled false the picker still steps back
                // without launching.
                if (listener != null) {

                    if (context != null && launchEnabled) {

                        String extraValue = Array.get(strings, 25).toString();
                        Intent intent;

                        // Each launch stores a fresh PlayerSettings in the static
                        // playbackSettings. Only decoder type 3 writes the hardware decoder name
                        // first; the activity started is HoneyPlayer in both branches.
                        playbackSettings = new PlayerSettings(context);
                        if (playbackSettings.getDecoderType() == 3) {
                            playbackSettings.saveDecoderName(context.getResources().getString(R.string.hardware_decoder));
                            intent = new Intent(context, HoneyPlayer.class);
                        } else {
                            intent = new Intent(context, HoneyPlayer.class);
                        }
                        // Extras: the strings[25] value under key strings[26], 0 under
                        // strings[27], and the full current path under strings[28].
                        intent.putExtra(Array.get(strings, 26).toString(), extraValue);
                        intent.putExtra(Array.get(strings, 27).toString(), 0);
                        intent.putExtra(Array.get(strings, 28).toString(), currentPath);
                        context.startActivity(intent);
                    }

                    // The back click moves currentPath to a parent and runs updateView again, so
                    // the picker leaves the launching path instead of listing it; the return below
                    // skips the listing for this call.
                    backButton.performClick();
                }
                return;
            }

            // at root level render the filtered items
            if (currentPath.equals(rootPath)) {
                // Only the root listing goes through filterEntries, so only the root gets the
                // label substitution and the strings[6] entry; deeper folders show raw names.
                List<String> fileNames = listFileNames(currentPath);
                filterEntries(fileNames);
            } else {
                // Message shown whenever a path is refused below, before the back click moves away
                // from it.
                String banner = Array.get(strings, 19).toString();

                // blocked suffixes: show a message and go back
                if (currentPath.endsWith(firstBlockedSuffix)
                        || currentPath.endsWith(secondBlockedSuffix)
                        || currentPath.endsWith(Array.get(strings, 20).toString())
                        || currentPath.endsWith(Array.get(strings, 21).toString())
                        || currentPath.endsWith(Array.get(strings, 22).toString())
                        || currentPath.endsWith(Array.get(strings, 23).toString())) {
                    Toast.makeText(context, banner, Toast.LENGTH_LONG).show();
                    backButton.performClick();
                } else if (currentPath.indexOf(repeatToken) != currentPath.lastIndexOf(repeatToken)) {
                    if (!currentPath.endsWith(firstBlockedSuffix)
                            && !currentPath.endsWith(secondBlockedSuffix)) {
                        if (!currentPath.endsWith(launchToken8)
                                || !currentPath.endsWith(launchToken5)
                                || !currentPath.endsWith(launchToken7)
                                || !currentPath.endsWith(launchToken4)
                                || !currentPath.endsWith(launchToken6)
                                || !currentPath.endsWith(launchToken3)
                                || !currentPath.endsWith(launchToken2)
                                || !currentPath.endsWith(launchToken1)) {
                            Toast.makeText(context, banner, Toast.LENGTH_LONG).show();
                            backButton.performClick();
                        }
                    } else {
                        Toast.makeText(context, banner, Toast.LENGTH_LONG).show();
                        backButton.performClick();
                    }

                    // A back click above may already have changed currentPath, so this lists
                    // wherever that click left it.
                    items.clear();
                    items.add(Array.get(strings, 24).toString());
                    items.addAll(listFileNames(currentPath));
                } else {
                    // A non-root listing starts with the strings[24] header, which the item click
                    // handler treats as back at position 0. The sorted, unfiltered names follow
                    // it.
                    items.clear();
                    items.add(Array.get(strings, 24).toString());
                    items.addAll(listFileNames(currentPath));
                }
            }

            // show the current path as dialog message
            if (dialog != null) {
                TextView message = dialog.findViewById(android.R.id.message);
                // A dialog without a message has no message view.
                if (message != null) {
                    message.setText(currentPath);
                }
            }
            if (currentPath.equals(rootPath)) {
                // INVISIBLE rather than GONE keeps the button's space, so the cancel button does
                // not shift when back hides.
                backButton.setVisibility(View.INVISIBLE);
            } else {
                backButton.setVisibility(View.VISIBLE);
            }

            // push updated metadata to adapter
            adapter.headers.clear();
            adapter.headers.add(currentPath);
            adapter.visibleCount++;
            adapter.notifyDataSetChanged();
            listView.setSelection(0);
            if (listView != null) listView.requestFocus();
        } catch (Exception e) {

        }
    }

    // lists the entries of the file's parent folder and redraws
    public final void loadSiblings(File selectedFile) {

        try {
            // A fresh list is built and copied into items only at the end, so an exception partway
            // through leaves items unchanged.
            List<String> itm = new ArrayList<String>();
            itm.clear();
            // A file with no parent gives an empty listing, because items is still cleared below.
            if (selectedFile.getParent() != null) {
                String parent = selectedFile.getParent();
                // allow back-navigation if not at the top folder
                if (!parent.equals(Array.get(strings, 29).toString())) {
                    itm.add(new File(parent).getParent() + Array.get(strings, 30).toString());
                    backButton.setVisibility(View.VISIBLE);
                } else {
                    backButton.setVisibility(View.INVISIBLE);
                }

                File file = new File(selectedFile.getParent());

                // list() returns null for a non-folder or on an I/O error. Each child becomes
                // parent + strings[31] + name, and list() is called again for the bound and for
                // each element.
                if (file.list() != null) {
                    for (int i = 0; i < file.list().length; i++) {
                        itm.add(selectedFile.getParent()
                                + Array.get(strings, 31).toString() + file.list()[i]);
                    }
                }
            }
            items.clear();
            items.addAll(itm);

            // Notifies directoryAdapter rather than adapter, so this redraw serves the
            // storage-roots dialog.
            directoryAdapter.notifyDataSetChanged();
            listView.setSelection(0);
            if (listView != null) listView.requestFocus();
        } catch (Exception e) {
        }
    }

    // opens the file picker at a given path - resolves canonical path, loads listing, builds dialog and adapter
    public void openFilePicker(String startPath) {

        String path = "";
        File startFolder = new File(startPath);
        // Falls back to rootPath when the start path is missing or is not a folder.
        if (startFolder.exists() && startFolder.isDirectory()) {
            path = startPath;
        } else {
            path = rootPath;
        }

        try {
            File rf = new File(path);
            // Canonicalising makes currentPath comparable with the canonical rootPath. If it
            // fails, the method returns before any dialog is built.
            path = rf.getCanonicalPath();
        } catch (IOException ioe) {
            return;
        }

        history.clear();
        currentPath = path;
        // pathEntries holds the sorted names of the start folder. items starts as a separate new
        // list, which filterEntries then clears and fills from pathEntries.
        pathEntries = listFileNames(path);
        items = listFileNames("");
        filterEntries(pathEntries);
        // Must run before the listView check below, because createDialogBuilder is what assigns
        // listView for this dialog.
        dialogBuilder = createDialogBuilder(currentPath, items);

        adapter = new FileListAdapter2(context, items);

        // Without a list view nothing can be clicked, but the dialog is still created and shown.
        if (listView != null) {
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // This listener's own lookup table; its initializer fills all six slots.
                private static String[] strings;

                static {
                    String[] encoded = {"ScKit-dfa03640ba4bce822306e47aae1896f37cf41b734b71cc317c3a369c286f74df",
                            "ScKit-ef1110aec0140f5ed668785f8d2c7323", "ScKit-203e0b46a7783b1d56f92dbb01a67456",
                            "ScKit-4af27a950389959186f2cd7070e43597", "ScKit-ed08fe27093f19de73fe689483f74f3b",
                            "ScKit-1e3092ff831459102b9515d62d3eb5082baf5989d41ed8c60dbe20e372d13654"};
                    String[] decoded = new String[6];
                    decoded[0] = StringDecoder.decode(encoded[0]);
                    decoded[2] = StringDecoder.decode(encoded[2]);
                    decoded[4] = StringDecoder.decode(encoded[4]);
                    decoded[1] = StringDecoder.decode(encoded[1]);
                    decoded[3] = StringDecoder.decode(encoded[3]);
                    decoded[5] = StringDecoder.decode(encoded[5]);
                    strings = decoded;
                }

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // special entry: append a fixed part to the path
                    if (items.get(position).equals(Array.get(strings, 0).toString())) {
                        currentPath = currentPath + Array.get(strings, 1).toString();
                    } else {
                        // first entry matching the back marker: go back
                        if (items.get(position) != null && position == 0 && items.get(
                                position).equals(Array.get(strings, 2).toString())) {
                            backButton.performClick();
                        } else {
                            String entryPrefix = Array.get(strings, 3).toString();

                            // in-place navigation: append selected entry to current path
                            if (displayNames != null) {
                                // A label found in displayNames with a non-empty raw name is
                                // expanded: the path gets strings[3], the raw name, then
                                // strings[4] and strings[5]. Any other entry appends strings[3]
                                // and the shown name.
                                if (displayNames.get(items.get(position)) != null && !displayNames.get(items.get(position)).equals("")) {
                                    currentPath = currentPath + (entryPrefix
                                            + displayNames.get(items.get(position))
                                            + Array.get(strings, 4).toString()
                                            + Array.get(strings, 5).toString());
                                } else {
                                    currentPath = currentPath + (entryPrefix + items.get(position));
                                }
                            } else {
                                currentPath = currentPath + (entryPrefix + items.get(position));
                            }
                        }
                    }
                    // updateView then lists the new path, or it launches and steps back if the
                    // path now holds a launch token.
                    updateView(); // refresh file list view (browse mode)
                }
            });
        }

        // The show listener below fetches the buttons, so backButton and cancelButton exist only
        // once dialog.show() has run.
        dialog = dialogBuilder.create();

        // custom button styling and back handling on dialog appearance
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            private static String[] strings;

            static {
                String[] encoded = {"ScKit-18db97672fa7614b7576ae0e7ecce6da", "ScKit-73b56f4aa8b6b5cd3508a5f1b0dc67c0"};
                strings = new String[]{StringDecoder.decode(encoded[0]),
                        StringDecoder.decode(encoded[1])};
            }

            @Override
            public void onShow(DialogInterface dialog1) {
                // Fetched in onShow, after the dialog's views exist.
                cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                backButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);

                if (currentPath.equals(rootPath)) {
                    backButton.setVisibility(View.INVISIBLE);
                } else {
                    backButton.setVisibility(View.VISIBLE);
                }

                // These tags are the texts FocusScaler compares against (its strings[3] for
                // cancel, strings[2] for back) to choose which button's background to swap.
                cancelButton.setTag(Array.get(strings, 0).toString());
                backButton.setTag(Array.get(strings, 1).toString());

                cancelButton.setOnFocusChangeListener(new FocusScaler(cancelButton));
                cancelButton.setTextColor(context.getResources().getColor(R.color.white));
                ViewGroup.MarginLayoutParams cancel = (ViewGroup.MarginLayoutParams)
                        cancelButton.getLayoutParams();
                ViewGroup.MarginLayoutParams back = (ViewGroup.MarginLayoutParams)
                        backButton.getLayoutParams();
                cancel.setMargins(0, 0, 50, 0);

                PlayerSettings settings = new PlayerSettings(context);
                String theme = settings.getStringSetting();
                // The standardLayout theme gets larger text and the dark background. The widths and
                // heights below are raw pixels.
                if (theme.equals(UpdateConfig.standardLayout)) {
                    cancelButton.setTextSize(16f);
                    cancelButton.setBackground(context.getResources().getDrawable(R.drawable.black_button_dark));
                } else {
                    cancelButton.setTextSize(14f);
                    cancelButton.setBackground(context.getResources().getDrawable(R.drawable.back_btn_effect));
                }
                // Cancel is 255 by 135 px in both themes here, while the back size below depends
                // on the theme.
                cancel.width = 255;
                cancel.height = 135;

                backButton.setOnFocusChangeListener(new FocusScaler(backButton));
                backButton.setTextColor(context.getResources().getColor(R.color.white));
                if (theme.equals(UpdateConfig.standardLayout)) {
                    backButton.setTextSize(16f);
                    backButton.setBackground(context.getResources().getDrawable(R.drawable.black_button_dark));
                    back.width = 230;
                    back.height = 90;
                } else {
                    backButton.setTextSize(14f);
                    backButton.setBackground(context.getResources().getDrawable(R.drawable.logout_btn_effect));
                    back.width = 250;
                    back.height = 110;
                }

                // Back climbs currentPath one level, with the special cases below, and redraws; at
                // the root it clicks cancel instead.
                backButton.setOnClickListener(new View.OnClickListener() {
                    private static String[] strings;

                    static {
                        // Same texts as the key listener's table, so this button and the hardware
                        // back key follow identical path rules.
                        String[] encoded = {"ScKit-eea6c2bf7606f5ea635a122c1f7d3b1a9bdd6d93c154e2861faa992de9a43d85",
                                "ScKit-eea6c2bf7606f5ea635a122c1f7d3b1aeb23857af36a30c842cc3f8574b4044d",
                                "ScKit-4af27a950389959186f2cd7070e43597",
                                "ScKit-5324f65c7839f129e25c21bea6e8d33b6236e71b2d380ddd66e5f1eec810b5c4",
                                "ScKit-7f1361d83440d5545dc8f4a5120dfb06", "ScKit-d6f319dbcaf395ad65bebce6a0cd3b71",
                                "ScKit-ed08fe27093f19de73fe689483f74f3b",
                                "ScKit-1e3092ff831459102b9515d62d3eb5082baf5989d41ed8c60dbe20e372d13654"};
                        String[] decoded = new String[8];
                        decoded[4] = StringDecoder.decode(encoded[4]);
                        decoded[7] = StringDecoder.decode(encoded[7]);
                        decoded[1] = StringDecoder.decode(encoded[1]);
                        decoded[6] = StringDecoder.decode(encoded[6]);
                        decoded[3] = StringDecoder.decode(encoded[3]);
                        decoded[2] = StringDecoder.decode(encoded[2]);
                        decoded[0] = StringDecoder.decode(encoded[0]);
                        decoded[5] = StringDecoder.decode(encoded[5]);
                        strings = decoded;
                    }

                    @Override
                    public void onClick(View v) {
                        if (currentPath.equals(rootPath)) {
                            cancelButton.performClick();
                        } else {
                            // From the strings[0] path, back swaps in strings[1] before taking the
                            // parent, so it lands on the parent of strings[1] rather than of
                            // strings[0].
                            if (currentPath.equals(Array.get(strings, 0).toString())) {
                                currentPath = Array.get(strings, 1).toString();
                                File dir = new File(currentPath);
                                currentPath = dir.getParent();
                            } else {
                                File dir = new File(currentPath);
                                currentPath = dir.getParent();
                                // split takes a regular expression; parts[2] is the third piece of
                                // the parent path.
                                String[] parts = currentPath.split(Array.get(strings, 2).toString());
                                if (parts.length >= 3) {
                                    // The piece is checked against the same pattern filterEntries
                                    // uses to pick labelled names.
                                    boolean matches = Pattern.compile(
                                            Array.get(strings, 3).toString()
                                    ).matcher(parts[2]).matches();
                                    String suffix = Array.get(strings, 4).toString();
                                    String prefix = Array.get(strings, 5).toString();
                                    // When the piece matches and the parent equals prefix + piece
                                    // + suffix, the suffix is dropped and the parent of prefix +
                                    // piece is taken, climbing one extra level.
                                    if (matches && currentPath.equals(
                                            prefix + parts[2] + suffix)) {
                                        currentPath = prefix + parts[2];
                                        File dir1 = new File(currentPath);
                                        currentPath = dir1.getParent();
                                    } else {
                                        // Otherwise, if the grandparent equals prefix + piece +
                                        // suffix, the path becomes prefix + piece plus strings[6]
                                        // and strings[7], the same two texts an item click appends
                                        // after a labelled name. This test does not need the
                                        // pattern match; if neither test holds, the plain parent
                                        // stays.
                                        if (new File(currentPath).getParent().equals(
                                                prefix + parts[2] + suffix)) {
                                            currentPath = (prefix + parts[2]
                                                    + Array.get(strings, 6).toString()
                                                    + Array.get(strings, 7).toString());
                                        }
                                    }
                                }
                            }

                            // Redraw runs only when the path was changed, not at the root.
                            updateView();
                        }
                    }
                });
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            // Same eight-slot table as the back button's listener; all slots are filled.
            private static String[] strings;

            static {
                String[] encoded = {"ScKit-eea6c2bf7606f5ea635a122c1f7d3b1a9bdd6d93c154e2861faa992de9a43d85",
                        "ScKit-eea6c2bf7606f5ea635a122c1f7d3b1aeb23857af36a30c842cc3f8574b4044d",
                        "ScKit-4af27a950389959186f2cd7070e43597",
                        "ScKit-5324f65c7839f129e25c21bea6e8d33b6236e71b2d380ddd66e5f1eec810b5c4",
                        "ScKit-7f1361d83440d5545dc8f4a5120dfb06", "ScKit-d6f319dbcaf395ad65bebce6a0cd3b71",
                        "ScKit-ed08fe27093f19de73fe689483f74f3b",
                        "ScKit-1e3092ff831459102b9515d62d3eb5082baf5989d41ed8c60dbe20e372d13654"};
                String[] decoded = new String[8];
                decoded[2] = StringDecoder.decode(encoded[2]);
                decoded[7] = StringDecoder.decode(encoded[7]);
                decoded[4] = StringDecoder.decode(encoded[4]);
                decoded[6] = StringDecoder.decode(encoded[6]);
                decoded[5] = StringDecoder.decode(encoded[5]);
                decoded[3] = StringDecoder.decode(encoded[3]);
                decoded[1] = StringDecoder.decode(encoded[1]);
                decoded[0] = StringDecoder.decode(encoded[0]);
                strings = decoded;
            }

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent key) {
                // handle back key: navigate toward root or close dialog
                if (keyCode == KeyEvent.KEYCODE_BACK && key.getAction() == KeyEvent.ACTION_DOWN) {
                    if (currentPath.equals(rootPath))
                    {
                        // At the root the key dismisses the dialog directly, whereas the back
                        // button clicks cancel instead.
                        dialog.dismiss();
                    } else {
                        // The path rules from here on match the back button's click handler.
                        if (currentPath.equals(Array.get(strings, 0).toString())) {
                            currentPath = Array.get(strings, 1).toString();
                            File file = new File(currentPath);
                            currentPath = file.getParent();
                        } else {
                            File file = new File(currentPath);
                            currentPath = file.getParent();
                            String[] parts = currentPath.split(Array.get(strings, 2).toString());
                            if (parts.length >= 3) {
                                boolean matches = Pattern.compile(Array.get(strings, 3).toString()).matcher(
                                        parts[2]
                                ).matches();
                                String suffix = Array.get(strings, 4).toString();
                                String prefix = Array.get(strings, 5).toString();
                                if (matches && currentPath.equals(
                                        prefix + parts[2] + suffix)) {
                                    currentPath = prefix + parts[2];
                                    currentPath = new File(currentPath).getParent();
                                } else {
                                    if (new File(currentPath).getParent().equals(
                                            prefix + parts[2] + suffix)) {
                                        currentPath = (prefix + parts[2]
                                                + Array.get(strings, 6).toString()
                                                + Array.get(strings, 7).toString());
                                    }
                                }
                            }
                        }
                        updateView();
                    }
                } else return false;
                return true;
            }
        });
        dialog.show();
        // Set after show() so the full-screen size applies to the window as shown.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(R.color.vw_BgRv);
    }

    // shows a dialog listing the folders of the external storage root
    public void openStorageRoots(String pathOverride) {
        try {
            // getExternalStoragePublicDirectory with an empty type resolves to the storage root
            // itself, and each child name resolved the same way gives a root/name path.
            File file = Environment.getExternalStoragePublicDirectory("").getAbsoluteFile();
            items = new ArrayList<>();
            if (file.list() != null) {
                for (int v = 0; v < file.list().length; v++) {
                    File folder = Environment.getExternalStoragePublicDirectory(file.list()[v]);
                    items.add(folder.getPath());
                }
            }
            dialogBuilder = createDialogBuilder("", items);
            // Both buttons get null listeners, which alone would just dismiss the dialog; onShow
            // later sets View click listeners that replace that handling.
            dialogBuilder.setNegativeButton(context.getResources().getString(
                    R.string.set_cancel), null);
            dialogBuilder.setNeutralButton(context.getResources().getString(R.string.set_back),
                    null);
            // loadSiblings and the click handler below refresh this adapter after refilling items
            // in place.
            directoryAdapter = new FolderLocalAdapter(context, items);
            if (listView != null) {
                listView.setAdapter(directoryAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    private static String[] strings;

                    static {
                        String[] encoded = {"ScKit-e50009ec5cc94b09a77a4cfe8a313304",
                                "ScKit-cd5c82e6abb0f0bc9f07b0365344dcc0", "ScKit-616e30f27aa0c668c9a6ec35daadebfc",
                                "ScKit-ed2cc682f9d73be7c3888817b49bde89",
                                "ScKit-f80dbd51ee303d3a8bab5d1c05c82d93c379aa5561dc829595990cb0475051ac0755a4d3084ff25520b6c48e6382c2d7fa5d0304f4f3b8da4200ad7b31dec4ad",
                                "ScKit-63ebdbbecb64e3c7516620ab0351c876c130d6fc67208075e572c55a2c0198a18d4024007be765055aa572e2a8d7511787be901765f3fdccb1975d1a0105e595",
                                "ScKit-4af27a950389959186f2cd7070e43597"};
                        String[] decoded = new String[7];
                        decoded[1] = StringDecoder.decode(encoded[1]);
                        decoded[6] = StringDecoder.decode(encoded[6]);
                        decoded[4] = StringDecoder.decode(encoded[4]);
                        decoded[5] = StringDecoder.decode(encoded[5]);
                        decoded[0] = StringDecoder.decode(encoded[0]);
                        decoded[2] = StringDecoder.decode(encoded[2]);
                        decoded[3] = StringDecoder.decode(encoded[3]);
                        strings = decoded;
                    }

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Back is shown on every click, before it is known whether a file or a
                        // folder was picked.
                        backButton.setVisibility(View.VISIBLE);
                        currentFile = new File(items.get(position));

                        // a file is played, a folder is listed
                        if (currentFile != null && currentFile.isFile()) {
                            // Only the name goes into currentPath; the full path is read from
                            // currentFile.
                            currentPath = currentFile.getName();
                            // route intent to the HoneyPlayer with media path and decoder preference
                            if (listener != null) {
                                if (context != null) {
                                    playbackSettings = new PlayerSettings(context);
                                    Intent intent;
                                    if (playbackSettings.getDecoderType() == 3) {
                                        playbackSettings.saveDecoderName(context.getResources().getString(R.string.hardware_decoder));
                                        intent = new Intent(context, HoneyPlayer.class);
                                    } else {
                                        intent = new Intent(context, HoneyPlayer.class);
                                    }
                                    // The same three extras updateView sends, built from the same
                                    // encoded keys and value.
                                    intent.putExtra(Array.get(strings, 0).toString(), Array.get(strings, 1).toString());
                                    intent.putExtra(Array.get(strings, 2).toString(), 0);
                                    String filepath = currentFile.getPath();
                                    intent.putExtra(Array.get(strings, 3).toString(), filepath);
                                    context.startActivity(intent);
                                }
                                dialog.dismiss();
                            }

                        } else {
                            // For a folder, the first entry is its parent plus strings[5] (the
                            // text loadSiblings appends), then each child as folder + strings[6] +
                            // name.
                            currentPath = currentFile.getName();

                            List<String> itm = new ArrayList<String>();
                            itm.clear();

                            // a matching folder name lists its siblings instead
                            if (!currentPath.equals(Array.get(strings, 4).toString())) {
                                itm.add(currentFile.getParent() + Array.get(strings, 5).toString());
                                if (currentFile.list() != null) {
                                    for (int i = 0; i < currentFile.list().length;
                                            i++) {
                                        itm.add(currentFile.getPath() + Array.get(strings, 6).toString()
                                                + currentFile.list()[i]);
                                    }
                                }
                                items.clear();
                                items.addAll(itm);

                                // As in loadSiblings, directoryAdapter is notified after items is
                                // refilled in place.
                                directoryAdapter.notifyDataSetChanged();
                                listView.setSelection(0);
                                if (listView != null) listView.requestFocus();
                            } else {
                                loadSiblings(currentFile);
                            }
                        }
                    }
                });
            }
            // The buttons come from onShow below, as in openFilePicker.
            dialog = dialogBuilder.create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                private static String[] strings;

                static {
                    String[] encoded = {"ScKit-eea6c2bf7606f5ea635a122c1f7d3b1a9bdd6d93c154e2861faa992de9a43d85",
                            "ScKit-18db97672fa7614b7576ae0e7ecce6da", "ScKit-73b56f4aa8b6b5cd3508a5f1b0dc67c0"};
                    String[] decoded = new String[3];
                    decoded[2] = StringDecoder.decode(encoded[2]);
                    decoded[0] = StringDecoder.decode(encoded[0]);
                    decoded[1] = StringDecoder.decode(encoded[1]);
                    strings = decoded;
                }

                @Override
                public void onShow(DialogInterface dialog1) {
                    cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    backButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);

                    // ensure navigate-up is hidden when already at top-level
                    if (currentFile != null
                            && currentFile.getParent() != null
                            && !currentFile.getParent().equals(Array.get(strings, 0).toString())) {
                        backButton.setVisibility(View.VISIBLE);
                    } else {
                        backButton.setVisibility(View.INVISIBLE);
                    }

                    // Same tag texts as in openFilePicker, for FocusScaler.
                    cancelButton.setTag(Array.get(strings, 1).toString());
                    backButton.setTag(Array.get(strings, 2).toString());

                    cancelButton.setOnFocusChangeListener(new FocusScaler(cancelButton));
                    cancelButton.setTextColor(context.getResources().getColor(R.color.white));
                    ViewGroup.MarginLayoutParams cancel = (ViewGroup.MarginLayoutParams)
                            cancelButton.getLayoutParams();
                    ViewGroup.MarginLayoutParams back = (ViewGroup.MarginLayoutParams)
                            backButton.getLayoutParams();
                    cancel.setMargins(0, 0, 50, 0);

                    PlayerSettings settings = new PlayerSettings(context);
                    String theme = settings.getStringSetting();
                    // Unlike openFilePicker, the cancel size here follows the theme: 230 by 90 px
                    // for standardLayout, 255 by 135 px otherwise.
                    if (theme.equals(UpdateConfig.standardLayout)) {
                        cancelButton.setTextSize(16f);
                        cancelButton.setBackground(context.getResources().getDrawable(R.drawable.black_button_dark));
                        cancel.width = 230;
                        cancel.height = 90;
                    } else {
                        cancelButton.setTextSize(14f);
                        cancelButton.setBackground(context.getResources().getDrawable(R.drawable.back_btn_effect));
                        cancel.width = 255;
                        cancel.height = 135;
                    }

                    // on cancel - dismiss the dialog
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // Back re-lists from items.get(0), which each listing builds from a parent
                    // path plus a marker, rather than from currentPath.
                    backButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (items != null && items.get(0) != null) {
                                loadSiblings(new File(items.get(0)));
                            }
                        }
                    });

                    backButton.setOnFocusChangeListener(new FocusScaler(backButton));
                    backButton.setTextColor(context.getResources().getColor(R.color.white));
                    if (theme.equals(UpdateConfig.standardLayout)) {
                        backButton.setTextSize(16f);
                        backButton.setBackground(context.getResources().getDrawable(R.drawable.black_button_dark));
                        back.width = 230;
                        back.height = 90;
                    } else {
                        backButton.setTextSize(14f);
                        backButton.setBackground(context.getResources().getDrawable(R.drawable.logout_btn_effect));
                        back.width = 255;
                        back.height = 135;
                    }
                }
            });
            dialog.show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                // Width is 650 dp through dpToPx, for example 1300 px at density 2.0; height wraps
                // the content.
                dialog.getWindow().setLayout(dpToPx(650f, context),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
        }
    }

    // creates an AlertDialog.Builder with a custom title and the list layout
    public final AlertDialog.Builder createDialogBuilder(String title, List<String> items) {

        // Sets the dialogBuilder field as well as returning it, so callers that store the result
        // reassign the same object.
        dialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogCustom2);

        LinearLayout titleView = new LinearLayout(context);
        titleView.setOrientation(LinearLayout.HORIZONTAL);

        TextView titleText = new TextView(context);
        titleText.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        titleText.setText(context.getResources().getString(R.string.choose_data));

        Drawable dr = context.getResources().getDrawable(R.drawable.cast_genre);
        // setCompoundDrawables draws a drawable only once its bounds are set, so the icon gets an
        // explicit 80 by 80 px box.
        dr.setBounds(0, 0, 80, 80);
        titleText.setCompoundDrawables(dr, null, null, null);
        titleText.setTextSize(22f);
        titleText.setTextColor(context.getResources().getColor(android.R.color.white));
        titleText.setPadding(50, 50, 0, 0);
        titleText.setTypeface(null, Typeface.BOLD);

        titleView.addView(titleText);
        dialogBuilder.setCustomTitle(titleView);

        // The system service named by strings[32] must be a LayoutInflater, or the cast fails.
        LayoutInflater inflaterL = (LayoutInflater) context.getSystemService(Array.get(strings, 32).toString());
        // Inflated with a null parent, so the root element's layout_ attributes are ignored.
        View dialogConentView = inflaterL.inflate(R.layout.directory_listview2, null);
        dialogBuilder.setView(dialogConentView);

        // resolve the listView
        listView = (ListViewMaxHeight) dialogConentView.findViewById(R.id.lv_ch);
        dialogBuilder.setCancelable(true);
        return dialogBuilder;
    }

    // scales child views on focus event for hover-like animations
    public class FocusScaler implements View.OnFocusChangeListener {
        /**
         * Inner non-static class, so it reads and changes the enclosing picker's cancelButton and
         * backButton. Its initializer fills all five slots, and slots 2 and 3 hold the same texts
         * the dialogs use as back and cancel tags.
         */
        private static String[] strings;
        /**
         * The listener acts on this captured view, not on the v passed to onFocusChange.
         */
        public final View view;

        static {
            String[] encoded = {"ScKit-37b1150dac55217b6dc46c7bc9d94b3b", "ScKit-00a8e82f6982398356df851e34905f25",
                    "ScKit-73b56f4aa8b6b5cd3508a5f1b0dc67c0", "ScKit-18db97672fa7614b7576ae0e7ecce6da",
                    "ScKit-e40203b8b68615dbb661bd5f0fdf6b12"};
            String[] decoded = new String[5];
            decoded[4] = StringDecoder.decode(encoded[4]);
            decoded[0] = StringDecoder.decode(encoded[0]);
            decoded[2] = StringDecoder.decode(encoded[2]);
            decoded[3] = StringDecoder.decode(encoded[3]);
            decoded[1] = StringDecoder.decode(encoded[1]);
            strings = decoded;
        }

        public FocusScaler(View view) {
            this.view = view;
        }

        // animates the first property of the captured view
        public final void animatePrimary(float value) {
            // Animates the view property named by strings[0] from its current value to value over
            // 150 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view,
                    Array.get(strings, 0).toString(), value);
            animator.setDuration(150);
            animator.start();
        }

        // animates the second property of the captured view
        public final void animateSecondary(float value) {
            // Same as animatePrimary but for the property named by strings[1], so both properties
            // always animate in step.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view,
                    Array.get(strings, 1).toString(), value);
            animator.setDuration(150);
            animator.start();
        }

        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            String back = Array.get(strings, 2).toString();
            String cancel = Array.get(strings, 3).toString();
            // Target scale is 1.0 on focus loss, 1.12 on focus for ordinary views, and 1.18 on
            // focus for a view tagged strings[4]; both properties go to the same value.
            float target = 1.0f;
            if (hasFocus) {
                // views without the special tag grow a little and get their focused backgrounds
                if (view == null || view.getTag() == null || !view.getTag().equals(Array.get(strings, 4).toString())) {
                    // For example, the back button gaining focus animates both properties to 1.12
                    // and switches to blue_btn_effect, then returns before the shared animation
                    // below.
                    target = 1.12f;
                    animatePrimary(target);
                    animateSecondary(target);
                    if (view != null && view.getTag() != null && view.getTag().equals(cancel) && cancelButton != null) {
                        cancelButton.setBackgroundResource(R.drawable.back_btn_effect);
                    }
                    if (view != null && view.getTag() != null && view.getTag().equals(back) && backButton != null) {
                        backButton.setBackgroundResource(R.drawable.blue_btn_effect);
                    }
                    return;
                }
                target = 1.18f;
            } else {
                // On focus loss, either button goes to black_button_dark whatever the theme,
                // replacing the back_btn_effect or logout_btn_effect that onShow set for other
                // themes.
                if (view != null && view.getTag() != null && view.getTag().equals(cancel) && cancelButton != null) {
                    cancelButton.setBackgroundResource(R.drawable.black_button_dark);
                }
                if (view != null && view.getTag() != null && view.getTag().equals(back) && backButton != null) {
                    backButton.setBackgroundResource(R.drawable.black_button_dark);
                }
            }
            animatePrimary(target);
            animateSecondary(target);
        }
    }

    // callback interface fired when file selection state changes
    public interface PickerListener {
    }

}
