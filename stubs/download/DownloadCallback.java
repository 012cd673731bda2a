package download;

/*
 * STAND-IN for the app-update library's download listener (io.github.azhon:appupdate, not served),
 * under the name and members the app uses (update.DownloadListener).
 */

import java.io.File;

public interface DownloadCallback {
    void start();

    void onProgress(int progress, int total);

    void onComplete(File apk);

    void onError(Throwable throwable);

    void cancel();
}
