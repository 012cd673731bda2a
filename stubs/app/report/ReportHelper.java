package app.report;

/*
 * STAND-IN for the QQ connect SDK's statistics reporter (not served). The SDK's report server is an
 * outside service that is not rebuilt: each report is written to the log.
 */

import android.util.Log;

public final class ReportHelper {
    private static final ReportHelper INSTANCE = new ReportHelper();

    public static ReportHelper getInstance() {
        return INSTANCE;
    }

    public void report(int type, String key, String appId, String result, long time, String detail) {
        Log.d("openSDK_LOG.Report", type + " " + key + " appid=" + appId + " result=" + result + " t=" + time + " " + detail);
    }
}
