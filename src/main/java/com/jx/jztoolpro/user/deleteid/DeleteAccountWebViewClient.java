/*
 * Drives the notice screen from WebView events. Every navigation stays inside the same WebView,
 * the leading row is visible while a page loads and hidden when it finishes, and each finished
 * page starts a fresh ReadCountdownTimer on the activity. On connection, host-lookup or timeout
 * errors, it shows a blank page and the trailing row.
 */
package com.jx.jztoolpro.user.deleteid;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class DeleteAccountWebViewClient extends WebViewClient {

    public final ActivityDeleteAccount activity;

    public DeleteAccountWebViewClient(ActivityDeleteAccount activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        // Returning true tells the WebView the load is already handled, so the link never leaves
        // it.
        return true;
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        activity.binding.leadingRow.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        activity.binding.leadingRow.getRoot().setVisibility(View.GONE);
        // Each finished page creates and starts its own timer, and the activity keeps no reference
        // to it.
        ActivityDeleteAccount.ReadCountdownTimer timer = activity.new ReadCountdownTimer();
        timer.start();
    }

    @Override
    public final void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webview, errorCode, description, failingUrl);
        if (errorCode == ERROR_CONNECT // -6=ERROR_CONNECT（连接失败）// -2=ERROR_HOST_LOOKUP（找不到服务器）
                || errorCode == ERROR_HOST_LOOKUP
                || errorCode == ERROR_TIMEOUT) {// -8=ERROR_TIMEOUT（连接超时）
            // Other error codes leave the page as the WebView shows it.
            webview.loadUrl("about:blank");
            activity.binding.trailingRow.getRoot().setVisibility(View.VISIBLE);
        }
    }
}
