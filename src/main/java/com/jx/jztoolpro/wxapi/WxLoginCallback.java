/*
 * Listener for the WeChat login task. On success it runs and clears any pending LoginActivity
 * callback. On failure it shows the error text as a toast. Both outcomes close the WXEntryActivity
 * it holds.
 */
package com.jx.jztoolpro.wxapi;

import app.account.ResultListener;
import app.config.ToastHelper;
import app.login.LoginDoneCallback;

import android.view.Gravity;
import android.widget.Toast;

import com.jx.jztoolpro.user.login.LoginActivity;

public final class WxLoginCallback implements ResultListener {

	public final WXEntryActivity activity;
	 
	public WxLoginCallback(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		// The flag is cleared only when a callback exists, so a set flag with a null callback
		// stays set.
		if (LoginActivity.hasPendingCallback) {
			LoginDoneCallback callback = LoginActivity.sPendingCallback;
			if (callback != null) {
				callback.onDone();
				LoginActivity.hasPendingCallback = false;
			}
		}
		activity.finish();
	}

	@Override
	public final void onError(String error) {
		new ToastHelper(activity, error).showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
		activity.finish();
	}
}
