/*
 * Holds the host activity, a dialog slot and three fixed string option lists for an anti-aliasing
 * setting; OnClickListener receives either a close request or the chosen mode, sample count and
 * level as strings from these lists.
 */
package com.jx.jztoolpro.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

public final class AntiAliasingSettingDialog {

    public final Activity activity;
    public AlertDialog dialog;
    public final ArrayList modes = new ArrayList<>(Arrays.asList("关闭", "FXAA", "TAA", "MSAA"));
    public final ArrayList sampleCounts = new ArrayList<>(Arrays.asList("1","2","4"));
    public final ArrayList levels = new ArrayList<>(Arrays.asList("0","1","2","3","4"));

    public interface OnClickListener{
        void closeDialog();

        void saveSetting(String mode, String sampleCount, String level);
    }

    public AntiAliasingSettingDialog(Activity activity) {
        this.activity = activity;
    }
}
