/*
 * Click listener for the anti-aliasing settings dialog's save button. On each click it reads the
 * current text of its three TextViews and passes the three strings to the dialog listener's
 * saveSetting, in the order first, second, third.
 */
package com.jx.jztoolpro.dialog;

import android.view.View;
import android.widget.TextView;

/**
 * 抗锯齿设置弹窗保存监听
 */
public final class AntiAliasingSaveListener implements View.OnClickListener{
    public final AntiAliasingSettingDialog.OnClickListener listener;
    public final TextView firstView;
    public final TextView secondView;
    public final TextView thirdView;

    public AntiAliasingSaveListener(AntiAliasingSettingDialog.OnClickListener listener, TextView firstView, TextView secondView, TextView thirdView) {
        this.listener = listener;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    public void onClick(View v) {
        // Text is read at click time, not when the listener is built, so any edits made after
        // construction are saved.
        listener.saveSetting(
                firstView.getText().toString(),
                secondView.getText().toString(),
                thirdView.getText().toString()
        );
    }
}
