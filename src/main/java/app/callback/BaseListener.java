/*
 * Declares three hooks for loading and errors. A screen that also implements BaseCallback shares a
 * single hideLoading method with it.
 */
package app.callback;

/**
 * What every screen that waits on a panel or metadata request shows.
 */
public interface BaseListener {
    void showLoading();

    void hideLoading();

    void showError(String message);
}
