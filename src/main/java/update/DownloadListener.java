/*
 * Reacts to download events by toasting at the bottom of the screen when a download starts or
 * fails. Progress, completion and cancellation callbacks do nothing.
 */
package update;

import app.config.ToastHelper;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;

import download.DownloadCallback;

public final class DownloadListener implements DownloadCallback {
    public final Activity activity;

    public DownloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
        // No toast is shown while the activity is finishing, so a download that outlives its
        // screen stays silent.
        if (!activity.isFinishing()) {
            new ToastHelper(activity, "开始下载").showToast(Toast.LENGTH_SHORT, Gravity.BOTTOM);
        }
    }

    @Override
    public void onProgress(int progress, int total) {
        
    }

    @Override
    public void onComplete(File file) {
    	
    }

    @Override
    public void onError(Throwable throwable) {
        if (!activity.isFinishing()) {
            new ToastHelper(activity, "下载失败").showToast(Toast.LENGTH_SHORT, Gravity.BOTTOM);
        }
    }

    @Override
    public void cancel() {
    	
    }
}
