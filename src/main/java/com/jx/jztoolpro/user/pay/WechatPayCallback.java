/*
 * Handles the server reply to a WeChat order request; timeouts and refused connections are retried
 * on the same client up to three times, and other failures report "fail". A reply whose result
 * field holds JSON is turned into a PayReq and its out_trade_no is saved in UserSession. The
 * request is then sent through WeChatHelper.api; no success is reported from this class.
 */
package com.jx.jztoolpro.user.pay;

import app.galvaren.UserSession;

import app.wechat.WeChatHelper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public final class WechatPayCallback implements Callback {

    public final OkHttpClient client;
    // Failed tries of this request so far
    public int retries;

    public WechatPayCallback(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Other errors, or a fourth failure, end the request with a failure
        if (++retries > 3 || !(e instanceof SocketTimeoutException || e instanceof ConnectException)) {
            WechatPay.resultListener.onResult("fail");
            return;
        }
        // Retry the same request on timeout or connection errors
        if (e instanceof SocketTimeoutException) {
            client.newCall(call.request()).enqueue(this);
            Log.d("HandlePayTask", "wechatPayService-onFailure: 超时异常");
        }
        if (e instanceof ConnectException) {
            client.newCall(call.request()).enqueue(this);
            Log.d("HandlePayTask", "wechatPayService-onFailure: 连接异常");
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        try {
            String result = response.body().string();
            JSONObject jsonObject = new JSONObject(result);
            // A missing result reports "fail" at once. result is a string holding nested JSON,
            // hence the second parse.
            if (jsonObject.has("result")) {
                String resultStr = jsonObject.getString("result");
                JSONObject payJsonObj = new JSONObject(resultStr);
                PayReq req = new PayReq();
                // Every field is required, because getString throws JSONException on any missing
                // key and the catch reports "fail" before anything is sent.
                req.appId = payJsonObj.getString("appid");
                req.partnerId = payJsonObj.getString("partnerid");
                req.prepayId = payJsonObj.getString("prepayid");
                req.nonceStr = payJsonObj.getString("noncestr");
                req.timeStamp = payJsonObj.getString("timestamp");
                req.packageValue = payJsonObj.getString("package");
                req.sign = payJsonObj.getString("sign");
                // Set only after all payment fields parsed, and before sendReq is called.
                UserSession.getInstance().userId = payJsonObj.getString("out_trade_no");
                WeChatHelper.api.sendReq(req);
            } else {
                WechatPay.resultListener.onResult("fail");
            }
        } catch (JSONException e) {
            WechatPay.resultListener.onResult("fail");
        }
    }

}
