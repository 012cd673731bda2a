package app.util;

/*
 * STAND-IN for the QQ connect SDK's global context holder (not served); set by app.share.ShareApi.
 */

import android.content.Context;

public final class ContextHolder {
    public static Context context;
}
