package app.account;

import api.LoginService;

import app.config.AsyncTaskRunner;

import java.util.HashMap;

/**
 * Sends the phone code request with params; the reply is handled asynchronously by PhoneCodeCallback.
 */
public final class PhoneCodeRequest extends AsyncTaskRunner.Task {
    public final HashMap params;
    public final ResultListener listener;

    public PhoneCodeRequest(HashMap params, ResultListener listener) {
        this.params = params;
        this.listener = listener;
    }

    // 执行异步任务
    @Override
    public final Object call() {
        // A fresh LoginService proxy is made per run. The request is queued on OkHttp threads and
        // this thread does not wait.
        AccountHelper.apiClient.retrofit.create(LoginService.class)
                .sendPhoneCode(params)
                .enqueue(new PhoneCodeCallback(this));
        // Null return: the outcome reaches the listener only through the callback.
        return null;
    }
}
