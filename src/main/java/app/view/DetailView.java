package app.view;

import java.util.List;

/**
 * The client-area screen that lists the invoices DetailLoader fetches.
 */
public interface DetailView {
    void onInvoicesLoaded(List<Object> invoices);

    void onLoadError(String message);
}
