/*
 * Dispatches five clicks from the personal page, picking the branch by the action code fixed at
 * construction. Codes 0 to 3 open the settings screen, the app-market page for this package, the
 * service URL helper and openQqChat, in that order. Any other code opens the help center.
 */
package app.personal.handlers;

import app.config.ServiceUrlHelper;
import app.config.ToastHelper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.userservice.ServiceStateViewModel;

import com.jx.jztoolpro.fragment.FragmentPersonal;
import com.jx.jztoolpro.other.ActivityHelpCenter;
import com.jx.jztoolpro.other.ActivitySetting;

import java.util.Objects;

public final class PersonalSettingsClickListener implements View.OnClickListener {
    public final int action;
    public final FragmentPersonal personal;

    public PersonalSettingsClickListener(FragmentPersonal personal, int action) {
        this.action = action;
        this.personal = personal;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                FragmentPersonal fragmentPersonal = this.personal;
                ServiceStateViewModel viewModel = FragmentPersonal.viewModel;
                // Fails at once with a NullPointerException if the listener was built with a null
                // fragment.
                Objects.requireNonNull(fragmentPersonal);
                fragmentPersonal.startActivity(new Intent(fragmentPersonal.context, ActivitySetting.class));
                return;
            case 1:
                Fragment fragment = this.personal;
                ServiceStateViewModel viewModel3 = FragmentPersonal.viewModel;
                Objects.requireNonNull(fragment);
                try {
                    Uri uri = Uri.parse("market://details?id=" + fragment.requireActivity().getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.addFlags(268435456);
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    new ToastHelper(fragment.requireActivity(), "您的手机没有安装Android应用市场").showToast(0, 17);
                    e.printStackTrace();
                }
                return;
            case 2:
                Fragment fragment2 = this.personal;
                ServiceStateViewModel viewModel4 = FragmentPersonal.viewModel;
                // Passes the fragment's context and the tag "android_button" to the helper.
                ServiceUrlHelper.openServiceUrl(fragment2.requireContext(), "android_button");
                return;
            case 3:
                FragmentPersonal fragmentPersonal3 = this.personal;
                ServiceStateViewModel viewModel5 = FragmentPersonal.viewModel;
                fragmentPersonal3.openQqChat();
                return;
            default:
                // The default branch covers every code outside 0 to 3 and starts
                // ActivityHelpCenter.
                FragmentPersonal fragmentPersonal2 = this.personal;
                ServiceStateViewModel viewModel2 = FragmentPersonal.viewModel;
                Objects.requireNonNull(fragmentPersonal2);
                fragmentPersonal2.startActivity(new Intent(fragmentPersonal2.context, ActivityHelpCenter.class));
                return;
        }
    }
}
