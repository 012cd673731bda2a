/*
 * Drives the pay-page WebView inside PayVIPActivity. It shows the loading layout while a page
 * loads and switches to the error layout on connection errors. Agreement links are handed to an
 * external viewer instead of loading in place.
 */
package app.galvaren;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jx.jztoolpro.user.pay.PayVIPActivity;

public final class PayWebViewClient extends WebViewClient {

    public final PayVIPActivity activity;

    public PayWebViewClient(PayVIPActivity payVIPActivity) {
        this.activity = payVIPActivity;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // 8 is View.GONE and onPageStarted sets 0, View.VISIBLE, so the loader shows only between
        // the start and finish of a page.
        this.activity.binding.loadingLayout.getRoot().setVisibility(8);
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        this.activity.binding.loadingLayout.getRoot().setVisibility(0);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
        // -8, -6 and -2 are the WebViewClient timeout, connect and host-lookup errors. Other
        // errors leave the error layout hidden.
        if (i == -8 || i == -6 || i == -2) {
            // The blank page replaces the failed content behind the error layout.
            webView.loadUrl("about:blank");
            this.activity.binding.errorLayout.getRoot().setVisibility(0);
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // A URL containing either marker is opened through an ACTION_VIEW intent, and returning
        // true keeps the WebView from loading it.
        if (!str.contains("generalAgreement") && !str.contains("Autorenewal")) {
            return super.shouldOverrideUrlLoading(webView, str);
        }
        Uri parse = Uri.parse(str);
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        this.activity.startActivity(intent);
        return true;
    }
}
