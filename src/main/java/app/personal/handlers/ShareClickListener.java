/*
 * Handles clicks in two ways, chosen by the action code fixed at construction. For action 0 it
 * closes the personal page's dialog, checks that QQ is installed and builds a fixed link-share
 * bundle. It then validates the bundle by share type and hands it to ShareParams.doShare in one of
 * several ways: directly, after a background image download or scaling, after copying a local
 * image, or through a download dialog when no supported client is found. Most failures log, show a
 * generic failure toast and return early, and many also send a report. Any other action opens a
 * web view for the adapter entry whose key was given.
 */
package app.personal.handlers;

import app.config.ToastHelper;

import app.config.Navigator;

import app.share.sdk.ShareUtils;

import app.share.sdk.PackageUtils;

import app.share.sdk.StorageUtils;

import app.share.sdk.ImageSaveTask;

import app.share.ShareApi;

import app.share.qq.ShareParams;

import app.share.qq.ShareImageTask;

import app.share.qq.ScaleCompressTask;

import app.share.qq.ResultHandler;

import app.share.qq.ScaleImageRunnable;

import app.share.dialog.DownloadDialog;

import app.report.ReportHelper;

import app.share.res.Defaults;

import app.util.FileUtils;

import app.text.BuilderUtils;

import app.log.SdkLog;

import app.ui.TextListAdapter;

import androidx.appcompat.app.AlertDialog;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.jx.jztoolpro.fragment.FragmentPersonal;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

/**
 * 点击监听
 */
public final class ShareClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 runs the share flow, and every other value opens the
     * adapter link.
     */
    public final int action;
    /**
     * Object the click acts on, cast according to action: a FragmentPersonal for 0 and a
     * TextListAdapter otherwise, so a mismatched pair fails with a ClassCastException at click
     * time.
     */
    public final Object target;
    /**
     * Companion value, also cast by action: the AlertDialog to dismiss for 0, or the String key
     * into the adapter's valueMap otherwise.
     */
    public final Object argument;

    /**
     * The parameters come in a different order (target, argument, action) from the field
     * declarations, so callers must follow this signature.
     */
    public ShareClickListener(Object target, Object argument, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View v) {
        // There are only two branches, so any action other than 0 falls into the default case.
        switch (action) {
            case 0:
                // 个人页：关闭弹窗并分享到QQ
                FragmentPersonal personal = (FragmentPersonal) target;
                AlertDialog dialog = (AlertDialog) argument;
                // The dialog is dismissed first, so it closes whatever the share outcome is,
                // including when QQ is missing.
                dialog.dismiss();
                // The share API is created lazily on the first click, from the application
                // context, and stored on the fragment so later clicks reuse it.
                if (personal.mShareAPI == null) {
                    personal.mShareAPI = ShareApi.getInstance(personal.context.getApplicationContext());
                }
                Context context = personal.context;
                boolean isInstalled = PackageUtils.isQQInstalled(context);
                SdkLog.d("openSDK_LOG.Tencent",
                        "isQQInstalled() installed=" + isInstalled);
                // The install result is recorded as a flag on ShareApi before branching, so it is
                // kept even when the not-installed toast is shown.
                ShareApi.recordFlag("isQQInstalled", isInstalled);
                Log.d("FragmentPersonal", "设备是否安装qq：" + isInstalled);
                if (isInstalled) {
                    // The bundle is filled with fixed values: req_type 1 (a link share), a title,
                    // a summary, a remote image URL and an https target URL. The keys set here are
                    // the ones read back below.
                    Bundle bundle = new Bundle();
                    bundle.putInt("req_type", 1);
                    bundle.putString("title", "画质助手ToolPro");
                    bundle.putString("summary", "拯救低画质帧率，见证超神时刻");
                    bundle.putString("imageUrl", "https://res.sample-vendor.example/wc/image/2025-08/24ae642cc653f030.png");
                    bundle.putString("targetUrl", "https://www.sample-vendor.example/qualitytoolapp");
                    ShareApi shareApi1 = personal.mShareAPI;
                    FragmentActivity activity = personal.requireActivity();
                    // The listener is an inner class of the fragment, so it needs the fragment
                    // instance to be created.
                    FragmentPersonal.ShareListener listener = personal.new ShareListener();
                    SdkLog.d("openSDK_LOG.Tencent",
                            "shareToQQ()");
                    ShareApi.recordAction("shareToQQ");
                    if (TextUtils.isEmpty(null)) {
                        listener.showWarning();
                    }
                    // ShareParams is keyed by the app id held in the share API's appInfo, and that
                    // id is also what each failure report sends.
                    ShareParams shareParams = new ShareParams(shareApi1.appInfo.appId);
                    SdkLog.d("openSDK_LOG.QQShare",
                            "shareToQQ() -- start.");
                    String imageUrl = bundle.getString("imageUrl");
                    String title = bundle.getString("title");
                    String summary = bundle.getString("summary");
                    String targetUrl = bundle.getString("targetUrl");
                    // These three keys are never set in the bundle above, so they read as null
                    // unless the bundle changes. The type 5 and type 7 checks depend on them.
                    String imageLocalUrl = bundle.getString("imageLocalUrl");
                    String miniProgramAppId = bundle.getString("mini_program_appid");
                    String miniProgramPath = bundle.getString("mini_program_path");
                    // Defaults to 1 when req_type is absent. With the bundle above it is 1, so
                    // shareType becomes "1".
                    int reqType = bundle.getInt("req_type", 1);
                    SdkLog.d("openSDK_LOG.QQShare",
                            "shareToQQ -- type: " + reqType);
                    // Maps the request type to the share type string: 1 to "1", 2 to "3", 5 to "2"
                    // and 7 to "9". Any other value leaves shareType unset.
                    if (reqType == 1) {
                        shareParams.shareType = "1";
                    } else if (reqType == 2) {
                        shareParams.shareType = "3";
                    } else if (reqType == 5) {
                        shareParams.shareType = "2";
                    } else if (reqType == 7) {
                        shareParams.shareType = "9";
                    }
                    // The flow continues when external storage is mounted or the installed QQ is
                    // at least 4.5.0. If neither holds, it falls to the storage-failure branch at
                    // the end.
                    if (ShareUtils.isSdCardMounted() || !ShareUtils.isQqVersionBelow(activity, "4.5.0")) {
                        // Type 5 is an image-only share. It needs QQ 4.3.0 or later and an
                        // existing local image file.
                        if (reqType == 5) {
                            if (ShareUtils.isQqVersionBelow(activity, "4.3.0")) {
                                // Each rejection here follows the same pattern: a warning log, a
                                // centred "share failed" toast, an SDK error log, a
                                // SHARE_CHECK_SDK report with the elapsed-realtime timestamp, then
                                // return.
                                Log.w("QQ分享", "QQ分享失败：code:-6message:低版本手Q不支持该项功能!detail:null");
                                new ToastHelper(personal.context, "分享失败").showToast(0, Gravity.CENTER);
                                SdkLog.e("openSDK_LOG.QQShare",
                                        "shareToQQ, version below 4.3 is not support.");
                                ReportHelper.getInstance()
                                        .report(1,
                                                "SHARE_CHECK_SDK",
                                                shareParams.appInfo.appId,
                                                String.valueOf(0),
                                                SystemClock.elapsedRealtime(),
                                                "shareToQQ, version below 4.3 is not support.");
                                return;
                            }
                            // The null check comes first, so a missing imageLocalUrl counts as a
                            // non-existent file and never reaches the File constructor.
                            boolean localImageExists = imageLocalUrl != null && new File(imageLocalUrl).exists();
                            if (!localImageExists) {
                                Log.w("QQ分享", "QQ分享失败：code:-6message:非法的图片地址!detail:null");
                                new ToastHelper(personal.context, "分享失败").showToast(0, Gravity.CENTER);
                                SdkLog.e("openSDK_LOG.QQShare",
                                        "shareToQQ -- error: 非法的图片地址!");
                                ReportHelper.getInstance()
                                        .report(1,
                                                "SHARE_CHECK_SDK",
                                                shareParams.appInfo.appId,
                                                String.valueOf(0),
                                                SystemClock.elapsedRealtime(),
                                                "非法的图片地址!");
                                return;
                            }
                        }
                        if (reqType != 5 && reqType != 7) {
                            if (TextUtils.isEmpty(targetUrl)
                                    || !(targetUrl.startsWith("http://") || targetUrl.startsWith("https://"))) {
                                Log.w("QQ分享", "QQ分享失败：code:-6message:传入参数有误!detail:null");
                                new ToastHelper(personal.context, "分享失败").showToast(0, Gravity.CENTER);
                                SdkLog.e("openSDK_LOG.QQShare",
                                        "shareToQQ, targetUrl is empty or illegal..");
                                ReportHelper.getInstance()
                                        .report(1,
                                                "SHARE_CHECK_SDK",
                                                shareParams.appInfo.appId,
                                                String.valueOf(0),
                                                SystemClock.elapsedRealtime(),
                                                "shareToQQ, targetUrl is empty or illegal..");
                                return;
                            }
                            if (TextUtils.isEmpty(title)) {
                                Log.w("QQ分享", "QQ分享失败：code:-6message:title不能为空!detail:null");
                                new ToastHelper(personal.context, "分享失败").showToast(0, Gravity.CENTER);
                                SdkLog.e("openSDK_LOG.QQShare",
                                        "shareToQQ, title is empty.");
                                ReportHelper.getInstance()
                                        .report(1,
                                                "SHARE_CHECK_SDK",
                                                shareParams.appInfo.appId,
                                                String.valueOf(0),
                                                SystemClock.elapsedRealtime(),
                                                "shareToQQ, title is empty.");
                                return;
                            }
                        }
                        // A type 7 (mini program) share needs a mini program app id, a path, a
                        // target URL and a share app id. It also needs a capable client and a
                        // non-empty title and summary. These rejections only toast and log,
                        // without sending a report.
                        if (reqType == 7) {
                            if (TextUtils.isEmpty(miniProgramAppId) || TextUtils.isEmpty(miniProgramPath) ||
                                    TextUtils.isEmpty(targetUrl)
                                    || TextUtils.isEmpty(shareParams.appInfo.appId)) {
                                Log.w("QQ分享", "QQ分享失败：code:-5message:传入参数有误!detail:appid || path || url empty.");
                                new ToastHelper(personal.context, "分享失败").showToast(0, Gravity.CENTER);
                                return;
                            }
                            // The client is capable if QQ is at least 8.0.8, the first alternate
                            // client package reports a version of at least 3.1, or the second
                            // alternate client package is installed.
                            if (!(PackageUtils.compareQQVersion(activity, "8.0.8") >= 0 ||
                                    PackageUtils.compareVersion(PackageUtils.getPackageInfo(activity, "com.tencent.tim"), "3.1") >= 0 ||
                                    PackageUtils.getPackageInfo(activity, "com.tencent.qqlite") != null)) {
                                Log.w("QQ分享", "QQ分享失败：code:-5message:低版本手Q不支持该项功能!detail:版本过低，不支持分享小程序");
                                new ToastHelper(personal.context, "分享失败").showToast(0, Gravity.CENTER);
                                return;
                            } else if (TextUtils.isEmpty(title) || TextUtils.isEmpty(summary)) {
                                Log.w("QQ分享", "QQ分享失败：code:-5message:传入参数有误!detail:title || summary empty.");
                                new ToastHelper(personal.context, "分享失败").showToast(0, Gravity.CENTER);
                                return;
                            }
                        }
                        // An image URL is rejected only when it is non-empty, not http or https,
                        // and not an existing file. An empty URL passes, and so does a remote one.
                        if (!TextUtils.isEmpty(imageUrl) && !(imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))
                                && !new File(imageUrl).exists()) {
                            Log.w("QQ分享", "QQ分享失败：code:-6message:非法的图片地址!detail:null");
                            new ToastHelper(personal.context, "分享失败").showToast(0, Gravity.CENTER);
                            SdkLog.e("openSDK_LOG.QQShare",
                                    "shareToQQ, image url is emprty or illegal.");
                            ReportHelper.getInstance()
                                    .report(1,
                                            "SHARE_CHECK_SDK",
                                            shareParams.appInfo.appId,
                                            String.valueOf(0),
                                            SystemClock.elapsedRealtime(),
                                            "shareToQQ, image url is emprty or illegal.");
                            return;
                        }
                        // A title over 128 characters is truncated in the bundle, not in the local
                        // variable. For example, a 200-character title is stored cut to 128, which
                        // is why the mobile share re-reads title and summary from the bundle
                        // below.
                        if (!TextUtils.isEmpty(title)) {
                            int length = title.length();
                            if (length > 128) {
                                bundle.putString("title", ShareUtils.truncate(title, 128));
                            }
                        }
                        if (!TextUtils.isEmpty(summary)) {
                            int length = summary.length();
                            // The summary limit is 512 characters, applied the same way to the
                            // bundle entry.
                            if (length > 512) {
                                bundle.putString("summary", ShareUtils.truncate(summary, 512));
                            }
                        }
                        // Direct sharing is supported when the mini HD client is present, QQ is at
                        // least 4.1, or either alternate client package is installed. Otherwise
                        // the download dialog is shown instead.
                        if ((ShareUtils.isMiniHdQqInstalled(activity)
                                && PackageUtils.getPackageInfo(activity, "com.tencent.minihd.qq") != null)
                                || PackageUtils.compareQQVersion(activity, "4.1") >= 0
                                || PackageUtils.getPackageInfo(activity, "com.tencent.tim") != null
                                || PackageUtils.getPackageInfo(activity, "com.tencent.qqlite") != null) {
                            SdkLog.d("openSDK_LOG.QQShare",
                                    "shareToQQ, support share");
                            SdkLog.d("openSDK_LOG.QQShare",
                                    "shareToMobileQQ() -- start.");
                            // These are read again so that the truncated values stored above are
                            // used.
                            String mobileImageUrl = bundle.getString("imageUrl");
                            String mobileTitle = bundle.getString("title");
                            String mobileSummary = bundle.getString("summary");
                            SdkLog.i("openSDK_LOG.QQShare",
                                    "shareToMobileQQ -- imageUrl: " + mobileImageUrl);
                            // 跳出此块即结束本次手Q分享流程
                            shareToMobileQq:
                            {
                                // The routing depends on the image URL. A remote URL is shared
                                // directly or downloaded first, a local path is scaled first, and
                                // an empty URL goes to the type 5 local-image handling or a plain
                                // share.
                                if (!TextUtils.isEmpty(mobileImageUrl)) {
                                    if (mobileImageUrl != null
                                            && (mobileImageUrl.startsWith("http://") || mobileImageUrl.startsWith("https://"))) {
                                        // QQ 4.3.0 or later accepts the remote URL directly. Older
                                        // versions get the image downloaded to a local file first.
                                        if (!ShareUtils.isQqVersionBelow(activity, "4.3.0")) {
                                            shareParams.doShare(activity, bundle, listener);
                                        } else {
                                            // ImageSaveTask does the download, and ShareImageTask
                                            // is its callback, finishing the share with the stored
                                            // title and summary.
                                            ImageSaveTask imageSaveTask = new ImageSaveTask(activity);
                                            ShareImageTask shareImageTask = new ShareImageTask(shareParams, bundle, mobileTitle, mobileSummary, listener, activity);
                                            SdkLog.i("AsynLoadImg",
                                                    "--save---");
                                            // An empty URL completes the callback with code 1, and
                                            // unmounted storage completes it with code 2. In both
                                            // cases no download thread is started.
                                            if (mobileImageUrl != null && !mobileImageUrl.equals("")) {
                                                if (!ShareUtils.isSdCardMounted()) {
                                                    shareImageTask.complete(2, null);
                                                } else {
                                                    // The cache directory is only recomputed while the
                                                    // activity is still available. Otherwise the static
                                                    // cacheDirPath keeps its earlier value and the
                                                    // download still starts.
                                                    if (imageSaveTask.activityRef.get() != null) {
                                                        Activity saveActivity = (Activity) imageSaveTask.activityRef.get();
                                                        File[] appSpecificExternalDirs;
                                                        File file;
                                                        // Takes the first "Images" entry from
                                                        // getExternalFilesDirs when the array is non-empty.
                                                        // Otherwise file stays null.
                                                        if (saveActivity != null
                                                                && (appSpecificExternalDirs = saveActivity.getExternalFilesDirs("Images")) != null
                                                                && appSpecificExternalDirs.length > 0) {
                                                            file = appSpecificExternalDirs[0];
                                                        } else {
                                                            file = null;
                                                        }
                                                        File externalStorageDirectory = Environment.getExternalStorageDirectory();
                                                        if (file == null) {
                                                            SdkLog.e("AsynLoadImg", "externalImageFile is null");
                                                            shareImageTask.complete(2, null);
                                                            // Leaves the labelled block. This ends the mobile
                                                            // share after completing the callback with code 2,
                                                            // without starting the download.
                                                            break shareToMobileQq;
                                                        }
                                                        StringBuilder sb = new StringBuilder();
                                                        boolean useAppSpecificDir;
                                                        // The app-specific directory is used only when both
                                                        // the app's targetSdkVersion and the device SDK are
                                                        // 29 or higher, and legacy external storage is off.
                                                        if (saveActivity != null
                                                                && saveActivity.getApplicationInfo().targetSdkVersion >= 29
                                                                && Build.VERSION.SDK_INT >= 29) {
                                                            boolean legacyStorage = false;
                                                            try {
                                                                // isExternalStorageLegacy is looked up by reflection
                                                                // and invoked as a static method, so the receiver
                                                                // argument is ignored. If the lookup or call throws,
                                                                // legacyStorage stays false and the app-specific
                                                                // directory is chosen.
                                                                legacyStorage = (Boolean) Environment.class
                                                                        .getMethod("isExternalStorageLegacy")
                                                                        .invoke(Environment.class);
                                                            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                                                            }
                                                            useAppSpecificDir = !legacyStorage;
                                                        } else {
                                                            useAppSpecificDir = false;
                                                        }
                                                        // cacheDirPath is static, so the last computed path
                                                        // is shared by every ImageSaveTask. It is built from
                                                        // either the app-specific Images directory or the
                                                        // external storage root, followed by "/tmp/".
                                                        ImageSaveTask.cacheDirPath = FileUtils.buildPath(sb,
                                                                useAppSpecificDir ? file.getAbsolutePath()
                                                                        : externalStorageDirectory.getAbsolutePath(),
                                                                "/tmp/");
                                                    }
                                                    // The start time, URL and callback are set before
                                                    // the thread starts, so the task sees them when it
                                                    // runs.
                                                    imageSaveTask.startTime = System.currentTimeMillis();
                                                    imageSaveTask.imageUrl = mobileImageUrl;
                                                    imageSaveTask.callback = shareImageTask;
                                                    new Thread(imageSaveTask.task).start();
                                                }
                                            } else {
                                                shareImageTask.complete(1, null);
                                            }
                                        }
                                    } else {
                                        // A local image path is removed from the bundle's
                                        // imageUrl. The path itself stays in mobileImageUrl for
                                        // the scaling step.
                                        bundle.putString("imageUrl", null);
                                        // On QQ before 4.3.0 the share goes out without any image.
                                        // On later versions the local image is scaled and
                                        // compressed first.
                                        if (ShareUtils.isQqVersionBelow(activity, "4.3.0")) {
                                            SdkLog.w("openSDK_LOG.QQShare",
                                                    "shareToMobileQQ -- QQ Version is < 4.3.0 ");
                                            shareParams.doShare(activity, bundle, listener);
                                        } else {
                                            SdkLog.w("openSDK_LOG.QQShare",
                                                    "shareToMobileQQ -- QQ Version is > 4.3.0" +
                                                            ":isAppSpecificDir=" + ShareUtils.isAppSpecificDir(mobileImageUrl) +
                                                            ",hasSDPermission:" + ShareUtils.hasSdPermission());
                                            ScaleCompressTask scaleCompressTask = new ScaleCompressTask(shareParams, bundle, mobileTitle, mobileSummary, listener, activity);
                                            SdkLog.d("openSDK_LOG.AsynScaleCompressImage",
                                                    "scaleCompressImage()");
                                            if (TextUtils.isEmpty(mobileImageUrl)) {
                                                scaleCompressTask.complete(1, null);
                                            } else if (!ShareUtils.isSdCardMounted()) {
                                                scaleCompressTask.complete(2, null);
                                            } else {
                                                // The handler gets the activity's main looper, and
                                                // the runnable on the new thread reports its result
                                                // to it for ScaleCompressTask.
                                                ResultHandler resultHandler = new ResultHandler(activity.getMainLooper(),
                                                        scaleCompressTask);
                                                new Thread(new ScaleImageRunnable(mobileImageUrl,
                                                        resultHandler, activity)).start();
                                            }
                                        }
                                    }
                                } else if (bundle.getInt("req_type", 1) == 5) {
                                    String localImagePath = bundle.getString("imageLocalUrl");
                                    // 5242880 bytes is 5 × 1024 × 1024, the 5 MB limit given in
                                    // the failure message. A file of exactly that size is already
                                    // too big.
                                    if (new File(localImagePath).length() < 5242880L) {
                                        File externalDirectory = StorageUtils.getExternalDir("Images");
                                        String appDirPath;
                                        if (externalDirectory != null) {
                                            appDirPath = externalDirectory.getAbsolutePath() +
                                                    File.separator + Defaults.IMAGE_DIR_NAME;
                                        } else {
                                            SdkLog.d("openSDK_LOG.QQShare",
                                                    "doShareImageToQQ() getExternalFilesDir return null");
                                            appDirPath = null;
                                        }
                                        File localFile = new File(localImagePath);
                                        String absolutePath = localFile.getAbsolutePath();
                                        String name = localFile.getName();
                                        boolean isAppSpecificDir = ShareUtils.isAppSpecificDir(absolutePath);
                                        SdkLog.d("openSDK_LOG.QQShare",
                                                "doShareImageToQQ() check file: isAppSpecificDir=" + isAppSpecificDir +
                                                        ",hasSDPermission=" + ShareUtils.hasSdPermission() +
                                                        ",fileDir=" + absolutePath);
                                        ArrayList<String> destFilePaths = new ArrayList<>(2);
                                        String destPath;
                                        // A source outside the app-specific area is copied into
                                        // the Images directory's subfolder, under the same file
                                        // name. If the copy fails, or no external directory
                                        // exists, the original path is used.
                                        if (!isAppSpecificDir && !TextUtils.isEmpty(appDirPath)) {
                                            destPath = FileUtils.buildPath(BuilderUtils.newBuilder(appDirPath), File.separator, name);
                                            boolean copied = ShareUtils.copyFile(absolutePath, destPath);
                                            SdkLog.d("openSDK_LOG.QQShare",
                                                    "doShareImageToQQ() sd permission not denied. copy to app specific:" +
                                                            destPath + ",isSuccess=" + copied);
                                            if (!copied) {
                                                destPath = absolutePath;
                                            }
                                        } else {
                                            destPath = absolutePath;
                                        }
                                        // The list always has two entries: the original path, then
                                        // the copy or the original again. For example, a copied
                                        // file gives the original path followed by the path inside
                                        // the app's image folder.
                                        destFilePaths.add(absolutePath);
                                        destFilePaths.add(destPath);
                                        SdkLog.d("openSDK_LOG.QQShare",
                                                "doShareImageToQQ() destFilePaths=[" + destFilePaths.get(0) + "," +
                                                        destFilePaths.get(1) + "]");
                                        bundle.putStringArrayList("imageLocalUrlArray", destFilePaths);
                                        shareParams.doShare(activity, bundle, listener);
                                    } else {
                                        Log.w("QQ分享", "QQ分享失败：code:-16message:图片太大，请压缩到5M内再分享!detail:null");
                                        new ToastHelper(personal.context, "分享失败").showToast(0, Gravity.CENTER);
                                        SdkLog.e("openSDK_LOG.QQShare",
                                                "doShareImageToQQ -- error: 图片太大，请压缩到5M内再分享!");
                                    }
                                } else {
                                    shareParams.doShare(activity, bundle, listener);
                                }
                            }
                            SdkLog.d("openSDK_LOG.QQShare",
                                    "shareToMobileQQ() -- end");
                        } else {
                            // Any RuntimeException from building or showing the dialog is caught.
                            // It is logged as a call made off the main thread, and the failure
                            // toast is shown.
                            try {
                                SdkLog.v("openSDK_LOG.QQShare",
                                        "shareToQQ, don't support share, will show download dialog");
                                new DownloadDialog(activity, shareParams.getAppName(), null, shareParams.appInfo).show();
                            } catch (RuntimeException e) {
                                SdkLog.error("openSDK_LOG.QQShare",
                                        " shareToQQ, TDialog.show not in main thread", e);
                                e.printStackTrace();
                                Log.w("QQ分享", "QQ分享失败：code:-6message:没有在主线程调用！detail:null");
                                new ToastHelper(personal.context, "分享失败").showToast(0, Gravity.CENTER);
                            }
                        }
                        SdkLog.d("openSDK_LOG.QQShare",
                                "shareToQQ() -- end.");
                    } else {
                        // Reached when storage is not mounted and QQ is below 4.5.0. The share is
                        // rejected with the storage failure report.
                        Log.w("QQ分享", "QQ分享失败：code:-6message:分享图片失败，检测不到SD卡!detail:null");
                        new ToastHelper(personal.context, "分享失败").showToast(0, Gravity.CENTER);
                        SdkLog.e("openSDK_LOG.QQShare",
                                "shareToQQ sdcard is null--end");
                        ReportHelper.getInstance()
                                .report(1,
                                        "SHARE_CHECK_SDK",
                                        shareParams.appInfo.appId,
                                        String.valueOf(0),
                                        SystemClock.elapsedRealtime(),
                                        "shareToQQ sdcard is null");
                    }
                } else {
                    // When QQ is missing the user is only asked to install it, and no report is
                    // sent.
                    new ToastHelper(personal.context, "QQ未安装，请安装后重试").showToast(0, Gravity.CENTER);
                }
                break;

            default:
                // The adapter's valueMap supplies the value opened in the web view for the key,
                // and the key itself is passed as the third argument.
                TextListAdapter adapter = (TextListAdapter) target;
                String key = (String) argument;
                Navigator.openWebView(adapter.context, adapter.valueMap.get(key), key);
                break;
        }
    }
}
