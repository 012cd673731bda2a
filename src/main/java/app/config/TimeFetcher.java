/*
 * Fetches text over HTTP with short timeouts and turns a server time string into epoch
 * milliseconds; callers pick which stored URL to fetch.
 */
package app.config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 取服务器时间：先试主地址，失败时由调用方改用备用地址（返回 JSON，字段 sysTime2）。
 */
public final class TimeFetcher {
    public final String primaryUrl;
    public final String backupUrl;
    /**
     * Connect and read each time out after 3 s, inside the overall 5 s wait in fetch.
     */
    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.SECONDS)
            .readTimeout(3, TimeUnit.SECONDS)
            .build();

    public TimeFetcher(String primaryUrl, String backupUrl) {
        this.primaryUrl = primaryUrl;
        this.backupUrl = backupUrl;
    }

    /**
     * GET 地址返回的文本；地址为空、请求失败或超时返回 null。请求在工作线程上进行，调用方可在主线程等待。
     */
    public String fetch(String url) {
        if (url == null) return null;
        FutureTask<String> task = new FutureTask<>(() -> {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body gives null, the same as a failure.
                return response.isSuccessful() && body != null ? body.string() : null;
            }
        });
        new Thread(task).start();
        try {
            // A 3 s connect followed by a slow read can exceed 5 s. get then times out, the worker
            // is interrupted and null comes back.
            return task.get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            task.cancel(true);
            return null;
        }
    }

    /**
     * 毫秒数或 "yyyy-MM-dd HH:mm:ss"（北京时间）；无法解析时取本机时间。
     */
    public long parseTime(String text) {
        String value = text.trim();
        // text must be non-null. Exactly 13 digits count as milliseconds; a 10-digit seconds value
        // cannot match the date pattern and yields the local clock.
        if (value.matches("\\d{13}")) {
            return Long.parseLong(value);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            return format.parse(value).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }
}
