/*
 * Shows a list of announcements in a RecyclerView. Each row gets a title, a message and an
 * age-in-days label, and clicking a row opens AnnouncementAlertActivity with the title and
 * message. onBindViewHolder fills each row from the adapter's list, calls daysBetween for the age
 * label, and attaches a FocusAnimator that changes the card background and runs short animations
 * on focus changes. Date patterns, log tags, extra keys and property names come from decoded
 * string tables. The adapter, the click listener and FocusAnimator each keep their own table, so
 * the same index names a different entry in each.
 */
package app.category.adapter;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.model.pojo.AnnouncementsResponsePojo;
import com.supremekustomzrebrandings.smarters.view.activity.AnnouncementAlertActivity;
import com.supremekustomzrebrandings.smarters.view.activity.AnnouncementsActivity;

import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import strings.StringDecoder;

public class AnnouncementsAdapter extends RecyclerView.Adapter<AnnouncementsAdapter.AnnouncementViewHolder> {
    public AnnouncementsActivity activity;
    public List<AnnouncementsResponsePojo> announcements;
    public ImageView divider;
    /**
     * Set to false after row 0 first requests focus. Later rebinds of row 0 then leave focus
     * alone, so the user's focus is not taken back.
     */
    public boolean initialFocusPending = true;

    /**
     * The ViewHolder constructor writes this field and divider, so each new holder overwrites
     * them. They hold the views of the most recently created row only.
     */
    public RelativeLayout notificationLayout;

    /**
     * Keeps the caller's list itself and reads it on every bind and count, so the caller must not
     * set it to null.
     */
    public AnnouncementsAdapter(List<AnnouncementsResponsePojo> channels, AnnouncementsActivity activity) {
        this.activity = activity;
        this.announcements = channels;
    }


    /**
     * Returns the absolute whole-day distance between now and end_dateStr as a string. Both dates
     * use the pattern in keys[0]. If parsing fails, the exception is logged and "" is returned.
     */
    public String daysBetween(String end_dateStr) {
        String days = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(Array.get(keys, 0).toString());
            // Formats now and parses it back, so the current time drops any detail the pattern
            // leaves out, the same as the parsed end date.
            String start_dateString = sdf.format(Calendar.getInstance().getTime());
            SimpleDateFormat sdf1 = new SimpleDateFormat(Array.get(keys, 0).toString());
            Date startDate = sdf1.parse(start_dateString);
            Date endDate = sdf1.parse(end_dateStr);
            long time = endDate.getTime() - startDate.getTime();
            // Integer division truncates toward zero. For example, 36 hours is 129,600,000 ms, and
            // 129,600,000 / 86,400,000 gives 1. A gap of minus 36 hours gives -1, and the sign is
            // removed below.
            long days1 = (time / (1000 * 60 * 60 * 24));
            if (days1 < 0) {
                days1 = days1 * -1;
                days = Long.toString(days1);
            } else {
                days = Long.toString(days1);
            }
            Log.e(Array.get(keys, 1).toString(), Array.get(keys, 2).toString() + days);
        } catch (Exception exception) {
            Log.e(Array.get(keys, 4).toString(), Array.get(keys, 3).toString() + exception);
        }
        return days;
    }


    @Override
    public AnnouncementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity)
                .inflate(R.layout.layout_announcements, parent, false);
        return new AnnouncementViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AnnouncementViewHolder holder, int position) {
        AnnouncementsResponsePojo channel = announcements.get(position);
        holder.headerText.setText(channel.getTitle());

        final String header = channel.getTitle();
        final String message = channel.getMessage();


        holder.messageText.setText(channel.getMessage());


        // The day count is checked against two table entries that each have their own label. Any
        // other result gets the suffix in keys[9].
        String createdTime = daysBetween(channel.getCreated());
        if (createdTime.equalsIgnoreCase(Array.get(keys, 5).toString())) {
            holder.dateText.setText(Array.get(keys, 6).toString());
        } else if (createdTime.equalsIgnoreCase(Array.get(keys, 7).toString())) {
            holder.dateText.setText(Array.get(keys, 8).toString());
        } else {
            holder.dateText.setText(createdTime + Array.get(keys, 9).toString());
        }

        AnnouncementViewHolder.getCardView(holder).setOnClickListener(new View.OnClickListener() {
            // This anonymous listener has its own table, so keys here are not the adapter's table.
            // Index 0 and index 1 are the extra names for the header and the message.
            private static String[] keys;

            static {
                String[] encoded = {
                        "ScKit-641a27d20f034de32ff34eaeefc5b838",
                        "ScKit-ab1730c614b53b7978025b12de71587e"
                };

                String[] decoded = new String[encoded.length];
                decoded[1] = StringDecoder.decode(encoded[1]);
                decoded[0] = StringDecoder.decode(encoded[0]);

                keys = decoded;
            }

            @Override
            public void onClick(View view) {
                // Captures header and message as final locals at bind time, so the click sends the
                // row's text as it was when it was bound.
                Intent intent = new Intent(activity, AnnouncementAlertActivity.class);
                intent.putExtra(Array.get(keys, 0).toString(), header);
                intent.putExtra(Array.get(keys, 1).toString(), message);
                activity.startActivity(intent);
            }
        });

        // A new FocusAnimator is made on every bind and replaces the listener left from the row's
        // last use.
        AnnouncementViewHolder.getCardView(holder).setOnFocusChangeListener(new FocusAnimator(AnnouncementViewHolder.getCardView(holder)));


        // Only the first bind of position 0 asks for focus, so one card has focus when the list
        // first appears.
        if (position == 0 && initialFocusPending) {
            AnnouncementViewHolder.getCardView(holder).requestFocus();
            initialFocusPending = false;
        }

    }


    public class FocusAnimator implements View.OnFocusChangeListener {
        public final View target;
        /**
         * This table shadows the adapter's. Its entries are the property names passed to
         * ObjectAnimator.
         */
        private static String[] keys;

        static {
            String[] encoded = {
                    "ScKit-93288dba6b481ff5a9f9ae53c9d53c16",
                    "ScKit-37b1150dac55217b6dc46c7bc9d94b3b",
                    "ScKit-00a8e82f6982398356df851e34905f25"
            };

            String[] decoded = new String[encoded.length];
            decoded[2] = StringDecoder.decode(encoded[2]);
            decoded[1] = StringDecoder.decode(encoded[1]);
            decoded[0] = StringDecoder.decode(encoded[0]);

            keys = decoded;
        }


        public FocusAnimator(View v) {
            this.target = v;
        }

        /**
         * Runs a 150 ms animation to 0.6 on the property in keys[0], but only when hasFocus is
         * true.
         */
        public final void animateFocusProperty(boolean hasFocus) {
            if (hasFocus) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(this.target, Array.get(keys, 0).toString(), new float[]{hasFocus ? 0.6f : 0.5f});
                animator.setDuration(150);
                animator.start();
            }
        }

        /**
         * Runs a 150 ms animation of the property named in keys[1] from its current value to
         * value.
         */
        public final void animatePrimaryProperty(float value) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.target, Array.get(keys, 1).toString(), new float[]{value});
            animator.setDuration(150);
            animator.start();
        }

        /**
         * Same as animatePrimaryProperty, but for the property named in keys[2].
         */
        public final void animateSecondaryProperty(float value) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.target, Array.get(keys, 2).toString(), new float[]{value});
            animator.setDuration(150);
            animator.start();
        }

        @Override
        @SuppressLint("ResourceType")
        public void onFocusChange(View v, boolean hasFocus) {
            // In both branches the two properties go back to 1.0. Only the background changes: a
            // focused drawable on gain, a transparent color resource on loss.
            if (hasFocus) {
                animatePrimaryProperty(1.0f);
                animateSecondaryProperty(1.0f);
                target.setBackgroundResource(R.drawable.shape_checkbox_focused);
            } else if (!hasFocus) {
                animatePrimaryProperty(1.0f);
                animateSecondaryProperty(1.0f);
                animateFocusProperty(hasFocus);
                target.setBackgroundResource(R.color.transparent);
            }
        }
    }


    /**
     * Reads the list's current size, so after the caller changes the list it must notify the
     * adapter.
     */
    @Override
    public int getItemCount() {
        return announcements.size();
    }


    public class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        private static String[] keys;
        public TextView headerText;
        public TextView messageText;
        public TextView dateText;
        public CardView cardView;

        public AnnouncementViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.tv_message_header);
            messageText = itemView.findViewById(R.id.tv_message);
            dateText = itemView.findViewById(R.id.tv_created_date);
            cardView = itemView.findViewById(R.id.card_notification);
            // These two assignments set fields on the enclosing adapter, not on this holder.
            notificationLayout = itemView.findViewById(R.id.rl_notification);
            divider = itemView.findViewById(R.id.iv_divider);
        }

        /**
         * Static accessor used by onBindViewHolder for the card that gets the click and focus
         * listeners.
         */
        public static CardView getCardView(AnnouncementViewHolder holder) {
            return holder.cardView;
        }
    }

    /**
     * Used by daysBetween and onBindViewHolder. It is filled once, when the class is loaded.
     */
    private static String[] keys;

    // Decodes the obfuscated string table used by this adapter
    static {
        String[] encoded = {
                "ScKit-9266b12698ddcee1fde38d4c880f0770cbab02530455e0db64749c74f6581e42",
                "ScKit-9a0f974a3439c29671be9a8617a31364",
                "ScKit-82077e3b1e1dc3acb5822ebebe7d3add",
                "ScKit-9f2bfd9432d55b89e4fae0e7d2152d51",
                "ScKit-20eb038227ee133786c20b601d15ef73",
                "ScKit-3fe95e73f38b41824dd0aee881331feb",
                "ScKit-79ab11e72dff3fb2ce381f89c369cac3",
                "ScKit-18db97672fa7614b7576ae0e7ecce6da",
                "ScKit-24fa10c655be287221d95165d9abc0a9",
                "ScKit-cfca0264b398bbe5017f65bcd42075ba"
        };

        String[] decoded = new String[encoded.length];
        // Each slot is decoded on its own, so the order of these calls does not change the result.
        decoded[6] = StringDecoder.decode(encoded[6]);
        decoded[5] = StringDecoder.decode(encoded[5]);
        decoded[7] = StringDecoder.decode(encoded[7]);
        decoded[2] = StringDecoder.decode(encoded[2]);
        decoded[4] = StringDecoder.decode(encoded[4]);
        decoded[0] = StringDecoder.decode(encoded[0]);
        decoded[8] = StringDecoder.decode(encoded[8]);
        decoded[1] = StringDecoder.decode(encoded[1]);
        decoded[9] = StringDecoder.decode(encoded[9]);
        decoded[3] = StringDecoder.decode(encoded[3]);

        keys = decoded;
    }
}
