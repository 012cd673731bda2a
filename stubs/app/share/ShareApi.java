package app.share;

/*
 * STAND-IN for the QQ connect SDK's entry object (com.tencent.tauth.Tencent), which is not served.
 * Called members only: the instance for a context, the app id the share requests carry, and the
 * SDK's flag/action records (written to the log). The share itself is in app.share.qq.ShareParams.
 */

import android.content.Context;
import android.util.Log;

import app.util.ContextHolder;

public final class ShareApi {
    /** The QQ connect app id; none is given in the project, so this placeholder is sent. */
    public static final String APP_ID = "YOUR_QQ_APP_ID";

    private static ShareApi instance;

    public final AppInfo appInfo;

    private ShareApi(String appId) {
        this.appInfo = new AppInfo(appId);
    }

    /**
     * The SDK's Tencent.createInstance also takes the app id; this stub always uses APP_ID.
     */
    public static synchronized ShareApi getInstance(Context context) {
        ContextHolder.context = context.getApplicationContext();
        if (instance == null) {
            instance = new ShareApi(APP_ID);
        }
        return instance;
    }

    public static void recordFlag(String key, boolean value) {
        Log.d("openSDK_LOG.Tencent", key + "=" + value);
    }

    public static void recordAction(String action) {
        Log.d("openSDK_LOG.Tencent", "action: " + action);
    }

    /** The app the requests are made for. */
    public static final class AppInfo {
        public final String appId;

        public AppInfo(String appId) {
            this.appId = appId;
        }
    }
}
