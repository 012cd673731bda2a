/*
 * Handles the confirm button of the privacy dialog. It marks the agreement box on whichever login
 * page is visible as ticked, resumes the login the dialog was opened for, then closes the dialog.
 */
package app.login;

import android.view.View;

import com.jx.jztoolpro.user.login.LoginActivity;

public final class LoginDialogClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int action;
    public final androidx.appcompat.app.AlertDialog dialog;

    public LoginDialogClickListener(LoginActivity activity, int action,
            androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Ticking the box first means that a later tap on a login button passes its agreement
        // check without showing the dialog again.
        if (activity.binding.accountLoginGroup.getVisibility() == View.VISIBLE) {
            activity.binding.accountAgreeCheck.setSelected(true);
        } else {
            activity.binding.quickLoginAgreeCheck.setSelected(true);
        }
        // 0 resumes code login, picking email or phone by which input shows; 1 resumes WeChat and
        // 2 resumes QQ. Any other value only ticks the box and dismisses the dialog.
        switch (action) {
            case 0: {
                boolean isEmail = activity.binding.emailInput.getVisibility() == View.VISIBLE;
                activity.loginWithCode(isEmail);
                break;
            }
            case 1:
                activity.loginWithWeChat();
                break;
            case 2:
                activity.loginWithQQ();
                break;
        }
        // Runs after the login call for every action, so the dialog closes even when no login is
        // resumed.
        dialog.dismiss();
    }
}
