/*
 * Carries payment and login results back to PayVIPActivity. handleResult reports the payment on
 * success and otherwise closes the pay dialog and shows a failure toast. onDone posts a
 * VipPageRunnable with argument 3 to the UI thread.
 */
package app.galvaren;

import app.login.LoginDoneCallback;

import app.pay.PayHelper;

import app.config.ToastHelper;

import android.app.Activity;

import com.jx.jztoolpro.user.pay.VipPageRunnable;

import com.jx.jztoolpro.user.pay.PayVIPActivity;

import java.util.Objects;

public final class PayVipDialogCallback implements PayHelper.Callback, LoginDoneCallback {

    public final PayVIPActivity activity;

    public PayVipDialogCallback(PayVIPActivity payVIPActivity) {
        this.activity = payVIPActivity;
    }

    public final void handleResult(int i) {
        PayVIPActivity payVIPActivity = this.activity;
        int i2 = PayVIPActivity.defaultFlags;
        // Only 1 counts as success; every other value, such as 0 or -1, takes the failure path.
        if (i == 1) {
            payVIPActivity.reportPayment();
            return;
        }
        androidx.appcompat.app.AlertDialog payDialog = payVIPActivity.dialog;
        if (payDialog != null) {
            payDialog.dismiss();
            payVIPActivity.dialog = null;
        }
        new ToastHelper(payVIPActivity, "支付失败").showPayResult(false);
    }

    @Override
    public final void onDone() {
        Activity activity = this.activity;
        int i = PayVIPActivity.defaultFlags;
        Objects.requireNonNull(activity);
        try {
            // Nothing is posted to a destroyed activity, and any exception from the check or the
            // post is only logged.
            if (!activity.isDestroyed()) {
                activity.runOnUiThread(new VipPageRunnable(this.activity, 3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
