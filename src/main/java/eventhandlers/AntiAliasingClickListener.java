/*
 * Handles clicks on the configuration screen's anti-aliasing controls, choosing its behaviour from
 * the action code fixed at construction. Code 0 opens the activity's quality picker, and code 1
 * closes the activity. Any other code builds and shows a new settings dialog whose three fields
 * start from the activity's stored preferences. The dialog's pickers, save button and close button
 * are each handed to separate listener objects, so this class only assembles, fills and positions
 * the dialog.
 */
package eventhandlers;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.config.UiHelper;
import com.jx.jztoolpro.dialog.AntiAliasingSaveListener;
import com.jx.jztoolpro.dialog.MultiActionListener;
import picker.PopupPicker;
import com.jx.jztoolpro.R;
import com.jx.jztoolpro.activity.ConfigParameterActivity;
import com.jx.jztoolpro.dialog.AntiAliasingSettingDialog;
import androidx.appcompat.app.AlertDialog;

public final class AntiAliasingClickListener
        implements View.OnClickListener {
    /**
     * Screen whose preferences, picker, dialog field and finish() this listener uses; set once in
     * the constructor.
     */
    public final ConfigParameterActivity activity;
    /**
     * Selects the branch in onClick: 0, 1, or any other value for the dialog.
     */
    public final int action;

    @Override
    public final void onClick(View view) {
        int i = action;
        int i2 = ConfigParameterActivity.DEFAULT_VALUE;
        ConfigParameterActivity configParameterActivity = this.activity;
        switch (i) {
            case 0:
                // Both offsets are given in dp and converted to pixels, so the popup lands in the
                // same place on screens of different density.
                configParameterActivity.qualityPicker.showAt(UiHelper.dpToPx(-14.0f), UiHelper.dpToPx(10.0f));
                return;
            case 1:
                configParameterActivity.finish();
                return;
            // Every value other than 0 and 1, negatives included, ends up here, and each click
            // builds a new dialog rather than reusing one.
            default:
                ConfigParameterActivity activity = configParameterActivity;
                // Missing keys fall back to these defaults, so a first run shows the first
                // literal, multiple "1" and count "0".
                String antiAliasingMode = activity.prefs.getString("Anti_aliasing_method", "关闭");
                String antiAliasingMultiples = activity.prefs.getString("Anti_aliasing_multiple", "1");
                String antiAliasingPixelCount = activity.prefs.getString("Anti_aliasing_count", "0");

                // The new dialog replaces any earlier one stored on the activity.
                AntiAliasingSettingDialog antiAliasingSettingDialog = new AntiAliasingSettingDialog(activity);
                activity.antiAliasingDialog = antiAliasingSettingDialog;// 设置对象
                // One callback object is shared by the save and close buttons below.
                AntiAliasingListener antiAliasingListener = new AntiAliasingListener(activity);
                antiAliasingSettingDialog.dialog = new AlertDialog.Builder(antiAliasingSettingDialog.activity).create();
                // The layout is inflated without a parent and attached through setView on the
                // dialog just created.
                View view2 = antiAliasingSettingDialog.activity.getLayoutInflater().inflate(R.layout.dialog_anti_aliasing_setting, null);
                antiAliasingSettingDialog.dialog.setView(view2);
                // The title row is wired to the dialog object with action code 0.
                view2.findViewById(R.id.tv_method_title).setOnClickListener(new MultiActionListener(antiAliasingSettingDialog, 0));
                TextView modeSwitch = view2.findViewById(R.id.tv_spinner_method);
                TextView multiples = view2.findViewById(R.id.tv_spinner_multiple);
                TextView pixelCount = view2.findViewById(R.id.tv_spinner_count);
                // Fields show the stored text exactly as saved; nothing here checks that it is one
                // of the picker options.
                modeSwitch.setText(antiAliasingMode);
                multiples.setText(antiAliasingMultiples);
                pixelCount.setText(antiAliasingPixelCount);
                PopupPicker popupPicker = new PopupPicker(antiAliasingSettingDialog.activity, modeSwitch, antiAliasingSettingDialog.modes);// 模式选择
                // Mode uses ShadowPadClickListener action 2 at (-14 dp, 10 dp), multiple uses
                // ShadowDirectionClickListener action 2 (its default branch) at (-14 dp, 7 dp),
                // and count uses ShadowOffsetClickListener action 1 (also a default branch) at
                // (-14 dp, 5 dp).
                modeSwitch.setOnClickListener(new ShadowPadClickListener(popupPicker, 2));
                PopupPicker popupPicker2 = new PopupPicker(antiAliasingSettingDialog.activity, multiples, antiAliasingSettingDialog.sampleCounts);// 倍数选择
                multiples.setOnClickListener(new ShadowDirectionClickListener(popupPicker2, 2));
                PopupPicker popupPicker3 = new PopupPicker(antiAliasingSettingDialog.activity, pixelCount, antiAliasingSettingDialog.levels);// 像素选择
                pixelCount.setOnClickListener(new ShadowOffsetClickListener(popupPicker3, 1));
                // 保存按钮
                view2.findViewById(R.id.btn_anti_aliasing_save).setOnClickListener(new AntiAliasingSaveListener(antiAliasingListener, modeSwitch, multiples, pixelCount));
                // 返回按钮事件
                view2.findViewById(R.id.view_close).setOnClickListener(new ClickHandler(antiAliasingListener, 1));
                antiAliasingSettingDialog.dialog.show();
                Window window = antiAliasingSettingDialog.dialog.getWindow();
                // Colour 0 is fully transparent, so only the inflated layout's own background is
                // visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams layoutParams = window.getAttributes();

                //设置对话框在垂直水平方向的位置，设置后的为正中央
                window.setGravity(17);

                // Zero offsets keep the centred gravity exact.
                layoutParams.x = 0;
                layoutParams.y = 0;
                // Width is the screen width divided by 1.19, about 84 percent; a 1080 px screen
                // gives 1080 / 1.19 = 907.56, which the int cast truncates to 907.
                layoutParams.width = (int) (antiAliasingSettingDialog.activity.getResources().getDisplayMetrics().widthPixels / 1.19);

                window.setAttributes(layoutParams);
                return;
        }
    }

    /**
     * Stores the screen and action code without checks; a null activity only fails once a click
     * arrives.
     */
    public AntiAliasingClickListener(ConfigParameterActivity configParameterActivity, int i) {
        this.action = i;
        this.activity = configParameterActivity;
    }
}
