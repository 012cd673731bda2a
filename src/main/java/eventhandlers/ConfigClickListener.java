/*
 * Handles clicks on the config screen, with the behaviour picked by the action code passed in.
 * Action 0 builds the permission notice dialog on first use, stores it on the activity, highlights
 * a warning phrase and shows it centred. Action 1 shows a hint toast. Any other action checks
 * membership and the activity's shizukuState, then saves the on-screen choices to prefs, bundles
 * them into a ConfigData and starts a background task. The task is ConfigLoadTask or
 * ConfigWriteTask, chosen by that state.
 */
package eventhandlers;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jx.jztoolpro.R;
import com.jx.jztoolpro.activity.ConfigParameterActivity;
import com.jx.jztoolpro.dialog.ApplyCertainDialog;
import com.jx.jztoolpro.user.pay.PayVIPActivity;

import androidx.appcompat.app.AlertDialog;

import app.config.AsyncTaskRunner;
import app.config.ConfigData;
import app.config.ToastHelper;
import com.jx.jztoolpro.dialog.HintDialogHelper;
import com.jx.jztoolpro.dialog.MultiActionListener;
import session.UserState;

import java.util.Objects;

/**
 * One instance is made per view, and each instance reads and writes fields of the shared activity.
 */
public final class ConfigClickListener implements View.OnClickListener {
    public final ConfigParameterActivity activity;
    // Selects which view of the config screen this listener serves
    public final int action;

    public ConfigClickListener(ConfigParameterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ConfigParameterActivity activity = this.activity;
        // Code 0 opens the notice dialog and 1 shows a toast; every other value, not only one
        // number, runs the apply flow.
        switch (i) {
            case 0:
                // The dialog is built only on the first click and cached in activity.applyDialog,
                // so views, texts and listeners are wired once and later clicks only restyle and
                // reshow it.
                if (activity.applyDialog == null) {
                    ApplyCertainDialog applyCertainDialog = new ApplyCertainDialog(activity);
                    activity.applyDialog = applyCertainDialog;
                    String string = activity.getString(R.string.apply_certain_content);
                    ApplyCertainListener applyCertainListener = new ApplyCertainListener(activity);
                    applyCertainDialog.dialog = new AlertDialog.Builder(activity).create();
                    View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_apply_certain, null);
                    applyCertainDialog.dialog.setView(inflate);
                    TextView textView = (TextView) inflate.findViewById(R.id.tv_apply_certain_title);
                    TextView textView2 = (TextView) inflate.findViewById(R.id.btn_apply_certain);
                    applyCertainDialog.messageView = (TextView) inflate.findViewById(R.id.tv_apply_certain_content);
                    View findViewById = inflate.findViewById(R.id.view_close);
                    textView.setText("申请权限注意事项");
                    textView2.setText("继续申请权限");
                    applyCertainDialog.message = new SpannableString(string);
                    applyCertainDialog.messageView.setText(applyCertainDialog.message);
                    // The continue button and the close view both forward to the same
                    // ApplyCertainListener with code 1, through two different wrapper classes.
                    textView2.setOnClickListener(new MultiActionListener(applyCertainListener, 1));
                    findViewById.setOnClickListener(new DialogClickHandler(applyCertainListener, 1));
                }
                ApplyCertainDialog applyCertainDialog2 = activity.applyDialog;
                String str = "【重要】请关闭后台游戏再申请";
                // indexOf returns -1 when the resource text lacks the phrase, and then no span is
                // set; otherwise the span covers [indexOf, indexOf + length). Flag 33 is
                // SPAN_EXCLUSIVE_EXCLUSIVE. These steps run on every click, against the cached
                // SpannableString.
                int indexOf = applyCertainDialog2.message.toString().indexOf(str);
                if (indexOf >= 0) {
                    applyCertainDialog2.message.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6B00")), indexOf, str.length() + indexOf, 33);
                    applyCertainDialog2.messageView.setText(applyCertainDialog2.message);
                }
                ApplyCertainDialog applyCertainDialog3 = activity.applyDialog;
                String str2 = "【重要】请关闭后台游戏再申请";
                int indexOf2 = applyCertainDialog3.message.toString().indexOf(str2);
                if (indexOf2 >= 0) {
                    // StyleSpan(1) is Typeface.BOLD, applied over the same range as the orange
                    // colour.
                    applyCertainDialog3.message.setSpan(new StyleSpan(1), indexOf2, str2.length() + indexOf2, 33);
                    applyCertainDialog3.messageView.setText(applyCertainDialog3.message);
                }
                ApplyCertainDialog applyCertainDialog4 = activity.applyDialog;
                applyCertainDialog4.dialog.show();
                Window window = applyCertainDialog4.dialog.getWindow();
                // A ColorDrawable of colour 0 is fully transparent, so the window adds no
                // background of its own around the inflated layout.
                window.setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Gravity 17 is Gravity.CENTER, and zero x/y offsets keep the dialog exactly
                // centred.
                window.setGravity(17);
                attributes.x = 0;
                attributes.y = 0;
                // The width is a fixed fraction of the screen width. For example, 1080 px / 1.19 =
                // 907.56, which the int cast truncates to 907.
                attributes.width = (int) (applyCertainDialog4.activity.getResources().getDisplayMetrics().widthPixels / 1.19d);
                window.setAttributes(attributes);
                return;
            case 1:
                int i2 = ConfigParameterActivity.DEFAULT_VALUE;
                Objects.requireNonNull(activity);
                new ToastHelper(activity, "EC锁定帧率画质（锁120帧）推荐开启").showToast(0, 80);
                return;
            default:
                int i3 = ConfigParameterActivity.DEFAULT_VALUE;
                Objects.requireNonNull(activity);
                // A user who is not a permanent member is sent to the pay page with "trial" and
                // the activity status, and nothing is saved.
                if (!UserState.isPermanentMember()) {
                    PayVIPActivity.start(activity, "trial", activity.status);
                    return;
                } else if (activity.shizukuState == 0) {
                    new ToastHelper(activity, "请先完成权限申请").showToast(0, 17);
                    return;
                } else {
                    // The hint dialog is stored on the activity so the task's onResult can dismiss
                    // it later.
                    activity.hintDialog = new HintDialogHelper(activity);
                    activity.hintDialog.showHint(activity.getString(R.string.configuring_content));
                    SharedPreferences.Editor edit = activity.prefs.edit();
                    boolean isChecked = activity.binding.ecLockBox.isChecked();
                    String valueOf = String.valueOf(activity.binding.versionSpinner.getText());
                    // The package is chosen by exact match of the version label. Any other text,
                    // including an empty one, selects the second package.
                    String packageName = "国际服".equals(valueOf) ? "com.tencent.ig" : "com.tencent.tmgp.pubgmhd";
                    String valueOf2 = String.valueOf(activity.binding.qualitySpinner.getText());
                    String valueOf3 = String.valueOf(activity.binding.fpsSpinner.getText());
                    String valueOf4 = String.valueOf(activity.binding.styleSpinner.getText());
                    String str3 = activity.binding.antiAliasingToggle.isChecked() ? "开启" : "关闭";
                    String str4 = activity.binding.shadowToggle.isChecked() ? "开启" : "关闭";
                    String valueOf5 = String.valueOf(activity.binding.soundSpinner.getText());
                    String valueOf6 = String.valueOf(activity.binding.resolutionSpinner.getText());
                    // Anti-aliasing and shadow detail values come from prefs with fallbacks, not
                    // from views. The screen supplies only the on/off toggles for them.
                    String string2 = activity.prefs.getString("Anti_aliasing_method", "关闭");
                    String string3 = activity.prefs.getString("Anti_aliasing_multiple", "1");
                    String string4 = activity.prefs.getString("Anti_aliasing_count", "0");
                    String string5 = activity.prefs.getString("game_shadow_quality", "关闭");
                    String string6 = activity.prefs.getString("game_shadow_clarity", "4");
                    String string7 = activity.prefs.getString("game_shadow_dynamic", "关闭");
                    edit.putBoolean("ec_lock", isChecked);
                    edit.putString("game_version", valueOf);
                    edit.putString("screen_quality", valueOf2);
                    edit.putString("screen_fps", valueOf3);
                    edit.putString("screen_style", valueOf4);
                    edit.putString("Anti_aliasing", str3);
                    edit.putString("game_shadow", str4);
                    edit.putString("sound_quality", valueOf5);
                    edit.putString("game_resolution", valueOf6);
                    // apply() commits asynchronously. The choices are kept even when neither task
                    // is started below.
                    edit.apply();
                    ConfigData configData = new ConfigData(valueOf, packageName, valueOf2, valueOf3, valueOf4, str3, string2, string3, string4, str4, string5, string6, string7, valueOf5, valueOf6);
                    int state = activity.shizukuState;
                    // State 1 runs ConfigLoadTask. State 2, which ShizukuPermissionListener sets
                    // after a grant, runs ConfigWriteTask. Any other value starts neither task.
                    if (state == 1) {
                        AsyncTaskRunner.getInstance().execute(new ConfigLoadTask(activity, isChecked, configData));
                        return;
                    } else if (state == 2) {
                        AsyncTaskRunner.getInstance().execute(new ConfigWriteTask(activity, isChecked, configData));
                        return;
                    } else {
                        return;
                    }
                }
        }
    }
}
