/*
 * Routes one click to the action chosen by kind, which is fixed at construction together with the
 * target that action works on. Each kind fixes the runtime type target must have, and a mismatched
 * pair fails with a ClassCastException only when the click happens. Most branches finish a screen
 * or forward to one dialog listener method. Kind 0 reads the clipboard before reporting install
 * info, kind 7 gates a restore on VIP status, and kind 13 toggles the delete screen's confirm
 * button, whose selected state DialogClickHandler kind 11 later checks.
 */
package eventhandlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.jx.jztoolpro.activity.ActivityFirstStart;
import com.jx.jztoolpro.dialog.AntiAliasingSettingDialog;
import com.jx.jztoolpro.dialog.SelectApplyTypeDialog;
import com.jx.jztoolpro.dialog.TwoBtnWithLinkDialog;
import com.jx.jztoolpro.fragment.FragmentMain;
import com.jx.jztoolpro.other.ActivityAboutUs;
import com.jx.jztoolpro.other.ActivityHelpCenter;
import com.jx.jztoolpro.other.ActivitySetting;
import com.jx.jztoolpro.other.ActivityUserAgree;
import com.jx.jztoolpro.other.ActivityWebView;
import com.jx.jztoolpro.user.deleteid.ActivityDeleteAccount;
import com.jx.jztoolpro.user.exchangevip.ExchangeVIPActivity;
import com.jx.jztoolpro.user.pay.PayVIPActivity;

import app.config.AsyncTaskRunner;
import app.config.SharePanelHandler;
import com.jx.jztoolpro.dialog.HintDialogHelper;
import com.jx.jztoolpro.dialog.SharePanelDialog;
import com.jx.jztoolpro.dialog.TwoButtonDialog;
import app.info.AppConfig;
import app.personal.handlers.ConfigRestoreTask;
import session.UserState;

import java.util.Date;
import java.util.Objects;

/**
 * 通用点击事件处理类
 * 用于分发不同组件的点击逻辑，通过 kind 字段区分具体的事件类型。
 */
public final
class ClickHandler implements View.OnClickListener {
    /**事件类型标识*/public final int kind;
    /**目标组件对象*/
    public final Object target;
    @Override
    public final void onClick(View v) {
        // Kinds 0 to 14 each pick a case; any other value, negative ones included, falls to the
        // default, which expects a PayVIPActivity.
        switch (kind) {
            case 0:
                ActivityFirstStart fs0 = (ActivityFirstStart) target;
                // The first-start dialog is dismissed before the clipboard is read, so it closes
                // even when the read fails.
                fs0.dialog.dismiss();
                ClipboardManager clipboard0 =
                        (ClipboardManager) fs0.getSystemService(Context.CLIPBOARD_SERVICE);
                try {
                    // 检查剪切板中是否有剪贴板项
                    if (clipboard0 != null) {
                        // An empty clip makes getItemAt(0) throw; that and any other exception
                        // from these reads lands in the catch below, so postInstallInfo still
                        // runs.
                        ClipData clipData = clipboard0.getPrimaryClip();
                        if (clipData != null && clipData.getItemAt(0) != null) {
                            if (clipData.getItemAt(0).getText() != null) {
                                String clipboardData = clipData.getItemAt(0).getText().toString();
                                Log.d("ActivityFirstStart", "getCmData: " + clipboardData);
                                // numberString takes the full clip text first and is rewritten
                                // only when the prefix rule below matches; otherwise it keeps the
                                // raw text, which is not written to preferences.
                                fs0.numberString = clipboardData;
                                // Only an 11-character text starting with "625" is accepted: for
                                // example "62512345678" loses its first three characters and
                                // becomes "12345678", which is stored as AppConfig's build date
                                // and under the "numberString" preference.
                                if (fs0.numberString.length() == 11) {
                                    String numberStart = fs0.numberString.substring(0, 3);
                                    if (numberStart.equals("625")) {
                                        fs0.numberString = fs0.numberString.substring(3);
                                        AppConfig.getInstance().setBuildDate(fs0.numberString);
                                        fs0.preferences.edit().putString("numberString", fs0.numberString).apply();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not the clipboard held a matching value, so it sees numberString
                // as left by the steps above.
                fs0.postInstallInfo();
                break;
            case 1:
                ((AntiAliasingSettingDialog.OnClickListener) target).closeDialog();
                break;
            case 2:
                SharePanelDialog login = (SharePanelDialog) target;
                // The panel is reached through the callback, which must be a SharePanelHandler;
                // its dialog is dismissed and set to null so later code finds no open panel.
                SharePanelDialog panel = ((SharePanelHandler) login.callback).settingsHelper.sharePanel;
                if (panel.dialog != null) {
                    panel.dialog.dismiss();
                    panel.dialog = null;
                }
                ((SharePanelHandler) login.callback).settingsHelper.prefsEditor.putBoolean("is_go_good", false);
                ((SharePanelHandler) login.callback).settingsHelper.prefsEditor.putLong("interval_Time", (new Date().getTime())).apply();
                break;
            case 3:
                TextView view = (TextView) target;
                view.setSelected(!view.isSelected());
                break;
            case 4:
                SelectApplyTypeDialog selectType = (SelectApplyTypeDialog) target;
                selectType.listener.goTutorial();
                break;
            case 5:
                ((TwoBtnWithLinkDialog) target).listener.leftBtn();
                break;
            case 6:
                ((TwoButtonDialog) target).callback.rightBtn();
                break;
            case 7:
                FragmentMain frag0 = (FragmentMain) target;
                int index7 = FragmentMain.INITIAL_INDEX;
                Objects.requireNonNull(frag0);
                // VIP accounts get a progress hint, kept in frag0.helper, and the restore runs as
                // a ConfigRestoreTask on AsyncTaskRunner; other accounts are sent to
                // PayVIPActivity with "trial" and "other" instead.
                if (UserState.isVipAccount()) {
                    frag0.helper = new HintDialogHelper(frag0.activity);
                    frag0.helper.showHint("还原中...请勿退出");
                    AsyncTaskRunner.getInstance().execute(new ConfigRestoreTask(frag0));
                } else {
                    PayVIPActivity.start(frag0.activity, "trial", "other");
                }
                break;
            case 8:
                ActivityAboutUs about0 = (ActivityAboutUs) target;
                int value8 = ActivityAboutUs.defaultValue;
                Objects.requireNonNull(about0);
                // Opens the site through an ACTION_VIEW intent; startActivity throws if no app can
                // handle it.
                about0.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.toolsite.example")));
                break;
            case 9:
                ActivityHelpCenter help0 = (ActivityHelpCenter) target;
                int mode9 = ActivityHelpCenter.defaultMode;
                // This case, cases 10 to 12 and 14, and the default only finish the target
                // activity, closing that screen.
                help0.finish();
                break;
            case 10:
                ActivitySetting set0 = (ActivitySetting) target;
                int value10 = ActivitySetting.DEFAULT_FLAG;
                set0.finish();
                break;
            case 11:
                ActivityUserAgree user0 = (ActivityUserAgree) target;
                int zero11 = ActivityUserAgree.DEFAULT_FLAG;
                user0.finish();
                break;
            case 12:
                ActivityWebView webView0 = (ActivityWebView) target;
                int zero12 = ActivityWebView.DEFAULT_FLAG;
                webView0.finish();
                break;
            case 13:
                ActivityDeleteAccount delete0 = (ActivityDeleteAccount) target;
                TextView view1 = delete0.binding.confirmButton;
                // Each click flips the confirm button's selected state; DialogClickHandler kind 11
                // reads it to choose between asking for final confirmation and warning the user.
                view1.setSelected(!view1.isSelected());
                break;
            case 14:
                ExchangeVIPActivity exchangeVip = (ExchangeVIPActivity) target;
                int value14 = ExchangeVIPActivity.defaultValue;
                exchangeVip.finish();
                break;
            default:
                PayVIPActivity pay0 = (PayVIPActivity) target;
                int flags15 = PayVIPActivity.defaultFlags;
                pay0.finish();
                break;
        }
    }
    /**
     * Only stores the pair; nothing checks here that target has the type kind expects.
     */
    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
