/*
 * Two-button confirmation dialog with a message. Callers call showWithButtons to build the dialog
 * and its buttons, then show() to display it. show() and disableCancelOnOutsideTouch use the
 * dialog field directly, so they fail with a NullPointerException if called before
 * showWithButtons. The confirmation result goes through the public callback field, which callers
 * set. The button clicks are handled by external click handlers that receive this object.
 */
package com.jx.jztoolpro.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jx.jztoolpro.R;

import eventhandlers.ClickHandler;
import eventhandlers.DialogClickHandler;

/**
 * <p>两个按钮弹窗</p>
 * <p>常用于二选一</p>
 */
public final class TwoButtonDialog {

    /**
     * Stays null until showWithButtons runs; each call replaces it with a new dialog.
     */
    public AlertDialog dialog;

    public final Activity activity;
    /**
     * Set by the caller after building, as the logout flow in MultiActionListener does.
     */
    public ConfirmCallback callback;

    public TwoButtonDialog(Activity activity) {
        this.activity = activity;
    }

    public interface ConfirmCallback {
        void leftBtn();

        void rightBtn();
    }

    /**
     * 显示 dialog
     */
    public void show() {
        // The window is styled after show(), so the transparent background and width apply to the
        // visible dialog.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        params.x = 0;
        params.y = 0;

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The width is the screen width divided by 1.28, e.g. a 720 px screen gives 562 px.
        params.width = (int) (dm.widthPixels / 1.28);

        window.setAttributes(params);
    }

    /**
     * Builds the dialog and wires its buttons but does not display it; show() must follow.
     */
    public void showWithButtons(String message, String leftBtn, String rightBtn, String rightBtnColor) {
        dialog = new AlertDialog.Builder(activity).create();
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_common_two, null);
        dialog.setView(view);

        TextView textView = view.findViewById(R.id.dialog_content_twoStyle);
        textView.setText(message);

        TextView btnLeft = view.findViewById(R.id.dialog_leftBtn_twoStyle);
        btnLeft.setText(leftBtn);

        TextView btnRight = view.findViewById(R.id.dialog_rightBtn_twoStyle);
        // Color.parseColor throws IllegalArgumentException for a malformed colour string, so
        // rightBtnColor must be a valid one such as "#85849D".
        btnRight.setTextColor(Color.parseColor(rightBtnColor));
        btnRight.setText(rightBtn);

        // Each button gets a handler built from this dialog with a fixed mode, so the handler can
        // reach the dialog and its callback.
        btnLeft.setOnClickListener(new DialogClickHandler(this, 3));
        btnRight.setOnClickListener(new ClickHandler(this, 6));
    }

    /**
     * This is null-safe, unlike show(), so it can be called before the dialog has been built.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 禁用弹窗外部点击取消
     */
    public void disableCancelOnOutsideTouch() {
        // The dialog must already exist from showWithButtons.
        dialog.setCanceledOnTouchOutside(false);
    }

}
