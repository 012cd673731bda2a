package app.account;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Any delivered token-login response is reported as finished, since the body is never inspected.
 */
public final class SecondTaskCallback implements Callback<ResponseBody> {
    public final SecondTaskRequest task;

    public SecondTaskCallback(SecondTaskRequest task) {
        this.task = task;
    }

    // 请求成功时回调
    @Override
    public final void onResponse(Call call, Response response) {
        AccountHelper.mainHandler.post(new CodeRunnable(task.listener, 2));
    }

    // 请求异常时回调
    @Override
    public final void onFailure(Call call, Throwable t) {
        // Kind 0 in ErrorNotifier2 still just passes the error message to onError.
        AccountHelper.mainHandler.post(new ErrorNotifier2(task.listener, t, 0));
    }
}
