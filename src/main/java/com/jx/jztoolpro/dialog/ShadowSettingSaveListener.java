/*
 * Click listener for the shadow settings dialog's save button. On click it passes the name and
 * value text, plus the switch state as a text label, to the dialog listener's saveSetting.
 */
package com.jx.jztoolpro.dialog;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

/**
 * 阴影效果设置弹窗保存监听
 */
public final class ShadowSettingSaveListener implements View.OnClickListener{
    public final ShadowSettingDialog.OnClickListener listener;
    public final TextView nameView;
    public final TextView valueView;
    public final Switch toggle;

    public ShadowSettingSaveListener(ShadowSettingDialog.OnClickListener listener, TextView nameView, TextView valueView, Switch toggle) {
        this.listener = listener;
        this.nameView = nameView;
        this.valueView = valueView;
        this.toggle = toggle;
    }

    @Override
    public void onClick(View v) {
        listener.saveSetting(
                nameView.getText().toString(),
                valueView.getText().toString(),
                toggle.isChecked() ? "开启" : "关闭"
        );
    }
}
