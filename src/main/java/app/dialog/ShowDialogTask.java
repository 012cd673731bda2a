/*
 * Reports a statistic, loads the native security library and, if the owner's activity is still
 * available, shows a dialog on the UI thread. The login dialog appears when JniInterface reports
 * the library loaded; otherwise a download dialog built from the owner's message is shown.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.tencent.open.web.security.JniInterface;

import app.download.DownloadDialog;
import app.listener.DialogOptionListener;
import app.log.Logger;
import app.util.ReportHelper;

public final class ShowDialogTask implements Runnable {
    public final String title;
    public final DialogOptionListener listener;
    public final AuthAgent owner;

    public ShowDialogTask(AuthAgent owner, String title, DialogOptionListener listener) {
        this.owner = owner;
        this.title = title;
        this.listener = listener;
    }

    @Override
    public final void run() {
        ReportHelper.report(AuthAgent.STAT_KEY, AuthAgent.STAT_VALUE);
        JniInterface.loadSo();
        // A missing or cleared activity reference ends the task quietly, with no dialog and no
        // callback.
        if (owner.activityRef == null) {
            return;
        }
        Activity activity = owner.activityRef.get();
        if (activity == null) {
            return;
        }
        
        // Dialogs are created and shown on the UI thread, so the choice between them is posted
        // there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (JniInterface.isJniOk) {
                    Dialog dialog = new LoginDialog(activity, title, listener, owner.token);
                    // Showing a dialog on a finishing activity can fail, so it is skipped in that
                    // case.
                    if (!activity.isFinishing()) {
                        dialog.show();
                    }
                } else {
                    Logger.print("openSDK_LOG.AuthAgent", "OpenUi, secure so load failed, goto download QQ.");
                    Dialog dialog = new DownloadDialog(activity, owner.getDialogMessage(), listener, owner.token);
                    if (!activity.isFinishing()) {
                        dialog.show();
                    }
                }
            }
        });
    }
}
