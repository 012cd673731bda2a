/*
 * Holds the host activity plus slots for a dialog and its styled message text; onClickListener
 * reports either a close action or a press of the centre button.
 */
package com.jx.jztoolpro.dialog;

import android.app.Activity;
import android.text.SpannableString;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public final class ApplyCertainDialog {

    public final Activity activity;
    public AlertDialog dialog;

    public TextView messageView;
    public SpannableString message;


    public interface onClickListener{
        void closeDialog();
        void centerBtn();
    }

    public ApplyCertainDialog(Activity activity) {
        this.activity = activity;
    }

}
