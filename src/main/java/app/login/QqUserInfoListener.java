/*
 * Takes the QQ profile response and reads the nickname and avatar. It adds the openid held by the
 * activity's QQ client and the unionid given at construction, then runs a background login task
 * with parameters built by SignUtil. The task reports back through an inline listener that shows
 * errors or completes login, the same handling QqLoginUiCallback gives.
 */
package app.login;

import app.account.QqLoginTask;
import app.account.ResultListener;
import app.config.AsyncTaskRunner;
import app.config.SignUtil;
import app.logger.SdkLog;
import app.qqconnect.ApiTracker;
import app.qqclient.QqUiError;
import app.qqclient.QqUiListener;

import com.jx.jztoolpro.user.login.LoginActivity;

import java.net.URLEncoder;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * After QQ returns profile data, sends openid, unionid, avatar and nickname to the login task.
 */
public final class QqUserInfoListener implements QqUiListener {
    public final LoginActivity activity;
    public final String unionId;

    public QqUserInfoListener(LoginActivity activity, String unionId) {
        this.activity = activity;
        this.unionId = unionId;
    }

    @Override
    public void onError(QqUiError e) {
    }

    @Override
    public void onComplete(Object o) {
        try {
            JSONObject jsonObject = (JSONObject) o;
            String nickname = jsonObject.getString("nickname");
            // The figureurl_qq_2 field is read as the avatar. As with nickname, a missing key
            // throws and ends in the failure message below.
            String avatarUrl = jsonObject.getString("figureurl_qq_2");
            // Both values are URL-encoded before they go into the parameter map, so the map holds
            // encoded text, not raw text.
            String encodedNickname = URLEncoder.encode(nickname);
            String encodedAvatarUrl = URLEncoder.encode(avatarUrl);

            // 获取openid
            String openid = activity.qqClient.auth.credentials.openId;
            SdkLog.log("openSDK_LOG.Tencent", "getOpenId() openid= " + openid);
            ApiTracker.track("getOpenId");

            TreeMap<String, String> params = SignUtil
                    .buildQqParams(openid, unionId, encodedAvatarUrl, encodedNickname);

            ResultListener loginListener = new ResultListener() {
                @Override
                public void onError(String err) {
                    activity.showMessage(err);
                }

                @Override
                public void onFinish() {
                    LoginActivity.onLoginSuccess(activity);
                }
            };

            // The task is handed to the shared AsyncTaskRunner instance, so its outcome arrives
            // through loginListener rather than being returned here.
            AsyncTaskRunner.getInstance().execute(new QqLoginTask(params, loginListener));

        } catch (Exception e) {
            // Any failure before the task is queued, such as a bad cast or a missing key, ends in
            // this one generic message.
            activity.showMessage("QQ登录失败。" + "具体原因：" + "获取用户信息失败");
        }
    }

    @Override
    public void onCancel() {
    }
}
