/*
 * Handles two buttons on ActivityAboutUs, with the action code chosen at construction. Code 0
 * starts an update check, but only when a network is available. Any other code navigates to
 * ActivityDeleteAccount.
 */
package app.ui;

import app.config.Navigator;
import app.config.ToastHelper;
import app.config.UiHelper;

import android.content.Context;
import android.view.View;

import com.jx.jztoolpro.other.ActivityAboutUs;
import com.jx.jztoolpro.user.deleteid.ActivityDeleteAccount;

import java.lang.ref.WeakReference;
import java.util.Objects;

import update.UpdateChecker;

public final class AboutUsActionListener implements View.OnClickListener {
    public final int action;
    public final ActivityAboutUs activity;

    public AboutUsActionListener(ActivityAboutUs activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Context context = this.activity;
                int action = ActivityAboutUs.state;
                // The network is tested on the application context. When one is available, an
                // UpdateChecker is built with the activity and given a WeakReference to it, with
                // false as the second argument.
                if (UiHelper.isNetworkAvailable(context.getApplicationContext())) {
                    new UpdateChecker(context).checkVersion(new WeakReference<>(context), false);
                    return;
                } else {
                    // With no network, the only effect is a toast saying no network is available
                    // and updates cannot be checked. It uses 80 as the second showToast argument,
                    // where the other screens use 17.
                    new ToastHelper(context, "无网络，无法检查更新").showToast(0, 80);
                    return;
                }
            default:
                ActivityAboutUs activity = this.activity;
                int action2 = ActivityAboutUs.state;
                Objects.requireNonNull(activity);
                // Any code other than 0 lands here and hands this activity and the deletion screen
                // class to Navigator.navigateTo.
                Navigator.navigateTo(activity, ActivityDeleteAccount.class);
                return;
        }
    }
}
