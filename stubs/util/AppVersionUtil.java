package util;

/*
 * STAND-IN for the app-update library's version helper (io.github.azhon:appupdate, not served):
 * the installed version code of this app.
 */

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppVersionUtil {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public long getVersionCode(Context context) {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            } catch (PackageManager.NameNotFoundException e) {
                return -1;
            }
        }
    }
}
