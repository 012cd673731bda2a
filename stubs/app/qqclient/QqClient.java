package app.qqclient;

/*
 * STAND-IN for the QQ Connect SDK's entry object (the app's build renamed it QqClient): there is no
 * QQ app or QQ sign-in service here. It holds the app's QQ session (access token, open id, expiry)
 * and the login entry (auth.authAgent.login), which answers at once with a token and open id that
 * the stand-in makes (see QqAuthAgent). The web calls that follow go to APPInfo.AppID.qqApiBase.
 */

import android.content.Context;

import app.qqcore.QqAuthenticator;
import app.qqcore.QqCredentials;
import app.qqlog.QqLog;
import app.qqutil.QqAppContext;

public final class QqClient {
    /** The app's QQ Connect app id (placeholder, like the WeChat one). */
    public static final String APP_ID = "YOUR_QQ_APP_ID";

    private static QqClient instance;

    public final QqAuthenticator auth;

    private QqClient(QqCredentials credentials) {
        auth = new QqAuthenticator(credentials);
    }

    /**
     * Unlike the SDK's createInstance(appId, context), this stub takes only a context, and the
     * instance always uses APP_ID.
     */
    public static synchronized QqClient createInstance(Context context) {
        if (context == null) {
            return null;
        }
        QqAppContext.context = context.getApplicationContext();
        if (instance == null) {
            instance = new QqClient(new QqCredentials(APP_ID));
        }
        return instance;
    }

    public final boolean isSessionValid() {
        return auth.credentials.isSessionValid();
    }

    public final void logout() {
        auth.credentials.setAccessToken(null, "0");
        auth.credentials.openId = null;
    }

    public final void setAccessToken(String accessToken, String expiresIn) {
        auth.credentials.setAccessToken(accessToken, expiresIn);
    }

    public final void setOpenId(String openId) {
        auth.credentials.openId = openId;
    }

    // The SDK reports each API call; the stand-in only logs it.
    public static void traceCall(String api) {
        QqLog.verbose("openSDK_LOG.Trace", api);
    }

    public static void traceCallWithParam(String api, String key, String value) {
        QqLog.verbose("openSDK_LOG.Trace", api + " " + key + "=" + value);
    }

    public static void traceCallWithParams(String api, String key1, int value1, String key2, int value2) {
        QqLog.verbose("openSDK_LOG.Trace", api + " " + key1 + "=" + value1 + " " + key2 + "=" + value2);
    }
}
