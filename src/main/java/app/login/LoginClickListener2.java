package app.login;

import android.view.View;
import android.widget.TextView;

import com.jx.jztoolpro.user.login.LoginActivity;

public final class LoginClickListener2 implements View.OnClickListener {

    public final LoginActivity activity;
    public final int action;

    public LoginClickListener2(LoginActivity loginActivity, int i) {
        this.action = i;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.binding.phoneInput.setText("");
                return;
            case 1:
                LoginActivity loginActivity = this.activity;
                LoginDoneCallback loginDoneCallback = LoginActivity.sPendingCallback;
                loginActivity.switchToPhoneLogin();
                return;
            case 2:
                this.activity.binding.emailInput.setText("");
                return;
            case 3:
                LoginActivity loginActivity2 = this.activity;
                LoginDoneCallback loginDoneCallback2 = LoginActivity.sPendingCallback;
                loginActivity2.sendCode(true);
                return;
            default:
                TextView agreementCheck = this.activity.binding.accountAgreeCheck;
                agreementCheck.setSelected(!agreementCheck.isSelected());
                return;
        }
    }
}
