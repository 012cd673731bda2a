/*
 * Keeps the phone form's buttons in step with the phone field's content as it changes. As a
 * TextWatcher, it acts only in onTextChanged, and writes straight to the activity's view binding;
 * the before and after hooks are empty.
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jx.jztoolpro.user.login.LoginActivity;

/**
 * Enables the phone send-code button and shows the phone clear button only while the phone field holds
 * text.
 */
public final class ButtonEnableTextWatcher implements TextWatcher {
    public final LoginActivity activity;

    public ButtonEnableTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text counts, even a single space. The check runs on every edit, so
        // deleting the last character disables the send-code button and hides the clear button
        // again.
        if (s.toString().length() > 0) {
            activity.binding.phoneSendCodeButton.setEnabled(true);
            activity.binding.phoneClearButton.setVisibility(View.VISIBLE);
        } else {
            activity.binding.phoneSendCodeButton.setEnabled(false);
            activity.binding.phoneClearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
