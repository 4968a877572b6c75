/*
 * Downloads the URL given to execute into the file at outputPath on a background thread, then
 * hands that file to the listener on the UI thread. doInBackground opens the connection, follows
 * 301 and 302 answers itself, creates the parent folders and copies the body in 1 KB chunks while
 * publishing a percentage. It sets outputFile as it goes, and onPostExecute reads that field
 * afterwards.
 */
package app.download;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.net.HttpURLConnection;
import java.net.URL;

import strings.StringDecoder;

public class FileDownloader extends AsyncTask<String, String, String>{

    /**
     * Set only by doInBackground: the written file after a full copy, null after any exception.
     */
    public File outputFile;
    public String outputPath;
    public DownloadListener listener;
    
     private static String[] strings = {
                                            StringDecoder.decode("ScKit-39c43dad9515a79a977361bca8151d76"),
                                            StringDecoder.decode("ScKit-2b4117bf67ec1b79b280828d27908186"),
                                            StringDecoder.decode("ScKit-c87bb6b7f991b0a8aeb38dd59f882289accca58807c4cb5d2a0796038904aa67"),
                                            StringDecoder.decode("ScKit-0a9ab37e76929a5421231d8be809ef97") };

    /**
     * Receives the output file when the download ends.
     */
    public interface DownloadListener{

        void onDownloaded(File outputFile);

    }

    /**
     * The context is not stored; only the path and the listener are kept.
     */
    public FileDownloader(String outputPath, Context context,DownloadListener listener) {
        this.listener = listener;
        this.outputPath = outputPath;

    }

    /**
     * mkdirs also creates missing folders above dir; an existing folder is left unchanged.
     */
    public void ensureDirectory(String dir){
        File folder = new File(dir);
        if (!folder.exists())
            folder.mkdirs();
    }

    @Override
    public String doInBackground(String... sUrl) {

    	// Both debug log lines below use this tag, taken from the first table string.
    	String TAG = Array.get(strings,0).toString();

        try {
            boolean redirect = false;

            // Only the first argument is read; any further URLs passed to execute are ignored.
            URL url = new URL(sUrl[0]);
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.connect();

            // This loop handles any 301 or 302 that still arrives after the connection's own
            // redirect following. It takes the next URL from the header named by the second table
            // string, reconnects, and stops at the first other status code.
            do {
                if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM || connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                    redirect = true;
                    url = new URL(connection.getHeaderField(Array.get(strings,1).toString()));
                    connection = (HttpURLConnection) url.openConnection();
                    connection.connect();
                } else
                    redirect = false;
            } while (redirect);

            // Resposta do servidor
            int fileLength = connection.getContentLength();
            Log.d(TAG, Array.get(strings,2).toString() + fileLength);

            InputStream input = connection.getInputStream();

            outputFile = new File(outputPath);
            // The parent is created with any missing folders above it.
            ensureDirectory(outputFile.getParent());

            FileOutputStream fos = new FileOutputStream(outputFile);

            Log.d(TAG, Array.get(strings,3).toString() + outputFile.getAbsolutePath());
            fos.getFD();
            // read may fill less than the buffer, so only the first count bytes are written each
            // time.
            byte[] data = new byte[1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // The percentage is computed in long before the int cast, so large files do not
                // overflow: 512 of 2048 bytes gives 51200 / 2048 = 25.
                publishProgress(""+  (int) (total * 100/fileLength));
                fos.write(data,0,count);
            }

            // Flushing before close pushes the last buffered bytes to the file before the listener
            // can see it.
            fos.flush();
            fos.close();
            input.close();

        } catch (Exception e) {
            // A failed download hands on no file, not the part written so far.
            outputFile = null;
        }
        // Always returns null. onPostExecute still calls the listener after a failure, with
        // outputFile null.
        return null;
    }

    /**
     * Progress values are published but not shown here.
     */
    @Override
    public void onProgressUpdate(String... progress) {
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(String fileName) {
        // A null listener is allowed and then no callback is made.
        if(listener != null)
        listener.onDownloaded(outputFile);
    }
}
