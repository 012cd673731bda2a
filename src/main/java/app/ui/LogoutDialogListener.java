/*
 * Confirm callback for the logout dialog on the settings screen: the left button only closes the
 * dialog, while the right one ends the session across the app and closes the settings screen.
 */
package app.ui;

import app.config.ToastHelper;
import com.jx.jztoolpro.dialog.TwoButtonDialog;
import session.UserState;

import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;

import com.jx.jztoolpro.MyApplication;
import com.jx.jztoolpro.fragment.FragmentPersonal;
import com.jx.jztoolpro.other.ActivitySetting;

public final class LogoutDialogListener implements TwoButtonDialog.ConfirmCallback {

    public final ActivitySetting activity;
    public final TwoButtonDialog dialog;

    public LogoutDialogListener(ActivitySetting activity, TwoButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void leftBtn() {
        dialog.dismiss();
    }

    /**
     * The personal page is updated before the session is cleared, and FragmentPersonal.viewModel
     * must be non-null here or logout throws.
     */
    @Override
    public void rightBtn() {
        // 清除登录信息
        dialog.dismiss();
        // 刷新个人页面状态
        FragmentPersonal.viewModel.setLoggedInState(false);

        // The service is unbound before the stored user ID and UserState are cleared.
        MyApplication.instance.unbindBugHoleService();
        // 移除保存的用户 ID
        SharedPreferences userDataPreferences = MyApplication.instance.getUserDataPreferences();
        SharedPreferences.Editor editor = userDataPreferences.edit();
        editor.remove("user_id");
        // apply writes the removal in the background, while the in-memory preferences drop user_id
        // at once.
        editor.apply();
        // 重置 UserState
        UserState.getInstance().clear();
        // 隐藏退出登录按钮
        ((View) activity.binding.title).setVisibility(View.GONE);
        // The message reads that logout succeeded and appears centred on screen.
        ToastHelper helper = new ToastHelper(activity, "退出登录成功");
        helper.showToast(0, Gravity.CENTER);
        // 结束当前页面
        activity.finish();
    }
}
