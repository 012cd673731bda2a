package app.dialog;

/*
 * STAND-IN for the QQ connect SDK's auth agent (AuthAgent), which is not served; only the members
 * its dialog classes in app/dialog use: the owner activity, the token, the message of the "get QQ"
 * dialog, the stat key, and the dialog helper with its click-listener base.
 */

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.ref.WeakReference;

import app.auth.AuthSession;

public final class AuthAgent {
    public static final String STAT_KEY = "auth_agent";
    public static final String STAT_VALUE = "open_ui";

    public final WeakReference<Activity> activityRef;
    public final AuthToken token;

    public AuthAgent(Activity activity, AuthToken token) {
        this.activityRef = new WeakReference<>(activity);
        this.token = token;
    }

    public String getDialogMessage() {
        return "请安装最新版手机QQ后再登录";
    }

    /** Holds the session a dialog acts for. */
    public static final class DialogHelper {
        public final AuthSession session;

        public DialogHelper(AuthSession session) {
            this.session = session;
        }

        /** A dialog button: keeps the dialog it closes. */
        public abstract static class BaseClickListener implements View.OnClickListener {
            public final Dialog dialog;

            protected BaseClickListener(Dialog dialog) {
                this.dialog = dialog;
            }
        }
    }
}
