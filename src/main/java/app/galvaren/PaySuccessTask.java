/*
 * Sends an asynchronous form POST telling the backend that a payment succeeded, with the session
 * user id, the configured package name and the activity's price. The session's userId is cleared
 * before the call is enqueued. PaySuccessCallback handles the reply and reuses this client for its
 * retries. call returns null, so the runner gets no result value.
 */
package app.galvaren;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.info.AppConfig;
import app.config.AsyncTaskRunner;

import com.jx.jztoolpro.APPInfo;
import com.jx.jztoolpro.user.pay.ActivityGalvaRen;

import java.util.concurrent.TimeUnit;

/**
 * @说明 支付回调异步链接任务
 * 支付完成后，通知后端
 */
public final class PaySuccessTask extends AsyncTaskRunner.Task {

    public final ActivityGalvaRen pay;

    public PaySuccessTask(ActivityGalvaRen pay) {
        this.pay = pay;
    }

    @Override
    public final Object call() {
        final UserSession session = UserSession.getInstance();
        // 申请链接 okhttp 链接类别
        final OkHttpClient.Builder clientBuilder =
                new OkHttpClient.Builder();
        final TimeUnit unit = TimeUnit.SECONDS;
        // Retries in the callback reuse this client, so every attempt waits at most 5 seconds to
        // connect and 10 seconds per read.
        clientBuilder.connectTimeout(5L, unit);
        clientBuilder.readTimeout(10L, unit);
        final OkHttpClient okHttpClient = clientBuilder.build();
        // 申请表单注册类
        final FormBody.Builder formBuilder =
                new FormBody.Builder();
        // 设置表单参数
        formBuilder.add("o_id", session.userId);
        formBuilder.add("package_name", AppConfig.getInstance().apkName);
        formBuilder.add("payment", pay.price);
        // 申请请求类
        final Request.Builder requestBuilder =
                new Request.Builder();
        // 设置请求地址
        requestBuilder.url(APPInfo.AppID.urlBase + "/Index/WapAppUser/AppPaySuccess");
        // 表单请求体
        requestBuilder.post(formBuilder.build());
        final Request request = requestBuilder.build();
        // 清除用户 ID
        session.userId = null;
        // 提交
        okHttpClient.newCall(request).enqueue(new PaySuccessCallback(this, okHttpClient));
        return null;
    }
}
