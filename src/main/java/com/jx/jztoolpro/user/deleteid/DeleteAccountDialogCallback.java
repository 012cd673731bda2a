/*
 * Handles the two buttons of the account-deletion confirmation dialog shown by
 * ActivityDeleteAccount. The left button only closes the dialog. The right button builds a signed
 * request from the shared UserState and config, queues it through AsyncTaskRunner with a
 * DeleteAccountResultListener, and then closes the dialog. Both paths set activity.helper to null
 * after dismissing it, so the helper must still be set when either button fires.
 */
package com.jx.jztoolpro.user.deleteid;

import app.account.ApiClient;
import app.account.AccountHelper;
import app.account.LoginTask;
import app.config.AsyncTaskRunner;
import app.config.SignUtil;
import app.config.StringComparator;

import com.jx.jztoolpro.dialog.TwoButtonDialog;

import java.util.Objects;
import java.util.TreeMap;

import session.AppConfig;
import session.UserState;

public final class DeleteAccountDialogCallback implements TwoButtonDialog.ConfirmCallback {
    public final ActivityDeleteAccount activity;

    public DeleteAccountDialogCallback(ActivityDeleteAccount activity) {
        this.activity = activity;
    }

    @Override
    public final void leftBtn() {
        activity.helper.dismiss();
        activity.helper = null;
    }

    @Override
    public final void rightBtn() {
        ActivityDeleteAccount activityDeleteAccount = activity;
        int i = ActivityDeleteAccount.defaultValue;
        Objects.requireNonNull(activityDeleteAccount);
        // Parameters are kept sorted by key so that SignUtil always reads them in the same order.
        TreeMap<String, String> treeMap = new TreeMap<>(StringComparator.ASCENDING);
        UserState instance = UserState.getInstance();
        treeMap.put("app_u_id", instance.appUId);
        treeMap.put("package_name", app.info.AppConfig.getInstance().apkName);
        treeMap.put("m_id", instance.mId);
        treeMap.put("nonce_str", SignUtil.randomNonce(32));
        treeMap.put("u_id", instance.uId);
        treeMap.put("version_information", AppConfig.getInstance().buildSignSource());
        // The signature covers the six entries already in the map, so it has to be added after
        // them and is not part of its own input.
        treeMap.put("sign", SignUtil.signWithDefaultKey(treeMap));
        DeleteAccountResultListener deleteAccountResultListener = new DeleteAccountResultListener(activityDeleteAccount);
        ApiClient apiClient = AccountHelper.apiClient;
        AsyncTaskRunner.getInstance().execute(new LoginTask(treeMap, deleteAccountResultListener));
        // The dialog closes as soon as the request is queued, without waiting for it;
        // DeleteAccountResultListener reports the outcome.
        activity.helper.dismiss();
        activity.helper = null;
    }
}
