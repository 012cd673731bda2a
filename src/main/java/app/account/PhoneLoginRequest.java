package app.account;

import api.UserService;

import app.config.AsyncTaskRunner;

import java.util.HashMap;

/**
 * Sends the phone login request with params; the reply is parsed later in PhoneLoginCallback.
 */
public final class PhoneLoginRequest extends AsyncTaskRunner.Task {
    public final HashMap params;
    public final ResultListener listener;

    public PhoneLoginRequest(HashMap params, ResultListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        // A fresh UserService proxy is built on every run. The request runs asynchronously on
        // OkHttp's threads.
        AccountHelper.apiClient.retrofit.create(UserService.class)
                .phoneLogin(params)
                .enqueue(new PhoneLoginCallback(this));
        // Null return; the listener hears back only from the callback.
        return null;
    }
}
