package app.share.qq;

/*
 * STAND-IN for the QQ connect SDK's image scale-and-compress step (before a share with a local image), which is not
 * served. complete(0, path) shares with the local image at path; any other code reports the failure.
 */

import android.app.Activity;
import android.os.Bundle;

import app.share.ShareCallback;
import app.share.ShareError;

public class ScaleCompressTask {
    public final ShareParams params;
    public final Bundle bundle;
    public final String title;
    public final String summary;
    public final ShareCallback listener;
    public final Activity activity;

    public ScaleCompressTask(ShareParams params, Bundle bundle, String title, String summary, ShareCallback listener,
            Activity activity) {
        this.params = params;
        this.bundle = bundle;
        this.title = title;
        this.summary = summary;
        this.listener = listener;
        this.activity = activity;
    }

    public void complete(int code, String localPath) {
        if (code != 0 || localPath == null) {
            listener.onError(new ShareError(-6, code == 2 ? "分享图片失败，检测不到SD卡!" : "图片处理失败", null));
            return;
        }
        bundle.putString("imageLocalUrl", localPath);
        bundle.putString("title", title);
        bundle.putString("summary", summary);
        params.doShare(activity, bundle, listener);
    }
}
