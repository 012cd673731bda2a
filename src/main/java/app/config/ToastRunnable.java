/*
 * Runnable that shows the helper's error toast, with short duration and centered gravity, whenever
 * it is run.
 */
package app.config;

import android.view.Gravity;
import android.widget.Toast;

// 在主线程显示 ToastHelper 的备用样式提示
public final class ToastRunnable implements Runnable {
    public final ToastHelper helper;

    public ToastRunnable(ToastHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.showErrorToastNow(Toast.LENGTH_SHORT, Gravity.CENTER);
    }
}
