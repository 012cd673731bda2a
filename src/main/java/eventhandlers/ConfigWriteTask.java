/*
 * Runs in the background to write the chosen graphics settings into the game's ini files through
 * the ShizukuManager user service. It then reports the outcome on the result callback. The EC lock
 * flag picks between rewriting a single file and resetting three files before writing two of them.
 * Every failure, including an exception, becomes Boolean false. onResult dismisses the activity's
 * hint dialog, shows a toast and, only on success, schedules a TaskRunnable.
 */
package eventhandlers;

import android.os.Environment;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import com.jx.jztoolpro.activity.ConfigParameterActivity;

import app.config.AsyncTaskRunner;
import app.config.ConfigData;
import app.config.GameConfigBuilder;
import app.config.ShizukuManager;
import app.config.ToastHelper;
import com.jx.jztoolpro.dialog.HintDialogHelper;

import java.util.Objects;

public final class ConfigWriteTask extends AsyncTaskRunner.Task {
    public final ConfigParameterActivity activity;
    /**
     * When true, only EnjoyCJZC.ini is touched; when false, the three-file reset-and-write path
     * runs.
     */
    public final boolean ecLock;
    public final ConfigData settings;

    public ConfigWriteTask(ConfigParameterActivity configParameterActivity, boolean z, ConfigData settingsVar) {
        this.activity = configParameterActivity;
        this.ecLock = z;
        this.settings = settingsVar;
    }

    @Override
    public final Object call() {
        boolean written;
        // With EC lock only EnjoyCJZC.ini is rewritten; otherwise UserSettings.ini and then UserCustom.ini
        if (this.ecLock) {
            ShizukuManager shizukuManager = this.activity.shizukuManager;
            ConfigData settingsVar = this.settings;
            Objects.requireNonNull(shizukuManager);
            try {
                String str = Environment.getExternalStorageDirectory() + "/Android/data/" + settingsVar.gamePackage + "/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/EnjoyCJZC.ini";
                // EnjoyCJZC.ini is written only if it already exists; a missing file gives false
                // rather than being created.
                if (shizukuManager.userService.exists(str)) {
                    written = shizukuManager.userService.write(str, GameConfigBuilder.buildEnjoyConfig(settingsVar).toString());
                } else {
                    written = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                written = false;
            }
            return Boolean.valueOf(written);
        }
        ConfigParameterActivity configParameterActivity = this.activity;
        ShizukuManager shizukuManager2 = configParameterActivity.shizukuManager;
        ConfigData settingsVar2 = this.settings;
        Objects.requireNonNull(shizukuManager2);
        try {
            String str2 = settingsVar2.gamePackage;
            String userCustomPath = Environment.getExternalStorageDirectory() + "/Android/data/" + str2 + "/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/UserCustom.ini";
            String enjoyPath = Environment.getExternalStorageDirectory() + "/Android/data/" + str2 + "/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/EnjoyCJZC.ini";
            String userSettingsPath = Environment.getExternalStorageDirectory() + "/Android/data/" + str2 + "/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/UserSettings.ini";
            // The && chain stops at the first false. All three files must pass resetFile
            // before any write, and UserSettings.ini must be written successfully before
            // UserCustom.ini is attempted. A failed UserCustom write can therefore leave
            // UserSettings.ini already changed.
            if (shizukuManager2.resetFile(userCustomPath) && shizukuManager2.resetFile(enjoyPath) && shizukuManager2.resetFile(userSettingsPath) && shizukuManager2.userService.write(userSettingsPath, GameConfigBuilder.buildUserSettings(settingsVar2.soundQuality).toString())) {
                // Once UserSettings.ini is written, the UserCustom.ini write alone decides the
                // reported result.
                return Boolean.valueOf(shizukuManager2.userService.write(userCustomPath, GameConfigBuilder.buildUserCustom(configParameterActivity, settingsVar2).toString()));
            }
            return Boolean.FALSE;
        } catch (Exception e2) {
            e2.printStackTrace();
            return Boolean.FALSE;
        }
    }

    @Override
    public final void onResult(Object obj) {
        // call returns a non-null Boolean on every path, so this cast and the unboxing below hold.
        Boolean bool = (Boolean) obj;
        ConfigParameterActivity configParameterActivity = this.activity;
        HintDialogHelper hintDialogHelper = configParameterActivity.hintDialog;
        // Both the dialog field and the activity's reference are cleared, so the next apply click
        // creates a fresh HintDialogHelper.
        if (hintDialogHelper != null) {
            AlertDialog alertDialog = hintDialogHelper.dialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
                hintDialogHelper.dialog = null;
            }
            configParameterActivity.hintDialog = null;
        }
        if (bool.booleanValue()) {
            new ToastHelper(this.activity, "修改成功，即将启动游戏...").showToast(1, 17);
            // new Handler() binds to the looper of the thread that calls onResult. TaskRunnable
            // with code 1 runs 1000 ms later, only on success.
            new Handler().postDelayed(new TaskRunnable(this, this.settings, 1), 1000);
            return;
        }
        new ToastHelper(this.activity, "修改失败").showToast(1, 17);
    }
}
