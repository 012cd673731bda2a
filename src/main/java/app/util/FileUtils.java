/*
 * Recursive removal of a directory's contents, plus a string join onto the caller's builder.
 */
package app.util;

import java.io.File;

/**
 * 文件工具：递归删除目录内容；拼接路径
 */
public final class FileUtils {

    // 删除目录下的全部内容（目录本身保留，缓存目录仍可继续使用）；传入文件时删除该文件
    public static void deleteRecursive(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
                // Removes the child directory once it is empty. For a plain file the recursive
                // call already deleted it, and this delete just returns false.
                child.delete();
            }
        } else {
            file.delete();
        }
    }

    public static String buildPath(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }
}
