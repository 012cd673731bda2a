package app.share.sdk;

/*
 * STAND-IN for the QQ connect SDK's share helpers (not served): storage state, QQ version tests,
 * text truncation and file copying.
 */

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.util.ContextHolder;

public final class ShareUtils {

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isQqVersionBelow(Context context, String version) {
        return PackageUtils.compareQQVersion(context, version) < 0;
    }

    public static boolean isMiniHdQqInstalled(Context context) {
        return PackageUtils.getPackageInfo(context, "com.tencent.minihd.qq") != null;
    }

    public static String truncate(String text, int maxLength) {
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    /** True for a path inside this app's own external or internal storage. */
    public static boolean isAppSpecificDir(String path) {
        Context context = ContextHolder.context;
        return path != null && context != null && path.contains("/" + context.getPackageName() + "/");
    }

    public static boolean hasSdPermission() {
        Context context = ContextHolder.context;
        return context != null && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean copyFile(String from, String to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
