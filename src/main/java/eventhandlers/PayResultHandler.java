package eventhandlers;

import app.config.AsyncTaskRunner;
import app.picker.PickerAdapter;
import picker.PopupPicker;
import app.galvaren.PaySuccessTask;
import com.jx.jztoolpro.user.pay.ActivityGalvaRen;
import com.jx.jztoolpro.user.pay.WechatPay;

import java.util.Objects;

/**
 * Single handler for several picker and pay callbacks. The target is typed as Object and cast on
 * use, so it must be an ActivityGalvaRen.
 */
public final class PayResultHandler
        implements PopupPicker.OnPickListener,
        WechatPay.PayResultListener,
        PickerAdapter.OnItemClickListener {
    public final Object target;

    @Override
    public final void onResult(String str) {
        // A ClassCastException is thrown here if the target is any other type.
        ActivityGalvaRen activityGalvaRen = (ActivityGalvaRen) this.target;
        int i = ActivityGalvaRen.DEFAULT_CODE;
        Objects.requireNonNull(activityGalvaRen);
        // Only the exact string "success" starts the pay task. Any other value shows the failure
        // toast, and a null string throws before either path runs.
        if (str.equals("success")) {
            AsyncTaskRunner.getInstance().execute(new PaySuccessTask(activityGalvaRen));
        } else {
            activityGalvaRen.showToast("支付失败");
        }
    }

    public PayResultHandler(Object obj) {
        this.target = obj;
    }
}
