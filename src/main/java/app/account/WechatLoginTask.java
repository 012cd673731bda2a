/*
 * Starts a WeChat login through thirdPartyLoginApi and returns null immediately; the queued
 * callback later decides the listener's outcome from the reply's JSON.
 */
package app.account;

import app.config.AsyncTaskRunner;
import app.config.SignUtil;

import okhttp3.ResponseBody;

import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

/**
 * Same flow as QqLoginTask but through wechatLogin: code 200 leads to u_id and the auto-login check,
 * anything else to an error.
 */
public final class WechatLoginTask extends AsyncTaskRunner.Task<Object> {
    public final TreeMap params;
    public final ResultListener listener;

    public WechatLoginTask(TreeMap params, ResultListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        AccountHelper.apiClient.thirdPartyLoginApi().wechatLogin(params).enqueue(new Callback<ResponseBody>() {
            @Override // Callback
            public final void onResponse(Call call, Response response) {
                try {
                    // A missing body, which Retrofit gives for error statuses, or text that is not
                    // JSON, throws here and is reported as catch exception.
                    JSONObject data = new JSONObject(((ResponseBody) response.body()).string());
                    // Only code 200 continues: result is read with getString, parsed as a
                    // JSONObject, and its u_id goes through SignUtil.buildUserParams to
                    // AccountHelper.checkAutoLogin.
                    if (data.getInt("code") == 200) {
                        AccountHelper.checkAutoLogin(
                                SignUtil.buildUserParams(
                                        new JSONObject(data.getString("result")).getString("u_id")),
                                listener);
                    } else {
                        AccountHelper.postMessage(listener, "登录失败，请稍后重试");
                    }
                } catch (Exception e) {
                    // The catch also covers exceptions thrown inside checkAutoLogin, so they are
                    // reported the same way.
                    AccountHelper.postMessage(listener, "catch exception");
                }
            }

            @Override // Callback
            public final void onFailure(Call call, Throwable t) {
                // Network failures forward the Throwable's message unchanged, and that message may
                // be null.
                AccountHelper.postMessage(listener, t.getMessage());
            }
        });
        return null;
    }
}
