package app.config;

import android.view.Gravity;

// 在主线程显示 ToastHelper 的备用样式提示
public final class ToastRunnable implements Runnable {
    public final ToastHelper helper;

    public ToastRunnable(ToastHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.showAltToastNow(0, Gravity.CENTER);
    }
}
