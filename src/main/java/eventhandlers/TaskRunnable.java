/*
 * Carries a deferred action as a target, an argument and a kind, and runs the matching branch when
 * run() is called. Kinds 0 and 2 show a toast on a screen, kind 1 launches the configured game
 * package, and kinds 3, 4 and any other value report an error text to a ResultListener, each
 * turning a different argument type into that text.
 */
package eventhandlers;

import com.jx.jztoolpro.MyApplication;
import com.jx.jztoolpro.activity.ActivityFirstStart;
import com.jx.jztoolpro.user.pay.PayVIPActivity;

import app.account.AccountHelper;
import app.account.ApiClient;
import app.account.ResultListener;
import app.config.AppLaunchUtil;
import app.config.ConfigData;
import app.config.ToastHelper;
import app.info.AppConfig;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 任务执行Runnable，根据不同的kind值分发到对应的处理逻辑。
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // The argument is cast per kind as well: AppConfig for 0, ConfigData for 1, String for 2
        // and 3, JSONObject for 4 and Throwable otherwise.
        switch (kind) {
            case 0:
                ActivityFirstStart fs0 = (ActivityFirstStart) target;
                AppConfig cfg0 = (AppConfig) argument;
                int index0 = ActivityFirstStart.noIndex;
                Objects.requireNonNull(fs0);
                // Shows the AppConfig's statusMessage on the first-start screen.
                new ToastHelper(fs0, cfg0.statusMessage).showToast(1, 17);
                break;
            case 1:
                ConfigWriteTask task = (ConfigWriteTask) target;
                ConfigData config = (ConfigData) argument;
                // Launches config.gamePackage from the activity held by the ConfigWriteTask.
                AppLaunchUtil.launchApp(task.activity, config.gamePackage);
                break;
            case 2:
                PayVIPActivity pv = (PayVIPActivity) target;
                String msg0 = (String) argument;
                int flags2 = PayVIPActivity.defaultFlags;
                Objects.requireNonNull(pv);
                Objects.requireNonNull(MyApplication.instance);
                // The payment dialog is dismissed and set to null only if present, so a repeated
                // run skips the dismiss before showing the failed payment result.
                if (pv.dialog != null) {
                    pv.dialog.dismiss();
                    pv.dialog = null;
                }
                new ToastHelper(pv, msg0).showPayResult(false);
                break;
            case 3:
                ResultListener rl = (ResultListener) target;
                String msg1 = (String) argument;
                ApiClient cache3 = AccountHelper.apiClient;
                rl.onError(msg1);
                break;
            case 4:
                ResultListener rl2 = (ResultListener) target;
                JSONObject err = (JSONObject) argument;
                ApiClient cache4 = AccountHelper.apiClient;
                // The JSON error reaches the listener as its full text form.
                rl2.onError(err.toString());
                break;
            default:
                ResultListener rl3 = (ResultListener) target;
                Throwable t = (Throwable) argument;
                // getMessage() can return null, and the listener then receives null.
                rl3.onError(t.getMessage());
                break;
        }
    }
}
