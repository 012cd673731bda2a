package app.qqutil;

/*
 * STAND-IN for the QQ Connect SDK's web call helper: sends the parameters as a GET query (or a
 * POST form) with OkHttp on a background thread and hands the JSON answer, or the failure, to the
 * listener wrapper (which answers on the main thread).
 */

import android.content.Context;
import android.os.Bundle;

import app.qqbase.QqApiRequest;
import app.qqcore.QqCredentials;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public final class QqHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void requestAsync(QqCredentials credentials, Context context, String url, Bundle params,
            String method, final QqApiRequest.RequestListenerWrapper listener) {
        Request.Builder builder = new Request.Builder();
        if ("POST".equalsIgnoreCase(method)) {
            FormBody.Builder form = new FormBody.Builder();
            for (String key : params.keySet()) {
                form.add(key, String.valueOf(params.get(key)));
            }
            builder.url(url).post(form.build());
        } else {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (String key : params.keySet()) {
                query.addQueryParameter(key, String.valueOf(params.get(key)));
            }
            builder.url(query.build());
        }
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(-2, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("http status " + response.code());
                    }
                    listener.onComplete(QqJsonUtils.parseJson(response.body().string()));
                } catch (IOException e) {
                    listener.onFailure(-2, e);
                } catch (JSONException e) {
                    listener.onFailure(-4, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
