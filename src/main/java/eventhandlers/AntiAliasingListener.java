/*
 * Implements the dialog's callbacks against ConfigParameterActivity's fields. saveSetting calls
 * closeDialog first, then writes three strings to the activity's preferences.
 */
package eventhandlers;

import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.jx.jztoolpro.activity.ConfigParameterActivity;
import com.jx.jztoolpro.dialog.AntiAliasingSettingDialog;

/**
 * Listener for the anti-aliasing dialog. Both actions close the dialog and clear the activity's
 * reference to it; save also keeps the chosen method, multiple and count.
 */
public final class AntiAliasingListener implements AntiAliasingSettingDialog.OnClickListener {
    public final ConfigParameterActivity activity;

    public AntiAliasingListener(ConfigParameterActivity configParameterActivity) {
        this.activity = configParameterActivity;
    }

    @Override
    public final void closeDialog() {
        AntiAliasingSettingDialog antiAliasingDialog = activity.antiAliasingDialog;
        // Each step checks for null, so calling again after the references are cleared does
        // nothing.
        if (antiAliasingDialog != null) {
            AlertDialog dialog = antiAliasingDialog.dialog;
            if (dialog != null) {
                dialog.dismiss();
                antiAliasingDialog.dialog = null;
            }
            // Cleared even when the inner dialog was already null, so the activity holds no dialog
            // object after this call.
            activity.antiAliasingDialog = null;
        }
    }

    @Override
    public final void saveSetting(String mode, String sampleCount, String level) {
        closeDialog();
        // The three values share one editor and one apply call, so they are written together in
        // the background.
        SharedPreferences.Editor edit = activity.prefs.edit();
        // Parameter-to-key mapping: mode is stored as method, sampleCount as multiple, and level
        // as count.
        edit.putString("Anti_aliasing_method", mode);
        edit.putString("Anti_aliasing_multiple", sampleCount);
        edit.putString("Anti_aliasing_count", level);
        edit.apply();
    }
}
