package app.share.sdk;

/*
 * STAND-IN for the QQ connect SDK's image saver (not served): downloads the share image into
 * cacheDirPath and hands the local path (code 0) or a failure code to the callback on the main thread.
 */

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import app.share.qq.ShareImageTask;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ImageSaveTask {
    public static String cacheDirPath;

    public final WeakReference<Activity> activityRef;
    public long startTime;
    public String imageUrl;
    public ShareImageTask callback;

    public final Runnable task = new Runnable() {
        @Override
        public void run() {
            String path = null;
            int code = 2;
            try {
                File dir = new File(cacheDirPath);
                dir.mkdirs();
                File out = new File(dir, Integer.toHexString(imageUrl.hashCode()) + ".jpg");
                Request request = new Request.Builder().url(imageUrl).build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        try (InputStream in = response.body().byteStream(); FileOutputStream os = new FileOutputStream(out)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                os.write(buffer, 0, n);
                            }
                        }
                        path = out.getAbsolutePath();
                        code = 0;
                    }
                }
            } catch (Exception e) {
                code = 2;
            }
            final int result = code;
            final String local = path;
            new Handler(Looper.getMainLooper()).post(() -> callback.complete(result, local));
        }
    };

    public ImageSaveTask(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}
