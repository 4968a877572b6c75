/*
 * Builds Retrofit clients from server addresses kept in a shared preferences file, with one
 * address key per service. It also holds the shared AsyncTask slots that the category lists
 * cancel, a single app-wide loading dialog, and the launcher for the channel player. Every build
 * call creates a fresh OkHttp client with 60-second timeouts and redirects turned off, and it
 * delivers callbacks on the main thread. A missing or malformed address produces null rather than
 * an exception, so callers must check the result.
 */
package app.device.info;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import com.supremekustomzrebrandings.smarters.view.activity.LivePlayerActivity;
import com.supremekustomzrebrandings.smarters.view.ijkplayer.activities.NSTIJKPlayerSkyActivity;
import com.supremekustomzrebrandings.smarters.view.ijkplayer.activities.NSTIJKPlayerSkyTvActivity;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import app.settings.prefs.PlayerSettings;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import strings.StringDecoder;

/**
 * Builds the API clients from the stored server addresses, and small device helpers.
 */
public class DeviceUtils {
    /** The preferences file that LoginController writes the panel address to. */
    public static final String PREFS_NAME = StringDecoder.decode("ScKit-af8eb281812f71d001650cb238944565a18099904b0d7bade613aeb8b4c26396");
    /** Keys of the metadata service and activation server addresses, in the same file. */
    public static final String KEY_METADATA_URL = "metadata_url";
    public static final String KEY_ACTIVATION_URL = "activation_url";

    /** Tasks the category lists cancel before they switch category. */
    public static AsyncTask loadTask;
    /**
     * Like loadTask, this slot is static and shared by every screen, and each new task overwrites
     * the reference to the previous one.
     */
    public static AsyncTask checkTask;
    public static AsyncTask saveTask;

    /**
     * At most one dialog is tracked. startLoading replaces it and stopLoading clears it.
     */
    private static ProgressDialog loadingDialog;

    private static String storedUrl(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key reads as "", which retrofitFor then rejects.
        return prefs.getString(key, "");
    }

    /** A client for the given address, or null when the address is missing or not a web address. */
    private static Retrofit retrofitFor(String url) {
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        // HttpUrl.parse returns null for anything that is not an http or https address. A missing
        // address becomes "/", which fails here, so the method returns null.
        if (HttpUrl.parse(url) == null) {
            return null;
        }
        // Redirects are not followed: the login stores the new panel address itself.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .followRedirects(false)
                .followSslRedirects(false)
                .build();
        // Answers are handed to the main thread, where the screens that receive them live.
        final Handler main = new Handler(Looper.getMainLooper());
        // Nothing is cached, so each call builds a new client and a new Retrofit instance.
        return new Retrofit.Builder()
                .baseUrl(url)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Posting to the main Looper runs every Retrofit callback on the UI
                        // thread.
                        main.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }

    /** The panel client (player_api.php and the billing script). */
    public static Retrofit buildRetrofit(Context context) {
        // Reads the address stored under UpdateConfig.panelUrlKey in the same preferences file.
        return retrofitFor(storedUrl(context, UpdateConfig.panelUrlKey));
    }

    public static Retrofit createRetrofit(Context context) {
        // Returns the same kind of client as buildRetrofit.
        return buildRetrofit(context);
    }

    /** The movie and TV metadata service client. */
    public static Retrofit createFixedRetrofit(Context context) {
        return retrofitFor(storedUrl(context, KEY_METADATA_URL));
    }

    /** The activation server client. */
    public static Retrofit buildApiClient(Context context) {
        return retrofitFor(storedUrl(context, KEY_ACTIVATION_URL));
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void startLoading(Activity activity) {
        // Dismissing any earlier dialog first stops a second call from leaving an old dialog on
        // screen with nothing holding it.
        stopLoading();
        loadingDialog = new ProgressDialog(activity);
        // The Back key and outside taps cannot close the dialog; only stopLoading removes it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public static void stopLoading() {
        // Also covers stopLoading being called when no dialog was ever shown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The reference is cleared even if the dialog was already hidden.
        loadingDialog = null;
    }

    /** Opens the player that the layout setting names on a category's channels. */
    public static void startSkyPlayer(Context context, String type, int streamId, String streamType, int position,
                                      String url, String name, String logo, String categoryId, String extension,
                                      String categoryName) {
        // With no layout saved, the setting defaults to "standard", which is not TV_PLAYER, so
        // NSTIJKPlayerSkyActivity opens.
        boolean tvPlayer = new PlayerSettings(context).getStringSetting().equals(UpdateConfig.TV_PLAYER);
        Intent intent = new Intent(context, tvPlayer ? NSTIJKPlayerSkyTvActivity.class : NSTIJKPlayerSkyActivity.class);
        intent.putExtra(LivePlayerActivity.EXTRA_TYPE, type);
        intent.putExtra(LivePlayerActivity.EXTRA_STREAM_ID, streamId);
        intent.putExtra(LivePlayerActivity.EXTRA_STREAM_TYPE, streamType);
        intent.putExtra(LivePlayerActivity.EXTRA_POSITION, position);
        intent.putExtra(LivePlayerActivity.EXTRA_URL, url);
        intent.putExtra(LivePlayerActivity.EXTRA_NAME, name);
        intent.putExtra(LivePlayerActivity.EXTRA_LOGO, logo);
        intent.putExtra(LivePlayerActivity.EXTRA_CATEGORY_NAME, categoryName);
        intent.putExtra(LivePlayerActivity.EXTRA_EXTENSION, extension);
        intent.putExtra(LivePlayerActivity.EXTRA_CATEGORY_ID, categoryId);
        context.startActivity(intent);
    }
}
