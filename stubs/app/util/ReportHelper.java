package app.util;

/*
 * STAND-IN for the QQ connect SDK's stat reporter used by its auth dialogs (not served): the
 * report server is not rebuilt, so each report is written to the log.
 */

import android.util.Log;

public final class ReportHelper {
    public static void report(String key, String value) {
        Log.d("openSDK_LOG.Report", key + "=" + value);
    }
}
