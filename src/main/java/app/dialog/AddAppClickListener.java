/*
 * Handles a dialog button by building a form of app id, key, open id, platform, pf and sdk fields
 * from the helper's session. It POSTs the form through HttpUtils when the session's activity is
 * still present. It then dismisses the dialog and passes data to the listener, whether or not the
 * request was sent.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import app.auth.AuthSession;
import app.format.QueryEncoder;
import app.listener.DialogOptionListener;
import app.text.StringUtils;
import app.util.ContextHolder;
import app.util.HttpUtils;

public final class AddAppClickListener extends AuthAgent.DialogHelper.BaseClickListener {
    public final AuthAgent.DialogHelper task;
    public final DialogOptionListener listener;
    public final Object data;

    public AddAppClickListener(AuthAgent.DialogHelper task, Dialog dialog, 
            DialogOptionListener listener, Object data) {
        super(dialog);
        this.task = task;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        AuthAgent.DialogHelper helper = task;
        AuthSession session = helper.session;
        // A missing session throws here, before any field is read.
        Objects.requireNonNull(session);
        Bundle bundle = new Bundle();
        bundle.putString("appid", session.token.appId);
        // The key and its type are sent only when the token reports a key.
        if (session.token.hasKey()) {
            bundle.putString("keystr", session.token.key);
            bundle.putString("keytype", "0x80");
        }
        String openId = session.token.openId;
        if (openId != null) {
            bundle.putString("hopenid", openId);
        }
        bundle.putString("platform", "androidqz");
        Context ctx = ContextHolder.context;
        SharedPreferences sp = ctx.getSharedPreferences("pfStore", Context.MODE_PRIVATE);
        // In desktop mode pf is built from a fixed prefix followed by the desktop prefix,
        // platform, version and build, joined by hyphens; otherwise a mobile value is used.
        if (AuthSession.isDesktop) {
            StringBuilder sb = StringUtils.newBuilder("desktop_m_qq-");
            QueryEncoder.appendParts(sb, 
                    AuthSession.desktopPrefix, "-", "android", "-");
            sb.append(AuthSession.desktopVersion).append("-")
              .append(AuthSession.desktopBuild);
            bundle.putString("pf", sb.toString());
        } else {
            bundle.putString("pf", sp.getString("pf", "openmobile_android"));
            bundle.putString("pf", "openmobile_android");
        }
        bundle.putString("sdkv", "3.5.4.lite");
        bundle.putString("sdkp", "a");
        // The activity is held by reference and may be gone, in which case the request is skipped
        // but the dialog still closes.
        if (helper.session.activityRef != null) {
            Activity activity = helper.session.activityRef.get();
            if (activity != null) {
                AuthToken token = helper.session.token;
                HttpUtils.request(token, activity, "https://appsupport.qq.com/cgi-bin/qzapps/mapp_addapp.cgi", 
                    bundle, "POST", null);
            }
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onOptionSelected(data);
        }
    }
}
