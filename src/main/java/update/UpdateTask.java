/*
 * Runs one of two queued jobs, chosen by taskType. Type 0 shows an "already latest version" toast
 * when a network is available. Any other type saves the user ID, counts an app opening for users
 * whose VIP status is "1" at most once per process run, and then calls the listener's onFinish.
 */
package update;

import app.account.AccountHelper;
import app.account.ResultListener;

import app.config.UiHelper;
import app.config.ToastHelper;

import session.UserState;

import android.content.Context;
import android.content.SharedPreferences;

import com.jx.jztoolpro.MyApplication;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * taskType 0 expects an UpdateChecker and a WeakReference to a Context. Any other value expects a
 * UserState and a ResultListener.
 */
public final class UpdateTask implements Runnable {
    public final int taskType;
    public final Object firstArg;
    public final Object secondArg;

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                // 更新检查的回调任务
                UpdateChecker checker = (UpdateChecker) this.firstArg;
                // The referenced Context can be collected before this runs. In that case get()
                // yields null, and that null is passed straight to ToastHelper.
                Reference contextRef = (WeakReference) this.secondArg;
                // 有网络时提示已经是最新版本
                if (UiHelper.isNetworkAvailable(checker.context)) {
                    new ToastHelper((Context) contextRef.get(), "当前已经是最新版本").showToast(0, 80);
                }
                return;
            default:
                // 处理账户信息的任务
                UserState userInfo = (UserState) firstArg;
                ResultListener listener = (ResultListener) secondArg;
                // 保存用户ID，VIP用户在本次运行中首次时累加打开次数
                SharedPreferences preferences = MyApplication.instance.getUserDataPreferences();
                // The apply() call writes asynchronously, so the value is visible in memory at
                // once but may reach disk later.
                preferences.edit().putString("user_id", userInfo.uId).apply();
                // The vipStatus field must be non-null. The process-wide flag ensures that
                // repeated account tasks in one run add only a single opening.
                if (userInfo.vipStatus.equals("1") && !MyApplication.instance.isNotificationShown) {
                    // The flag is set before the increment. For example, open_times goes from 4 to
                    // 5 on the first VIP task and stays at 5 for later ones.
                    MyApplication.instance.isNotificationShown = true;
                    int openTimes = preferences.getInt("open_times", 0);
                    preferences.edit().putInt("open_times", openTimes + 1).apply();
                }
                // Runs for VIP and non-VIP users alike once the preference writes are queued.
                listener.onFinish();
                return;
        }
    }

    /**
     * The two payload arguments come before the type here, which is a different order from the
     * fields.
     */
    public UpdateTask(Object firstArg, Object secondArg, int taskType) {
        this.taskType = taskType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

}
