/*
 * Reads the version-check reply and decides between showing the update dialog and the "no update"
 * path. onSuccess parses the JSON. When code is 0 and data.buildHaveNewVersion is true, it posts
 * an UpdateDialog to the activity's UI thread. Every other reply, a parse error and onFailure all
 * go through noUpdate(), which does nothing for a silent check.
 */
package update;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * 版本检查的回复：{code, data:{buildHaveNewVersion, needForceUpdate, downloadURL, buildVersion,
 * buildUpdateDescription}}。有新版本时在界面线程弹出更新框；否则（或请求失败）非静默检查时提示已是最新版本。
 */
public final class UpdateResponseHandler implements UpdateChecker.RequestHelper.Callback {
    public final UpdateChecker checker;
    /**
     * A weak reference, so a pending check does not keep the activity reachable. By the time the
     * reply arrives, get() may return null.
     */
    public final WeakReference reference;
    public final boolean silent;

    public UpdateResponseHandler(UpdateChecker checker, WeakReference reference, boolean silent) {
        this.checker = checker;
        this.reference = reference;
        this.silent = silent;
    }

    @Override
    public void onSuccess(String body) {
        try {
            JSONObject json = new JSONObject(body);
            JSONObject data = json.optJSONObject("data");
            // All three must hold. A missing code reads as -1, and a missing data object or flag
            // counts as no new version.
            if (json.optInt("code", -1) == 0 && data != null && data.optBoolean("buildHaveNewVersion")) {
                Activity activity = (Activity) reference.get();
                // If the activity is already gone, the method returns without showing a dialog and
                // without the noUpdate() path.
                if (activity != null) {
                    // The callback can run off the UI thread, so the dialog is posted with
                    // runOnUiThread. The version label is prefixed, for example buildVersion "2.1"
                    // becomes "V2.1".
                    activity.runOnUiThread(new UpdateDialog(checker, activity,
                            "V" + data.optString("buildVersion"),
                            data.optString("buildUpdateDescription"),
                            data.optBoolean("needForceUpdate"),
                            data.optString("downloadURL")));
                }
                return;
            }
        } catch (Exception e) {
            // A malformed body is only logged, and control falls through to noUpdate().
            Log.w("UpdateChecker", "checkVersion: " + e);
        }
        noUpdate();
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("UpdateChecker", "checkVersion failed: " + e);
        noUpdate();
    }

    private void noUpdate() {
        // Silent checks stay quiet on both failure and "no update".
        if (!silent) {
            UpdateChecker.postUiTask(checker, reference);
        }
    }
}
