/*
 * Runs a membership purchase page that hosts a payment H5 page in a WebView and turns the product
 * the page picks into a payment order. The static start method launches the screen, and onCreate
 * binds its views, registers the WeChat SDK app id, reads the intent extras and loads a signed URL
 * through loadPayPage. The page calls the "pay" JavaScript bridge, and dubPay copies the chosen
 * product into the public order fields, then opens showPayDialog or sends the user to login.
 * showPayDialog builds an order string from those same fields and starts a payment path based on
 * paymentType, while reportPayment posts the purchase details in the background.
 */
package com.jx.jztoolpro.user.pay;

import app.galvaren.PayVipResultCallback;
import app.galvaren.PayVipDialogCallback;
import app.galvaren.PayWebViewClient;
import app.galvaren.RefreshPersonalRunnable;
import app.galvaren.UserSession;
import app.wechat.WeChatHelper;

import app.config.AsyncTaskRunner;
import app.config.LogUploader;
import app.config.SignUtil;
import app.config.StringComparator;
import app.config.ToastHelper;
import app.config.UiHelper;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jx.jztoolpro.APPInfo;
import com.jx.jztoolpro.MyApplication;
import com.jx.jztoolpro.R;
import com.jx.jztoolpro.user.login.LoginActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import app.pay.PayHelper;
import app.pay.LayoutBinding;

import eventhandlers.ClickHandler;
import eventhandlers.TaskRunnable;

import binding.ContentBinding;
import databinding.RowBinding;

import androidx.viewbinding.ViewBindings;

import session.AppConfig;
import session.UserState;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员购买页
 */
public class PayVIPActivity extends AppCompatActivity {

    /**
     * Used as the dialog window's x and y offsets in showPayDialog, so the dialog sits exactly at
     * its centered gravity position.
     */
    public static final int defaultFlags = 0;

    // External state and service instances
    public final UserState userInfo = UserState.getInstance();
    /**
     * Created on the first showPayDialog call and reused for later payments on this screen.
     */
    public WechatPay payer;

    // WebView that shows the payment H5 page; destroyed in onDestroy.
    public WebView webView;

    // View Binding
    public ContentBinding binding;

    // UI state
    public AlertDialog dialog;

    /**
     * Set from the intent extras and sent by reportPayment as function_type; triggerPosition below
     * is sent as payment_entry.
     */
    public String functionModule;
    public String triggerPosition;

    /**
     * Defaults hold until dubPay overwrites them. paymentType picks the branch in showPayDialog:
     * "51" calls payer.pay, "53" runs AlipayOrderTask, and any other value returns after the
     * dialog is shown.
     */
    public String paymentType = "51";
    public String productId = "14666";
    public String price = "998";
    public String paymentPackage = "贪玩蓝月套餐";
    /**
     * These coupon fields are appended to the order only when they are non-null and non-empty.
     */
    public String couponId;
    public String couponMoney;
    public String couponDiscount;
    /**
     * Sent to the order as is_auto; dubPay replaces it only when the page supplies is_auto.
     */
    public String isAuto = "1";
    /**
     * Used only in the log that showPayDialog uploads when the user is not logged in.
     */
    public String paymentEntry = "banner";
    /**
     * Filled in onCreate from userInfo.getUserState(), then logged as uId_is_null and sent by
     * reportPayment as user_type.
     */
    public String userId;
    /**
     * Holds the last JSON that dubPay parsed from the page.
     */
    public JSONObject payParams = null;

    /**
     * Returns without doing anything when the context is null or the user is a permanent member,
     * and shows a toast only when there is no network.
     */
    public static void start(Context context, String triggerPosition, String functionModule) {
        if (context == null) return;

        if (!UiHelper.isNetworkAvailable(context)) {
            ToastHelper toastHelper = new ToastHelper(context, "打开失败，请检查您的网络");
            toastHelper.showToast(0, Gravity.CENTER);
            return;
        }

        if (UserState.isPermanentMember()) {
            return;
        }
        Intent starter = new Intent(context, PayVIPActivity.class);
        starter.putExtra("trigger_position", triggerPosition);
        starter.putExtra("function_module", functionModule);
        context.startActivity(starter);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the application-wide useGalvaRen flag before the page is built.
        MyApplication.instance.useGalvaRen = false;

        // Bind the required child views; a missing one ends in the exception below
        View rootView = getLayoutInflater().inflate(2131427367, null, false);
        // missingId always holds the id currently being looked up, so the exception at the end
        // names the first view that was not found. If the header is found but the next lookup
        // fails, for example, it names 2131231192.
        int missingId = 2131231191;
        View headerView = ViewBindings.findChildViewById(rootView, 2131231191);
        if (headerView != null) {
            LayoutBinding headerBinding = LayoutBinding.bindProgress(headerView);
            missingId = 2131231192;
            View itemView = ViewBindings.findChildViewById(rootView, 2131231192);
            if (itemView != null) {
                LayoutBinding itemBinding = LayoutBinding.bind(itemView);
                missingId = 2131231193;
                View sectionView = ViewBindings.findChildViewById(rootView, 2131231193);
                if (sectionView != null) {
                    RowBinding sectionBinding = RowBinding.bind(sectionView);
                    missingId = 2131231194;
                    LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131231194);
                    if (container != null) {
                        // The inflated root is cast to ConstraintLayout, so the layout's root
                        // element must be of that type.
                        ConstraintLayout root = (ConstraintLayout) rootView;
                        binding = new ContentBinding(root, headerBinding, itemBinding, sectionBinding,
                                container, 0);
                        setContentView(root);

                        // Set up membership header via shared utility
                        UiHelper.setupMembershipHeader(this, binding.headerBinding.getRoot(), new ClickHandler(this, 15));

                        userId = userInfo.getUserState();
                        // Incremented on each onCreate and sent by loadPayPage as isTwice, so a
                        // second opening in the same process sends a value one higher than the
                        // first.
                        MyApplication.instance.retryCount++;

                        Context appContext = this.getApplicationContext();
                        // Two IWXAPI instances are created, one with the app id and signature
                        // checking and one with a null id, and each one registers the same app id.
                        IWXAPI api = WXAPIFactory.createWXAPI(appContext, WeChatHelper.APP_ID, true);
                        api.registerApp(WeChatHelper.APP_ID);

                        IWXAPI api1 = WXAPIFactory.createWXAPI(appContext, null);
                        api1.registerApp(WeChatHelper.APP_ID);

                        new PayHelper().callback = new PayVipDialogCallback(this);

                        Intent inIntent = getIntent();
                        // Each extra overwrites its field only when present, while loadPayPage
                        // reads both extras again unconditionally.
                        if (inIntent.getStringExtra("function_module") != null) {
                            functionModule = inIntent.getStringExtra("function_module");
                        }
                        if (inIntent.getStringExtra("trigger_position") != null) {
                            triggerPosition = inIntent.getStringExtra("trigger_position");
                        }
                        // 支付页活动时间过期
                        boolean is_open_config = inIntent.getBooleanExtra("is_open_config", true);
                        if (!is_open_config){
                            ToastHelper toastHelper = new ToastHelper(this, "会员特惠活动已结束");
                            toastHelper.showToast(1, Gravity.CENTER);
                        }

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);

                        Context webContext = this.getApplicationContext();
                        // The WebView is built with the application context rather than this
                        // activity, then added to the binding's content container.
                        webView = new WebView(webContext);
                        webView.setLayoutParams(params);
                        binding.contentLayout.addView(webView);

                        webView.setWebViewClient(new PayWebViewClient(this));
                        webView.setVerticalScrollBarEnabled(false);
                        webView.setHorizontalScrollBarEnabled(false);
                        WebSettings settings = webView.getSettings();
                        settings.setJavaScriptEnabled(true);
                        settings.setJavaScriptCanOpenWindowsAutomatically(true);
                        // With LOAD_NO_CACHE, each opening fetches the payment page fresh from the
                        // network.
                        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        settings.setSupportZoom(true);
                        settings.setTextZoom(100);
                        settings.setBuiltInZoomControls(false);
                        settings.setUseWideViewPort(true);

                        settings.setLoadWithOverviewMode(true);
                        settings.setDisplayZoomControls(true);

                        // Exposes PayJsBridge to the page's JavaScript as the object "pay". Only
                        // methods annotated with @JavascriptInterface can be called from the page.
                        webView.addJavascriptInterface(new PayJsBridge(), "pay");

                        // Called after the bridge is registered, so the page can call pay methods
                        // as soon as it loads.
                        loadPayPage();
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four required child views is missing, because every
        // successful path returns earlier.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Builds the signed query for the payment H5 page and loads it
     * into {@link #webView}.
     */
    public final void loadPayPage() {
        // The extras may be null here, and a null value goes into the map as is.
        Intent inIntent = getIntent();
        functionModule = inIntent.getStringExtra("function_module");
        triggerPosition = inIntent.getStringExtra("trigger_position");

        UserState state = UserState.getInstance();
        // Keys iterate in StringComparator.ASCENDING order, and both the sign and the final query
        // string are built from that order.
        TreeMap<String, String> query = new TreeMap<>(StringComparator.ASCENDING);
        query.put("isTwice", Integer.toString(MyApplication.instance.retryCount));
        query.put("m_id", state.mId);
        query.put("nonce_str", SignUtil.randomNonce(32));
        String uId = state.uId;
        // A user with no uId is sent as u_id=0.
        query.put("u_id", uId == null ? "0" : uId);
        query.put("package_name", app.info.AppConfig.getInstance().apkName);
        query.put("version_information", AppConfig.getInstance().buildSignSource());
        // The sign is computed over the keys added so far, in StringComparator.ASCENDING;
        // event_type, function_module and trigger_position are put afterwards and so stay outside
        // the signature. Adding a key above this line changes the signed set.
        query.put("sign", SignUtil.signWithDefaultKey(query));
        query.put("event_type", "payment_page");
        query.put("function_module", functionModule);
        query.put("trigger_position", triggerPosition);

        // The query string includes every key, both the signed ones and the three added after the
        // sign.
        String loadUrl = APPInfo.AppID.urlBase + "/Pay/AppNewPay?" + SignUtil.buildQueryString(query);
        webView.loadUrl(loadUrl);
    }

    /**
     * JavaScript bridge class — methods marked with {@link JavascriptInterface}
     * are callable from the payment H5 page.
     */
    public final class PayJsBridge {

        /**
         * Expects JSON with p_id, price and p_package, plus optional coupon_id, coupon_money,
         * coupon_discount, pt_id and is_auto. For example,
         * {"p_id":"1","price":"30","p_package":"a","pt_id":"53"} sets paymentType to "53", so
         * showPayDialog takes the AlipayOrderTask branch.
         */
        @JavascriptInterface
        public void dubPay(final String data) {
            // The page calls this on the WebView's JavaScript thread; the fields and the dialog are
            // set on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("PayVIPActivity", "dubPay: msg = " + data);
                    try {
                        // A missing p_id, price or p_package throws JSONException and stops
                        // before the dialog; the fields read before it keep their new values.
                        payParams = new JSONObject(data);
                        productId = payParams.getString("p_id");
                        price = payParams.getString("price");
                        paymentPackage = payParams.getString("p_package");
                        // coupon_money and coupon_discount are read only when coupon_id is present
                        // and non-empty.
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
                            paymentType = payParams.getString("pt_id");
                        }
                        if (payParams.has("is_auto")) {
                            isAuto = payParams.getString("is_auto");
                        }
                        // A logged-in user gets the pay dialog right away, and anyone else is sent
                        // to login with a PayVipDialogCallback left pending.
                        if (UserState.isLoggedIn()) {
                            PayVIPActivity.showPayDialog(PayVIPActivity.this);
                        } else {
                            gotoLogin();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Runs on the JavaScript thread rather than being posted to the UI thread, and acts only
         * when the user is not logged in.
         */
        @JavascriptInterface
        public void dubLogin() {
            if (!UserState.isLoggedIn()) {
                gotoLogin();
            }
        }
    }

    /**
     * Sets the static pending flag and a callback bound to this activity before LoginActivity
     * starts, so that the login screen has something to call back after login.
     */
    public final void gotoLogin() {
        LoginActivity.hasPendingCallback = true;
        LoginActivity.sPendingCallback = new PayVipDialogCallback(this);
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Checks login again, because it is also reached from the callbacks as well as from dubPay.
     */
    public static void showPayDialog(PayVIPActivity activity) {
        if (UserState.isLoggedIn()) {
            activity.dialog = new AlertDialog.Builder(activity).create();
            View dialogView = activity.getLayoutInflater().inflate(
                    R.layout.pay_dialog, null);
            activity.dialog.setView(dialogView);
            activity.dialog.show();
            Window dialogWindow = activity.dialog.getWindow();
            // The background is fully transparent and the dim amount is zero, so only the inflated
            // pay_dialog layout is visible over the page.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setDimAmount(0.0f);
            lp.x = defaultFlags;
            lp.y = defaultFlags;
            // The width is the screen width divided by 2.5, so a 1080-pixel-wide screen gives a
            // dialog 432 pixels wide.
            lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels / 2.5);
            dialogWindow.setAttributes(lp);
            // The dialog cannot be closed by the back key or by a touch outside it, and the window
            // attributes set above take effect once it is shown again.
            activity.dialog.setCancelable(false);
            activity.dialog.setCanceledOnTouchOutside(false);
            activity.dialog.show();
            if (activity.payer == null) {
                activity.payer = new WechatPay();
            }
            // With the defaults this gives
            // p_id=14666&pt_id=51&package_name=…&is_auto=1&u_id=…&version_information=…, and the
            // branches below may add coupon keys and appid.
            String orderInfo = "p_id=" + activity.productId + "&" +
                    "pt_id=" + activity.paymentType + "&" +
                    "package_name=" + app.info.AppConfig.getInstance().apkName + "&" +
                    "is_auto=" + activity.isAuto + "&" +
                    "u_id=" + activity.userInfo.uId + "&" +
                    "version_information=" + AppConfig.getInstance().buildSignSource();
            // coupon_id is appended only when non-empty, and coupon_money and coupon_discount each
            // need their own non-empty value as well.
            if (activity.couponId != null && !activity.couponId.isEmpty()) {
                orderInfo = orderInfo + "&" +
                        "coupon_id=" + activity.couponId;
                if (activity.couponMoney != null && activity.couponMoney.length() > 0) {
                    orderInfo = orderInfo + "&" +
                            "coupon_money=" + activity.couponMoney;
                }
                if (activity.couponDiscount != null && activity.couponDiscount.length() > 0) {
                    orderInfo = orderInfo + "&" +
                            "coupon_discount=" + activity.couponDiscount;
                }
            }
            // Type "51" hands the order to payer.pay directly, with a PayVipResultCallback for the
            // result.
            if (activity.paymentType.equals("51")) {
                orderInfo = orderInfo + "&" + "appid=" + WeChatHelper.APP_ID;
                activity.payer.pay(activity, orderInfo, new PayVipResultCallback(activity));
                return;
            }
            // Type "53" stores the result callback in the static WechatPay.resultListener, then
            // builds the order on a background task.
            if (activity.paymentType.equals("53")) {
                orderInfo = orderInfo + "&" + "appid=" + WeChatHelper.APP_ID;
                WechatPay.resultListener = new PayVipResultCallback(activity);
                AsyncTaskRunner.getInstance().execute(new AlipayOrderTask(orderInfo, activity));
                return;
            }
            return;
        }
        // Reached when the user is not logged in. It refreshes personal data on the UI thread,
        // uploads a log, shows a toast, sends the user to login and closes this page.
        activity.runOnUiThread(RefreshPersonalRunnable.INSTANCE);
        // This local map is named Log, which hides android.util.Log for the rest of this method.
        HashMap<String, Object> Log = new HashMap<>();
        Log.put("payment_entry", activity.paymentEntry);
        Log.put("payment_package", activity.paymentPackage);
        Log.put("uId_is_null", activity.userId);
        Log.put("is_before_sure_pay", false);
        JSONObject logObject = new JSONObject(Log);
        LogUploader.upload(logObject);
        ToastHelper toastHelper = new ToastHelper(activity, "账号状态异常，请重新登录");
        toastHelper.showToast(0, Gravity.CENTER);
        activity.gotoLogin();
        activity.finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Release the WebView: clear its content and history, detach it and destroy it.
        if (webView != null) {
            try {
                // Loads an empty page first so the current content stops before the WebView is
                // destroyed.
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                // Clearing the field means any later code that checks webView for null skips the
                // released instance.
                webView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Reports the finished payment to the server in the background.
    public final void reportPayment() {
        AsyncTaskRunner.getInstance().execute(new PayVIPActivityCallback(this) {
            @Override
            public final Object call() {
                UserSession session = UserSession.getInstance();
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                // The request waits at most 5 seconds to connect and 10 seconds to read.
                clientBuilder.connectTimeout(5L, unit);
                clientBuilder.readTimeout(10L, unit);
                OkHttpClient client = clientBuilder.build();
                FormBody.Builder formBuilder = new FormBody.Builder();
                // session.userId is read into the form here and cleared further down, before the
                // request is sent.
                formBuilder.add("o_id", session.userId);
                formBuilder.add("package_name", app.info.AppConfig.getInstance().apkName);
                formBuilder.add("payment_entry", PayVIPActivity.this.triggerPosition);
                formBuilder.add("function_type", PayVIPActivity.this.functionModule);
                formBuilder.add("payment_package", PayVIPActivity.this.paymentPackage);
                formBuilder.add("user_type", PayVIPActivity.this.userId);
                formBuilder.add("payment", PayVIPActivity.this.price);
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(APPInfo.AppID.urlBase + "/Index/WapAppUser/AppPaySuccess");
                requestBuilder.post(formBuilder.build());
                Request request = requestBuilder.build();
                session.userId = null;
                // The request is enqueued asynchronously and its response goes to
                // PayStatusCallback, so call() returns null right away.
                client.newCall(request).enqueue(
                        new PayStatusCallback(this, client));
                return null;
            }
        });
    }

    /**
     * Posts the toast through a TaskRunnable on the UI thread, so it can be called from any
     * thread.
     */
    public final void showToast(String message) {
        runOnUiThread(new TaskRunnable(this, message, 2));
    }
}
