/*
 * Three end hooks: two pass a file path and one passes an error message.
 */
package app.download.listener;

/**
 * Told how a backup extraction ends.
 */
public interface StatusCallback {
    void onComplete(String path);

    void onError(String message);

    void onFinished(String path);
}
