/*
 * Writes a file into a game's config folder through the storage tree that was granted earlier and
 * whose URI is saved in preferences. writeFile walks from the granted tree to the package folder
 * and then through CONFIG_DIR. It creates the file if it is missing, then truncates it and writes
 * the content. The int result tells the caller which step failed. prepareFile is writeFile with
 * empty content.
 */
package util;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 通过已授权的 Android/data 目录树（prefs "config" 的 pubg_tree_uri）读写游戏配置文件。
 * 返回 0 成功，-1 出错，-2 未授权 Data 目录，-3 找不到游戏包目录。
 */
public final class IniFileHelper {
    /**
     * Folder names walked in order below the package folder. Each one must already exist, because
     * the loop below only finds folders and never creates them.
     */
    public static final String[] CONFIG_DIR = {"files", "UE4Game", "ShadowTrackerExtra", "ShadowTrackerExtra", "Saved", "Config", "Android"};

    // 写入前清空文件，不存在时新建
    public static int prepareFile(Context context, String packageName, String fileName) {
        return writeFile(context, packageName, fileName, "");
    }

    public static int writeFile(Context context, String packageName, String fileName, String content) {
        try {
            String treeUri = context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("pubg_tree_uri", null);
            // With no saved grant, the result is -2 before any document is touched.
            if (treeUri == null) return -2;
            DocumentFile dir = DocumentFile.fromTreeUri(context, Uri.parse(treeUri));
            // A tree that can't be opened or can't be written also counts as no grant (-2).
            if (dir == null || !dir.canWrite()) return -2;
            dir = dir.findFile(packageName);
            // 配置目录由游戏首次启动时建立
            for (int i = 0; dir != null && i < CONFIG_DIR.length; i++) {
                dir = dir.findFile(CONFIG_DIR[i]);
            }
            // -3 covers a missing package folder and any missing folder along CONFIG_DIR.
            if (dir == null) return -3;
            DocumentFile file = dir.findFile(fileName);
            if (file == null) file = dir.createFile("application/octet-stream", fileName);
            if (file == null) return -1;
            // Mode "wt" truncates the file first. Without it, shorter new content would leave the
            // tail of the old file behind.
            try (OutputStream out = context.getContentResolver().openOutputStream(file.getUri(), "wt")) {
                out.write(content.getBytes(StandardCharsets.UTF_8));
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
