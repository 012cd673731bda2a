/*
 * Retrofit callback for the account-deletion request that LoginTask sends, turning each reply into
 * a Runnable posted to AccountHelper's main Handler for the task's listener.
 */
package app.account;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

// 响应回调
public final class LoginCallback implements Callback<ResponseBody> {
    public final LoginTask task;

    // 构造函数
    public LoginCallback(LoginTask task) {
        this.task = task;
    }

    // 注销失败提示
    private static void deleteFailed(ResultListener callback) {
        callback.onError("注销失败，请稍后重试");
    }

    // 服务器数据异常
    private static void responseDataError(ResultListener callback) {
        callback.onError("获取返回数据异常");
    }

    public static void notifyDeleteFailed(ResultListener listener) {
        deleteFailed(listener);
    }

    public static void notifyResponseError(ResultListener listener) {
        responseDataError(listener);
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The listener is taken from the task, so the callback holds no listener of its own.
        ResultListener listener = task.callback;

        try {
            JSONObject json = new JSONObject(response.body().string());
            // Code 200 posts FinishRunnable with mode 1; any other code posts CallbackDispatcher
            // with mode 0, which shows the deletion-failed message.
            if (json.getInt("code") == 200) {
                AccountHelper.mainHandler.post(new FinishRunnable(listener, 1));
            } else {
                AccountHelper.mainHandler.post(new CallbackDispatcher(listener, 0));
            }
        } catch (Exception e) {
            // A missing body, non-JSON text or an absent code lands here and posts CodeRunnable
            // with mode 1.
            AccountHelper.mainHandler.post(new CodeRunnable(listener, 1));
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable error) {
        // Network failures pass the Throwable to the listener through ErrorNotifier.
        AccountHelper.mainHandler.post(new ErrorNotifier(task.callback, error, 0));
    }
}
