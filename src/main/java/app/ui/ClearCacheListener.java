package app.ui;

import app.dialog.ConfirmDialog;
import app.util.FileUtils;

import android.content.Context;
import android.os.Environment;

import com.jx.jztoolpro.other.ActivitySetting;

public final class ClearCacheListener implements ConfirmDialog.ConfirmCallback {

    public final ActivitySetting activity;
    public final ConfirmDialog listener;

    public ClearCacheListener(ActivitySetting activity, ConfirmDialog listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void leftBtn() {
        listener.dismiss();
    }

    /**
     * Internal cache is always deleted, while external cache is deleted only when external storage
     * is mounted, since getExternalCacheDir() may be null otherwise.
     */
    @Override
    public void rightBtn() {
        // 删除内部与外部缓存目录
        Context context = activity;
        FileUtils.deleteRecursive(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileUtils.deleteRecursive(context.getExternalCacheDir());
        }
        // The label is set to zero without measuring again, so it assumes both deletes succeeded.
        activity.binding.cacheSizeView.setText("0.00M");
        listener.dismiss();
    }
}
