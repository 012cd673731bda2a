package eventhandlers;

import android.view.Gravity;

import com.jx.jztoolpro.activity.ConfigParameterActivity;

import app.config.ToastHelper;

/**
 * Posted once the Shizuku permission was granted on the config screen (kind 1, the only kind
 * posted): closes the permission dialog and says that the permission is on.
 */
public final class PermissionGrantedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public PermissionGrantedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kind 1 is the only one posted.
        ConfigParameterActivity activity = (ConfigParameterActivity) target;
        activity.dismissTwoBtnDialog();
        // Gravity.CENTER centres the text. The first argument matches the first-start toast in
        // TaskRunnable.
        new ToastHelper(activity, "权限开启成功").showToast(1, Gravity.CENTER);
    }
}
