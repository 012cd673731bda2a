/*
 * Handles taps on the login screen's buttons by an action code fixed at construction: 0 starts QQ
 * login, 1 code login, 2 sends a code, 3 toggles the quick-login agreement box, and any other
 * value switches to phone login. Both login paths first check for a network, showing a short toast
 * when offline. They then check an agreement checkbox and, if it is unticked, open the activity's
 * privacy dialog with a number matching the login that dialog resumes.
 */
package app.login;

import app.config.ToastHelper;
import app.config.UiHelper;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.jx.jztoolpro.user.login.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    /**
     * Set by whoever builds the listener, so one class serves several buttons; it never changes
     * after construction.
     */
    public final int clickAction;

    public LoginClickListener(LoginActivity activity, int clickAction) {
        this.clickAction = clickAction;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (clickAction) {
            case 0: {
                if (UiHelper.isNetworkAvailable(activity.getApplicationContext())) {
                    // The code login page visible means its own checkbox is shown; reading the other
                    // one would test a hidden control.
                    if (activity.binding.accountLoginGroup.getVisibility() == View.VISIBLE) {
                        if (activity.binding.accountAgreeCheck.isSelected()) {
                            activity.loginWithQQ();
                        } else {
                            // The number 2 matches the QQ branch of LoginDialogClickListener,
                            // which ticks the box and then calls loginWithQQ.
                            activity.showPrivacyDialog(2);
                        }
                    } else {
                        if (activity.binding.quickLoginAgreeCheck.isSelected()) {
                            activity.loginWithQQ();
                        } else {
                            activity.showPrivacyDialog(2);
                        }
                    }
                } else {
                    // Offline taps only show this toast; no login state or checkbox changes.
                    new ToastHelper(activity, "请检查网络").showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
                }
                break;
            }
            // Email or phone code login; only the code page's checkbox gates it, and an unticked box
            // opens privacy dialog 0.
            case 1: {
                if (UiHelper.isNetworkAvailable(activity.getApplicationContext())) {
                    if (activity.binding.accountAgreeCheck.isSelected()) {
                        // The email input showing means email login, else phone login.
                        boolean isEmail = activity.binding.emailInput.getVisibility() == View.VISIBLE;
                        activity.loginWithCode(isEmail);
                    } else {
                        activity.showPrivacyDialog(0);
                    }
                } else {
                    new ToastHelper(activity, "请检查网络").showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
                }
                break;
            }
            case 2: {
                // No network or agreement check is made here; the activity's sendCode decides what
                // happens.
                activity.sendCode(false);
                break;
            }
            case 3: {
                // Agreement is stored as the view's selected state, not a checked state. Flipping
                // it here is what the QQ branch above reads when the code login page is hidden.
                activity.binding.quickLoginAgreeCheck.setSelected(!activity.binding.quickLoginAgreeCheck.isSelected());
                break;
            }
            default: {
                // Catches every code other than 0 to 3, including negatives.
                activity.switchToPhoneLogin();
                break;
            }
        }
    }
}
