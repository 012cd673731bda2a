/*
 * Handles the server reply to an Alipay order request. Timeouts and refused connections are
 * retried up to three times. A good reply is parsed for its order string, and that string's
 * out_trade_no is recorded in UserSession. The order string then goes to the Alipay SDK's PayTask,
 * and its resultStatus decides whether the shared WechatPay.resultListener gets "success" or
 * "fail".
 */
package com.jx.jztoolpro.user.pay;

import app.galvaren.UserSession;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AlipayPayCallback implements Callback {

    public final AlipayOrderTask task;
    public final OkHttpClient client;
    // Failed tries of this request so far
    public int retries;

    public AlipayPayCallback(AlipayOrderTask task, OkHttpClient client) {
        this.task = task;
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
            // call.request() reuses the original URL, so the retried call asks for the same order.
            client.newCall(call.request()).enqueue(this);
            Log.d("HandlePayTask", "zfbPayService-onFailure: 超时异常");
        }
        if (e instanceof ConnectException) {
            client.newCall(call.request()).enqueue(this);
            Log.d("HandlePayTask", "zfbPayService-onFailure: 连接异常");
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        try {
            String result = response.body().string();
            JSONObject jsonObject = new JSONObject(result);
            // getString throws JSONException when result is missing, and the catch below turns
            // that into "fail".
            String data = jsonObject.getString("result");
            // Pick out_trade_no from the biz_content parameter of the order string
            String[] splits = URLDecoder.decode(data).split("&");
            if (splits.length > 0) {
                String bizContent = null;
                for (String split : splits) {
                    if (split.contains("biz_content")) {
                        // Keeps everything after the first '=', so
                        // biz_content={"out_trade_no":"A1"} yields the JSON text. Only the first
                        // piece containing biz_content is used.
                        bizContent = split.substring(split.indexOf("=") + 1);
                        break;
                    }
                }
                if (bizContent != null) {
                    JSONObject bizContentObj = new JSONObject(bizContent);
                    if (bizContentObj.has("out_trade_no")) {
                        // If biz_content or its out_trade_no is absent, UserSession.userId keeps
                        // its previous value.
                        UserSession.getInstance().userId = bizContentObj.getString("out_trade_no");
                    }
                }
            }
            // payV2 waits for the Alipay flow to finish and returns its result map. It runs here
            // on OkHttp's callback thread, not the UI thread.
            Map<String, String> resultMap = new PayTask(task.activity).payV2(data,true);
            // Only resultStatus "9000" counts as success; a missing key or any other status
            // reports "fail".
            if (resultMap.containsKey("resultStatus") && TextUtils.equals(resultMap.get("resultStatus"), "9000")) {
                WechatPay.resultListener.onResult("success");
            } else {
                WechatPay.resultListener.onResult("fail");
            }
        } catch (JSONException e) {
            WechatPay.resultListener.onResult("fail");
        }
    }

}
