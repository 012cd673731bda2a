package app.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jx.jztoolpro.R;

public final class ToastHelper {

    public static Toast toast;

    public final Context context;

    public final String text;

    public ToastHelper(Context context, String str) {
        this.context = context;
        this.text = str;
    }

    public final void showToastNow(int i, int i2) {
        try {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            toast = new Toast(this.context);

            View inflate = LayoutInflater.from(this.context).inflate(R.layout.activity_toast, (ViewGroup) null);
            ((TextView) inflate.findViewById(R.id.tv_notify_content)).setText(this.text);
            toast.setDuration(i);
            if (i2 == 17) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                toast.setGravity(i2, 0, 200);
            }
            toast.setView(inflate);
            toast.show();

        } catch (Exception e) {
            // showToast 已切到主线程，这里只记录失败
            e.printStackTrace();
        }
    }

    public final void showAltToastNow(int i, int i2) {
        try {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            toast = new Toast(this.context);
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.activity_toast_error, (ViewGroup) null);
            ((TextView) inflate.findViewById(R.id.tv_notify_content)).setText(this.text);
            toast.setDuration(i);
            if (i2 == 17) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                toast.setGravity(i2, 0, 200);
            }
            toast.setView(inflate);
            toast.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showAltToast() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showAltToastNow(0, Gravity.CENTER);
        } else {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(this));
        }
    }

    public final void showToast(final int i, final int i2) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showToastNow(i, i2);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    ToastHelper.this.showToastNow(i, i2);
                }
            });
        }
    }

    public final void showPayResult(boolean z) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }

        toast = new Toast(this.context);

        View inflate = LayoutInflater.from(this.context).inflate(R.layout.toast_pay_status, (ViewGroup) null);
        ((TextView) inflate.findViewById(R.id.tv_pay_status_content)).setText(z ? "支付成功" : "支付失败");
        ((ImageView) inflate.findViewById(R.id.iv_pay_status)).setBackgroundResource(z ? R.drawable.pay_success : R.drawable.pay_fail);
        toast.setDuration(0);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(inflate);
        toast.show();
    }
}
