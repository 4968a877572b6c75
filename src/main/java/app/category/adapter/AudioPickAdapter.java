/*
 * Binds a RecyclerView of audio rows for a picker that lets the user select up to maxSelectable
 * entries. Selection state lives on the AudioItem objects in items, while each row's texts and
 * bitmap come from the ImageItem at the same index in audioFiles, so both lists must be kept in
 * step. Tapping the check icon flips its selected state, updates selectedCount and notifies
 * itemListener. Tapping the row first checks that some app resolves a view intent for the file,
 * then, if autoPlay is on, starts the player activity with the file's path.
 */
package app.category.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.view.activity.HoneyPlayer;

import app.folder.AppUtils;
import app.folder.ToastHelper;
import app.folder.media.audio.AudioItem;
import app.model2.ImageItem;
import app.settings.prefs.PlayerSettings;

import java.io.File;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Date;

import strings.StringDecoder;

/**
 * Adapter for picking audio files, at most maxSelectable of them. items holds the items and their
 * selection state. audioFiles supplies the display data for the same position, so the two lists
 * are matched by index.
 */
public class AudioPickAdapter extends BaseItemAdapter<AudioItem, AudioPickAdapter.AudioViewHolder> {
    /**
     * Count of rows marked selected, compared with maxSelectable by isSelectionFull. It is never
     * recomputed from items, so items that start out selected need a matching setSelectedCount
     * call.
     */
    public int selectedCount = 0;
    public int maxSelectable;
    /**
     * When false, a row tap still runs the resolve check but starts no player.
     */
    public Boolean autoPlay = true;
    public ArrayList<ImageItem> audioFiles = new ArrayList<>();

    /**
     * Shared by every instance and replaced with a new PlayerSettings on each row tap that starts
     * playback.
     */
    public static PlayerSettings player;
    /**
     * Holds three prefixes, filled by the static block below and read at indexes 0, 1 and 2 in
     * onBindViewHolder.
     */
    private static String[] labels;

    public static PlayerSettings getPlayer() {
        return player;
    }

    public Context context;
    // Decoded prefixes for the size, modified date and duration texts
    static {
        String[] encoded = new String[]{"ScKit-44633e9437cab0aaa52710a8099058ab", "ScKit-f07550d33c4f7074a917c281a6ff9e45", "ScKit-b457a68d41d6a255b1f5f6927c8bf5ba"};
        labels = new String[]{StringDecoder.decode(encoded[0]), StringDecoder.decode(encoded[1]), StringDecoder.decode(encoded[2])};
    }

    public AudioPickAdapter(Context context, int maxSelectable) {
        this(context, new ArrayList<>(), maxSelectable);
    }

    /**
     * Returns the count before the change, for example 2 when it goes from 2 to 3. The click
     * listener ignores this return value.
     */
    public static int incrementSelectedCount(AudioPickAdapter adapter) {
        int previous = adapter.selectedCount++;
        return previous;
    }

    /**
     * Returns the count before the change, for example 3 when it goes from 3 to 2.
     */
    public static int decrementSelectedCount(AudioPickAdapter adapter) {
        int previous = adapter.selectedCount--;
        return previous;
    }

    public static Boolean getAutoPlay(AudioPickAdapter adapter) {
        return adapter.autoPlay;
    }

    /**
     * Returns its argument so the call can be used as an expression.
     */
    public static PlayerSettings setPlayer(PlayerSettings settings) {
        player = settings;
        return settings;
    }

    /**
     * The context is kept for inflating rows, loading the fallback icon and starting activities.
     */
    public AudioPickAdapter(Context context, ArrayList<AudioItem> items, int maxSelectable) {
        super(context, items);
        this.maxSelectable = maxSelectable;
        this.context = context;
    }

    /**
     * Stores the given list itself, not a copy, and does not refresh the rows, so the new data
     * shows only on the next bind.
     */
    public ArrayList<ImageItem> setAudioFiles(ArrayList<ImageItem> audioFiles) {
        this.audioFiles = audioFiles;
        return audioFiles;
    }

    @Override
    public int getItemCount() {
        // The row count comes from items only. audioFiles needs at least as many entries, or the
        // rows beyond its end skip their details.
        return this.items.size();
    }

    /**
     * Full once the count reaches the limit. With maxSelectable 0 and a count of 0 it is already
     * full, so no row can be newly selected.
     */
    public boolean isSelectionFull() {
        return selectedCount >= maxSelectable;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(AudioViewHolder holder, int position) {
        AudioItem audio = items.get(position);
        try {
            // If audioFiles is shorter than items, the first get throws. The catch then leaves
            // these text views as they were.
            holder.sizeView.setText(Array.get(labels, 0).toString() + audioFiles.get(position).getThumbnailUrl());
            String title = audioFiles.get(position).getTitle();
            // An empty title makes substring throw, and the catch then leaves the title, date and
            // duration texts unset for this bind. For example, "song" becomes "Song".
            title = title.substring(0, 1).toUpperCase() + title.substring(1);
            holder.titleView.setText(title);
            // The timestamp is taken as milliseconds since the epoch and shown in Date's default
            // text form.
            holder.modifiedDateView.setText(Array.get(labels, 1).toString() + new Date(audioFiles.get(position).getTimestamp()));
            holder.durationView.setText(Array.get(labels, 2).toString() + audioFiles.get(position).getUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Holders are recycled, so the check state is always reset from the item rather than
            // left from an earlier row.
            if (audio.isSelected()) {
                holder.checkBox.setSelected(true);
            } else {
                holder.checkBox.setSelected(false);
            }
        } catch (Exception ignored) {
        }

        try {
            // A recycled holder keeps its old image, so the fallback icon is set both when there
            // is no bitmap and when audioFiles has no entry here.
            if (audioFiles.get(position).getBitmap()!=null) {
                holder.iconView.setImageBitmap(audioFiles.get(position).getBitmap());
            } else {
                Drawable icon = context.getResources().getDrawable(R.drawable.ic_music_note_black_44dp);
                holder.iconView.setImageDrawable(icon);
            }
        } catch (Exception evt) {
            Drawable icon = context.getResources().getDrawable(R.drawable.ic_music_note_black_44dp);
            holder.iconView.setImageDrawable(icon);
        }

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deselecting is always allowed. Only a new selection is blocked once the limit is
                // reached.
                if (!v.isSelected() && AudioPickAdapter.this.isSelectionFull()) {
                    ToastHelper.getInstance(context).showResource(R.string.vw_up_to_max);
                } else {
                    if (v.isSelected()) {
                        holder.checkBox.setSelected(false);
                        decrementSelectedCount(AudioPickAdapter.this);
                    } else {
                        holder.checkBox.setSelected(true);
                        incrementSelectedCount(AudioPickAdapter.this);
                    }

                    // The position is read at click time, so the update goes to the row's current
                    // place, not the place it had when it was bound.
                    AudioPickAdapter.this.items.get(holder.getAdapterPosition()).setSelected(holder.checkBox.isSelected());
                    // The listener runs after the item is updated and receives the new state
                    // together with that item.
                    if (AudioPickAdapter.this.itemListener != null) {
                        SelectionListener<AudioItem> listener = itemListener;
                        boolean selected = holder.checkBox.isSelected();
                        AudioItem item = AudioPickAdapter.this.items.get(holder.getAdapterPosition());
                        listener.onSelectStateChanged(selected, item);
                    }

                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // Eight strings, used as follows: 0 is a Uri prefix, 1 the intent action, 2 the suffix
            // of the FileProvider authority, 3 the MIME type, 4 an extra value, and 5 to 7 the
            // extra keys.
            private static String[] strings;

            static {
                String[] encoded = new String[]{"ScKit-77952a96cedb47c7f445a1f2033263de", "ScKit-487b2944bd55906f381f9ef708f3ae3ccc4b126ed2b5a3a7925cc8cb5c9cd587", "ScKit-8ae38c94655a704398b74e875d2a7133", "ScKit-fbf01ed9e892165bb52696b448de2265", "ScKit-cd5c82e6abb0f0bc9f07b0365344dcc0", "ScKit-e50009ec5cc94b09a77a4cfe8a313304", "ScKit-616e30f27aa0c668c9a6ec35daadebfc", "ScKit-ed2cc682f9d73be7c3888817b49bde89"};
                String[] decoded = new String[8];
                decoded[0] = StringDecoder.decode(encoded[0]);
                decoded[6] = StringDecoder.decode(encoded[6]);
                decoded[5] = StringDecoder.decode(encoded[5]);
                decoded[3] = StringDecoder.decode(encoded[3]);
                decoded[1] = StringDecoder.decode(encoded[1]);
                decoded[2] = StringDecoder.decode(encoded[2]);
                decoded[4] = StringDecoder.decode(encoded[4]);
                decoded[7] = StringDecoder.decode(encoded[7]);
                strings = decoded;
            }

            @Override
            public void onClick(View v) {
                final String uriPrefix = Array.get(strings, 0).toString();
                Intent viewIntent;
                try {
                    viewIntent = new Intent(Array.get(strings, 1).toString());
                } catch (Exception exception) {
                    ToastHelper.getInstance(context).show(exception.getMessage());
                    return;
                }
                Uri uri;
                try {
                    // From API 24, passing a file Uri to another app can throw. A content Uri from
                    // FileProvider is built instead, whose authority is the package name plus
                    // strings[2], and the read flag lets the receiving app open it.
                    if (Build.VERSION.SDK_INT >= 24) {
                        viewIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        File file = new File(audio.getPath());
                        uri = FileProvider.getUriForFile(context, (context.getApplicationContext().getPackageName() + Array.get(strings, 2).toString()), file);
                    } else {
                        // Older platforms take the path with the prefix in front of it.
                        uri = Uri.parse(uriPrefix + audio.getPath());
                    }
                } catch (Exception exception) {
                    // Fall back to a plain parsed Uri when the FileProvider lookup fails
                    try {
                        uri = Uri.parse(uriPrefix + audio.getPath());
                    } catch (Exception parseException) {
                        ToastHelper.getInstance(context).show(parseException.getMessage());
                        return;
                    }
                }
                try {
                    viewIntent.setDataAndType(uri, Array.get(strings, 3).toString());
                    // viewIntent is only used to check that some app can handle the audio. What is
                    // actually started is HoneyPlayer, never viewIntent.
                    if (AppUtils.canResolve(context, viewIntent)) {
                        if(context!=null&&getAutoPlay(AudioPickAdapter.this)){
                            final String extraValue = Array.get(strings, 4).toString();
                            // A fresh PlayerSettings is built on each tap, so the decoder type is
                            // read as it stands at that moment.
                            AudioPickAdapter.setPlayer(new PlayerSettings(context));
                            Intent intentAudioPlayer;
                            int decoderType = AudioPickAdapter.getPlayer().getDecoderType();

                            // Decoder type 3: store the hardware decoder name
                            if (decoderType == 3) {
                                AudioPickAdapter.getPlayer().saveDecoderName(context.getResources().getString(R.string.hardware_decoder));
                                intentAudioPlayer = new Intent(context, HoneyPlayer.class);
                            } else {
                                intentAudioPlayer = new Intent(context, HoneyPlayer.class);
                            }

                            // The player gets the extra value under the first key, 0 under the
                            // second, and the file path under the third.
                            intentAudioPlayer.putExtra(Array.get(strings, 5).toString(), extraValue);
                            intentAudioPlayer.putExtra(Array.get(strings, 6).toString(), 0);
                            intentAudioPlayer.putExtra(Array.get(strings, 7).toString(), audio.getPath());
                            context.startActivity(intentAudioPlayer);
                        }
                    } else {
                        ToastHelper.getInstance(context).show(context.getString(R.string.vw_no_audio_play_app));
                    }
                } catch (Exception exception) {
                    ToastHelper.getInstance(context).show(exception.getMessage());
                }
            }
        });
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.vw_layout_item_audio_pick, parent, false);
        return new AudioViewHolder(v);
    }

    /**
     * Lets the caller align the count with items selected from outside, so isSelectionFull stays
     * correct.
     */
    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }


    /**
     * Looks up the row's views once when the holder is created, so later binds reuse them.
     */
    public class AudioViewHolder extends RecyclerView.ViewHolder {
        private static String[] strings;
        public TextView titleView;
        public TextView sizeView;
        public TextView durationView;
        public TextView modifiedDateView;
        public ImageView checkBox;
        public ImageView iconView;

        public AudioViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tv_audio_title);
            this.sizeView = itemView.findViewById(R.id.tv_size);
            this.durationView = itemView.findViewById(R.id.tv_duration);
            this.modifiedDateView = itemView.findViewById(R.id.tv_modified_date);
            // The check mark is an ImageView, and its selected state, not a checked state, is what
            // marks a selection.
            this.checkBox = itemView.findViewById(R.id.cbx);
            this.iconView = itemView.findViewById(R.id.ic_audio);
        }

        /**
         * These static accessors return the holder's fields as they are.
         */
        public static TextView getSizeView(AudioViewHolder holder) {
            return holder.sizeView;
        }

        public static TextView getTitleView(AudioViewHolder holder) {
            return holder.titleView;
        }

        public static TextView getModifiedDateView(AudioViewHolder holder) {
            return holder.modifiedDateView;
        }

        public static TextView getDurationView(AudioViewHolder holder) {
            return holder.durationView;
        }

        public static ImageView getCheckBox(AudioViewHolder holder) {
            return holder.checkBox;
        }

        public static ImageView getIconView(AudioViewHolder holder) {
            return holder.iconView;
        }

    }
}
