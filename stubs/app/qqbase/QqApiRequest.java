package app.qqbase;

/*
 * STAND-IN for the QQ Connect SDK's base of its web API calls: the common parameters of a call
 * (buildParams), the listener wrapper that brings a web answer back to the main thread as the UI
 * listener's onComplete / onError, and the login channel settings the app sets before an OEM login.
 */

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.qqclient.QqUiError;
import app.qqclient.QqUiListener;
import app.qqcore.QqCredentials;

import org.json.JSONObject;

public class QqApiRequest {
    public static boolean isOemLogin = false;
    public static String installChannel;
    public static String registerChannel;
    public static String businessId;

    public final QqCredentials credentials;

    public QqApiRequest(QqCredentials credentials) {
        this.credentials = credentials;
    }

    public Bundle buildParams() {
        Bundle bundle = new Bundle();
        bundle.putString("format", "json");
        bundle.putString("oauth_consumer_key", credentials.appId);
        if (credentials.accessToken != null) {
            bundle.putString("access_token", credentials.accessToken);
        }
        if (credentials.openId != null) {
            bundle.putString("openid", credentials.openId);
        }
        return bundle;
    }

    public class RequestListenerWrapper {
        public final QqUiListener listener;
        private final Handler handler = new Handler(Looper.getMainLooper());

        public RequestListenerWrapper(QqUiListener listener) {
            this.listener = listener;
        }

        public void onComplete(final JSONObject response) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onComplete(response);
                    }
                }
            });
        }

        public void onFailure(final int code, final Exception e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(new QqUiError(code, e.getMessage(), null));
                    }
                }
            });
        }
    }
}
