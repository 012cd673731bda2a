package app.qqlog;

/*
 * STAND-IN for the QQ Connect SDK's logger: writes to android.util.Log.
 */

import android.util.Log;

public final class QqLog {
    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void errorWithCause(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
