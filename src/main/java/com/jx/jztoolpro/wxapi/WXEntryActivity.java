/*
 * Receives WeChat SDK results for login and for sharing. onCreate and onNewIntent pass the intent
 * to the SDK, which calls onResp. A successful login returns a code, which is sent to the
 * access-token endpoint with WxRespCallback handling the reply. Share results, cancels and errors
 * show a toast and close the activity. fetchUserInfo loads a profile for a token and openid,
 * builds parameters with SignUtil and runs WechatLoginTask. Its WxLoginCallback closes this
 * activity.
 */
package com.jx.jztoolpro.wxapi;

import text.StringUtils;

import app.account.WechatLoginTask;

import app.config.AsyncTaskRunner;
import app.config.SignUtil;
import app.config.ToastHelper;

import callback.ResponseCallback;

import network.HttpRequest;
import network.HttpTask;

import wechat.WxRespCallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.jx.jztoolpro.APPInfo;
import com.jx.jztoolpro.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信sdk的使用
 *
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	public IWXAPI wxApi;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxentry);
		// wxApi is only assigned here, so onNewIntent depends on onCreate having run first.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		// A failure while handling the launch intent is only printed, and the activity stays open
		// on its layout.
		try {
			wxApi.handleIntent(getIntent(), this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest delivery before the SDK handles it.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public final void onReq(BaseReq req) {
		// Requests coming from WeChat are not processed; the activity just closes.
		finish();
	}

	@Override
	public final void onResp(BaseResp resp) {

		String errStr = resp.errStr;
		int type = resp.getType();
		resp.checkArgs();

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {//判断登录或者分享,登录
				final String code = ((SendAuth.Resp) resp).code;

				// With no code there is nothing to exchange, so the flow stops here with a toast.
				if (code == null) {
					new ToastHelper(getApplicationContext(), "登录失败").showToast(Toast.LENGTH_SHORT,
							Gravity.CENTER);
					finish();
					return;
				}
				// The code goes into the access-token URL under wxApiBase, with
				// grant_type=authorization_code. No finish is called on this path, so the activity
				// stays open while the request runs.
				String url = StringUtils.concat(
						APPInfo.AppID.wxApiBase + "/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=",
						code, "&grant_type=authorization_code");

				HttpRequest request = new HttpRequest(url);
				new HttpTask(request).execute(new WxRespCallback(this));

			} else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {//分享
				new ToastHelper(getApplicationContext(), "分享成功").showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
				finish();
			}
			break;

		// Cancel and all other error codes close the activity whatever the type. Only login and
		// share types get a toast first.
		case BaseResp.ErrCode.ERR_USER_CANCEL:

			if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
				new ToastHelper(getApplicationContext(), "登录取消").showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
			} else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
				new ToastHelper(getApplicationContext(), "分享取消").showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
			}

			finish();
			break;

		default:
			if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {

				new ToastHelper(getApplicationContext(), "登录失败").showToast(Toast.LENGTH_SHORT, Gravity.CENTER);

			} else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
				new ToastHelper(getApplicationContext(), "分享失败").showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
			}

			finish();
			break;
		}
	}


	public final void fetchUserInfo(String accessToken, String openid) {
		// Builds the userinfo URL by joining the access token and openid as query parameters.
		String url = APPInfo.AppID.wxApiBase + "/sns/userinfo?access_token=" + accessToken + "&openid=" + openid;
		HttpRequest request = new HttpRequest(url);
		new HttpTask(request).execute(new ResponseCallback<String>() {

			@Override
			public final void onResponse(String result) {
				String uid = null;
				String nickName = null;
				String avatar =  null;

				String strResult = (String) result;

				Log.w("TAGonResponse", "全部数据: " + strResult);
				if (strResult != null) {
					try {
						JSONObject jsonObject = new JSONObject(strResult);

						// getString throws JSONException if nickname, headimgurl or unionid is
						// missing. That skips the return and falls through to the error toast
						// below.
						nickName = jsonObject.getString("nickname");
						avatar = jsonObject.getString("headimgurl");
						uid = jsonObject.getString("unionid");

						TreeMap<String, String> params = SignUtil.buildWechatParams(uid, nickName, avatar);

						// 微信登录结果回调
						WxLoginCallback callback = new WxLoginCallback(WXEntryActivity.this);

						AsyncTaskRunner.getInstance().execute(new WechatLoginTask(params, callback));
						// Returning leaves the activity open. WxLoginCallback finishes it on both
						// success and error of the login task.
						return;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// Reached when the body is null or cannot be parsed as the expected JSON.
				new ToastHelper(getApplicationContext(), "登录错误,请重新再试").showToast(Toast.LENGTH_SHORT,
						Gravity.CENTER);
				finish();

			}

			@Override
			public final void onError(Exception e) {
				// A request failure shows a toast and closes the activity.
				new ToastHelper(getApplicationContext(), "网络不稳定，请检查网络").showToast(Toast.LENGTH_SHORT,
						Gravity.CENTER);
				finish();
			}
		});
	}

	@Override
	public final void finish() {
		super.finish();
	}
}
