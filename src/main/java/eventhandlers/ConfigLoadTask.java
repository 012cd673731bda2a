/*
 * Writes the game's ini configuration files on a background task, then reports the outcome on the
 * config screen. call() picks one of two write paths based on useEnjoyIni and returns an integer
 * status. onResult receives that status, closes the activity's hint dialog and shows a toast for
 * each known code. On success it may show a share prompt, and it schedules the game launch one
 * second later through DelayedAction. When statistics are enabled, and whatever the outcome, it
 * builds an event map from the settings and device info and uploads it as JSON.
 */
package eventhandlers;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.info.AppConfig;

import com.jx.jztoolpro.activity.ConfigParameterActivity;

import com.jx.jztoolpro.dialog.HintDialogHelper;
import com.jx.jztoolpro.dialog.SharePanelDialog;

import session.UserState;

import app.config.AsyncTaskRunner;
import app.config.ConfigData;
import app.config.GameConfigBuilder;
import util.IniFileHelper;
import app.config.LogUploader;
import app.config.SharePanelHandler;
import app.config.SettingsHelper;
import app.config.ToastHelper;
import app.config.UiHelper;
import app.config.ConfigWriter;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * All three fields are fixed at construction. settings is read both when the files are written and
 * when the statistics event is built, so both steps see the same values.
 */
public final class ConfigLoadTask extends AsyncTaskRunner.Task {
    public final ConfigParameterActivity activity;
    public final boolean useEnjoyIni;
    public final ConfigData settings;

    public ConfigLoadTask(ConfigParameterActivity activity, boolean useEnjoyIni, ConfigData settings) {
        this.activity = activity;
        this.useEnjoyIni = useEnjoyIni;
        this.settings = settings;
    }

    @Override
    public Object call() {
        // Holds the status code for onResult: 0 means success, and -3, -2 and -1 get their own
        // messages there.
        int i;
        try {
            if (this.useEnjoyIni) {
                ConfigParameterActivity configParameterActivity = this.activity;
                ConfigData configData = this.settings;
                String gameDir = configData.gamePackage;
                // Each ini file is prepared before its write. In this path only EnjoyCJZC.ini is
                // written, and its write result is the task's result.
                IniFileHelper.prepareFile(configParameterActivity, gameDir, "EnjoyCJZC.ini");
                i = IniFileHelper.writeFile(configParameterActivity, gameDir, "EnjoyCJZC.ini", GameConfigBuilder.buildEnjoyConfig(configData).toString());
            } else {
                ConfigParameterActivity configParameterActivity2 = this.activity;
                ConfigData configData2 = this.settings;
                String gameDir2 = configData2.gamePackage;
                IniFileHelper.prepareFile(configParameterActivity2, gameDir2, "UserCustom.ini");
                // Both files are prepared up front, but only UserCustom.ini is written before the
                // check below.
                IniFileHelper.prepareFile(configParameterActivity2, gameDir2, "EnjoyCJZC.ini");
                int customResult = IniFileHelper.writeFile(configParameterActivity2, gameDir2, "UserCustom.ini", GameConfigBuilder.buildUserCustom(configParameterActivity2, configData2).toString());
                // UserSettings.ini is written only when the UserCustom.ini write returned 0.
                // Otherwise that nonzero code is the result, so a failure there is not hidden by a
                // later write.
                if (customResult == 0) {
                    ConfigParameterActivity configParameterActivity3 = this.activity;
                    ConfigData configData3 = this.settings;
                    // The UserSettings content is built from soundQuality alone.
                    StringBuilder builder = GameConfigBuilder.buildUserSettings(configData3.soundQuality);
                    String gameDir3 = configData3.gamePackage;
                    IniFileHelper.prepareFile(configParameterActivity3, gameDir3, "UserSettings.ini");
                    i = IniFileHelper.writeFile(configParameterActivity3, gameDir3, "UserSettings.ini", builder.toString());
                } else {
                    i = customResult;
                }
            }
            return i;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or writing becomes -1, which onResult shows as a
            // configuration failure.
            return -1;
        }
    }

    @Override
    public void onResult(Object result) {
        // call() returns an int on every path, so the boxed result is always an Integer here.
        Integer num = (Integer) result;
        ConfigParameterActivity configParameterActivity = this.activity;
        HintDialogHelper hintDialogHelper = configParameterActivity.hintDialog;
        // The hint dialog is dismissed and both references are cleared before any toast, so the
        // activity is left with no stale dialog whatever the result.
        if (hintDialogHelper != null) {
            AlertDialog dialog = hintDialogHelper.dialog;
            if (dialog != null) {
                dialog.dismiss();
                hintDialogHelper.dialog = null;
            }
            configParameterActivity.hintDialog = null;
        }
        // Codes other than these four get no toast, but they are still reported below as
        // open_fail.
        switch (num.intValue()) {
            case -3:
                new ToastHelper(this.activity, "找不到游戏包目录，请先启动一次游戏").showToast(1, 17);
                break;
            case -2:
                new ToastHelper(this.activity, "请先授权访问Data目录").showToast(1, 17);
                break;
            case -1:
                new ToastHelper(this.activity, "配置失败").showToast(0, 17);
                break;
            case 0:
                new ToastHelper(this.activity, "修改成功，即将启动游戏...").showToast(1, 17);

                ConfigParameterActivity configParameterActivity2 = this.activity;
                // Creates the shared SettingsHelper under the class lock, again for each new config
                // screen, so the prompt always shows on the screen that succeeded.
                synchronized (SettingsHelper.class) {
                    if (SettingsHelper.instance == null || SettingsHelper.instance.activity != configParameterActivity2) {
                        SettingsHelper.instance = new SettingsHelper(configParameterActivity2);
                    }
                }
                SettingsHelper settingsHelper = SettingsHelper.instance;
                // Show the prompt dialog on first use; reset the timer once the interval has passed.
                if (UserState.isLoggedIn()) {
                    SharedPreferences sharedPreferences = settingsHelper.activity.getSharedPreferences("userdata", 0);
                    settingsHelper.prefsEditor = sharedPreferences.edit();
                    // A value of 0 means the prompt time was never stored or was reset by the
                    // branch below.
                    long j = sharedPreferences.getLong("interval_Time", 0L);
                    if (j == 0) {
                        // The current time is stored before the dialog is shown, so later
                        // successes skip the prompt until the interval check resets it.
                        settingsHelper.prefsEditor.putLong("interval_Time", new Date().getTime()).apply();
                        SharePanelDialog promptDialog = new SharePanelDialog(settingsHelper.activity, new SharePanelHandler(settingsHelper));
                        settingsHelper.sharePanel = promptDialog;
                        promptDialog.dialog.show();
                        promptDialog.dialog.setCanceledOnTouchOutside(false);
                        Window window = promptDialog.dialog.getWindow();
                        // A ColorDrawable with color 0 is fully transparent, so only the dialog's
                        // own layout is visible.
                        ColorDrawable colorDrawable = new ColorDrawable(0);
                        window.setBackgroundDrawable(colorDrawable);
                        // 17 is Gravity.CENTER, the combination of the horizontal and vertical
                        // centre flags.
                        window.setGravity(17);
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.x = 0;
                        attributes.y = 0;
                        DisplayMetrics displayMetrics = settingsHelper.activity.getResources().getDisplayMetrics();
                        // The dialog is 1/1.28 of the screen width. For example, 1080 / 1.28 =
                        // 843.75, which is truncated to 843 pixels.
                        attributes.width = (int) (displayMetrics.widthPixels / 1.28d);
                        window.setAttributes(attributes);
                    } else {
                        boolean z = sharedPreferences.getBoolean("is_go_good", false);
                        Date date = new Date(j);
                        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("GMT + 8"));
                        instance.setTime(date);
                        if (z) {
                            // Field 5 is Calendar.DATE and field 7 is Calendar.DAY_OF_WEEK; adding
                            // to either moves the date forward by whole days. The deadline is 60
                            // days after the stored time when is_go_good is true, and 2 days after
                            // it otherwise.
                            instance.add(5, 60);
                        } else {
                            instance.add(7, 2);
                        }
                        Calendar instance2 = Calendar.getInstance(TimeZone.getTimeZone("GMT + 8"));
                        instance2.setTime(new Date());
                        // Example: stored on day 1 with is_go_good false gives a deadline of day
                        // 3. A success on day 4 resets the time to 0, and the prompt then shows on
                        // the next success, not on this one.
                        if (instance.before(instance2)) {
                            settingsHelper.prefsEditor.putLong("interval_Time", 0L);
                            settingsHelper.prefsEditor.apply();
                        }
                    }
                }
                // Posts DelayedAction with kind 0, which launches the configured game package
                // after 1000 ms.
                new Handler().postDelayed(new DelayedAction(this, this.settings, 0), 1000L);
                break;
        }
        ConfigParameterActivity configParameterActivity3 = this.activity;
        // event_type depends only on whether the status was 0.
        String str = num.intValue() == 0 ? "open_success" : "open_fail";
        String str2 = configParameterActivity3.status;
        ConfigData configData = this.settings;
        AppConfig appConfig = AppConfig.getInstance();
        String str3 = appConfig.statisticsSwitch;
        // Statistics are skipped only when the switch is exactly "0".
        if (!str3.equals("0")) {
            final HashMap hashMap = new HashMap();
            hashMap.put("event_type", str);
            hashMap.put("function_module", str2);
            hashMap.put("user_type", UserState.getInstance().getUserState());
            String str5 = configData.gameVersion;
            String gameVersion;
            // The labels shown on screen are mapped to fixed codes. Any label not listed maps to
            // an empty string, and the same holds for the switches below.
            switch (str5) {
                case "国服版":
                    gameVersion = "CN";
                    break;
                case "国际服":
                    gameVersion = "UWO";
                    break;
                case "国服HD":
                    gameVersion = "CN_HD";
                    break;
                default:
                    gameVersion = "";
                    break;
            }
            hashMap.put("game_version", gameVersion);
            String str6;
            switch (configData.screenQuality) {
                case "HDR":
                    str6 = "HDR";
                    break;
                case "均衡":
                    str6 = "balance";
                    break;
                case "极清":
                    str6 = "Ultra_clear";
                    break;
                case "流畅":
                    str6 = "smooth";
                    break;
                case "高清":
                    str6 = "HD";
                    break;
                case "超高清":
                    str6 = "Ultra_HD";
                    break;
                default:
                    str6 = "";
                    break;
            }
            hashMap.put("screen_quality", str6);
            String str7 = configData.frameRate;
            String fps;
            switch (str7) {
                case "90/120FPS":
                    fps = "120";
                    break;
                case "默认":
                    fps = "default";
                    break;
                case "60FPS（极限）":
                    fps = "60";
                    break;
                case "自动调节":
                    // This label is passed through unchanged, unlike the other frame rate labels.
                    fps = "自动调节";
                    break;
                default:
                    fps = "";
                    break;
            }
            hashMap.put("screen_fps", fps);
            String str8 = configData.screenStyle;
            String style;
            switch (str8) {
                case "写实":
                    style = "realistic";
                    break;
                case "柔和":
                    style = "soft";
                    break;
                case "电影":
                    style = "film";
                    break;
                case "经典":
                    style = "classics";
                    break;
                case "鲜艳":
                    style = "colorful";
                    break;
                default:
                    style = "";
                    break;
            }
            hashMap.put("screen_style", style);
            String str9 = configData.antiAliasingSwitch;
            hashMap.put("Anti_aliasing", ConfigWriter.toSwitchValue(str9));
            // The nested anti-aliasing details are added only when the switch equals "开启";
            // otherwise the key is absent from the event.
            if (str9.equals("开启")) {
                final HashMap hashMap2 = new HashMap();
                hashMap2.put("method", configData.antiAliasingMethod);
                hashMap2.put("multiple", configData.antiAliasingMultiple);
                hashMap2.put("count", configData.antiAliasingCount);
                hashMap.put("Anti_aliasing_fit", hashMap2);
            }
            String str10 = configData.shadow;
            hashMap.put("game_shadow", ConfigWriter.toSwitchValue(str10));
            if (str10.equals("开启")) {
                final HashMap hashMap3 = new HashMap();
                // Quality goes through toLevelName, dynamic through toSwitchValue, and clarity is
                // sent as stored.
                hashMap3.put("quality", ConfigWriter.toLevelName(configData.shadowQuality));
                hashMap3.put("clarity", configData.shadowClarity);
                hashMap3.put("dynamic", ConfigWriter.toSwitchValue(configData.shadowDynamic));
                hashMap.put("game_shadow_fit", hashMap3);
            }
            hashMap.put("sound_quality", ConfigWriter.toLevelName(configData.soundQuality));
            hashMap.put("game_resolution", configData.screenResolution);
            hashMap.put("phone_brand", Build.BRAND);
            hashMap.put("phone_model", Build.MODEL);
            hashMap.put("Android_version", Build.VERSION.RELEASE);
            hashMap.put("phone_processor", Build.HARDWARE);
            Point realScreenSize = UiHelper.getRealScreenSize(configParameterActivity3);
            // Formatted as width*height, for example "1080*2400".
            hashMap.put("Screen_resolution", realScreenSize.x + "*" + realScreenSize.y);
            // JSONObject wraps the nested HashMaps as nested JSON objects.
            final JSONObject jSONObject = new JSONObject(hashMap);
            LogUploader.upload(jSONObject);
        }
    }
}
