/*
 * Background task that sends the config request with its parameters and, when Retrofit replies,
 * hands a non-null body to AccountHelper.handleConfigResponse for parsing. A missing body or a
 * network failure goes to postErrorMessage instead, so the first such text is also kept in
 * AppConfig.statusMessage.
 */
package app.account;

import app.api.MessageApi;
import app.config.AsyncTaskRunner;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.UnknownHostException;
import java.util.TreeMap;

// 后台请求任务，响应交由 AccountHelper.handleConfigResponse 解析
public final class MessageFetchTask extends AsyncTaskRunner.Task<Object> {
    public final TreeMap params;
    public final ResultListener callback;

    @Override
    public final Object call() {
        AccountHelper.apiClient.retrofit.create(MessageApi.class)
                .fetchConfig(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() != null) {
                            AccountHelper.handleConfigResponse(callback, response.body());
                        } else {
                            AccountHelper.postErrorMessage(callback, "消息体为空，请联系客服");
                        }
                    }

                    @Override
                    public final void onFailure(Call<ResponseBody> call, Throwable error) {
                        // UnknownHostException, thrown when the host name cannot be resolved, gets
                        // a fixed check-the-network message; other failures pass their own
                        // message.
                        if (error instanceof UnknownHostException) {
                            AccountHelper.postErrorMessage(callback, "请检查网络");
                        } else {
                            AccountHelper.postErrorMessage(callback, error.getMessage());
                        }
                    }
                });
        // Returns at once; results reach callback only through the messages posted to the main
        // thread.
        return null;
    }

    // 构造函数
    public MessageFetchTask(TreeMap params, ResultListener callback) {
        this.params = params;
        this.callback = callback;
    }
}
