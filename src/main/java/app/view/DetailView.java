/*
 * Callback a screen implements so a failed invoice load can report its message.
 */
package app.view;

/**
 * The client-area screen that asks DetailLoader for the invoices.
 */
public interface DetailView {
    void onLoadError(String message);
}
