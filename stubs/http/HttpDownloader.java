package http;

/*
 * STAND-IN for the app-update library's HTTP downloader (io.github.azhon:appupdate, not served):
 * downloads the URL into a file with OkHttp, reporting start, progress, the finished file or the
 * error to the listener. release() cancels a running download.
 */

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import download.DownloadCallback;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpDownloader {
    private volatile Call call;
    private volatile boolean released;

    /** Runs on the calling thread until the file is written, the download fails or is released. */
    public void download(String url, File target, DownloadCallback listener) {
        listener.start();
        Call current = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        call = current;
        try (Response response = current.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            long total = body.contentLength();
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        listener.onProgress(percent, 100);
                    }
                }
            }
            listener.onComplete(target);
        } catch (IOException e) {
            target.delete();
            if (released) {
                listener.cancel();
            } else {
                listener.onError(e);
            }
        }
    }

    public void release() {
        released = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }
}
