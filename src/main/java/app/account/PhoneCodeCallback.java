package app.account;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Any delivered phone code response is reported as finished, since the body is never inspected.
 */
public final class PhoneCodeCallback implements Callback<ResponseBody> {
    public final PhoneCodeRequest task;

    public PhoneCodeCallback(PhoneCodeRequest task) {
        this.task = task;
    }

    // 请求成功时回调
    @Override
    public final void onResponse(Call call, Response response) {
        // HTTP error statuses also reach onResponse, so a rejected request is still reported as
        // finished through CodeRunnable.
        AccountHelper.mainHandler.post(new CodeRunnable(task.listener, 2));
    }

    // 请求异常时回调
    @Override
    public final void onFailure(Call call, Throwable t) {
        // Kind 0 in FailureNotifier still just passes the error message to onError.
        AccountHelper.mainHandler.post(new FailureNotifier(task.listener, t, 0));
    }
}
