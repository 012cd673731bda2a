/*
 * Runs the login screen, which offers WeChat, QQ, phone-code and email-code sign-in inside one
 * layout that onCreate binds and wires to listener objects. The phone and email flows work the
 * same way: sendCode checks the input, starts a 120-second CodeCountDownTimer and posts a signed
 * code request, and loginWithCode then checks the 4-character code, records the method and posts a
 * signed login request whose onFinish leads to fetchUserInfo. QQ login starts in loginWithQQ, and
 * its result comes back to onActivityResult under request code 11101. There QQLoginListener stores
 * the token and openid, and loadQQUserInfo asks for the union id. Each method writes
 * "last_login_way" to preferences: 0 for WeChat, 1 for email, 2 for phone and 3 for QQ. onCreate
 * reads that value back into lastLoginWay to place the "last used" tags, and showMessage is the
 * shared failure path that also hides the loading layer.
 */
package com.jx.jztoolpro.user.login;

import app.login.LoginDoneCallback;
import app.login.LoginDialogClickListener;
import app.login.LoginClickListener;
import app.login.QqLoginListener;
import app.login.QqUserInfoListener;
import app.login.QqLoginUiCallback;
import app.login.UserAgreementSpan;
import app.login.PrivacyPolicySpan;
import app.login.ButtonEnableTextWatcher;
import app.login.EmailInputTextWatcher;
import app.login.LoginFormClickListener;
import app.login.LoginModeClickListener;
import app.login.AccountInputFilter;

import app.account.AccountHelper;
import app.account.EmailCodeRequest;
import app.account.PhoneCodeRequest;
import app.account.EmailLoginRequest;
import app.account.PhoneLoginRequest;
import app.account.ResultListener;

import app.config.UiHelper;
import app.config.ToastHelper;
import app.config.SignUtil;
import app.config.AsyncTaskRunner;

import app.personal.handlers.DialogButtonClickListener;

import app.databinding.LoginActivityBinding;
import app.pay.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import app.qqapi.QqTokenApi;
import app.qqapi.QqUnionIdApi;
import app.qqbase.QqApiRequest;
import app.qqbase.QqListenerRegistry;
import app.qqclient.QqClient;
import app.qqclient.QqUiError;
import app.qqclient.QqUiListener;
import app.qqcore.QqAuthenticator;
import app.qqcore.QqCredentials;
import app.qqlog.QqLog;
import app.qqutil.QqAppContext;
import app.qqutil.QqAppUtils;
import app.qqutil.QqChannelReader;
import app.qqutil.QqHttpUtils;
import app.qqutil.QqJsonUtils;

import session.AppConfig;
import session.UserState;
import text.StringUtils;
import app.wechat.WeChatHelper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.jx.jztoolpro.APPInfo;
import com.jx.jztoolpro.MyApplication;
import com.jx.jztoolpro.user.pay.PayVIPActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance of the screen and outlives any one of them.
     * onLoginSuccess runs it only while hasPendingCallback is true.
     */
    public static LoginDoneCallback sPendingCallback;
    /**
     * Guards sPendingCallback. onLoginSuccess clears it only after the callback has actually run,
     * so the callback fires at most once per time the flag is set.
     */
    public static boolean hasPendingCallback = false;
    /**
     * Filled in by onCreate. Every method that touches views reads it, so none of them may run
     * before onCreate has finished binding.
     */
    public LoginActivityBinding binding;
    /**
     * Taken from the "next_intent_name" extra of the launching intent in onCreate, and compared in
     * loginWithWeChat.
     */
    public String nextIntentName;
    /**
     * A new timer replaces this one on every sendCode(true) that passes validation. onDestroy
     * cancels the one that is current.
     */
    public CodeCountDownTimer emailTimer;
    /**
     * Set by loginWithQQ. onActivityResult falls back to it when the QQ listener registry has no
     * listener for the login action.
     */
    public QQLoginListener qqLoginListener;
    /**
     * Same role as emailTimer, for the phone form's send button.
     */
    public CodeCountDownTimer phoneTimer;
    /**
     * Null until loginWithQQ creates it. loadQQUserInfo checks for null, while startQQLogin and
     * QQLoginListener use it directly.
     */
    public QqClient qqClient;
    /**
     * Read through MyApplication.instance when the activity object is built, so the application
     * instance must already exist. The keys used here are "is_first_login" and "last_login_way".
     */
    public SharedPreferences preferences = MyApplication.instance.getUserDataPreferences();
    // 886 表示没有记录上次的登录方式
    public int lastLoginWay = 886;
    /**
     * Reset to 0 each time a new email code is requested, and raised by onCodeFailed. Once it
     * reaches 5, the next failure closes the screen.
     */
    public int emailCodeErrorCount = 0;
    /**
     * Same counter for the phone form, reset by sendCode(false).
     */
    public int phoneCodeErrorCount = 0;

    /**
     * Static helper that takes the activity explicitly. It builds a QqTokenApi from the QQ
     * client's credentials and sends its answer to QqUserInfoListener together with the given
     * union id.
     */
    public static void startQQLogin(LoginActivity activity, String unionId) {
        QqClient client = activity.qqClient;
        // Throws NullPointerException if loginWithQQ has not yet created a client.
        Objects.requireNonNull(client);
        QqLog.info("openSDK_LOG.Tencent", "getQQToken()");
        QqClient.traceCall("getQQToken");
        QqCredentials credentials = client.auth.credentials;
        // The credentials are the ones the client's authenticator holds, so the token set by
        // QQLoginListener is what this request carries.
        new QqTokenApi(credentials).request(new QqUserInfoListener(activity, unionId));
    }

    /**
     * Second step of QQ login. It runs once QQLoginListener has stored the access token and
     * openid, and it requests the account's union id.
     */
    public static void loadQQUserInfo(LoginActivity loginActivity) {
        QqClient client = loginActivity.qqClient;
        // isSessionValid depends on the token that QQLoginListener.onComplete stored just before
        // calling here. A missing client or an invalid session ends the flow with an error toast.
        if (client != null && client.isSessionValid()) {
            QqLoginListener qqLoginListener = new QqLoginListener(loginActivity);
            QqClient tokenClient = loginActivity.qqClient;
            Objects.requireNonNull(tokenClient);
            QqLog.info("openSDK_LOG.Tencent", "getQQToken()");
            QqClient.traceCall("getQQToken");
            QqCredentials credentials = tokenClient.auth.credentials;
            // QqUnionIdApi is built from the same credentials, so buildParams produces the
            // token-bearing parameters that the extra flag below is added to.
            QqApiRequest request = new QqUnionIdApi(credentials);
            Bundle bundle = request.buildParams();
            // Adds "unionid"="1" to the parameter bundle before the request is sent.
            bundle.putString("unionid", "1");
            // The wrapper is an inner object of this request, so it ties QqLoginListener to this
            // particular request and its credentials.
            QqApiRequest.RequestListenerWrapper listener = request.new RequestListenerWrapper(qqLoginListener);
            QqCredentials requestCredentials = request.credentials;
            Context context = QqAppContext.context;
            // Sends a GET to "/oauth2.0/me" under APPInfo.AppID.qqApiBase, using the application
            // context held by QqAppContext. The reply reaches QqLoginListener through the wrapper.
            QqHttpUtils.requestAsync(requestCredentials, context, APPInfo.AppID.qqApiBase + "/oauth2.0/me", bundle, "GET", listener);
        } else {
            // showMessage also hides the loading layer that loginWithQQ turned on.
            loginActivity.showMessage("QQ登录失败。具体原因：登录会话失效");
        }
    }

    /**
     * Shared success path for email and phone login. It does nothing if the session holds no user id
     * yet, so the loading layer stays as it is.
     */
    public static void fetchUserInfo(LoginActivity loginActivity) {
        // The session's user id serves as the token passed to SignUtil.buildUserParams.
        String token = UserState.getInstance().uId;
        if (token != null) {
            // The outcome of the auto-login check goes to QqLoginUiCallback, which holds this
            // activity.
            AccountHelper.checkAutoLogin(SignUtil.buildUserParams(token), new QqLoginUiCallback(loginActivity));
        }
    }

    /**
     * Shared end of a successful login: it shows a centred toast, runs the pending callback once
     * and closes the screen.
     */
    public static void onLoginSuccess(LoginActivity loginActivity) {
        new ToastHelper(loginActivity, "登录成功").showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
        // Both the flag and a non-null callback are needed. If the flag is set but the callback is
        // null, the flag stays true for a later call.
        if (hasPendingCallback) {
            LoginDoneCallback callback = sPendingCallback;
            if (callback != null) {
                callback.onDone();
                // The flag is cleared only after onDone returns, and sPendingCallback itself is
                // left in place.
                hasPendingCallback = false;
            }
        }
        // The screen closes whether or not a callback ran.
        loginActivity.finish();
    }

    /**
     * isEmail is true for email and false for phone. Network availability is checked first, so no
     * input check or timer starts while offline.
     */
    public final void sendCode(boolean isEmail) {
        if (!UiHelper.isNetworkAvailable(getApplicationContext())) {
            new ToastHelper(this, "请检查网络").showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
            return;
        }
        if (isEmail) {
            if (Pattern.compile("^[a-zA-Z0-9][\\w.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z.]*[a-zA-Z]$").matcher(binding.emailInput.getText().toString()).matches()) {
                // Focus moves to the code field so the user can type the code while the countdown
                // runs.
                binding.emailCodeInput.requestFocus();
                emailCodeErrorCount = 0;
                // The timer's constructor disables the send button right away, before the request
                // is posted, so the button cannot be tapped again during the countdown.
                emailTimer = new CodeCountDownTimer(binding.emailSendCodeButton);
                postCodeRequest(true, binding.emailInput.getText().toString());
                // The countdown starts after the request has been posted, whatever the server
                // answers.
                emailTimer.start();
            } else {
                // Invalid input posts no request and starts no timer, so the button stays enabled.
                new ToastHelper(this, "请输入正确的邮箱号").showErrorToast();
            }
        } else {
            // Accepts exactly 11 digits beginning with 1. For example, "12345678901" passes, while
            // "1234567890" (10 digits) and "22345678901" fail.
            if (Pattern.compile("^[1][0-9]{10}$").matcher(binding.phoneInput.getText().toString()).matches()) {
                binding.phoneCodeInput.requestFocus();
                phoneCodeErrorCount = 0;
                phoneTimer = new CodeCountDownTimer(binding.phoneSendCodeButton);
                postCodeRequest(false, binding.phoneInput.getText().toString());
                phoneTimer.start();
            } else {
                // Same outcome as the email case: no request, no timer, only an error toast.
                new ToastHelper(this, "请输入正确的手机号").showErrorToast();
            }
        }
    }

    /**
     * Hides every "last used" tag, then shows at most one for the current layout. isPhoneForm is true
     * when the phone form is shown, and that layout has the WeChat entry under "more".
     */
    public final void updateLoginViews(boolean isPhoneForm) {
        // All six tags are hidden first, so switching between layouts never leaves a tag from the
        // previous layout showing.
        binding.wechatLastLoginTag.setVisibility(View.GONE);
        binding.phoneLastLoginTag.setVisibility(View.GONE);
        binding.emailLastLoginTag.setVisibility(View.GONE);
        binding.morePhoneLastLoginTag.setVisibility(View.GONE);
        binding.qqLastLoginTag.setVisibility(View.GONE);
        binding.moreWechatLastLoginTag.setVisibility(View.GONE);
        int i = lastLoginWay;
        // Mapping from lastLoginWay: 1 shows the email tag only on the phone form; 0 shows the
        // WeChat tag under "more" on either form; 3 shows the QQ tag. Any other value, including
        // 2, shows the phone tag under "more" only when the phone form is not shown. For example,
        // with lastLoginWay 2 and the phone form showing, no tag is visible.
        if (i != 886) {
            if (i == 1) {
                if (isPhoneForm) {
                    binding.emailLastLoginTag.setVisibility(View.VISIBLE);
                }
            } else if (i == 0) {
                binding.moreWechatLastLoginTag.setVisibility(View.VISIBLE);
            } else if (i == 3) {
                binding.qqLastLoginTag.setVisibility(View.VISIBLE);
            } else if (!isPhoneForm) {
                binding.morePhoneLastLoginTag.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Common failure and message path. It always ends the loading state first, so every error
     * shown through it also releases the screen.
     */
    public final void showMessage(String str) {
        if (binding.loadingLayout.getRoot().getVisibility() == View.VISIBLE) {
            binding.loadingLayout.getRoot().setVisibility(View.GONE);
        }
        // A null or empty message falls back to a generic "request failed" toast, so a server
        // error without text still gives feedback.
        if (str == null || str.equals("")) {
            new ToastHelper(this, "请求失败").showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
        } else {
            new ToastHelper(this, str).showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
        }
    }

    /**
     * The span offsets are fixed and fit both prompts this class passes in, which are each 20
     * characters long. Characters 7 to 12 hold the user-agreement title with its brackets and
     * characters 14 to 19 hold the privacy-policy title, so end indexes 13 and 20 are exclusive. A
     * prefix shorter than 20 characters would make setSpan throw IndexOutOfBoundsException.
     */
    public final SpannableString buildAgreementText(String prefix) {
        final int userAgreementStart = 7;
        final int userAgreementEnd = 13;
        final int privacyPolicyStart = 14;
        final int privacyPolicyEnd = 20;

        SpannableString spannableString = new SpannableString(prefix);

        // 设置用户协议的 ClickableSpan
        spannableString.setSpan(new UserAgreementSpan(this), userAgreementStart, userAgreementEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置用户协议的字体颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2F80ED")), userAgreementStart, userAgreementEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置隐私政策的 ClickableSpan
        spannableString.setSpan(new PrivacyPolicySpan(this), privacyPolicyStart, privacyPolicyEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置隐私政策的字体颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2F80ED")), privacyPolicyStart, privacyPolicyEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Both spans need a TextView with LinkMovementMethod to react to taps, which onCreate and
        // showPrivacyDialog set.
        return spannableString;
    }

    /**
     * Starts QQ authorisation. It shows the loading layer, records QQ as the last method, creates
     * a fresh client and starts login, either as an OEM login with the channel number read from
     * the installed package or as a plain login.
     */
    public final void loginWithQQ() {
        binding.loadingLayout.getRoot().setVisibility(View.VISIBLE);
        // 3 marks QQ, which updateLoginViews and onCreate read back.
        preferences.edit().putBoolean("is_first_login", false).putInt("last_login_way", 3).apply();
        // A new client is created on every call and replaces any earlier one in qqClient.
        QqClient client = QqClient.createInstance(getApplicationContext());
        qqClient = client;
        // If the client cannot be created, the flow stops here, and showMessage removes the
        // loading layer.
        if (client == null) {
            showMessage("注册QQ互联失败，请选择其他方式登录或重启APP尝试");
            return;
        }
        // Any session that is still valid is logged out first, so the token QQLoginListener later
        // stores comes from this attempt.
        if (client.isSessionValid()) {
            qqClient.logout();
        }
        // Stays null unless a channel number is found in the package, which decides between OEM
        // and plain login below.
        String channelId = null;
        // Kept in the field as well, so that onActivityResult can use it when the registry holds
        // no listener.
        QQLoginListener listener = new QQLoginListener();
        qqLoginListener = listener;
        QqClient authClient = qqClient;
        Objects.requireNonNull(authClient);
        QqLog.info("openSDK_LOG.Tencent", "login() with activity, scope is all");
        QqClient.traceCallWithParam("login_scope", "scope", "all");
        QqAuthenticator authenticator = authClient.auth;
        Objects.requireNonNull(authenticator);
        QqLog.info("openSDK_LOG.QQAuth", "login()");
        QqLog.info("openSDK_LOG.QQAuth", "-->login activity: " + this);
        try {
            // 从安装包中读取渠道号
            String apkPath = QqAppUtils.getApkPath(this);
            if (apkPath != null) {
                File file = new File(apkPath);
                RandomAccessFile raf = null;
                // The finally block closes the file even when reading or parsing throws. Such an
                // exception then reaches the outer catch.
                try {
                    raf = new RandomAccessFile(file, "r");
                    // A null result means the package carries no channel data, and channelId stays
                    // null.
                    byte[] channelInfo = QqChannelReader.readChannelData(raf);
                    if (channelInfo != null) {
                        QqChannelReader.ChannelInfo prop = new QqChannelReader.ChannelInfo();
                        prop.parse(channelInfo);
                        // Only the "channelNo" property is used out of the parsed channel
                        // properties.
                        channelId = prop.properties.getProperty("channelNo");
                    }
                } finally {
                    if (raf != null) {
                        raf.close();
                    }
                }
                // A null or empty channel number falls through to the plain login after the try
                // block.
                if (!TextUtils.isEmpty(channelId)) {
                    QqLog.verbose("openSDK_LOG.QQAuth", "-->login channelId: " + channelId);
                    QqLog.info("openSDK_LOG.QQAuth", "loginWithOEM");
                    // These are static fields of QqApiRequest, so the OEM flags and channel values
                    // stay in effect for later requests until another login attempt changes them.
                    QqApiRequest.isOemLogin = true;
                    String registerChannel = channelId.equals("") ? "null" : channelId;
                    QqApiRequest.installChannel = channelId.equals("") ? "null" : channelId;
                    QqApiRequest.registerChannel = registerChannel;
                    QqApiRequest.businessId = "null";
                    // Returning here keeps the plain login below from starting a second
                    // authorisation.
                    authenticator.authAgent.login(this, listener);
                    return;
                }
            }
        } catch (Throwable t) {
            // Any failure while locating, reading, parsing or closing the package is only logged,
            // and the code goes on to the plain login.
            QqLog.errorWithCause("openSDK_LOG.QQAuth", "-->login get channel id exception.", t);
        }
        QqLog.debug("openSDK_LOG.QQAuth", "-->login channelId is null ");
        // Reset explicitly because the static flag may still be true from an earlier OEM login.
        QqApiRequest.isOemLogin = false;
        // The result is handled in onActivityResult under request code 11101, which uses
        // qqLoginListener when no registered listener is found.
        authenticator.authAgent.login(this, listener);
    }

    /**
     * Sends a verification code. isEmail is true for email and false for phone, and account is the
     * already validated address or number.
     */
    public final void postCodeRequest(boolean isEmail, String account) {
        if (isEmail) {
            // The signature is computed over the map as it stands, so every field must be in place
            // before "sign" is added.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("version_information", AppConfig.getInstance().buildSignSource());
            hashMap.put("m_id", UserState.getInstance().mId);
            // Each request gets a fresh nonce from SignUtil.
            hashMap.put("nonce_str", SignUtil.randomNonce(32));
            hashMap.put("Email", account);
            hashMap.put("sign", SignUtil.signWithDefaultKey(hashMap));
            // On error, the server's message goes through showMessage. On finish nothing happens,
            // because the countdown already started in sendCode.
            ResultListener listener = new ResultListener() {
                @Override
                public final void onError(String message) {
                    LoginActivity.this.showMessage(message);
                }

                @Override
                public final void onFinish() {
                }
            };
            // The listener receives the outcome, and this method does not wait for it.
            AsyncTaskRunner.getInstance().execute(new EmailCodeRequest(hashMap, listener));
            // Returning keeps the phone branch below from also running.
            return;
        }
        // Same steps as the email branch, except that the account goes under "phone" and a
        // PhoneCodeRequest is used.
        HashMap<String, String> hashMap2 = new HashMap<>();
        hashMap2.put("version_information", AppConfig.getInstance().buildSignSource());
        hashMap2.put("m_id", UserState.getInstance().mId);
        hashMap2.put("nonce_str", SignUtil.randomNonce(32));
        hashMap2.put("phone", account);
        hashMap2.put("sign", SignUtil.signWithDefaultKey(hashMap2));
        ResultListener listener2 = new ResultListener() {
            @Override
            public final void onError(String message) {
                LoginActivity.this.showMessage(message);
            }

            @Override
            public final void onFinish() {
            }
        };
        // As with email, a failure only shows a message and the countdown keeps running.
        AsyncTaskRunner.getInstance().execute(new PhoneCodeRequest(hashMap2, listener2));
    }

    /**
     * Counts wrong codes per method. Worked case: after a fresh send, the count is 0; the first
     * five failures raise it to 5 and each shows a "please enter the code accurately" message; the
     * sixth failure finds 5, shows that the code has expired and closes the screen.
     */
    public final void onCodeFailed(boolean isEmail) {
        if (isEmail) {
            int i = emailCodeErrorCount;
            if (i >= 5) {
                showMessage("邮箱验证码失效，请重新获取");
                // Closing the screen also triggers onDestroy, which cancels the countdowns.
                finish();
                return;
            }
            // The count is raised only when the limit has not been reached.
            emailCodeErrorCount = i + 1;
            showMessage("请准确输入验证码");
            return;
        }
        int i2 = phoneCodeErrorCount;
        if (i2 >= 5) {
            showMessage("手机验证码失效，请重新获取");
            finish();
            return;
        }
        phoneCodeErrorCount = i2 + 1;
        showMessage("请准确输入验证码");
    }

    /**
     * Shows the agreement prompt dialog. The confirm button's listener gets i together with this
     * activity and the dialog, so whatever action i selects runs only after the user confirms.
     */
    public final void showPrivacyDialog(int i) {
        int width;

        AlertDialog create = new AlertDialog.Builder(this).create();
        View inflate = getLayoutInflater().inflate(2131427398, null);
        // show() comes before window.setContentView, because AlertDialog installs its own content
        // the first time it is shown and would replace a layout set earlier.
        create.show();
        TextView textView = (TextView) inflate.findViewById(2131230922);
        textView.setTextColor(Color.parseColor("#888888"));
        // The prompt string is 20 characters long and has the same layout as the checkbox text, so
        // buildAgreementText's fixed offsets fall on the two titles.
        textView.setText(buildAgreementText("需先阅读并理解《用户协议》和《隐私政策》"));
        // Not cancelable, so back presses and outside touches do not dismiss it; only the dialog
        // buttons do.
        create.setCancelable(false);
        // Needed so the two ClickableSpans react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Window window = create.getWindow();
        window.setWindowAnimations(2131755258);// 添加动画
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 透明背景
        window.setContentView(inflate);// 设置弹出框加载的布局
        // Dims the screen behind the dialog to half strength.
        window.setDimAmount(0.5f);
        WindowManager.LayoutParams attributes = window.getAttributes();// 获取窗口属性
        window.setGravity(Gravity.CENTER);// 设置靠什么停靠
        Display defaultDisplay = windowManager.getDefaultDisplay();// 获取屏幕
        attributes.x = 0;// 设置x坐标 以屏幕中心为原点 正为右侧走 负为左侧走
        attributes.y = 0;// 设置y坐标 以屏幕中心为原点 正为下走 负为上走
        // Worked example: on a display 1080 pixels wide, 1080 / 1.28 = 843.75, which the cast
        // truncates to 843 pixels.
        width = (int) ((defaultDisplay.getWidth()) / 1.28);// dialog宽度为屏幕宽度除以1.28
        attributes.width = width;
        window.setAttributes(attributes);// 设置

        Button buttonCancel = (Button) inflate.findViewById(2131230923);
        Button buttonConfirm = (Button) inflate.findViewById(2131230924);

        // 取消按钮监听器
        buttonCancel.setOnClickListener(new DialogButtonClickListener(create, 2));

        // Confirm hands the dialog and the value i to LoginDialogClickListener, which decides what
        // happens next.
        buttonConfirm.setOnClickListener(new LoginDialogClickListener(this, i, create));
    }

    /**
     * Switches to the phone form: it shows the account group, hides the quick-login group and the
     * email form, and swaps the large background for the small one.
     */
    public final void switchToPhoneLogin() {
        binding.accountLoginGroup.setVisibility(View.VISIBLE);
        binding.quickLoginGroup.setVisibility(View.GONE);
        binding.emailFormGroup.setVisibility(View.GONE);
        binding.loginBackgroundSmall.setVisibility(View.VISIBLE);
        binding.loginTitle.setText("手机号快捷登录");
        binding.phoneFormGroup.setVisibility(View.VISIBLE);
        // The clear button is hidden only when the field is empty, so text kept from an earlier
        // visit keeps its clear button.
        if (TextUtils.isEmpty(binding.phoneInput.getText())) {
            binding.phoneClearButton.setVisibility(View.GONE);
        }
        binding.loginBackground.setVisibility(View.GONE);
        // The phone entry under "more" is hidden because the phone form is now shown, and the
        // WeChat and email entries take its place.
        binding.morePhoneButton.setVisibility(View.GONE);
        ImageView imageView = (ImageView) findViewById(2131231075);
        ImageView imageView2 = (ImageView) findViewById(2131231077);
        // Changes a ConstraintLayout start constraint so that the second icon starts at the end of
        // the first, which re-flows the row once one entry is hidden.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView2.getLayoutParams();
        layoutParams.startToEnd = imageView.getId();
        imageView2.setLayoutParams(layoutParams);
        binding.moreWechatButton.setVisibility(View.VISIBLE);
        binding.moreEmailButton.setVisibility(View.VISIBLE);
        // true makes updateLoginViews use the phone-form placement of the "last used" tags.
        updateLoginViews(true);
    }

    /**
     * isEmail is true for email and false for phone. A code that is not exactly 4 characters counts
     * as a wrong attempt and is never sent.
     */
    public final void loginWithCode(boolean isEmail) {
        if (isEmail) {
            // Only the length is checked locally. For example, "123" or "12345" is counted as a
            // wrong attempt through onCodeFailed, with no request sent.
            if (binding.emailCodeInput.getText().length() != 4) {
                onCodeFailed(true);
                return;
            }
            String email = binding.emailInput.getText().toString();
            String code = binding.emailCodeInput.getText().toString();
            // The address is validated again because the field may have changed after the code was
            // sent.
            if (Pattern.compile("^[a-zA-Z0-9][\\w.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z.]*[a-zA-Z]$").matcher(email).matches()) {
                // The method is recorded before the request, so email becomes the last method even
                // if this login then fails.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("is_first_login", false);
                editor.putInt("last_login_way", 1);
                editor.apply();
                // The loading layer stays up until showMessage runs on error or the success path
                // takes over.
                binding.loadingLayout.getRoot().setVisibility(View.VISIBLE);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("m_id", UserState.getInstance().mId);
                hashMap.put("version_information", AppConfig.getInstance().buildSignSource());
                hashMap.put("nonce_str", SignUtil.randomNonce(32));
                // The server receives the typed code under "EmailCode" and the address under
                // "Email".
                hashMap.put("EmailCode", code);
                hashMap.put("Email", email);
                // The sign is added last so it covers the four fields above; see postCodeRequest.
                hashMap.put("sign", SignUtil.signWithDefaultKey(hashMap));
                ResultListener listener = new ResultListener() {
                    @Override
                    public final void onError(String message) {
                        LoginActivity.this.showMessage(message);
                    }

                    @Override
                    public final void onFinish() {
                        // Hands over to fetchUserInfo, which leaves the loading layer showing if
                        // the session still has no user id.
                        LoginActivity.fetchUserInfo(LoginActivity.this);
                    }
                };
                AsyncTaskRunner.getInstance().execute(new EmailLoginRequest(hashMap, listener));

            } else {
                // The message goes through showMessage, which also hides the loading layer if it
                // is visible.
                showMessage("请准确输入邮箱地址");
            }
        } else {
            // Phone branch with the same order of steps as the email branch: length check, number
            // check, record method 2, loading, signed request.
            if (binding.phoneCodeInput.getText().length() != 4) {
                onCodeFailed(false);
                return;
            }
            String phone = binding.phoneInput.getText().toString();
            String code = binding.phoneCodeInput.getText().toString();
            // Same 11-digit rule starting with 1 as sendCode, checked against the current field
            // contents.
            if (Pattern.compile("^[1][0-9]{10}$").matcher(phone).matches()) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean("is_first_login", false);
                // 2 marks phone, which onCreate shows with phoneLastLoginTag and updateLoginViews
                // treats through its fallback branch.
                edit.putInt("last_login_way", 2);
                edit.apply();
                binding.loadingLayout.getRoot().setVisibility(View.VISIBLE);
                HashMap<String, String> hashMap2 = new HashMap<>();
                hashMap2.put("m_id", UserState.getInstance().mId);
                hashMap2.put("version_information", AppConfig.getInstance().buildSignSource());
                hashMap2.put("nonce_str", SignUtil.randomNonce(32));
                // The phone code travels under "v_code" and the number under "phone".
                hashMap2.put("v_code", code);
                hashMap2.put("phone", phone);
                // The signature is added last so that it covers all five fields above.
                hashMap2.put("sign", SignUtil.signWithDefaultKey(hashMap2));
                ResultListener listener2 = new ResultListener() {
                    @Override
                    public final void onError(String message) {
                        LoginActivity.this.showMessage(message);
                    }

                    @Override
                    public final void onFinish() {
                        LoginActivity.fetchUserInfo(LoginActivity.this);
                    }
                };
                AsyncTaskRunner.getInstance().execute(new PhoneLoginRequest(hashMap2, listener2));

                // Returning skips the invalid-number message below.
                return;
            }
            showMessage("请准确输入手机号码");
        }
    }

    /**
     * Records WeChat as the last method before anything else. It then sends a WeChat authorisation
     * request and closes the screen, or stays open with a toast when the WeChat client is missing.
     */
    public final void loginWithWeChat() {
        binding.loadingLayout.getRoot().setVisibility(View.VISIBLE);// 打开一个加载动画
        boolean isGoBack = false;
        // The preference is written even when WeChat turns out not to be installed.
        preferences.edit().putBoolean("is_first_login", false).putInt("last_login_way", 0).apply();
        // 比较结果未被使用
        PayVIPActivity.class.getName().equals(nextIntentName);
        // The toast uses WeChatHelper's context rather than this activity.
        if (!WeChatHelper.api.isWXAppInstalled()) {
            Toast.makeText(WeChatHelper.context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            // snsapi_userinfo asks for permission to read the user's profile, and the WeChat SDK
            // returns the state value with its reply.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test_neng";
            WeChatHelper.api.sendReq(req);
            isGoBack = true;
        }
        // Once the request is sent, the screen closes at once, and nothing in this class receives
        // the WeChat reply. Otherwise the loading layer is removed so the user can choose another
        // method.
        if (isGoBack) {
            finish();
        } else {
            binding.loadingLayout.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 11101 is handled here. Every other code goes straight to the super
        // call at the end.
        if (requestCode == 11101) {
            // The activity's own listener is the fallback when the registry has none.
            QqUiListener listener = qqLoginListener;
            QqLog.info("openSDK_LOG.Tencent", "onActivityResultData() reqcode = " + requestCode + ", resultcode = " + resultCode + ", data = null ? " + (intent == null) + ", listener = null ? " + (listener == null));
            QqClient.traceCallWithParams("onActivityResultData", "requestCode", requestCode, "resultCode", resultCode);
            QqListenerRegistry instance = QqListenerRegistry.getInstance();
            Objects.requireNonNull(instance);
            QqLog.info("openSDK_LOG.UIListenerManager", "onActivityResult req=" + requestCode + " res=" + resultCode);
            // The request code is mapped to an action, and the registry is searched by that
            // action. A registered listener takes priority over qqLoginListener.
            String action = QqAppUtils.getActionForRequestCode(requestCode);
            QqUiListener registeredListener;
            if (action == null) {
                QqLog.error("openSDK_LOG.UIListenerManager", "getListner action is null! rquestCode=" + requestCode);
                registeredListener = null;
            } else {
                registeredListener = instance.getListener(action);
            }
            // With neither listener available, the result is passed to super and the method
            // returns at once, so super is not called twice.
            if (registeredListener == null) {
                if (listener == null) {
                    QqLog.error("openSDK_LOG.UIListenerManager", "onActivityResult can't find the listener");
                    super.onActivityResult(requestCode, resultCode, intent);
                    return;
                } else if (requestCode == 11101) {
                    QqLog.error("openSDK_LOG.UIListenerManager", "登录的接口回调不能重新构建，暂时无法提供，先记录下来这种情况是否存在");
                } else if (requestCode == 11105) {
                    QqLog.error("openSDK_LOG.UIListenerManager", "Social Api 的接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
                } else if (requestCode == 11106) {
                    QqLog.error("openSDK_LOG.UIListenerManager", "Social Api 的H5接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
                }
            } else {
                listener = registeredListener;
            }
            // -1 is Activity.RESULT_OK. Any other result code is reported to the listener as a
            // cancel.
            if (resultCode == -1) {
                if (intent == null) {
                    // An OK result without an intent is reported as error code -6.
                    listener.onError(new QqUiError(-6, "onActivityResult intent data is null.", "onActivityResult intent data is null."));
                } else {
                    String keyAction = intent.getStringExtra("key_action");
                    // Login results carry an error code that defaults to 0. With 0, the
                    // "key_response" JSON is passed on: a parse failure becomes error -4, and a
                    // missing response is passed on as an empty JSONObject, which QQLoginListener
                    // then rejects as an empty token.
                    if ("action_login".equals(keyAction)) {
                        int errorCode = intent.getIntExtra("key_error_code", 0);
                        if (errorCode == 0) {
                            String response = intent.getStringExtra("key_response");
                            if (response != null) {
                                try {
                                    listener.onComplete(QqJsonUtils.parseJson(response));
                                } catch (JSONException e) {
                                    listener.onError(new QqUiError(-4, "服务器返回数据格式有误!", response));
                                    QqLog.errorWithCause("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, json error", e);
                                }
                            } else {
                                QqLog.debug("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onComplete");
                                listener.onComplete(new JSONObject());
                            }
                        } else {
                            QqLog.error("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onError = " + errorCode);
                            String errorMsg = intent.getStringExtra("key_error_msg");
                            String errorDetail = intent.getStringExtra("key_error_detail");
                            // A non-zero code is forwarded with the message and detail extras,
                            // either of which may be null.
                            listener.onError(new QqUiError(errorCode, errorMsg, errorDetail));
                        }
                    } else if ("action_share".equals(keyAction) || "action_request_avatar".equals(keyAction) || "action_request_dynamic_avatar".equals(keyAction) || "action_request_set_emotion".equals(keyAction)) {
                        String result = intent.getStringExtra("result");
                        String response = intent.getStringExtra("response");
                        if ("cancel".equals(result)) {
                            listener.onCancel();
                        } else if ("error".equals(result)) {
                            listener.onError(new QqUiError(-6, "unknown error", StringUtils.valueOrDefault(response, "")));
                        } else if ("complete".equals(result)) {
                            try {
                                // A completed result without a response is treated as {"ret": 0}.
                                listener.onComplete(new JSONObject(response == null ? "{\"ret\": 0}" : response));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                listener.onError(new QqUiError(-4, "json error", StringUtils.valueOrDefault(response, "")));
                            }
                        }
                    } else {
                        // Any other action is handled like the login branch, only without the
                        // extra logging.
                        int errorCode = intent.getIntExtra("key_error_code", 0);
                        if (errorCode == 0) {
                            String response = intent.getStringExtra("key_response");
                            if (response != null) {
                                try {
                                    listener.onComplete(QqJsonUtils.parseJson(response));
                                } catch (JSONException e) {
                                    listener.onError(new QqUiError(-4, "服务器返回数据格式有误!", response));
                                }
                            } else {
                                listener.onComplete(new JSONObject());
                            }
                        } else {
                            String errorMsg = intent.getStringExtra("key_error_msg");
                            String errorDetail = intent.getStringExtra("key_error_detail");
                            listener.onError(new QqUiError(errorCode, errorMsg, errorDetail));
                        }
                    }
                }
            } else {
                listener.onCancel();
            }
        }
        // Reached by every path except the early return above, including a handled 11101 result.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent, and each required child is then looked up in
        // turn.
        View inflate = getLayoutInflater().inflate(2131427365, null, false);
        // i always holds the ID being checked, so if a lookup fails the exception at the end names
        // the first missing view.
        int i = 2131231036;
        TextView textView1 = (TextView) ViewBindings.findChildViewById(inflate, 2131231036);
        if (textView1 != null) {
            i = 2131231037;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131231037);
            if (textView2 != null) {
                i = 2131231038;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131231038);
                if (textView3 != null) {
                    i = 2131231039;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131231039);
                    if (textView4 != null) {
                        i = 2131231042;
                        // Some views are only checked for presence and not kept, yet their absence
                        // still aborts creation.
                        if ((ImageView) ViewBindings.findChildViewById(inflate, 2131231042) != null) {
                            i = 2131231043;
                            ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(inflate, 2131231043);
                            if (imageView1 != null) {
                                i = 2131231046;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131231046);
                                if (imageView2 != null) {
                                    i = 2131231047;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131231047);
                                    if (textView5 != null) {
                                        i = 2131231049;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, 2131231049);
                                        if (imageView3 != null) {
                                            i = 2131231050;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, 2131231050);
                                            if (textView6 != null) {
                                                i = 2131231073;
                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, 2131231073);
                                                if (imageView4 != null) {
                                                    i = 2131231074;
                                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(inflate, 2131231074);
                                                    if (imageView5 != null) {
                                                        i = 2131231075;
                                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(inflate, 2131231075);
                                                        if (imageView6 != null) {
                                                            i = 2131231076;
                                                            ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(inflate, 2131231076);
                                                            if (imageView7 != null) {
                                                                i = 2131231077;
                                                                ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(inflate, 2131231077);
                                                                if (imageView8 != null) {
                                                                    i = 2131231078;
                                                                    ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(inflate, 2131231078);
                                                                    if (imageView9 != null) {
                                                                        i = 2131231079;
                                                                        EditText editText1 = (EditText) ViewBindings.findChildViewById(inflate, 2131231079);
                                                                        if (editText1 != null) {
                                                                            i = 2131231080;
                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, 2131231080);
                                                                            if (textView7 != null) {
                                                                                i = 2131231081;
                                                                                EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, 2131231081);
                                                                                if (editText2 != null) {
                                                                                    i = 2131231082;
                                                                                    Group group1 = (Group) ViewBindings.findChildViewById(inflate, 2131231082);
                                                                                    if (group1 != null) {
                                                                                        i = 2131231083;
                                                                                        ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(inflate, 2131231083);
                                                                                        if (imageView10 != null) {
                                                                                            i = 2131231084;
                                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, 2131231084);
                                                                                            if (textView8 != null) {
                                                                                                i = 2131231085;
                                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, 2131231085);
                                                                                                if (textView9 != null) {
                                                                                                    i = 2131231086;
                                                                                                    Group group2 = (Group) ViewBindings.findChildViewById(inflate, 2131231086);
                                                                                                    if (group2 != null) {
                                                                                                        i = 2131231087;
                                                                                                        if (ViewBindings.findChildViewById(inflate, 2131231087) != null) {
                                                                                                            i = 2131231088;
                                                                                                            if (ViewBindings.findChildViewById(inflate, 2131231088) != null) {
                                                                                                                i = 2131231089;
                                                                                                                if ((TextView) ViewBindings.findChildViewById(inflate, 2131231089) != null) {
                                                                                                                    i = 2131231090;
                                                                                                                    View loadingView = ViewBindings.findChildViewById(inflate, 2131231090);
                                                                                                                    if (loadingView != null) {
                                                                                                                        // The loading child is wrapped in its own binding,
                                                                                                                        // which the other methods reach through
                                                                                                                        // loadingLayout.getRoot().
                                                                                                                        LayoutBinding loadingBinding = LayoutBinding.bindProgress(loadingView);
                                                                                                                        i = 2131231091;
                                                                                                                        EditText editText3 = (EditText) ViewBindings.findChildViewById(inflate, 2131231091);
                                                                                                                        if (editText3 != null) {
                                                                                                                            i = 2131231092;
                                                                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, 2131231092);
                                                                                                                            if (textView10 != null) {
                                                                                                                                i = 2131231093;
                                                                                                                                EditText editText4 = (EditText) ViewBindings.findChildViewById(inflate, 2131231093);
                                                                                                                                if (editText4 != null) {
                                                                                                                                    i = 2131231094;
                                                                                                                                    Group group3 = (Group) ViewBindings.findChildViewById(inflate, 2131231094);
                                                                                                                                    if (group3 != null) {
                                                                                                                                        i = 2131231095;
                                                                                                                                        ImageView imageView11 = (ImageView) ViewBindings.findChildViewById(inflate, 2131231095);
                                                                                                                                        if (imageView11 != null) {
                                                                                                                                            i = 2131231096;
                                                                                                                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate, 2131231096);
                                                                                                                                            if (textView11 != null) {
                                                                                                                                                i = 2131231177;
                                                                                                                                                TextView textView12 = (TextView) ViewBindings.findChildViewById(inflate, 2131231177);
                                                                                                                                                if (textView12 != null) {
                                                                                                                                                    i = 2131231178;
                                                                                                                                                    Group group4 = (Group) ViewBindings.findChildViewById(inflate, 2131231178);
                                                                                                                                                    if (group4 != null) {
                                                                                                                                                        i = 2131231446;
                                                                                                                                                        if (ViewBindings.findChildViewById(inflate, 2131231446) != null) {
                                                                                                                                                            i = 2131231447;
                                                                                                                                                            if (ViewBindings.findChildViewById(inflate, 2131231447) != null) {
                                                                                                                                                                i = 2131231448;
                                                                                                                                                                if (ViewBindings.findChildViewById(inflate, 2131231448) != null) {
                                                                                                                                                                    i = 2131231457;
                                                                                                                                                                    if (ViewBindings.findChildViewById(inflate, 2131231457) != null) {
                                                                                                                                                                        i = 2131231458;
                                                                                                                                                                        if (ViewBindings.findChildViewById(inflate, 2131231458) != null) {
                                                                                                                                                                            i = 2131231459;
                                                                                                                                                                            if (ViewBindings.findChildViewById(inflate, 2131231459) != null) {
                                                                                                                                                                                // The root must be a ConstraintLayout, because the
                                                                                                                                                                                // cast fails for any other type.
                                                                                                                                                                                ConstraintLayout layout = (ConstraintLayout) inflate;
                                                                                                                                                                                // The argument order must match
                                                                                                                                                                                // LoginActivityBinding's constructor, because the
                                                                                                                                                                                // views are matched by position.
                                                                                                                                                                                this.binding = new LoginActivityBinding(layout, textView1, textView2, textView3, textView4, imageView1, imageView2, textView5, imageView3, textView6, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, editText1, textView7, editText2, group1, imageView10, textView8, textView9, group2, loadingBinding, editText3, textView10, editText4, group3, imageView11, textView11, textView12, group4);
                                                                                                                                                                                setContentView(layout);
                                                                                                                                                                                UiHelper.makeStatusBarLight(this);
                                                                                                                                                                                // is_first_login defaults to true, so no tag shows
                                                                                                                                                                                // until some login method has written the
                                                                                                                                                                                // preferences.
                                                                                                                                                                                if (!preferences.getBoolean("is_first_login", true)) {
                                                                                                                                                                                    // A missing "last_login_way" reads as 0 and shows
                                                                                                                                                                                    // the WeChat tag, and lastLoginWay then stops being
                                                                                                                                                                                    // 886.
                                                                                                                                                                                    int loginWay = preferences.getInt("last_login_way", 0);
                                                                                                                                                                                    lastLoginWay = loginWay;
                                                                                                                                                                                    if (loginWay == 0) {
                                                                                                                                                                                        binding.wechatLastLoginTag.setVisibility(View.VISIBLE);
                                                                                                                                                                                    } else if (loginWay == 2) {
                                                                                                                                                                                        binding.phoneLastLoginTag.setVisibility(View.VISIBLE);
                                                                                                                                                                                    } else if (loginWay == 3) {
                                                                                                                                                                                        binding.qqLastLoginTag.setVisibility(View.VISIBLE);
                                                                                                                                                                                    } else if (loginWay == 1) {
                                                                                                                                                                                        binding.emailLastLoginTag.setVisibility(View.VISIBLE);
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                                Intent intent = getIntent();
                                                                                                                                                                                // May be null when the launching intent has no such
                                                                                                                                                                                // extra.
                                                                                                                                                                                nextIntentName = intent.getStringExtra("next_intent_name");
                                                                                                                                                                                intent.getStringExtra("trigger_position");
                                                                                                                                                                                intent.getStringExtra("function_module");
                                                                                                                                                                                // Both checkboxes get the same 20-character text, so
                                                                                                                                                                                // buildAgreementText's offsets fit.
                                                                                                                                                                                binding.accountAgreeCheck.setText(buildAgreementText("我已阅读并接受《用户协议》和《隐私政策》")); // 设置文本

                                                                                                                                                                                binding.accountAgreeCheck.setMovementMethod(LinkMovementMethod.getInstance()); // 使ClickableSpan生效

                                                                                                                                                                                binding.quickLoginAgreeCheck.setText(buildAgreementText("我已阅读并接受《用户协议》和《隐私政策》")); // 设置文本

                                                                                                                                                                                binding.quickLoginAgreeCheck.setMovementMethod(LinkMovementMethod.getInstance()); // 使ClickableSpan生效

                                                                                                                                                                                // Each listener object receives this activity and an
                                                                                                                                                                                // integer that selects its action. The same listener
                                                                                                                                                                                // class is reused for several buttons.
                                                                                                                                                                                binding.phoneClearButton.setOnClickListener(new LoginFormClickListener(this, 0));
                                                                                                                                                                                binding.emailClearButton.setOnClickListener(new LoginFormClickListener(this, 2));
                                                                                                                                                                                // One shared filter instance is applied to both the
                                                                                                                                                                                // phone and the email input.
                                                                                                                                                                                AccountInputFilter inputFilter = AccountInputFilter.INSTANCE;
                                                                                                                                                                                binding.phoneInput.setFilters(new InputFilter[]{inputFilter});
                                                                                                                                                                                // The phone and email fields get different text
                                                                                                                                                                                // watchers, ButtonEnableTextWatcher and
                                                                                                                                                                                // EmailInputTextWatcher.
                                                                                                                                                                                binding.phoneInput.addTextChangedListener(new ButtonEnableTextWatcher(this));
                                                                                                                                                                                binding.phoneSendCodeButton.setOnClickListener(new LoginClickListener(this, 2));
                                                                                                                                                                                binding.emailInput.setFilters(new InputFilter[]{inputFilter});
                                                                                                                                                                                binding.emailInput.addTextChangedListener(new EmailInputTextWatcher(this));
                                                                                                                                                                                binding.emailSendCodeButton.setOnClickListener(new LoginFormClickListener(this, 3));
                                                                                                                                                                                binding.backButton.setOnClickListener(new LoginModeClickListener(this, 2));
                                                                                                                                                                                binding.quickLoginAgreeCheck.setOnClickListener(new LoginClickListener(this, 3));
                                                                                                                                                                                binding.accountAgreeCheck.setOnClickListener(new LoginFormClickListener(this, 4));
                                                                                                                                                                                binding.wechatBigButton.setOnClickListener(new LoginModeClickListener(this, 3));
                                                                                                                                                                                binding.phoneBigButton.setOnClickListener(new LoginClickListener(this, 4));
                                                                                                                                                                                binding.moreWechatButton.setOnClickListener(new LoginModeClickListener(this, 0));
                                                                                                                                                                                binding.qqLoginButton.setOnClickListener(new LoginClickListener(this, 0));
                                                                                                                                                                                binding.morePhoneButton.setOnClickListener(new LoginFormClickListener(this, 1));
                                                                                                                                                                                binding.moreEmailButton.setOnClickListener(new LoginModeClickListener(this, 1));
                                                                                                                                                                                binding.accountLoginButton.setOnClickListener(new LoginClickListener(this, 1));
                                                                                                                                                                                // Returning here skips the exception that is thrown
                                                                                                                                                                                // when any view is missing.
                                                                                                                                                                                return;
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the ID held in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Handles the result of QQ authorisation. On success, it stores the token and openid on the
     * client and moves on to the union id request. Any problem ends in a toast that includes the
     * cause.
     */
    public final class QQLoginListener implements QqUiListener {
        @Override
        public final void onComplete(Object obj) {
            try {
                // The cast throws ClassCastException for any other result type, and the catch
                // below turns that into a failure message too.
                JSONObject jSONObject = (JSONObject) obj;
                if (jSONObject.length() == 0) {
                    throw new Exception("返回token为空");
                }
                // getString throws JSONException when a key is missing, and that failure is
                // reported through the same catch.
                String openId = jSONObject.getString("openid");
                String accessToken = jSONObject.getString("access_token");
                String expiresIn = jSONObject.getString("expires_in");
                if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(expiresIn) || TextUtils.isEmpty(openId)) {
                    throw new Exception("返回openid为空");
                }
                // The token and openid must be stored before loadQQUserInfo runs, because that
                // method checks isSessionValid.
                LoginActivity.this.qqClient.setAccessToken(accessToken, expiresIn);
                LoginActivity.this.qqClient.setOpenId(openId);
                LoginActivity.loadQQUserInfo(LoginActivity.this);
            } catch (Exception e) {
                LoginActivity loginActivity = LoginActivity.this;
                // The exception's message is appended to the "QQ login failed" text, so the user
                // sees the cause, for example the empty-token message above.
                loginActivity.showMessage(StringUtils.newBuilder("QQ登录失败，请重试。具体原因：").append(e.getMessage()).toString());
            }
        }

        @Override
        public final void onCancel() {
            // A cancel only shows a message, and showMessage removes the loading layer.
            showMessage("取消QQ登录");
        }

        @Override
        public final void onError(QqUiError error) {
            // Uses the error's errorMessage, which may be null for errors built from intent
            // extras.
            showMessage(StringUtils.newBuilder("QQ登录失败，请重试。具体原因：").append(error.errorMessage).toString());
        }
    }

    /**
     * Either timer may still be null, since each one exists only after a sendCode call that passed
     * validation.
     */
    @Override
    public final void onDestroy() {
        // The countdowns hold this screen's buttons, so they stop with it.
        if (emailTimer != null) {
            emailTimer.cancel();
        }
        if (phoneTimer != null) {
            phoneTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * A 120-second countdown in 1-second steps that locks one send button. The constructor
     * disables the button, each tick shows the remaining seconds, and the finish restores the
     * original label and enables the button again.
     */
    public final class CodeCountDownTimer extends CountDownTimer {
        public TextView textView;

        public CodeCountDownTimer(TextView textView2) {
            // 120000 ms is the total time and 1000 ms the interval between ticks.
            super(120000L, 1000L);
            textView = textView2;
            textView2.setEnabled(false);
        }

        @Override
        public final void onFinish() {
            textView.setText("获取验证码");
            // The button is re-enabled only here, or implicitly when the screen is rebuilt.
            textView.setEnabled(true);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            // Integer division truncates the remainder. For example, 119500 ms left shows "119s"
            // and 999 ms shows "0s".
            textView.setText(String.valueOf(millisUntilFinished / 1000L) + "s");
        }
    }
}
