/*
 * Handles taps on the login mode controls by an index set at construction. Index 1 switches the
 * screen to email code login and 2 closes the activity; 0 and any other value start WeChat login.
 * The two WeChat branches differ only in which page's agreement checkbox they read, and both fall
 * back to a network toast or privacy dialog 1.
 */
package app.login;

import app.config.ToastHelper;
import app.config.UiHelper;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jx.jztoolpro.R;
import com.jx.jztoolpro.user.login.LoginActivity;

public final class LoginModeClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int index;

    public LoginModeClickListener(LoginActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            // WeChat login from the code login page, so that page's checkbox gates it; unticked
            // opens privacy dialog 1, which later resumes loginWithWeChat.
            case 0: {
                if (UiHelper.isNetworkAvailable(activity.getApplicationContext())) {
                    if (activity.binding.accountAgreeCheck.isSelected()) {
                        activity.loginWithWeChat();
                    } else {
                        activity.showPrivacyDialog(1);
                    }
                } else {
                    new ToastHelper(activity, "请检查网络").showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
                }
                break;
            }
            case 1: {
                // Swaps the large header and quick-login page for the compact layout of the code
                // login page.
                activity.binding.loginBackgroundSmall.setVisibility(View.VISIBLE);
                activity.binding.loginBackground.setVisibility(View.GONE);
                activity.binding.quickLoginGroup.setVisibility(View.GONE);

                activity.binding.accountLoginGroup.setVisibility(View.VISIBLE);
                activity.binding.loginTitle.setText("邮箱快捷登录");

                activity.binding.emailFormGroup.setVisibility(View.VISIBLE);
                // The text watcher acts only on edits, so an already empty field would otherwise
                // keep its previous clear-button state. A field with text keeps its current
                // visibility.
                if (TextUtils.isEmpty(activity.binding.emailInput.getText())) {
                    activity.binding.emailClearButton.setVisibility(View.GONE);
                }
                // Only one input form shows at a time; LoginClickListener and
                // LoginDialogClickListener later read the email input's visibility to choose email
                // over phone.
                activity.binding.phoneFormGroup.setVisibility(View.GONE);

                // Email is the mode now shown, so its entry in the bottom row is hidden while the
                // phone and WeChat entries are shown below.
                activity.binding.moreEmailButton.setVisibility(View.GONE);

                // Re-anchors the QQ icon to the phone icon so the row stays closed up after the
                // email icon is hidden.
                ImageView phoneIcon = activity.findViewById(R.id.login_bottom_phone);
                ImageView qqIcon = activity.findViewById(R.id.login_bottom_qq);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) qqIcon.getLayoutParams();
                layoutParams.startToEnd = phoneIcon.getId();
                qqIcon.setLayoutParams(layoutParams);

                activity.binding.morePhoneButton.setVisibility(View.VISIBLE);
                activity.binding.moreWechatButton.setVisibility(View.VISIBLE);
                // Called last, after every visibility and layout change above, so the activity
                // refreshes from the final layout.
                activity.updateLoginViews(false);
                break;
            }
            case 2: {
                // Closing the activity is the whole action; nothing is saved here.
                activity.finish();
                break;
            }
            default: {
                if (UiHelper.isNetworkAvailable(activity.getApplicationContext())) {
                    // This branch serves the quick-login page, so it reads that page's checkbox
                    // rather than the code page's one.
                    if (activity.binding.quickLoginAgreeCheck.isSelected()) {
                        activity.loginWithWeChat();
                    } else {
                        activity.showPrivacyDialog(1);
                    }
                } else {
                    new ToastHelper(activity, "请检查网络").showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
                }
                break;
            }
        }
    }
}
