/*
 * Turns a WeChat payment result into the next step for the pay screen. A success string starts a
 * PaySuccessTask on AsyncTaskRunner, which reports the payment to the backend; a cancel or any
 * other string only shows a toast. When login finishes, onDone posts a VipPageRunnable to the UI
 * thread unless the activity is already destroyed.
 */
package app.galvaren;

import app.config.AsyncTaskRunner;
import app.login.LoginDoneCallback;
import com.jx.jztoolpro.user.pay.VipPageRunnable;

import com.jx.jztoolpro.user.pay.ActivityGalvaRen;
import com.jx.jztoolpro.user.pay.WechatPay;

/**
 * @说明 支付界面结果监听器
 */
public final class PayResultListener implements WechatPay.PayResultListener, LoginDoneCallback {

    public final ActivityGalvaRen pay;

    public PayResultListener(ActivityGalvaRen pay) {
        this.pay = pay;
    }

    @Override
    public final void onResult(String result) {
        // Matching is exact and case-sensitive, and a null result makes the switch throw
        // NullPointerException instead of reaching default.
        switch (result) {
            case "success": {
                // 支付成功，通知后台
                AsyncTaskRunner.getInstance().execute(new PaySuccessTask(pay));
                break;
            }

            case "cancel": {
                // 取消支付，给出提示
                pay.showToast("支付取消");
                break;
            }

            case "fail":
            default: {
                // 支付失败，给出提示
                pay.showToast("支付失败");
                break;
            }
        }
    }

    @Override
    public final void onDone() {
        try {
            // 页面未销毁时在主线程继续处理
            if (!pay.isDestroyed()) {
                pay.runOnUiThread(new VipPageRunnable(pay, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
