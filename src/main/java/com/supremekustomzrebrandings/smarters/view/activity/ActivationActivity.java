/*
 * Sends the typed activation code to ActivationHelper when the button is pressed and shows the
 * outcome in the status line. The activity is both the context and the listener of the helper, so
 * results come back through onActivationResult and onActivationError, and those two only change
 * the status text.
 */
package com.supremekustomzrebrandings.smarters.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.model.callback.ActivationCallBack;

import app.activation.ActivationHelper;
import app.callback.ActivationListener;
import epg.xmltv.InputGuard;

/**
 * Activates the device with a code through the activation server.
 */
public class ActivationActivity extends AppCompatActivity implements ActivationListener {
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);
        final EditText code = findViewById(R.id.et_activation_code);
        status = findViewById(R.id.tv_status);
        // Applied once at creation, so it covers all text typed into the field afterwards.
        InputGuard.applyNoWhitespaceFilter(code);
        final ActivationHelper helper = new ActivationHelper(this, this);
        findViewById(R.id.bt_activate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.activate(code.getText().toString());
            }
        });
    }

    @Override
    public void onActivationResult(ActivationCallBack callBack, String url) {
        // Neither the callback nor the address is read; every success shows the same fixed text.
        status.setText(R.string.activated);
    }

    @Override
    public void onActivationError(String message) {
        status.setText(message);
    }
}
