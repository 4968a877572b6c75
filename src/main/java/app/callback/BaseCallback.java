/*
 * Declares three hooks that a screen implements for progress and billing failures. Its hideLoading
 * has the same signature as the one in BaseListener, so a screen that implements both needs only
 * one hideLoading method.
 */
package app.callback;

/**
 * What the content and billing screens show while a request runs or fails.
 */
public interface BaseCallback {
    void showProgress();

    void hideLoading();

    void onBillingError(String message);
}
