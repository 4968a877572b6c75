/*
 * Static helpers for EPG display: text for dates and times, and image loading through one shared
 * Picasso instance. That instance is built lazily with an OkHttp downloader and a listener that
 * logs failed loads. On every call, formatTime rereads its pattern from shared preferences and
 * stores the context, preferences and formatter in static fields.
 */
package app.epg.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.supremekustomzrebrandings.smarters.R;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.LocalDate;

import strings.StringDecoder;

import app.device.info.UpdateConfig;

public class ImageUtils
{
  public static SharedPreferences preferences;
  public static SimpleDateFormat dateFormat;
  public static Context appContext;
  public static Picasso instance;
  private static String[] STRINGS;

  // Decodes the string table used below
  static {
    String[] encoded = {"ScKit-b6d315da21f659091464fd940f906476", "ScKit-4af27a950389959186f2cd7070e43597",
        "ScKit-9b7f4b483a16c6f5d512f616745fcc23"};
    String[] decoded = new String[3];
    decoded[0] = StringDecoder.decode(encoded[0]);
    decoded[2] = StringDecoder.decode(encoded[2]);
    decoded[1] = StringDecoder.decode(encoded[1]);
    STRINGS = decoded;
  }

  public static String formatShortDate(long timestamp) {
    LocalDate local = new LocalDate(timestamp);
    // Joins the short weekday name, the day of month and the 1-based month number, with separators
    // taken from STRINGS.
    return local.dayOfWeek().getAsShortText() + Array.get(STRINGS, 0).toString() + local.getDayOfMonth() + Array.get(STRINGS, 1).toString() + local.getMonthOfYear();
  }

  public static String formatTime(Context context, long timestamp) {
    appContext = context;
    // The same string names both the preferences file and the key read from it. If the key is
    // missing, the pattern falls back to UpdateConfig.DEFAULT_TIME_FORMAT.
    String prefsKey = Array.get(STRINGS, 2).toString();
    preferences = context.getSharedPreferences(prefsKey, Context.MODE_PRIVATE);
    String timeFormat = preferences.getString(prefsKey, UpdateConfig.DEFAULT_TIME_FORMAT);
    // Locale.US keeps weekday and month names in English whatever the device locale is; the
    // formatter uses the default time zone.
    dateFormat = new SimpleDateFormat(timeFormat, Locale.US);
    return dateFormat.format(Long.valueOf(timestamp));
  }

  public static void initPicasso(Context context) {
    // Only the first call builds the instance; later calls reuse it and ignore their context.
    if (instance == null)
    {
      Picasso.Builder builder = new Picasso.Builder(context);
      builder.downloader(new OkHttpDownloader(new OkHttpClient()));

      builder.listener(new Picasso.Listener() {
        private final String[] tags = {StringDecoder.decode((new String[]{"ScKit-b1e4de54d2a72ac828ae8221ba1295de"})[0])};

        @Override
        public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception)
        {
          String m = exception.getMessage();
          Log.e(Array.get(tags, 0).toString(), m);
        }
      });
      instance = builder.build();
    }
  }

  public static void loadImage(Context context, String url, int width, int height, Target target) {
    initPicasso(context);
    RequestCreator request;
    // A null or empty url loads the placeholder drawable without resizing. Otherwise the image is
    // resized to width by height and center-cropped.
    if ((url != null) && (!url.equals(""))) {
      request = instance.load(url);
      request.resize(width, height);
      request.centerCrop();
    } else {
      request = instance.load(R.drawable.logo_placeholder_white);
    }
    request.into(target);
  }
}
