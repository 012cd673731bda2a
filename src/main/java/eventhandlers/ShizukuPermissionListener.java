/*
 * Handles the Shizuku permission result for the config screen, one request at a time. A denial
 * opens a VIP page runnable. A grant for request code 1 binds the user service, relabels the apply
 * button and sets shizukuState to 2, which selects ConfigWriteTask.
 */
package eventhandlers;

import android.os.Handler;
import android.os.Looper;

import com.jx.jztoolpro.user.pay.VipPageRunnable;

import com.jx.jztoolpro.activity.ConfigParameterActivity;

import rikka.shizuku.Shizuku;

public final class ShizukuPermissionListener implements Shizuku.OnRequestPermissionResultListener {
    public final ConfigParameterActivity activity;

    public ShizukuPermissionListener(ConfigParameterActivity configParameterActivity) {
        this.activity = configParameterActivity;
    }

    @Override
    public final void onRequestPermissionResult(int requestCode, int grantResult) {
        ConfigParameterActivity configParameterActivity = this.activity;
        // The activity's stored listener is removed first, so each request is handled only once.
        Shizuku.removeRequestPermissionResultListener(configParameterActivity.permissionListener);
        // Any grantResult other than 0 (PERMISSION_GRANTED) is a denial; a grant with another
        // request code does nothing more.
        if (grantResult != 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new VipPageRunnable(configParameterActivity, 2), 200L);
        } else if (requestCode == 1) {
            configParameterActivity.shizukuManager.bindUserService();
            configParameterActivity.binding.applyPermissionView.setText("重新申请");
            configParameterActivity.shizukuState = 2;
            new Handler(Looper.getMainLooper()).postDelayed(new PermissionGrantedRunnable(configParameterActivity, 1), 500);
        }
    }
}
