/*
 * Connects the phone login Retrofit call to a ResultListener: a delivered response goes straight
 * to AccountHelper.handleLoginResponse on the thread Retrofit calls back on, while errors are
 * wrapped in runnables posted to AccountHelper.mainHandler.
 */
package app.account;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;

/**
 * Same flow as EmailLoginCallback for the phone login request: the body is parsed, and parse failures
 * become an error callback.
 */
public final class PhoneLoginCallback implements Callback<ResponseBody> {
    public final PhoneLoginRequest task;

    public PhoneLoginCallback(PhoneLoginRequest task) {
        this.task = task;
    }

    // 请求成功时回调
    @Override
    public final void onResponse(Call call, Response response) {
        try {
            AccountHelper.handleLoginResponse(response, task.listener);
        } catch (IOException | JSONException e) {
            // A body that cannot be read or is not valid JSON reaches the listener through
            // CallbackDispatcher with kind 2; the email flow passes 1.
            e.printStackTrace();
            // 通过Handler通知异常
            AccountHelper.mainHandler.post(new CallbackDispatcher(task.listener, 2));
        }
    }

    // 请求异常时回调
    @Override
    public final void onFailure(Call call, Throwable t) {
        // FailureNotifier passes t.getMessage() to onError, which can be null for a Throwable
        // created without a message.
        AccountHelper.mainHandler.post(new FailureNotifier(task.listener, t, 1));
    }

    private static void reportException(ResultListener listener) {
        listener.onError("catch exception");
    }

    // 通知监听器出现异常
    public static void notifyException(ResultListener listener) {
        reportException(listener);
    }
}
