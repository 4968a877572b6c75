/*
 * Builds its action buttons in code on top of a list layout and sends each billing request through
 * BillingRequester, which answers through the BillingListener methods below. The username comes
 * from shared preferences and the device id from DeviceUtils; both are read once in onCreate, so a
 * later change to the stored username is not seen until the screen is recreated. Each reply only
 * updates the single status line, except the device list reply, which also rebuilds the list
 * adapter. A device picked in the list is stored in deviceName and deviceId and feeds the later
 * fetch, check and update requests.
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
import com.supremekustomzrebrandings.smarters.model.callback.BillingGetDevicesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.BillingIsPurchasedCallback;
import com.supremekustomzrebrandings.smarters.model.callback.BillingLoginClientCallback;
import com.supremekustomzrebrandings.smarters.model.callback.BillingUpdateDevicesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.RegisterClientCallback;

import java.util.ArrayList;

import app.activation.BillingRequester;
import app.callback.BillingListener;
import app.category.adapter.DeviceAdapter;
import app.device.info.DeviceUtils;

/**
 * In-app purchase: the billing account's devices, picking one, and the purchase check, register,
 * log-in and device update requests to the panel's billing script. The app counts as purchased
 * only when the script answers success.
 */
public class APPInPurchaseActivity extends AppCompatActivity implements BillingListener {
    /**
     * The same cap of 5 goes into the fetch, purchase check and update requests, so changing it
     * changes all three.
     */
    private static final int MAX_DEVICES = 5;

    private TextView status;
    private TextView selectedDevice;
    private RecyclerView devices;
    private BillingRequester billing;
    private String username;
    /**
     * deviceName and deviceId stay empty until a device is picked, so requests made before a pick
     * send empty strings.
     */
    private String deviceName = "";
    private String deviceId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.in_app_purchase);
        status = findViewById(R.id.tv_status);
        devices = findViewById(R.id.rv_list);
        devices.setLayoutManager(new LinearLayoutManager(this));
        billing = new BillingRequester(this, this);
        // Falls back to an empty string when no username is stored, and that empty value is then
        // sent in every request.
        username = getSharedPreferences(DeviceUtils.PREFS_NAME, Context.MODE_PRIVATE).getString(LoginActivity.KEY_USERNAME, "");
        // Declared final so the anonymous Runnables can capture it; username, deviceName and
        // deviceId are fields instead, so their values are read at click time.
        final String mac = DeviceUtils.getDeviceId(this);
        // The cast needs the list's parent to be a LinearLayout; any other parent type throws a
        // ClassCastException here.
        LinearLayout root = (LinearLayout) devices.getParent();
        selectedDevice = new TextView(this);
        // Inserted at index 2 of the parent, which must already hold at least two children or
        // addView throws.
        root.addView(selectedDevice, 2);
        addButton(root, R.string.billing_devices, new Runnable() {
            @Override
            public void run() {
                billing.fetchDevices(username, mac, deviceName, MAX_DEVICES);
            }
        });
        addButton(root, R.string.check_purchase, new Runnable() {
            @Override
            public void run() {
                // The arguments are positional: the username fills three slots and the device id
                // three, next to the picked name and the cap.
                billing.checkPurchase(username, mac, deviceName, username, username, MAX_DEVICES, mac, mac);
            }
        });
        addButton(root, R.string.register, new Runnable() {
            @Override
            public void run() {
                // The username fills four of the five slots, and the device id fills the fourth.
                billing.registerClient(username, username, username, mac, username);
            }
        });
        addButton(root, R.string.billing_login, new Runnable() {
            @Override
            public void run() {
                // All five arguments are the stored username.
                billing.loginClient(username, username, username, username, username);
            }
        });
        addButton(root, R.string.update_devices, new Runnable() {
            @Override
            public void run() {
                // The new device's id and name are the device picked in the list.
                billing.updateDevices(mac, deviceName, MAX_DEVICES, deviceId, deviceId, deviceName);
            }
        });
    }

    /**
     * Each button goes in just before the parent's current last child, so buttons appear in call
     * order and that last child stays at the bottom.
     */
    private void addButton(LinearLayout root, int text, final Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run();
            }
        });
        root.addView(button, root.getChildCount() - 1);
    }

    /** DeviceAdapter reports the device picked in the list. */
    public void onDeviceSelected(String name, String id) {
        // Stored in fields so the next fetch, check or update click sends this device; nothing is
        // sent when the device is picked.
        deviceName = name;
        deviceId = id;
        // Fills the selected_device format string with the name as its argument.
        selectedDevice.setText(getString(R.string.selected_device, name));
    }

    @Override
    public void onBillingDevices(BillingGetDevicesCallback callback) {
        status.setText(callback.getResult());
        // A null device list becomes an empty one, so the adapter always gets a list and the old
        // rows are cleared even when the reply has no devices.
        devices.setAdapter(new DeviceAdapter(this, callback.getDevices() == null ? new ArrayList<>() : callback.getDevices()));
    }

    @Override
    public void onBillingPurchased(BillingIsPurchasedCallback callback) {
        // Only the exact string success counts as purchased, and any other result, including null,
        // shows not purchased. Putting the literal first stops a null result from throwing.
        status.setText("success".equals(callback.getResult()) ? R.string.purchased : R.string.not_purchased);
    }

    @Override
    public void onRegisterClient(RegisterClientCallback callback) {
        // Shows the script's message as it is; the result field is not checked here.
        status.setText(callback.getMessage());
    }

    @Override
    public void onBillingLogin(BillingLoginClientCallback callback) {
        status.setText(callback.getMessage());
    }

    @Override
    public void onBillingDevicesUpdated(BillingUpdateDevicesCallback callback) {
        status.setText(callback.getMessage());
    }

    @Override
    public void showProgress() {
        // Progress shares the status line, so the next reply or error overwrites the loading text.
        status.setText(R.string.loading);
    }

    /**
     * Nothing to undo here, because the loading text lives in the status line, which each reply
     * replaces.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void onBillingError(String message) {
        // Errors use the same status line as replies, so an error replaces whatever was last
        // shown.
        status.setText(message);
    }
}
