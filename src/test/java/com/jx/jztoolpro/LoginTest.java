/*
 * Drives the app's login flows end to end under Robolectric. Most tests open LoginActivity from
 * MainActivity's personal tab and work the phone, email, WeChat or QQ path against the test
 * server. They then check the stored user, the login-method preferences and the refreshed personal
 * tab. The field main holds one MainActivity per test, so openLogin must run before
 * assertPersonalTabShowsUser, which restarts it. Small static helpers click, type and read views,
 * and they drain the main looper after each click.
 */
package com.jx.jztoolpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jx.jztoolpro.activity.MainActivity;
import com.jx.jztoolpro.other.ActivityHiddenPolicy;
import com.jx.jztoolpro.other.ActivityUserAgree;
import com.jx.jztoolpro.user.login.BugHoleService;
import com.jx.jztoolpro.user.login.LoginActivity;
import com.jx.jztoolpro.user.login.SingleAlertDialog;
import com.jx.jztoolpro.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.config.ToastHelper;
import session.UserState;

/** L1-L7 login jobs, from the personal tab's login entry, and the rules they rest on. */
public class LoginTest extends AppTestBase {
    /**
     * Built on the first openLogin call and reused by later calls in the same test; it stays null
     * until then, so assertPersonalTabShowsUser needs an earlier openLogin.
     */
    ActivityController<MainActivity> main;

    @After
    public void stopWatcher() {
        // Cleared after every test so that only the member-watcher test, which sets it, runs with
        // real bound services; the app's bound service is then unbound before the next test.
        System.clearProperty("robolectric.bindRealServices");
        MyApplication.instance.unbindBugHoleService();
    }

    /** MainActivity -> personal tab -> the entry (the avatar, or "my center") -> LoginActivity. */
    LoginActivity openLogin(int entry) {
        if (main == null) {
            // First call: builds and fully sets up MainActivity, then switches to the personal tab
            // where the login entries live.
            main = Robolectric.buildActivity(MainActivity.class).setup();
            click(main.get(), R.id.rb_tab_personal);
        } else {
            // Later calls: the previous openLogin left the activity stopped, so it is restarted
            // and resumed before its entry is clicked again.
            main.restart().resume();
        }
        click(main.get(), entry);
        // getNextStartedActivity consumes the intent the click started; its target must be
        // LoginActivity, and that same intent, extras included, builds the login screen.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing and stopping MainActivity mirrors it going behind the login screen, and it
        // leaves MainActivity in the stopped state that restart() expects later.
        main.pause().stop();
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** The login screen closed: back on the personal tab, whose card shows the user. */
    void assertPersonalTabShowsUser(String nickname) {
        // Brings MainActivity back as if the login screen had closed; idle() lets the refresh
        // queued on resume run before the views are read.
        main.restart().resume();
        idle();
        UserState user = UserState.getInstance();
        assertEquals(nickname, user.nickname);
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.mine_login_group).getVisibility());
        assertEquals(nickname, text(main.get(), R.id.mine_user_name));
        // The shown id is the stored uId after the fixed prefix 625, e.g. uId 17 is displayed as
        // 62517.
        assertEquals("625" + user.uId, text(main.get(), R.id.mine_id));
    }

    static void idle() {
        // Runs every task queued on the paused main looper, so work posted by a click or a server
        // callback is done before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Unlike click, setting text does not drain the looper; the next click does.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        // Reads the message view of the custom toast held in ToastHelper.toast, so it returns the
        // text of the last toast shown through that helper.
        return ((TextView) ToastHelper.toast.getView().findViewById(R.id.tv_notify_content)).getText().toString();
    }

    static int lastLoginWay() {
        // Falls back to 886 when the key is absent, so an assertion of 0 to 3 proves that a value
        // was written.
        return MyApplication.instance.getUserDataPreferences().getInt("last_login_way", 886);
    }

    /** Phone mode, a code sent to the number and typed in, agreement ticked if asked. */
    String phoneCodeTyped(LoginActivity login, String phone, boolean tick) {
        click(login, R.id.iv_phone_long);
        type(login, R.id.login_phone_et, phone);
        click(login, R.id.login_phone_code_send);
        // Sending is asynchronous; the test waits until the server has recorded a code for this
        // number before typing it back.
        await(() -> server.codeSentTo(phone) != null);
        type(login, R.id.login_phone_code_et, server.codeSentTo(phone));
        // Passing false leaves the agreement unticked, so the login button shows the consent
        // dialog instead of logging in at once.
        if (tick) {
            click(login, R.id.login_id_agree);
        }
        return phone;
    }

    /** WeChat's auth answer, as the WeChat app hands it to WXEntryActivity through the OpenSDK. */
    static Intent weChatAnswer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test_neng";
        Bundle extras = new Bundle();
        // The response is flattened into the extras with toBundle, the form the SDK reads back on
        // the receiving side.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // The checksum extra is computed from the same content string, SDK version and package as
        // the extras beside it, so all of them must change together.
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdk, "com.tencent.mm"));
    }

    @Test
    public void l1_phoneCodeLogin_sendCountsDownAndLogsIn() {
        LoginActivity login = openLogin(R.id.mine_head_image);
        click(login, R.id.iv_phone_long);
        assertEquals("手机号快捷登录", text(login, R.id.login_tv_title));
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_phone_et).getVisibility());

        type(login, R.id.login_phone_et, "13800000000");
        click(login, R.id.login_phone_code_send);
        TextView send = login.findViewById(R.id.login_phone_code_send);
        // The send button is disabled as soon as a code is requested.
        assertFalse(send.isEnabled());
        await(() -> server.codeSentTo("13800000000") != null);
        // After two simulated seconds the button shows a three-digit count starting with 1, then
        // s, e.g. 118s; any value from 100s to 199s matches.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(send.getText().toString().matches("1\\d\\ds"));

        type(login, R.id.login_phone_code_et, server.codeSentTo("13800000000"));
        click(login, R.id.login_id_agree);
        click(login, R.id.login_id_btn);
        await(login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(server.userIdOf("13800000000"), UserState.getInstance().uId);
        // Phone logins store method "2" and last way 2; email stores "1" and 1, WeChat "3", and QQ
        // "4" with last way 3, as the other tests check.
        assertEquals("2", UserState.getInstance().loginMethod);
        assertEquals(2, lastLoginWay());
        // A successful login starts BugHoleService, and getNextStartedService consumes that start.
        assertEquals(BugHoleService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedService().getComponent().getClassName());
        assertPersonalTabShowsUser("13800000000");
    }

    @Test
    public void l2_emailCodeLogin_fromMyCenter_runsThePendingCallback() {
        LoginActivity login = openLogin(R.id.tv_mine_ticket);
        // Entering from the my-center item leaves a callback pending on LoginActivity; a
        // successful login clears the flag.
        assertTrue(LoginActivity.hasPendingCallback);
        click(login, R.id.login_bottom_email);
        assertEquals("邮箱快捷登录", text(login, R.id.login_tv_title));
        type(login, R.id.login_email_et, "player@example.com");
        click(login, R.id.login_email_code_send);
        await(() -> server.codeSentTo("player@example.com") != null);
        type(login, R.id.login_email_code_et, server.codeSentTo("player@example.com"));
        click(login, R.id.login_id_agree);
        click(login, R.id.login_id_btn);
        await(login::isFinishing);
        assertFalse(LoginActivity.hasPendingCallback);
        assertEquals("1", UserState.getInstance().loginMethod);
        assertEquals(1, lastLoginWay());
        // the pending callback opens "my center" with the server's signed-in link
        await(() -> {
            // peek leaves the intent queued, and polling allows it to start after the login screen
            // has finished.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        assertPersonalTabShowsUser("player@example.com");
    }

    @Test
    public void l3_weChatLogin_answerThroughTheSdkIntoWxEntry() {
        LoginActivity login = openLogin(R.id.mine_head_image);
        click(login, R.id.only_two_way_agree);
        click(login, R.id.iv_wechat_long);
        // the WeChat app is absent here: the app says so and stays
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // The stored value is 0, not the 886 default, so tapping WeChat already recorded it as the
        // last way before any answer arrived.
        assertEquals(0, lastLoginWay());

        // The answer goes straight into WXEntryActivity, carrying an auth code that the test
        // server issued for wxplayer.
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class,
                weChatAnswer(BaseResp.ErrCode.ERR_OK, server.wechatAuthCode("wxplayer"))).setup().get();
        await(wx::isFinishing);
        assertEquals(server.userIdOf("wxplayer"), UserState.getInstance().uId);
        assertEquals("3", UserState.getInstance().loginMethod);
        // LoginActivity stays open on the WeChat path, so it is finished by hand before the
        // personal tab is checked.
        login.finish();
        assertPersonalTabShowsUser("wxplayer");
    }

    @Test
    public void l4_qqLogin_tokenUnionIdProfile() {
        LoginActivity login = openLogin(R.id.mine_head_image);
        click(login, R.id.only_two_way_agree);
        click(login, R.id.login_bottom_qq);
        await(login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals("4", UserState.getInstance().loginMethod);
        assertEquals(3, lastLoginWay());
        // A QQ login with no name of its own gets a generated nickname with this prefix and an
        // avatar served from the test server.
        assertTrue(UserState.getInstance().nickname.startsWith("QQ用户"));
        assertTrue(UserState.getInstance().avatarUrl.startsWith(server.baseUrl() + "/avatar/"));
        assertPersonalTabShowsUser(UserState.getInstance().nickname);
    }

    @Test
    public void l5_consentDialog_linksAndAgreeGoesOn() {
        LoginActivity login = openLogin(R.id.mine_head_image);
        String phone = phoneCodeTyped(login, "13900000001", false);
        click(login, R.id.login_id_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.dialog_fast_content);
        Spanned spanned = (Spanned) content.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // The first link must cover the user-agreement title; clicking it starts ActivityUserAgree
        // and the second starts ActivityHiddenPolicy, and each intent is consumed as it is
        // checked.
        assertEquals("《用户协议》", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        links[0].onClick(content);
        assertEquals(ActivityUserAgree.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        links[1].onClick(content);
        assertEquals(ActivityHiddenPolicy.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // Agreeing closes the dialog, ticks the agreement box and goes on with the login the
        // button started, with no second click.
        dialog.findViewById(R.id.dialog_fast_rightBtn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(login.findViewById(R.id.login_id_agree).isSelected());
        await(login::isFinishing);
        assertPersonalTabShowsUser(phone);
    }

    @Test
    public void l6_lastUsedTag_fromThePreferences() {
        LoginActivity first = openLogin(R.id.mine_head_image);
        // On a first visit, with nothing stored, every last-used tag is hidden.
        for (int id : new int[] {R.id.iv_wechat_often, R.id.iv_phone_often, R.id.iv_bottom_qq_often, R.id.iv_bottom_email_often}) {
            assertEquals(View.GONE, first.findViewById(id).getVisibility());
        }
        click(first, R.id.only_two_way_agree);
        // The tap alone records WeChat as last used, even though the WeChat app is absent.
        click(first, R.id.iv_wechat_long);
        first.finish();

        LoginActivity again = openLogin(R.id.mine_head_image);
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_wechat_often).getVisibility());
        // In phone mode WeChat moves to the bottom row, which then shows its own tag.
        click(again, R.id.iv_phone_long);
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_bottom_wc_often).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.login_bottom_wc).getVisibility());
    }

    @Test
    public void l7_memberWatcher_refreshesOnChangeAndAsksReLoginWhenElsewhere() {
        // the host's part: Android creates the service the app binds and hands it the binder
        System.setProperty("robolectric.bindRealServices", "true");
        LoginActivity login = openLogin(R.id.mine_head_image);
        click(login, R.id.only_two_way_agree);
        click(login, R.id.login_bottom_qq);
        await(login::isFinishing);
        assertPersonalTabShowsUser(UserState.getInstance().nickname);
        assertEquals("开通会员权益", text(main.get(), R.id.tv_vip_banner_title));
        String uId = UserState.getInstance().uId;
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals("拯救低画质帧率，见证超神时刻", shadowOf(notifications).getAllNotifications().get(0)
                .extras.getString(Notification.EXTRA_TEXT));

        // A membership granted on the server must reach the open personal tab through the watcher,
        // with no action by the test.
        server.setMembership(uId, "1", "1", "2", "2030-01-31");
        await(() -> "已享全部专属特权".equals(text(main.get(), R.id.tv_vip_banner_title)));
        assertEquals("2030/01/31到期", text(main.get(), R.id.tv_vip_banner_content));

        // the online check sleeps 60 s before each check: nothing shorter is possible
        server.loginElsewhere(uId);
        // A wall-clock deadline of 75 s covers the 60 s sleep plus the server round trip; the loop
        // idles the looper every 200 ms so the dialog can be posted and shown.
        long end = System.currentTimeMillis() + 75000;
        while (!(ShadowDialog.getLatestDialog() instanceof SingleAlertDialog) && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // Interruption fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // If the deadline passed without the dialog, this cast fails, so a timeout shows up as a
        // test error.
        SingleAlertDialog dialog = (SingleAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您需要重新登录。", dialog.messageView.getText().toString());
    }

    @Test
    public void codeChecks_numberAddressAndCodeLength() {
        LoginActivity login = openLogin(R.id.mine_head_image);
        click(login, R.id.iv_phone_long);
        // A ten-digit number starting with 2 is refused before anything is sent, and the send
        // button stays enabled.
        type(login, R.id.login_phone_et, "2380000000");
        click(login, R.id.login_phone_code_send);
        assertEquals("请输入正确的手机号", toast());
        assertTrue(login.findViewById(R.id.login_phone_code_send).isEnabled());

        click(login, R.id.login_id_agree);
        type(login, R.id.login_phone_code_et, "12");
        // A two-character code draws the same complaint on each of five presses; the sixth press
        // expires the code and closes the screen.
        for (int i = 0; i < 5; i++) {
            click(login, R.id.login_id_btn);
            assertEquals("请准确输入验证码", toast());
        }
        click(login, R.id.login_id_btn);
        assertEquals("手机验证码失效，请重新获取", toast());
        assertTrue(login.isFinishing());

        LoginActivity email = openLogin(R.id.mine_head_image);
        click(email, R.id.login_bottom_email);
        // This address is refused, and the server records no code for it.
        type(email, R.id.login_email_et, "player@example");
        click(email, R.id.login_email_code_send);
        assertEquals("请输入正确的邮箱号", toast());
        assertNull(server.codeSentTo("player@example"));
    }

    @Test
    public void refusedCode_showsTheServersMessageAndStays() {
        LoginActivity login = openLogin(R.id.mine_head_image);
        phoneCodeTyped(login, "13700000002", true);
        String code = server.codeSentTo("13700000002");
        // Types a code sure to differ from the real one: 1111 if the server sent 0000, otherwise
        // 0000.
        type(login, R.id.login_phone_code_et, code.equals("0000") ? "1111" : "0000");
        click(login, R.id.login_id_btn);
        await(() -> toast().contains("验证码错误"));
        // After the refusal the loading view is hidden, the screen stays open and no user id is
        // stored.
        assertEquals(View.GONE, login.findViewById(R.id.login_loading).getVisibility());
        assertFalse(login.isFinishing());
        assertNull(UserState.getInstance().uId);
    }

    @Test
    public void weChatAnswers_cancelAndBadCodeFinishWithoutLogin() {
        WXEntryActivity cancelled = Robolectric.buildActivity(WXEntryActivity.class,
                weChatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, null)).setup().get();
        // A cancelled answer finishes during setup, so no await is needed, and it shows the cancel
        // toast.
        assertTrue(cancelled.isFinishing());
        assertEquals("登录取消", toast());

        WXEntryActivity stale = Robolectric.buildActivity(WXEntryActivity.class,
                weChatAnswer(BaseResp.ErrCode.ERR_OK, "wxc-used-or-made-up")).setup().get();
        // A code the server never issued needs a round trip, so finishing is awaited; it ends with
        // the failure toast and no stored user.
        await(stale::isFinishing);
        assertEquals("登录失败", toast());
        assertNull(UserState.getInstance().uId);
    }
}
