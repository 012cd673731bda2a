/*
 * In-app browser that reads title_text, isNeedKefu and show_url from the starting intent. It
 * builds a header with one or two buttons, then adds a WebView and loads show_url into it. A
 * FileChooserChromeClient is attached only when the header shows "联系客服". The launcher field
 * receives file picker results and passes the chosen URIs to filePathCallback, which the callback
 * reads and clears. createFileName builds timestamped names for photo or video files.
 */
package com.jx.jztoolpro.other;

import app.config.UiHelper;
import app.pay.LayoutBinding;
import app.ui.FileChooserChromeClient;
import app.ui.AppWebViewClient;
import text.StringUtils;
import androidx.viewbinding.ViewBindings;
import databinding.RowBinding;
import binding.ContentBinding;
import eventhandlers.DialogClickHandler;
import androidx.activity.result.contract.ActivityResultContracts;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

/**
 * 函数介绍：webView加载网页
 */
public class ActivityWebView extends AppCompatActivity {
    public static final int DEFAULT_FLAG;
    public ContentBinding binding;
    public WebView webView;
    /**
     * Read from the intent in onCreate and defaults to true; it chooses between the two header
     * layouts.
     */
    public boolean isNeedKefu = true;
    /**
     * Passed back as the sole result when an OK result arrives without an intent.
     */
    public Uri cameraImageUri = null;
    /**
     * A pending WebView file chooser callback; the launcher does nothing while this is null.
     */
    public ValueCallback<Uri[]> filePathCallback = null;
    /**
     * Registered in a field initializer so that registration happens before the activity starts,
     * which registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A null result, or no pending callback, is ignored.
                    if (result != null && ActivityWebView.this.filePathCallback != null) {
                        if (result.getResultCode() == RESULT_OK) {
                            //判断类型
                            Intent data = result.getData();
                            // Stays null when the intent carries neither clip data nor a single
                            // URI, and then null is passed to the callback.
                            Uri[] resultArray = null;
                            if (data != null) {
                                if (result.getData().getClipData() != null) {
                                    //代表是多选的
                                    ClipData clipData = result.getData().getClipData();
                                    // With multiple selection, each clip item becomes one entry in
                                    // order, so three picked files give a three-element array.
                                    resultArray = new Uri[clipData.getItemCount()];
                                    for (int i = 0; i < clipData.getItemCount(); i++) {
                                        ClipData.Item path = clipData.getItemAt(i);
                                        resultArray[i] = path.getUri();
                                    }
                                } else if (result.getData().getData() != null) {
                                    resultArray = new Uri[]{result.getData().getData()};
                                }
                                ActivityWebView.this.filePathCallback.onReceiveValue(resultArray);
                            } else {
                                // An OK result with no intent at all is answered with
                                // cameraImageUri as the only entry.
                                ActivityWebView.this.filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
                            }
                        } else {
                            // A cancelled or failed result still answers the callback with null,
                            // so the WebView's pending file request is always completed.
                            ActivityWebView.this.filePathCallback.onReceiveValue(null);
                        }
                        // Cleared so a later result is ignored until a new callback is set.
                        ActivityWebView.this.filePathCallback = null;
                    }
                }
            });

    static {
        DEFAULT_FLAG = 0;
    }

    // 生成带时间戳的录像/拍照文件名
    public static String createFileName(ActivityWebView activity, boolean isVideo) {
        // Throws NullPointerException when activity is null.
        Objects.requireNonNull(activity);
        // Uses the yyyyMMdd_HHmmss pattern in the default locale and time zone, so two names
        // created within the same second are the same. A photo becomes JPEG_ plus the stamp plus
        // .jpeg, and a video becomes MP4_ plus the stamp plus .mp4.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return isVideo ? StringUtils.concat("MP4_", timeStamp, ".mp4")
                : StringUtils.concat("JPEG_", timeStamp, ".jpeg");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(2131427373, null, false);
        // Here contentLayout is looked up first, and missingId tracks each lookup in turn for the
        // throw at the end.
        int missingId = 2131231066;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131231066);
        if (contentLayout != null) {
            missingId = 2131231466;
            View firstLayout = ViewBindings.findChildViewById(root, 2131231466);
            if (firstLayout != null) {
                LayoutBinding firstBinding = LayoutBinding.bindProgress(firstLayout);
                missingId = 2131231467;
                View secondLayout = ViewBindings.findChildViewById(root, 2131231467);
                if (secondLayout != null) {
                    LayoutBinding secondBinding = LayoutBinding.bind(secondLayout);
                    missingId = 2131231469;
                    View headerView = ViewBindings.findChildViewById(root, 2131231469);
                    if (headerView != null) {
                        RowBinding headerBinding = RowBinding.bind(headerView);
                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                        binding = new ContentBinding(rootLayout, firstBinding, secondBinding, headerBinding,
                                contentLayout, 1);
                        setContentView(rootLayout);
                        Intent intent = getIntent();
                        String titleText = intent.getStringExtra("title_text");
                        // When the extra is missing this defaults to true, so the two-button
                        // header is the default.
                        this.isNeedKefu = intent.getBooleanExtra("isNeedKefu", true);

                        // When true, the header gets a second button handled by DialogClickHandler
                        // with code 8 next to the close action; when false, only the close action
                        // is set.
                        if (isNeedKefu) {
                            //客服
                            UiHelper.setupDialogHeaderTwoButtons(this, binding.headerBinding.getRoot(), titleText,
                                    new DialogClickHandler(this, 8),
                                    v -> {
                                        // 关闭事件
                                        finish();
                                    });
                        } else {
                            UiHelper.setupDialogHeader(this, binding.headerBinding.getRoot(), titleText, v -> finish());
                        }

                        // show_url is read after the header is set up and loaded into the WebView
                        // once its settings are applied.
                        String showUrl = intent.getStringExtra("show_url");
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // Built with the application context and MATCH_PARENT params, so it fills
                        // contentLayout.
                        this.webView = new WebView(getApplicationContext());
                        this.webView.setLayoutParams(params);
                        this.binding.contentLayout.addView(this.webView);
                        WebSettings settings = this.webView.getSettings();
                        settings.setSupportZoom(true);
                        //设置出现缩放工具
                        settings.setBuiltInZoomControls(true);
                        //扩大比例缩放
                        settings.setUseWideViewPort(true);
                        //自适应屏幕 WebView 是否使用概述页面加载，在设置满屏后才有效
                        settings.setLoadWithOverviewMode(true);
                        settings.setDisplayZoomControls(true);
                        settings.setTextZoom(100);
                        //允许调用js
                        settings.setJavaScriptEnabled(true);
                        settings.setJavaScriptCanOpenWindowsAutomatically(true);
                        //加载模式
                        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        //允许http 和 https等
                        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                        // Turns on DOM storage for pages that keep data in local or session
                        // storage.
                        settings.setDomStorageEnabled(true);
                        this.webView.loadUrl(showUrl);
                        this.webView.setWebViewClient(new AppWebViewClient(ActivityWebView.this));
                        // The check reads the text the header shows after the setup helper ran,
                        // not the title_text extra directly.
                        String tipText = ((TextView) binding.headerBinding.title).getText().toString();
                        if ("联系客服".equals(tipText)) {
                            // Only this title gets the file chooser client; in every other case
                            // this class sets no chrome client.
                            this.webView.setWebChromeClient(new FileChooserChromeClient(ActivityWebView.this));
                        }
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null, and the message names that
        // view's resource.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        // Same teardown order as on the agreement screen: empty the page, clear history, detach,
        // then destroy. The parent here is always contentLayout, since webView is set only after
        // being added to it.
        if (this.webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        // The parent's onDestroy runs after the WebView has been released.
        super.onDestroy();
    }
}
