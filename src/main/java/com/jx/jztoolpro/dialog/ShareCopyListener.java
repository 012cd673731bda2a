/*
 * Click listener with two behaviours. Mode 0 forwards a TextView's selected state to a hint
 * dialog's centre-button callback. Any other mode dismisses a dialog, copies a fixed share message
 * to the clipboard and confirms with a toast. The meaning of target and extra depends on the mode,
 * and each case casts them to the types it expects.
 */
package com.jx.jztoolpro.dialog;

import app.config.ToastHelper;

import android.app.Activity;
import android.content.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.jx.jztoolpro.fragment.FragmentPersonal;

/**
 * 提示弹窗按钮与复制到剪切板监听
 */
public final class ShareCopyListener implements View.OnClickListener {
    /**
     * 点击目标
     */
    public final Object target;

    /**
     * 附加对象
     */
    public final Object extra;

    /**
     * <p>模式</p>
     * <p>0： 提示弹窗中间按钮</p>
     * <p>其他： 复制分享文案</p>
     */
    public final int mode;

    public ShareCopyListener(Object target, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                ((MainHintDialog.CenterOneClickListener) target).centerBtn(((TextView) extra).isSelected());
                break;
            default:
                FragmentPersonal personal = (FragmentPersonal) target;
                // In the copy mode, extra must be the AlertDialog that holds the button; it is
                // closed before copying.
                AppCompatDialog dialog = (AlertDialog) extra;
                dialog.dismiss();
                // The clipboard service comes from the fragment's context, which the copy step
                // needs to be non-null.
                ClipboardManager cmb = (ClipboardManager) personal.context.getSystemService(Activity.CLIPBOARD_SERVICE);
                // The text is one bracketed string made of the app name, a slogan and a download
                // link.
                cmb.setText(String.format("【%s-%s，下载地址：%s】",
                        "画质助手ToolPro",
                        "拯救低画质帧率，见证超神时刻",
                        "https://www.download.example/app"));
                new ToastHelper(personal.context, "已复制到剪切板").showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
                break;
        }
    }
}
