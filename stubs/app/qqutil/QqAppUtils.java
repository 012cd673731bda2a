package app.qqutil;

/*
 * STAND-IN for the QQ Connect SDK's system helpers: the installed APK's path, and the UI action
 * an activity result's request code belongs to.
 */

import android.content.Context;

public final class QqAppUtils {
    public static String getApkPath(Context context) {
        return context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
    }

    public static String getActionForRequestCode(int requestCode) {
        return requestCode == 11101 ? "action_login" : null;
    }
}
