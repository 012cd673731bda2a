/*
 * Steers the WebView of ActivityWebView: it decides which links stay inside the WebView, shows the
 * activity's loading overlay while a page loads, and swaps in an error overlay on network
 * failures. It reads the activity's isNeedKefu flag and its binding directly, so both must be
 * ready before the WebView starts loading.
 */
package app.ui;

import app.config.ServiceUrlHelper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jx.jztoolpro.other.ActivityWebView;

public final class AppWebViewClient extends WebViewClient {

    public final ActivityWebView activity;

    public AppWebViewClient(ActivityWebView activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links containing appFlag, or any link when isNeedKefu is false, get the default
        // handling, so the WebView loads them itself.
        if (url.contains("appFlag") || !activity.isNeedKefu) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        if (url.contains("qiyukf")) {
            activity.finish();
            ServiceUrlHelper.openCustomerService(activity, "web_qiyukf_button");
        } else {
            // Other links go to an outside app; a scheme that no app handles is dropped.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Returning true tells the WebView not to load the link, since it was already handed off
        // above.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.binding.loadingLayout.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.binding.loadingLayout.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        // 检查网络错误代码
        switch (errorCode) {
            // Only these four network failures blank the page and show the error overlay; other
            // error codes leave the page and both overlays as they are.
            case ERROR_TIMEOUT:
            case ERROR_CONNECT:
            case ERROR_HOST_LOOKUP:
            case ERROR_UNSUPPORTED_SCHEME:
                // 加载错误页面
                view.loadUrl("about:blank");
                activity.binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
                break;
        }
    }

}
