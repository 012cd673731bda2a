/*
 * Screen for choosing game picture, frame-rate, sound and resolution settings before they are
 * applied. onCreate loads the saved choices from the user-data preferences into the
 * SwitchRowBinding views. It then attaches a popup picker to each selector row and wires click
 * listeners that receive either this activity or a picker. The saved game version decides which
 * quality and frame-rate lists are offered and whether the game row is shown. Storage access comes
 * from a document-tree pick returned in onActivityResult, and shizukuState plus the permission
 * button label record that a grant is held.
 */
package com.jx.jztoolpro.activity;

import app.config.AppLaunchUtil;
import app.config.ShizukuManager;
import app.config.ToastHelper;
import app.config.UiHelper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import eventhandlers.AntiAliasingClickListener;
import eventhandlers.ConfigClickListener;
import app.callback.ListenerProxy;
import eventhandlers.ShadowOffsetClickListener;
import eventhandlers.ShadowPadClickListener;
import eventhandlers.ShadowDirectionClickListener;
import eventhandlers.ShadowSettingClickListener;
import eventhandlers.ShizukuPermissionListener;

import binding.SwitchRowBinding;
import com.jx.jztoolpro.dialog.HintDialogHelper;
import picker.PopupPicker;
import androidx.documentfile.provider.DocumentFile;

import com.jx.jztoolpro.MyApplication;
import com.jx.jztoolpro.R;
import com.jx.jztoolpro.dialog.AntiAliasingSettingDialog;
import com.jx.jztoolpro.dialog.ApplyCertainDialog;
import com.jx.jztoolpro.dialog.SelectApplyTypeDialog;
import com.jx.jztoolpro.dialog.ShadowSettingDialog;
import com.jx.jztoolpro.dialog.TwoBtnWithLinkDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class ConfigParameterActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public SwitchRowBinding binding;
    public ApplyCertainDialog applyDialog;
    public AntiAliasingSettingDialog antiAliasingDialog;
    public SharedPreferences prefs;
    public String status;
    public String gameVersion;
    public PopupPicker qualityPicker;
    public PopupPicker modePicker;
    public ShadowSettingDialog shadowSettingDialog;
    public SelectApplyTypeDialog selectApplyTypeDialog;
    public HintDialogHelper hintDialog;
    public final ShizukuManager shizukuManager = ShizukuManager.getInstance();
    /**
     * Starts at 0 and becomes 1 once a persistable DATA tree grant exists, either found in
     * onCreate or taken in onActivityResult; nothing shown here sets it back to 0.
     */
    public int shizukuState = 0;

    /**
     * Holds a single entry, so the game picker always offers one choice.
     */
    public final ArrayList<String> statusItems = new ArrayList<>(Arrays.asList("精英"));
    public final ArrayList<String> versionItems = new ArrayList<>(Arrays.asList("国服版", "国际服", "国服HD"));
    public final ArrayList<String> qualityItems = new ArrayList<>(Arrays.asList("流畅", "均衡", "高清", "HDR", "超高清", "极清"));
    /**
     * Same as qualityItems minus the last entry, giving five choices instead of six; used when the
     * saved version is "国际服".
     */
    public final ArrayList<String> intlQualityItems = new ArrayList<>(Arrays.asList("流畅", "均衡", "高清", "HDR", "超高清"));
    public final ArrayList<String> fpsItems = new ArrayList<>(Arrays.asList("默认", "60FPS（极限）", "90/120FPS"));
    public final ArrayList<String> soundItems = new ArrayList<>(Arrays.asList("默认", "低", "高", "超高"));
    public final ArrayList<String> styleItems = new ArrayList<>(Arrays.asList("经典", "鲜艳", "写实", "柔和", "电影"));
    public final ArrayList<String> resolutionItems = new ArrayList<>(Arrays.asList("默认", "480P", "720P", "1080P", "伪2K", "2K", "4K"));
    /**
     * Single-entry frame-rate list that replaces fpsItems for "国际服".
     */
    public final ArrayList<String> intlFpsItems = new ArrayList<>(Arrays.asList("自动调节"));
    public TwoBtnWithLinkDialog twoBtnDialog;
    /**
     * Builds a fresh dialog on every call and overwrites the field, so dismissTwoBtnDialog only
     * reaches the most recently shown one; the four phrases passed to highlightText are coloured
     * within the permission content text.
     */
    public final void showTwoBtnDialog(String leftText, String rightText, String rightTextColor, int rightBackground, TwoBtnWithLinkDialog.BtnOnClickListener listener) {
        twoBtnDialog = new TwoBtnWithLinkDialog(this);
        twoBtnDialog.setup(R.layout.dialog_apply_szk, getString(R.string.apply_szk_permission_content),
                leftText, rightText, rightTextColor, rightBackground, "https://docs.example/support/6649.html", "申请权限常见问题（必看）");
        twoBtnDialog.highlightText("需要您的授权同意：", "#FF6B00");
        twoBtnDialog.highlightText("【点击安装】", "#0A84FF");
        twoBtnDialog.highlightText("【配置权限】", "#0A84FF");
        twoBtnDialog.highlightText("【开启权限】", "#0A84FF");
        twoBtnDialog.setBtnOnclickListen(listener);
        twoBtnDialog.showDialog();
    }
    public final void dismissTwoBtnDialog(){
        // Safe to call repeatedly: it returns early when no dialog is held, skips dismissing when
        // the inner dialog is null, and clears the field.
        if (twoBtnDialog==null)return;
        if (!(twoBtnDialog.dialog==null))twoBtnDialog.dialog.dismiss();
        twoBtnDialog = null;
    }
    /**
     * Created together with the activity and handed this instance, so it can reach the activity's
     * public fields.
     */
    public final ShizukuPermissionListener permissionListener = new ShizukuPermissionListener(this);
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request 2 is the tree picker for the DATA root directory
        if (requestCode==2 && resultCode==RESULT_OK&&data!=null){
            Uri treeUri = data.getData();
            if (treeUri != null) {
                // Only a tree whose root folder is named "data" is accepted; any other folder
                // leaves the grant untaken and asks the user to pick again.
                String name = DocumentFile.fromTreeUri(this, treeUri).getName();
                if ("data".equals(name)){
                    // Taking the persistable read and write grant keeps the tree usable after the
                    // process restarts, which the hasTreeUriPermission check in onCreate relies
                    // on.
                    getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    SharedPreferences appConfig = getSharedPreferences("config", Context.MODE_PRIVATE);
                    // Saved as a string in the private "config" preferences, separate from the
                    // user-data preferences used for the picker values.
                    appConfig.edit().putString("pubg_tree_uri", treeUri.toString()).apply();
                    new ToastHelper(this, "权限开启成功").showToast(1,Gravity.CENTER);
                    binding.applyPermissionView.setText("重新申请");
                    shizukuState = 1;
                }else {
                    new ToastHelper(this,"请重新授权DATA根目录").showToast(0,Gravity.CENTER);
                }


            }
        }else {
            // Reached for any other combination, such as a different request code, a result other
            // than RESULT_OK, or a null intent.
            new ToastHelper(this,"申请权限失败，请尝试其他方式申请").showToast(0, Gravity.CENTER);
            Log.d("ConfigParameterActivity", "onActivityResult: data未授权");
        }

    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SwitchRowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        UiHelper.makeStatusBarLight(this);
        // The spacer view is sized to the status bar height and the bar is then made transparent,
        // so content starts below the bar while its background shows behind it.
        ViewGroup.LayoutParams layoutParams = binding.statusBarSpace.getLayoutParams();
        layoutParams.height = UiHelper.getStatusBarHeight(this);
        binding.statusBarSpace.setLayoutParams(layoutParams);
        UiHelper.makeStatusBarTransparent(this);
        // The application instance must already be set up here, because it supplies the
        // preferences that every saved value below is read from.
        prefs = MyApplication.instance.getUserDataPreferences();
        status = getIntent().getStringExtra("status");
        gameVersion = prefs.getString("game_version", "国服版");
        String localScreenQuality = prefs.getString("screen_quality", "流畅");
        String localScreenFps = prefs.getString("screen_fps", "默认");
        String localScreenStyle = prefs.getString("screen_style", "经典");
        // The two toggles store the strings "开启" or "关闭" rather than booleans; with the default
        // "关闭", each toggle starts unchecked.
        String localAntiAliasing = prefs.getString("Anti_aliasing", "关闭");
        String localGameShadow = prefs.getString("game_shadow", "关闭");
        String localSoundQuality = prefs.getString("sound_quality", "默认");
        String localGameResolution = prefs.getString("game_resolution", "默认");
        // Unlike the other settings, this one is stored as a boolean and defaults to true, so the
        // box starts checked on first launch.
        boolean ec_lock = prefs.getBoolean("ec_lock", true);
        binding.versionSpinner.setText(gameVersion);
        binding.qualitySpinner.setText(localScreenQuality);
        binding.fpsSpinner.setText(localScreenFps);
        binding.styleSpinner.setText(localScreenStyle);
        binding.antiAliasingToggle.setChecked("开启".equals(localAntiAliasing));
        binding.shadowToggle.setChecked("开启".equals(localGameShadow));
        binding.soundSpinner.setText(localSoundQuality);
        binding.resolutionSpinner.setText(localGameResolution);
        binding.ecLockBox.setChecked(ec_lock);
        // The persistable tree grant taken in onActivityResult stays usable after a restart.
        if (AppLaunchUtil.hasTreeUriPermission(this)) {
            shizukuState = 1;
            binding.applyPermissionView.setText("重新申请");
        }
        // The same listener classes are reused across several views with different integer
        // arguments, so both the class and the number together identify the handler for a view.
        binding.applyPermissionView.setOnClickListener(new ConfigClickListener(this,0));

        binding.backButton.setOnClickListener(new AntiAliasingClickListener(this,1));

        binding.tutorialView.setOnClickListener(new ShadowSettingClickListener(this, 1));


        binding.ecLockView.setOnClickListener(new ConfigClickListener(this, 1));


        binding.antiAliasingSettingView.setOnClickListener(new AntiAliasingClickListener(this,2));


        binding.shadowSettingView.setOnClickListener(new ShadowSettingClickListener(this, 2));


        binding.startButton.setOnClickListener(new ConfigClickListener(this, 2));

        PopupPicker statusPicker = new PopupPicker(this, binding.gameSpinner, statusItems);
        binding.gameSpinner.setOnClickListener(new ShadowPadClickListener(statusPicker, DEFAULT_VALUE));

        PopupPicker versionPicker = new PopupPicker(this, binding.versionSpinner, versionItems);
        binding.versionSpinner.setOnClickListener(new ShadowDirectionClickListener(versionPicker, DEFAULT_VALUE));


        // The version picker is the only picker given a pickListener, and the proxy receives this
        // activity, so picking a version can reach the activity's fields.
        versionPicker.pickListener = new ListenerProxy(this);
        //详细图画质
        ArrayList<String> qualityList = "国际服".equals(gameVersion) ? intlQualityItems : qualityItems;
        // Kept in a field, unlike most pickers here, so it stays reachable after onCreate; for
        // "国际服" it shows five qualities, otherwise six.
        qualityPicker = new PopupPicker(this, binding.qualitySpinner, qualityList);
        binding.qualitySpinner.setOnClickListener(new AntiAliasingClickListener(this, DEFAULT_VALUE));

        //游戏帧率
        ArrayList<String> fpsList = "国际服".equals(gameVersion) ? intlFpsItems : fpsItems;
        // Also kept in a field; for "国际服" it lists only "自动调节", otherwise the three entries of
        // fpsItems.
        modePicker = new PopupPicker(this, binding.fpsSpinner, fpsList);
        binding.fpsSpinner.setOnClickListener(new ShadowSettingClickListener(this, DEFAULT_VALUE));

        // 画面风格
        PopupPicker stylePicker = new PopupPicker(this, binding.styleSpinner, styleItems);
        binding.styleSpinner.setOnClickListener(new ShadowOffsetClickListener(stylePicker, DEFAULT_VALUE));

        // 游戏音质
        PopupPicker soundPicker = new PopupPicker(this, binding.soundSpinner, soundItems);
        binding.soundSpinner.setOnClickListener(new ShadowPadClickListener(soundPicker, 1));

        // 游戏分辨率
        PopupPicker resolutionPicker = new PopupPicker(this, binding.resolutionSpinner, resolutionItems);
        binding.resolutionSpinner.setOnClickListener(new ShadowDirectionClickListener(resolutionPicker, 1));

        // Uses the version read at start; for "国际服" the game row is removed from layout, for any
        // other version it stays visible.
        binding.gameRow.setVisibility("国际服".equals(gameVersion) ? View.GONE : View.VISIBLE);

    }
    
}
