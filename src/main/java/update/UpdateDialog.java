/*
 * Builds and shows the new-version dialog on the host activity after a toast announcing the
 * update. It fills in the version text and the description, turning each literal backslash-n pair
 * into the system line separator. A forced update hides the close button. The confirm button gets
 * a DownloadClickListener that receives the same dialog, so that listener can dismiss the dialog
 * after starting the download.
 */
package update;

import app.config.ToastHelper;
import eventhandlers.DialogClickHandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jx.jztoolpro.R;

import java.util.Objects;

public final class UpdateDialog implements Runnable {
    public final UpdateChecker updater;
    public final Activity activity;
    public final String message;
    public final String description;
    public final boolean forceUpdate;
    public final String apkUrl;


    @Override
    public final void run() {
        UpdateChecker checker = this.updater;
        Activity hostActivity = this.activity;
        String messageText = this.message;
        String descText = this.description;
        boolean forced = this.forceUpdate;
        String url = this.apkUrl;
        Objects.requireNonNull(checker);
        new ToastHelper(hostActivity, "当前有新版本").showToast(0, 80);
        AlertDialog dialog = new AlertDialog.Builder(hostActivity).create();
        View view = hostActivity.getLayoutInflater().inflate(2131427406, null);
        // The dialog is not shown if the activity is already finishing, but the setup below still
        // runs.
        if (!hostActivity.isFinishing()) {
            dialog.show();
        }
        // A non-cancelable dialog ignores back presses and touches outside it. It can only close
        // through its own buttons.
        dialog.setCancelable(false);
        ((TextView) view.findViewById(R.id.tv_upgrade_app_version)).setText(messageText);
        ((TextView) view.findViewById(R.id.tv_upgrade_content)).setText(descText.replace("\\n", System.getProperty("line.separator")));
        // A forced update removes the close button entirely, so the confirm button is the only way
        // forward.
        if (forced) {
            view.findViewById(R.id.close_update).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.close_update).setOnClickListener(new DialogClickHandler(dialog, 9));
        }
        WindowManager windowManager = (WindowManager) hostActivity.getSystemService(Context.WINDOW_SERVICE);
        Window window = dialog.getWindow();
        // The window is configured after show() so that the custom view replaces the default
        // AlertDialog content.
        window.setWindowAnimations(2131755258);
        // A transparent background lets the inflated layout supply the visible shape.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setContentView(view);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        // Zero offsets keep the window exactly at the centered gravity position.
        attributes.x = 0;
        attributes.y = 0;
        // For example, a display 1080 pixels wide gives a dialog width of 1080 / 1.3 = 830.7,
        // truncated to 830.
        attributes.width = (int) ((double) defaultDisplay.getWidth() / 1.3);
        window.setAttributes(attributes);
        ((TextView) view.findViewById(R.id.btn_upgrade_certain)).setOnClickListener(new DownloadClickListener(checker, hostActivity, url, forced, dialog));
    }

    public UpdateDialog(UpdateChecker updater, Activity activity, String message, String description, boolean forceUpdate, String apkUrl) {
        this.updater = updater;
        this.activity = activity;
        this.message = message;
        this.description = description;
        this.forceUpdate = forceUpdate;
        this.apkUrl = apkUrl;
    }
}
