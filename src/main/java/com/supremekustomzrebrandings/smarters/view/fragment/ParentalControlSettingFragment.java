/*
 * Builds a password form in code: current password, new password, a save button and a status line.
 * On save, the typed current password is compared with the one kept in the parental_control
 * preferences. The new password is stored only when they match and the new one is non-empty.
 */
package com.supremekustomzrebrandings.smarters.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.supremekustomzrebrandings.smarters.R;

/**
 * Parental control's password tab: the current password must match before a new one is kept.
 */
public class ParentalControlSettingFragment extends Fragment {
    /**
     * Public so that other screens can read the same preference file and key.
     */
    public static final String PREFS_NAME = "parental_control";
    public static final String KEY_PASSWORD = "password";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        final EditText current = new EditText(context);
        current.setHint(R.string.current_password);
        current.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        final EditText next = new EditText(context);
        next.setHint(R.string.new_password);
        next.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button save = new Button(context);
        save.setText(R.string.update_password_heading);
        final TextView status = new TextView(context);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing saved the stored value defaults to empty, so the first password is
                // set by leaving the current field empty.
                if (!current.getText().toString().equals(prefs.getString(KEY_PASSWORD, ""))) {
                    status.setText(R.string.wrong_password);
                } else if (next.getText().length() == 0) {
                    // An empty new password is refused, and the new-password hint text serves as
                    // the prompt.
                    status.setText(R.string.new_password);
                } else {
                    // apply writes in the background, while the status changes straight away.
                    prefs.edit().putString(KEY_PASSWORD, next.getText().toString()).apply();
                    status.setText(R.string.password_updated);
                }
            }
        });
        view.addView(current);
        view.addView(next);
        view.addView(save);
        view.addView(status);
        return view;
    }
}
