/*
 * Background task for AsyncTaskRunner that sends the account-deletion request with its parameters;
 * the reply goes to LoginCallback, which reads callback back from this task.
 */
package app.account;

import app.api.LoginApi;
import app.config.AsyncTaskRunner;

import java.util.TreeMap;

public final class LoginTask extends AsyncTaskRunner.Task {
    public final TreeMap params;
    public final ResultListener callback;

    @Override
    public final Object call() {
        AccountHelper.apiClient.retrofit.create(LoginApi.class).deleteAccount(params).enqueue(new LoginCallback(this));
        return null;
    }

    // 构造函数
    public LoginTask(TreeMap params, ResultListener callback) {
        this.params = params;
        this.callback = callback;
    }
}
