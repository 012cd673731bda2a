/*
 * Closes its dialog if it is still showing, then passes the stored data to the listener.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import app.listener.DialogOptionListener;

public final class DialogClickListener extends AuthAgent.DialogHelper.BaseClickListener {
    public final DialogOptionListener listener;
    public final Object data;

    public DialogClickListener(AuthAgent.DialogHelper helper, 
            Dialog dialog, DialogOptionListener listener, Object data) {
        super(dialog);
        this.listener = listener;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // With a null listener the click only closes the dialog.
        if (listener != null) {
            listener.onOptionSelected(data);
        }
    }
}
