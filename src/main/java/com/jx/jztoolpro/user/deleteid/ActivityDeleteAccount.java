/*
 * Shows a notice page in a WebView and keeps the user on it for a five-second read countdown
 * before the confirm button is enabled. onCreate inflates the layout, binds its required child
 * views into a ComboRowBinding, sets up the header, and adds a WebView to the row container that
 * loads a remote page. DeleteAccountWebViewClient shows and hides the loading and error rows
 * around each load, and starts a ReadCountdownTimer when a page finishes. The client, the timer
 * and HideLabelAnimationListener all read the binding field, so none of them may run before
 * onCreate has set it.
 */
package com.jx.jztoolpro.user.deleteid;

import app.config.UiHelper;

import app.pay.LayoutBinding;

import binding.ComboRowBinding;
import databinding.RowBinding;

import eventhandlers.ClickHandler;
import eventhandlers.DialogClickHandler;

import com.jx.jztoolpro.dialog.TwoButtonDialog;
import com.jx.jztoolpro.dialog.MultiActionListener;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

public class ActivityDeleteAccount extends AppCompatActivity {

    public static final int defaultValue = 0;

    /**
     * Set once in onCreate and read later by other classes through this activity; it stays null
     * until every view lookup succeeds.
     */
    public ComboRowBinding binding;
    /**
     * Created in onCreate and set back to null in onDestroy after teardown.
     */
    public WebView webView;
    public TwoButtonDialog helper;

    /**
     * Looks up each required child in a fixed order, nesting the steps so each one runs only when
     * the previous view was found; any null lookup falls through to the exception at the end.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 手动绑定布局中的各个视图，缺少任何一个都会抛出异常
        View root = getLayoutInflater().inflate(2131427360, null, false);
        // id always holds the ID being looked up, so if, for example, the row view lookup returns
        // null, id still names that view when the exception is built.
        int id = 2131230902;
        View leadingView = ViewBindings.findChildViewById(root, 2131230902);
        if (leadingView != null) {
            LayoutBinding leadingRow = LayoutBinding.bindProgress(leadingView);
            id = 2131230903;
            View trailingView = ViewBindings.findChildViewById(root, 2131230903);
            if (trailingView != null) {
                LayoutBinding trailingRow = LayoutBinding.bind(trailingView);
                id = 2131230904;
                View rowView = ViewBindings.findChildViewById(root, 2131230904);
                if (rowView != null) {
                    RowBinding rowContent = RowBinding.bind(rowView);
                    id = 2131230905;
                    LinearLayout rowContainer = (LinearLayout) ViewBindings.findChildViewById(root, 2131230905);
                    if (rowContainer != null) {
                        id = 2131231361;
                        TextView firstLabel = (TextView) ViewBindings.findChildViewById(root, 2131231361);
                        if (firstLabel != null) {
                            id = 2131231363;
                            TextView secondLabel = (TextView) ViewBindings.findChildViewById(root, 2131231363);
                            if (secondLabel != null) {
                                id = 2131231433;
                                TextView thirdLabel = (TextView) ViewBindings.findChildViewById(root, 2131231433);
                                if (thirdLabel != null) {
                                    // The inflated root itself must be a ConstraintLayout; any
                                    // other root type throws ClassCastException here.
                                    ConstraintLayout layout = (ConstraintLayout) root;
                                    binding = new ComboRowBinding(layout, leadingRow, trailingRow, rowContent,
                                            rowContainer, firstLabel, secondLabel, thirdLabel);
                                    setContentView(layout);

                                    // 调用辅助类设置 Header
                                    UiHelper.setupDialogHeader(
                                            this,
                                            binding.rowContent.getRoot(),
                                            "注销须知",
                                            new DialogClickHandler(this, 10)
                                    );

                                    // This listener stays in place only until the countdown ends;
                                    // onFinish replaces it.
                                    binding.confirmButton.setOnClickListener(new ClickHandler(this, 13));

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                    // Built with the application context and added in code so that
                                    // it fills the row container.
                                    webView = new WebView(getApplicationContext());
                                    webView.setLayoutParams(params);
                                    binding.rowContainer.addView(webView);
                                    WebSettings webSettings = webView.getSettings();
                                    // 下面两个方法合在一起才能显示放大缩小按钮
                                    webSettings.setSupportZoom(true); //支持缩放
                                    webSettings.setBuiltInZoomControls(true);
                                    // 设置自适应屏幕，两者合用
                                    webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
                                    webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
                                    // 设置是否显示webview的缩放控件
                                    webSettings.setDisplayZoomControls(true);
                                    // Fixes the page's text zoom at 100 percent.
                                    webSettings.setTextZoom(100);
                                    webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本
                                    webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
                                    // Never reads from the cache, so every visit fetches the page
                                    // from the network.
                                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                                    webView.loadUrl("https://www.vendor.example/appCancellation");
                                    webView.setWebViewClient(new DeleteAccountWebViewClient(this));
                                    // Returning here is the only way past the exception below, and
                                    // it is reached only when every view was found.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * An inner class, so its callbacks can reach this activity's binding; the web view client
     * creates and starts a new one on each finished page.
     */
    public final class ReadCountdownTimer extends CountDownTimer {
        public ReadCountdownTimer() {
            // Runs for 5000 ms in total, with a tick every 1000 ms.
            super(5000, 1000);
        }

        /**
         * Lets HideLabelAnimationListener reach the outer activity and its binding.
         */
        public ActivityDeleteAccount getActivity() {
            return ActivityDeleteAccount.this;
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            // Integer division truncates, so a tick with 4999 ms left shows 4s and a tick with 999
            // ms left shows 0s.
            String str = "我已阅读并充分理解以上内容(" + (millisUntilFinished / 1000) + "s)";
            binding.confirmButton.setText(str);
        }

        /**
         * Replaces the countdown text with the plain label, enables the confirm button, and wires
         * both buttons with handlers that receive this timer.
         */
        @Override
        public final void onFinish() {
            binding.confirmButton.setText("我已阅读并充分理解以上内容");
            binding.confirmButton.setEnabled(true);
            binding.confirmButton.setOnClickListener(new MultiActionListener(this, 9));
            binding.deleteButton.setOnClickListener(new DialogClickHandler(this, 11));
        }
    }

    /**
     * Tears the WebView down in order: blank page, cleared history, removal from its parent, then
     * destroy, which the framework expects only after the view is detached.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Any exception during teardown is caught and printed, so onDestroy itself does not throw.
        try {
            if (webView != null) {
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();

                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                // Nulling the field makes a repeated call skip the teardown block.
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
