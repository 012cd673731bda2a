/*
 * Shows a centred, non-cancellable hint dialog with one line of text over the given activity. Each
 * showHint call replaces any dialog still held in the dialog field. The window is then made
 * transparent and sized to a fixed fraction of the screen width.
 */
package com.jx.jztoolpro.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jx.jztoolpro.R;

/**
 * 提示语弹窗
 */
public final class HintDialogHelper {
    public final Activity activity;

    /**
     * Holds the most recently shown dialog, so the next showHint call can dismiss it. It stays
     * null until the first call.
     */
    public AlertDialog dialog;

    public HintDialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 显示文案信息
     *
     * @param hint 提示信息
     */
    public void showHint(String hint) {
        // Each call closes the previous dialog and builds a new one, since an AlertDialog takes its
        // content view only before it is first shown.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(activity).create();
        View view = activity.getLayoutInflater().inflate(R.layout.working_dialog_layout, null);
        TextView textHint = view.findViewById(R.id.fg_gain_tv_loading);
        textHint.setText(hint);

        dialog.setView(view);
        // The back key and taps outside the dialog do not close it, so it stays until code
        // dismisses it or replaces it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The window is styled after show(), so these settings apply to the dialog already on
        // screen.
        Window window = dialog.getWindow();
        // A transparent background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        params.x = 0;
        params.y = 0;

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The dialog is about 78% of the screen width, e.g. 1080 / 1.28 = 843.75, cast to 843 px.
        params.width = (int) (dm.widthPixels / 1.28);

        window.setAttributes(params);
    }
}
