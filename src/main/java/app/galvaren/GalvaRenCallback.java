/*
 * Reacts to the outcome of a user-data refresh for ActivityGalvaRen: an error shows a
 * network-failure toast, and completion closes any open pay dialog, shows a success toast and
 * finishes the activity.
 */
package app.galvaren;

import app.account.ResultListener;

import app.config.ToastHelper;

import com.jx.jztoolpro.user.pay.ActivityGalvaRen;

public final class GalvaRenCallback implements ResultListener {

    public final ActivityGalvaRen activity;

    public GalvaRenCallback(ActivityGalvaRen activityGalvaRen) {
        this.activity = activityGalvaRen;
    }

    @Override
    public final void onError(String error) {
        new ToastHelper(this.activity, "刷新用户数据失败，请检测网络").showToast(1, 17);
    }

    @Override
    public final void onFinish() {
        androidx.appcompat.app.AlertDialog payDialog = this.activity.dialog;
        // The field is cleared after dismissing, so a later call finds null and skips the dismiss.
        if (payDialog != null) {
            payDialog.dismiss();
            this.activity.dialog = null;
        }
        new ToastHelper(this.activity, "支付成功").showPayResult(true);
        this.activity.finish();
    }
}
