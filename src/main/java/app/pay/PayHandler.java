/*
 * Turns result messages into a success or failure code for the helper's callback. Only messages
 * whose what is 1 are handled, and their obj must be a string-keyed map from which the result
 * status is picked out.
 */
package app.pay;

import app.galvaren.PayVipDialogCallback;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

public final class PayHandler extends Handler {
    public final PayHelper helper;

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            @SuppressWarnings("unchecked")
            Map<String, Object> result = (Map<String, Object>) msg.obj;

            String status = null;
            String rslt = null;
            String memo = null;
            // A null map leaves status null, which falls to the failure branch and reports -1.
            if (result != null) {
                for (String key : result.keySet()) {
                    if (TextUtils.equals(key, "resultStatus")) {
                        status = (String) result.get(key);
                    } else if (TextUtils.equals(key, "result")) {
                        rslt = (String) result.get(key);
                    } else if (TextUtils.equals(key, "memo")) {
                        memo = (String) result.get(key);
                    }
                }
            }
            Log.w("ImplZfbPay", "handleMessage: " + status);
            // Only the exact string "9000" counts as success and reports 1; any other or absent
            // status reports -1.
            if (TextUtils.equals(status, "9000")) {
                ((PayVipDialogCallback) helper.callback).handleResult(1);
            } else {
                ((PayVipDialogCallback) helper.callback).handleResult(-1);
            }
        }
    }

    public PayHandler(PayHelper helper) {
        this.helper = helper;
    }
}
