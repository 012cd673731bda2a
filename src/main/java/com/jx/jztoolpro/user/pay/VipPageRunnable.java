package com.jx.jztoolpro.user.pay;

import app.config.ToastHelper;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.jx.jztoolpro.activity.ConfigParameterActivity;
import com.jx.jztoolpro.user.exchangevip.ExchangeVIPActivity;

import java.util.Objects;

import session.UserState;

/**
 * Runs a follow-up step on the given activity; action picks which activity type it is cast to.
 */
public final class VipPageRunnable implements Runnable {
    public final int action;
    public final AppCompatActivity activity;

    public VipPageRunnable(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 0: exchange page login failed; 2: Shizuku permission denied on the config screen;
        // 3: reload the pay page after login; otherwise: check
        // membership before the sale pay page
        switch (action) {
            case 0:
                // A cast that fails with ClassCastException if action 0 is paired with any other
                // activity type.
                ExchangeVIPActivity exchangeActivity = (ExchangeVIPActivity) activity;
                int i = ExchangeVIPActivity.defaultValue;
                Objects.requireNonNull(exchangeActivity);
                new ToastHelper(exchangeActivity, "免密登录失败，请重新打开兑换页面").showToast(0, 17);
                exchangeActivity.finish();
                return;
            case 2:
                ((ConfigParameterActivity) activity).dismissTwoBtnDialog();
                new ToastHelper(activity, "Shizuku授权失败，请重新申请").showToast(0, 17);
                return;
            case 3:
                // The pay page is loaded again so the H5 page sees the logged-in user.
                ((PayVIPActivity) activity).loadPayPage();
                return;
            default:
                // Every other action needs an ActivityGalvaRen, or the cast fails.
                ActivityGalvaRen activityGalvaRen = (ActivityGalvaRen) activity;
                int i2 = ActivityGalvaRen.DEFAULT_CODE;
                Objects.requireNonNull(activityGalvaRen);
                // Permanent members (memberLevel "3") are turned away before the pay page loads.
                if (UserState.isPermanentMember()) {
                    new ToastHelper(activityGalvaRen.activity, "账号类型已是永久会员，无需再购买").showToast(0, 17);
                    activityGalvaRen.finish();
                    return;
                } else {
                    activityGalvaRen.loadPayPage();
                    return;
                }
        }
    }
}
