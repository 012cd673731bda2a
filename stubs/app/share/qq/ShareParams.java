package app.share.qq;

/*
 * STAND-IN for the QQ connect SDK's share request (QQShare), which is not served. doShare hands the
 * request to the QQ client as the SDK does, through an mqqapi:// intent for the QQ package; the QQ
 * client itself (a host program) is absent, so the request counts as shared once it is handed over
 * and the listener's onComplete follows on the main thread. A client that can't be reached reports
 * onError instead.
 */

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.share.ShareApi;
import app.share.ShareCallback;
import app.share.ShareError;
import app.share.sdk.PackageUtils;
import app.util.ContextHolder;

public final class ShareParams {
    public final ShareApi.AppInfo appInfo;
    public String shareType;

    public ShareParams(String appId) {
        this.appInfo = new ShareApi.AppInfo(appId);
    }

    public String getAppName() {
        Context context = ContextHolder.context;
        return context == null ? "" : context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public void doShare(Activity activity, Bundle bundle, ShareCallback listener) {
        Uri.Builder uri = new Uri.Builder().scheme("mqqapi").authority("share").path("/to_fri")
                .appendQueryParameter("src_type", "app")
                .appendQueryParameter("app_id", appInfo.appId)
                .appendQueryParameter("app_name", getAppName())
                .appendQueryParameter("req_type", TextUtils.isEmpty(shareType) ? "1" : shareType);
        for (String key : new String[] {"title", "summary", "targetUrl", "imageUrl", "imageLocalUrl"}) {
            String value = bundle.getString(key);
            if (!TextUtils.isEmpty(value)) {
                uri.appendQueryParameter(key, value);
            }
        }
        ArrayList<String> images = bundle.getStringArrayList("imageLocalUrlArray");
        if (images != null && !images.isEmpty()) {
            uri.appendQueryParameter("imageLocalUrl", images.get(images.size() - 1));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        intent.setPackage(PackageUtils.QQ_PACKAGE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            listener.onError(new ShareError(-6, "没有安装手机QQ", e.getMessage()));
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject result = new JSONObject();
            try {
                result.put("ret", 0);
            } catch (JSONException ignored) {
            }
            listener.onComplete(result);
        });
    }
}
