/*
 * Drives the VIP purchase flows end to end under Robolectric. These are the V1 buy page
 * (PayVIPActivity), opened from the home and personal tabs and from feature gates, and the V2 sale
 * page (ActivityGalvaRen), opened from a dynamic shortcut or built directly. The static helpers
 * form one path: logIn signs in through the real login screen, opened builds the activity a screen
 * just started, the page's JavaScript bridge object is called as the web page would call it, order
 * waits for the server-made order id, and wechatAnswers or PayTask.cashier settles the payment.
 * Assertions then read toasts, the server's pay-success reports and the UserState membership
 * flags.
 */
package com.jx.jztoolpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jx.jztoolpro.activity.ConfigParameterActivity;
import com.jx.jztoolpro.activity.MainActivity;
import com.jx.jztoolpro.user.login.LoginActivity;
import com.jx.jztoolpro.user.pay.ActivityGalvaRen;
import com.jx.jztoolpro.user.pay.PayVIPActivity;
import com.jx.jztoolpro.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.galvaren.UserSession;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import session.UserState;

/** V1 buy-VIP page and V2 sale page, from their entries, against the server replacement. */
public class PayTest extends AppTestBase {
    /**
     * Phone number for every login in this class; logIn reads back the code the server recorded
     * for exactly this number.
     */
    static final String PHONE = "13800000008";

    /**
     * Robolectric's application, used as the context for intents and system services and as the
     * queue for activities started outside any activity.
     */
    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in by phone code on a login page (the one the app opened, or a fresh one). */
    static void logIn(Intent loginIntent) {
        // A null intent means no screen asked for login, so a fresh login page is built. Otherwise
        // the app's own intent is reused, so its extras reach the login screen.
        if (loginIntent == null) {
            loginIntent = new Intent(app(), LoginActivity.class);
        }
        // Fails at once when the started intent targets anything other than the login page.
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        // Clicks iv_phone_long before the phone field is filled; the send-code click and the code
        // field follow in that order.
        login.findViewById(R.id.iv_phone_long).performClick();
        ((TextView) login.findViewById(R.id.login_phone_et)).setText(PHONE);
        login.findViewById(R.id.login_phone_code_send).performClick();
        // The code exists only after the send request reaches the server, so the field is filled
        // from server.codeSentTo once it is non-null.
        await(() -> server.codeSentTo(PHONE) != null);
        ((TextView) login.findViewById(R.id.login_phone_code_et)).setText(server.codeSentTo(PHONE));
        login.findViewById(R.id.login_id_agree).performClick();
        login.findViewById(R.id.login_id_btn).performClick();
        // The login page finishes itself when login succeeds; only then is UserState checked.
        await(login::isFinishing);
        assertTrue(UserState.isLoggedIn());
    }

    /** The activity the given one started, created by the host. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        // getNextStartedActivity pops the intent from the activity's queue, so a second call for
        // the same start returns null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the app's own intent gives the new activity the extras the app set.
        // setup() then runs it through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The page the WebView loaded, as the server answers it. */
    static String page(WebView webView) throws Exception {
        // The URL is the one the app passed to loadUrl. Fetching it with OkHttp checks that the
        // server answers 200 at that exact address, query parameters included.
        String url = shadowOf(webView).getLastLoadedUrl();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(url, 200, r.code());
            // The whole body is returned so callers can check which bridge call the page's button
            // makes, pay.dubPay or galvaren.dubPay.
            return r.body().string();
        }
    }

    /** What the page's button hands the app's JavaScript object. */
    static String product(String pId, String ptId) throws Exception {
        // Only product ids 1 and 3 are known; any other pId throws NullPointerException at
        // products.get(pId)[1]. For example, product("1", "51") gives p_id 1, price 12.00, pt_id
        // 51 and is_auto 0.
        Map<String, String[]> products = Map.of("1", new String[] {"月度会员", "12.00"}, "3", new String[] {"永久会员", "98.00"});
        return new JSONObject().put("p_id", pId).put("price", products.get(pId)[1])
                .put("p_package", products.get(pId)[0]).put("pt_id", ptId).put("is_auto", "0").toString();
    }

    /** Waits for the order made at the server; returns its out_trade_no. */
    static String order() {
        // The order id is read from UserSession.userId, so a non-null value shows the order
        // request has come back; the caller passes it to server.payOrder.
        await(() -> UserSession.getInstance().userId != null);
        return UserSession.getInstance().userId;
    }

    /** WeChat's answer to a pay request, sent the way WeChat sends it, into WXPayEntryActivity. */
    static WXPayEntryActivity wechatAnswers(int errCode) {
        // The response is serialized with PayResp.toBundle, the same form the WeChat SDK uses, so
        // the entry activity parses it as a real answer.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + app.wechat.WeChatHelper.APP_ID;
        args.bundle = bundle;
        // send must report success; it starts an activity from the application context.
        assertTrue(MMessageActV2.send(app(), args));
        // Because the start came from the application, the intent is read from the application's
        // queue rather than any activity's.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    static String toastText() {
        // Pay-result toasts and generic notify toasts use different layouts. The pay-status text
        // view is tried first, with tv_notify_content as the fallback.
        View view = ShadowToast.getLatestToast().getView();
        TextView text = view.findViewById(R.id.tv_pay_status_content);
        return String.valueOf((text != null ? text : (TextView) view.findViewById(R.id.tv_notify_content)).getText());
    }

    /** A call of the page's, made on a thread of its own as the WebView's JavaScript thread makes it. */
    static void fromPage(Runnable call) throws InterruptedException {
        // Runs the call off the main thread and joins it, then drains the main looper. Anything
        // the bridge posted back to the UI thread, such as showing the progress dialog, has
        // therefore run before the caller asserts.
        Thread js = new Thread(call);
        js.start();
        js.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity main() {
        // Each call builds a new MainActivity, so it reads the login state as it is at that
        // moment.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void v1_homeVipEntrance_wechatPaidByTest() throws Exception {
        logIn(null);
        MainActivity main = main();
        main.fragmentMain.binding.vipEntranceView.performClick();
        PayVIPActivity pay = opened(main, PayVIPActivity.class);
        // The loaded page must call the bridge registered under the name pay.
        assertTrue(page(pay.webView).contains("pay.dubPay"));
        // The signed-in user's uId is passed in the page URL's query.
        assertTrue(shadowOf(pay.webView).getLastLoadedUrl().contains("u_id=" + UserState.getInstance().uId));

        // The bridge object is taken from the WebView's registered interfaces, so calls go
        // straight into the app's code without running any JavaScript.
        PayVIPActivity.PayJsBridge js = (PayVIPActivity.PayJsBridge) shadowOf(pay.webView).getJavascriptInterface("pay");
        // Uses a product id outside the two product() knows. The request must end with the dialog
        // cleared and the failure text, while the page stays usable for the next attempt.
        js.dubPay(new JSONObject().put("p_id", "9").put("price", "1.00").put("p_package", "无").put("pt_id", "51").toString());
        // pay.dialog returns to null when a request ends; this wait relies on that.
        await(() -> pay.dialog == null);
        assertEquals("支付失败", toastText());
        String monthly = product("1", "51");
        // The monthly order goes through fromPage, so the dialog is checked only after the main
        // looper has drained.
        fromPage(() -> js.dubPay(monthly));
        assertTrue(pay.dialog.isShowing());
        String order = order();
        // The order is marked paid at the server before WeChat answers success with errCode 0.
        assertTrue(server.payOrder(order));
        WXPayEntryActivity entry = wechatAnswers(0);
        // The entry activity hands control back by starting PayVIPActivity, then finishes itself.
        assertEquals(PayVIPActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertTrue(entry.isFinishing());
        await(pay::isFinishing);
        assertEquals("支付成功", toastText());
        assertNull(pay.dialog);
        // The first success report carries the same order id, payment_entry home for this
        // entrance, and 12.00 from product("1", ...).
        Map<String, String> report = server.paySuccessReports().get(0);
        assertEquals(order, report.get("o_id"));
        assertEquals("home", report.get("payment_entry"));
        assertEquals("12.00", report.get("payment"));
        assertTrue(UserState.isVipAccount());
    }

    @Test
    public void v1_personalBuyEntry_alipayUnpaidThenPaidByTest() throws Exception {
        logIn(null);
        MainActivity main = main();
        main.findViewById(R.id.rb_tab_personal).performClick();
        // The tab switch posts work to the main looper; idling runs it before the personal
        // fragment's views are used.
        shadowOf(Looper.getMainLooper()).idle();
        main.fragmentPersonal.binding.badgeImage.performClick();
        PayVIPActivity pay = opened(main, PayVIPActivity.class);
        PayVIPActivity.PayJsBridge js = (PayVIPActivity.PayJsBridge) shadowOf(pay.webView).getJavascriptInterface("pay");

        // Product 3 with pt_id 53 before the cashier is set. The order ends unpaid: failure text,
        // page still open and no success report.
        js.dubPay(product("3", "53"));
        await(() -> pay.dialog == null);
        assertEquals("支付失败", toastText());
        assertFalse(pay.isFinishing());
        assertTrue(server.paySuccessReports().isEmpty());

        // After this assignment the same call pays the order at the server. The identical request
        // now succeeds and makes the user a permanent member.
        PayTask.cashier = server::payOrder;
        js.dubPay(product("3", "53"));
        await(pay::isFinishing);
        assertEquals("支付成功", toastText());
        // This entrance reports payment_entry as Personal, capitalized, unlike home.
        assertEquals("Personal", server.paySuccessReports().get(0).get("payment_entry"));
        assertTrue(UserState.isPermanentMember());
    }

    @Test
    public void v2_shortcutBySaleAuthority_salePageLoginFirstThenAlipayPaid() throws Exception {
        // Sale authority 1 makes app startup publish the sale shortcut.
        server.setSaleAuthority("1");
        StartTest.launch();
        // Accepts the first-launch dialog, after which exactly one dynamic shortcut is expected.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_please_ok).performClick();
        ShortcutManager shortcuts = app().getSystemService(ShortcutManager.class);
        await(() -> shortcuts.getDynamicShortcuts().size() == 1);
        ShortcutInfo sale = shortcuts.getDynamicShortcuts().get(0);
        assertEquals("特惠开通会员", String.valueOf(sale.getShortLabel()));

        // The shortcut's own intent opens the sale page.
        ActivityGalvaRen page = Robolectric.buildActivity(ActivityGalvaRen.class, sale.getIntent()).setup().get();
        WebView web = page.binding.webView;
        // The page loads its URL asynchronously, so this wait must come before the fetch.
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(page(web).contains("galvaren.dubPay"));
        ActivityGalvaRen.JsBridge js = (ActivityGalvaRen.JsBridge) shadowOf(web).getJavascriptInterface("galvaren");
        // Paying while logged out starts the login screen instead of an order; logIn takes that
        // started intent.
        js.dubPay(product("1", "53"));
        logIn(shadowOf(page).getNextStartedActivity());
        // After login the page reloads with the new uId. The trailing & ensures a whole parameter
        // matches, not a prefix of a longer id.
        await(() -> shadowOf(web).getLastLoadedUrl().contains("u_id=" + UserState.getInstance().uId + "&"));
        assertTrue(page(web).contains("galvaren.dubPay"));

        PayTask.cashier = server::payOrder;
        js.dubPay(product("1", "53"));
        await(page::isFinishing);
        assertEquals("支付成功", toastText());
        assertEquals("12.00", server.paySuccessReports().get(0).get("payment"));
        assertTrue(UserState.isVipAccount());
    }

    @Test
    public void v1_loggedOut_loginFirstThenPageReloads() throws Exception {
        MainActivity main = main();
        main.fragmentMain.binding.vipEntranceView.performClick();
        PayVIPActivity pay = opened(main, PayVIPActivity.class);
        // Logged out, the URL carries u_id=0.
        assertTrue(shadowOf(pay.webView).getLastLoadedUrl().contains("u_id=0&"));
        PayVIPActivity.PayJsBridge js = (PayVIPActivity.PayJsBridge) shadowOf(pay.webView).getJavascriptInterface("pay");
        // dubLogin from a logged-out page starts the login screen; this first start is consumed
        // here.
        js.dubLogin();
        assertEquals(LoginActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // dubPay while logged out makes no order, so no dialog appears. It starts login again, and
        // that intent is the one logIn takes next.
        js.dubPay(product("1", "51"));
        assertNull(pay.dialog);
        logIn(shadowOf(pay).getNextStartedActivity());
        await(() -> shadowOf(pay.webView).getLastLoadedUrl().contains("u_id=" + UserState.getInstance().uId + "&"));
        assertTrue(page(pay.webView).contains("pay.dubPay"));
        // Once logged in, dubLogin starts nothing.
        js.dubLogin();
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void v1_permanentMemberTurnedAway_offlineRefused() {
        logIn(null);
        // The server grants a permanent membership; logging in again loads it into UserState.
        server.setMembership(UserState.getInstance().uId, "1", "2", "3", "永久");
        logIn(null);
        MainActivity main = main();
        // Toasts are reset so the next check sees only what this click produced.
        ShadowToast.reset();
        main.fragmentMain.binding.vipEntranceView.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());

        // With no active network the same tap is refused with the network-error toast and still
        // opens nothing.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main.fragmentMain.binding.vipEntranceView.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("打开失败，请检查您的网络", toastText());
    }

    @Test
    public void v1_gatesSendNonMembersToBuyPage() {
        MainActivity main = main();
        // Logged out, the reset button sends the user to the buy page with trigger_position trial.
        main.fragmentMain.binding.resetButton.performClick();
        Intent restore = shadowOf(main).getNextStartedActivity();
        assertEquals(PayVIPActivity.class.getName(), restore.getComponent().getClassName());
        assertEquals("trial", restore.getStringExtra("trigger_position"));

        // The status extra 2 given to the config screen is forwarded by its start button as
        // function_module.
        ConfigParameterActivity config = Robolectric.buildActivity(ConfigParameterActivity.class,
                new Intent(app(), ConfigParameterActivity.class).putExtra("status", "2")).setup().get();
        config.binding.startButton.performClick();
        Intent apply = shadowOf(config).getNextStartedActivity();
        assertEquals(PayVIPActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("2", apply.getStringExtra("function_module"));
    }

    @Test
    public void v2_wechatCancelled_unpaidAndSalePageBack() throws Exception {
        logIn(null);
        server.setSaleAuthority("1");
        // Built with no intent, the sale page still loads its URL.
        ActivityGalvaRen page = Robolectric.buildActivity(ActivityGalvaRen.class).setup().get();
        await(() -> shadowOf(page.binding.webView).getLastLoadedUrl() != null);
        ActivityGalvaRen.JsBridge js = (ActivityGalvaRen.JsBridge) shadowOf(page.binding.webView).getJavascriptInterface("galvaren");
        String monthly = product("1", "51");
        fromPage(() -> js.dubPay(monthly));
        assertTrue(page.dialog.isShowing());
        // The id is unused, but waiting for it ensures the order exists before WeChat answers.
        order();
        // errCode -2 is WeChat's user-cancel code. Control returns to the sale page, the dialog
        // clears, the page stays open, nothing is reported and the user is not a VIP.
        WXPayEntryActivity entry = wechatAnswers(-2);
        assertEquals(ActivityGalvaRen.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        await(() -> page.dialog == null);
        assertEquals("支付失败", toastText());
        assertFalse(page.isFinishing());
        assertTrue(server.paySuccessReports().isEmpty());
        assertFalse(UserState.isVipAccount());
    }

    @Test
    public void v2_authorityRefused_shortcutRemovedAndBuyPageInstead() {
        server.setSaleAuthority("1");
        StartTest.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_please_ok).performClick();
        ShortcutManager shortcuts = app().getSystemService(ShortcutManager.class);
        await(() -> shortcuts.getDynamicShortcuts().size() == 1);
        // Turning authority to 0 and launching again removes the shortcut.
        server.setSaleAuthority("0");
        StartTest.launch();
        await(() -> shortcuts.getDynamicShortcuts().isEmpty());

        // Without authority the sale page loads nothing, finishes itself and sends the user to the
        // buy page with trigger_position popup.
        ActivityGalvaRen page = Robolectric.buildActivity(ActivityGalvaRen.class).setup().get();
        await(page::isFinishing);
        Intent buy = shadowOf(page).getNextStartedActivity();
        assertEquals(PayVIPActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("popup", buy.getStringExtra("trigger_position"));
        assertNull(shadowOf(page.binding.webView).getLastLoadedUrl());

        logIn(null);
        server.setMembership(UserState.getInstance().uId, "1", "2", "3", "永久");
        logIn(null);
        // Clears leftover starts so the permanent member's sale page is checked on its own; it
        // finishes and starts nothing.
        shadowOf(app()).clearNextStartedActivities();
        ActivityGalvaRen member = Robolectric.buildActivity(ActivityGalvaRen.class).setup().get();
        await(member::isFinishing);
        assertNull(shadowOf(member).getNextStartedActivity());
    }
}
