/*
 * Receives the email login reply: a delivered response goes with the listener to
 * AccountHelper.handleLoginResponse, while read or parse errors and transport failures are wrapped
 * in runnables and posted to AccountHelper.mainHandler.
 */
package app.account;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;

public final class EmailLoginCallback implements Callback<ResponseBody> {
    public final EmailLoginRequest task;

    public EmailLoginCallback(EmailLoginRequest task) {
        this.task = task;
    }

    // 请求成功时回调
    @Override
    public final void onResponse(Call call, Response response) {
        try {
            AccountHelper.handleLoginResponse(response, task.listener);
        } catch (IOException | JSONException e) {
            // Both exception types end the same way: kind 1 is sent to CallbackDispatcher.
            e.printStackTrace();
            // 通过Handler通知异常
            AccountHelper.mainHandler.post(new CallbackDispatcher(task.listener, 1));
        }
    }

    // 请求异常时回调
    @Override
    public final void onFailure(Call call, Throwable t) {
        AccountHelper.mainHandler.post(new ErrorNotifier(task.listener, t, 1));
    }

    /**
     * Calls onError with a fixed text directly on the caller's thread, without going through
     * mainHandler.
     */
    private static void reportException(ResultListener listener) {
        listener.onError("catch exception");
    }

    // 通知监听器出现异常
    public static void notifyException(ResultListener listener) {
        reportException(listener);
    }
}
