/*
 * Sends one analytics event per call as an asynchronous JSON POST, after checking the switch and
 * the target URL held in AppConfig.
 */
package app.config;

import android.text.TextUtils;
import android.util.Log;

import app.info.AppConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 统计上报：把事件 JSON POST 到远程配置给出的 logPost 地址；统计开关为 "0" 时不上报。
 */
public final class LogUploader {
    /**
     * One shared client, so uploads reuse its connection pool and threads.
     */
    public static final OkHttpClient client = new OkHttpClient();

    public static void upload(JSONObject event) {
        AppConfig config = AppConfig.getInstance();
        // A null switch still allows the upload; only the exact string "0", or an empty or null
        // address, stops it.
        if ("0".equals(config.statisticsSwitch) || TextUtils.isEmpty(config.logPost)) {
            return;
        }
        Request request = new Request.Builder()
                .url(config.logPost)
                .post(RequestBody.create(event.toString(), MediaType.get("application/json; charset=utf-8")))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("LogUploader", "upload failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is ignored but closed, so the connection goes back to the pool.
                response.close();
            }
        });
    }
}
