/*
 * Handles clicks on the configuration screen's shadow controls, choosing its behaviour from a
 * fixed action code. Code 0 opens the activity's mode picker, and code 1 opens a help page through
 * Navigator. Any other code builds a new shadow settings dialog from three stored preferences.
 * That dialog has a quality picker, a clarity SeekBar mirrored into a label, and a dynamic-shadow
 * switch, and its save and close buttons go to a shared callback.
 */
package eventhandlers;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import app.config.Navigator;
import app.config.UiHelper;
import com.jx.jztoolpro.dialog.MultiActionListener;
import com.jx.jztoolpro.dialog.ShadowSettingSaveListener;
import picker.PopupPicker;
import com.jx.jztoolpro.R;
import com.jx.jztoolpro.activity.ConfigParameterActivity;
import com.jx.jztoolpro.dialog.MinProgressListener;
import com.jx.jztoolpro.dialog.ShadowSettingDialog;
import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

public final class ShadowSettingClickListener implements View.OnClickListener {
    /**
     * Screen supplying preferences, the mode picker and the dialog field; set once in the
     * constructor.
     */
    public final ConfigParameterActivity activity;
    public final int action;

    @Override
    public final void onClick(View view) {
        int i = action;
        int i2 = ConfigParameterActivity.DEFAULT_VALUE;
        ConfigParameterActivity configParameterActivity = this.activity;
        switch (i) {
            case 0:
                configParameterActivity.modePicker.showAt(UiHelper.dpToPx(-14.0f), UiHelper.dpToPx(10.0f));
                return;
            case 1:
                // Throws NullPointerException at once if the listener was built with a null
                // activity, before the fixed help address and title are passed on.
                Objects.requireNonNull(configParameterActivity);
                Navigator.openWebView(configParameterActivity, "https://help.example/support/6649.html", "申请权限常见问题（必看）");
                return;
            default:
                ConfigParameterActivity activity = configParameterActivity;
                // Defaults cover a first run: quality and dynamic get the first literal, clarity
                // gets "4".
                String shadowQuality = activity.prefs.getString("game_shadow_quality", "关闭");
                String shadowClarity = activity.prefs.getString("game_shadow_clarity", "4");
                String shadowUseDynamic = activity.prefs.getString("game_shadow_dynamic", "关闭");
                // 创建对话框
                ShadowSettingDialog shadowDialog = new ShadowSettingDialog(activity);
                // A new dialog is built on every click and replaces the one stored before.
                activity.shadowSettingDialog = shadowDialog;// 保存 Dialog
                // 给对话框添加操作
                ShadowSettingCallback callback = new ShadowSettingCallback(activity);
                shadowDialog.dialog = new AlertDialog.Builder(shadowDialog.activity).create();
                View view2 = shadowDialog.activity.getLayoutInflater().inflate(R.layout.dialog_shadow_setting, null);
                shadowDialog.dialog.setView(view2);
                TextView qualityText = view2.findViewById(R.id.tv_spinner_shadow_quality);
                TextView clarityText = view2.findViewById(R.id.tv_shadow_clarity);
                SeekBar clarityProgress = view2.findViewById(R.id.sb_shadow_clarity);
                Switch aSwitch = view2.findViewById(R.id.switch_dynamic_shadow);
                // 设置默认值
                qualityText.setText(shadowQuality);
                clarityText.setText(shadowClarity);
                // parseInt throws NumberFormatException if the stored clarity is not integer text;
                // the default "4" gives progress 4, and SeekBar clamps it to its own range.
                clarityProgress.setProgress(Integer.parseInt(shadowClarity));
                // The switch is on only when the stored text equals that exact literal; any other
                // value, including the default, leaves it off.
                aSwitch.setChecked("开启".equals(shadowUseDynamic));
                // 给SeekBar添加监听事件
                clarityProgress.setOnSeekBarChangeListener(new MinProgressListener(clarityText));
                PopupPicker popupPicker = new PopupPicker(shadowDialog.activity, qualityText, shadowDialog.levelNames);
                // Action 3 reaches ShadowPadClickListener's default branch and opens at (-14 dp,
                // 10 dp).
                qualityText.setOnClickListener(new ShadowPadClickListener(popupPicker, 3));
                // 给Dialog上的按钮添加事件
                view2.findViewById(R.id.btn_anti_aliasing_save).setOnClickListener(new ShadowSettingSaveListener(callback, qualityText, clarityText, aSwitch));// 设置保存事件
                // Close goes through MultiActionListener with action 3 on the callback.
                view2.findViewById(R.id.view_close).setOnClickListener(new MultiActionListener(callback, 3));
                shadowDialog.dialog.show();
                Window window = shadowDialog.dialog.getWindow();
                // A transparent background leaves only the layout's own background visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams layoutParams = window.getAttributes();

                //设置对话框在垂直水平方向的位置，设置后的为正中央
                window.setGravity(17);

                layoutParams.x = 0;
                layoutParams.y = 0;
                // A 720 px wide screen gives 720 / 1.19 = 605.04, truncated to 605 px.
                layoutParams.width = (int) (shadowDialog.activity.getResources().getDisplayMetrics().widthPixels / 1.19);

                window.setAttributes(layoutParams);
                return;
        }
    }

    /**
     * Stores the screen and action code without checks.
     */
    public ShadowSettingClickListener(ConfigParameterActivity configParameterActivity, int i) {
        this.action = i;
        this.activity = configParameterActivity;
    }
}
