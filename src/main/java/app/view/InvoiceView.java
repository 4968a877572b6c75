/*
 * Callbacks a screen implements to receive the loaded list of service items or an error message.
 */
package app.view;

import java.util.ArrayList;

import app.model.ServiceItem;

/**
 * The client-area screen that lists the services InvoiceLoader fetches.
 */
public interface InvoiceView {
    void onServicesLoaded(ArrayList<ServiceItem> services);

    void onError(String message);
}
