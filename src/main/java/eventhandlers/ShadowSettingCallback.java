/*
 * Handles the shadow settings dialog's callbacks for the config screen. Both callbacks dismiss the
 * dialog and clear the activity's reference to it. saveSetting also stores the three chosen values
 * under fixed keys in the activity's preferences.
 */
package eventhandlers;

import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.jx.jztoolpro.activity.ConfigParameterActivity;
import com.jx.jztoolpro.dialog.ShadowSettingDialog;

public final class ShadowSettingCallback implements ShadowSettingDialog.OnClickListener {
    public final ConfigParameterActivity activity;

    public ShadowSettingCallback(ConfigParameterActivity configParameterActivity) {
        this.activity = configParameterActivity;
    }

    @Override
    public final void closeDialog() {
        ConfigParameterActivity configParameterActivity = this.activity;
        ShadowSettingDialog shadowSettingDialog = configParameterActivity.shadowSettingDialog;
        // When the activity holds no dialog, nothing is dismissed and the call does nothing.
        if (shadowSettingDialog != null) {
            AlertDialog dialog = shadowSettingDialog.dialog;
            if (dialog != null) {
                dialog.dismiss();
                shadowSettingDialog.dialog = null;
            }
            configParameterActivity.shadowSettingDialog = null;
        }
    }

    @Override
    public final void saveSetting(String str, String str2, String str3) {
        ConfigParameterActivity configParameterActivity = this.activity;
        ShadowSettingDialog shadowSettingDialog = configParameterActivity.shadowSettingDialog;
        if (shadowSettingDialog != null) {
            AlertDialog dialog = shadowSettingDialog.dialog;
            if (dialog != null) {
                dialog.dismiss();
                shadowSettingDialog.dialog = null;
            }
            configParameterActivity.shadowSettingDialog = null;
        }
        // Values are stored only after the dialog is closed. apply() updates the preferences in
        // memory at once and writes them to disk asynchronously.
        SharedPreferences.Editor edit = this.activity.prefs.edit();
        edit.putString("game_shadow_quality", str);
        edit.putString("game_shadow_clarity", str2);
        edit.putString("game_shadow_dynamic", str3);
        edit.apply();
    }
}
