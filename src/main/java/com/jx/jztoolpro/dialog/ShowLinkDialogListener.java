/*
 * Click listener that opens a web view page with a fixed URL and title, using the link dialog's
 * activity as the starting context.
 */
package com.jx.jztoolpro.dialog;

import android.view.View;

import app.config.Navigator;

/**
 * 链接点击监听
 */
public final class ShowLinkDialogListener implements View.OnClickListener {

    /**
     * 弹窗
     */
    public final TwoBtnWithLinkDialog dialog;

    /**
     * 链接
     */
    public final String pageUrl;

    /**
     * 标题
     */
    public final String pageTitle;

    public ShowLinkDialogListener(TwoBtnWithLinkDialog dialog, String pageUrl, String pageTitle) {
        this.dialog = dialog;
        this.pageUrl = pageUrl;
        this.pageTitle = pageTitle;
    }

    @Override
    public void onClick(View v) {
        // The URL and title are fixed when the listener is built, so each click opens the same
        // page.
        Navigator.openWebView(dialog.activity, pageUrl, pageTitle);
    }
}
