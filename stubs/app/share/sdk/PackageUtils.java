package app.share.sdk;

/*
 * STAND-IN for the QQ connect SDK's package checks (not served): which QQ clients are installed and
 * their versions, read from the package manager.
 */

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageUtils {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isQQInstalled(Context context) {
        return getPackageInfo(context, QQ_PACKAGE) != null;
    }

    /** Compares the installed QQ's version name with the given one; no QQ counts as older. */
    public static int compareQQVersion(Context context, String version) {
        return compareVersion(getPackageInfo(context, QQ_PACKAGE), version);
    }

    /** Version names are compared part by part ("8.0.10" > "8.0.8"); a missing package counts as older. */
    public static int compareVersion(PackageInfo info, String version) {
        if (info == null || info.versionName == null) {
            return -1;
        }
        String[] a = info.versionName.split("\\.");
        String[] b = version.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int d = Integer.compare(number(i < a.length ? a[i] : "0"), number(i < b.length ? b[i] : "0"));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String part) {
        int n = 0;
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
            n = n * 10 + (part.charAt(i) - '0');
        }
        return n;
    }
}
