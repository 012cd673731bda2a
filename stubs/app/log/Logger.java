package app.log;

/*
 * STAND-IN for the QQ connect SDK's logger used by its auth dialogs (not served): writes to android.util.Log.
 */

import android.util.Log;

public final class Logger {
    public static void print(String tag, String msg) {
        Log.i(tag, msg);
    }
}
