package app.qqapi;

/*
 * STAND-IN for the QQ Connect SDK's user-info call: GETs APPInfo.AppID.qqApiBase +
 * "/user/get_simple_userinfo" with the session's access_token, openid and oauth_consumer_key; a
 * reply with ret 0 (nickname, figureurl_qq_2 …) goes to onComplete, any other to onError.
 */

import android.os.Bundle;

import app.qqbase.QqApiRequest;
import app.qqclient.QqUiError;
import app.qqclient.QqUiListener;
import app.qqcore.QqCredentials;
import app.qqutil.QqAppContext;
import app.qqutil.QqHttpUtils;

import com.jx.jztoolpro.APPInfo;

import org.json.JSONObject;

public final class QqTokenApi extends QqApiRequest {
    public QqTokenApi(QqCredentials credentials) {
        super(credentials);
    }

    public final void request(final QqUiListener listener) {
        Bundle params = buildParams();
        QqHttpUtils.requestAsync(credentials, QqAppContext.context, APPInfo.AppID.qqApiBase + "/user/get_simple_userinfo",
                params, "GET", new RequestListenerWrapper(new QqUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        JSONObject json = (JSONObject) response;
                        int ret = json.optInt("ret", -1);
                        if (ret == 0) {
                            listener.onComplete(json);
                        } else {
                            listener.onError(new QqUiError(ret, json.optString("msg"), json.toString()));
                        }
                    }

                    @Override
                    public void onError(QqUiError error) {
                        listener.onError(error);
                    }

                    @Override
                    public void onCancel() {
                        listener.onCancel();
                    }
                }));
    }
}
