/*
 * Posts status-bar notifications, optionally with a picture fetched from a web address, and checks
 * whether the app is on screen. showNotificationWithImage is the entry point: it drops empty
 * messages, wraps the caller's intent in a PendingIntent and fetches the picture when the address
 * looks valid. It then hands off to the picture poster or the text-only poster. Both posters use
 * one fixed id and channel, so each notification replaces the previous one.
 */
package app.notify;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;

import com.supremekustomzrebrandings.smarters.R;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import strings.StringDecoder;

public class NotificationHelper {

    /**
     * Index 0 names the activity service, 1 and 2 wrap the package name to form the sound address,
     * 3 names the notification service and 4 is the channel id.
     */
    private static String[] decodedStrings = new String[]{StringDecoder.decode("ScKit-baffffa37b865d6e62138d712e3d66e8"), StringDecoder.decode("ScKit-b425ac89a3c3a9417192f32b70c48788eacf28e2c5e7a4cbf9d6e085552a98b4"), StringDecoder.decode("ScKit-27882db8355778d8681dff74a5753562f4d75cb4ec62945b5b72ef42f357ad9e"), StringDecoder.decode("ScKit-77eabcf8f1ee50fca4d3e477190b01a5"), StringDecoder.decode("ScKit-c5b90493a8fd0ccb9ed3ff4dc5c8767b")};

    public Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Starts as false and becomes true only when this package is found. It stays false when no
     * process or top task matches.
     */
    public static boolean isAppInForeground(Context context) {
        boolean isInForeground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Array.get(decodedStrings, 0).toString());

        // From API 21 a match needs a process marked foreground whose package list holds this
        // package; the loop continues after a match without changing the result.
        if (Build.VERSION.SDK_INT > 20) {
            List<ActivityManager.RunningAppProcessInfo> tasks = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo task : tasks) { if (task.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) { // app is on screen
                    for (String activeProcess : task.pkgList) { if (activeProcess.equals(context.getPackageName())) { isInForeground = true; }
                    }
                }
            }
        } else {
            // Older versions look only at the single top task and compare its top activity's
            // package.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            String componentInfo = taskInfo.get(0).topActivity.getPackageName();
            if (componentInfo.equals(context.getPackageName())) {isInForeground = true;}
        }
        return isInForeground;
    }

    /**
     * Blocks on the network, so it must run off the main thread, where Android throws
     * NetworkOnMainThreadException, which is not an IOException and is not caught. It returns null
     * on an I/O error and also when BitmapFactory cannot decode the bytes; callers treat both as
     * no picture.
     */
    public Bitmap downloadBitmap(String url) {
        URL address = null;
        try {
            address = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) address.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Plays the same sound address that showNotificationWithImage attaches; any failure, including
     * a null Ringtone, is only logged.
     */
    public void playRingtone() {
        try {
            Uri notification = Uri.parse(Array.get(decodedStrings, 1).toString() + context.getPackageName() + Array.get(decodedStrings, 2).toString());
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * bitmap becomes the large icon; notificationBuilder, icon and channel are accepted but never
     * read. The small icon is always the launcher icon and the channel id always comes from the
     * decoded table.
     */
    public final void showNotificationWithBitmap(Bitmap bitmap, NotificationCompat.Builder notificationBuilder, int icon, String title, String message, String channel, PendingIntent intent, Uri sound) {
        Notification notification = null;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Array.get(decodedStrings, 3).toString());
        // a fresh builder is used, not the one passed in
        NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(context);

        // From Android O a channel is required. The platform builder is used with the fixed
        // channel id, and the channel has IMPORTANCE_LOW, which Android shows without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = context.getResources().getString(R.string.recording_dots);
            String channelId = Array.get(decodedStrings, 4).toString();
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            Notification.Builder builder = new Notification.Builder(context);
            notification = builder.setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(sound)
                    .setContentIntent(intent)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(bitmap)
                    .setChannelId(channelId).build();
            // The channel must exist before notify at the end; recreating it with the same id
            // later keeps the user's settings for it.
            notificationManager.createNotificationChannel(notificationChannel);
        } else {
            // Before O there are no channels; BigTextStyle lets a long message expand, which the O
            // branch does not add.
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message);

            compatBuilder
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(sound)
                    .setStyle(bigTextStyle)
                    .setContentIntent(intent)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(bitmap);

            notification = compatBuilder.build();

        }
        // A fixed id with no tag means this replaces any notification posted earlier by either
        // method here.
        notificationManager.notify(234231, notification);
    }//End showNotificationWithBitmap

    /**
     * A null address takes the text-only path that also plays the ringtone.
     */
    public void showNotification(String title, String message, String channel, Intent intent) {
        showNotificationWithImage(title, message, channel, intent, null);
    }

    public void showNotificationWithImage(final String title, final String message, final String channel, Intent intent, final String url) {
        // An empty or null message posts nothing and plays no sound.
        if(TextUtils.isEmpty(message)){return;}
        // The flags are set on the caller's own Intent; together they bring an existing instance
        // of the target activity to the top instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes a later call with an equivalent intent
        // reuse this PendingIntent and replace its extras.
        final PendingIntent mainIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        Uri alarmSound = Uri.parse(Array.get(decodedStrings, 1).toString() + context.getPackageName() + Array.get(decodedStrings, 2).toString());
        // An empty address posts text and plays the ringtone explicitly. An address like "abc"
        // fails the length check (3 is not over 4) and, like any non-web address or failed
        // download, posts text without that extra ringtone. Only a downloaded picture goes to
        // showNotificationWithBitmap.
        if(!TextUtils.isEmpty(url)){
        // an image address that is not a valid web address gets the text-only post
        if (url != null && url.length() > 4 && Patterns.WEB_URL.matcher(url).matches()) {
            Bitmap picture = downloadBitmap(url);
            if (picture != null) {
                this.showNotificationWithBitmap(picture, notificationBuilder, R.mipmap.ic_launcher, title, message, channel, mainIntent, alarmSound);
            } else {
                showSimpleNotification(notificationBuilder, R.mipmap.ic_launcher, title, message, channel, mainIntent, alarmSound);
            }
        } else {
            showSimpleNotification(notificationBuilder, R.mipmap.ic_launcher, title, message, channel, mainIntent, alarmSound);
        }
        }else {
            showSimpleNotification(notificationBuilder, R.mipmap.ic_launcher, title, message, channel, mainIntent, alarmSound);
            playRingtone();
        }
    }

    /**
     * Follows the same steps as showNotificationWithBitmap but with no large icon;
     * notificationBuilder, icon and channel are accepted but not read.
     */
    public final void showSimpleNotification(NotificationCompat.Builder notificationBuilder, int icon, String title, String message, String channel, PendingIntent intent, Uri sound) {
        Notification notification = null;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Array.get(decodedStrings, 3).toString());
        // a fresh builder is used, not the one passed in
        NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelName = context.getResources().getString(R.string.recording_dots);
            String channelId = Array.get(decodedStrings, 4).toString();
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            Notification.Builder builder = new Notification.Builder(context);
            notification = builder.setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(sound)
                    .setContentIntent(intent)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setChannelId(channelId).build();
            notificationManager.createNotificationChannel(notificationChannel);
        } else {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message);
            compatBuilder.setContentTitle(title).setContentText(message)
                    .setAutoCancel(true)
                    .setSound(sound)
                    .setStyle(bigTextStyle)
                    .setContentIntent(intent)
                    .setSmallIcon(R.mipmap.ic_launcher);
            notification = compatBuilder.build();
        }
        notificationManager.notify(234231, notification);
    }

}//End NotificationHelper
