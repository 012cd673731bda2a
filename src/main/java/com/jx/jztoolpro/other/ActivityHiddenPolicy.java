/*
 * Shows the server's privacy page in a WebView created in code and placed in the content layout of
 * a hand-built ContentBinding. The WebViewClient shows the loading overlay when a page starts and
 * hides it when the page finishes. On host-lookup, connect or timeout errors it blanks the page
 * and shows the no-network layout. onDestroy clears, detaches and destroys the WebView.
 */
package com.jx.jztoolpro.other;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jx.jztoolpro.APPInfo;
import com.jx.jztoolpro.R;

import app.config.UiHelper;
import app.pay.LayoutBinding;
import binding.ContentBinding;
import databinding.RowBinding;
import eventhandlers.DialogClickHandler;

/**
 * 函数介绍：隐私政策
 */
public class ActivityHiddenPolicy extends AppCompatActivity {
    public static int defaultMode = 0;
    public ContentBinding binding;
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent and attach set to false returns the layout's own root view,
        // which is cast to ConstraintLayout for the binding.
        View root = getLayoutInflater().inflate(R.layout.activity_hidden_policy, null, false);
        binding = new ContentBinding((ConstraintLayout) root,
                LayoutBinding.bindProgress(root.findViewById(R.id.policy_loading)),
                LayoutBinding.bind(root.findViewById(R.id.policy_no_net)),
                RowBinding.bind(root.findViewById(R.id.policy_title)),
                (LinearLayout) root.findViewById(R.id.ll_policy), 1);
        setContentView(root);
        UiHelper.setupDialogHeader(this, binding.headerBinding.getRoot(), "隐私政策", new DialogClickHandler(this, 6));

        // Built with the application context, so the WebView holds no reference to this activity.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        binding.contentLayout.addView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches the page from the network on each load.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A wide viewport plus overview mode fits the page width to the screen. A text zoom of 100
        // keeps the page's font size fixed whatever the system font scaling.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                binding.loadingLayout.getRoot().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.loadingLayout.getRoot().setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Other error codes leave the page as it is and the no-network layout hidden.
                if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
                    // about:blank replaces the WebView's own error page behind the no-network
                    // layout.
                    view.loadUrl("about:blank");
                    binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
                }
            }
        });
        webView.loadUrl(APPInfo.AppID.urlBase + "/privacy");
    }

    @Override
    public final void onDestroy() {
        if (webView != null) {
            // Loading an empty document first stops the current page before the view is torn down.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Nulling the field makes any later pass through this method skip the cleanup.
            webView = null;
        }
        super.onDestroy();
    }
}
