/*
 * Receives WeChat payment results. The SDK passes each response to onResp. For payment responses,
 * onResp reports success, cancel or fail to WechatPay.resultListener, starts a pay screen and
 * closes. MyApplication.instance.useGalvaRen decides which of the two pay activities is started.
 */
package com.jx.jztoolpro.wxapi;

import text.StringUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jx.jztoolpro.MyApplication;
import com.jx.jztoolpro.R;
import com.jx.jztoolpro.user.pay.ActivityGalvaRen;
import com.jx.jztoolpro.user.pay.PayVIPActivity;
import com.jx.jztoolpro.user.pay.WechatPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	public IWXAPI wxApi;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wx_pay_result);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		// handleIntent passes the delivered response to onResp on this activity.
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public final void onReq(BaseReq req) {
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public final void onResp(BaseResp resp) {

		Log.d("WXPayActivity", StringUtils.newBuilder("WXPayActivity,errCode=").append(resp.errCode).toString());

		// Only payment responses are handled. Any other type leaves the activity open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

				Intent intent = new Intent(WXPayEntryActivity.this, PayVIPActivity.class);
				// The flag is read for each response, so its value at that moment picks the target
				// screen.
				if (MyApplication.instance.useGalvaRen) {
					intent = new Intent(WXPayEntryActivity.this, ActivityGalvaRen.class);
				}

				// Code 0 maps to success and -2 to cancel. Every other code maps to fail.
				if (resp.errCode == 0) {
					// resultListener is used without a null check, so it must be set before the
					// payment result arrives.
					WechatPay.resultListener.onResult("success");
				} else if (resp.errCode == -2) {
					WechatPay.resultListener.onResult("cancel");
				} else {
					WechatPay.resultListener.onResult("fail");
				}

				// The listener is notified before the pay screen is started.
				startActivity(intent);

				finish();

			}
		}

	}

}
