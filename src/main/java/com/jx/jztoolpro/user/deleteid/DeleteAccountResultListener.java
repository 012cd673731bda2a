/*
 * Reports the outcome of the account-deletion request to ActivityDeleteAccount. An error shows its
 * message as a toast. Completion shows a success toast, marks FragmentPersonal's view model as
 * logged out, unbinds the bug-hole service and closes the activity.
 */
package com.jx.jztoolpro.user.deleteid;

import app.account.ResultListener;
import app.config.ToastHelper;

import com.jx.jztoolpro.MyApplication;
import com.jx.jztoolpro.fragment.FragmentPersonal;

public final class DeleteAccountResultListener implements ResultListener {
    public final ActivityDeleteAccount activity;

    public DeleteAccountResultListener(ActivityDeleteAccount activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String message) {
        new ToastHelper(activity, message).showToast(0, 17);
    }

    @Override
    public final void onFinish() {
        new ToastHelper(activity, "注销成功").showToast(0, 17);
        FragmentPersonal.viewModel.setLoggedInState(false);
        MyApplication.instance.unbindBugHoleService();
        activity.finish();
    }
}
