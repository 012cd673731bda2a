package androidx.emoji2.text;

import android.view.Gravity;

import com.jx.jztoolpro.activity.ConfigParameterActivity;

import app.config.ToastHelper;

/**
 * The app's own kind-switch Runnable, kept under the name and package its build gave it (it is not
 * part of androidx.emoji2). Kind 1: the Shizuku permission was granted on the config screen.
 */
public final class O0o00u16cO0o00u339u16c_2 implements Runnable {
    public final Object target;
    public final int kind;

    public O0o00u16cO0o00u339u16c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kind 1 is the only one posted.
        ConfigParameterActivity activity = (ConfigParameterActivity) target;
        activity.dismissTwoBtnDialog();
        new ToastHelper(activity, "权限开启成功").showToast(1, Gravity.CENTER);
    }
}
