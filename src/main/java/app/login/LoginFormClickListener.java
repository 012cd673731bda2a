/*
 * One listener class serves several LoginActivity controls, chosen by the action code given at
 * construction. 0 clears the phone field, 1 switches to phone login, 2 clears the email field and
 * 3 sends a code. Any other value toggles the agreement box.
 */
package app.login;

import android.view.View;
import android.widget.TextView;

import com.jx.jztoolpro.user.login.LoginActivity;

public final class LoginFormClickListener implements View.OnClickListener {

    public final LoginActivity activity;
    public final int action;

    public LoginFormClickListener(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.binding.phoneInput.setText("");
                return;
            case 1:
                this.activity.switchToPhoneLogin();
                return;
            case 2:
                this.activity.binding.emailInput.setText("");
                return;
            case 3:
                this.activity.sendCode(true);
                return;
            default:
                TextView agreementCheck = this.activity.binding.accountAgreeCheck;
                // The agreement box is a TextView, and each click flips its selected flag.
                agreementCheck.setSelected(!agreementCheck.isSelected());
                return;
        }
    }
}
