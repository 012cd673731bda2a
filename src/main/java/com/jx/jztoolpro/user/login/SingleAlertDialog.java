/*
 * Dialog whose layout is built entirely in code: a rounded vertical panel with a title, a message
 * and a full-width button that dismisses it. The constructor applies all colours, sizes and
 * cancelability in one pass. setTitle and setMessage only change the text of the views the
 * constructor created. The window background is made transparent so that the rounded panel is the
 * visible shape.
 */
package com.jx.jztoolpro.user.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 单按钮提示框：标题、内容和一个“确定”按钮，点按钮关闭。
 * 参数依次为背景色、文字色、能否取消、按钮文字色、按钮底色。
 * 上下文不是 Activity 时（如 BugHoleService 弹出），窗口作为应用悬浮窗显示。
 */
public class SingleAlertDialog extends Dialog {
    public final TextView titleView;
    public final TextView messageView;
    public final Button button;

    public SingleAlertDialog(Context context, int backgroundColor, int textColor, boolean cancelable,
            int buttonTextColor, int buttonColor) {
        super(context);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // dp scales by the display density. For example, 20 dp on a density-3.0 screen gives 60
        // px.
        int pad = dp(context, 20);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        // The minimum width stops short texts from shrinking the panel below 280 dp.
        layout.setMinimumWidth(dp(context, 280));
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(dp(context, 12));
        layout.setBackground(background);

        titleView = new TextView(context);
        titleView.setTextColor(textColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        layout.addView(titleView);

        messageView = new TextView(context);
        messageView.setTextColor(textColor);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setGravity(Gravity.CENTER);
        // Half the padding goes above the message and the full padding below it, e.g. 10 dp and 20
        // dp, which separates it from the button.
        messageView.setPadding(0, pad / 2, 0, pad);
        layout.addView(messageView);

        button = new Button(context);
        button.setText("确定");
        button.setTextColor(buttonTextColor);
        GradientDrawable buttonBackground = new GradientDrawable();
        buttonBackground.setColor(buttonColor);
        buttonBackground.setCornerRadius(dp(context, 20));
        button.setBackground(buttonBackground);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 40)));

        setContentView(layout);
        setCancelable(cancelable);
        Window window = getWindow();
        if (window != null) {
            // Without a transparent window background, the default background would show around
            // the panel's rounded corners.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!(context instanceof Activity)) {
                // TYPE_APPLICATION_OVERLAY is required from API 26, and older versions use
                // TYPE_SYSTEM_ALERT. Either type needs the draw-over-other-apps permission when
                // the dialog is shown.
                window.setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    private static int dp(Context context, float value) {
        // The float result is truncated. For example, 12 dp at density 2.625 is 31.5, which
        // becomes 31 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
