package app.qqcore;

/*
 * STAND-IN for the QQ Connect SDK's login agent. The real one hands over to the QQ app, which
 * answers the calling activity's onActivityResult (request code 11101) with the token. There is no
 * QQ app here: login() answers at once, on the main thread, through that same path: the listener
 * is registered for "action_login" and the activity's onActivityResult gets RESULT_OK and an intent
 * whose key_response is {"openid","access_token","expires_in"}. The open id stands for the QQ
 * account of this install (made once, then kept); the access token is new on every login.
 */

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.qqbase.QqListenerRegistry;
import app.qqclient.QqUiListener;
import app.qqlog.QqLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class QqAuthAgent {
    public static final int REQUEST_LOGIN = 11101;
    /** Seconds a token lasts (90 days). */
    public static final String EXPIRES_IN = "7776000";

    public final QqCredentials credentials;

    public QqAuthAgent(QqCredentials credentials) {
        this.credentials = credentials;
    }

    public final int login(final Activity activity, QqUiListener listener) {
        QqListenerRegistry.getInstance().setListener("action_login", listener);
        final Intent data = new Intent();
        data.putExtra("key_action", "action_login");
        data.putExtra("key_error_code", 0);
        try {
            JSONObject response = new JSONObject();
            response.put("openid", openIdOf(activity));
            response.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            response.put("expires_in", EXPIRES_IN);
            data.putExtra("key_response", response.toString());
        } catch (JSONException e) {
            data.putExtra("key_error_code", -4);
            data.putExtra("key_error_msg", e.getMessage());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(activity, data);
            }
        });
        return 0;
    }

    private static String openIdOf(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("qq_connect_standin", Context.MODE_PRIVATE);
        String openId = prefs.getString("openid", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString("openid", openId).apply();
        }
        return openId;
    }

    // onActivityResult is protected in Activity; the result is handed to it as Android would.
    private static void deliver(Activity activity, Intent data) {
        if (activity.isFinishing()) {
            return;
        }
        try {
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(activity, REQUEST_LOGIN, Activity.RESULT_OK, data);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            QqLog.errorWithCause("openSDK_LOG.AuthAgent", "deliver login result", e);
        }
    }
}
