/*
 * Builds an unshown rating panel dialog from a layout, with a close button and a rate-the-app
 * text. The rate text uses MultiActionListener mode 2, which casts callback to SharePanelHandler,
 * so that button works only with that callback type.
 */
package com.jx.jztoolpro.dialog;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jx.jztoolpro.R;

import eventhandlers.ClickHandler;

/**
 * 面板弹窗，其中一个按钮跳转应用市场评分
 */
public final class SharePanelDialog {

    public interface SharePanelCallback {
        void onItemClick(int i);

    }

    public AlertDialog dialog;
    /**
     * The callback is read back by MultiActionListener when the rate text is clicked.
     */
    public final SharePanelCallback callback;


    public SharePanelDialog(Activity activity, SharePanelCallback callback) {
        this.callback = callback;
        // The dialog is created but not shown; the caller decides when to display it.
        this.dialog = new AlertDialog.Builder(activity).create();
        View view = activity.getLayoutInflater().inflate(R.layout.good_dialog_view, null);
        dialog.setView(view);
        view.findViewById(R.id.view_close).setOnClickListener(new ClickHandler(this, 2));
        view.findViewById(R.id.good_dialog_text).setOnClickListener(new MultiActionListener(this, 2));
    }
}
