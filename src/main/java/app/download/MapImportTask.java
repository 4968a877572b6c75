/*
 * Imports a map file from an already opened stream into the MapRepository on a background thread,
 * then reports to an ImportListener on the UI thread. onPreExecute first cancels the task when the
 * context is gone, the callback is missing or no network is connected. doInBackground parses the
 * stream with MapParser, sets the document's name and origin, and adds, saves and persists it.
 * Errors there are stored in failure and the task is cancelled, so they reach the listener through
 * onCancelled rather than onPostExecute.
 */
package app.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import maps.data.model.MapDocument;
import maps.data.model.io.MapParser;
import maps.data.model.io.MapRepository;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.net.MalformedURLException;

import strings.StringDecoder;

public class MapImportTask extends AsyncTask<Void, Void, Boolean> {

    public FileInputStream input;
    public String encoding;
    public String fileName;

    public ImportListener callback;
    /**
     * Held weakly so the task does not keep the context alive; get may return null once it has
     * been collected.
     */
    public WeakReference<Context> contextRef;

    public String documentName;
    /** The message of a failure in the background step, reported on the UI thread by onCancelled. */
    public String failure;

   private static String[] strings = {
                                            StringDecoder.decode("ScKit-1e3092ff831459102b9515d62d3eb5082baf5989d41ed8c60dbe20e372d13654"),
                                            StringDecoder.decode("ScKit-6a9ef326b3e07eaff8e02b4eb3110382"),
                                            StringDecoder.decode("ScKit-f3624e9fb2c05564dc72210e3a1451b27cf41b734b71cc317c3a369c286f74df"),
                                            StringDecoder.decode("ScKit-e107b25c5d0b6b6ed5259ee217310e42085fe0abd6fec218ed0224083b874bd9"),
                                            StringDecoder.decode("ScKit-f1480e94fa241afddfac9a4ca4584570"),
                                            StringDecoder.decode("ScKit-379127ba838f434b2bf18117337f6b71"),
                                            StringDecoder.decode("ScKit-16df4a85306d23d00172e415ada14ef0") };
    /**
     * All arguments are only stored; no work starts until execute.
     */
    public MapImportTask(Context context, FileInputStream input, String documentName, String encoding, String fileName, ImportListener callback) {

        contextRef = new WeakReference<>(context);

        this.callback = callback;
        this.input = input;
        this.documentName = documentName;
        this.encoding = encoding;
        this.fileName = fileName;

    }


    @Override
    public Boolean doInBackground(Void... params) {

      
        // MalformedURLException extends IOException, so its handler must stay before the
        // IOException handler, or the code would not compile.
        try {

            // The reader decodes the file with the given encoding, which is also handed to the parser.
            BufferedReader in = new BufferedReader(new InputStreamReader(input, encoding));
            // The parser has to finish parse before getDocument returns the result.
            MapParser parser = new MapParser();
            parser.parse(in, encoding, fileName, contextRef.get());
            MapDocument document = parser.getDocument();

            MapRepository source = MapRepository.getInstance(contextRef.get());
            // The caller's name replaces the parsed one, the origin comes from the first table
            // string, and metadata and extras are cleared before the document is stored.
            document.name = documentName;
            document.origin = Array.get(strings,0).toString();
            document.metadata = null;

            document.extras = null;
            // The document is added to the shared repository first, so that save and persist,
            // which follow in that order, can work on it.
            source.add(document);
            source.save(contextRef.get(), document);
            source.persist(contextRef.get());


            // A true result leads onPostExecute to call onSuccess.
            return true;

        } catch (MalformedURLException e) {

            // These handlers run on the background thread. cancel(true) means onPostExecute is not
            // called, so the error is kept for onCancelled, which reports it on the UI thread.
            failure = Array.get(strings,3).toString();
            cancel(true);
            return false;

        } catch (MapParser.ParseException e) {

            // Each error type maps to its own table string: the third for parse errors, the fourth
            // for bad URLs, the second for other I/O errors.
            failure = Array.get(strings,2).toString();
            cancel(true);
            return false;

        } catch (IOException e) {

            failure = Array.get(strings,1).toString();
            cancel(true);
            return false;

        }

    }

    /**
     * Checks the network connection.
     *
     * @param context the context
     * @return true if a network is available and connected
     */
    public final boolean isNetworkAvailable(Context context) {

        // The service is looked up by the name in the fifth table string.
        ConnectivityManager cm = (ConnectivityManager)
                context.getApplicationContext().getSystemService(
                        Array.get(strings,4).toString());

        if (cm == null) {
            return false;
        }

        NetworkInfo info = cm.getActiveNetworkInfo();

        // All three conditions must hold; no active network gives null and thus false.
        return info != null && info.isAvailable() && info.isConnected();

    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // The Boolean from doInBackground is unboxed here; every path there returns true or false,
        // never null.
        if (result)
            callback.onSuccess();
        else
            callback.onError(Array.get(strings,5).toString());

    }

    @Override
    public void onCancelled() {
        // Only a failure of the background step is reported here; onPreExecute reports its own.
        if (failure != null)
            callback.onError(failure);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        Context context = contextRef.get();

        // Without a context or a callback there is nowhere to report, so the task is cancelled
        // without a message.
        if(context == null || callback == null ){
            cancel(true);
            return;
        }


        // cancel here stops doInBackground from running, so failure stays null and onCancelled
        // adds no second error to the one sent below.
        if (!isNetworkAvailable(context)) {
            cancel(true);
            callback.onError(Array.get(strings,6).toString());
        }

    }

    /**
     * Both methods are called on the UI thread, from onPostExecute, onCancelled or onPreExecute.
     */
    public interface ImportListener {

        void onSuccess();
        void onError(String message);

    }

}
