/*
 * Runnable that posts the version-check form as multipart/form-data and reports the outcome
 * through a RequestHelper.Callback. Each outcome calls the callback on the thread that runs this
 * task: onSuccess with the UTF-8 body for HTTP 200, and onFailure for any other status or any
 * exception. The request body and the Content-Type header both use RequestHelper.BOUNDARY, so the
 * server can split the parts. Connect and read share one timeout.
 */
package update;

import com.jx.jztoolpro.APPInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 版本检查请求：把表单以 multipart/form-data 提交到 APPInfo.AppID.updateCheck，回复正文交给回调
 */
public final class HttpTask implements Runnable {
    public final Map<String, String> formData;
    public final UpdateChecker.RequestHelper.Callback callback;

    public HttpTask(Map<String, String> formData, UpdateChecker.RequestHelper.Callback callback) {
        this.formData = formData;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(APPInfo.AppID.updateCheck).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(UpdateChecker.RequestHelper.TIMEOUT_MS);
            connection.setReadTimeout(UpdateChecker.RequestHelper.TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type",
                    "multipart/form-data; boundary=" + UpdateChecker.RequestHelper.BOUNDARY);
            // Built from formData by RequestHelper with the same BOUNDARY named in the header
            // above. A different boundary would leave the parts unparseable.
            byte[] body = UpdateChecker.RequestHelper.buildMultipartBody(formData).getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            // Only 200 counts as success. Other 2xx codes such as 204 also go to onFailure.
            if (code != HttpURLConnection.HTTP_OK) {
                callback.onFailure(new IOException("HTTP " + code));
                return;
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] chunk = new byte[4096];
                int n;
                // Collects the whole reply in 4096-byte reads. The bytes are decoded only once at
                // the end, so a multi-byte UTF-8 character split across two reads still decodes
                // correctly.
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
            }
            callback.onSuccess(buffer.toString("UTF-8"));
        } catch (Exception e) {
            // Catches everything from URL parsing through timeouts and stream errors.
            callback.onFailure(e);
        } finally {
            // Also runs after the early return for a non-200 status.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
