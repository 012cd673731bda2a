/*
 * Drives the app on Robolectric from its first start through the home tab and the config screen,
 * against the server replacement from AppTestBase, the fake storage provider and the fake Shizuku
 * server. The static helpers chain together: home() launches the app, member() signs in and sets
 * the membership on the server, and openConfig, chooseRoute, grantTree and askShizuku reach the
 * permission routes. pick and rows drive the popup lists, and apply taps start and returns the
 * toast it produces. Results are checked on disk in each game's config folder and through the
 * server's recorded statistics uploads.
 */
package com.jx.jztoolpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.jx.jztoolpro.R.id.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.*;
import android.graphics.Point;
import android.os.*;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.jx.jztoolpro.activity.ActivityFirstStart;
import com.jx.jztoolpro.activity.ConfigParameterActivity;
import com.jx.jztoolpro.activity.MainActivity;
import com.jx.jztoolpro.other.ActivityWebView;
import com.jx.jztoolpro.user.pay.PayVIPActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import app.account.AccountHelper;
import app.account.PhoneLoginRequest;
import app.account.PhoneCodeRequest;
import app.config.AsyncTaskRunner;
import app.config.SignUtil;
import device.ExternalStorageProvider;
import device.ShizukuServer;
import session.UserState;

/** H1-H5 and C1-C6: the home tab and the game config, from the app's start; then their rules. */
public class ConfigTest extends AppTestBase {
    /**
     * The two game packages installed in device(). DATA is the document id of the Android/data
     * tree on the fake provider, and only that tree is accepted as a grant.
     */
    static final String CN = "com.tencent.tmgp.pubgmhd", INTL = "com.tencent.ig", DATA = "primary:Android/data";
    /**
     * Config file names inside a game's folder. The tests find ENJOY written for the international
     * version and on the Shizuku route.
     */
    static final String CUSTOM = "UserCustom.ini", SETTINGS = "UserSettings.ini", ENJOY = "EnjoyCJZC.ini";
    /**
     * DONE is the toast after a successful apply. SOUND is the section line that starts
     * UserSettings.ini; it stands alone when sound is left at its default, as in c5.
     */
    static final String DONE = "修改成功，即将启动游戏...", SOUND = "[/Script/ShadowTrackerExtra.STExtraGameUserSettings]\n";

    /** The device: its storage provider, and the games, installed and started once (their config folders exist). */
    @Before
    public void device() {
        // Cleared before every test, alongside the process-wide state that AppTestBase resets.
        app.config.SettingsHelper.instance = null;
        // Lets tree URIs under ExternalStorageProvider.AUTHORITY reach the fake provider, so
        // grants and writes land in real files.
        Robolectric.setupContentProvider(ExternalStorageProvider.class, ExternalStorageProvider.AUTHORITY);
        for (String game : new String[] {CN, INTL}) {
            // Each game gets a launcher activity named "<package>.Launcher" with a MAIN/LAUNCHER
            // filter, so the app can find and start it. c5 checks the package of that start.
            ComponentName launcher = new ComponentName(game, game + ".Launcher");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app().getPackageManager()).addActivityIfNotPresent(launcher);
            shadowOf(app().getPackageManager()).addIntentFilterForActivity(launcher, filter);
            // mkdirs returns false if the folder already exists or can't be made, so the test also
            // fails when a folder is left over.
            assertTrue(gameDir(game).mkdirs());
        }
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static File gameDir(String game) {
        // Same path as IniFileHelper.CONFIG_DIR under Android/data/<package>, so the files the app
        // writes appear here.
        return new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + game + "/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android");
    }

    static String read(String game, String name) throws Exception {
        File file = new File(gameDir(game), name);
        // Returns null for a missing file, so a file that was never written can be told apart from
        // one that was emptied (restore expects "").
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }

    static void write(String name, String text) throws Exception {
        // Always writes into the domestic game's folder.
        Files.write(new File(gameDir(CN), name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** The app's start (consent given before), then the main window on the home tab. */
    static ActivityController<MainActivity> home() {
        // Stores consent before launch, so the start screen goes on to the main window.
        userdata().edit().putBoolean("is_agree_policy", true).apply();
        ActivityFirstStart first = StartTest.launch().get();
        await(first::isFinishing);
        // MainActivity is built from the intent the finished start screen fired, so it gets
        // exactly the extras the app passes.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(first).getNextStartedActivity()).setup();
    }

    /** Signs in by phone code with the app's requests; the server sets the membership, the app's refresh takes it up. */
    static void member(String memberType, String memberStatus) {
        String phone = "13800000000";
        // Signs in only once. A second call, as in h2, just changes the membership and refreshes.
        if (!UserState.isLoggedIn()) {
            AsyncTaskRunner.getInstance().execute(new PhoneCodeRequest(signed("phone", phone), new RemoteConfigTest.Result()));
            // The code request runs through AsyncTaskRunner, so the test waits for the server to
            // record a code for this phone.
            await(() -> server.codeSentTo(phone) != null);
            AsyncTaskRunner.getInstance().execute(new PhoneLoginRequest(signed("phone", phone, "v_code", server.codeSentTo(phone)), new RemoteConfigTest.Result()));
            await(UserState::isLoggedIn);
        }
        // Status "3" gets the expiry "永久" and any other status a far-off date. member("2", "3") is
        // the full membership used before an apply.
        server.setMembership(UserState.getInstance().uId, "1", memberType, memberStatus, "3".equals(memberStatus) ? "永久" : "2099-12-31");
        AccountHelper.checkAutoLogin(SignUtil.buildUserParams(UserState.getInstance().uId), new RemoteConfigTest.Result());
        // Done once the auto-login refresh has copied the new status into memberLevel.
        await(() -> memberStatus.equals(UserState.getInstance().memberLevel));
    }

    /**
     * Builds a signed request map: the common fields, then keyValues taken as key/value pairs,
     * then sign computed over everything before it. For example, signed("phone", p) holds four
     * entries plus sign. An odd number of arguments throws on the missing value.
     */
    static HashMap<String, String> signed(String... keyValues) {
        HashMap<String, String> map = new HashMap<>();
        map.put("version_information", session.AppConfig.getInstance().buildSignSource());
        map.put("m_id", UserState.getInstance().mId);
        map.put("nonce_str", SignUtil.randomNonce(32));
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        map.put("sign", SignUtil.signWithDefaultKey(map));
        return map;
    }

    /**
     * Unlike await, each poll also moves the main looper clock on by 200 ms, so delayed posts such
     * as dialog dismissals become due.
     */
    static void later(BooleanSupplier condition) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    static Dialog dialog() {
        // Runs pending main-thread work first, so a dialog posted by the last tap is already
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(Object screen, int id) {
        // Looks up the view by the screen's type. Anything that is neither a Dialog nor a View is
        // treated as an Activity.
        return (T) (screen instanceof Dialog ? ((Dialog) screen).findViewById(id)
                : screen instanceof View ? ((View) screen).findViewById(id) : ((Activity) screen).findViewById(id));
    }

    static String text(Object screen, int id) {
        return ((TextView) find(screen, id)).getText().toString();
    }

    static void tap(Object screen, int id) {
        find(screen, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void check(Object screen, int id, boolean on) {
        ((CompoundButton) find(screen, id)).setChecked(on);
    }

    static String toast() {
        // Toasts use a custom layout, so the text is read from its tv_notify_content view. Returns
        // null when no toast has been shown since the last reset.
        return ShadowToast.getLatestToast() == null ? null : text(ShadowToast.getLatestToast().getView(), tv_notify_content);
    }

    static Intent next(Activity activity) {
        // Takes the intent off Robolectric's queue of started activities, so each start is seen
        // once and an empty queue gives null. peekNextStartedActivity looks without taking.
        return shadowOf(activity).getNextStartedActivity();
    }

    static Intent assertOpens(Class<?> screen, Intent intent) {
        // Compares class names and returns the intent so callers can check its extras.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static SharedPreferences userdata() {
        return MyApplication.instance.getUserDataPreferences();
    }

    /** Home tab: a start button, then "strong" opens the config screen with its key. */
    static ConfigParameterActivity openConfig(MainActivity main, int startButton) {
        // The options dialog's right button opens the config screen. That screen is then built
        // from the intent MainActivity started, with its key extra.
        tap(main, startButton);
        Dialog options = dialog();
        tap(options, tv_right_btn);
        assertFalse(options.isShowing());
        return Robolectric.buildActivity(ConfigParameterActivity.class, assertOpens(ConfigParameterActivity.class, next(main))).setup().get();
    }

    static Dialog chooseRoute(ConfigParameterActivity config) {
        // The notice dialog must carry the warning to close the game first. Confirming it
        // dismisses the notice, and the route chooser is returned.
        tap(config, tv_apply_permission);
        Dialog notice = dialog();
        assertTrue(text(notice, tv_apply_certain_content).contains("【重要】请关闭后台游戏再申请"));
        tap(notice, btn_apply_certain);
        assertFalse(notice.isShowing());
        return dialog();
    }

    /** The storage route: the system picker answers with the folder the user picked (null: cancelled). */
    static void grantTree(ConfigParameterActivity config, String documentId) {
        tap(chooseRoute(config), tv_recommend_apply);
        // The picker start is read once as a request for a result and once through next(), so the
        // plain queue is also drained of it and its action can be checked.
        Intent picker = shadowOf(config).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, next(config).getAction());
        // A null id answers with RESULT_CANCELED and no data. Any other id answers with a tree URI
        // on the fake provider; c4 uses "primary:Android/obb" to be refused.
        Intent answer = documentId == null ? null
                : new Intent().setData(DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, documentId));
        shadowOf(config).receiveResult(picker, answer == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void releaseTree() {
        // Drops the persisted grant on the DATA tree, so later applies and restores find no
        // storage route.
        app().getContentResolver().releasePersistableUriPermission(DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY,
                DATA), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    static Dialog askShizuku(ConfigParameterActivity config) {
        tap(chooseRoute(config), tv_strong_apply);
        Dialog ask = dialog();
        assertTrue(text(ask, tv_dialog_content).contains("【开启权限】"));
        // The dialog is returned still open, so c4 can tap its right button again once Shizuku is
        // running.
        tap(ask, tv_right_btn);
        return ask;
    }

    static RecyclerView popup(Object screen, int anchor) {
        tap(screen, anchor);
        RecyclerView list = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(rv_choose_pop);
        // A fixed measure and layout make the RecyclerView bind its rows as children. Without them
        // getChildCount() would be 0 and pick would find nothing.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    static void pick(Object screen, int anchor, String item) {
        RecyclerView list = popup(screen, anchor);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches rows by their shown text and clicks the first match. Throws if no row
            // matches.
            if (item.equals(text(list.getChildAt(i), choose_item))) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + item);
    }

    static List<String> rows(Object screen, int anchor) {
        // Reads the adapter's whole list, not just the laid-out rows. The popup is then dismissed
        // so the next popup() gets a new one.
        List<String> items = ((app.picker.DropdownAdapter) popup(screen, anchor).getAdapter()).items;
        shadowOf(app()).getLatestPopupWindow().dismiss();
        return items;
    }

    static String apply(ConfigParameterActivity config) {
        // Clears old toasts, so the await waits for the toast caused by this tap.
        ShadowToast.reset();
        tap(config, tv_start);
        await(() -> toast() != null);
        return toast();
    }

    static ConfigParameterActivity readyToApply() {
        member("2", "3");
        // Button 1 is the HD_120 key (see h4), so readyToApply always targets the domestic game on
        // the storage route.
        ConfigParameterActivity config = openConfig(home().get(), btn_start_1);
        grantTree(config, DATA);
        return config;
    }

    /**
     * Picker order matches the shown values in c1. iniText fills these from index 1, leaving the
     * version picker alone.
     */
    static final int[] PICKERS = {tv_spinner_version, tv_spinner_image_quality, tv_spinner_fps,
            tv_spinner_painting_style, tv_spinner_sound, tv_spinner_resolution};

    static JSONObject lastStatistics() throws Exception {
        List<String> uploads = server.statisticsUploads();
        // The newest upload, parsed as JSON. Throws if nothing has been uploaded yet.
        return new JSONObject(uploads.get(uploads.size() - 1));
    }

    static Dialog prompt() {
        shadowOf(Looper.getMainLooper()).idle();
        // The rating prompt is the showing dialog that holds good_dialog_text. Returns null when
        // none is showing.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(good_dialog_text) != null).findFirst().orElse(null);
    }

    static String cvars(String... lines) {
        // Prefixes every line, the first one included, for example cvars("a=1", "b=2") gives
        // "\n+CVars=a=1\n+CVars=b=2".
        return "\n+CVars=" + String.join("\n+CVars=", lines);
    }

    static String fps(int value) {
        // One r.PUBGDeviceFPS line per level, seven in all. fps(60) ends with
        // "r.PUBGDeviceFPSUltimateHigh=60".
        return cvars(Arrays.stream(new String[] {"Def", "Low", "Mid", "High", "HDR", "UltralHigh", "UltimateHigh"})
                .map(level -> "r.PUBGDeviceFPS" + level + "=" + value).toArray(String[]::new));
    }

    static void restore(MainActivity main) throws Exception {
        for (String name : new String[] {CUSTOM, ENJOY, SETTINGS}) {
            // Each file starts non-empty, so a successful restore shows up as each file being
            // emptied, not deleted.
            write(name, "[changed]\n");
        }
        ShadowToast.reset();
        tap(main, btn_reset);
        assertEquals("还原中...请勿退出", text(dialog(), fg_gain_tv_loading));
        await(() -> "配置还原成功，重启一次游戏后生效".equals(toast()));
        for (String name : new String[] {CUSTOM, ENJOY, SETTINGS}) {
            assertEquals("", read(CN, name));
        }
    }

    @Test
    public void h1_deviceInfo() {
        // Device fields are faked before launch, because the home tab reads them when it is
        // created.
        ShadowBuild.setBrand("Xiaomi");
        ShadowBuild.setModel("M2012K11AC");
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setVersionRelease("15");
        MainActivity main = home().get();
        Point size = new Point();
        main.getWindowManager().getDefaultDisplay().getRealSize(size);
        // The resolution is shown as width*height of the display's real size.
        assertEquals(List.of("Xiaomi", "M2012K11AC", "15", "qcom", String.valueOf(Build.VERSION.SDK_INT), size.x + "*" + size.y),
                List.of(text(main, tv_device_brand), text(main, tv_device_model), text(main, tv_device_release),
                        text(main, tv_device_cpu), text(main, tv_device_sdk), text(main, tv_device_resolution)));
    }

    @Test
    public void h2_vipBadgeFollowsTier_tapOpensBuyPage() {
        ActivityController<MainActivity> home = home();
        View badge = find(home.get(), tv_main_vip_entrance);
        // Badges are compared by drawable resource id. A non-member shows ic_vip_status_1, and
        // each number follows memberStatus after the pause and resume that reload the screen.
        assertEquals(R.drawable.ic_vip_status_1, shadowOf(badge.getBackground()).getCreatedFromResId());
        badge.performClick();
        Intent pay = assertOpens(PayVIPActivity.class, next(home.get()));
        // The buy page is told where it was opened from, joined here as "position/module".
        assertEquals("home/other", pay.getStringExtra("trigger_position") + "/" + pay.getStringExtra("function_module"));
        member("1", "2");
        home.pause().resume();
        assertEquals(R.drawable.ic_vip_status_2, shadowOf(badge.getBackground()).getCreatedFromResId());
        member("2", "3");
        home.pause().resume();
        assertEquals(R.drawable.ic_vip_status_3, shadowOf(badge.getBackground()).getCreatedFromResId());
    }

    @Test
    public void h3_tutorialOpensItsPage() {
        MainActivity main = home().get();
        tap(main, btn_tutorial);
        Intent page = assertOpens(ActivityWebView.class, next(main));
        assertTrue(page.getStringExtra("show_url").endsWith("/support/6648.html"));
        assertEquals("新手视频教程", page.getStringExtra("title_text"));
    }

    @Test
    public void h4_startButtons_normalStrongAndLink() {
        MainActivity main = home().get();
        tap(main, btn_start_4);
        Dialog options = dialog();
        assertTrue(text(options, tv_dialog_content).startsWith("【注意】"));
        tap(options, tv_apply_tutorial);
        assertTrue(assertOpens(ActivityWebView.class, next(main)).getStringExtra("show_url").endsWith("/support/6648.html"));
        // The left button is the normal start. It shows a loading text, then a toast, and writes
        // no file into the game folder.
        tap(options, tv_left_btn);
        assertFalse(options.isShowing());
        Dialog hint = dialog();
        assertEquals("配置中...请勿退出", text(hint, fg_gain_tv_loading));
        await(() -> "普通开启完成请重启生效".equals(toast()));
        assertFalse(hint.isShowing());
        assertEquals(0, gameDir(CN).list().length);

        // The keys are in button order, so button i opens the config screen with keys[i] as its
        // status.
        String[] keys = {"HD_120", "Balance_120", "Rendering", "ToneQuality", "Shadow", "Anti-Aliasing"};
        int[] buttons = {btn_start_1, btn_start_2, btn_start_3, btn_start_4, btn_start_5, btn_start_6};
        for (int i = 0; i < 6; i++) {
            assertEquals(keys[i], openConfig(main, buttons[i]).status);
        }
    }

    @Test
    public void h5_restore_membersOnly_bothRoutes() throws Exception {
        MainActivity main = home().get();
        // Without membership, restore only opens the buy page.
        tap(main, btn_reset);
        assertOpens(PayVIPActivity.class, next(main));
        member("2", "3");
        grantTree(openConfig(main, btn_start_1), DATA);
        restore(main);
        // With the grant dropped and Shizuku not running, restore fails. Once a granted Shizuku
        // server runs, restore succeeds again.
        releaseTree();
        tap(main, btn_reset);
        await(() -> "配置还原失败".equals(toast()));
        ShizukuServer shizuku = new ShizukuServer(app());
        shizuku.granted = true;
        shizuku.start();
        restore(main);
    }

    @Test
    public void c1_pickers_internationalSwapsLists_choicesShownAgain() throws Exception {
        ConfigParameterActivity config = readyToApply();
        pick(config, tv_spinner_image_quality, "极清");
        pick(config, tv_spinner_fps, "90/120FPS");
        // Choosing the international version resets quality and frame rate to "超高清" and "自动调节",
        // hides the cl_game block, and drops "极清" from the quality list.
        pick(config, tv_spinner_version, "国际服");
        assertEquals("超高清/自动调节", text(config, tv_spinner_image_quality) + "/" + text(config, tv_spinner_fps));
        assertEquals(View.GONE, find(config, cl_game).getVisibility());
        assertEquals(List.of("流畅", "均衡", "高清", "HDR", "超高清"), rows(config, tv_spinner_image_quality));
        pick(config, tv_spinner_painting_style, "写实");
        pick(config, tv_spinner_sound, "超高");
        pick(config, tv_spinner_resolution, "2K");
        assertEquals(DONE, apply(config));
        // International settings are written into ENJOY of the international game.
        assertTrue(read(INTL, ENJOY).contains(cvars("r.UserHDRSetting=3", "r.UserQualitySetting=3")));

        // A new screen with the same intent shows the saved choices, which shows they are stored
        // and not kept only in the view.
        ConfigParameterActivity again = Robolectric.buildActivity(ConfigParameterActivity.class, config.getIntent()).setup().get();
        String[] shown = {"国际服", "超高清", "自动调节", "写实", "超高", "2K"};
        for (int i = 0; i < PICKERS.length; i++) {
            assertEquals(shown[i], text(again, PICKERS[i]));
        }
        assertEquals(View.GONE, find(again, cl_game).getVisibility());
        // Switching back to the domestic version resets the frame rate to "默认" and brings back
        // "极清" and the game block.
        pick(again, tv_spinner_version, "国服HD");
        assertEquals("默认", text(again, tv_spinner_fps));
        assertEquals(List.of("流畅", "均衡", "高清", "HDR", "超高清", "极清"), rows(again, tv_spinner_image_quality));
        assertEquals(View.VISIBLE, find(again, cl_game).getVisibility());
    }

    @Test
    public void c2_antiAliasingDialog() {
        ConfigParameterActivity config = openConfig(home().get(), btn_start_6);
        tap(config, tv_anti_aliasing_setting);
        Dialog dialog = dialog();
        // The dialog starts at "关闭/1/0". The choices saved with the save button come back when it
        // is reopened.
        assertEquals("关闭/1/0", text(dialog, tv_spinner_method) + "/" + text(dialog, tv_spinner_multiple) + "/"
                + text(dialog, tv_spinner_count));
        tap(dialog, tv_method_title);
        assertTrue(toast().startsWith("FXAA"));
        pick(dialog, tv_spinner_method, "MSAA");
        pick(dialog, tv_spinner_multiple, "4");
        pick(dialog, tv_spinner_count, "2");
        tap(dialog, btn_anti_aliasing_save);
        assertFalse(dialog.isShowing());
        tap(config, tv_anti_aliasing_setting);
        Dialog reopened = dialog();
        assertEquals("MSAA/4/2", text(reopened, tv_spinner_method) + "/" + text(reopened, tv_spinner_multiple) + "/"
                + text(reopened, tv_spinner_count));
        tap(reopened, view_close);
        assertFalse(reopened.isShowing());
    }

    @Test
    public void c3_shadowDialog_clarityNeverBelow4() {
        ConfigParameterActivity config = openConfig(home().get(), btn_start_5);
        tap(config, tv_shadow_setting);
        Dialog dialog = dialog();
        SeekBar clarity = find(dialog, sb_shadow_clarity);
        assertEquals("关闭/4", text(dialog, tv_spinner_shadow_quality) + "/" + clarity.getProgress());
        // Clarity 2 is raised to 4, and both the label and the bar then read 4.
        clarity.setProgress(2);
        assertEquals("4/4", text(dialog, tv_shadow_clarity) + "/" + clarity.getProgress());
        clarity.setProgress(7);
        pick(dialog, tv_spinner_shadow_quality, "高");
        check(dialog, switch_dynamic_shadow, true);
        tap(dialog, btn_anti_aliasing_save);
        assertFalse(dialog.isShowing());
        tap(config, tv_shadow_setting);
        Dialog reopened = dialog();
        assertEquals("高/7/true", text(reopened, tv_spinner_shadow_quality) + "/" + text(reopened, tv_shadow_clarity) + "/"
                + ((CompoundButton) find(reopened, switch_dynamic_shadow)).isChecked());
        tap(reopened, view_close);
        assertFalse(reopened.isShowing());
    }

    @Test
    public void c4_storageRoute_onlyDataFolderGranted_remembered() {
        MainActivity main = home().get();
        ConfigParameterActivity config = openConfig(main, btn_start_1);
        // Only the Android/data tree is accepted. An obb grant asks for the DATA root again, and a
        // cancelled picker reports failure with shizukuState still 0.
        grantTree(config, "primary:Android/obb");
        assertEquals("请重新授权DATA根目录", toast());
        grantTree(config, null);
        assertEquals("申请权限失败，请尝试其他方式申请", toast());
        assertEquals(0, config.shizukuState);
        grantTree(config, DATA);
        assertEquals("权限开启成功", toast());
        // A storage grant sets shizukuState to 1. A new config screen reads it back, so the grant
        // is remembered.
        assertEquals(1, config.shizukuState);
        assertEquals("重新申请", text(config, tv_apply_permission));
        ConfigParameterActivity again = openConfig(main, btn_start_1);
        assertEquals(1, again.shizukuState);
        assertEquals("重新申请", text(again, tv_apply_permission));
    }

    @Test
    public void c4_shizukuRoute_notRunningDeniedGranted() {
        ConfigParameterActivity config = openConfig(home().get(), btn_start_2);
        Dialog ask = askShizuku(config);
        // Before any Shizuku server runs, the strong route only shows a toast.
        assertEquals("请先安装并启动Shizuku", toast());
        ShizukuServer shizuku = new ShizukuServer(app());
        shizuku.allow = false;
        shizuku.start();
        tap(ask, tv_right_btn);
        // The dialog closes after delayed work, hence later() and not await().
        later(() -> !ask.isShowing());
        assertEquals("Shizuku授权失败，请重新申请", toast());
        assertEquals(0, config.shizukuState);
        shizuku.allow = true;
        Dialog again = askShizuku(config);
        later(() -> !again.isShowing());
        assertEquals("权限开启成功", toast());
        // A Shizuku grant sets shizukuState to 2, where a storage grant sets 1.
        assertEquals(2, config.shizukuState);
        assertEquals("重新申请", text(config, tv_apply_permission));
    }

    @Test
    public void c5_apply_storageRoute_writesLaunchesAndReports() throws Exception {
        ConfigParameterActivity config = readyToApply();
        check(config, check_box_ec, false);
        pick(config, tv_spinner_image_quality, "均衡");
        pick(config, tv_spinner_fps, "60FPS（极限）");
        assertEquals(DONE, apply(config));
        // With EC off, "均衡" and "60FPS（极限）" become the quality, MSAA and shadow lines followed by
        // fps(60) in CUSTOM. SETTINGS holds only the section line.
        assertTrue(read(CN, CUSTOM).contains(cvars("r.UserQualitySetting=1", "r.UserMSAASetting=0", "r.UserShadowSwitch=0") + fps(60)));
        assertEquals(SOUND, read(CN, SETTINGS));
        later(() -> shadowOf(config).peekNextStartedActivity() != null);
        assertEquals(CN, next(config).getComponent().getPackageName());
        await(() -> server.statisticsUploads().size() == 1);
        JSONObject event = lastStatistics();
        // The event names the key of button 1 and the chosen quality and rate:
        // "open_success/HD_120/balance/60".
        assertEquals("open_success/HD_120/balance/60", event.getString("event_type") + "/" + event.getString("function_module")
                + "/" + event.getString("screen_quality") + "/" + event.getString("screen_fps"));
    }

    @Test
    public void c5_apply_shizukuRoute_ecLock() throws Exception {
        member("2", "3");
        ConfigParameterActivity config = openConfig(home().get(), btn_start_2);
        ShizukuServer shizuku = new ShizukuServer(app());
        shizuku.granted = true;
        shizuku.start();
        tap(chooseRoute(config), tv_strong_apply);
        // Waits until the Shizuku user service is bound, after which the EC box reads checked.
        later(() -> config.shizukuManager.userService != null);
        assertTrue(((CompoundButton) find(config, check_box_ec)).isChecked());
        // With no config files present, the EC apply fails. Once ENJOY and CUSTOM exist, it writes
        // a FansSwitcher section into ENJOY and leaves CUSTOM as it was.
        assertEquals("修改失败", apply(config));
        write(ENJOY, "");
        write(CUSTOM, "[game]\n");
        assertEquals(DONE, apply(config));
        assertEquals("[FansSwitcher]" + cvars("r.UserHDRSetting=1", "r.UserQualitySetting=0", "r.UserMSAASetting=0",
                "r.UserShadowSwitch=0") + "\n", read(CN, ENJOY));
        assertEquals("[game]\n", read(CN, CUSTOM));
        later(() -> shadowOf(config).peekNextStartedActivity() != null);
        assertEquals(CN, next(config).getComponent().getPackageName());
    }

    @Test
    public void c5_ratingPrompt_rateOrClose_comesBackAfterItsInterval() {
        ConfigParameterActivity config = readyToApply();
        apply(config);
        Dialog prompt = prompt();
        long clicked;
        synchronized (server) {
            // the time service does not answer yet: the tap still returns at once
            clicked = System.currentTimeMillis();
            tap(prompt, good_dialog_text);
            clicked = System.currentTimeMillis() - clicked;
        }
        // The tap must return within 2 s even while the server is held.
        assertTrue(clicked + " ms", clicked < 2000);
        assertFalse(prompt.isShowing());
        assertEquals("market://details?id=" + app().getPackageName(), next(config).getDataString());
        await(() -> userdata().getBoolean("is_go_good", false));
        long rated = userdata().getLong("interval_Time", 0);
        // Rating records the time it happened, within two minutes of now. A later apply neither
        // shows the prompt nor changes that time.
        assertTrue(Math.abs(rated - System.currentTimeMillis()) < 120_000);
        apply(config);
        assertNull(prompt());
        assertEquals(rated, userdata().getLong("interval_Time", 0));
        for (int days : new int[] {61, 3}) {
            // Moves the saved time back. 61 days is 5,270,400,000 ms, and the 1000L factor keeps
            // the product in long. The first apply after this shows no prompt, the second does,
            // and closing it sets is_go_good to false.
            userdata().edit().putLong("interval_Time", System.currentTimeMillis() - days * 24 * 3600 * 1000L).apply();
            apply(config);
            assertNull(prompt());
            apply(config);
            Dialog again = prompt();
            tap(again, view_close);
            assertFalse(again.isShowing());
            assertFalse(userdata().getBoolean("is_go_good", true));
        }

        // a config screen opened later shows the prompt on itself
        ConfigParameterActivity reopened = Robolectric.buildActivity(ConfigParameterActivity.class, config.getIntent()).setup().get();
        userdata().edit().putLong("interval_Time", 0).apply();
        apply(reopened);
        Context owner = prompt().getContext();
        // Unwraps ContextWrapper layers to the owning activity, which must be the reopened screen
        // and not the earlier one.
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        assertSame(reopened, owner);
    }

    @Test
    public void c6_faqLink_ecLockInfo_back() {
        ConfigParameterActivity config = openConfig(home().get(), btn_start_1);
        tap(config, tv_tutorial);
        Intent faq = assertOpens(ActivityWebView.class, next(config));
        assertTrue(faq.getStringExtra("show_url").endsWith("/support/6649.html"));
        assertEquals("申请权限常见问题（必看）", faq.getStringExtra("title_text"));
        tap(config, tv_ec_lock);
        // Tapping the EC label only explains it in a toast.
        assertEquals("EC锁定帧率画质（锁120帧）推荐开启", toast());
        tap(config, btn_about_back);
        assertTrue(config.isFinishing());
    }

    @Test
    public void iniText_followsTheChosenValues() throws Exception {
        ConfigParameterActivity config = readyToApply();
        check(config, check_box_ec, false);
        check(config, switch_anti_aliasing, true);
        check(config, switch_shadow, true);
        String[] chosen = {"HDR", "90/120FPS", "电影", "超高", "2K"};
        for (int i = 0; i < chosen.length; i++) {
            ((TextView) find(config, PICKERS[i + 1])).setText(chosen[i]);
        }
        userdata().edit().putString("Anti_aliasing_method", "MSAA").putString("Anti_aliasing_multiple", "4").putString("Anti_aliasing_count", "2")
                .putString("game_shadow_quality", "高").putString("game_shadow_clarity", "7").putString("game_shadow_dynamic", "开启").apply();
        apply(config);
        assertEquals("[UserCustom DeviceProfile]" + cvars("r.UserHDRSetting=6", "r.UserQualitySetting=2", "r.MobileHDR=1.0", "r.UserMSAASetting=1",
                "r.DefaultFeature.AntiAliasing=3.0", "r.MobileMSAA=4.0", "r.MSAACount=2.0", "r.UserShadowSwitch=1", "r.ShadowQuality=3",
                "r.Shadow.MaxCSMResolution=7", "r.Shadow.CSM.MaxMobileCascades=2", "r.Shadow.DistanceScale=2.0",
                "r.Mobile.DynamicObjectShadow=1", "r.MobileContentScaleFactor=2.00") + fps(8) + "\n", read(CN, CUSTOM));
        // "超高" sound adds an AudioQualityLevel line after the section line.
        assertEquals(SOUND + "AudioQualityLevel=4\n", read(CN, SETTINGS));
    }

    @Test
    public void apply_memberAndRouteGates() throws Exception {
        MainActivity main = home().get();
        ConfigParameterActivity config = openConfig(main, btn_start_3);
        grantTree(config, DATA);
        tap(config, tv_start);
        Intent pay = assertOpens(PayVIPActivity.class, next(config));
        // A non-member is sent to the buy page with the trial position and the key of button 3. A
        // tier 1 member ("1", "2") is sent there too.
        assertEquals("trial/Rendering", pay.getStringExtra("trigger_position") + "/" + pay.getStringExtra("function_module"));
        member("1", "2");
        tap(config, tv_start);
        assertOpens(PayVIPActivity.class, next(config));
        member("2", "3");
        releaseTree();
        ConfigParameterActivity noRoute = openConfig(main, btn_start_3);
        // A full member with no route gets a toast, no game start and no files.
        assertEquals("请先完成权限申请", apply(noRoute));
        assertNull(next(noRoute));
        assertEquals(0, gameDir(CN).list().length);
    }

    @Test
    public void apply_writeFails_gameNeverStarted() throws Exception {
        ConfigParameterActivity config = readyToApply();
        // delete() only removes empty folders, so the loop goes from the deepest folder up to the
        // package folder and stops at "data".
        for (File dir = gameDir(CN); !dir.getName().equals("data"); dir = dir.getParentFile()) {
            assertTrue(dir.delete());
        }
        // With the package folder gone, the write finds no game folder, and the apply reports it,
        // uploads "open_fail" and starts nothing.
        assertEquals("找不到游戏包目录，请先启动一次游戏", apply(config));
        later(() -> !server.statisticsUploads().isEmpty());
        assertEquals("open_fail", lastStatistics().getString("event_type"));
        assertNull(next(config));
    }
}
