/*
 * Handles the backend reply to the payment-success POST. Timeouts and connection failures resend
 * the same request with this same callback, so the retries counter keeps counting across attempts.
 * A valid reply starts an auto-login check whose result goes to GalvaRenCallback, and every other
 * outcome ends with a toast on the pay activity.
 */
package app.galvaren;

import app.account.AccountHelper;
import app.config.SignUtil;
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

/**
 * @说明 支付成功通知回调
 */
public final class PaySuccessCallback implements Callback {

    public final PaySuccessTask task;

    public final OkHttpClient client;

    // 本次请求已失败的次数
    public int retries;

    public PaySuccessCallback(PaySuccessTask task, OkHttpClient client) {
        this.task = task;
        this.client = client;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // 其他异常或第四次失败时结束请求并提示失败
        if (++retries > 3 || !(e instanceof SocketTimeoutException || e instanceof ConnectException)) {
            task.pay.showToast("通知后台失败，请检测网络");
            return;
        }
        // 超时或连接异常时，用原请求重新访问
        if (e instanceof SocketTimeoutException) {
            this.client.newCall(call.request())
                    .enqueue(this);
            Log.d("ActivityGalvaRen", "paySuccessHandle-onFailure: 超时异常");
        }
        if (e instanceof ConnectException) {
            this.client.newCall(call.request())
                    .enqueue(this);
            Log.d("ActivityGalvaRen", "paySuccessHandle-onFailure: 连接异常");
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            // A missing body, unparseable JSON, or a missing or non-integer code throws into the
            // catch below, so these cases show the refresh-failed toast rather than the
            // backend-failed one.
            final JSONObject json = new JSONObject(response.body().string());
            // 检测数据是否返回是否正确
            if (json.getInt("code") == 200 && json.has("result")) {
                // 尝试自动登录
                AccountHelper.checkAutoLogin(SignUtil.buildUserParams(UserState.getInstance().uId),
                        new GalvaRenCallback(task.pay));
            } else {
                // 提示通知后台失败
                task.pay.showToast("通知后台失败，请检测网络");
            }
        } catch (Exception e) {
            // 提示刷新状态失败
            task.pay.showToast("刷新状态失败，请重启应用");
        }
    }
}
