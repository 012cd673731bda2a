/*
 * Handles the reply to a request that tells the server a VIP payment finished, and shows its
 * messages through the activity of the owning PayVIPActivityCallback. Timeouts and refused
 * connections are retried up to three times on the same client. A reply with code 200 and a result
 * field runs AccountHelper.checkAutoLogin. It passes parameters built by SignUtil.buildUserParams
 * from UserState's uId, plus a VipPayCallback for the activity. Any other reply shows a toast.
 */
package com.jx.jztoolpro.user.pay;

import app.account.AccountHelper;

import app.config.SignUtil;

import app.galvaren.VipPayCallback;

import session.UserState;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import android.util.Log;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONObject;

public final class PayStatusCallback implements Callback {

    public final PayVIPActivityCallback outer;
    public final OkHttpClient client;
    // Failed tries of this request so far
    public int retries;

    public PayStatusCallback(PayVIPActivityCallback outer, OkHttpClient client) {
        this.outer = outer;
        this.client = client;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Other errors, or a fourth failure, end the request with a failure
        if (++retries > 3 || !(e instanceof SocketTimeoutException || e instanceof ConnectException)) {
            outer.activity.showToast("通知后台失败，请检测网络");
            return;
        }
        // Retry the same request on timeout or connection errors
        if (e instanceof SocketTimeoutException) {
            client.newCall(call.request()).enqueue(this);
            Log.d("PayVIPActivity", "paySuccessHandle-onFailure: 超时异常");
        }
        if (e instanceof ConnectException) {
            client.newCall(call.request()).enqueue(this);
            Log.d("PayVIPActivity", "paySuccessHandle-onFailure: 连接异常");
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            // Both conditions must hold. A missing code throws and lands in the catch, which shows
            // the restart toast rather than the network one.
            if (jsonObject.getInt("code") == 200 &&
                    jsonObject.has("result")) {
                final PayVIPActivity activity = outer.activity;
                AccountHelper.checkAutoLogin(SignUtil.buildUserParams(
                        UserState.getInstance().uId), new VipPayCallback(activity));
            } else {
                outer.activity.showToast("通知后台失败，请检测网络");
            }
        } catch (Exception e) {
            // Any exception in the try ends here, including one from checkAutoLogin or from
            // reading the body.
            outer.activity.showToast("刷新状态失败，请重启应用");
        }
    }

}
