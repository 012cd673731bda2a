/*
 * Runnable that holds two untyped values and an int kind that selects what run() does. Kind 0
 * launches the game package of a finished ConfigLoadTask. Any other kind closes a payment screen's
 * dialog and shows a failed payment result with the given message. Callers must pass target and
 * second of the types the kind expects, or the casts in run() throw ClassCastException.
 */
package eventhandlers;

import androidx.appcompat.app.AlertDialog;

import com.jx.jztoolpro.MyApplication;
import com.jx.jztoolpro.user.pay.ActivityGalvaRen;

import app.config.AppLaunchUtil;
import app.config.ConfigData;
import app.config.ToastHelper;

import java.util.Objects;

public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object second;

    public DelayedAction(Object target, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ConfigLoadTask task = (ConfigLoadTask) this.target;
                // second is the ConfigData, and its packageName field is passed as the launch
                // target.
                AppLaunchUtil.launchApp(task.activity, ((ConfigData) this.second).gamePackage);
                break;
            }
            default: {
                ActivityGalvaRen activity = (ActivityGalvaRen) this.target;
                String message = (String) this.second;
                // Throws NullPointerException before the dialog is touched if the application
                // instance is null.
                Objects.requireNonNull(MyApplication.instance);
                AlertDialog dialog = activity.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    activity.dialog = null;
                }
                // The message is shown as a payment result with false as the flag.
                new ToastHelper(activity.activity, message).showPayResult(false);
                break;
            }
        }
    }
}
