/*
 * User agreement screen that binds a layout with two included views, a header and a content
 * container. It then adds a WebView built in code and loads a fixed agreement page into it. A
 * WebViewClient shows the loadingLayout view while a page loads, hides it when loading finishes,
 * and shows the errorLayout view on network errors. onDestroy empties, detaches and destroys the
 * WebView before the activity goes away.
 */
package com.jx.jztoolpro.other;

import app.config.UiHelper;
import app.pay.LayoutBinding;
import binding.ContentBinding;
import databinding.RowBinding;
import androidx.viewbinding.ViewBindings;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 函数介绍：用户协议
 */
public class ActivityUserAgree extends AppCompatActivity {
    public static final int DEFAULT_FLAG;
    public ContentBinding binding;
    public WebView webView;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(2131427372, null, false);
        // missingId follows each lookup so the throw at the end can name the first view that is
        // missing.
        int missingId = 2131230789;
        View firstLayout = ViewBindings.findChildViewById(root, 2131230789);
        if (firstLayout != null) {
            // The two included layouts are bound through different LayoutBinding methods,
            // bindProgress for the first and bind for the second.
            LayoutBinding firstBinding = LayoutBinding.bindProgress(firstLayout);
            missingId = 2131230790;
            View secondLayout = ViewBindings.findChildViewById(root, 2131230790);
            if (secondLayout != null) {
                LayoutBinding secondBinding = LayoutBinding.bind(secondLayout);
                missingId = 2131230791;
                View headerView = ViewBindings.findChildViewById(root, 2131230791);
                if (headerView != null) {
                    RowBinding headerBinding = RowBinding.bind(headerView);
                    missingId = 2131231063;
                    LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131231063);
                    if (contentLayout != null) {
                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                        binding = new ContentBinding(rootLayout, firstBinding, secondBinding, headerBinding,
                                contentLayout, 1);
                        setContentView(rootLayout);
                        UiHelper.makeStatusBarLight(this);
                        // Gives the header's extra view the status bar's height. The params object
                        // is edited in place and then set back, so the view lays out again with
                        // the new height.
                        ViewGroup.LayoutParams layoutParams = ((View) binding.headerBinding.extra).getLayoutParams();
                        layoutParams.height = UiHelper.getStatusBarHeight(this);

                        ((View) binding.headerBinding.extra).setLayoutParams(layoutParams);
                        ((TextView) binding.headerBinding.title).setText("用户协议");
                        ((ImageView) binding.headerBinding.trailing).setVisibility(View.GONE);

                        ((ImageView) binding.headerBinding.leading).setOnClickListener(v -> finish());


                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        );

                        // The WebView is created in code with the application context and added
                        // with MATCH_PARENT params, so it fills contentLayout.
                        this.webView = new WebView(getApplicationContext());
                        this.webView.setLayoutParams(params);
                        binding.contentLayout.addView(webView);

                        WebSettings settings = webView.getSettings();
                        settings.setJavaScriptEnabled(true);
                        settings.setJavaScriptCanOpenWindowsAutomatically(true);

                        // LOAD_NO_CACHE fetches the agreement from the network on every open and
                        // never serves it from the cache.
                        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        settings.setSupportZoom(true);
                        // A text zoom of 100 percent keeps page text at its own size whatever the
                        // system font scale is.
                        settings.setTextZoom(100);
                        settings.setBuiltInZoomControls(true);
                        // Together with overview mode, this lays the page out at its declared
                        // viewport width and zooms out to fit the screen.
                        settings.setUseWideViewPort(true);
                        settings.setLoadWithOverviewMode(true);
                        settings.setDisplayZoomControls(true);

                        webView.loadUrl("https://www.vendor.example/agreement");

                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                                // Hides the loading view once the page finishes, including the
                                // blank page loaded after an error.
                                binding.loadingLayout.getRoot().setVisibility(View.GONE);
                            }

                            @Override
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                super.onPageStarted(view, url, favicon);
                                binding.loadingLayout.getRoot().setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                super.onReceivedError(view, errorCode, description, failingUrl);
                                // Only host lookup, connect and timeout errors are handled here;
                                // any other error code leaves the WebView and overlays as they
                                // are.
                                if (errorCode == ERROR_HOST_LOOKUP
                                        || errorCode == ERROR_CONNECT
                                        || errorCode == ERROR_TIMEOUT) {
                                    // Replaces the WebView's own error page with a blank page, so
                                    // that only the error view is seen.
                                    view.loadUrl("about:blank");
                                    binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                // Every link is loaded in this same WebView, and returning true
                                // tells the WebView that the app has handled the navigation
                                // itself.
                                view.loadUrl(url);
                                return true;
                            }
                        });
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        // webView is non-null only after onCreate has added it to contentLayout, so getParent
        // below has a parent to return.
        if (this.webView != null) {
            // The page is emptied and the history cleared first. The view is then removed from its
            // parent, because a WebView should leave the view tree before destroy is called.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Cleared so the destroyed WebView is not used again.
            webView = null;
        }
        // The parent's onDestroy runs only after the WebView has been released.
        super.onDestroy();
    }
}
