/*
 * Dispatches clicks from dialogs and screens by kind, casting target to the type each kind expects
 * when the click arrives. Most branches dismiss a dialog, finish a screen or call one listener
 * method. Kind 7 asks before clearing the cache, kind 8 replaces the current web view with a
 * customer-service page, and kind 11 guards account deletion on the confirm button's selected
 * state, which ClickHandler kind 13 toggles.
 */
package eventhandlers;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.jx.jztoolpro.activity.ActivityFirstStart;
import com.jx.jztoolpro.dialog.ApplyCertainDialog;
import com.jx.jztoolpro.dialog.SelectApplyTypeDialog;
import com.jx.jztoolpro.fragment.FragmentMain;
import com.jx.jztoolpro.fragment.FragmentPersonal;
import com.jx.jztoolpro.other.ActivityHiddenPolicy;
import com.jx.jztoolpro.other.ActivitySetting;
import com.jx.jztoolpro.other.ActivityWebView;
import com.jx.jztoolpro.user.deleteid.ActivityDeleteAccount;
import com.jx.jztoolpro.R;
import com.jx.jztoolpro.user.deleteid.HideLabelAnimationListener;
import com.jx.jztoolpro.user.pay.ActivityGalvaRen;

import app.config.Navigator;
import app.config.ServiceUrlHelper;
import app.config.ToastHelper;
import com.jx.jztoolpro.user.deleteid.DeleteAccountDialogCallback;
import com.jx.jztoolpro.dialog.TwoButtonDialog;
import event.EventTracker;
import app.ui.ClearCacheListener;
import app.userservice.ServiceStateViewModel;

import java.util.Objects;

/**
 * 通用点击事件处理类
 * 通过 kind 字段区分具体的事件类型。
 */
public final
class DialogClickHandler implements View.OnClickListener{
    /**事件类型标识*/public final int kind;
    /**目标组件对象*/public final Object target;
    /**
     * 分发不同的点击事件
     * @param v 视图
     */
    @Override
    public final void onClick(View v) {
        // Each kind fixes the expected type of target; any kind outside 0 to 11 falls to the
        // default, which casts target to ActivityGalvaRen.
        switch (kind) {
            case 0:
                ActivityFirstStart fs0 = (ActivityFirstStart) target;
                // The dialog is dismissed before finish so it closes together with the first-start
                // screen.
                fs0.dialog.dismiss();
                fs0.finish();
                break;
            case 1:
                ((ApplyCertainDialog.onClickListener) target).closeDialog();
                break;
            case 2:
                SelectApplyTypeDialog stryleApply = (SelectApplyTypeDialog) target;
                stryleApply.listener.strongApply();
                break;
            case 3:
                ((TwoButtonDialog) target).callback.leftBtn();
                break;
            case 4:
                FragmentMain frag0 = (FragmentMain) target;
                String url = "https://www.toolsite.example/support/6648.html";
                String title = "新手视频教程";
                // Opens the tutorial page in the app's web view through Navigator, with a fixed
                // URL and title.
                Navigator.openWebView(frag0.activity, url, title);
                break;
            case 5:
                androidx.appcompat.app.AppCompatDialog cancelLogin = (androidx.appcompat.app.AlertDialog) target;
                ServiceStateViewModel viewModel5 = FragmentPersonal.viewModel;
                cancelLogin.dismiss();
                // The share panel is dismissed before the page is shared to WeChat moments (scene 1).
                EventTracker.shareWebpage(1);
                break;
            case 6:
                ActivityHiddenPolicy policy = (ActivityHiddenPolicy) target;
                int mode6 = ActivityHiddenPolicy.defaultMode;
                policy.finish();
                break;
            case 7:
                ActivitySetting set0 = (ActivitySetting) target;
                // The confirm dialog appears only when the cache size label reads something other
                // than "0.00M"; with exactly that text the click does nothing.
                if (((TextView) set0.binding.trailing).getText().equals("0.00M") != true) {
                    TwoButtonDialog clearDialog = new TwoButtonDialog(set0);
                    clearDialog.showWithButtons("是否清除应用缓存？", "取消", "确定", "#0081FF");
                    // ClearCacheListener is given both the settings screen and the dialog, so its
                    // button handlers can act on either.
                    clearDialog.callback = new ClearCacheListener(set0, clearDialog);
                    clearDialog.show();
                    // setCancelable(false) stops the back key and outside touches from closing the
                    // dialog, leaving its two buttons as the way out.
                    clearDialog.dialog.setCancelable(false);
                    clearDialog.show();
                }
                break;
            case 8:
                ActivityWebView webView0 = (ActivityWebView) target;
                int zero8 = ActivityWebView.DEFAULT_FLAG;
                // The current web view is finished first, then a new one is started for the
                // customer-service URL built from the "android_question" key, titled by
                // "title_text" and with isNeedKefu passed as false.
                webView0.finish();
                String serverUrl = ServiceUrlHelper.buildCustomerServiceUrl("android_question");
                Intent show = new Intent(webView0, ActivityWebView.class);
                show.putExtra("show_url", serverUrl);
                show.putExtra("title_text", "联系客服");
                show.putExtra("isNeedKefu", false);
                webView0.startActivity(show);
                break;
            case 9:
                ((AlertDialog) target).dismiss();
                break;
            case 10:
                ActivityDeleteAccount delete0 = (ActivityDeleteAccount) target;
                int value10 = ActivityDeleteAccount.defaultValue;
                delete0.finish();
                break;
            case 11:
                ActivityDeleteAccount.ReadCountdownTimer readCount = (ActivityDeleteAccount.ReadCountdownTimer) target;
                // When the button is selected, a final confirmation opens with
                // DeleteAccountDialogCallback as its callback and is kept in account.helper; when
                // it is not, the button shakes, a toast asks the user to read the notice, and a
                // warning label fades in.
                if (readCount.getActivity().binding.confirmButton.isSelected()) {
                    ActivityDeleteAccount account = readCount.getActivity();
                    Objects.requireNonNull(account);
                    account.helper = new TwoButtonDialog(account);
                    account.helper.showWithButtons("是否确定注销该账号？", "我再想想", "确定注销", "#85849D");
                    TwoButtonDialog accountDialog = account.helper;
                    accountDialog.callback = new DeleteAccountDialogCallback(account);
                    accountDialog.show();
                    account.helper.show();
                } else {
                    Animation animation = AnimationUtils.loadAnimation(readCount.getActivity(), R.anim.shake);
                    readCount.getActivity().binding.confirmButton.startAnimation(animation);
                    new ToastHelper(readCount.getActivity(), "请仔细阅读注销须知").showToast(0, 17);
                    readCount.getActivity().binding.warnHintView.setVisibility(View.VISIBLE);
                    Animation warning = AnimationUtils.loadAnimation(readCount.getActivity(), R.anim.warn_animation_fade);
                    // Fill settings keep the fade's end state after it finishes, and
                    // HideLabelAnimationListener, built from the timer, is attached to react to
                    // the animation.
                    warning.setFillEnabled(true);
                    warning.setFillAfter(true);
                    warning.setAnimationListener(new HideLabelAnimationListener(readCount));
                    readCount.getActivity().binding.warnHintView.startAnimation(warning);
                }
                break;
            default:
                ActivityGalvaRen galvaRen = (ActivityGalvaRen) target;
                int code12 = ActivityGalvaRen.DEFAULT_CODE;
                galvaRen.finish();
                break;
        }
    }
    /**
     * Stores target and kind as given; the pairing is checked only by the casts in onClick.
     */
    public DialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
