/*
 * Confirm callback for the clear-cache dialog on the settings screen: the left button only closes
 * the dialog, while the right one empties the app's cache folders, resets the shown size and then
 * closes it.
 */
package app.ui;

import com.jx.jztoolpro.dialog.TwoButtonDialog;
import app.util.FileUtils;

import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import com.jx.jztoolpro.other.ActivitySetting;

public final class ClearCacheListener implements TwoButtonDialog.ConfirmCallback {

    public final ActivitySetting activity;
    public final TwoButtonDialog dialog;

    public ClearCacheListener(ActivitySetting activity, TwoButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void leftBtn() {
        dialog.dismiss();
    }

    @Override
    public void rightBtn() {
        // 删除内部与外部缓存目录
        Context context = activity;
        FileUtils.deleteRecursive(context.getCacheDir());
        // The external cache folder is only touched when external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileUtils.deleteRecursive(context.getExternalCacheDir());
        }
        ((TextView) activity.binding.trailing).setText("0.00M");
        dialog.dismiss();
    }
}
