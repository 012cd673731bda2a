/*
 * Receives the outcome of the QQ authorization request. On success it passes the returned unionid
 * to the activity's QQ login start, while an error or cancel is shown to the user as a message.
 */
package app.login;

import app.qqclient.QqUiError;
import app.qqclient.QqUiListener;

import com.jx.jztoolpro.user.login.LoginActivity;

import org.json.JSONObject;

public final class QqLoginListener implements QqUiListener {
    public final LoginActivity activity;

    public QqLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(QqUiError e) {
        activity.showMessage("QQ登录失败。" + "具体原因：" + e.errorMessage);
    }

    @Override
    public void onComplete(Object o) {
        try {
            // A result that is not a JSONObject, or one without a unionid key, throws. The catch
            // turns either case into the same generic failure message.
            JSONObject jsonObject = (JSONObject) o;
            LoginActivity.startQQLogin(activity, jsonObject.getString("unionid"));
        } catch (Exception e) {
            activity.showMessage("QQ登录失败。" + "具体原因：" + "获取UnionID捕获异常");
        }
    }

    @Override
    public void onCancel() {
        activity.showMessage("取消QQ登录");
    }
}
