package app.dialog;

/*
 * STAND-IN for the QQ connect SDK's login dialog (not served): a message and a confirm button that
 * closes it and hands the token to the listener.
 */

import android.app.Activity;
import android.app.Dialog;

import app.listener.DialogOptionListener;

public final class LoginDialog extends Dialog {

    public LoginDialog(Activity activity, String title, DialogOptionListener listener, AuthToken token) {
        super(activity);
        setTitle(title);
        android.widget.TextView button = new android.widget.TextView(activity);
        button.setText("确定");
        button.setPadding(48, 48, 48, 48);
        button.setOnClickListener(new DialogClickListener(null, this, listener, token));
        setContentView(button);
    }
}
