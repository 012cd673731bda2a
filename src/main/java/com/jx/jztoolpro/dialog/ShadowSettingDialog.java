/*
 * Holds the host activity, a dialog and four fixed level labels for a shadow setting;
 * OnClickListener receives a close request or three chosen values as strings.
 */
package com.jx.jztoolpro.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

public final class ShadowSettingDialog {

    public final Activity activity;
    public AlertDialog dialog;
    public final ArrayList levelNames = new ArrayList<>(Arrays.asList("关闭", "低", "中", "高"));

    public interface OnClickListener{
        void closeDialog();

        void saveSetting(String mode, String sampleCount, String level);
    }

    public ShadowSettingDialog(Activity activity) {
        this.activity = activity;
    }
}
