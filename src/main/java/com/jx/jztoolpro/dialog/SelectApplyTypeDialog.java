/*
 * Holds the host activity, a dialog and a listener for three actions: strong apply, recommended
 * apply and opening a tutorial; the listener is stored through setBtnOnclickListen.
 */
package com.jx.jztoolpro.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public final class SelectApplyTypeDialog {

    public final Activity activity;
    public AlertDialog dialog;
    public BtnOnClickListener listener;

    public interface BtnOnClickListener{
        void strongApply();
        void recommendApply();
        void goTutorial();
    }
    public SelectApplyTypeDialog(Activity activity) {
        this.activity = activity;
    }

    public final void dismissDialog() {
        // The null check lets this run before any dialog exists.
        if(dialog!=null) dialog.dismiss();
    }

    public void setBtnOnclickListen(BtnOnClickListener listener) {
        this.listener = listener;
    }
}
