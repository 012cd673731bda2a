/*
 * Keeps the email form's send-code and clear buttons in step with the email field's content. As a
 * TextWatcher, it acts only in onTextChanged and writes through the activity's binding; the before
 * and after hooks do nothing.
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jx.jztoolpro.user.login.LoginActivity;

/**
 * Same rule as the phone field (ButtonEnableTextWatcher), applied to the email input and its send-code
 * and clear buttons.
 */
public final class EmailInputTextWatcher implements TextWatcher {
    public final LoginActivity activity;

    public EmailInputTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length alone decides, so whitespace-only text still enables sending. Each edit re-runs
        // the test, so clearing the field returns both buttons to their idle state.
        if (s.toString().length() > 0) {
            activity.binding.emailSendCodeButton.setEnabled(true);
            activity.binding.emailClearButton.setVisibility(View.VISIBLE);
        } else {
            activity.binding.emailSendCodeButton.setEnabled(false);
            activity.binding.emailClearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
