/*
 * Handles the reply to the WeChat access_token request. When both access_token and openid are
 * present, it passes them to activity.fetchUserInfo. Otherwise, including on an unparsable body or
 * a request error, it shows a toast and finishes the activity.
 */
package wechat;

import android.view.Gravity;
import android.widget.Toast;

import app.config.ToastHelper;

import callback.ResponseCallback;

import com.jx.jztoolpro.wxapi.WXEntryActivity;

import org.json.JSONObject;

/**
 * 微信 access_token 接口的回调：取出 access_token 与 openid 后继续拉取用户信息；
 * 应答里没有它们（如 errcode）或请求失败时提示并关闭页面。
 */
public final class WxRespCallback implements ResponseCallback<String> {
    public final WXEntryActivity activity;

    public WxRespCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        String accessToken = null;
        String openId = null;
        try {
            JSONObject json = new JSONObject(response);
            // optString with a null fallback gives null for an absent key, so an error reply that
            // carries only errcode leaves both values null.
            accessToken = json.optString("access_token", null);
            openId = json.optString("openid", null);
        } catch (Exception e) {
            // A body that is not JSON leaves both values null, and the check below then treats it
            // as a failed login.
            e.printStackTrace();
        }
        // Both values are required. If either one is missing, the login ends here.
        if (accessToken == null || openId == null) {
            // Uses the application context for the toast because the activity finishes right
            // after.
            new ToastHelper(activity.getApplicationContext(), "登录失败").showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
            activity.finish();
            return;
        }
        activity.fetchUserInfo(accessToken, openId);
    }

    @Override
    public final void onError(Exception e) {
        new ToastHelper(activity.getApplicationContext(), "网络不稳定，请检查网络").showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
        activity.finish();
    }
}
