/*
 * Runs one request off the main thread through ApiClient.sendRequest and reports the outcome to a
 * ResultCallback on the main thread. AsyncTask sets the order of the steps. First onPreExecute may
 * post a progress dialog. Then doInBackground runs the request and sets succeeded when the reply
 * text is non-null. Last, onPostExecute calls onSuccess or onFailure and then closes the dialog if
 * showProgress is set. The dialog field is shared by showDialog, dismissDialog and these lifecycle
 * steps.
 */
package app.loader;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import com.supremekustomzrebrandings.smarters.R;

import java.lang.reflect.Array;
import java.util.List;

import strings.StringDecoder;

public class LoadTask extends AsyncTask<String, Void, String> {
    /**
     * Holds one decoded string, which showDialog uses as both the log tag and the log message when
     * the activity is finishing.
     */
    private static String[] keys = {StringDecoder.decode("ScKit-9fe0e5e5552a730a92e5ebf391da2f2a")};


    //Properties
    public Context context;
    public String url;
    public int mode;
    /**
     * Written on the worker thread in doInBackground and read later in onPostExecute, and
     * AsyncTask runs these in that order. It becomes true only when the request returns non-null
     * text.
     */
    public boolean succeeded = false;
    public Dialog dialog;
    public ResultCallback<String> callback;
    public String folder;
    public List<Resource> items;
    /**
     * Must not be null, because onPreExecute and onPostExecute unbox it outside their try blocks.
     */
    public Boolean showProgress;

    public LoadTask(Context context, String url, int mode, ResultCallback<String> callback, String folder, List<Resource> items, Boolean showProgress) {
        this.context = context;
        this.url = url;
        this.mode = mode;
        this.callback = callback;
        this.folder = folder;
        this.items = items;
        this.showProgress = showProgress;
    }

    /**
     * Cancels the dialog only when one exists and is showing, and swallows any window exception,
     * so it is harmless to call at any point.
     */
    public void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public String doInBackground(String... args) {

        String xml = null;
        try {

            // A null reply leaves succeeded false, so onPostExecute goes to onFailure. An
            // exception also leaves xml null and succeeded false.
            xml = ApiClient.sendRequest(context, url, mode, folder, items);
            if (xml != null) {
                succeeded = true;
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return xml;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onPostExecute(String xml) {
        try {
            if (succeeded) {
                if (xml == null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {

                        }
                    });
                }
                // If the callback throws, the catch below swallows it, so the dialog is still
                // dismissed afterwards.
                callback.onSuccess(xml, mode, succeeded);
            } else {
                callback.onFailure(mode);
            }
        } catch (Exception ignored) {
        }
        // This runs after the callback, so the progress dialog stays visible while onSuccess or
        // onFailure is running.
        if (showProgress) {
            try {
                dismissDialog();
            } catch (Exception ignored) {
            }
        }
    }


    /**
     * Builds a translucent, non-cancelable dialog with no title from layout_progress_bar and puts
     * title in its message view. The dialog is kept in the field so dismissDialog can close it
     * later.
     */
    public void showDialog(Context context, String title) {
        String TAG = Array.get(keys, 0).toString();
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.layout_progress_bar);
        // A fully transparent background, so only the layout's own content is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.setCancelable(false);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        message.setText(title);
        try {
            // The task's own context, not the parameter, must be an Activity. Otherwise the
            // ClassCastException is swallowed and no dialog appears.
            if (!((Activity) this.context).isFinishing()) {
                dialog.show();
            } else {
                Log.e(TAG, TAG);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    @Override
    public void onPreExecute() {
        Object listener = ApiClient.listener;
        if (showProgress) {
            try {
                // Closes any earlier dialog first, so the field never holds a second showing
                // dialog.
                if (dialog != null && dialog.isShowing()) {
                    dismissDialog();
                }

                final String[] keys = {StringDecoder.decode("ScKit-d86b4cd9e316cba1f049c5df0a4b1726")};
                Looper mainLooper = Looper.getMainLooper();
                // Posting delays showDialog to a later turn of the main loop, so the dialog can
                // appear after doInBackground has already started.
                new Handler(mainLooper).post(new Runnable() {

                    @Override
                    public void run() {
                        LoadTask.this.showDialog(LoadTask.this.context, Array.get(keys, 0).toString());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
