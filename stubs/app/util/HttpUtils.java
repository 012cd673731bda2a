package app.util;

/*
 * STAND-IN for the QQ connect SDK's request helper (not served): sends the bundle's values as a
 * form (POST) or query (GET) with OkHttp, off the main thread, and hands the reply to the listener.
 */

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

import app.dialog.AuthToken;
import app.listener.DialogOptionListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpUtils {

    public static void request(AuthToken token, Activity activity, String url, Bundle params, String method,
            DialogOptionListener listener) {
        Request.Builder request = new Request.Builder();
        if ("POST".equals(method)) {
            FormBody.Builder form = new FormBody.Builder();
            for (String key : params.keySet()) {
                form.add(key, String.valueOf(params.get(key)));
            }
            request.url(url).post(form.build());
        } else {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (String key : params.keySet()) {
                query.addQueryParameter(key, String.valueOf(params.get(key)));
            }
            request.url(query.build());
        }
        new OkHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onOptionSelected(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (listener != null) {
                    listener.onOptionSelected(body);
                }
            }
        });
    }
}
