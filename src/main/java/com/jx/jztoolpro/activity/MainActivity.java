/*
 * Main screen that keeps two fragments in one container and switches between them by hiding and
 * showing. onCreate reuses fragments that the FragmentManager restored by tag, or else adds both,
 * and connects the bottom radio group to showTab. It also starts an update check and, only when
 * "userdata" holds a user id, an auto-login request.
 */
package com.jx.jztoolpro.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jx.jztoolpro.MyApplication;
import com.jx.jztoolpro.R;
import com.jx.jztoolpro.fragment.FragmentMain;
import com.jx.jztoolpro.fragment.FragmentPersonal;
import com.jx.jztoolpro.user.login.LoginRefreshListener;

import java.lang.ref.WeakReference;

import app.account.AccountHelper;
import app.config.SignUtil;
import update.UpdateChecker;

/**
 * 函数介绍：主界面。底部两个标签在首页（FragmentMain）与我的（FragmentPersonal）之间切换，两个页面常驻，
 * 以显示 / 隐藏切换；启动时静默检查更新，并用保存的 user_id 自动登录。
 */
public class MainActivity extends AppCompatActivity {
    public FragmentMain fragmentMain;
    public FragmentPersonal fragmentPersonal;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FragmentManager manager = getSupportFragmentManager();
        // After recreation, the FragmentManager restores fragments by their tags. Looking them up
        // first avoids adding a second pair on top of the restored ones.
        Fragment main = manager.findFragmentByTag("main");
        Fragment personal = manager.findFragmentByTag("personal");
        if (main == null || personal == null) {
            main = new FragmentMain();
            personal = new FragmentPersonal();
            manager.beginTransaction()
                    .add(R.id.fragment_container, main, "main")
                    .add(R.id.fragment_container, personal, "personal")
                    .hide(personal)
                    .commitNow();
        }
        fragmentMain = (FragmentMain) main;
        fragmentPersonal = (FragmentPersonal) personal;

        RadioGroup tabs = findViewById(R.id.rg_tabs_bottom);
        // Any checked id other than the personal tab shows the main tab.
        tabs.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId == R.id.rb_tab_personal));

        new UpdateChecker(this).checkVersion(new WeakReference<>(this), true);

        String userId = MyApplication.instance.getUserDataPreferences().getString("user_id", null);
        // Without a saved user id, no login is attempted.
        if (userId != null) {
            AccountHelper.checkAutoLogin(SignUtil.buildUserParams(userId), new LoginRefreshListener());
        }
    }

    private void showTab(boolean personal) {
        // Both fragments stay added and only their visibility changes, so each keeps its views and
        // state across tab switches.
        getSupportFragmentManager().beginTransaction()
                .hide(personal ? fragmentMain : fragmentPersonal)
                .show(personal ? fragmentPersonal : fragmentMain)
                .commit();
    }
}
