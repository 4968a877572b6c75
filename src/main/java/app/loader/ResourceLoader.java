/*
 * Starts LoadTask requests against URLs from Config. Each uses mode 1, one fixed folder string,
 * the shared static items list and no progress dialog. Every load method creates a fresh task and
 * runs it on AsyncTask.THREAD_POOL_EXECUTOR, so several loads can run in parallel instead of
 * queuing one after another.
 */
package app.loader;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public class ResourceLoader {

    public static ResourceLoader instance;
    /**
     * The same list object is passed to every task, so entries added by any caller become part of
     * all later requests.
     */
    public static List<Resource> items = new ArrayList<Resource>();
    private static String[] keys = {
            StringDecoder.decode("ScKit-94e891fd537631000e7804bef9a245b0")
    };
    public Context context;

    public ResourceLoader(Context context) {
        this.context = context;
    }

    /**
     * Only builds the Resource and does not add it to items.
     */
    public static Resource createItem(String name, String value)
    {
        return new Resource(name, value);
    }

    /**
     * Differs from loadWithFourthKey only in the URL it uses. The result reaches resultCallback on
     * the main thread through LoadTask.onPostExecute.
     */
    public void loadWithFifthKey(final ResultCallback<String> resultCallback) {
        String apiUrl = Config.fifthKey;
        new LoadTask(this.context, apiUrl, 1, resultCallback, Array.get(keys, 0).toString(), items, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void loadWithFourthKey(final ResultCallback<String> resultCallback) {
        String apiUrl = Config.fourthKey;
        new LoadTask(this.context, apiUrl, 1, resultCallback, Array.get(keys, 0).toString(), items, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Decodes all six strings when Config is first used and exposes them as mutable static fields.
     * Of these, this file uses only fourthKey and fifthKey.
     */
    public static class Config {
        private static String[] keys = {
                StringDecoder.decode("ScKit-acd2e62e9c8ba39bd0887bc1498b12a9"),
                StringDecoder.decode("ScKit-28b7f5dd58a0ade99ab251ec5af061b1"),
                StringDecoder.decode("ScKit-121f350362dd0188d29f414fb98967a4"),
                StringDecoder.decode("ScKit-80ce5fc02fe9ad2beba648e6e6ae02c1"),
                StringDecoder.decode("ScKit-37fb9e206eed49d859e9813115844358"),
                StringDecoder.decode("ScKit-231f0cc1eae31610d16d1f1aeca6e09b47d30625c3ed2e9baa7211b30e2fac562ec06b88a8c8765792d6e179e8baee9e5b631dc0016583a3e382f26c9416064d")
        };

        public static String firstKey = Array.get(keys, 0).toString();

        public static String secondKey = Array.get(keys, 1).toString();

        public static String thirdKey = Array.get(keys, 2).toString();

        public static String fourthKey = Array.get(keys, 3).toString();

        public static String fifthKey = Array.get(keys, 4).toString();

        public static String sixthKey = Array.get(keys, 5).toString();
    }

}
