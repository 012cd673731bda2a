/*
 * Handles a click on the update dialog's confirm button. When a network is available, it
 * configures an ApkDownloadManager builder with the given APK URL, a fixed file name, an icon and
 * a progress notification. It then releases any existing manager singleton, installs a new one and
 * validates its parameters. Depending on the version code, it starts DownloadService, opens
 * UpdateDialogActivity or only logs a message. Without a network it shows a toast instead, and in
 * both cases a dialog that is not forced is dismissed at the end.
 */
package update;

import app.config.UiHelper;
import app.config.ToastHelper;
import downloader.ApkDownloadManager;
import http.HttpDownloader;
import support.Constants;
import util.AppVersionUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.jx.jztoolpro.R;
import com.azhon.appupdate.service.DownloadService;
import com.azhon.appupdate.view.UpdateDialogActivity;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class DownloadClickListener implements View.OnClickListener {
    public final UpdateChecker updater;
    public final Activity activity;
    public final String apkUrl;
    public final boolean forceUpdate;
    public final AlertDialog alertDialog;


    @Override
    public final void onClick(View view) {
        UpdateChecker checker = this.updater;
        Activity hostActivity = this.activity;
        String url = this.apkUrl;
        boolean forced = this.forceUpdate;
        Dialog dialog = this.alertDialog;
        // Throws a NullPointerException before any work is done if the listener was built without
        // an UpdateChecker.
        Objects.requireNonNull(checker);
        if (UiHelper.isNetworkAvailable(hostActivity)) {
            ApkDownloadManager.Builder downloader = new ApkDownloadManager.Builder(hostActivity);
            downloader.apkUrl = url; //新版本apk文件地址
            downloader.apkName = "newVersion.apk"; //下载到sd卡中时的名称
            downloader.smallIcon = 2131558404; //app的icon，用于通知栏显示
            downloader.showNotification = true; //是否显示通知栏进度
            downloader.downloadListeners.add(new DownloadListener(hostActivity)); //下载监听
            // 释放旧的单例，再用新的参数创建
            ApkDownloadManager previous = ApkDownloadManager.instance;
            // The old instance's HTTP downloader is released and its listeners are cleared before
            // it is dropped, so a pending download from an earlier click cannot keep reporting to
            // stale listeners.
            if (previous != null) {
                HttpDownloader httpManager = previous.httpManager;
                if (httpManager != null) {
                    httpManager.release();
                }
                previous.buttonClickListener = null;
                previous.downloadListeners.clear();
                ApkDownloadManager.instance = null;
            }
            // This is always true here, because the block above leaves the instance null, so each
            // click builds the manager from this click's builder.
            if (ApkDownloadManager.instance == null) {
                ApkDownloadManager.instance = new ApkDownloadManager(downloader);
            }
            ApkDownloadManager manager = ApkDownloadManager.instance;
            boolean paramsValid;
            // The checks run in order and stop at the first failure. Each failure is logged and
            // blocks the download entirely.
            if (manager.apkUrl.length() == 0) {
                Log.e("AppUpdate.DownloadManager", "apkUrl can not be empty!");
                paramsValid = false;
            } else if (manager.apkName.length() == 0) {
                Log.e("AppUpdate.DownloadManager", "apkName can not be empty!");
                paramsValid = false;
            } else if (!StringsKt.endsWith(manager.apkName, ".apk", false)) {
                Log.e("AppUpdate.DownloadManager", "apkName must endsWith .apk!");
                paramsValid = false;
            } else if (manager.smallIcon != -1) {
                Constants.authority = manager.context.getPackageName() + ".fileProvider";
                paramsValid = true;
            } else {
                Log.e("AppUpdate.DownloadManager", "smallIcon can not be empty!");
                paramsValid = false;
            }
            if (paramsValid) {
                // 未设置版本号时直接下载，否则与已安装版本比较
                boolean versionCodeUnset = false;
                // The value Integer.MIN_VALUE marks a missing version code, and in that case the
                // APK downloads without a version comparison.
                if (manager.apkVersionCode == Integer.MIN_VALUE) {
                    versionCodeUnset = true;
                } else if (manager.apkDescription.length() == 0) {
                    Log.e("AppUpdate.DownloadManager", "apkDescription can not be empty!");
                }
                if (versionCodeUnset) {
                    manager.context.startService(new Intent(manager.context, DownloadService.class));
                } else if (manager.apkVersionCode > AppVersionUtil.Companion.getVersionCode(manager.context)) {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the stored
                    // context is not an Activity.
                    manager.context.startActivity(new Intent(manager.context, UpdateDialogActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    String latestVersion = manager.context.getResources()
                            .getString(R.string.app_update_latest_version);
                    Log.d("AppUpdate.DownloadManager", latestVersion);
                }
            }
        } else {
            // The toast is skipped once the activity is finishing.
            if (!hostActivity.isFinishing()) {
                new ToastHelper(hostActivity, "无网络，下载失败").showToast(0, 80);
            }
        }

        // A forced update keeps the dialog on screen after the click. Otherwise it closes whether
        // or not the download started.
        if (!forced) {
            dialog.dismiss();
        }
    }

    public DownloadClickListener(UpdateChecker updater, Activity activity, String apkUrl, boolean forceUpdate, AlertDialog alertDialog) {
        this.updater = updater;
        this.activity = activity;
        this.apkUrl = apkUrl;
        this.forceUpdate = forceUpdate;
        this.alertDialog = alertDialog;
    }
}
