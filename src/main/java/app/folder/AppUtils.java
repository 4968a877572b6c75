/*
 * Provides static helpers to check whether any activity can handle an intent, to split a string
 * around the last occurrence of a decoded delimiter, and to format a millisecond duration as
 * padded hour, minute and second fields. The delimiter, the padding prefix and the field separator
 * all come from the strings table, which the static block fills once when the class loads.
 */
package app.folder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.lang.reflect.Array;
import java.util.List;

import strings.StringDecoder;

public class AppUtils {

    /**
     * Index 0 holds the delimiter used by both segment methods, index 1 the padding prefix and
     * index 2 the field separator.
     */
    private static String[] strings;

    static {
        String[] encoded = {"ScKit-4af27a950389959186f2cd7070e43597", "ScKit-3fe95e73f38b41824dd0aee881331feb",
                "ScKit-7b93aa73336cc23da886625164365c19"};
        String[] decoded = new String[3];
        // Each slot is decoded on its own, so the order of these assignments does not affect the
        // result.
        decoded[0] = StringDecoder.decode(encoded[0]);
        decoded[2] = StringDecoder.decode(encoded[2]);
        decoded[1] = StringDecoder.decode(encoded[1]);
        strings = decoded;
    }

    public static boolean canResolve(Context context, Intent intent) {
        List<ResolveInfo> list =
                context.getPackageManager().queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity in the default category matches the intent.
        return list.size() > 0;
    }

    public static String lastSegment(String value) {
        // If the delimiter is absent, lastIndexOf gives -1, so idx is 0 and the whole string is
        // returned.
        int idx = value.lastIndexOf(Array.get(strings, 0).toString()) + 1;
        return value.substring(idx);
    }

    public static String beforeLastSegment(String value) {
        // If the delimiter is absent, idx is -1 and substring throws
        // StringIndexOutOfBoundsException.
        int idx = value.lastIndexOf(Array.get(strings, 0).toString());
        return value.substring(0, idx);
    }

    public static String formatDuration(long milliseconds) {
        String time = "";
        // For example, 3725000 ms gives 5 seconds, 2 minutes and 1 hour, and whole days are
        // dropped by the final modulo.
        long seconds = milliseconds % 60000L / 1000L;
        long minutes = milliseconds % 3600000L / 60000L;
        long hours = milliseconds % 86400000L / 3600000L;
        String pad = Array.get(strings, 1).toString();
        // Only values below 10 get the padding prefix.
        String hoursText = hours < 10L ? pad + hours : hours + "";
        String minutesText = minutes < 10L ? pad + minutes : minutes + "";
        String secondsText = seconds < 10L ? pad + seconds : seconds + "";
        String separator = Array.get(strings, 2).toString();
        // Hours are only shown when non-zero
        if (hours != 0L)
            time += hoursText + separator;
        time += minutesText + separator;
        time += secondsText;
        return time;
    }
}
