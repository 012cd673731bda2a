package app.account;

import api.UserService;

import app.config.AsyncTaskRunner;

import java.util.HashMap;

/**
 * Sends the email login request with params; the reply is parsed later in EmailLoginCallback.
 */
public final class EmailLoginRequest extends AsyncTaskRunner.Task {
    public final HashMap params;
    public final ResultListener listener;

    public EmailLoginRequest(HashMap params, ResultListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        // The UserService proxy is rebuilt each time. Enqueue returns at once and the request runs
        // on OkHttp threads.
        AccountHelper.apiClient.retrofit.create(UserService.class)
                .emailLogin(params)
                .enqueue(new EmailLoginCallback(this));
        // Null return; the listener hears back only from the callback.
        return null;
    }
}
