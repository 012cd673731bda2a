/*
 * Holds an Activity together with a preferences editor and share panel assigned later; the
 * constructor sets only the activity, so the other two start null.
 */
package app.config;

import android.app.Activity;
import android.content.SharedPreferences;

import com.jx.jztoolpro.dialog.SharePanelDialog;

// 持有当前 Activity 及其偏好设置编辑器
public final class SettingsHelper {
    // 缓存实例
    public static SettingsHelper instance;
    // 活动上下文
    public final Activity activity;
    // Shared Preferences 编辑器
    public SharedPreferences.Editor prefsEditor;
    // 面板对话框
    public SharePanelDialog sharePanel;

    public SettingsHelper(Activity ctx) {
        activity = ctx;
    }
}
