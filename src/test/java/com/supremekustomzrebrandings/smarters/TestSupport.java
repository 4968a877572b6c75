package com.supremekustomzrebrandings.smarters;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.device.info.DeviceUtils;
import standin.StandInServers;

/** What the tests share: the stand-in servers, waiting for answers, reading the screen. */
final class TestSupport {
    private TestSupport() {
    }

    /** Starts the stand-in servers and points the metadata and activation settings at them. */
    static String startStandIns() throws Exception {
        String base = StandInServers.start();
        RuntimeEnvironment.getApplication().getSharedPreferences(DeviceUtils.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(DeviceUtils.KEY_METADATA_URL, base + "3/")
                .putString(DeviceUtils.KEY_ACTIVATION_URL, base + "activation/")
                .apply();
        return base;
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most. The looper's clock
     * moves on with the real one, so that delayed messages (Picasso's batches) are delivered.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text shown under the view, one per line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
