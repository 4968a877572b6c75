/*
 * Gates a screen on one runtime permission, named by a decoded key, using EasyPermissions. The
 * request runs in onPostCreate, after onCreate, and onStorageReady, which subclasses supply, is
 * called once the permission is held. A denial finishes the activity unless the permission is
 * permanently denied. In that case the app settings screen is offered, and the check repeats in
 * onActivityResult on return. When the launching intent carries a true boolean extra, a
 * FolderPopup is set up in onCreate.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.supremekustomzrebrandings.smarters.R;

import app.folder.FolderPopup;

import java.lang.reflect.Array;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import strings.StringDecoder;

public abstract class PermissionActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    private static String[] keys;
    public static final String TAG = PermissionActivity.class.getName();

    /**
     * Set from the launching intent in onCreate; helper is created only when this is true and is
     * otherwise left null.
     */
    public boolean openedFromIntent = false;
    public FolderPopup helper;

    static {
        keys = new String[] {
            "ScKit-9884c5bdc103f1be901c43ab4a5d77ef51f3eba6a031b3c1416c4a67b26ec952812c60630eda36bdc50342592c7de810",
            "ScKit-eb417b934738fb937cdcfe0e71ceff5ff35b3e84f4a30e2fc722fcdac8a237a0",
            "ScKit-7b93aa73336cc23da886625164365c19",
            "ScKit-c0ae3c03d01e34f6a04276af80cfbb50f3282d1989b6392c8865d357a95d9b24",
            "ScKit-ccd771347b0c73a08338f45714a6b0ec7cf41b734b71cc317c3a369c286f74df"
        };
        keys[4] = StringDecoder.decode(keys[4]);
        keys[3] = StringDecoder.decode(keys[3]);
        keys[1] = StringDecoder.decode(keys[1]);
        keys[0] = StringDecoder.decode(keys[0]);
        keys[2] = StringDecoder.decode(keys[2]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openedFromIntent = getIntent().getBooleanExtra(Array.get(keys, 4).toString(), false);
        if(openedFromIntent) {
            helper = new FolderPopup();
            helper.init(this);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs on every creation of the activity, including recreation, so the permission check
        // repeats each time.
        requestStoragePermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied. When all permissions are granted for code 123, it also calls the
        // method annotated with that code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The annotation code must match the 123 passed to requestPermissions so that EasyPermissions
     * can call this method again after a grant.
     */
    @AfterPermissionGranted(123)
    public final void requestStoragePermission() {
        String perm = Array.get(keys, 0).toString();
        if (!EasyPermissions.hasPermissions(this, perm)) {
            // Shows the storage rationale string when needed and asks for the permission under
            // code 123; the result arrives in onRequestPermissionsResult.
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.vw_rationale_storage),
                    123,
                    perm);
        } else {
            onStorageReady();
        }
    }

    public abstract void onStorageReady();

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // onStorageReady runs whatever the size of perms.
        Log.d(TAG, Array.get(keys, 1).toString() + requestCode + Array.get(keys, 2).toString() + perms.size());
        onStorageReady();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Logs the request code and the number of denied permissions between fixed decoded
        // strings.
        Log.d(TAG, Array.get(keys, 3).toString() + requestCode + Array.get(keys, 2).toString() + perms.size());
        // Unless a permission is permanently denied the activity closes. Otherwise the app
        // settings dialog is shown and the activity stays open.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the app settings dialog's request code is handled. On return the same permission is
        // checked again, and the activity finishes if it is still missing.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(this, Array.get(keys, 0).toString())) {
                onStorageReady();
            } else {
                finish();
            }
        }
    }

    public void onBackClick(View view) {
        finish();
    }
}
