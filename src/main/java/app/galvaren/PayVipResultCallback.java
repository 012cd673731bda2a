/*
 * Forwards a payment result string to PayVIPActivity: exactly "success" triggers reportPayment,
 * and any other value shows a failure toast.
 */
package app.galvaren;

import com.jx.jztoolpro.user.pay.WechatPay;
import com.jx.jztoolpro.user.pay.PayVIPActivity;

import java.util.Objects;

public final class PayVipResultCallback implements WechatPay.PayResultListener {

    public final PayVIPActivity activity;

    public PayVipResultCallback(PayVIPActivity payVIPActivity) {
        this.activity = payVIPActivity;
    }

    @Override
    public final void onResult(String str) {
        PayVIPActivity payVIPActivity = this.activity;
        int i = PayVIPActivity.defaultFlags;
        Objects.requireNonNull(payVIPActivity);
        // The comparison is case-sensitive, and a null result would throw a NullPointerException
        // here.
        if (str.equals("success")) {
            payVIPActivity.reportPayment();
        } else {
            payVIPActivity.showToast("支付失败");
        }
    }
}
