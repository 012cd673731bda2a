package app.logger;

/*
 * STAND-IN for the QQ Connect SDK's logger under the name QqUserInfoListener uses.
 */

import app.qqlog.QqLog;

public final class SdkLog {
    public static void log(String tag, String msg) {
        QqLog.info(tag, msg);
    }
}
