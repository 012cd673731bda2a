package app.account;

import eventhandlers.TaskRunnable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns the result of the email code request into a main-thread listener callback; the response body is
 * never read, so any delivered response counts as finished.
 */
public final class EmailCodeCallback implements Callback<ResponseBody> {
    public final EmailCodeRequest task;

    public EmailCodeCallback(EmailCodeRequest task) {
        this.task = task;
    }

    // 请求成功时回调
    @Override
    public final void onResponse(Call call, Response response) {
        // Retrofit calls onResponse for any HTTP reply, so an error status such as 500 also takes
        // this path.
        AccountHelper.mainHandler.post(new FinishRunnable(task.listener, 2));
    }

    // 请求异常时回调
    @Override
    public final void onFailure(Call call, Throwable t) {
        // Failures go to the listener on the main handler, not on the network callback thread.
        AccountHelper.mainHandler.post(new TaskRunnable(task.listener, t, 5));
    }
}
