/*
 * Shows the client area. On create it reads the saved token, builds an InvoiceLoader and a
 * DetailLoader with this activity as their view, adds an invoices button to the layout and starts
 * the InvoiceLoader's loadInvoices. The button runs the DetailLoader's loadDetails. Both calls go
 * through request, so an IllegalArgumentException thrown while starting either one appears in the
 * status line. A loaded service list becomes the list's adapter, and error messages replace the
 * status text.
 */
package com.supremekustomzrebrandings.smarters.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.supremekustomzrebrandings.smarters.R;

import java.util.ArrayList;

import app.device.info.DeviceUtils;
import app.model.ServiceItem;
import app.network.DetailLoader;
import app.network.InvoiceLoader;
import app.services.list.ServicesAdapter;
import app.view.DetailView;
import app.view.InvoiceView;

/**
 * The client area: the client's services with their prices and due dates (a row opens the
 * service), and the invoices.
 */
public class ServicesActivity extends AppCompatActivity implements InvoiceView, DetailView {
    private TextView status;
    private RecyclerView services;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.client_area);
        status = findViewById(R.id.tv_status);
        services = findViewById(R.id.rv_list);
        services.setLayoutManager(new LinearLayoutManager(this));
        // The token is the string saved under LoginActivity.KEY_PASSWORD in the device
        // preferences. It is empty when nothing was saved, and both loaders receive it as it is.
        String token = getSharedPreferences(DeviceUtils.PREFS_NAME, Context.MODE_PRIVATE).getString(LoginActivity.KEY_PASSWORD, "");
        final InvoiceLoader serviceLoader = new InvoiceLoader(this, this, token);
        final DetailLoader invoiceLoader = new DetailLoader(this, this, token);
        LinearLayout root = (LinearLayout) services.getParent();
        Button invoices = new Button(this);
        invoices.setText(R.string.invoices);
        invoices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request(new Runnable() {
                    @Override
                    public void run() {
                        invoiceLoader.loadDetails();
                    }
                });
            }
        });
        // Index 2 puts the button among the parent's existing children. The parent must be a
        // LinearLayout holding at least two views, or the cast or addView throws.
        root.addView(invoices, 2);
        request(new Runnable() {
            @Override
            public void run() {
                serviceLoader.loadInvoices();
            }
        });
    }

    /** Runs a client-area request; a client that can't be built is shown as the error. */
    private void request(Runnable load) {
        // Only exceptions thrown synchronously by the call are caught here. Anything reported
        // later has to arrive through the view callbacks below.
        try {
            load.run();
        } catch (IllegalArgumentException e) {
            status.setText(e.getMessage());
        }
    }

    @Override
    public void onServicesLoaded(ArrayList<ServiceItem> list) {
        // Each result replaces the whole adapter, so a later list is never merged with an earlier
        // one.
        services.setAdapter(new ServicesAdapter(this, list));
    }

    @Override
    public void onError(String message) {
        status.setText(message);
    }

    @Override
    public void onLoadError(String message) {
        status.setText(message);
    }
}
