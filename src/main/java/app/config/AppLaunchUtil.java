/*
 * Provides two static helpers over a Context: one checks whether the directory URI saved in the
 * "config" preferences still holds a persisted read-and-write grant, and the other starts an
 * installed app by its package name.
 */
package app.config;

import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;

public final class AppLaunchUtil {

    /**
     * 检查 pubg_tree_uri 保存的目录是否仍持有读写授权
     *
     * @return true 如果已授权
     */
    public static boolean hasTreeUriPermission(Context context) {
        String uriStr = context.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString("pubg_tree_uri", null);
        // With no saved URI there is nothing to match, so the check fails without querying the
        // content resolver.
        if (uriStr == null) return false;
        Uri treeUri = Uri.parse(uriStr);
        for (UriPermission p : context.getContentResolver().getPersistedUriPermissions()) {
            // The URI must match exactly and carry both read and write; a grant with only one of
            // them does not count.
            if (p.getUri().equals(treeUri) && p.isReadPermission() && p.isWritePermission()) {
                return true;
            }
        }
        return false;
    }

    public static boolean launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A null launch intent means nothing is started and false is returned.
        if (intent != null) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}
