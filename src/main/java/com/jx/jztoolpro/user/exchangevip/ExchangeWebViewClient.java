/*
 * Controls navigation and loading feedback for the WebView in ExchangeVIPActivity. URLs containing
 * create_time or ExchangeCode load in place, store links open PayVIPActivity, and any other URL
 * goes to an external VIEW intent. The loading layout is shown when a page starts and hidden when
 * it finishes. Host lookup, connect and timeout errors replace the page and show the error layout
 * in place of the WebView.
 */
package com.jx.jztoolpro.user.exchangevip;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jx.jztoolpro.user.pay.PayVIPActivity;

import app.pay.LayoutBinding;

public final class ExchangeWebViewClient extends WebViewClient {
    public final ExchangeVIPActivity activity;

    public ExchangeWebViewClient(ExchangeVIPActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // The exchange-page checks run first, so a URL containing both ExchangeCode and store
        // still loads inside the WebView.
        if (str.contains("create_time") || str.contains("ExchangeCode")) {
            return super.shouldOverrideUrlLoading(webView, str);
        } else if (str.contains("store")) {
            PayVIPActivity.start(activity, "exchange_center", "other");
            return true;
        } else {
            // Opening the link externally leaves the WebView on its current page; a scheme that no
            // app handles is dropped.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        ((LayoutBinding) activity.binding.loadingLayout).getRoot().setVisibility(0);
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
        // host lookup, connect or timeout failure
        if (i == -2 || i == -6 || i == -8) {
            // Loading about:blank clears the WebView's own error page, which would otherwise
            // remain behind the error layout.
            webView.loadUrl("about:blank");
            activity.webView.setVisibility(8);
            ((LayoutBinding) activity.binding.errorLayout).getRoot().setVisibility(0);
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        ((LayoutBinding) activity.binding.loadingLayout).getRoot().setVisibility(8);
    }
}
