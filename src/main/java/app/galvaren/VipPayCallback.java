/*
 * Handles the outcome of a user-data refresh after paying in PayVIPActivity. Errors show a
 * network-failure toast, and completion closes the pay dialog, shows a success toast and finishes
 * the activity.
 */
package app.galvaren;

import app.account.ResultListener;

import app.config.ToastHelper;

import com.jx.jztoolpro.MyApplication;
import com.jx.jztoolpro.user.pay.PayVIPActivity;

public final class VipPayCallback implements ResultListener {

    public final PayVIPActivity activity;

    public VipPayCallback(PayVIPActivity payVIPActivity) {
        this.activity = payVIPActivity;
    }

    @Override
    public final void onError(String error) {
        new ToastHelper(this.activity, "刷新用户数据失败，请检测网络").showToast(1, 17);
    }

    @Override
    public final void onFinish() {
        androidx.appcompat.app.AlertDialog payDialog = this.activity.dialog;
        if (payDialog != null) {
            payDialog.dismiss();
            this.activity.dialog = null;
        }
        new ToastHelper(this.activity, "支付成功").showPayResult(true);
        // When the activity's userId is "1", interval_Time is reset to 0 in the user-data
        // preferences before finishing. A null userId would throw here.
        if (this.activity.userId.equals("1")) {
            MyApplication.instance.getUserDataPreferences().edit().putLong("interval_Time", 0L).apply();
        }
        this.activity.finish();
    }
}
