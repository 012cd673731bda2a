/*
 * Starts a QQ login through thirdPartyLoginApi with the TreeMap params. The JSON reply leads
 * either to the auto-login check for the returned user or to an error message posted for the
 * listener.
 */
package app.account;

import app.config.AsyncTaskRunner;
import app.config.SignUtil;

import okhttp3.ResponseBody;

import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public final class QqLoginTask extends AsyncTaskRunner.Task<Object> {
    public final TreeMap params;
    public final ResultListener listener;

    public QqLoginTask(TreeMap params, ResultListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        // call only enqueues the request and returns null at once; the outcome reaches the
        // listener later through the anonymous Callback.
        AccountHelper.apiClient.thirdPartyLoginApi().qqLogin(params).enqueue(new Callback<ResponseBody>() {
            @Override // Callback
            public final void onResponse(Call call, Response response) {
                try {
                    // response.body() is null for a non-2xx HTTP status, so such replies throw
                    // here and end in the catch below with the fixed exception text.
                    JSONObject data = new JSONObject(((ResponseBody) response.body()).string());
                    // A reply with code 401, for example, takes the else branch. With code 200,
                    // result is read with getString, parsed again as a JSONObject, and its u_id
                    // becomes request params.
                    if (data.getInt("code") == 200) {
                        AccountHelper.checkAutoLogin(
                                SignUtil.buildUserParams(
                                        new JSONObject(data.getString("result")).getString("u_id")),
                                listener);
                    } else {
                        AccountHelper.postMessage(listener, "登录失败，请稍后重试");
                    }
                } catch (Exception e) {
                    AccountHelper.postMessage(listener, "catch exception");
                }
            }

            @Override // Callback
            public final void onFailure(Call call, Throwable t) {
                AccountHelper.postMessage(listener, t.getMessage());
            }
        });
        return null;
    }
}
