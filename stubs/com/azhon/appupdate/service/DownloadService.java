package com.azhon.appupdate.service;

/*
 * STAND-IN for the app-update library's download service (io.github.azhon:appupdate, not served).
 * Started by update.DownloadClickListener: downloads the APK of ApkDownloadManager.instance with
 * OkHttp (http.HttpDownloader) on a worker thread, reports start / progress / the file / errors to
 * the manager's listeners on the main thread, shows the progress notification when asked
 * (update.UpdateNotifications), and opens the installer for the finished APK through the
 * FileProvider authority the app set (support.Constants.authority).
 */

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;

import download.DownloadCallback;
import downloader.ApkDownloadManager;
import http.HttpDownloader;
import support.Constants;
import update.UpdateNotifications;

public final class DownloadService extends Service {
    private static final int NOTIFICATION_ID = 1011;

    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final ApkDownloadManager manager = ApkDownloadManager.instance;
        if (manager == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final HttpDownloader downloader = new HttpDownloader();
        manager.httpManager = downloader;
        new Thread(() -> downloader.download(manager.apkUrl, manager.apkFile(), new Relay(manager, startId))).start();
        return START_NOT_STICKY;
    }

    private void showNotification(ApkDownloadManager manager, String title, String text, int progress) {
        if (!manager.showNotification) {
            return;
        }
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            UpdateNotifications.notifier.createChannel(nm);
        }
        androidx.core.app.NotificationCompat.Builder builder =
                UpdateNotifications.notifier.buildNotification(this, manager.smallIcon, title, text);
        if (progress >= 0) {
            builder.setProgress(100, progress, false);
        } else {
            builder.setOngoing(false).setAutoCancel(true);
        }
        nm.notify(NOTIFICATION_ID, builder.build());
    }

    private void install(File apk) {
        Uri uri = FileProvider.getUriForFile(this, Constants.authority, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /** Hands the downloader's reports to the manager's listeners on the main thread. */
    private final class Relay implements DownloadCallback {
        private final ApkDownloadManager manager;
        private final int startId;

        Relay(ApkDownloadManager manager, int startId) {
            this.manager = manager;
            this.startId = startId;
        }

        @Override
        public void start() {
            main.post(() -> {
                showNotification(manager, "正在下载新版本", "0%", 0);
                for (DownloadCallback l : manager.downloadListeners) {
                    l.start();
                }
            });
        }

        @Override
        public void onProgress(int progress, int total) {
            main.post(() -> {
                showNotification(manager, "正在下载新版本", progress + "%", progress);
                for (DownloadCallback l : manager.downloadListeners) {
                    l.onProgress(progress, total);
                }
            });
        }

        @Override
        public void onComplete(File apk) {
            main.post(() -> {
                showNotification(manager, "下载完成", "点击安装新版本", -1);
                for (DownloadCallback l : manager.downloadListeners) {
                    l.onComplete(apk);
                }
                install(apk);
                stopSelf(startId);
            });
        }

        @Override
        public void onError(Throwable throwable) {
            main.post(() -> {
                showNotification(manager, "下载失败", String.valueOf(throwable.getMessage()), -1);
                for (DownloadCallback l : manager.downloadListeners) {
                    l.onError(throwable);
                }
                stopSelf(startId);
            });
        }

        @Override
        public void cancel() {
            main.post(() -> {
                for (DownloadCallback l : manager.downloadListeners) {
                    l.cancel();
                }
                stopSelf(startId);
            });
        }
    }
}
