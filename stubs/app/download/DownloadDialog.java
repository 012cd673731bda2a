package app.download;

/*
 * STAND-IN for the QQ connect SDK's "get QQ" dialog of its auth flow (not served): the message and
 * a button that closes it and tells the listener.
 */

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import app.dialog.AuthToken;
import app.listener.DialogOptionListener;

public final class DownloadDialog extends Dialog {

    public DownloadDialog(Activity activity, String message, DialogOptionListener listener, AuthToken token) {
        super(activity);
        TextView text = new TextView(activity);
        text.setText(message);
        text.setPadding(48, 48, 48, 48);
        text.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onOptionSelected(null);
            }
        });
        setContentView(text);
    }
}
