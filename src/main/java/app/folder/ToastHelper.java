/*
 * Shows short toasts through one shared instance that holds its context weakly. It reuses a single
 * Toast, so each new message replaces the previous text.
 */
package app.folder;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastHelper {

    public static WeakReference<Context> contextRef;
    public static ToastHelper instance;
    public Toast toast;

    public ToastHelper(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public static ToastHelper getInstance(Context context) {
        // A fresh instance is built when the weakly held context has been collected, and that
        // instance starts without a Toast.
        if(instance == null || contextRef.get() == null) {
            instance = new ToastHelper(context);
        }
        return instance;
    }

    public void showResource(int resId) {
        show(contextRef.get().getResources().getString(resId));
    }

    public void show(String text) {
        // Only the first call creates the Toast, and later calls change its text and duration.
        if(toast == null) {
            toast = Toast.makeText(contextRef.get(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
