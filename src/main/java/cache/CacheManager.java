/*
 * Adds up the byte sizes of the internal cache directory and, only while external storage is
 * mounted, the external cache directory, and formats the sum in mebibytes. getCacheSize calls the
 * recursive sizeOf on each root, and sizeOf descends into every subdirectory.
 */
package cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小：内部缓存目录与（已挂载时）外部缓存目录的总大小，以 M 为单位保留两位小数，如 "1.25M"
 */
public final class CacheManager {

    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += sizeOf(context.getExternalCacheDir());
        }
        // Locale.ROOT keeps a dot as the decimal separator on every device. For example, 1,310,720
        // bytes / 1024 / 1024 = 1.25, which gives "1.25M".
        return String.format(Locale.ROOT, "%.2fM", size / 1024.0 / 1024.0);
    }

    private static long sizeOf(File file) {
        // Null or missing paths count as zero, so an absent external cache adds nothing to the
        // total.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null when a directory can't be listed, and such a directory then
        // contributes 0.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
