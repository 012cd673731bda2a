/*
 * Exercises the personal tab of MainActivity and each screen it opens (P1 to P14), then gates and
 * failure paths, against the test server. Instance state is one MainActivity controller and its
 * activity, set by personalTab; signIn resumes that window and member builds a new one so the tab
 * re-reads UserState. The static helpers find views in either an Activity or a Dialog, pop started
 * intents from the application's queue and build them as real activities. Each step therefore
 * follows the intent the app itself produced. Assertions read toasts, the clipboard, view
 * visibility, drawable resource ids and loaded WebView URLs.
 */
package com.jx.jztoolpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.azhon.appupdate.service.DownloadService;
import com.jx.jztoolpro.activity.ActivityFirstStart;
import com.jx.jztoolpro.activity.MainActivity;
import com.jx.jztoolpro.fragment.FragmentPersonal;
import com.jx.jztoolpro.other.ActivityAboutUs;
import com.jx.jztoolpro.other.ActivityHelpCenter;
import com.jx.jztoolpro.other.ActivityHiddenPolicy;
import com.jx.jztoolpro.other.ActivitySetting;
import com.jx.jztoolpro.other.ActivityUserAgree;
import com.jx.jztoolpro.other.ActivityWebView;
import com.jx.jztoolpro.user.deleteid.ActivityDeleteAccount;
import com.jx.jztoolpro.user.exchangevip.ExchangeVIPActivity;
import com.jx.jztoolpro.user.login.LoginActivity;
import com.jx.jztoolpro.user.pay.PayVIPActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import app.config.AsyncTaskRunner;
import downloader.ApkDownloadManager;
import session.UserState;

/** P1–P14: the personal tab and what it opens, against the server replacement; then its gates and failures. */
public class PersonalTest extends AppTestBase {
    /**
     * Kept so signIn can pause and resume the same window, which makes the tab show the new login
     * state.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The main window with the personal tab shown. */
    void personalTab(ActivityController<MainActivity> started) {
        // The caller's controller may carry an intent, as in p6, so the window is built from that
        // rather than a bare one.
        controller = started;
        main = controller.setup().get();
        // The tab click posts work to the main looper. Idling runs it so the personal fragment's
        // views are in place before tests read them.
        tap(main, R.id.rb_tab_personal);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void personalTab() {
        personalTab(Robolectric.buildActivity(MainActivity.class));
    }

    static String text(Object window, int id) {
        // Takes a Dialog or an Activity so one helper serves both; any other type throws
        // ClassCastException.
        View v = window instanceof Dialog ? ((Dialog) window).findViewById(id) : ((Activity) window).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    static void tap(Object window, int id) {
        (window instanceof Dialog ? ((Dialog) window).findViewById(id) : ((Activity) window).findViewById(id)).performClick();
    }

    static String title(Activity a) {
        return text(a, R.id.tv_common_title);
    }

    int shown(int id) {
        return main.findViewById(id).getVisibility();
    }

    int art(int id) {
        // Returns the resource id the ImageView's drawable was created from, so artwork is
        // compared by R.drawable id.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Null when no toast has been shown yet; otherwise the text of the notify layout's content
        // view.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_notify_content)).getText().toString();
    }

    static String clip() {
        // Reads the first item of the primary clip; tests call it only after a copy action has
        // filled it.
        return ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the two-button dialog; returns its question. */
    static String confirm() {
        Dialog d = dialog();
        // The question is read before the right button is tapped, since the tap may close the
        // dialog.
        String question = text(d, R.id.dialog_content_twoStyle);
        tap(d, R.id.dialog_rightBtn_twoStyle);
        return question;
    }

    /** The next activity the app starts. */
    static Intent started() {
        // The one-element array lets the lambda keep the popped intent. The wait repeats until
        // something is started, so starts made from background work are caught too.
        Intent[] found = new Intent[1];
        await(() -> (found[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return found[0];
    }

    static <A extends Activity> A open(Class<A> cls, Intent intent) {
        // Checks that the intent targets cls before building, so a wrong screen fails on the class
        // name rather than later.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Signs in by email code on the login screen the intent opens; returns the u_id. */
    static String login(Intent loginIntent, String email) {
        LoginActivity login = open(LoginActivity.class, loginIntent);
        login.binding.emailInput.setText(email);
        login.sendCode(true);
        // The code is read from the server only after sendCode's request has reached it.
        await(() -> server.codeSentTo(email) != null);
        login.binding.emailCodeInput.setText(server.codeSentTo(email));
        login.loginWithCode(true);
        // The login screen finishes itself on success; uId is read from UserState only after that.
        await(login::isFinishing);
        return UserState.getInstance().uId;
    }

    /** From the personal tab: tap the avatar, sign in, come back to the tab. */
    String signIn(String email) {
        tap(main, R.id.mine_head_image);
        String uId = login(started(), email);
        // Pausing and resuming makes the tab refresh from the new login state before the caller
        // asserts.
        controller.pause().resume();
        return uId;
    }

    /** The server grants a membership; the next main window reads it (auto-login). */
    void member(String uId, String type, String status, String validity) {
        // The second argument, 1, is the value vipStatus must reach before the new tab is checked.
        // A fresh main window is built so it logs in again and reads the grant.
        server.setMembership(uId, "1", type, status, validity);
        personalTab();
        await(() -> "1".equals(UserState.getInstance().vipStatus));
        // Membership arrives asynchronously; the looper is idled after it so the views it updates
        // have changed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    ActivityAboutUs about() {
        tap(main, R.id.tv_mine_about);
        return open(ActivityAboutUs.class, started());
    }

    static void offline() {
        // Clears the active network so the app's connectivity checks report offline for the rest
        // of the test.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void p1_profileCardFollowsLogin() {
        personalTab();
        // Logged out: sign-in prompt shown, login group hidden, default avatar.
        assertEquals(View.VISIBLE, shown(R.id.mine_unsign_tv));
        assertEquals(View.GONE, shown(R.id.mine_login_group));
        assertEquals(R.drawable.mine_pic_avatar, art(R.id.mine_head_image));

        String uId = signIn("p1@example.com");
        assertEquals(View.GONE, shown(R.id.mine_unsign_tv));
        assertEquals(View.VISIBLE, shown(R.id.mine_login_group));
        assertEquals("p1@example.com", text(main, R.id.mine_user_name));
        // The displayed ID is 625 followed by the uId; for example, uId 42 shows 62542.
        assertEquals("625" + uId, text(main, R.id.mine_id));
        assertEquals("立即开通", text(main, R.id.tv_vip_pay_btn));

        // Type 1, status 2, validity 2030-01-31. The banner shows the date with slashes plus the
        // expiry suffix, and the pay button switches to the renewal text.
        member(uId, "1", "2", "2030-01-31");
        assertEquals(View.VISIBLE, shown(R.id.mine_user_state_iv));
        assertEquals(R.drawable.mine_vip, art(R.id.mine_user_state_iv));
        assertEquals("2030/01/31到期", text(main, R.id.tv_vip_banner_content));
        assertEquals("会员续费", text(main, R.id.tv_vip_pay_btn));
    }

    @Test
    public void p2_copyUid() {
        personalTab();
        String uId = signIn("p2@example.com");
        // Tapping the ID row copies the same 625-prefixed ID the card shows.
        tap(main, R.id.mine_id_head);
        assertEquals("625" + uId, clip());
        assertEquals("已复制到剪切板", toast());
    }

    @Test
    public void p3_myCenter_loginFirstThenSignedInLink() {
        personalTab();
        // Logged out, the my-center tap starts login first; after login the app continues on its
        // own to an ACTION_VIEW page.
        tap(main, R.id.tv_mine_ticket);
        login(started(), "p3@example.com");
        Intent page = started();
        String url = page.getDataString();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The link must carry a token beginning st and end with appFlag=1.
        assertTrue(url, url.startsWith(APPInfo.AppID.myCenter + "?token=st") && url.endsWith("&appFlag=1"));

        // Once the tab has resumed with the login, a second tap goes straight to the page.
        controller.pause().resume();
        tap(main, R.id.tv_mine_ticket);
        assertTrue(started().getDataString().startsWith(APPInfo.AppID.myCenter));

        // the link arrives after the user has left: dropped
        FragmentPersonal personal = main.fragmentPersonal;
        // The window is destroyed before openMyCenterWeb runs, so its result arrives after the
        // user has left.
        controller.pause().stop().destroy();
        ThreadPoolExecutor pool = AsyncTaskRunner.getInstance().executor;
        // The runner executor's completed-task count is the only sign the background request has
        // ended, since no UI change marks it.
        long done = pool.getCompletedTaskCount();
        personal.openMyCenterWeb();
        await(() -> pool.getCompletedTaskCount() > done);
        // Idling runs anything posted back to the main thread; nothing may be started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void p4_exchange_loginFirst_signedInPage_store_message() {
        personalTab();
        tap(main, R.id.tv_mine_exchange);
        login(started(), "p4@example.com");
        ExchangeVIPActivity exchange = open(ExchangeVIPActivity.class, started());
        ShadowWebView web = shadowOf(exchange.webView);
        await(() -> web.getLastLoadedUrl() != null);
        // The exchange page URL is wc_exchange with a token starting st.
        assertTrue(web.getLastLoadedUrl().startsWith(APPInfo.AppID.wc_exchange + "?token=st"));

        // Links to the server's /store/vip are intercepted and open the buy page instead.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(exchange.webView, APPInfo.server + "/store/vip"));
        assertEquals(PayVIPActivity.class.getName(), started().getComponent().getClassName());

        ((ExchangeVIPActivity.AppCallBridge) web.getJavascriptInterface("appcall")).postMessage("{\"ok\":1}");
        assertTrue(exchange.isFinishing());
        assertEquals("收到消息，等待虫洞更新用户信息", toast());

        // checkActivities(true) makes startActivity throw when nothing resolves the intent. The
        // weixin link is still reported as handled, so the WebView does not load it.
        shadowOf(app()).checkActivities(true);
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(exchange.webView, "weixin://dl/business"));
    }

    @Test
    public void p5_sharePanel_qqCopyCancel() {
        // Installs a package with this name and version so the share_qq target has an app to
        // start.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.versionName = "8.9.0";
        shadowOf(app().getPackageManager()).installPackage(qq);
        personalTab();

        tap(main, R.id.tv_mine_share);
        Dialog panel = dialog();
        tap(panel, R.id.share_qq);
        // The panel closes before the share intent is checked.
        assertFalse(panel.isShowing());
        Intent toQq = started();
        assertEquals("com.tencent.mobileqq", toQq.getPackage());
        // The shared address travels as the targetUrl query parameter.
        assertEquals("https://www.sample-vendor.example/qualitytoolapp", toQq.getData().getQueryParameter("targetUrl"));
        // The success toast is posted, so the looper is idled before reading it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", toast());

        tap(main, R.id.tv_mine_share);
        tap(dialog(), R.id.share_link);
        // Sharing by link copies text ending with the download address.
        assertTrue(clip().endsWith("下载地址：https://www.download.example/app】"));
        assertEquals("已复制到剪切板", toast());

        tap(main, R.id.tv_mine_share);
        panel = dialog();
        tap(panel, R.id.share_cancel);
        assertFalse(panel.isShowing());
    }

    @Test
    public void p6_qqGroupFromConfig_opensGroupLink() {
        // The policy is marked agreed so the first-start screen finishes on its own without the
        // agreement dialog.
        MyApplication.instance.getUserDataPreferences().edit().putBoolean("is_agree_policy", true).apply();
        ActivityFirstStart start = StartTest.launch().get();
        await(start::isFinishing);
        // The main window is built from the intent the start screen launched, as in the real flow.
        personalTab(Robolectric.buildActivity(MainActivity.class, started()));
        // The tv_mine_qq2 number comes from the config loaded during start.
        assertEquals("100000001", text(main, R.id.tv_mine_qq2));
        tap(main, R.id.tv_mine_qq1);
        String link = started().getDataString();
        // The group link is an mqqopensdkapi URL whose url parameter is percent-encoded, so its
        // key ends as k%3D followed by the key.
        assertTrue(link, link.startsWith("mqqopensdkapi://bizAgent/qm/qr?url=") && link.endsWith("k%3Djzgroupkey01"));

        // With unresolvable intents now failing, the second group tap falls back to a toast.
        shadowOf(app()).checkActivities(true);
        tap(main, R.id.tv_mine_qq2);
        assertEquals("您的手机没有安装QQ或安装的版本不支持", toast());
    }

    @Test
    public void p7_settings_clearCacheAndLogout() throws Exception {
        personalTab();
        signIn("p7@example.com");
        // Writes exactly 1024 × 1024 zero bytes into the cache dir, which the settings screen
        // shows as 1.00M.
        File junk = new File(main.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[1024 * 1024]);
        }
        tap(main, R.id.tv_mine_setting);
        ActivitySetting settings = open(ActivitySetting.class, started());
        assertEquals("1.00M", text(settings, R.id.tv_clean));
        tap(settings, R.id.tv_clear);
        assertEquals("是否清除应用缓存？", confirm());
        // Confirming clears the cache to 0.00M and deletes the file.
        assertEquals("0.00M", text(settings, R.id.tv_clean));
        assertFalse(junk.exists());

        // bugHoleBound is true after sign-in. Logout must clear it as well as uId and the stored
        // user_id.
        assertTrue(MyApplication.instance.bugHoleBound);
        tap(settings, R.id.btn_exit_login);
        assertEquals("是否确认退出登录？", confirm());
        assertEquals("退出登录成功", toast());
        assertTrue(settings.isFinishing());
        assertNull(UserState.getInstance().uId);
        assertNull(MyApplication.instance.getUserDataPreferences().getString("user_id", null));
        assertFalse(MyApplication.instance.bugHoleBound);
        // The still-open main window shows the sign-in prompt again.
        assertEquals(View.VISIBLE, shown(R.id.mine_unsign_tv));
    }

    @Test
    public void p8_rate_marketOrToast() {
        personalTab();
        tap(main, R.id.tv_mine_good);
        assertEquals("market://details?id=" + main.getPackageName(), started().getDataString());
        shadowOf(app()).checkActivities(true);
        tap(main, R.id.tv_mine_good);
        assertEquals("您的手机没有安装Android应用市场", toast());
    }

    @Test
    public void p9_customerService() {
        personalTab();
        tap(main, R.id.tv_mine_service);
        ActivityWebView service = open(ActivityWebView.class, started());
        assertEquals("联系客服", title(service));
        // The customer-service URL carries from=android_button; the help center's title button
        // uses android_question.
        assertEquals(APPInfo.AppID.urlBase + "/kefu?from=android_button", shadowOf(service.webView).getLastLoadedUrl());
    }

    @Test
    public void p10_helpCenter_listsAndRows() {
        personalTab();
        tap(main, R.id.tv_mine_help);
        ActivityHelpCenter help = open(ActivityHelpCenter.class, started());
        RecyclerView use = help.findViewById(R.id.help_use_list);
        // Four common questions and three usage rows; the second usage row opens page 6649 with
        // its label as title.
        assertEquals(4, ((RecyclerView) help.findViewById(R.id.help_often_list)).getChildCount());
        assertEquals(3, use.getChildCount());
        View row = use.getChildAt(1);
        assertEquals("画质参数说明", ((TextView) row.findViewById(R.id.tv_tutorial)).getText().toString());
        row.performClick();
        Intent page = started();
        assertEquals(APPInfo.AppID.urlBase + "/support/6649.html", page.getStringExtra("show_url"));
        assertEquals("画质参数说明", page.getStringExtra("title_text"));

        tap(help, R.id.iv_common_title_kefu);
        assertEquals(APPInfo.AppID.urlBase + "/kefu?from=android_question", started().getStringExtra("show_url"));
    }

    @Test
    public void p11_about_versionLinksAgreementAndDeleteGate() {
        personalTab();
        ActivityAboutUs about = about();
        // The version label is the app version 2.0.0 with its text prefix.
        assertEquals("版本2.0.0", text(about, R.id.version_title));
        tap(about, R.id.tv_official_web);
        assertEquals("https://www.toolsite.example", started().getDataString());
        tap(about, R.id.tv_icp_ba);
        assertEquals("https://beian.miit.gov.cn/#/Integrated/index", started().getDataString());

        // each link opens the page it names
        TextView company = about.findViewById(R.id.tv_company_text);
        // The company text must carry exactly two ClickableSpans.
        Spanned spanned = (Spanned) company.getText();
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        for (ClickableSpan span : spans) {
            // Each span's text minus one character at each end must equal the opened page's title.
            // For example, a span from 10 to 16 yields characters 11 to 15.
            String name = spanned.subSequence(spanned.getSpanStart(span) + 1, spanned.getSpanEnd(span) - 1).toString();
            span.onClick(company);
            assertEquals(name, open(ActivityWebView.class, started()).getIntent().getStringExtra("title_text"));
        }

        // deleting the account needs a login
        tap(about, R.id.tv_delete_id);
        // Logged out, delete-account starts login with next_intent_name naming
        // ActivityDeleteAccount, so login can continue there.
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(ActivityDeleteAccount.class.getName(), login.getStringExtra("next_intent_name"));
    }

    @Test
    public void p12_updateCheck_upToDateThenNewerDownloads() {
        personalTab();
        ActivityAboutUs about = about();
        tap(about, R.id.tv_check_update);
        // The checking toast appears at once; the up-to-date result comes later from the server.
        assertEquals("正在检测最新版本", toast());
        await(() -> "当前已经是最新版本".equals(toast()));

        // Publishes non-forced 2.1.0 whose notes hold a literal backslash-n, which the dialog must
        // show as a line break.
        server.publishVersion("2.1.0", "修复问题\\n提升画质", false);
        tap(about, R.id.tv_check_update);
        await(() -> "当前有新版本".equals(toast()));
        Dialog update = dialog();
        assertEquals("V2.1.0", text(update, R.id.tv_upgrade_app_version));
        assertEquals("修复问题" + System.lineSeparator() + "提升画质", text(update, R.id.tv_upgrade_content));
        // A non-forced update keeps its close button visible.
        assertEquals(View.VISIBLE, update.findViewById(R.id.close_update).getVisibility());
        tap(update, R.id.btn_upgrade_certain);
        assertFalse(update.isShowing());

        // Confirming starts DownloadService. Robolectric does not run started services, so it is
        // created and given a command by hand.
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        Intent install = started();
        assertEquals("开始下载", toast());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent must use the APK MIME type, and the downloaded file must be 4096
        // bytes long.
        assertEquals(4096, ApkDownloadManager.instance.apkFile().length());
    }

    @Test
    public void p13_deleteAccount_countdownAgreeConfirm() {
        personalTab();
        String uId = signIn("p13@example.com");
        tap(about(), R.id.tv_delete_id);
        ActivityDeleteAccount delete = open(ActivityDeleteAccount.class, started());
        ShadowWebView web = shadowOf(delete.webView);
        assertTrue(web.getLastLoadedUrl().endsWith("/appCancellation"));
        TextView agree = delete.findViewById(R.id.tv_count);

        // the notice has loaded: the reading countdown runs
        web.getWebViewClient().onPageFinished(delete.webView, web.getLastLoadedUrl());
        // At 1.5 s the label still ends with a parenthesised count. After 5 more seconds, 6.5 s in
        // all, the suffix is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(agree.getText().toString().startsWith("我已阅读并充分理解以上内容("));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("我已阅读并充分理解以上内容", agree.getText().toString());

        // refused without agreeing: shake and warning
        tap(delete, R.id.tv_delete_btn);
        assertEquals("请仔细阅读注销须知", toast());
        assertEquals(View.VISIBLE, delete.findViewById(R.id.tv_warn_hint).getVisibility());
        assertTrue(agree.getAnimation() != null);

        // Tapping the label selects it, which counts as agreeing.
        agree.performClick();
        assertTrue(agree.isSelected());
        tap(delete, R.id.tv_delete_btn);
        assertEquals("是否确定注销该账号？", confirm());
        await(delete::isFinishing);
        assertEquals("注销成功", toast());
        // The server no longer has the user, the local uId is cleared and the tab shows the
        // sign-in prompt.
        assertFalse(server.userExists(uId));
        assertNull(UserState.getInstance().uId);
        assertEquals(View.VISIBLE, shown(R.id.mine_unsign_tv));
    }

    @Test
    public void p14_webPage_offlineServiceButtonFileChooser_agreementAndPrivacy() {
        personalTab();
        tap(main, R.id.tv_mine_help);
        ActivityHelpCenter help = open(ActivityHelpCenter.class, started());
        ((RecyclerView) help.findViewById(R.id.help_often_list)).getChildAt(0).performClick();
        ActivityWebView page = open(ActivityWebView.class, started());
        assertEquals("配置后游戏画面没有变化怎么办？", title(page));
        ShadowWebView web = shadowOf(page.webView);
        assertEquals(APPInfo.AppID.urlBase + "/support/6650.html", web.getLastLoadedUrl());
        // A host-lookup error shows the no-network view.
        web.getWebViewClient().onReceivedError(page.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.wb_no_net).getVisibility());
        // With intent checks on, the weixin link is still consumed and the page stays open. Checks
        // are turned off again so later starts can resolve.
        shadowOf(app()).checkActivities(true);
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page.webView, "weixin://dl/business"));
        assertFalse(page.isFinishing());
        shadowOf(app()).checkActivities(false);

        // The title's service button finishes this page and opens customer service.
        tap(page, R.id.iv_common_title_kefu);
        assertTrue(page.isFinishing());
        ActivityWebView service = open(ActivityWebView.class, started());
        assertEquals("联系客服", title(service));
        // The callback stores the chosen URIs in a one-element array for the assertion.
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> callback = uris -> chosen[0] = uris;
        // These params ask for any type through createIntent; the page wraps that in a chooser
        // started for a result.
        shadowOf(service.webView).getWebChromeClient().onShowFileChooser(service.webView, callback, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"*/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
        });
        Intent chooser = shadowOf(service).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri file = Uri.parse("content://com.example.docs/report.txt");
        // Returning RESULT_OK with one data URI must deliver exactly that URI to the callback.
        shadowOf(service).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[] {file}, chosen[0]);

        // the login screen's links: the user agreement and the privacy page
        tap(main, R.id.mine_head_image);
        TextView links = open(LoginActivity.class, started()).binding.accountAgreeCheck;
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        // Span 0 opens the user agreement and span 1 the privacy page, so the order of the spans
        // matters.
        spans[0].onClick(links);
        ActivityUserAgree agreement = open(ActivityUserAgree.class, started());
        assertEquals("用户协议", title(agreement));
        assertTrue(shadowOf(agreement.webView).getLastLoadedUrl().endsWith("/agreement"));
        spans[1].onClick(links);
        ActivityHiddenPolicy privacy = open(ActivityHiddenPolicy.class, started());
        assertEquals("隐私政策", title(privacy));
        assertEquals(APPInfo.AppID.urlBase + "/privacy", shadowOf(privacy.webView).getLastLoadedUrl());
    }

    @Test
    public void exchangeGates_permanentMemberThenOffline() {
        personalTab();
        // Type 2, status 3, permanent validity: svip art, with the exchange and pay buttons
        // hidden.
        member(signIn("vip@example.com"), "2", "3", "永久");
        assertEquals(R.drawable.mine_svip, art(R.id.mine_user_state_iv));
        assertEquals(View.GONE, shown(R.id.tv_mine_exchange));
        assertEquals(View.GONE, shown(R.id.tv_vip_pay_btn));
        // The hidden exchange view is clicked directly to reach its gate. Once offline, the
        // network toast replaces the member toast, so the network check runs first.
        tap(main, R.id.tv_mine_exchange);
        assertEquals("账号类型已是永久会员，无需使用兑换", toast());
        offline();
        tap(main, R.id.tv_mine_exchange);
        assertEquals("打开失败，请检查您的网络", toast());
        // Neither tap starts anything.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void failedReplies_myCenterAndExchangeForAUserTheServerNoLongerHas() {
        personalTab();
        signIn("gone@example.com");
        // Resetting the server drops the signed-in user, so both token requests fail.
        server.reset();
        tap(main, R.id.tv_mine_ticket);
        // My-center shows its failure toast. The exchange page opens, then finishes itself with
        // its own failure toast.
        await(() -> "免密登录失败，请重新尝试".equals(toast()));

        tap(main, R.id.tv_mine_exchange);
        ExchangeVIPActivity exchange = open(ExchangeVIPActivity.class, started());
        await(exchange::isFinishing);
        assertEquals("免密登录失败，请重新打开兑换页面", toast());
    }

    @Test
    public void update_forcedHasNoClose_offlineRefused() {
        // A forced 3.0.0 update is found as soon as the tab opens, and its dialog has no close
        // button.
        server.publishVersion("3.0.0", "必须更新", true);
        personalTab();
        await(() -> "当前有新版本".equals(toast()));
        Dialog update = dialog();
        assertEquals(View.GONE, update.findViewById(R.id.close_update).getVisibility());
        // Offline, confirming keeps the dialog open and starts no service; the about screen's
        // update check is refused as well.
        offline();
        tap(update, R.id.btn_upgrade_certain);
        assertEquals("无网络，下载失败", toast());
        assertTrue(update.isShowing());
        assertNull(shadowOf(app()).getNextStartedService());
        tap(about(), R.id.tv_check_update);
        assertEquals("无网络，无法检查更新", toast());
    }
}
