/*
 * Generic over the result type. Every hook carries a requestId, so one callback can serve several
 * requests.
 */
package app.loader;

/**
 * Receives the outcome of a LoadTask or ApiClient request.
 */
public interface ResultCallback<T> {
    void onSuccess(T result, int requestId, boolean succeeded);

    void onFailure(int requestId);

    void onRequestFailed(int requestId);
}
