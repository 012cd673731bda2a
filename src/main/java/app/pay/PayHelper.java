package app.pay;

import android.annotation.SuppressLint;

/**
 * 支付助手
 *
 */
public final class PayHelper {
    public Callback handler;

    @SuppressLint("HandlerLeak")
    public PayHelper() {
        new PayHandler(this);
    }

    public interface Callback {

    }
}
