/*
 * Shows custom-layout toasts for one text, plus a payment-result toast. One static Toast is shared
 * by every instance, and each show cancels the current one before building a new one, so only the
 * latest stays visible. showToast and showErrorToast post to the main looper when called from
 * another thread, then call the Now variants, which inflate a layout, position it and show it.
 */
package app.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jx.jztoolpro.R;

public final class ToastHelper {

    /**
     * This field is static, so it is shared across all ToastHelper instances, and each show
     * replaces it.
     */
    public static Toast toast;

    public final Context context;

    public final String text;

    public ToastHelper(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    public final void showToastNow(int duration, int gravity) {
        try {
            // The previous toast is cancelled and dropped first, so rapid calls do not queue up
            // one behind another.
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            toast = new Toast(this.context);

            View inflate = LayoutInflater.from(this.context).inflate(R.layout.activity_toast, null);
            ((TextView) inflate.findViewById(R.id.tv_notify_content)).setText(this.text);
            toast.setDuration(duration);
            // A centred toast gets no offset. Any other gravity is shifted 200 pixels on the y
            // axis; for example, Gravity.BOTTOM sits 200 px above the bottom edge.
            if (gravity == Gravity.CENTER) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                toast.setGravity(gravity, 0, 200);
            }
            toast.setView(inflate);
            toast.show();

        } catch (Exception e) {
            // showToast 已切到主线程，这里只记录失败
            e.printStackTrace();
        }
    }

    public final void showErrorToastNow(int duration, int gravity) {
        try {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            toast = new Toast(this.context);
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.activity_toast_error, null);
            ((TextView) inflate.findViewById(R.id.tv_notify_content)).setText(this.text);
            toast.setDuration(duration);
            if (gravity == Gravity.CENTER) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                toast.setGravity(gravity, 0, 200);
            }
            toast.setView(inflate);
            toast.show();

        } catch (Exception e) {
            // Failures are only printed, so a failed inflate or show leaves no toast and raises
            // nothing to the caller.
            e.printStackTrace();
        }
    }

    public final void showErrorToast() {
        // The error toast is always short and centred; off the main thread, a ToastRunnable
        // holding this helper is posted to the main looper instead.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showErrorToastNow(Toast.LENGTH_SHORT, Gravity.CENTER);
        } else {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(this));
        }
    }

    public final void showToast(final int duration, final int gravity) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showToastNow(duration, gravity);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    ToastHelper.this.showToastNow(duration, gravity);
                }
            });
        }
    }

    /**
     * Unlike the other show methods, this one has no thread switch and no try/catch, so any
     * exception reaches the caller.
     */
    public final void showPayResult(boolean success) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }

        toast = new Toast(this.context);

        View inflate = LayoutInflater.from(this.context).inflate(R.layout.toast_pay_status, null);
        ((TextView) inflate.findViewById(R.id.tv_pay_status_content)).setText(success ? "支付成功" : "支付失败");
        ((ImageView) inflate.findViewById(R.id.iv_pay_status)).setBackgroundResource(success ? R.drawable.pay_success : R.drawable.pay_fail);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(inflate);
        toast.show();
    }
}
