/*
 * The login buttons first check and store the server address, then ask LoginController to log in;
 * the second button also passes the names of the saved accounts. LoginController answers through
 * the LoginListener methods. Both success callbacks go through signedIn, which stores the
 * credentials in the panel preferences, adds the account to the saved-account database and redraws
 * the list. Errors and messages only change the status text.
 */
package com.supremekustomzrebrandings.smarters.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.supremekustomzrebrandings.smarters.R;
import com.supremekustomzrebrandings.smarters.model.callback.LoginCallback;

import java.util.ArrayList;

import app.activation.LoginController;
import app.callback.LoginListener;
import app.database.DatabaseHelper2;
import app.device.info.DeviceUtils;
import app.device.info.UpdateConfig;
import app.model2.ContactInfo;
import epg.xmltv.InputGuard;

/**
 * Logs in to a panel with a server address, a user name and a password, and keeps the saved
 * accounts. The address is stored where the API clients read it; a redirect replaces it.
 */
public class LoginActivity extends AppCompatActivity implements LoginListener {
    /** Keys of the signed-in account in the panel preferences (DeviceUtils.PREFS_NAME). */
    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";

    private EditText serverUrl;
    private EditText username;
    private EditText password;
    private TextView status;
    private TextView savedAccounts;
    /**
     * Saved-account database; savedNames lists the email field of each record as the account name.
     */
    private DatabaseHelper2 accounts;
    private LoginController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        serverUrl = findViewById(R.id.et_server_url);
        username = findViewById(R.id.et_username);
        password = findViewById(R.id.et_password);
        status = findViewById(R.id.tv_status);
        savedAccounts = findViewById(R.id.tv_saved_accounts);
        // Applied at creation, so all later typing in the three fields goes through the filter.
        InputGuard.applyNoWhitespaceFilter(serverUrl);
        InputGuard.applyNoWhitespaceFilter(username);
        InputGuard.applyNoWhitespaceFilter(password);
        accounts = new DatabaseHelper2(this);
        controller = new LoginController(this, this);
        findViewById(R.id.bt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No login is attempted when the address fails the check; the status then shows
                // the invalid-address text.
                if (storeServer()) {
                    controller.login(username.getText().toString(), password.getText().toString());
                }
            }
        });
        findViewById(R.id.bt_login_saved).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (storeServer()) {
                    controller.loginWithList(username.getText().toString(), password.getText().toString(), savedNames());
                }
            }
        });
        findViewById(R.id.bt_delete_saved).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSavedAccount();
            }
        });
        showSavedAccounts();
    }

    private SharedPreferences panelPrefs() {
        return getSharedPreferences(DeviceUtils.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Stores the typed server address for the API clients; false when it is not a web address. */
    private boolean storeServer() {
        String url = serverUrl.getText().toString();
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getAuthority() == null) {
            status.setText(R.string.invalid_server_url);
            return false;
        }
        // Written before login is called, so the address is already in place when the login
        // request is made.
        panelPrefs().edit().putString(UpdateConfig.panelUrlKey, url).apply();
        return true;
    }

    private ArrayList<String> savedNames() {
        ArrayList<String> names = new ArrayList<>();
        for (ContactInfo info : accounts.loadAll()) {
            names.add(info.getEmail());
        }
        return names;
    }

    private void showSavedAccounts() {
        ArrayList<String> names = savedNames();
        // An empty database shows the no-accounts text instead of a blank area.
        savedAccounts.setText(names.isEmpty() ? getString(R.string.no_saved_accounts) : String.join("\n", names));
    }

    private void deleteSavedAccount() {
        String user = username.getText().toString();
        try {
            // The typed user fills every user slot of the lookup, next to the typed server address
            // and empty strings. A SQLiteException from the lookup or the delete shows the generic
            // error, and the list is redrawn either way.
            int id = accounts.findId(user, serverUrl.getText().toString(), user, "", user, "");
            accounts.deleteById(id);
        } catch (SQLiteException e) {
            status.setText(R.string.something_wrong);
        }
        showSavedAccounts();
    }

    private void signedIn(LoginCallback callback) {
        String user = username.getText().toString();
        // The typed values are stored, not those from the callback.
        panelPrefs().edit().putString(KEY_USERNAME, user).putString(KEY_PASSWORD, password.getText().toString()).apply();
        accounts.insertRecord(user, user, password.getText().toString(), serverUrl.getText().toString(), user);
        // The name shown comes from the panel's user info when the callback carries it, and from
        // the typed user otherwise.
        String name = callback.getUserInfo() != null ? callback.getUserInfo().getUsername() : user;
        status.setText(getString(R.string.logged_in_as, name));
        showSavedAccounts();
    }

    @Override
    public void onLogin(LoginCallback callback, String url) {
        signedIn(callback);
    }

    @Override
    public void onLoginResult(LoginCallback callback, String url, ArrayList<String> playlistList) {
        signedIn(callback);
    }

    @Override
    public void onLoginError(String error) {
        status.setText(error);
    }

    @Override
    public void onLoginMessage(String message) {
        status.setText(message);
    }

    @Override
    public void onUserList(ArrayList<String> playlistList, String message) {
        status.setText(message);
    }

    @Override
    public void onUserListUpdated(ArrayList<String> playlistList, String message) {
        status.setText(message);
    }

    @Override
    public void showLoading() {
        status.setText(R.string.loading);
    }

    /**
     * Empty, so the loading text stays until a result or an error replaces it.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String message) {
        status.setText(message);
    }
}
