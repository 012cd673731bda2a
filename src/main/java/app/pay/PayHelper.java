/*
 * Holds the callback that results are reported to by its PayHandler, created in the constructor.
 */
package app.pay;

import android.annotation.SuppressLint;

/**
 * 支付助手
 *
 */
public final class PayHelper {
    public Callback callback;

    @SuppressLint("HandlerLeak")
    public PayHelper() {
        new PayHandler(this);
    }

    public interface Callback {

    }
}
