package app.share.sdk;

/*
 * STAND-IN for the QQ connect SDK's storage helper (not served): the app's external files folder.
 */

import java.io.File;

import app.util.ContextHolder;

public final class StorageUtils {

    public static File getExternalDir(String type) {
        return ContextHolder.context == null ? null : ContextHolder.context.getExternalFilesDir(type);
    }
}
