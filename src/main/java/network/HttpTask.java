/*
 * Sends a GET for an HttpRequest through OkHttp and hands the result to a ResponseCallback on the
 * main thread. send() only creates the Call and keeps it in the call field, so a caller can run it
 * synchronously itself. execute() enqueues that same Call. A non-2xx status and a transport
 * failure both reach onError, and a 2xx body reaches onResponse as a string.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import callback.ResponseCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 基于 OkHttp 的简单 GET 封装：send() 生成 call（可随后同步 call.execute()），
 * execute(callback) 异步发出，并在主线程回调正文字符串或异常（非 2xx 也算失败）。
 */
public final class HttpTask {
    /**
     * One client and one main-thread handler are shared by every task, so all requests use the
     * same OkHttp connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final HttpRequest request;
    /**
     * Replaced on every send(), so it always holds the latest Call of this task.
     */
    public Call call;

    public HttpTask(HttpRequest request) {
        this.request = request;
    }

    public final Call send() {
        call = CLIENT.newCall(request.build());
        return call;
    }

    public final void execute(final ResponseCallback<String> callback) {
        send().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status is turned into an IOException with the code, for example
                    // "HTTP 404", so it takes the same catch path as a read failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read here on OkHttp's worker thread, and only the delivery of
                    // the finished string is posted to the main thread.
                    final String body = response.body().string();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body);
                        }
                    });
                } catch (IOException e) {
                    fail(callback, e);
                } finally {
                    // Runs on success, on a non-2xx status and on a read failure, so every
                    // response is closed.
                    response.close();
                }
            }
        });
    }

    private static void fail(final ResponseCallback<String> callback, final Exception e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(e);
            }
        });
    }
}
