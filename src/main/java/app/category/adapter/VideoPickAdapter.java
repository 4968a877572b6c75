/*
 * Binds a list of local video files to RecyclerView rows and, on a tap, starts the in-app player
 * activity for the tapped file. onCreateViewHolder inflates a row and VideoViewHolder caches its
 * views; onBindViewHolder loads the thumbnail with Glide and fills the text views. It also
 * attaches a click listener that builds a view intent, checks that some app can resolve it, and
 * then launches the player. The click path writes the adapter fields fileSizeMb and fileName and
 * replaces the static currentPlayer, so that state is shared by every row and reflects the most
 * recent click. Row labels and intent strings are decoded once when the class loads.
 */
package app.category.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.view.activity.HoneyPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import app.folder.AppUtils;
import app.folder.ToastHelper;
import app.model2.DownloadItem;
import app.media.core.model.item.MediaItem;
import app.settings.prefs.PlayerSettings;

import strings.StringDecoder;

public class VideoPickAdapter extends BaseItemAdapter<MediaItem, VideoPickAdapter.VideoViewHolder>
{
    /**
     * Decoded row-label prefixes, filled once by the static initializer below and shared by every
     * adapter instance.
     */
    private static String[] labels;
    public boolean hasHeader;
    public int maxCount;
    public int position;
    /**
     * File size in whole mebibytes from the last click, set only on API 24 and up.
     */
    public long fileSizeMb;
    public String fileName;
    public String subtitle;
    public Boolean autoPlay;
    /**
     * Static, so one settings object is shared by all adapters and is replaced on each click that
     * launches the player.
     */
    public static PlayerSettings currentPlayer;
    
    
    /**
     * Rows read this list by raw adapter position, while items is read at the header-adjusted
     * index.
     */
    public ArrayList<DownloadItem> videos;

    static {
        // Each slot is decoded independently, so the order of the decode calls does not affect the
        // result.
        String[] encoded = { "ScKit-f07550d33c4f7074a917c281a6ff9e45", "ScKit-b457a68d41d6a255b1f5f6927c8bf5ba",
                "ScKit-44633e9437cab0aaa52710a8099058ab", "ScKit-8464fa9196e4e4e055b513caa2efbc1c",
                "ScKit-b6d315da21f659091464fd940f906476", "ScKit-a830c99736f32138dd7c648da166e6bb" };
        String[] decoded = new String[6];
        decoded[0] = StringDecoder.decode(encoded[0]);
        decoded[5] = StringDecoder.decode(encoded[5]);
        decoded[2] = StringDecoder.decode(encoded[2]);
        decoded[3] = StringDecoder.decode(encoded[3]);
        decoded[4] = StringDecoder.decode(encoded[4]);
        decoded[1] = StringDecoder.decode(encoded[1]);
        labels = decoded;
    }
    
    /**
     * Replaces the list reference without copying and returns the list just assigned.
     */
    public ArrayList<DownloadItem> setVideos(final ArrayList<DownloadItem> videos) {
        return this.videos = videos;
    }
    
    public static Boolean getAutoPlay(final VideoPickAdapter videoPickAdapter) {
        return videoPickAdapter.autoPlay;
    }
    
    public static PlayerSettings getCurrentPlayer() {
        return VideoPickAdapter.currentPlayer;
    }
    
    public static PlayerSettings setCurrentPlayer(final PlayerSettings currentPlayer) {
        return VideoPickAdapter.currentPlayer = currentPlayer;
    }
    
    /**
     * Starts with position 0, autoPlay true and an empty videos list. The first click therefore
     * launches the player unless autoPlay is changed first.
     */
    public VideoPickAdapter(final Context context, final ArrayList<MediaItem> items, final boolean hasHeader, final int maxCount) {
        super(context, items);
        position = 0;
        autoPlay = true;
        videos = new ArrayList<>();
        this.hasHeader = hasHeader;
        this.maxCount = maxCount;
    }
    
    public VideoPickAdapter(final Context context, final boolean hasHeader, final int maxCount) {
        this(context, new ArrayList<MediaItem>(), hasHeader, maxCount);
    }
    
    /**
     * Compares the settable position with the cap, so a maxCount of 0 reports finished
     * immediately. Nothing shown here advances position except setPosition.
     */
    public boolean isFinished() {
        return position >= maxCount;
    }
    
    @Override
    public VideoViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.vw_layout_item_video_pick, viewGroup, false);
        
        return new VideoViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(final VideoViewHolder videoViewHolder, final int adapterPosition) {
        // The thumbnail is made visible on every bind, because recycled holders keep whatever
        // visibility they last had.
        VideoViewHolder.getThumbnail(videoViewHolder).setVisibility(View.VISIBLE);
        // With a header row the media items are shifted by one position
        final int itemIndex = adapterPosition - (hasHeader ? 1 : 0);
        // For example, with a header, adapter position 1 maps to items index 0.
        final MediaItem mediaItem = items.get(itemIndex);
        // A failed Glide load is swallowed, so binding still goes on to set the listener and the
        // text.
        try {
            com.bumptech.glide.Glide.with(context).load(mediaItem.getPath()).into(VideoViewHolder.getThumbnail(videoViewHolder));
        }
        catch (Exception ex) {}
        mediaItem.prepare();
        // The listener captures this bind's mediaItem, so a recycled holder gets a fresh listener
        // on each bind.
        videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            // Decoded once for the anonymous listener class and shared by every row's listener.
            private static String[] intentStrings;

            static {
                String[] encoded = { "ScKit-487b2944bd55906f381f9ef708f3ae3ccc4b126ed2b5a3a7925cc8cb5c9cd587",
                        "ScKit-77952a96cedb47c7f445a1f2033263de", "ScKit-8d11872c192c6afd4d22dcd993195347",
                        "ScKit-e9a44b8858b123ec12c93df5fe293687", "ScKit-4af27a950389959186f2cd7070e43597",
                        "ScKit-cd5c82e6abb0f0bc9f07b0365344dcc0",
                        "ScKit-f4ec888169ea18db57f0731337eba4e07cf41b734b71cc317c3a369c286f74df",
                        "ScKit-e50009ec5cc94b09a77a4cfe8a313304", "ScKit-616e30f27aa0c668c9a6ec35daadebfc",
                        "ScKit-ed2cc682f9d73be7c3888817b49bde89" };
                String[] decoded = new String[10];
                decoded[9] = StringDecoder.decode(encoded[9]);
                decoded[8] = StringDecoder.decode(encoded[8]);
                decoded[1] = StringDecoder.decode(encoded[1]);
                decoded[7] = StringDecoder.decode(encoded[7]);
                decoded[2] = StringDecoder.decode(encoded[2]);
                decoded[6] = StringDecoder.decode(encoded[6]);
                decoded[0] = StringDecoder.decode(encoded[0]);
                decoded[4] = StringDecoder.decode(encoded[4]);
                decoded[5] = StringDecoder.decode(encoded[5]);
                decoded[3] = StringDecoder.decode(encoded[3]);
                intentStrings = decoded;
            }
            
            @Override
            public void onClick(final View view) {
                try {
                    final Intent intent = new Intent(intentStrings[0]);
                    final Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Lets the receiver read the URI.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        final File file = new File(mediaItem.getPath());
                        // Integer division truncates: 5,242,880 bytes gives 5, and anything under
                        // 1 MiB gives 0.
                        fileSizeMb = file.length() / 1048576L;
                        uri = Uri.fromFile(file);
                    }
                    else {
                        uri = Uri.parse(intentStrings[1] + mediaItem.getPath());
                    }
                    intent.setDataAndType(uri, intentStrings[2]);
                    // If the separator is missing, lastIndexOf returns -1 and substring throws.
                    // The catch below then shows the exception message as a toast.
                    final String folderPath = mediaItem.getPath().substring(0, mediaItem.getPath().lastIndexOf(intentStrings[3]));
                    // If the separator is absent, lastIndexOf gives -1, so +1 keeps the whole
                    // folder path.
                    fileName = folderPath.substring(folderPath.lastIndexOf(intentStrings[4]) + 1);
                    // The player is started only when the intent resolves and autoPlay is true.
                    // When it resolves but autoPlay is false, the click does nothing.
                    if (AppUtils.canResolve(context, intent)) {
                        if (context != null && VideoPickAdapter.getAutoPlay(VideoPickAdapter.this)) {
                            final String extraValue = intentStrings[5];
                            // A new settings object is built from the context on every launch, so
                            // the decoder type is read fresh each time.
                            VideoPickAdapter.setCurrentPlayer(new PlayerSettings(context));

                            final Intent playerIntent;
                            // Decoder type 3 also stores a decoder name before launching; both
                            // branches start the same activity.
                            if (VideoPickAdapter.getCurrentPlayer().getDecoderType() == 3) {
                                VideoPickAdapter.getCurrentPlayer().saveDecoderName(intentStrings[6]);
                                playerIntent = new Intent(context, HoneyPlayer.class);
                            }
                            else {
                                playerIntent = new Intent(context, HoneyPlayer.class);
                            }
                            playerIntent.putExtra(intentStrings[7], extraValue);
                            // The middle extra is the int 0, while the other two are strings.
                            playerIntent.putExtra(intentStrings[8], 0);
                            playerIntent.putExtra(intentStrings[9], mediaItem.getPath());
                            context.startActivity(playerIntent);
                        }
                    }
                    else {
                        ToastHelper.getInstance(context).show(context.getString(R.string.vw_no_video_play_app));
                    }
                }
                catch (Exception ex) {
                    // Any failure in the click path, including unboxing a null autoPlay, ends here
                    // as a toast of the exception message.
                    ToastHelper.getInstance(context).show(ex.getMessage());
                }
            }
        });
        // Reading videos by adapterPosition can run past its end, which is caught here and leaves
        // the text views with their recycled content.
        try {
            VideoViewHolder.getDateView(videoViewHolder).setText(labels[0] + new Date(videos.get(adapterPosition).getSize()));
            
            VideoViewHolder.getDurationView(videoViewHolder).setText(labels[1] + videos.get(adapterPosition).getPath());
            
            VideoViewHolder.getNameView(videoViewHolder).setText(videos.get(adapterPosition).getKey());

            // Four item fields are joined, each after its own decoded prefix, into one line of
            // text.
            VideoViewHolder.getSizeView(videoViewHolder).setText(labels[2] + videos.get(adapterPosition).getName() + labels[3] + videos.get(adapterPosition).getStatus() + labels[4] + videos.get(adapterPosition).getProgress() + labels[5] + videos.get(adapterPosition).getPriority());
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Only sets the counter that isFinished compares with maxCount.
     */
    public void setPosition(final int position) {
        this.position = position;
    }
    
    @Override
    public int getItemCount() {
        // Counts media items only; no extra row is added for the header.
        return items.size();
    }
    
    /**
     * An inner class that holds the row views; the static getters below just return its fields.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView thumbnail;
        public TextView nameView;
        public TextView sizeView;
        public TextView dateView;
        public TextView durationView;
        
        public VideoViewHolder(final View view) {
            super(view);

            // The name view is also set selected, which a TextView needs for marquee scrolling if
            // its layout enables it.
            thumbnail = (ImageView)view.findViewById(R.id.iv_thumbnail);
            (nameView = (TextView)view.findViewById(R.id.txt_name)).setSelected(true);
            sizeView = (TextView)view.findViewById(R.id.txt_size);
            dateView = (TextView)view.findViewById(R.id.tv_modified_date);
            durationView = (TextView)view.findViewById(R.id.txt_duration);
        }

        public static ImageView getThumbnail(final VideoViewHolder videoViewHolder) {
            return videoViewHolder.thumbnail;
        }
        
        public static TextView getDateView(final VideoViewHolder videoViewHolder) {
            return videoViewHolder.dateView;
        }
        
        public static TextView getDurationView(final VideoViewHolder videoViewHolder) {
            return videoViewHolder.durationView;
        }
        
        public static TextView getNameView(final VideoViewHolder videoViewHolder) {
            return videoViewHolder.nameView;
        }
        
        public static TextView getSizeView(final VideoViewHolder videoViewHolder) {
            return videoViewHolder.sizeView;
        }
        
    }
}
