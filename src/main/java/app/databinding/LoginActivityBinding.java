/*
 * Holds already-found views of the login screen as final fields. It does no lookup or inflation
 * itself and stores every constructor argument unchanged, so the call site decides which view
 * lands in which field.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.pay.LayoutBinding;

/**
 * 登录页 activity_login 的视图绑定，构造参数按视图 id 的顺序（LoginActivity.onCreate 查找后传入）。
 */
public final class LoginActivityBinding {
    /**
     * Layout root, passed in first and returned by getRoot.
     */
    public final ConstraintLayout rootView;

    public final TextView emailLastLoginTag;        // iv_bottom_email_often
    public final TextView morePhoneLastLoginTag;    // iv_bottom_phone_often
    public final TextView qqLastLoginTag;           // iv_bottom_qq_often
    public final TextView moreWechatLastLoginTag;   // iv_bottom_wc_often
    public final ImageView backButton;              // iv_login_back：返回
    public final ImageView phoneBigButton;          // iv_phone_long：手机号登录大按钮
    public final TextView phoneLastLoginTag;        // iv_phone_often
    public final ImageView wechatBigButton;         // iv_wechat_long：微信登录大按钮
    public final TextView wechatLastLoginTag;       // iv_wechat_often
    public final ImageView loginBackground;         // login_bg
    public final ImageView loginBackgroundSmall;    // login_bg_small
    public final ImageView moreEmailButton;         // login_bottom_email：切到邮箱登录
    public final ImageView morePhoneButton;         // login_bottom_phone：切到手机号登录
    public final ImageView qqLoginButton;           // login_bottom_qq
    public final ImageView moreWechatButton;        // login_bottom_wc
    public final EditText emailCodeInput;           // login_email_code_et
    public final TextView emailSendCodeButton;      // login_email_code_send
    public final EditText emailInput;               // login_email_et
    /**
     * Changing this Group's visibility changes every view it references in one call.
     */
    public final Group emailFormGroup;              // login_email_group
    public final ImageView emailClearButton;        // login_email_input_clear
    /**
     * Typed as TextView, so it carries no checked state of its own.
     */
    public final TextView accountAgreeCheck;        // login_id_agree：手机号/邮箱页的同意勾选
    public final TextView accountLoginButton;       // login_id_btn：验证码登录
    /**
     * Another Group; its visibility is passed on to all of its referenced views.
     */
    public final Group accountLoginGroup;           // login_id_group
    /**
     * Nested binding for the included loading layout rather than a plain view, reached through its
     * own fields.
     */
    public final LayoutBinding loadingLayout;       // login_loading
    public final EditText phoneCodeInput;           // login_phone_code_et
    public final TextView phoneSendCodeButton;      // login_phone_code_send
    public final EditText phoneInput;               // login_phone_et
    /**
     * Visibility set here reaches each view this Group references.
     */
    public final Group phoneFormGroup;              // login_phone_group
    public final ImageView phoneClearButton;        // login_phone_input_clear
    public final TextView loginTitle;               // login_tv_title
    /**
     * Also a plain TextView with no checked state.
     */
    public final TextView quickLoginAgreeCheck;     // only_two_way_agree：首页的同意勾选
    /**
     * A Group as well; hiding it hides every view it references.
     */
    public final Group quickLoginGroup;             // only_two_way_group

    /**
     * Arguments are positional and many share a type. Swapping two TextViews, such as
     * emailLastLoginTag and morePhoneLastLoginTag, or two Groups still compiles, so the order must
     * follow the id order given above.
     */
    public LoginActivityBinding(ConstraintLayout rootView, TextView emailLastLoginTag, TextView morePhoneLastLoginTag,
            TextView qqLastLoginTag, TextView moreWechatLastLoginTag, ImageView backButton,
            ImageView phoneBigButton, TextView phoneLastLoginTag, ImageView wechatBigButton,
            TextView wechatLastLoginTag, ImageView loginBackground, ImageView loginBackgroundSmall,
            ImageView moreEmailButton, ImageView morePhoneButton, ImageView qqLoginButton,
            ImageView moreWechatButton, EditText emailCodeInput, TextView emailSendCodeButton, EditText emailInput,
            Group emailFormGroup, ImageView emailClearButton, TextView accountAgreeCheck, TextView accountLoginButton,
            Group accountLoginGroup, LayoutBinding loadingLayout, EditText phoneCodeInput, TextView phoneSendCodeButton,
            EditText phoneInput, Group phoneFormGroup, ImageView phoneClearButton, TextView loginTitle,
            TextView quickLoginAgreeCheck, Group quickLoginGroup) {
        // Plain field copies in parameter order; no argument is checked for null.
        this.rootView = rootView;
        this.emailLastLoginTag = emailLastLoginTag;
        this.morePhoneLastLoginTag = morePhoneLastLoginTag;
        this.qqLastLoginTag = qqLastLoginTag;
        this.moreWechatLastLoginTag = moreWechatLastLoginTag;
        this.backButton = backButton;
        this.phoneBigButton = phoneBigButton;
        this.phoneLastLoginTag = phoneLastLoginTag;
        this.wechatBigButton = wechatBigButton;
        this.wechatLastLoginTag = wechatLastLoginTag;
        this.loginBackground = loginBackground;
        this.loginBackgroundSmall = loginBackgroundSmall;
        this.moreEmailButton = moreEmailButton;
        this.morePhoneButton = morePhoneButton;
        this.qqLoginButton = qqLoginButton;
        this.moreWechatButton = moreWechatButton;
        this.emailCodeInput = emailCodeInput;
        this.emailSendCodeButton = emailSendCodeButton;
        this.emailInput = emailInput;
        this.emailFormGroup = emailFormGroup;
        this.emailClearButton = emailClearButton;
        this.accountAgreeCheck = accountAgreeCheck;
        this.accountLoginButton = accountLoginButton;
        this.accountLoginGroup = accountLoginGroup;
        this.loadingLayout = loadingLayout;
        this.phoneCodeInput = phoneCodeInput;
        this.phoneSendCodeButton = phoneSendCodeButton;
        this.phoneInput = phoneInput;
        this.phoneFormGroup = phoneFormGroup;
        this.phoneClearButton = phoneClearButton;
        this.loginTitle = loginTitle;
        this.quickLoginAgreeCheck = quickLoginAgreeCheck;
        this.quickLoginGroup = quickLoginGroup;
    }

    /**
     * Returns the root given at construction.
     */
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
