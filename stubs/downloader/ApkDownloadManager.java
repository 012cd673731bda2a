package downloader;

/*
 * STAND-IN for the app-update library's download manager (io.github.azhon:appupdate, not served),
 * with the members the app sets and reads (update.DownloadClickListener): the APK's URL, file
 * name, notification icon and listeners. The download itself runs in
 * com.azhon.appupdate.service.DownloadService.
 */

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import download.DownloadCallback;
import http.HttpDownloader;

public final class ApkDownloadManager {
    public static ApkDownloadManager instance;

    public final Context context;
    public final String apkUrl;
    public final String apkName;
    public final int smallIcon;
    public final boolean showNotification;
    public final int apkVersionCode;
    public final String apkDescription;
    public final List<DownloadCallback> downloadListeners;
    /** The download in progress, released before a newer manager replaces this one. */
    public HttpDownloader httpManager;
    /** A listener for the library's own update dialog buttons; the app sets none. */
    public Object buttonClickListener;

    public ApkDownloadManager(Builder builder) {
        this.context = builder.context.getApplicationContext();
        this.apkUrl = builder.apkUrl;
        this.apkName = builder.apkName;
        this.smallIcon = builder.smallIcon;
        this.showNotification = builder.showNotification;
        this.apkVersionCode = builder.apkVersionCode;
        this.apkDescription = builder.apkDescription;
        this.downloadListeners = builder.downloadListeners;
    }

    /** Where the APK is written: the app's external cache folder, or its cache folder without one. */
    public File apkFile() {
        File dir = context.getExternalCacheDir();
        return new File(dir != null ? dir : context.getCacheDir(), apkName);
    }

    public static final class Builder {
        public final Activity context;
        public String apkUrl = "";
        public String apkName = "";
        public int smallIcon = -1;
        public boolean showNotification = true;
        public int apkVersionCode = Integer.MIN_VALUE;
        public String apkDescription = "";
        public final List<DownloadCallback> downloadListeners = new ArrayList<>();

        public Builder(Activity context) {
            this.context = context;
        }
    }
}
