/*
 * Ends the QQ login flow for the screen. An error string is shown as a message, and onFinish hands
 * control to the activity's login-success handling.
 */
package app.login;

import app.account.ResultListener;

import com.jx.jztoolpro.user.login.LoginActivity;

public final class QqLoginUiCallback implements ResultListener {
    public final LoginActivity activity;

    public QqLoginUiCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String err) {
        activity.showMessage(err);
    }

    @Override
    public void onFinish() {
        LoginActivity.onLoginSuccess(activity);
    }
}
