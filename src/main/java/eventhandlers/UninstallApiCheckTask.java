/*
 * A background task, run through AsyncTaskRunner, that asks PayAuthChecker whether the first-start
 * activity is authorized, logs the answer, and passes it to MyApplication.updateCheapSaleShortcut.
 * call() always returns null, so callers get no result value.
 */
package eventhandlers;

import android.util.Log;

import app.config.AsyncTaskRunner;
import app.galvaren.PayAuthChecker;
import com.jx.jztoolpro.MyApplication;
import com.jx.jztoolpro.activity.ActivityFirstStart;

public final class UninstallApiCheckTask extends AsyncTaskRunner.Task {
    public final ActivityFirstStart activity;

    @Override
    public final Object call() {
        boolean isAuthorized = PayAuthChecker.isAuthorized(activity);
        Log.d("ActivityFirstStart", "onMainThread: checkUninstallAPI = " + isAuthorized);
        MyApplication.updateCheapSaleShortcut(isAuthorized);
        return null;
    }

    public UninstallApiCheckTask(ActivityFirstStart activityFirstStart) {
        this.activity = activityFirstStart;
    }
}
