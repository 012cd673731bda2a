package app.share.qq;

/*
 * STAND-IN for the QQ connect SDK's image-download step (before a share with a remote image on an older QQ), which is not
 * served. complete(0, path) shares with the local image at path; any other code reports the failure.
 */

import android.app.Activity;
import android.os.Bundle;

import app.share.ShareCallback;

public final class ShareImageTask extends ScaleCompressTask {
    public ShareImageTask(ShareParams params, Bundle bundle, String title, String summary, ShareCallback listener,
            Activity activity) {
        super(params, bundle, title, summary, listener, activity);
    }
}
