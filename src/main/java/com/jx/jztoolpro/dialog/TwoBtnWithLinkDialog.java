/*
 * Builds and shows a centred two-button dialog with a clickable link view and message text that
 * can be partly recoloured. setup must run first: it creates the dialog, inflates the layout,
 * wires the link and both buttons, and stores message and messageView, which showDialog and
 * highlightText then use. The listener slot holds callbacks for the left and right buttons.
 */
package com.jx.jztoolpro.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jx.jztoolpro.R;

import eventhandlers.ClickHandler;

public final class TwoBtnWithLinkDialog {

    public final Activity activity;
    public AlertDialog dialog;
    public BtnOnClickListener listener;

    public TextView messageView;
    public SpannableString message;

    public interface BtnOnClickListener{
        void leftBtn();
        void rightBtn();
    }

    public TwoBtnWithLinkDialog(Activity activity) {
        this.activity = activity;
    }

    public final void showDialog() {
        // The window is adjusted after show(); the transparent background lets the inflated
        // layout's own background show through.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.x = 0;
        params.y = 0;
        // Width is the screen width divided by 1.19 and truncated, so 1080 px gives 907 px.
        params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels / 1.19);
        window.setAttributes(params);
    }

    public final void setup(int layoutId, String dialogMessage, String leftText, String rightText, String rightTextColor, int rightBackground, String linkUrl, String linkTitle) {
        dialog = new AlertDialog.Builder(activity).create();
        View inflate = activity.getLayoutInflater().inflate(layoutId, null);
        dialog.setView(inflate);
        TextView linkView = inflate.findViewById(R.id.tv_apply_tutorial);
        messageView = inflate.findViewById(R.id.tv_dialog_content);
        TextView leftButton = inflate.findViewById(R.id.tv_left_btn);
        TextView rightButton = inflate.findViewById(R.id.tv_right_btn);

        linkView.setOnClickListener(new ShowLinkDialogListener(this, linkUrl, linkTitle));

        message = new SpannableString(dialogMessage);

        messageView.setText(message);

        leftButton.setText(leftText);
        leftButton.setOnClickListener(new ClickHandler(this, 5));
        rightButton.setText(rightText);
        // A zero resource id or an empty colour string keeps the layout's defaults, and parseColor
        // throws on a malformed colour.
        if (rightBackground != 0) rightButton.setBackgroundResource(rightBackground);
        if (!"".equals(rightTextColor)) rightButton.setTextColor(Color.parseColor(rightTextColor));
        rightButton.setOnClickListener(new MultiActionListener(this, 4));
    }

    public final void highlightText(String targetString, String color) {
        // Only the first occurrence is coloured; for example, "ab" in "xxab" spans 2 to 4. Each
        // call adds another span on top of earlier ones.
        int startIndexes = message.toString().indexOf(targetString);
        if(startIndexes<0) return; //如果查询不到该字符串直接返回
        int endIndexes = startIndexes + targetString.length();

        message.setSpan(new ForegroundColorSpan(Color.parseColor(color)), startIndexes, endIndexes, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(message);
    }

    public void setBtnOnclickListen(BtnOnClickListener listener) {
        this.listener = listener;
    }
}
