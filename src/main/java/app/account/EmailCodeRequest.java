package app.account;

import api.LoginService;

import app.config.AsyncTaskRunner;

import java.util.HashMap;

/**
 * Sends the email code request with params on the network layer; call returns at once and the result
 * arrives through EmailCodeCallback.
 */
public final class EmailCodeRequest extends AsyncTaskRunner.Task {
    public final HashMap params;
    public final ResultListener listener;

    public EmailCodeRequest(HashMap params, ResultListener listener) {
        this.params = params;
        this.listener = listener;
    }

    // 执行异步任务
    @Override
    public final Object call() {
        // A new LoginService proxy is built on every run. Enqueue performs the request on OkHttp's
        // threads, not on this one.
        AccountHelper.apiClient.retrofit.create(LoginService.class)
                .sendEmailCode(params)
                .enqueue(new EmailCodeCallback(this));
        // The task itself has no result; null only ends the runner's call.
        return null;
    }
}
