package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.pay.LayoutBinding;

/**
 * 登录页 activity_login 的视图绑定，构造参数按视图 id 的顺序（LoginActivity.onCreate 查找后传入）。
 * 字段名沿用 LoginActivity 的叫法；app.login 里的监听器对同一批视图另有叫法，
 * 这些别名在构造时指向同一个视图（见下方“别名”）。
 */
public final class LoginActivityBinding {
    public final ConstraintLayout rootView;

    public final TextView emailLastLoginTag;        // iv_bottom_email_often
    public final TextView morePhoneLastLoginTag;    // iv_bottom_phone_often
    public final TextView qqLastLoginTag;           // iv_bottom_qq_often
    public final TextView moreWechatLastLoginTag;   // iv_bottom_wc_often
    public final ImageView phoneLoginButton;        // iv_login_back：返回
    public final ImageView emailAgreementCheck;     // iv_phone_long：手机号登录大按钮
    public final TextView phoneLastLoginTag;        // iv_phone_often
    public final ImageView emailLoginButton;        // iv_wechat_long：微信登录大按钮
    public final TextView wechatLastLoginTag;       // iv_wechat_often
    public final ImageView morePhoneLabel;          // login_bg
    public final ImageView phoneLoginHeader;        // login_bg_small
    public final ImageView moreWechatText;          // login_bottom_email：切到邮箱登录
    public final ImageView morePhoneButton;         // login_bottom_phone：切到手机号登录
    public final ImageView qqLoginButton;           // login_bottom_qq
    public final ImageView moreWechatButton;        // login_bottom_wc
    public final EditText emailCodeInput;           // login_email_code_et
    public final TextView emailSendCodeButton;      // login_email_code_send
    public final EditText emailInput;               // login_email_et
    public final Group defaultLoginPanel;           // login_email_group
    public final ImageView closeButton;             // login_email_input_clear
    public final TextView emailAgreementText;       // login_id_agree：手机号/邮箱页的同意勾选
    public final TextView phoneAgreementCheck;      // login_id_btn：验证码登录
    public final Group phoneLoginGroup;             // login_id_group
    public final LayoutBinding loadingLayout;       // login_loading
    public final EditText phoneCodeInput;           // login_phone_code_et
    public final TextView phoneSendCodeButton;      // login_phone_code_send
    public final EditText phoneInput;               // login_phone_et
    public final Group phoneFormGroup;              // login_phone_group
    public final ImageView phoneClearButton;        // login_phone_input_clear
    public final TextView loginTitle;               // login_tv_title
    public final TextView phoneAgreementText;       // only_two_way_agree：首页的同意勾选
    public final Group defaultLoginGroup;           // only_two_way_group

    // 别名（app.login 的监听器所用）
    public final Group emailLoginLayout;
    public final TextView emailAgreeCheck;
    public final TextView agreementCheck;
    public final TextView agreeCheck;
    public final EditText accountInput;
    public final Group accountInputLayout;
    public final ImageView accountClearButton;
    public final TextView accountSubmitButton;
    public final TextView codeSubmitButton;
    public final ImageView codeClearButton;
    public final ImageView emailModeHeader;
    public final ImageView quickLoginHeader;
    public final Group quickLoginLayout;
    public final Group otherLoginLayout;
    public final ImageView thirdPartyLayout;
    public final ImageView switchLoginText;
    public final TextView titleText;

    public LoginActivityBinding(ConstraintLayout rootView, TextView emailLastLoginTag, TextView morePhoneLastLoginTag,
            TextView qqLastLoginTag, TextView moreWechatLastLoginTag, ImageView phoneLoginButton,
            ImageView emailAgreementCheck, TextView phoneLastLoginTag, ImageView emailLoginButton,
            TextView wechatLastLoginTag, ImageView morePhoneLabel, ImageView phoneLoginHeader,
            ImageView moreWechatText, ImageView morePhoneButton, ImageView qqLoginButton,
            ImageView moreWechatButton, EditText emailCodeInput, TextView emailSendCodeButton, EditText emailInput,
            Group defaultLoginPanel, ImageView closeButton, TextView emailAgreementText, TextView phoneAgreementCheck,
            Group phoneLoginGroup, LayoutBinding loadingLayout, EditText phoneCodeInput, TextView phoneSendCodeButton,
            EditText phoneInput, Group phoneFormGroup, ImageView phoneClearButton, TextView loginTitle,
            TextView phoneAgreementText, Group defaultLoginGroup) {
        this.rootView = rootView;
        this.emailLastLoginTag = emailLastLoginTag;
        this.morePhoneLastLoginTag = morePhoneLastLoginTag;
        this.qqLastLoginTag = qqLastLoginTag;
        this.moreWechatLastLoginTag = moreWechatLastLoginTag;
        this.phoneLoginButton = phoneLoginButton;
        this.emailAgreementCheck = emailAgreementCheck;
        this.phoneLastLoginTag = phoneLastLoginTag;
        this.emailLoginButton = emailLoginButton;
        this.wechatLastLoginTag = wechatLastLoginTag;
        this.morePhoneLabel = morePhoneLabel;
        this.phoneLoginHeader = phoneLoginHeader;
        this.moreWechatText = moreWechatText;
        this.morePhoneButton = morePhoneButton;
        this.qqLoginButton = qqLoginButton;
        this.moreWechatButton = moreWechatButton;
        this.emailCodeInput = emailCodeInput;
        this.emailSendCodeButton = emailSendCodeButton;
        this.emailInput = emailInput;
        this.defaultLoginPanel = defaultLoginPanel;
        this.closeButton = closeButton;
        this.emailAgreementText = emailAgreementText;
        this.phoneAgreementCheck = phoneAgreementCheck;
        this.phoneLoginGroup = phoneLoginGroup;
        this.loadingLayout = loadingLayout;
        this.phoneCodeInput = phoneCodeInput;
        this.phoneSendCodeButton = phoneSendCodeButton;
        this.phoneInput = phoneInput;
        this.phoneFormGroup = phoneFormGroup;
        this.phoneClearButton = phoneClearButton;
        this.loginTitle = loginTitle;
        this.phoneAgreementText = phoneAgreementText;
        this.defaultLoginGroup = defaultLoginGroup;

        this.emailLoginLayout = phoneLoginGroup;
        this.emailAgreeCheck = emailAgreementText;
        this.agreementCheck = emailAgreementText;
        this.agreeCheck = phoneAgreementText;
        this.accountInput = emailInput;
        this.accountInputLayout = defaultLoginPanel;
        this.accountClearButton = closeButton;
        this.accountSubmitButton = emailSendCodeButton;
        this.codeSubmitButton = phoneSendCodeButton;
        this.codeClearButton = phoneClearButton;
        this.emailModeHeader = phoneLoginHeader;
        this.quickLoginHeader = morePhoneLabel;
        this.quickLoginLayout = defaultLoginGroup;
        this.otherLoginLayout = phoneFormGroup;
        this.thirdPartyLayout = moreWechatText;
        this.switchLoginText = moreWechatButton;
        this.titleText = loginTitle;
    }

    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
