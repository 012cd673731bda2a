package app.share.dialog;

/*
 * STAND-IN for the QQ connect SDK's "get the newest QQ" dialog (not served), shown when the
 * installed QQ client can't take a share: a message and a button that closes it.
 */

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.share.ShareApi;
import app.share.ShareCallback;

public final class DownloadDialog extends Dialog {

    public DownloadDialog(Activity activity, String appName, ShareCallback listener, ShareApi.AppInfo appInfo) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        TextView message = new TextView(activity);
        message.setText("当前手机QQ版本过低，不支持" + appName + "的分享，请下载安装最新版手机QQ后重试");
        TextView button = new TextView(activity);
        button.setText("知道了");
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 36, 0, 0);
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        layout.addView(message);
        layout.addView(button);
        setContentView(layout);
    }
}
