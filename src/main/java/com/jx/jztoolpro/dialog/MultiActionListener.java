/*
 * Shared click listener that runs one of several unrelated actions, chosen by the mode it was
 * built with. The target object's type must match the mode, since each case casts target to a
 * different class. The cases cover toasts, dialog callbacks, starting activities and toggling the
 * delete-account confirmation. Mode 2 also stores a server-derived time in preferences on a
 * background task while opening the app market rating page.
 */
package com.jx.jztoolpro.dialog;

import app.config.AsyncTaskRunner;
import app.config.ServiceUrlHelper;
import app.config.SharePanelHandler;
import app.config.TimeFetcher;
import app.config.ToastHelper;
import app.ui.LogoutDialogListener;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.jx.jztoolpro.APPInfo;
import com.jx.jztoolpro.fragment.FragmentMain;
import com.jx.jztoolpro.other.ActivityHelpCenter;
import com.jx.jztoolpro.other.ActivitySetting;
import com.jx.jztoolpro.other.ActivityWebView;
import com.jx.jztoolpro.user.deleteid.ActivityDeleteAccount;
import com.jx.jztoolpro.user.pay.PayVIPActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能集点击监听
 */
public final class MultiActionListener implements View.OnClickListener {

    /**
     * 点击目标
     */
    public final Object target;

    /**
     * <p>模式</p>
     * <p>0： 抗锯齿说明提示</p>
     * <p>1： 确认弹窗中间按钮</p>
     * <p>2： 跳转应用市场评分</p>
     * <p>3： 关闭阴影设置弹窗</p>
     * <p>4： 链接弹窗右侧按钮</p>
     * <p>5： 打开会员页</p>
     * <p>6： 联系客服</p>
     * <p>7： 退出登录确认</p>
     * <p>8： 关闭WebView</p>
     * <p>其他： 切换注销账号勾选</p>
     */
    public final int mode;

    /**
     * Target and mode are paired by the caller; a target of the wrong type for its mode throws
     * ClassCastException on click.
     */
    public MultiActionListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // For mode 0, target is the anti-aliasing dialog, and only its activity is used to
                // host the toast.
                new ToastHelper(((AntiAliasingSettingDialog)target).activity,
                        "FXAA 资源消耗低，速度块，但效果较差\nTAA 性能开销中等，可能会出现动态模糊\nMSAA 效果较好，但较耗资源")
                        .showToast(Toast.LENGTH_LONG, Gravity.BOTTOM);
                break;
            case 1:
                ((ApplyCertainDialog.onClickListener)target).centerBtn();
                break;
            case 2:
                // Mode 2 assumes the panel's callback is a SharePanelHandler; its settingsHelper
                // holds the panel, the preferences editor and the activity used below.
                SharePanelHandler holder = (SharePanelHandler) ((SharePanelDialog) target).callback;
                SharePanelDialog panel = holder.settingsHelper.sharePanel;
                AppCompatDialog dialog = panel.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    // The dialog reference is cleared after dismissal, so the panel no longer
                    // holds a closed dialog.
                    panel.dialog = null;
                }
                // The flag goes into prefsEditor here; the apply() inside the worker task below is
                // the only apply() in this branch.
                holder.settingsHelper.prefsEditor.putBoolean("is_go_good", true);

                // The time is fetched and stored on a worker thread, so the click returns at once.
                AsyncTaskRunner.getInstance().execute(new AsyncTaskRunner.Task<Object>() {
                    @Override
                    public final Object call() {
                        // 先取服务器时间，都失败时退回本地时间
                        TimeFetcher fetcher = new TimeFetcher(null, APPInfo.server + "/getSysTime.do");
                        String timeText = fetcher.fetch(fetcher.primaryUrl);
                        long serverTimeMs;
                        // The labelled block lets break parse skip the local-time fallback once
                        // the backup response has given a value.
                        parse:
                        {
                            // A non-null primary response is parsed directly, and the backup URL
                            // is not tried.
                            if (timeText != null) {
                                serverTimeMs = fetcher.parseTime(timeText);
                            } else {
                                // The backup response is read as JSON, and only its sysTime2 key
                                // is used.
                                String backupText = fetcher.fetch((String) fetcher.backupUrl);
                                if (backupText != null) {
                                    try {
                                        JSONObject object = new JSONObject(backupText);
                                        if (object.has("sysTime2")) {
                                            serverTimeMs = fetcher.parseTime(object.getString("sysTime2"));
                                            break parse;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The device clock is used when the backup response is null, is
                                // not valid JSON, or has no sysTime2 key.
                                serverTimeMs = System.currentTimeMillis();
                            }
                        }
                        // apply() writes asynchronously and sends both the interval_Time value and
                        // the is_go_good flag from this editor.
                        holder.settingsHelper.prefsEditor.putLong("interval_Time", serverTimeMs).apply();
                        return null;
                    }
                });
                try {
                    // The market URI names this app's own package, so the store opens its detail
                    // page.
                    Uri uri = Uri.parse("market://details?id=" + holder.settingsHelper.activity.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // FLAG_ACTIVITY_NEW_TASK starts the store in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    holder.settingsHelper.activity.startActivity(intent);
                } catch (Exception e) {
                    new ToastHelper(holder.settingsHelper.activity, "您的手机没有安装Android应用市场").showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
                    e.printStackTrace();
                }
                break;
            case 3:
                ((ShadowSettingDialog.OnClickListener)target).closeDialog();
                break;
            case 4:
                ((TwoBtnWithLinkDialog)target).listener.rightBtn();
                break;
            case 5:
                PayVIPActivity.start(((FragmentMain) target).activity, "home", "other");
                break;
            case 6:
                ServiceUrlHelper.openCustomerService(((ActivityHelpCenter)target), "android_question");
                break;
            case 7:
                // The calls keep this order: showWithButtons creates the dialog, which show() and
                // setCancelable need, and the callback is set before the user can press a button.
                TwoButtonDialog confirmDialog = new TwoButtonDialog(((ActivitySetting)target));
                confirmDialog.showWithButtons("是否确认退出登录？", "取消", "确定", "#85849D");
                confirmDialog.callback = new LogoutDialogListener((ActivitySetting)target, confirmDialog);
                confirmDialog.show();
                confirmDialog.dialog.setCancelable(false);
                confirmDialog.disableCancelOnOutsideTouch();
                break;
            case 8:
                ((ActivityWebView)target).finish();
                break;
            default:
                // For any unlisted mode, target must be the delete-account countdown timer, and
                // its activity's binding supplies the buttons.
                ActivityDeleteAccount.ReadCountdownTimer timer = (ActivityDeleteAccount.ReadCountdownTimer)target;
                timer.getActivity().binding.confirmButton.setSelected(!timer.getActivity().binding.confirmButton.isSelected());
                // The delete button is enabled exactly when the confirm button ends up selected
                // after the toggle.
                timer.getActivity().binding.deleteButton.setEnabled(timer.getActivity().binding.confirmButton.isSelected());
                // Only selecting stops the animations and hides the warning; deselecting leaves
                // them as they are.
                if (timer.getActivity().binding.confirmButton.isSelected()) {
                    // 关闭动画
                    timer.getActivity().binding.confirmButton.clearAnimation();
                    timer.getActivity().binding.warnHintView.clearAnimation();
                    timer.getActivity().binding.warnHintView.setVisibility(View.INVISIBLE);
                }
        }
    }
}
