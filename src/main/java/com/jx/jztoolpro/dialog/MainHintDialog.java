/*
 * Holds the host activity, a dialog and its styled message; callers can colour part of the
 * message, and the centre button reports an agree flag.
 */
package com.jx.jztoolpro.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public final class MainHintDialog{

    public final Activity activity;
    public AlertDialog dialog;

    public TextView messageView;
    public SpannableString message;


    public interface CenterOneClickListener {
        void centerBtn(boolean isAgree);
    }


    public MainHintDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Requires message and messageView to be set first; offsets index into message with the end
     * exclusive, and setText makes the new span visible.
     */
    public final void highlightText(int startOffsets, int endOffsets) {
        message.setSpan(new ForegroundColorSpan(Color.parseColor("#0A84FF")), startOffsets, endOffsets, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(message);
    }
}
