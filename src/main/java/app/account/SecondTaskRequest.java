package app.account;

import api.LoginService;

import app.config.AsyncTaskRunner;

import java.util.HashMap;

/**
 * Sends the token login with params; the reply is handled asynchronously by SecondTaskCallback.
 */
public final class SecondTaskRequest extends AsyncTaskRunner.Task {
    public final HashMap params;
    public final ResultListener listener;

    public SecondTaskRequest(HashMap params, ResultListener listener) {
        this.params = params;
        this.listener = listener;
    }

    // 执行异步任务
    @Override
    public final Object call() {
        AccountHelper.sharedCache.network.create(LoginService.class)
                .loginWithToken(params)
                .enqueue(new SecondTaskCallback(this));
        // Null return: the outcome reaches the listener only through the callback.
        return null;
    }
}
