/*
 * Application object that publishes itself through the static instance and fixes a device id in
 * UserState at startup. It also owns the connection to BugHoleService. bindBugHoleService starts
 * and binds the service, and the connection stores the binder it receives. unbindBugHoleService
 * uses that binder to stop the checks before it unbinds and stops the service. The public flags
 * and counters act as process-wide state for other screens. updateCheapSaleShortcut adds or
 * removes a single dynamic launcher shortcut.
 */
package com.jx.jztoolpro;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;

import com.jx.jztoolpro.user.login.BugHoleService;
import com.jx.jztoolpro.user.pay.ActivityGalvaRen;

import java.util.Collections;
import java.util.UUID;

import session.UserState;

/**
 * 应用入口：用户数据偏好、会员监听服务的绑定、特惠快捷方式
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate. It is null before the application is created, which updateCheapSaleShortcut
     * checks for.
     */
    public static MyApplication instance;

    // 特惠支付页（ActivityGalvaRen）是否处于活动中，微信支付回调据此返回对应页面
    public boolean useGalvaRen = false;
    public boolean isNotificationShown = false;
    // 支付页、特惠页各自的打开次数，作为 isTwice 上报
    public int retryCount = 0;
    public int bindCount = 0;

    /**
     * Non-null only between onServiceConnected and either a disconnect or unbindBugHoleService.
     */
    public BugHoleService.BugHoleBinder bugHoleBinder;
    /**
     * Holds the result of bindService. unbindService is called only when this is true, because
     * unbinding a connection that was never bound throws.
     */
    public boolean bugHoleBound = false;

    public final ServiceConnection bugHoleConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            bugHoleBinder = (BugHoleService.BugHoleBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bugHoleBinder = null;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 设备标识 m_id：ANDROID_ID，取不到时用首次生成并保存的随机标识
        String mId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (mId == null) {
            mId = getUserDataPreferences().getString("m_id", null);
            if (mId == null) {
                // Fallback id: a random UUID with its dashes removed (32 hex characters). It is
                // saved so that later launches reuse the same value.
                mId = UUID.randomUUID().toString().replace("-", "");
                getUserDataPreferences().edit().putString("m_id", mId).apply();
            }
        }
        UserState.getInstance().mId = mId;
    }

    public SharedPreferences getUserDataPreferences() {
        // The same "userdata" file that ActivityFirstStart opens directly, so both share the
        // agreement, channel and user id keys.
        return getSharedPreferences("userdata", Context.MODE_PRIVATE);
    }

    // 登录后启动并绑定会员监听服务；之前未登录时需要重新获取在线标识
    public void bindBugHoleService(boolean wasLoggedOut) {
        BugHoleService.launchService(this);
        Intent intent = new Intent(this, BugHoleService.class);
        intent.putExtra("needRefreshOnlineTag", wasLoggedOut);
        // The binding completes asynchronously, so bugHoleBinder is still null right after this
        // call until onServiceConnected runs.
        bugHoleBound = bindService(intent, bugHoleConnection, Context.BIND_AUTO_CREATE);
    }

    // 退出登录或注销后停止轮询并解绑服务
    public void unbindBugHoleService() {
        // Checks are stopped through the binder first, while the connection still exists.
        if (bugHoleBinder != null) {
            bugHoleBinder.stopChecks();
            bugHoleBinder = null;
        }
        if (bugHoleBound) {
            unbindService(bugHoleConnection);
            bugHoleBound = false;
        }
        // The service was both started and bound, so unbinding alone would leave it running.
        // stopService ends the started state.
        stopService(new Intent(this, BugHoleService.class));
    }

    // 按服务端的特惠资格添加或移除桌面快捷方式
    public static void updateCheapSaleShortcut(boolean authorized) {
        // Dynamic shortcuts need API 25 (N_MR1). On older devices, and before onCreate has set
        // instance, this method does nothing.
        if (instance == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        ShortcutManager manager = instance.getSystemService(ShortcutManager.class);
        if (authorized) {
            Intent intent = new Intent(instance, ActivityGalvaRen.class);
            intent.setAction(Intent.ACTION_VIEW);
            // The fixed id "cheap_sale" is the one the removal branch targets. setDynamicShortcuts
            // replaces every existing dynamic shortcut with this single one.
            ShortcutInfo shortcut = new ShortcutInfo.Builder(instance, "cheap_sale")
                    .setShortLabel(instance.getString(R.string.shortcut_sale_title))
                    .setIcon(Icon.createWithResource(instance, R.drawable.icon_shortcut_vip))
                    .setIntent(intent)
                    .build();
            manager.setDynamicShortcuts(Collections.singletonList(shortcut));
        } else {
            manager.removeDynamicShortcuts(Collections.singletonList("cheap_sale"));
        }
    }
}
