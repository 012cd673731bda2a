/*
 * Starts a WeChat payment. pay stores the caller's listener in a static field that the Alipay and
 * WeChat callbacks also report to. It creates and registers the WeChatHelper API once, using the
 * application context. It then queues a background task that requests the order from the AppPay
 * endpoint and passes the reply to WechatPayCallback.
 */
package com.jx.jztoolpro.user.pay;

import app.config.AsyncTaskRunner;

import app.wechat.WeChatHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.jx.jztoolpro.APPInfo;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.TimeUnit;

public final class WechatPay {

    /**
     * Only one listener is held. A second pay call replaces it, so results of an earlier payment
     * still in flight go to the newer listener.
     */
    public static WechatPay.PayResultListener resultListener;

    public final void pay(final Activity activity, final String query, WechatPay.PayResultListener resultListener) {
        WechatPay.resultListener = resultListener;
        final Context applicationContext = activity.getApplicationContext();
        // The API is kept in WeChatHelper statics, so later calls reuse it instead of registering
        // again.
        if (WeChatHelper.api == null) {
            WeChatHelper.context = applicationContext;
            WeChatHelper.api = WXAPIFactory.createWXAPI(applicationContext, WeChatHelper.APP_ID, true);
            WeChatHelper.api.registerApp(WeChatHelper.APP_ID);
        }
        AsyncTaskRunner.getInstance().execute(new AsyncTaskRunner.Task() {
            @Override
            public final Object call() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .build();
                    String requestUrl = APPInfo.AppID.urlBase + "/Index/WapAppUser/AppPay?" + query;
                    Log.d("HandlePayTask", "wechatPayService: requestUrl = " + requestUrl);
                    Request request = new Request.Builder().url(requestUrl).build();
                    client.newCall(request).enqueue(new WechatPayCallback(client));
                } catch (Exception e) {
                    // Only failures thrown while building or queueing the request land here;
                    // network errors go to WechatPayCallback.onFailure.
                    WechatPay.resultListener.onResult("fail");
                }
                return null;
            }
        });
    }

    public interface PayResultListener {
        void onResult(String result);
    }

}
