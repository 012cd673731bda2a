/*
 * Hosts a remote exchange page in a WebView whose address is fetched at runtime rather than fixed
 * in code. onCreate binds the required child views into a ContentBinding, sets the header, and
 * queues a UrlFetchTask on AsyncTaskRunner keyed by APPInfo.AppID.wc_exchange. It then builds the
 * WebView, gives page scripts an AppCallBridge named appcall, and sets ExchangeWebViewClient. When
 * the fetch yields a URL the WebView loads it; a null URL or a failure posts a VipPageRunnable to
 * the UI thread instead. A postMessage from the page shows a toast and closes the activity, whose
 * onDestroy tears the WebView down.
 */
package com.jx.jztoolpro.user.exchangevip;

import app.config.AsyncTaskRunner;
import app.config.ConfigCallback;
import app.config.ToastHelper;
import app.config.UiHelper;
import app.config.UrlFetchTask;

import app.pay.LayoutBinding;

import binding.ContentBinding;
import databinding.RowBinding;

import eventhandlers.ClickHandler;

import androidx.viewbinding.ViewBindings;

import com.jx.jztoolpro.user.pay.VipPageRunnable;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jx.jztoolpro.APPInfo;

public class ExchangeVIPActivity extends AppCompatActivity {

    public static final int defaultValue = 0;

    /**
     * Set once in onCreate, after all four view lookups succeed.
     */
    public ContentBinding binding;
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 1. 初始化 Binding
        View root = getLayoutInflater().inflate(2131427361, null, false);
        // id tracks the ID currently being looked up, so the exception at the end names the first
        // missing view.
        int id = 2131230952;
        View leadingView = ViewBindings.findChildViewById(root, 2131230952);
        if (leadingView != null) {
            LayoutBinding leadingRow = LayoutBinding.bindProgress(leadingView);
            id = 2131230953;
            View trailingView = ViewBindings.findChildViewById(root, 2131230953);
            if (trailingView != null) {
                LayoutBinding trailingRow = LayoutBinding.bind(trailingView);
                id = 2131230954;
                View rowView = ViewBindings.findChildViewById(root, 2131230954);
                if (rowView != null) {
                    RowBinding headerRow = RowBinding.bind(rowView);
                    id = 2131230955;
                    LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(root, 2131230955);
                    if (container != null) {
                        // The root must be a ConstraintLayout, or the cast throws.
                        binding = new ContentBinding((ConstraintLayout) root, leadingRow, trailingRow, headerRow, container, 1);
                        setContentView(binding.getRoot());

                        // 2. 设置标题栏
                        UiHelper.setupDialogHeader(
                                this,
                                binding.headerBinding.getRoot(),
                                "兑换中心",
                                new ClickHandler(this, 14)
                        );

                        // 3. 远程加载 URL
                        AsyncTaskRunner.getInstance().execute(new UrlFetchTask(APPInfo.AppID.wc_exchange,
                                "ExchangeVIPActivity",
                                new ConfigCallback() {
                            // webView is assigned further down in onCreate, after this task is
                            // queued, so loading here depends on that assignment having already
                            // run.
                            @Override
                            public final void onLoaded(String url) {
                                // A null URL is handled the same way as a failed fetch.
                                if (url != null) {
                                    webView.loadUrl(url);
                                } else {
                                    runOnUiThread(new VipPageRunnable(ExchangeVIPActivity.this, 0));
                                }
                            }

                            @Override
                            public final void onFailed() {
                                runOnUiThread(new VipPageRunnable(ExchangeVIPActivity.this, 0));
                            }
                        }));

                        // 4. 初始化 WebView
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        // Uses the application context and is added in code so that it fills the
                        // content layout.
                        webView = new WebView(getApplicationContext());
                        webView.setLayoutParams(params);

                        // 将 webView 添加到布局
                        binding.contentLayout.addView(webView);

                        // 隐藏滚动条
                        webView.setVerticalScrollBarEnabled(false);
                        webView.setHorizontalScrollBarEnabled(false);

                        // 5. 配置 WebSettings
                        WebSettings webSettings = webView.getSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                        // Never reads from the cache, so each load goes to the network.
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        webSettings.setSupportZoom(true);
                        webSettings.setTextZoom(100);
                        webSettings.setBuiltInZoomControls(false);
                        webSettings.setUseWideViewPort(true);
                        webSettings.setLoadWithOverviewMode(true);
                        webSettings.setDisplayZoomControls(true);

                        // 6. 注入 Bridge
                        webView.addJavascriptInterface(new AppCallBridge(), "appcall");

                        webView.setWebViewClient(new ExchangeWebViewClient(this));
                        // Reached only when every view was found; otherwise control falls to the
                        // exception below.
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * An inner class, so postMessage can show a toast on this activity and finish it.
     */
    public final class AppCallBridge {
        @JavascriptInterface
        public void postMessage(String message) {
            // Only null is ignored: postMessage with an empty string still shows the toast and
            // closes the screen.
            if (message != null) {
                new ToastHelper(ExchangeVIPActivity.this, "收到消息，等待虫洞更新用户信息")
                        .showToast(0, Gravity.CENTER);
                // Closing the activity runs onDestroy, which releases the WebView.
                finish();
            }
        }
    }

    /**
     * Uses the same teardown order as the delete-account screen (blank page, clear history,
     * detach, destroy, null), and any exception is caught and printed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            if (webView != null) {
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();
                ((ViewGroup)webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
