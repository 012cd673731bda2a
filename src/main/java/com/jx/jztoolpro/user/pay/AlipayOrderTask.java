/*
 * Runs on AsyncTaskRunner and asks the server's AppPay endpoint for an Alipay order string,
 * appending orderInfo unchanged as the query string. The reply is handled later by
 * AlipayPayCallback, which uses this task's activity and the same client for retries.
 */
package com.jx.jztoolpro.user.pay;

import app.config.AsyncTaskRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.app.Activity;
import android.util.Log;

import com.jx.jztoolpro.APPInfo;

import java.util.concurrent.TimeUnit;

public final class AlipayOrderTask extends AsyncTaskRunner.Task {

    public final String orderInfo;
    public final Activity activity;

    public AlipayOrderTask(String orderInfo, Activity activity) {
        this.orderInfo = orderInfo;
        this.activity = activity;
    }

    @Override
    public final Object call() {
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
            String requestUrl = APPInfo.AppID.urlBase + "/Index/WapAppUser/AppPay?" + orderInfo;
            Log.d("HandlePayTask", "zfbPayService: requestUrl = " + requestUrl);
            Request request = new Request.Builder().url(requestUrl).build();
            // enqueue returns at once, so call() yields null before any answer arrives; the
            // outcome reaches WechatPay.resultListener later, from the callback.
            client.newCall(request).enqueue(new AlipayPayCallback(this, client));
        } catch (Exception e) {
            // Relies on WechatPay.resultListener having been set by an earlier WechatPay.pay call.
            WechatPay.resultListener.onResult("fail");
        }
        return null;
    }

}
