/*
 * A payment screen that hosts a web page and turns the page's requests into a native payment.
 * onCreate binds the views, then runs an authorization check through AsyncTaskRunner. If
 * authorized, it sets up the WebView with the JsBridge and loads a signed URL; otherwise it
 * closes. The page calls dubPay with JSON that overwrites the public order fields (productId,
 * payType, coupon values, isAuto), and startPay then reads those fields. startPay shows a blocking
 * dialog and dispatches by payType, and onResume dismisses that dialog.
 */
package com.jx.jztoolpro.user.pay;

import app.config.AsyncTaskRunner;
import app.config.SignUtil;
import app.config.ToastHelper;
import app.config.UiHelper;

import app.galvaren.PayAuthChecker;
import app.galvaren.PayResultListener;
import app.galvaren.PayWebClient;
import app.wechat.WeChatHelper;

import androidx.viewbinding.ViewBindings;
import app.pay.LayoutBinding;
import bindings.ActivityBinding;
import databinding.RowBinding;
import eventhandlers.DialogClickHandler;
import eventhandlers.DelayedAction;
import eventhandlers.PayResultHandler;

import session.UserState;

import app.info.AppConfig;
import app.info.OrderComparator;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jx.jztoolpro.APPInfo;
import com.jx.jztoolpro.MyApplication;
import com.jx.jztoolpro.R;
import com.jx.jztoolpro.fragment.FragmentPersonal;
import com.jx.jztoolpro.user.login.LoginActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityGalvaRen extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    /**
     * Set to this instance in onCreate. startPay's toast and gotoLogin's Intent use it as their
     * context.
     */
    public ActivityGalvaRen activity;

    /**
     * These initial values are what startPay and loadPayPage send until a dubPay call from the
     * page replaces them.
     */
    public String payType = "51";
    public String productId = "14666";
    public String price = "998";
    /**
     * Holds the last JSON parsed in dubPay; each call replaces it.
     */
    public JSONObject payParams = null;
    public String couponId;
    public String couponMoney;
    public String couponDiscount;
    /**
     * Created on the first startPay call and reused on later ones.
     */
    public WechatPay payManager;
    /**
     * Set by startPay and cleared in onResume, so coming back from another screen removes the
     * dialog.
     */
    public AlertDialog dialog;

    public ActivityBinding binding;
    public String isAuto = "1";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set on the shared application object before the view lookups, so it is set even when a
        // lookup below throws.
        MyApplication.instance.useGalvaRen = true;
        // Inflated without a parent; once every required view is found, root becomes the content
        // view itself.
        View root = getLayoutInflater().inflate(2131427368, null, false);
        // id holds the view looked up last, so a missing one can be named in the exception
        int id = 2131231221;
        // Each required view is looked up in turn. The first one missing skips to the throw at the
        // end, and id still names it there.
        View headerView = ViewBindings.findChildViewById(root, 2131231221);
        if (headerView != null) {
            LayoutBinding headerBinding = LayoutBinding.bindProgress(headerView);
            id = 2131231222;
            RelativeLayout titleLayout = (RelativeLayout) ViewBindings.findChildViewById(root, 2131231222);
            if (titleLayout != null) {
                id = 2131231226;
                View toggleView = ViewBindings.findChildViewById(root, 2131231226);
                if (toggleView != null) {
                    RowBinding toggleBinding = RowBinding.bind(toggleView);
                    id = 2131231272;
                    View barView = ViewBindings.findChildViewById(root, 2131231272);
                    if (barView != null) {
                        id = 2131231468;
                        WebView webView = (WebView) ViewBindings.findChildViewById(root, 2131231468);
                        if (webView != null) {
                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                            // Built only after all five views were found.
                            binding = new ActivityBinding(rootLayout, headerBinding, titleLayout, toggleBinding,
                                    barView, webView);
                            setContentView(rootLayout);

                            activity = this;
                            // Counts every creation of this screen in the process. loadPayPage
                            // sends the count as isTwice, so the second opening sends isTwice=2.
                            MyApplication.instance.bindCount += 1;
                            UiHelper.makeStatusBarLight(this);

                            // Gives the status bar view the system status bar's height, so the
                            // content below starts under it.
                            ViewGroup.LayoutParams layoutParams = binding.statusBar.getLayoutParams();
                            layoutParams.height = UiHelper.getStatusBarHeight(this);
                            binding.statusBar.setLayoutParams(layoutParams);

                            UiHelper.setupMembershipHeader(this, binding.membership.getRoot(),
                                    new DialogClickHandler(this, 12));

                            AsyncTaskRunner.getInstance().execute(new AsyncTaskRunner.Task() {
                                @Override
                                public Object call() {
                                    // Runs as the task's call; its boolean is what onResult casts
                                    // back.
                                    return PayAuthChecker.isAuthorized(activity);
                                }

                                @Override
                                public void onResult(Object result) {
                                    boolean isAuthorized = (boolean) result;
                                    // The screen may have closed while the check ran; in that case
                                    // the WebView is not touched.
                                    if (isFinishing() || isDestroyed()) {
                                        return;
                                    }
                                    if (isAuthorized) {
                                        // Set up WebView
                                        binding.webView.setWebViewClient(new PayWebClient(ActivityGalvaRen.this));
                                        binding.webView.setVerticalScrollBarEnabled(false);
                                        binding.webView.setHorizontalScrollBarEnabled(false);

                                        WebSettings webSettings = binding.webView.getSettings();
                                        webSettings.setJavaScriptEnabled(true);
                                        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                                        webSettings.setSupportZoom(true);
                                        webSettings.setTextZoom(100);
                                        webSettings.setBuiltInZoomControls(false);
                                        webSettings.setUseWideViewPort(true);
                                        webSettings.setLoadWithOverviewMode(true);
                                        webSettings.setDisplayZoomControls(true);
                                        webSettings.setDomStorageEnabled(true);

                                        binding.webView.setWebChromeClient(new WebChromeClient());
                                        // Only the @JavascriptInterface methods of JsBridge
                                        // (dubLogin and dubPay) are callable from the page, as the
                                        // object named galvaren.
                                        binding.webView.addJavascriptInterface(new JsBridge(), "galvaren");
                                        loadPayPage();
                                    } else {
                                        // On an unauthorized result, non-permanent members are
                                        // sent to PayVIPActivity. In both cases this screen
                                        // closes.
                                        if (!UserState.isPermanentMember()) {
                                            PayVIPActivity.start(ActivityGalvaRen.this, "popup", "null");
                                        }
                                        finish();
                                    }
                                }
                            });
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above failed; getResourceName turns the numeric id into a
        // readable resource name.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public final void loadPayPage() {
        // Keys stay in the order set by OrderComparator.ORDER_1. The signing call and the query
        // builder both iterate this same map.
        TreeMap<String, String> map = new TreeMap<>(OrderComparator.ORDER_1);
        UserState userInfo = UserState.getInstance();
        map.put("m_id", userInfo.mId);
        // A new random nonce on each load makes every URL differ.
        map.put("nonce_str", SignUtil.randomNonce(32));
        map.put("isTwice", Integer.toString(MyApplication.instance.bindCount));
        map.put("u_id", userInfo.uId);
        map.put("version_information", session.AppConfig.getInstance().buildSignSource());

        map.put("package_name", AppConfig.getInstance().apkName);
        // couponId starts null, so a first load carries no coupon_id until dubPay sets one.
        if (productId != null) map.put("p_id", productId);
        if (couponId != null) map.put("coupon_id", couponId);

        // The sign covers every entry put so far and is added last, so any parameter put after
        // this line would not be covered by it.
        map.put("sign", SignUtil.signWithDefaultKey(map));

        String payUrl = APPInfo.AppID.urlBase + "/Pay/UninstallAppPayV1?" + SignUtil.buildQueryString(map);

        android.util.Log.d("ActivityGalvaRen", "loadWebPage: payUrl = " + payUrl);

        binding.webView.loadUrl(payUrl);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Drops the payment dialog left from startPay when the user returns, for example from the
        // payment app or from login.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Static, with the page passed in. dubPay calls it on the UI thread after filling the page's
     * fields.
     */
    public static void startPay(ActivityGalvaRen page) {
        // When not logged in: show a toast, mark the personal fragment as logged out, and open
        // login instead of paying.
        if (!UserState.isLoggedIn()) {
            new ToastHelper(page.activity, "账号状态异常，请重新登录").showToast(Toast.LENGTH_SHORT,
                    Gravity.CENTER);
            FragmentPersonal.viewModel.setLoggedInState(false);
            page.gotoLogin();
        } else {
            // The dialog is centered, not dimmed and not cancelable, so it stays until onResume
            // dismisses it.
            page.dialog = new AlertDialog.Builder(page).create();// 创建对话框
            View layout = page.getLayoutInflater().inflate(R.layout.pay_dialog, null);
            page.dialog.setView(layout);
            page.dialog.show();

            // 获取对话框的窗体
            Window dialogWindow = page.dialog.getWindow();
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setDimAmount(0f);
            // 设置窗口的宽高
            lp.x = 0;
            lp.y = 0;
            // Width is 1/2.5 of the screen; a 1080-pixel-wide screen gives (int)(1080 / 2.5) =
            // 432.
            lp.width = (int) (page.getResources().getDisplayMetrics().widthPixels / 2.5);
            dialogWindow.setAttributes(lp);

            page.dialog.setCancelable(false);
            page.dialog.setCanceledOnTouchOutside(false);

            page.dialog.show();


            if (page.payManager == null) {
                page.payManager = new WechatPay();
            }

            // 拼接支付接口的参数
            StringBuilder sb = new StringBuilder("p_id=");
            // productId, payType, isAuto and the coupon values pass through encodeParam.
            // package_name, u_id and version_information are appended as they are.
            sb.append(encodeParam(page.productId)).append("&").append("pt_id=");
            sb.append(encodeParam(page.payType)).append("&");
            sb.append("package_name=");
            sb.append(AppConfig.getInstance().apkName).append("&").append("is_auto=");
            sb.append(encodeParam(page.isAuto)).append("&");
            sb.append("u_id=").append(UserState.getInstance().uId).append("&");
            sb.append("version_information=").append(session.AppConfig.getInstance().buildSignSource());

            // coupon_money and coupon_discount are sent only with a non-empty coupon_id, and each
            // is skipped when null or empty.
            if (page.couponId != null && !page.couponId.isEmpty()) {
                sb.append("&");
                sb.append("coupon_id=").append(encodeParam(page.couponId));
                if (page.couponMoney != null && page.couponMoney.length() > 0) {
                    sb.append("&");
                    sb.append("coupon_money=").append(encodeParam(page.couponMoney));
                }
                if (page.couponDiscount != null && page.couponDiscount.length() > 0) {
                    sb.append("&");
                    sb.append("coupon_discount=").append(encodeParam(page.couponDiscount));
                }
            }

            // For "51", the query goes to payManager.pay with a PayResultListener. For "53", a
            // static PayResultHandler is registered on WechatPay first, and AlipayOrderTask runs
            // on the runner. Any other payType starts nothing beyond the dialog.
            if (page.payType.equals("51")) {
                sb.append("&").append("appid=").append(WeChatHelper.APP_ID);

                page.payManager.pay(page, sb.toString(), new PayResultListener(page));

            } else if (page.payType.equals("53")) {
                sb.append("&").append("appid=").append(WeChatHelper.APP_ID);
                WechatPay.resultListener = new PayResultHandler(page);

                AsyncTaskRunner.getInstance().execute(new AlipayOrderTask(sb.toString(), page));

            }
        }
    }

    /**
     * String.valueOf turns null into the text "null". Every Java platform must support UTF-8, so
     * the checked exception is rethrown unchecked.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public final void gotoLogin() {
        // The pending callback is stored statically on LoginActivity before it starts, so the
        // login screen can hand control back to this page through PayResultListener.
        LoginActivity.hasPendingCallback = true;
        LoginActivity.sPendingCallback = new PayResultListener(this);
        Intent login = new Intent(activity, LoginActivity.class);
        startActivity(login);
    }

    public final void showToast(final String text) {
        // Posts a DelayedAction to the UI thread, so this can be called from any thread, including
        // the bridge's.
        runOnUiThread(new DelayedAction(this, text, 1));
    }

    public final class JsBridge {

        @JavascriptInterface
        public void dubLogin() {
            if (UserState.isLoggedIn()) {
                return;
            }

            gotoLogin();
        }

        @JavascriptInterface
        public void dubPay(final String msg) {
            // The page calls this on the WebView's JavaScript thread; the fields and the dialog are
            // set on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    android.util.Log.d("ActivityGalvaRen", "dubPay: msg = " + msg);
                    try {
                        // p_id, price and p_package are required, since getString throws
                        // JSONException when a key is missing. Fields assigned before the throw
                        // keep their new values and no payment starts. For example, JSON without
                        // price replaces productId but leaves price as it was.
                        payParams = new JSONObject(msg);
                        productId = payParams.getString("p_id");
                        price = payParams.getString("price");

                        String pPackage = payParams.getString("p_package");

                        // A coupon_id key replaces couponId. When the key is absent, the previous
                        // coupon values are kept.
                        if (payParams.has("coupon_id")) {
                            couponId = payParams.getString("coupon_id");
                            if (!couponId.isEmpty()) {
                                if (payParams.has("coupon_money")) {
                                    couponMoney = payParams.getString("coupon_money");
                                }
                                if (payParams.has("coupon_discount")) {
                                    couponDiscount = payParams.getString("coupon_discount");
                                }
                            }
                        }

                        if (payParams.has("pt_id")) {
                            payType = payParams.getString("pt_id");
                        }

                        if (payParams.has("is_auto")) {
                            isAuto = payParams.getString("is_auto");
                        }

                        // Login is checked again here, because the session may have ended since
                        // the page loaded.
                        if (UserState.isLoggedIn()) {
                            startPay(ActivityGalvaRen.this);
                        } else {
                            gotoLogin();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
