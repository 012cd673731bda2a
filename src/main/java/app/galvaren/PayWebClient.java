/*
 * Drives the payment WebView. It shows the progress view while a page loads and hides it when
 * loading ends. It swaps the page for the error view when the host cannot be reached, and it hands
 * agreement links to an outside app instead of loading them in place.
 */
package app.galvaren;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jx.jztoolpro.user.pay.ActivityGalvaRen;

/**
 * @说明 支付客户端处理类
 */
public final class PayWebClient extends WebViewClient {

    public final ActivityGalvaRen pay;

    public PayWebClient(ActivityGalvaRen pay) {
        this.pay = pay;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        pay.binding.progressLayout.getProgressView().setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        pay.binding.progressLayout.getProgressView().setVisibility(View.GONE);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Only DNS, timeout and connect failures switch views, and loading about:blank clears the
        // failed page. Other error codes leave the WebView as it is.
        if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_TIMEOUT || errorCode == ERROR_CONNECT) {
            // 加载一个空页面
            view.loadUrl("about:blank");
            pay.binding.webView.setVisibility(View.GONE);
            pay.binding.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The match is a case-sensitive substring anywhere in the URL, including its query.
        // Returning true keeps the WebView from loading the URL itself, and every other URL gets
        // the default handling.
        if (url.contains("generalAgreement") || url.contains("Autorenewal")) {
            Uri web = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, web);
            pay.startActivity(intent);
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
